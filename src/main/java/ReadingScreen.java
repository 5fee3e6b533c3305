/**
 * Shows a language picker. enter() sizes and centres a panel, picks a new random background and
 * builds the select and exit soft keys. draw() paints the panel, a title box and one row per entry
 * in Strings.languageNames, highlighting the selectedIndex row. handleScreenInput() flips the
 * selection on four keys or reads a tapped row, then calls handleAction(), which stores the
 * choice, reloads strings, saves preferences and enters the main screen. updateScreen() advances
 * World.backgroundScroll each frame and wraps it.
 */
public final class ReadingScreen extends MenuScreen implements ActionHandler {
	private int width;
	private int originY;
	private int originX;
	private int height;
	private int selectedIndex;

	public ReadingScreen() {
		// constants[0] is -1. enter() resets it and then, outside touch mode, moves it to
		// constants[2].
		selectedIndex = constants[0];
	}

	public final void draw(ScaledGraphics scaledgraphics) {
		scaledgraphics.setColor(constants[2]);
		scaledgraphics.fillRect(constants[2], constants[2], Config2.screenWidth, Config2.screenHeight);
		Config2.paintBackground(scaledgraphics);
		WidgetPainter.drawPanel(originX, originY, width, height, scaledgraphics);
		scaledgraphics.setColor(WidgetPainter.darkColor);
		// The title box is sized from the title's width: it starts constants[22] left of the
		// centred text and is constants[24] wider than it. It is filled dark, then outlined light
		// in the same rectangle.
		scaledgraphics.fillRoundRect(Config2.midX - Fonts.titleFont.stringWidth(Strings.languageTitle) / constants[1] - constants[22],
				originY + constants[23], Fonts.titleFont.stringWidth(Strings.languageTitle) + constants[24], constants[25],
				constants[4], constants[4]);
		scaledgraphics.setColor(WidgetPainter.lightColor);
		scaledgraphics.drawRoundRect(Config2.midX - Fonts.titleFont.stringWidth(Strings.languageTitle) / constants[1] - constants[22],
				originY + constants[23], Fonts.titleFont.stringWidth(Strings.languageTitle) + constants[24], constants[25],
				constants[4], constants[4]);
		Fonts.titleFont.drawString(scaledgraphics, Strings.languageTitle, Config2.midX, originY + constants[22], constants[1]);
		String[] strings = Strings.languageNames;
		int rowsTop = originY + constants[26];
		// Each row's top is rowsTop + row * constants[19], so constants[19] is the row pitch. Each
		// row is filled dark and outlined in constants[29]; the selected one is repainted light
		// with a constants[30] outline before its label is drawn.
		for (int row = constants[2]; isLessThan(row, strings.length); row++) {
			scaledgraphics.setColor(WidgetPainter.darkColor);
			scaledgraphics.fillRect(originX + constants[15], rowsTop + row * constants[19],
					width - constants[27], constants[28]);
			scaledgraphics.setColor(constants[29]);
			scaledgraphics.drawRect(originX + constants[15], rowsTop + row * constants[19],
					width - constants[27], constants[28]);
			if (isEqual(row, selectedIndex)) {
				scaledgraphics.setColor(WidgetPainter.lightColor);
				scaledgraphics.fillRect(originX + constants[15], rowsTop + row * constants[19],
						width - constants[27], constants[28]);
				scaledgraphics.setColor(constants[30]);
				scaledgraphics.drawRect(originX + constants[15], rowsTop + row * constants[19],
						width - constants[27], constants[28]);
			}
			Fonts.itemFont.drawString(scaledgraphics, strings[row], originX + width / constants[1],
					rowsTop + row * constants[19] + constants[31], constants[1]);
			"".length();
			if (-" ".length() > ((0xf ^ 0x7d ^ (0xee ^ 0xa6)) & (0xc3 ^ 0xb1 ^ (0x34 ^ 0x7c) ^ -" ".length())))
				return;
		}
		super.draw(scaledgraphics);
		WidgetPainter.drawSoftKeys(scaledgraphics, super.leftSoftKey, super.centreSoftKey, super.rightSoftKey);
	}

	public final void enter() {
		World.viewHeight = Config2.screenHeight;
		// Mode 2 (constants[1]) forces background constants[2]. Other modes reapply
		// TileMap.backgroundIndex, which still holds the previous pick, because the random choice
		// below runs later.
		if (isEqual(Config2.backgroundMode, constants[1])) {
			Config2.setBackground(constants[2]);
			"".length();
			if (" ".length() >= "  ".length())
				return;
		} else
			Config2.setBackground(TileMap.backgroundIndex);
		super.enter();
		if (isNotNull(World.imageCache))
			World.imageCache = null;
		// Picks a random background, replacing 5 and 6 with 4
		if (!isNotEqual(TileMap.backgroundIndex = (byte) (System.currentTimeMillis() % 9L), constants[3])
				|| isEqual(TileMap.backgroundIndex, constants[4]))
			TileMap.backgroundIndex = (byte) constants[5];
		World.setSceneryMoving(constants[6] != 0);
		World.backgroundScroll = constants[7];
		// Default panel size. Screens whose width equals constants[10], or whose height is at most
		// constants[11], get the constants[12] by constants[13] size instead.
		width = constants[8];
		height = constants[9];
		if (!isNotEqual(Config2.screenWidth, constants[10])
				|| isLessOrEqual(Config2.screenHeight, constants[11])) {
			width = constants[12];
			height = constants[13];
		}
		// Centres the panel using integer halves of the screen and panel sizes; screens no taller
		// than constants[14] lift it by a further constants[15].
		originX = Config2.screenWidth / constants[1] - width / constants[1];
		originY = Config2.screenHeight / constants[1] - height / constants[1];
		if (isLessOrEqual(Config2.screenHeight, constants[14]))
			originY -= constants[15];
		String string;
		if (isNonZero(Config2.touchMode ? 1 : 0))
			string = "";
		else
			string = Strings.selectLabel;
		// constants[16] is 1000, the event handleAction acts on, so the select key confirms the
		// choice. Touch mode shows no label.
		super.centreSoftKey = new SpriteItem(string, this, constants[16], null);
		super.rightSoftKey = new SpriteItem(Strings.exitLabel, Config2.exitHandler, constants[17], null);
		// Touch mode keeps -1 until a tap sets a row; key mode starts at constants[2].
		selectedIndex = constants[0];
		if (isZero(Config2.touchMode ? 1 : 0))
			selectedIndex = constants[2];
		// On touch screens at least constants[18] wide, the two soft keys sit constants[19] left
		// and constants[20] right of the screen middle, sharing a top edge constants[21] above the
		// bottom.
		if (isNonZero(Config2.touchMode ? 1 : 0) && isGreaterOrEqual(Config2.screenWidth, constants[18])) {
			super.centreSoftKey.left = Config2.screenWidth / constants[1] - constants[19];
			super.rightSoftKey.left = Config2.screenWidth / constants[1] + constants[20];
			super.centreSoftKey.top = super.rightSoftKey.top = Config2.screenHeight - constants[21];
		}
	}

	private static boolean isGreaterOrEqual(int i, int other) {
		return i >= other;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isNotEqual(int i, int other) {
		return i != other;
	}

	private static boolean isEqual(int i, int other) {
		return i == other;
	}

	public final void handleScreenInput() {
		// Any of the keys at indices 2, constants[5], constants[4] and constants[31] flips the
		// selection: 0 becomes 1, and any other index becomes constants[2].
		if (!isZero(
				Config2.keyPressed[constants[1]] ? 1 : 0)
				|| !isZero(Config2.keyPressed[constants[5]] ? 1 : 0) || !isZero(
				Config2.keyPressed[constants[4]] ? 1 : 0) || isNonZero(Config2.keyPressed[constants[31]] ? 1 : 0))
			selectedIndex = (isZero(selectedIndex) ? constants[6] : constants[2]);
		// A pointer release inside the rows area confirms the choice. If the release was also a
		// tap, the row is first taken from the pointer height by integer division, so a point 2.5
		// pitches below the area's top selects row 2.
		if (isNonZero(Config2.pointerReleased ? 1 : 0) && isNonZero(Config2.isPointerIn(
				originX + constants[15], originY + constants[33],
				width - constants[15], constants[34]) ? 1 : 0)) {
			if (isNonZero(Config2.pointerTapped ? 1 : 0))
				selectedIndex = (Config2.pointerY - (originY + constants[33])) / constants[19];
			handleAction(constants[16], null);
		}
		// Key flags are cleared only after the base class has also handled this frame's input.
		super.handleScreenInput();
		Config2.clearKeys();
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	public final void handleAction(int actionCode, Object actionData) {
		switch (actionCode) {
		case 1000:
			Config2.overlay = null;
			// Selection 0 maps to language constants[2], and every other value, including -1, maps
			// to 1.
			Strings.languageIndex = (isZero(selectedIndex) ? constants[2] : constants[6]);
			// The index is stored before Preferences.save() is called. The next screen is entered
			// only after Strings.load() and the key reset.
			Preferences.putInt("indLanguage", Strings.languageIndex);
			Strings.load();
			Preferences.save();
			Config2.clearKeys();
			Config2.mainScreen.enter();
		}
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	public final void updateScreen() {
		// The scroll moves by 1 on each update and jumps back to constants[7] once it passes
		// constants[7] plus three screen widths (constants[32] is 3).
		if (isGreaterThan(World.backgroundScroll += constants[6],
				Config2.screenWidth * constants[32] + constants[7]))
			World.backgroundScroll = constants[7];
		super.updateScreen();
	}

	private static boolean isGreaterThan(int i, int other) {
		return i > other;
	}

	private static boolean isLessThan(int i, int other) {
		return i < other;
	}

	private static boolean isLessOrEqual(int i, int other) {
		return i <= other;
	}

	private static int[] constants;

	static {
		initConstants6();
	}

	private static void initConstants6() {
		constants = new int[35];
		constants[0] = -" ".length();
		constants[1] = "  ".length();
		constants[2] = (0xa7 ^ 0xbd ^ (0xce ^ 0x9a)) & (0x51 ^ 0x69 ^ (0x27 ^ 0x51) ^ -" ".length());
		constants[3] = 0x25 ^ 0x20;
		constants[4] = 0x7d ^ 0x7b;
		constants[5] = 0x36 ^ 0x32;
		constants[6] = " ".length();
		constants[7] = 85 + 106 - 126 + 173 ^ 34 + 134 - 118 + 88;
		constants[8] = (0x60 ^ 0xe) + (0xfd ^ 0x9f) - (72 + 14 - -28 + 47) + (0x1d ^ 0x66);
		constants[9] = (0x40 ^ 0x11) + (0x13 ^ 0x58) - (0xe ^ 0x6c) + (0xe1 ^ 0x94);
		constants[10] = (0x3c ^ 0x49) + (0x35 ^ 0x7c) - (165 + 3 - 164 + 171) + (0x5f ^ 0x2e);
		constants[11] = 137 + 179 - 269 + 161;
		constants[12] = 0x73 ^ 0x18 ^ (0xa ^ 0x1f);
		constants[13] = (0x9b ^ 0x84) + (0xe7 ^ 0xa9) - (0xc8 ^ 0x82) + (0xf9 ^ 0x84);
		constants[14] = 200 + 111 - 160 + 99;
		constants[15] = 0x20 ^ 0x2a;
		constants[16] = -(~0xaa4 & 0x3eb6) & (~0x4802 & 0x7ffb);
		constants[17] = ~0x510a & 0x73bf;
		constants[18] = ~0x1eb5 & 0x1ff5;
		constants[19] = 0x63 ^ 0x40;
		constants[20] = 0x78 ^ 0x20;
		constants[21] = 0x4b ^ 0x2f ^ (2 ^ 0x7c);
		constants[22] = 0x64 ^ 0x52 ^ (0x5c ^ 0x66);
		constants[23] = 0x4a ^ 0x4d;
		constants[24] = 0x2a ^ 0x1c ^ (0xbf ^ 0x9f);
		constants[25] = 0x87 ^ 0x90 ^ (0x9d ^ 0x92);
		constants[26] = 20 + 125 - 104 + 93 ^ 148 + 84 - 132 + 80;
		constants[27] = 0xb7 ^ 0xa3;
		constants[28] = 0x11 ^ 0xd;
		constants[29] = -(~0x3810 & 0x3c35) & (~0x3292 & 0x577fff);
		constants[30] = -(~0x48c0 & 0x4fc6) & (~2 & 0xa8afaf);
		constants[31] = 119 + 113 - 183 + 95 ^ 109 + 65 - 109 + 87;
		constants[32] = "   ".length();
		constants[33] = 97 + 39 - 23 + 28 ^ 107 + 99 - 92 + 46;
		constants[34] = 0x39 ^ 0x58 ^ (0x2c ^ 0xb);
	}
}
