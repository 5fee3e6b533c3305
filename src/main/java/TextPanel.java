/**
 * Shows one ChatPanel input field beneath a block of wrapped text, with close, ok and clear soft
 * keys. The constructor sizes and places the field from the screen size and makes its clear item
 * the right soft key. setup empties the field, sets its input mode, wraps the text, builds the
 * soft keys and then makes the panel Config2.overlay. After that, handleDialogInput and
 * onDialogKey pass each frame and each key to the field before the base class.
 */
public final class TextPanel extends AnimatedSprite {
    /**
     * Field initializers run after the static block, so constants is already filled here; the
     * constructor may replace the value on narrow screens.
     */
    private int offset = TextPanel.constants[0];
    private static int[] constants;
    private String[] wrappedLines;
    public ChatPanel inputField;

    static {
        initConstants5();
    }

    private static boolean isNotNull5(Object o) {
        return o != null;
    }

    public final void setup(String text, SpriteItem okKey, int inputMode) {
        try {
            inputField.setText("");
            inputField.setInputMode(inputMode);
            // Wrap width removes offset on both sides, the same width render uses.
            wrappedLines = Fonts.font.wrap(text, Config2.screenWidth - (offset << constants[5]));
            // Each call replaces leftSoftKey with a new Close item for the controller (8882 closes the dialog).
            super.leftSoftKey = new SpriteItem(Strings.dialogCloseLabel, Config2.closeHandler(), constants[6], null);
            this.centreSoftKey = okKey;
            if (isNotNull5(super.leftSoftKey)) {
                super.leftSoftKey.left = Config2.screenWidth / constants[4] - constants[7];
                super.leftSoftKey.top = Config2.screenHeight - constants[8];
            }
            // okKey may be null; the passed item is then left unplaced.
            if (isNotNull5(this.centreSoftKey)) {
                this.centreSoftKey.left = Config2.screenWidth / constants[4] - constants[9];
                this.centreSoftKey.top = Config2.screenHeight - constants[8];
            }
            // rightSoftKey is the clear item set in the constructor, placed to the right of the
            // screen midpoint.
            if (isNotNull5(rightSoftKey)) {
                rightSoftKey.left = Config2.screenWidth / constants[4] + constants[10];
                rightSoftKey.top = Config2.screenHeight - constants[8];
            }
            Config2.overlay = this;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    public TextPanel() {
        // Screens at or below a width threshold use a different margin.
        if (isLessOrEqual(Config2.screenWidth, constants[1])) {
            offset = constants[2];
        }
        inputField = new ChatPanel();
        // x and width both come from offset plus the same constant, so the left and right margins
        // change together.
        inputField.x = offset + constants[2];
        inputField.y = Config2.screenHeight - MenuScreen.textFieldHeight - constants[3];
        inputField.width = Config2.screenWidth - constants[4] * (offset + constants[2]);
        inputField.height = MenuScreen.textFieldHeight + constants[4];
        inputField.hasFocus = constants[5] != 0;
        // Set once here; setup keeps this item and only places it.
        rightSoftKey = inputField.clearItem;
    }

    public final void render(ScaledGraphics screen) {
        "".length();
        // Unlike DualLabelPanel, the text block has a fixed height that does not depend on the
        // number of wrapped lines.
        WidgetPainter.drawLines(screen, offset, Config2.screenHeight - constants[11] - MenuScreen.softKeyHeight, Config2.screenWidth - (offset << constants[5]), constants[12], wrappedLines, null);
        inputField.draw(screen);
        super.render(screen);
    }

    private static void initConstants5() {
        constants = new int[13];
        constants[0] = 0x98 ^ 0xb0;
        constants[1] = (0x19 ^ 0x60) + (126 + 95 - 200 + 146) - (0xf2 ^ 0x80) + "  ".length();
        constants[2] = 0x89 ^ 0x8d ^ (0x56 ^ 0x58);
        constants[3] = 0x51 ^ 0x7a;
        constants[4] = "  ".length();
        constants[5] = " ".length();
        constants[6] = ~0x4809 & 0x6abb;
        constants[7] = (0xf6 ^ 0x99) + (0x36 ^ 0x5a) - (0xc3 ^ 0x8f) + (1 ^ 0x10);
        constants[8] = 0x49 ^ 0x53;
        constants[9] = 0x12 ^ 0x3a ^ (0xcd ^ 0xc6);
        constants[10] = 0x13 ^ 0x17 ^ (0xe ^ 0x52);
        constants[11] = 0xcb ^ 0x86;
        constants[12] = 0xe8 ^ 0xad;
    }

    public final void handleDialogInput() {
        // The field updates before the base class handles input.
        inputField.updateParts();
        super.handleDialogInput();
    }

    public final void onDialogKey(int rawKey) {
        // Every key reaches the field first, then the base class.
        inputField.keyPressed(rawKey);
        "".length();
        super.onDialogKey(rawKey);
    }

    private static boolean isLessOrEqual(int i, int i1) {
        return i <= i1;
    }
}
