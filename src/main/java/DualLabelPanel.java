/**
 * Two labelled ChatPanel fields stacked above a block of wrapped text; only the field selected by
 * focusIndex is visible, updated and receives flags, and a focusIndex of zero selects firstField.
 */
public final class DualLabelPanel extends AnimatedSprite implements ActionHandler {
    /**
     * Horizontal margin in pixels, chosen in setLabels from the screen width and zero before that;
     * render and init use it for the prompt block's left edge and width.
     */
    private int offset;
    /**
     * Width of the wider of the two labels; adding it to every field's x and subtracting it when
     * drawing each label puts both labels at one shared left edge.
     */
    private int labelWidth;
    private static int[] constants;
    /**
     * Number of wrapped prompt lines, set by init; render lifts the prompt block up and makes it
     * taller by one line step per line.
     */
    private int lineCount;
    public ChatPanel secondField;
    private int focusIndex;
    public ChatPanel firstField;
    /**
     * Prompt text wrapped by init to the screen width less the margins; render draws these lines.
     */
    private String[] wrappedLines;

    static {
        // Must run before any constructor, since the constructor reads constants[0].
        initConstants4();
    }

    public final void render(ScaledGraphics screen) {
        "".length();
        // The block's top is measured up from the screen bottom past the soft keys and lineCount
        // lines, so a longer prompt grows upward and its bottom stays fixed; the width removes
        // offset on both sides.
        WidgetPainter.drawLines(screen, offset, Config2.screenHeight - constants[11] - MenuScreen.softKeyHeight - lineCount * constants[12], Config2.screenWidth - (offset << constants[8]),
                constants[13] + lineCount * constants[12], wrappedLines, null);
        // Label x is field.x minus labelWidth minus a gap, which works out the same for both
        // fields because setLabels gives them the same x.
        Fonts.font.drawString(screen, new StringBuffer().append(firstField.fieldLabel).append(": ").toString(), firstField.x - labelWidth - constants[14],
                firstField.y + constants[14], constants[2]);
        firstField.draw(screen);
        // Resets the clip to a screen-sized rectangle after firstField draws, so a clip it leaves
        // behind does not cut off the second label or field.
        screen.setClip(constants[2], constants[2], Config2.screenWidth, Config2.screenHeight);
        Fonts.font.drawString(screen, new StringBuffer().append(secondField.fieldLabel).append(": ").toString(), secondField.x - labelWidth - constants[14],
                secondField.y + constants[14], constants[2]);
        secondField.draw(screen);
        // Base class drawing runs last, so it lands on top of the fields and prompt.
        super.render(screen);
    }

    public DualLabelPanel() {
        new SpriteItem("", constants[0], null);
        // Fields start with default geometry; setLabels sets their position, size and labels.
        firstField = new ChatPanel();
        secondField = new ChatPanel();
    }

    private static void initConstants4() {
        constants = new int[20];
        constants[0] = -(~0x52f8 & 0x72fd) & (~0x1011 & 0x33fd);
        constants[1] = 28 + 73 - 89 + 178 ^ 35 + 20 - -75 + 20;
        constants[2] = (16 + 63 - -34 + 15 ^ 87 + 116 - 155 + 120) & (0xca ^ 0x9e ^ (0xf6 ^ 0x8a) ^ -" ".length());
        constants[3] = (0xa6 ^ 0x85) + (33 + 99 - 121 + 127) - (150 + 166 - 211 + 65) + (168 + 143 - 191 + 53);
        constants[4] = 0x82 ^ 0x88;
        constants[5] = "  ".length();
        constants[6] = 0xbc ^ 0x8e;
        constants[7] = 0x73 ^ 0x67;
        constants[8] = " ".length();
        constants[9] = 0x1a ^ 0x31;
        constants[10] = "   ".length();
        constants[11] = 122 + 236 - 230 + 118 ^ 62 + 52 - 49 + 98;
        constants[12] = 0x38 ^ 0x35;
        constants[13] = 149 + 97 - 43 + 19 ^ 68 + 68 - 25 + 31;
        constants[14] = 0xa6 ^ 0xa3;
        constants[15] = 0x1e ^ 0x3d ^ (0x6f ^ 0x44);
        constants[16] = 103 + 112 - 64 + 2 + (0x64 ^ 0x2d) - (96 + 80 - 54 + 25) + (0x3f ^ 0x6e);
        constants[17] = 0x87 ^ 0x9d;
        constants[18] = 0xb1 ^ 0x92;
        constants[19] = 0xe4 ^ 0xbc;
    }

    /**
     * Call before init: init wraps the text using offset, which stays zero until this runs. Also
     * resets focus to the same value a tap on firstField sets.
     */
    public final void setLabels(String firstLabel, String secondLabel) {
        int width;
        // Keeps the larger width; when the widths are equal, the else branch gives the same value.
        if (isGreater(Fonts.font.stringWidth(firstLabel), Fonts.font.stringWidth(secondLabel))) {
            width = Fonts.font.stringWidth(firstLabel);
            "".length();
            if (null != null) {
                return;
            }
        } else {
            width = Fonts.font.stringWidth(secondLabel);
        }
        labelWidth = width;
        this.offset = constants[1];
        focusIndex = constants[2];
        // Screens at or below a width threshold use the other margin constant.
        if (isLessOrEqual(Config2.screenWidth, constants[3])) {
            this.offset = constants[4];
        }
        // Both fields share x and width, so they line up in a column; the first sits about two
        // field heights above the bottom, the second about one.
        firstField.x = this.offset + labelWidth + constants[4];
        firstField.y = Config2.screenHeight - constants[5] * MenuScreen.textFieldHeight - constants[6];
        firstField.width = Config2.screenWidth - constants[5] * this.offset - labelWidth - constants[7];
        firstField.height = MenuScreen.textFieldHeight + constants[5];
        // Only firstField's flag is set here; handleDialogInput sets both flags on every call.
        firstField.hasFocus = constants[8] != 0;
        firstField.fieldLabel = firstLabel;
        secondField.x = this.offset + labelWidth + constants[4];
        secondField.y = Config2.screenHeight - MenuScreen.textFieldHeight - constants[9];
        secondField.width = Config2.screenWidth - constants[5] * this.offset - labelWidth - constants[7];
        secondField.height = MenuScreen.textFieldHeight + constants[5];
        secondField.fieldLabel = secondLabel;
        // Matches the reset focus, so the right soft key starts as the first field's clear item.
        super.rightSoftKey = firstField.clearItem;
    }

    private static boolean isGreater(int i, int i1) {
        return i > i1;
    }

    /**
     * Actions routed to this panel are dropped.
     */
    public final void handleAction(int actionCode, Object actionData) {}

    public final void handleDialogInput() {
        // If both keys are down in one frame, the second check wins and focus lands on secondField.
        if (isTrue(Config2.keyPressed[constants[5]] ? 1 : 0)) {
            focusIndex = constants[2];
        }
        if (isTrue(Config2.keyPressed[constants[15]] ? 1 : 0)) {
            focusIndex = constants[8];
        }
        // Visibility and rightSoftKey follow the focused field, so the right soft key always maps to
        // the field being edited.
        if (isZero4(focusIndex)) {
            firstField.hasFocus = constants[8] != 0;
            secondField.hasFocus = constants[2] != 0;
            super.rightSoftKey = firstField.clearItem;
            // Only the focused field gets updateParts, so the other one does not update this
            // frame.
            firstField.updateParts();
            "".length();
            if (((0x68 ^ 0x50 ^ 50 + 83 - 15 + 9) & (0x6a ^ 0x10 ^ (0x70 ^ 0x4d) ^ -" ".length()))
                    >= (19 + 34 - 25 + 119 ^ 135 + 109 - 214 + 121)) {
                return;
            }
        } else {
            firstField.hasFocus = constants[2] != 0;
            secondField.hasFocus = constants[8] != 0;
            super.rightSoftKey = secondField.clearItem;
            secondField.updateParts();
        }
        // a pointer tap on one of the fields moves the focus to it
        if (isTrue(Config2.pointerDown ? 1 : 0) && isTrue(Config2.touchMode ? 1 : 0)) {
            // The checks run in order, so if both rectangles hold the pointer, secondField wins;
            // the new focus takes effect on the next call.
            if (isTrue(Config2.isPointerIn(firstField.x, firstField.y, firstField.width, firstField.height) ? 1 : 0)) {
                focusIndex = constants[2];
            }
            if (isTrue(Config2.isPointerIn(secondField.x, secondField.y, secondField.width, secondField.height) ? 1 : 0)) {
                focusIndex = constants[8];
            }
        }
        // Soft-key positions are recomputed every call because rightSoftKey may have just switched
        // fields.
        if (isNotNull4(super.leftSoftKey)) {
            // All three keys share one top; left and centre are placed left of the screen midpoint
            // and right is placed to its right.
            super.leftSoftKey.left = Config2.screenWidth / constants[5] - constants[16];
            super.leftSoftKey.top = Config2.screenHeight - constants[17];
        }
        if (isNotNull4(super.centreSoftKey)) {
            super.centreSoftKey.left = Config2.screenWidth / constants[5] - constants[18];
            super.centreSoftKey.top = Config2.screenHeight - constants[17];
        }
        if (isNotNull4(super.rightSoftKey)) {
            super.rightSoftKey.left = Config2.screenWidth / constants[5] + constants[19];
            super.rightSoftKey.top = Config2.screenHeight - constants[17];
        }
        // The base class runs after the soft keys are placed, so it sees the current positions.
        super.handleDialogInput();
    }

    public final void init(String promptText, SpriteItem leftKey, SpriteItem centreKey, int firstInputMode, int secondInputMode) {
        // Both fields are emptied and given their own input modes, so one panel can ask for two
        // kinds of input.
        firstField.setText("");
        firstField.setInputMode(firstInputMode);
        this.secondField.setText("");
        this.secondField.setInputMode(secondInputMode);
        // Wrap width is the screen width less offset times a constant, so setLabels must already
        // have set offset.
        wrappedLines = Fonts.font.wrap(promptText, Config2.screenWidth - this.offset * constants[10]);
        // lineCount comes from a second wrap of the same text at the same width, through
        // wrapLines, not from wrappedLines.
        lineCount = Fonts.font.wrapLines(promptText, Config2.screenWidth - this.offset * constants[10]).size();
        super.leftSoftKey = leftKey;
        super.centreSoftKey = centreKey;
        // Events routed here are ignored, since handleAction is empty.
        Config2.overlay = this;
    }

    private static boolean isLessOrEqual(int i, int i1) {
        return i <= i1;
    }

    private static boolean isTrue(int i) {
        return i != 0;
    }

    public final void onDialogKey(int rawKey) {
        // Keys go only to the focused field, using the same zero test as handleDialogInput; both
        // paths then reach the base class.
        if (isZero4(focusIndex)) {
            firstField.keyPressed(rawKey);
            "".length();
            "".length();
            if ("  ".length() < "  ".length()) {
                return;
            }
        } else {
            secondField.keyPressed(rawKey);
            "".length();
        }
        super.onDialogKey(rawKey);
    }

    private static boolean isZero4(int i) {
        return i == 0;
    }

    private static boolean isNotNull4(Object o) {
        return o != null;
    }
}
