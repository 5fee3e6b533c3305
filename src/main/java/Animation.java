/**
 * A frame animation from the server's tables: its id and its frames (image, offsets, ticks).
 */
public final class Animation {
	public int id;
	/**
	 * One entry per frame, each with its image, its offsets and its ticks.
	 */
	public FrameData[] frames;
}
