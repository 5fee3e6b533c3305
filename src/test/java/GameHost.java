import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test run in MicroEmulator's headless host (RMS in memory, classes on
 * the test class path), and lets a test press keys and wait for the frames that handle them.
 */
public final class GameHost {
	private static boolean started;

	public static synchronized void start() {
		if (!started) {
			started = true;
			Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", "game.jad", "GameMIDlet" });
			waitFor("the first screen", new Condition() {
				public boolean holds() {
					return Config2.currentScreen != null;
				}
			});
		}
	}

	public interface Condition {
		boolean holds();
	}

	public static void waitFor(String what, Condition condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			sleep(10);
		}
	}

	/** Waits until the frame loop has run n more frames. */
	public static void frames(int n) {
		final int target = Config2.frameCounter + n;
		waitFor(n + " frames", new Condition() {
			public boolean holds() {
				return Config2.frameCounter >= target;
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
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
