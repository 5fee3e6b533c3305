public final class FrameData {
	public int frameTicks;
	/**
	 * These are signed bytes, so each offset lies between -128 and 127.
	 */
	public byte offsetX;
	public byte offsetY;
}
