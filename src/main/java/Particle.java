public final class Particle {
	public Particle(final byte buffId, final int startSecond, final int durationMs, final short buffValue) {
		// A negative buffId throws, because the byte indexes buffTypes directly.
		this.buffType = Particle.buffTypes[buffId];
		this.startSecond = startSecond;
		// Integer division truncates: durationMs = 2500 gives 2.
		this.duration = durationMs / constants[0];
		this.buffValue = buffValue;
	}
	private static void initConstants() {
		constants = new int[1];
		constants[0] = 1000;
	}
	static {
		initConstants();
	}
	public static FrameData[] buffTypes;
	public FrameData buffType;
	public int startSecond;
	public int duration;
	public short buffValue;
	private static int[] constants;
}
