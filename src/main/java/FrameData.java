public final class FrameData {
	public int frameTicks;
	public int imageId;
	/**
	 * These are signed bytes, so each offset lies between -128 and 127.
	 */
	public byte offsetX;
	public byte offsetY;
	/** A buff's (Particle's) id and kind. */
	public int id;
	public int buffKind;
}
