/**
 * The texts the screens show, in the two languages the language picker offers: index 0 is
 * Vietnamese, 1 English. load() sets every text for languageIndex.
 */
public final class Strings {
	public static int languageIndex;
	public static final String[] languageNames = { "Tiếng Việt", "English" };
	public static String languageTitle;
	public static String selectLabel;
	public static String secondaryLabel;
	public static String okLabel;
	public static String backLabel;
	public static String nextLabel;
	public static String SEND_LABEL;
	public static String CLEAR_LABEL;
	public static String DEFAULT_LABEL;

	static {
		load();
	}

	public static void load() {
		languageTitle = text("Ngôn ngữ", "Language");
		selectLabel = text("Chọn", "Select");
		secondaryLabel = text("Thoát", "Exit");
		okLabel = "OK";
		backLabel = text("Trở lại", "Back");
		nextLabel = text("Tiếp", "Next");
		SEND_LABEL = text("Gửi", "Send");
		CLEAR_LABEL = text("Xóa", "Delete");
		DEFAULT_LABEL = text("Đóng", "Close");
	}

	private static String text(String vietnamese, String english) {
		return languageIndex == 0 ? vietnamese : english;
	}
}
