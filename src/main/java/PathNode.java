public final class PathNode {
	public PathNode(final int x, final int y, final int s) {
		// Every constructor sets kind to 0 and width to -1.
		this.kind = (byte)constants[0];
		this.width = (short)constants[1];
		this.x = x;
		this.y = y;
		// The cast keeps the low 8 bits, so s = 300 stores 44.
		this.level = (byte)s;
	}
	
	public PathNode(final int x, final int y) {
		this.kind = (byte)constants[0];
		this.width = (short)constants[1];
		this.x = x;
		this.y = y;
	}
	
	public PathNode() {
		this.kind = (byte)constants[0];
		this.width = (short)constants[1];
	}
	private static void initConstants() {
		constants = new int[2];
		constants[0] = 0;
		constants[1] = -" ".length();
	}
	static {
		initConstants();
	}
	private static int[] constants;
	public int x;
	public int y;
	public byte kind;
	public short width;
	public byte level;
}
