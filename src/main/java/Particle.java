public final class Particle {
	public Particle(final byte x, final int y, final int xx, final short yy) {
		// A negative x throws, because the byte indexes frameTable directly.
		this.frameData = Particle.frameTable[x];
		this.age = y;
		// Integer division truncates: xx = 2500 gives 2.
		this.duration = xx / constants[0];
		this.speed = yy;
	}
	private static void initConstants() {
		constants = new int[1];
		constants[0] = 1000;
	}
	static {
		initConstants();
	}
	public static FrameData[] frameTable;
	public FrameData frameData;
	public int age;
	public int duration;
	public short speed;
	private static int[] constants;
}
