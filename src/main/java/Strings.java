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
	public static String defaultMessage;
	public static String pleaseWait;
	public static String connecting;
	public static String connectionFailed;
	public static String connectionLost;
	public static String serverTitle;
	public static String loadingText;
	public static String loginLabel;
	public static String labelText;
	public static String accountLabel;
	public static String passwordLabel;
	public static String loginPrompt;
	public static String[] infoLabels;
	public static String createTitle;
	public static String[] fieldLabels;
	public static String[] groupNames;
	public static String[][] optionNames;
	/** Monsters: the rank labels by level (1 elite, 2 chief, 3 boss). */
	public static String[] labels;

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
		defaultMessage = text("Đang tải...", "Loading...");
		pleaseWait = text("Xin chờ...", "Please wait...");
		connecting = text("Đang kết nối...", "Connecting...");
		connectionFailed = text("Không kết nối được máy chủ.", "Could not connect to the server.");
		connectionLost = text("Mất kết nối với máy chủ.", "The connection to the server was lost.");
		serverTitle = text("Máy chủ", "Servers");
		loadingText = text("Đang tải...", "Loading...");
		loginLabel = text("Đăng nhập", "Login");
		labelText = DEFAULT_LABEL;
		accountLabel = text("Tài khoản", "Account");
		passwordLabel = text("Mật khẩu", "Password");
		loginPrompt = text("Nhập tài khoản và mật khẩu.", "Enter your account and password.");
		infoLabels = new String[] { text("Tên", "Name"), text("Cấp", "Level") };
		createTitle = text("Tên nhân vật", "Character name");
		fieldLabels = new String[] { createTitle, text("Giới tính", "Gender"), text("Kiểu tóc", "Hair") };
		groupNames = new String[] { text("Nữ", "Female"), text("Nam", "Male") };
		optionNames = new String[2][4];
		for (int i = 0; i < 4; i++) {
			optionNames[0][i] = optionNames[1][i] = text("Kiểu ", "Style ") + (i + 1);
		}
		labels = new String[] { "", text("Tinh anh", "Elite"), text("Thủ lĩnh", "Chief"), text("Trùm", "Boss") };
	}

	private static String text(String vietnamese, String english) {
		return languageIndex == 0 ? vietnamese : english;
	}
}
