/**
 * Acts as a short splash delay. Each updateScreen call bumps a shared static counter, and once the
 * value read before the increment exceeds 5, it resets the screen and enters either the language
 * screen or the main screen.
 */
public final class LanguageTicker extends MenuScreen {

    private static int[] constants10;
    public static int tickCount;

    static {
        initConstants12();
    }

    public final void updateScreen() {
        int tickCount = LanguageTicker.tickCount;
        LanguageTicker.tickCount = tickCount + constants10[0];
        // Starting from 0, the seventh call sees 6 and switches; the counter is not reset here.
        if (isGreater(tickCount, constants10[1])) {
            // No stored language index (-1) leads to the language screen, and a stored one to the
            // main screen.
            if (isNegative(Preferences.getInt("indLanguage"))) {
                Config2.resetScreen();
                Config2.languageScreen.enter();
            } else {
                Config2.resetScreen();
                Config2.mainScreen.enter();
            }
        }
    }

    private static boolean isGreater(int i, int i2) { return i > i2; }

    private static boolean isNegative(int i) { return i < 0; }

    private static void initConstants12() {
        constants10 = new int[2];
        constants10[0] = 1;
        constants10[1] = 5;
    }

}
