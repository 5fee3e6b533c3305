/**
 * Holds one book's metadata in public fields that the constructor sets, plus two range tests on
 * the category field. Their limits and results come from a static int table, which the static
 * initializer fills before any instance can exist.
 */
public final class BookInfo {
	public byte category;
	public short pageCount;
	public byte language;
	public boolean hidden;
	public String title;
	public String author;
	public byte itemLevel;
	public short sortKey;
	public short itemId;

	public BookInfo(short itemId, byte category, byte language, String title, String author, byte itemLevel, short sortKey, short pageCount, boolean hidden) {
		this.itemId = itemId;
		this.category = category;
		this.language = language;
		this.title = title;
		this.author = author;
		this.itemLevel = itemLevel;
		this.sortKey = sortKey;
		this.pageCount = pageCount;
		this.hidden = hidden;
	}

	/**
	 * Passes only when category lies in the inclusive range 0..constants[0]. constants[1] is 1, so
	 * an in-range category gives true; any other category gives constants[2] != 0.
	 */
	public final boolean hasValidCategory() {
		if (isNonNegative(category) && isLessOrEqual(category, constants[0]))
			return constants[1] != 0;
		return constants[2] != 0;
	}

	private static boolean isNonNegative(int i) {
		return i >= 0;
	}

	private static boolean isLessOrEqual(int i, int limit) {
		return i <= limit;
	}

	public final boolean isSupportedLanguage() {
		// Tests the category field against the inclusive range constants[3]..constants[4], with
		// the same two outcomes as hasValidCategory.
		if (isGreaterOrEqual(category, constants[3]) && isLessOrEqual(category, constants[4]))
			return constants[1] != 0;
		return constants[2] != 0;
	}

	private static boolean isGreaterOrEqual(int i, int limit) {
		return i >= limit;
	}

	private static int[] constants;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[5];
		constants[0] = 0xc5 ^ 0x9f ^ (0x15 ^ 0x40);
		constants[1] = " ".length();
		constants[2] = (0xab ^ 0xb9) & ~(0x86 ^ 0x94);
		constants[3] = 0x2e ^ 0x39;
		constants[4] = 0x5b ^ 0x1e ^ (0xfd ^ 0xa1);
	}
}
