import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the host starts: it makes the game canvas with the controller as its listener, shows
 * the splash and starts the frame loop.
 */
public final class GameMIDlet extends MIDlet {
	public static GameMIDlet instance;
	/**
	 * The settings from the JAD file: the URL of the server list, and the server address used when
	 * no server was chosen from it. Each replaces the built-in one where given.
	 */
	public static String serverListUrl;
	public static String serverAddressSetting;

	protected final void startApp() {
		// startApp runs again after a pause; returning keeps the one canvas and frame thread.
		if (instance != null) {
			return;
		}
		instance = this;
		// getAppProperty gives null for an attribute the JAD lacks.
		serverListUrl = getAppProperty("Server-List-URL");
		serverAddressSetting = getAppProperty("Server-Address");
		GameCanvas canvas = GameCanvas.getInstance();
		canvas.setListener(Config2.instance);
		Config2.frameDelay = 50;
		TrigMath.initTables();
		TextEntry.midlet = this;
		TextEntry.canvas = canvas;
		Display.getDisplay(this).setCurrent(canvas);
		Config2.resetScreen();
		int language = Preferences.getInt("indLanguage");
		// A negative stored index keeps the current Strings and skips loading.
		if (language >= 0) {
			Strings.languageIndex = language;
			Strings.load();
		}
		Config2.languageScreen = new ReadingScreen();
		Config2.mainScreen = new MainScreen();
		new LanguageTicker().enter();
		// The frame loop starts last, once the listener, tables and screens are set.
		new Thread(canvas).start();
	}

	/** The client type: 1 keeps the effauto images out of RMS. */
	public static int CLIENT_TYPE;

	/** An image of the jar, or null where the jar has none. */
	public static javax.microedition.lcdui.Image loadImage(String path) {
		try {
			// Any failure, not only a missing file, gives null.
			return javax.microedition.lcdui.Image.createImage(path);
		} catch (Exception e) {
			return null;
		}
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		GameCanvas.running = false;
	}

}
