public final class PathNode {
	public PathNode(final int x, final int y, final int parentEntry) {
		// Every constructor sets frameTick to 0 and linkMark to -1.
		this.frameTick = (byte)constants[0];
		this.linkMark = (short)constants[1];
		this.x = x;
		this.y = y;
		// The cast keeps the low 8 bits, so parentEntry = 300 stores 44.
		this.parentEntry = (byte)parentEntry;
	}
	
	/**
	 * This and the no-argument constructor leave parentEntry at 0.
	 */
	public PathNode(final int x, final int y) {
		this.frameTick = (byte)constants[0];
		this.linkMark = (short)constants[1];
		this.x = x;
		this.y = y;
	}
	
	public PathNode() {
		this.frameTick = (byte)constants[0];
		this.linkMark = (short)constants[1];
	}
	private static void initConstants() {
		constants = new int[2];
		constants[0] = 0;
		constants[1] = -" ".length();
	}
	static {
		initConstants();
	}
	/**
	 * No initializer here: one would run after the static block above and wipe the array it built.
	 */
	private static int[] constants;
	public int x;
	public int y;
	public byte frameTick;
	public short linkMark;
	public byte parentEntry;
}
