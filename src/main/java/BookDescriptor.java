/**
 * An item option's template: its id and type, its text (# stands for the value) and how the value
 * is written (9: in hundredths).
 */
public final class BookDescriptor {
	public int optionId;
	public int type;
	/**
	 * The default is the bare value, so an option with no text of its own shows only its number.
	 */
	public String template = "#";
	public int valueFormat;
}
