/**
 * A character on the map: the own one and every other.
 */
public final class Char {
	public int posX;
	public int posY;
	/** The height of the figure, above which its name and speech bubble sit. */
	public int attackDelay;
	public DialogBox dialog;
}
