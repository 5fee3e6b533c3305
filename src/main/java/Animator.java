/**
 * Plays a sprite-sheet animation at a fixed spot, where state picks both the sheet that is drawn
 * and how fast frames advance. tick moves frame forward and draw turns frame into a source row on
 * that state's sheet. The constructor sets position and state, and no method here changes them
 * afterwards. frame is public and only grows in this class, since nothing here wraps or resets it.
 */
public final class Animator {
	public Animator(final int x, final int y, final int state) {
		this.frame = constants[0];
		this.counter = constants[0];
		this.x = x;
		this.y = y;
		this.state = state;
	}
	
	/**
	 * State 0 adds a frame on every tick. States 1 to 5 bump counter and add a frame only when
	 * counter becomes even, so they run at half speed. Any other state leaves frame unchanged.
	 */
	public final void tick() {
		if (isEqual(this.state, constants[1])) {
			this.counter += constants[1];
			if (isZero(this.counter % constants[2])) {
				this.frame += constants[1];
				
			}
		}
		else if (isZero(this.state)) {
			this.frame += constants[1];
			
		}
		else if (!notEqual(this.state, constants[2]) || !notEqual(this.state, constants[3]) || !notEqual(this.state, constants[4]) || isEqual(this.state, constants[5])) {
			this.counter += constants[1];
			if (isZero(this.counter % constants[2])) {
				this.frame += constants[1];
			}
		}
	}
	
	/**
	 * Each state cuts a strip whose source row is frame times its cell height: 3 for state 0, 20
	 * for state 1, 15 (14 wide) for state 2, 8 for states 3 and 4 (frame << 3), and 14 for state
	 * 5. States 2 to 5 draw at x + 20, y + 4. For example, state 2 at frame 3 reads from row 45.
	 */
	public final void draw(final ScaledGraphics g) {
		if (isZero(this.state)) {
			g.drawRegion(World.idleSprite, constants[0], this.frame * constants[3], constants[3], constants[3], constants[0], this.x, this.y, constants[0]);
		}
		else if (isEqual(this.state, constants[1])) {
			g.drawRegion(World.walkSprite, constants[0], this.frame * constants[6], constants[6], constants[6], constants[0], this.x, this.y, constants[7]);
		}
		else if (isEqual(this.state, constants[2])) {
			g.drawRegion(World.attackSprite, constants[0], this.frame * constants[8], constants[9], constants[8], constants[0], this.x + constants[6], this.y + constants[4], constants[6]);
		}
		else if (isEqual(this.state, constants[3])) {
			g.drawRegion(World.hitSprite, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.x + constants[6], this.y + constants[4], constants[6]);
		}
		else if (isEqual(this.state, constants[4])) {
			g.drawRegion(World.castSprite, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.x + constants[6], this.y + constants[4], constants[6]);
		}
		else if (isEqual(this.state, constants[5])) {
			g.drawRegion(World.deathSprite, constants[0], this.frame * constants[9], constants[9], constants[9], constants[0], this.x + constants[6], this.y + constants[4], constants[6]);
		}
	}
	private static boolean notEqual(int a, int b) {
		return a != b;
	}
	private static boolean isZero(int n) {
		return n == 0;
	}
	private static boolean isEqual(int a, int b) {
		return a == b;
	}
	private static void initConstants() {
		constants = new int[11];
		constants[0] = 0;
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 4;
		constants[5] = 5;
		constants[6] = 20;
		constants[7] = 33;
		constants[8] = 15;
		constants[9] = 14;
		constants[10] = 8;
	}
	static {
		initConstants();
	}
	
	private int state;
	public int frame;
	private int counter;
	private int x;
	private int y;
	
	private static int[] constants;
}
