/**
 * A character on the map: the own one (getInstance()) and every other.
 */
public class Char {
	private static Char instance;
	/**
	 * The figure's poses: for each pose and each body part (0 head, 1 body, 2 legs, 3 weapon), the
	 * part's frame, its x offset and its height above the feet. Poses: 0-1 stand, 2-5 walk, 6-8
	 * attack, 9 jump, 10 fall, 11 hurt, 12 dead.
	 */
	public static final int[][][] collisionTable = {
			{ { 0, 0, 34 }, { 0, 0, 20 }, { 0, 0, 8 }, { 0, 9, 20 } },
			{ { 1, 0, 33 }, { 1, 0, 19 }, { 0, 0, 8 }, { 0, 9, 19 } },
			{ { 0, 1, 34 }, { 2, 0, 20 }, { 1, 0, 8 }, { 0, 9, 20 } },
			{ { 0, 1, 35 }, { 3, 0, 21 }, { 2, 0, 9 }, { 0, 9, 21 } },
			{ { 0, 1, 34 }, { 4, 0, 20 }, { 3, 0, 8 }, { 0, 9, 20 } },
			{ { 0, 1, 35 }, { 5, 0, 21 }, { 4, 0, 9 }, { 0, 9, 21 } },
			{ { 0, 2, 34 }, { 6, 1, 20 }, { 0, 0, 8 }, { 1, 12, 22 } },
			{ { 0, 3, 34 }, { 7, 2, 20 }, { 0, 0, 8 }, { 1, 14, 18 } },
			{ { 0, 2, 34 }, { 8, 1, 20 }, { 0, 0, 8 }, { 0, 10, 20 } },
			{ { 0, 0, 36 }, { 9, 0, 22 }, { 5, 0, 10 }, { 0, 9, 22 } },
			{ { 0, 0, 35 }, { 10, 0, 21 }, { 6, 0, 9 }, { 0, 9, 21 } },
			{ { 2, -1, 33 }, { 11, -1, 19 }, { 7, 0, 8 }, { 0, 8, 19 } },
			{ { 3, -12, 6 }, { 12, -4, 6 }, { 8, 6, 4 }, { 0, 14, 4 } } };

	public int posX;
	public int posY;
	/** The height of the figure, above which its name and speech bubble sit. */
	public int attackDelay;
	public DialogBox dialog;

	public static Char getInstance() {
		if (instance == null) {
			instance = new Char();
		}
		return instance;
	}

	/** The head drawn when a figure's own head part is not loaded: the first head of its row. */
	public static SlotArray getFrame(byte row) {
		return World.slotArrays[row == 0 ? 11 : 2];
	}
}
