import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/** The start: splash, language picker, main screen. */
public class StartTest {
	/** Moves the picker to row 0 or 1: on a touch screen no row is highlighted at first. */
	private static void chooseRow(int row) {
		// The first press on a touch screen only highlights row 0; it moves nothing.
		if (Config2.touchMode) {
			GameHost.press(-2);
		}
		if (row == 1) {
			GameHost.press(-2);
		}
		GameHost.press(-5);
	}

	@Test
	public void a_splashThenPickerThenMainScreen() throws Exception {
		GameHost.start();
		assertTrue("the splash shows first", GameHost.firstScreen instanceof LanguageTicker);
		assertTrue("then, on a first run, the language picker", GameHost.pickerShown);
		Config2.languageScreen.enter();
		chooseRow(1);
		assertEquals(1, Strings.languageIndex);
		assertEquals("Language", Strings.languageTitle);
		assertSame(Config2.mainScreen, Config2.currentScreen);
		assertEquals(1, Preferences.getInt("indLanguage"));

		// The next start reads the saved language from RMS and goes past the picker.
		Field cache = Preferences.class.getDeclaredField("ints");
		cache.setAccessible(true);
		// Clearing the cache of ints makes the next read go to RMS, as on a fresh start.
		cache.set(null, null);
		// Reset so that the splash runs its full course again.
		LanguageTicker.tickCount = 0;
		new LanguageTicker().enter();
		GameHost.frames(10);
		assertSame(Config2.mainScreen, Config2.currentScreen);
	}
}
