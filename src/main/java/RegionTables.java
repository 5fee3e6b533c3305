/**
 * Where an item's frame lies in the item frames' image, by the item's upgrade level: for hidden,
 * primary and ready items, and the frame's flags (FrameRegion picks them).
 */
public final class RegionTables {
	public static int[] regionXTable = new int[16];
	public static int[] regionYTable = new int[16];
	public static int[] altRegionXTable = new int[16];
	public static int[] altRegionYTable = new int[16];
	public static int[] thirdRegionXTable = new int[16];
	public static int[] thirdRegionYTable = new int[16];
	public static int[] regionFlagsTable = new int[16];
}
