import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test run in MicroEmulator's headless host (RMS in memory, classes on
 * the test class path), and lets a test press keys and wait for the frames that handle them.
 */
public final class GameHost {
	/**
	 * One MIDlet for the whole JVM: tests share its static state.
	 */
	private static boolean started;
	/** The game-server stand-in, started with the MIDlet. */
	public static GameServer server;
	/** The screen the MIDlet showed first, and whether the language picker came after it. */
	public static MenuScreen firstScreen;
	public static boolean pickerShown;

	public static synchronized void start() {
		if (!started) {
			started = true;
			startServer();
			// The system class loader lets tests read the game's statics directly. The device is
			// 240 by 320.
			Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320", "--propertiesjad", "game.jad", "GameMIDlet" });
			waitFor("the first screen", new Condition() {
				public boolean holds() {
					return Config2.currentScreen != null;
				}
			});
			firstScreen = Config2.currentScreen;
			waitFor("the language picker", new Condition() {
				public boolean holds() {
					return Config2.currentScreen == Config2.languageScreen;
				}
			});
			pickerShown = true;
		}
	}

	public static void startServer() {
		try {
			server = new GameServer();
			server.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void stopServer() {
		try {
			server.stop();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The text a message or wait dialog shows. */
	public static String dialogText() {
		try {
			java.lang.reflect.Field lines = MessageScreen.class.getDeclaredField("lines");
			lines.setAccessible(true);
			StringBuffer text = new StringBuffer();
			String[] shown = (String[]) lines.get(Config2.overlay);
			for (int i = 0; i < shown.length; i++) {
				// The dialog's lines are joined with single spaces.
				text.append(i > 0 ? " " : "").append(shown[i]);
			}
			return text.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Taps the screen at x, y: a press and a release in the next frame. */
	public static void tap(int x, int y) {
		// The frame between press and release lets each be handled on its own.
		Config2.instance.onPointerPressed(x, y);
		frames(1);
		Config2.instance.onPointerReleased(x, y);
		frames(2);
	}

	/** A private field of an object (or of a class, for a static one). */
	public static Object field(Object o, String name) {
		try {
			// A Class reads its static field, with a null receiver.
			Class c = o instanceof Class ? (Class) o : o.getClass();
			java.lang.reflect.Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o instanceof Class ? null : o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static int intField(Object o, String name) {
		// Only for int fields; any other type fails the cast.
		return ((Integer) field(o, name)).intValue();
	}

	/** Types a text into whatever has the keys. */
	public static void type(String text) {
		for (int i = 0; i < text.length(); i++) {
			// Each char goes as its own key code, with one frame for each and one more to handle
			// them.
			Config2.instance.onKeyPressed(text.charAt(i));
		}
		frames(text.length() + 1);
	}

	/**
	 * Back to the main screen with no session and no dialog, between two frames as the character
	 * select screen's Back does it, so that no message is handled half-way through.
	 */
	public static void toMainScreen() {
		// The lock on Config2.instance keeps a frame from running during the switch.
		synchronized (Config2.instance) {
			AppConfig.getInstance().close();
			Config2.endDialog();
			Config2.mainScreen.enter();
		}
		frames(2);
	}

	public interface Condition {
		boolean holds();
	}

	public static void waitFor(String what, Condition condition) {
		waitFor(what, condition, 10000);
	}

	public static void waitFor(String what, Condition condition, long ms) {
		// Polls every 10 ms; on timeout the test fails with the name of what it waited for.
		long end = System.currentTimeMillis() + ms;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			sleep(10);
		}
	}

	/** Waits until a dialog of a type is shown. */
	public static void waitForDialog(String what, final Class type) {
		waitFor(what, new Condition() {
			public boolean holds() {
				return type.isInstance(Config2.overlay);
			}
		});
	}

	/** Waits until the frame loop has run n more frames. */
	public static void frames(int n) {
		// Config2.tick counts frames; this waits at most 10 seconds for n of them.
		final int target = Config2.tick + n;
		waitFor(n + " frames", new Condition() {
			public boolean holds() {
				return Config2.tick >= target;
			}
		});
	}

	/** Presses and releases a key, and waits for the frames that handle it. */
	public static void press(int keyCode) {
		Config2.instance.onKeyPressed(keyCode);
		Config2.instance.onKeyReleased(keyCode);
		frames(2);
	}

	public static void sleep(long ms) {
		try {
			// An interrupt is ignored; waitFor checks the time itself.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
