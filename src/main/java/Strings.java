/**
 * The texts the screens show, in the two languages the language picker offers: index 0 is
 * Vietnamese, 1 English. load() sets every text for languageIndex.
 */
public final class Strings {
	/**
	 * Only load() reads this, through text(). Writing it from another class first starts the
	 * class, and its static block runs load() while this is still 0. The English texts appear only
	 * when load() is called again after the write. Texts reads it once, when that class is first
	 * used, so its units keep the language in force at that moment.
	 */
	public static int languageIndex;
	/**
	 * Not set by load(), so each language's name shows in its own language whatever languageIndex
	 * holds.
	 */
	public static final String[] languageNames = { "Tiếng Việt", "English" };
	public static String languageTitle;
	public static String selectLabel;
	public static String exitLabel;
	public static String okLabel;
	public static String backLabel;
	public static String nextLabel;
	public static String sendLabel;
	public static String clearLabel;
	public static String closeLabel;
	public static String loadingText;
	public static String pleaseWait;
	public static String connecting;
	public static String connectionFailed;
	public static String connectionLost;
	public static String serverTitle;
	public static String loginLabel;
	public static String dialogCloseLabel;
	public static String accountLabel;
	public static String passwordLabel;
	public static String loginPrompt;
	/**
	 * [0] is the name label and [1] the level label.
	 */
	public static String[] infoLabels;
	public static String createTitle;
	public static String[] fieldLabels;
	public static String[] genderNames;
	/**
	 * Indexed [gender][style], like genderNames: [0] female, [1] male. Both rows hold the same
	 * four texts.
	 */
	public static String[][] hairStyleNames;
	/** Monsters: the rank labels by level (1 elite, 2 chief, 3 boss). */
	public static String[] rankLabels;
	/** Auto-play: the mode menu and what it asks. */
	public static String autoTitle;
	public static String autoOff;
	/**
	 * Index 0 is the character with no class; 1 to 6 are the classes by number.
	 */
	public static String[] classNames;
	public static String classPrompt;
	public static String levelPrompt;
	public static String monsterPrompt;
	public static String slaughterPrompt;
	public static String winPrompt;
	public static String namesLabel;
	public static String mapLabel;
	public static String zoneLabel;
	/** The chat tabs: [0] the name, then the info lines a tab starts with. */
	public static String[] zoneTabTexts;
	public static String[] partyTabTexts;
	/**
	 * Unlike the other tabs, this one starts with three info lines after its name.
	 */
	public static String[] helpTabTexts;
	public static String[] systemTabTexts;
	public static String newTabNotice;
	/** The words of ScriptParser's lines: [0] "at", then one a line type. */
	public static String[] ruleWords;
	// Background commands: the bag, the zone list, the commands of the mode menu.
	public static String bagTitle;
	public static String useLabel;
	public static String zoneListTitle;
	/**
	 * Ordered as the mode menu lists its commands. Entry [0] is the same text as zoneListTitle.
	 */
	public static String[] commandNames;
	public static String countPrompt;
	public static String valuesLabel;
	public static String repeatPrompt;
	public static String noRecords;
	/** The modes' options in the mode menu (Config.options() order, then the HP and MP percents), their states and prompt. */
	public static String[] settingNames;
	public static String onLabel;
	public static String offLabel;
	public static String percentPrompt;

	static {
		// Runs once, when the class is first used, so every field holds a text before any screen
		// reads it.
		load();
	}

	/**
	 * Each call builds new arrays rather than filling the old ones. An array fetched before a
	 * language change keeps its old texts, so callers should read the fields again after calling
	 * this.
	 */
	public static void load() {
		languageTitle = text("Ngôn ngữ", "Language");
		selectLabel = text("Chọn", "Select");
		exitLabel = text("Thoát", "Exit");
		// The same in both languages, so text() is not needed.
		okLabel = "OK";
		backLabel = text("Trở lại", "Back");
		nextLabel = text("Tiếp", "Next");
		sendLabel = text("Gửi", "Send");
		clearLabel = text("Xóa", "Delete");
		closeLabel = text("Đóng", "Close");
		loadingText = text("Đang tải...", "Loading...");
		pleaseWait = text("Xin chờ...", "Please wait...");
		connecting = text("Đang kết nối...", "Connecting...");
		connectionFailed = text("Không kết nối được máy chủ.", "Could not connect to the server.");
		connectionLost = text("Mất kết nối với máy chủ.", "The connection to the server was lost.");
		serverTitle = text("Máy chủ", "Servers");
		loginLabel = text("Đăng nhập", "Login");
		// Takes the text of closeLabel, so it must come after closeLabel is set.
		dialogCloseLabel = closeLabel;
		accountLabel = text("Tài khoản", "Account");
		passwordLabel = text("Mật khẩu", "Password");
		loginPrompt = text("Nhập tài khoản và mật khẩu.", "Enter your account and password.");
		infoLabels = new String[] { text("Tên", "Name"), text("Cấp", "Level") };
		createTitle = text("Tên nhân vật", "Character name");
		// Entry [0] reuses createTitle, so createTitle must be set first.
		fieldLabels = new String[] { createTitle, text("Giới tính", "Gender"), text("Kiểu tóc", "Hair") };
		genderNames = new String[] { text("Nữ", "Female"), text("Nam", "Male") };
		hairStyleNames = new String[2][4];
		for (int i = 0; i < 4; i++) {
			// Styles are numbered from 1: i = 0 gives "Style 1" and i = 3 gives "Style 4". Both
			// gender rows get the same string.
			hairStyleNames[0][i] = hairStyleNames[1][i] = text("Kiểu ", "Style ") + (i + 1);
		}
		// Entry [0] is empty, so a monster's rank level (1 elite, 2 chief, 3 boss) indexes this
		// directly and rank 0 shows nothing.
		rankLabels = new String[] { "", text("Tinh anh", "Elite"), text("Thủ lĩnh", "Chief"), text("Trùm", "Boss") };
		autoTitle = text("Tự động", "Auto");
		autoOff = text("Đã tắt", "Stopped");
		classNames = new String[7];
		classNames[0] = text("Chưa vào lớp", "No class");
		for (int i = 1; i < 7; i++) {
			// For example, i = 3 gives "Class 3" in English and "Lớp 3" in Vietnamese.
			classNames[i] = text("Lớp ", "Class ") + i;
		}
		classPrompt = text("Lớp để vào", "The class to join");
		levelPrompt = text("Cấp quái", "Monster level");
		monsterPrompt = text("Quái", "Monster");
		slaughterPrompt = text("Bản đồ và khu để tàn sát.", "The map and zone to hunt in.");
		winPrompt = text("Tên các đối thủ, cách nhau bởi dấu phẩy, và bản đồ lôi đài.", "The opponents' names, separated by commas, and the arena's map.");
		namesLabel = text("Tên", "Names");
		mapLabel = text("Bản đồ", "Map");
		zoneLabel = text("Khu", "Zone");
		zoneTabTexts = new String[] { text("Khu vực", "Zone"), text("Người chơi gần bạn đọc được tin ở đây.", "Players near you read what you write here.") };
		partyTabTexts = new String[] { text("Nhóm", "Party"), text("Tin của nhóm bạn.", "Your party's messages.") };
		helpTabTexts = new String[] { text("Hướng dẫn", "Help"), text("Gõ chữ để mở thanh chat.", "Type a letter to open the chat bar."),
				text("Trái/phải: đổi thẻ, lên/xuống: cuộn.", "Left/right: tabs, up/down: scroll."),
				text("Ở thẻ của một người, tin chỉ gửi người đó.", "In a player's tab you write to that player.") };
		systemTabTexts = new String[] { text("Hệ thống", "System"), text("Tin của hệ thống.", "Messages of the system.") };
		newTabNotice = text("Tin riêng: chỉ hai người đọc được.", "Private: only the two of you read this.");
		// Order is [0] "at", then won, lost, gave, got, bought, sold. The leading space in " won"
		// and " bought" is part of those words' text in both languages.
		ruleWords = new String[] { text("lúc", "at"), text(" thắng", " won"), text("thua", "lost"), text("góp", "gave"),
				text("nhận", "got"), text(" mua", " bought"), text("bán", "sold") };
		bagTitle = text("Túi", "Bag");
		useLabel = text("Dùng x", "Use x");
		zoneListTitle = text("Đổi khu", "Change zone");
		// Entry [0] reuses zoneListTitle, set just above. "Auto Okaza" is not translated.
		commandNames = new String[] { zoneListTitle, text("Tìm khu có quái", "Find a zone with monsters"), "Auto Okaza",
				text("Lặp lệnh 33", "Repeat command 33"), text("Nhật ký", "Log"), text("Tùy chọn", "Options") };
		countPrompt = text("Số lần", "How many times");
		valuesLabel = text("Giá trị", "Values");
		repeatPrompt = text("Số lần và hai giá trị của lệnh 33 (cách nhau bởi dấu phẩy).", "How many times, and command 33's two values (separated by a comma).");
		noRecords = text("Chưa có gì.", "Nothing yet.");
		// There are fifteen entries: the thirteen mode options in Config.options() order, then "HP
		// below %" and "MP below %" last.
		settingNames = new String[] { text("Dùng skill buff", "Cast buffs"), text("Tàn sát: mua bình khi thiếu", "Tàn sát: buy potions when short"),
				text("Hồi sinh rồi quay lại bãi", "Revive, then go back to the spot"), text("Tàn sát: tùy chọn 1", "Tàn sát: option 1"),
				text("Tàn sát: tùy chọn 2", "Tàn sát: option 2"), text("Tàn sát: tùy chọn 3", "Tàn sát: option 3"),
				text("Hang 9x: hồi sinh đồng đội", "Hang 9x: revive the party"), text("Hang 9x: buff 67-72 khi không đấu", "Hang 9x: buffs 67-72, no opponent"),
				text("Hang 9x: dùng skill 31", "Hang 9x: use skill 31"), text("Hang 9x: skill 4 khi HP thấp", "Hang 9x: skill 4 at low HP"),
				text("Ẩn hiệu ứng skill", "Hide skill effects"), text("Lôi lose: làm lại ở bản đồ 160", "Lôi lose: start over on map 160"),
				text("Ít bộ nhớ: bỏ ảnh bản đồ", "Low memory: drop map images"), text("HP dưới %", "HP below %"), text("MP dưới %", "MP below %") };
		onLabel = text("bật", "on");
		offLabel = text("tắt", "off");
		// Asks for the percents named by the last two settingNames. Per the text, they control the
		// HP and MP potions and the low-HP skills.
		percentPrompt = text("Dưới các phần trăm này: bình HP, bình MP và skill khi HP thấp.", "Below these percents: HP and MP potions, and the low-HP skills.");
	}

	/**
	 * Any value other than 0 picks the English text, including values past the two languageNames,
	 * such as 5.
	 */
	private static String text(String vietnamese, String english) {
		return languageIndex == 0 ? vietnamese : english;
	}
}
