/*
 * Keeps one static table of BookInfo objects keyed by itemId as a Short, created in the static
 * initializer. getBook and getSortKey look up that key directly, while findBook scans every stored
 * entry by title.
 */
import java.util.Enumeration;

public final class BookRegistry {
	public static SyncHashtable books;

	public static short getSortKey(short itemId) {
		return BookRegistry.getBook(itemId).sortKey;
	}

	public static BookInfo findBook(String string, byte i) {
		// Linear scan that returns the first book whose title equals string and whose language is
		// constants[0] (2, which matches any requested language) or equals i. Returns null when
		// none matches, and a stored book with a null title throws here.
		for (Enumeration enumeration = books.elements();;) {
			if (isZero(enumeration.hasMoreElements() ? 1 : 0))
				break;
			BookInfo bookinfo = (BookInfo) enumeration.nextElement();
			if (isNonZero(bookinfo.title.equals(string) ? 1 : 0) && (!notEqual(bookinfo.language, constants[0]) || equal(bookinfo.language, i)))
				return bookinfo;
		}
		return null;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean notEqual(int i, int other) {
		return i != other;
	}

	private static boolean equal(int i, int other) {
		return i == other;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	public static BookInfo getBook(short itemId) {
		return (BookInfo) books.get(new Short(itemId));
	}

	/**
	 * Entries are keyed by itemId, so adding a book with an existing id replaces the earlier
	 * entry.
	 */
	public static void addBook(BookInfo bookinfo) {
		books.put(new Short(bookinfo.itemId), bookinfo);
		"".length();
	}

	private static int[] constants;

	static {
		initConstants();
		books = new SyncHashtable();
	}

	private static void initConstants() {
		constants = new int[1];
		// The value 2 marks a book that findBook accepts whatever language is asked for.
		constants[0] = "  ".length();
	}
}
