/** The kind of an option line of a skill: its text with "#" for the value, and the value's type. */
public final class Sprite2 {
	/**
	 * Each "#" in it marks where the value goes.
	 */
	public String format;
	public int valueType;
}
