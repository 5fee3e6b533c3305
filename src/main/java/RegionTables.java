/**
 * Where an item's frame lies in the item frames' image, by the item's upgrade level: for hidden,
 * primary and ready items, and the frame's flags (FrameRegion picks them).
 */
public final class RegionTables {
	/**
	 * Indexed by upgrade level, 0 to 15; every entry is 0 until something fills it.
	 */
	public static int[] hiddenRegionXTable = new int[16];
	public static int[] hiddenRegionYTable = new int[16];
	public static int[] primaryRegionXTable = new int[16];
	public static int[] primaryRegionYTable = new int[16];
	public static int[] readyRegionXTable = new int[16];
	public static int[] readyRegionYTable = new int[16];
	public static int[] regionFlagsTable = new int[16];
}
