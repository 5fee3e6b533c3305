/** One group of a layered skill effect: its front (primary) and back (secondary) parts, Coord3 each. */
public final class FrameGroup {
	/**
	 * Both lists are kept as passed, not copied.
	 */
	public SyncVector primary;
	public SyncVector secondary;

	public FrameGroup(SyncVector primary, SyncVector secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}
}
