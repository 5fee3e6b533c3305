public final class LanguageTicker extends MenuScreen {

    private static int[] constants10;
    public static int tickCount;

    static {
        initConstants12();
    }

    public final void onHide() {
        int tickCount = LanguageTicker.tickCount;
        LanguageTicker.tickCount = tickCount + constants10[0];
        // This compares the value from before the increment, so switching starts on the seventh
        // call and repeats on every call after.
        if (isGreater(tickCount, constants10[1])) {
            // A stored language index of 0 or below leads to the language screen, and anything
            // above it to the main screen.
            if (isNotPositive(Preferences.getInt("indLanguage"))) {
                Config2.resetScreen();
                Config2.languageScreen.show();
            } else {
                Config2.resetScreen();
                Config2.mainScreen.show();
            }
        }
    }

    private static boolean isGreater(int i, int i2) { return i > i2; }

    private static boolean isNotPositive(int i) { return i <= 0; }

    private static void initConstants12() {
        constants10 = new int[2];
        constants10[0] = 1;
        constants10[1] = 5;
    }

}
