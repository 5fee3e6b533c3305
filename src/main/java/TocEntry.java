/**
 * Table-of-contents row; title starts empty, other fields at defaults.
 */
public final class TocEntry {
	public String title;
	public int depth;
	public int offset;
	public Item chapter;
	public int length;

	public TocEntry() {
		title = "";
	}
}
