public final class CharCreateScreen extends MenuScreen implements ActionHandler {
	private int lastFocus = 0;
	private SpriteItem genderButton;
	private SpriteItem hairButton;
	private static int hairStyle = 0;
	private static int gender = 0;
	private static int focusedField;
	private static ChatPanel nameField;
	private static CharCreateScreen instance;
	/**
	 * Rows are picked by gender (0..1) and columns by hairStyle (0..3). genderNames must not
	 * outnumber these rows, and hairStyleNames[0] must not outnumber the columns, because gender and
	 * hairStyle wrap by those
	 * string lengths.
	 */
	private static final int[][] headIds;
	private static final int[] bodyIds;
	private static final int[] legIds;

	public final void enter() {
		// Starts at a pseudo-random pick. For example, tick 7 gives gender = 1 and hairStyle = 3, which
		// always stays inside the 2x4 table.
		gender = Config2.tick % 2;
		hairStyle = Config2.tick % 4;
		super.enter();
	}

	public final void draw(ScaledGraphics gfx) {
		try {
			Config2.paintBackground(gfx);
			WidgetPainter.drawPanel(World.panelX, World.panelY, World.panelWidth, World.panelHeight, gfx);
			// Row spacing is 40 pixels, or 20 pixels on 128-wide screens. Arrows and labels both
			// use it.
			int rowGap = 40;
			if (Config2.screenWidth == 128) {
				rowGap = 20;
			}
			int cell = headIds[gender][hairStyle];
			int bodyId = bodyIds[gender];
			int legId = legIds[gender];
			SlotArray headParts = World.bodyParts[cell];
			SlotArray bodyParts = World.bodyParts[bodyId];
			SlotArray legParts = World.bodyParts[legId];
			int baseX = Config2.screenWidth / 2;
			int baseY = World.panelY + 50;
			// The cell sprite is drawn last so it sits on top of the other two. Each
			// poses entry holds a frame index and x/y offsets, and the y offset is
			// subtracted.
			Draw.drawIcon(
				gfx,
				bodyParts.slots[Char.poses[0][1][0]].imageId,
				baseX + Char.poses[0][1][1] + bodyParts.slots[Char.poses[0][1][0]].offsetX,
				baseY - Char.poses[0][1][2] + bodyParts.slots[Char.poses[0][1][0]].offsetY,
				0,
				0);
			Draw.drawIcon(
				gfx,
				legParts.slots[Char.poses[0][2][0]].imageId,
				baseX + Char.poses[0][2][1] + legParts.slots[Char.poses[0][2][0]].offsetX,
				baseY - Char.poses[0][2][2] + legParts.slots[Char.poses[0][2][0]].offsetY,
				0,
				0);
			Draw.drawIcon(
				gfx,
				headParts.slots[Char.poses[0][0][0]].imageId,
				baseX + Char.poses[0][0][1] + headParts.slots[Char.poses[0][0][0]].offsetX,
				baseY - Char.poses[0][0][2] + headParts.slots[Char.poses[0][0][0]].offsetY,
				0,
				0);
			if (!Config2.touchMode) {
				// blinking arrows on both sides of the focused row
				for (cell = 0; cell < Strings.fieldLabels.length; ++cell) {
					if (focusedField == cell) {
						int pad;
						if (cell > 0) {
							pad = -5;
						} else {
							pad = 0;
						}

						int spriteId = 989;
						int leftX = World.panelX + 10;
						int flagPad;
						// On 3 of every 7 frames (remainders 4 to 6), both arrows step 1 pixel
						// toward the panel centre.
						if (Config2.tick % 7 > 3) {
							flagPad = 1;
						} else {
							flagPad = 0;
						}

						Draw.drawIcon(gfx, spriteId, leftX + flagPad, World.panelY + 76 + cell * rowGap + pad, 2, LookupTables.keyG);
						int rightX = World.panelX + World.panelWidth - 15;
						if (Config2.tick % 7 > 3) {
							flagPad = 1;
						} else {
							flagPad = 0;
						}
						Draw.drawIcon(gfx, spriteId, rightX - flagPad, World.panelY + 76 + cell * rowGap + pad, 0, LookupTables.keyG);
					}
				}
			}
			if (Config2.touchMode) {
				this.genderButton.text = Strings.genderNames[gender];
				this.genderButton.paint(gfx);
				this.hairButton.text = Strings.hairStyleNames[gender][hairStyle];
				this.hairButton.paint(gfx);
			} else {
				WidgetPainter.drawFrame(this.genderButton.left, this.genderButton.top, this.genderButton.width, this.genderButton.height, gfx);
				if (focusedField == 1) {
					gfx.setColor(WidgetPainter.lightColor);
					gfx.fillRect(this.genderButton.left, this.genderButton.top, this.genderButton.width, this.genderButton.height);
					WidgetPainter.drawFrame(this.genderButton.left, this.genderButton.top, this.genderButton.width, this.genderButton.height, gfx);
				}

				WidgetPainter.drawFrame(this.hairButton.left, this.hairButton.top, this.hairButton.width, this.hairButton.height, gfx);
				if (focusedField == 2) {
					gfx.setColor(WidgetPainter.lightColor);
					gfx.fillRect(this.hairButton.left, this.hairButton.top, this.hairButton.width, this.hairButton.height);
					WidgetPainter.drawFrame(this.hairButton.left, this.hairButton.top, this.hairButton.width, this.hairButton.height, gfx);
				}

				Fonts.regular.drawString(gfx, Strings.genderNames[gender], World.panelX + 85, World.panelY + 66 + rowGap, 2);
				// rowGap << 1 is twice the spacing, so with rowGap = 40 the hair label sits 80 pixels
				// below the gender label's base.
				Fonts.regular.drawString(gfx, Strings.hairStyleNames[gender][hairStyle], World.panelX + 85, World.panelY + 66 + (rowGap << 1), 2);
			}

			// The name field is re-centred every frame, so a width change made after construction
			// still lands centred.
			nameField.x = World.panelX + World.panelWidth / 2 - nameField.width / 2;
			nameField.y = World.panelY + 62;
			nameField.caption = Strings.createTitle;
			nameField.draw(gfx);
			super.draw(gfx);
			gfx.setColor(0);
		} catch (Exception e) {
			System.out.println(new StringBuffer("CreateCharScr.paint(): ").append(0).toString());
			e.printStackTrace();
		}
	}

	public static CharCreateScreen getInstance() {
		if (instance == null) {
			instance = new CharCreateScreen();
		}

		return instance;
	}

	public final void updateScreen() {
		World.backgroundScroll = World.backgroundScroll + 1;
		// With a 240-wide screen, backgroundScroll wraps back to 100 once it passes 820.
		if (World.backgroundScroll > Config2.screenWidth * 3 + 100) {
			World.backgroundScroll = 100;
		}

		if (Config2.touchMode && Config2.screenWidth >= 320) {
			if (super.leftSoftKey != null) {
				// On a 320-wide touch screen these three buttons land at x = 0, 125 and 248, each
				// 26 pixels above the bottom.
				super.leftSoftKey.left = Config2.screenWidth / 2 - 160;
				super.leftSoftKey.top = Config2.screenHeight - 26;
			}

			if (super.centreSoftKey != null) {
				super.centreSoftKey.left = Config2.screenWidth / 2 - 35;
				super.centreSoftKey.top = Config2.screenHeight - 26;
			}

			if (super.rightSoftKey != null) {
				super.rightSoftKey.left = Config2.screenWidth / 2 + 88;
				super.rightSoftKey.top = Config2.screenHeight - 26;
			}
		}

		if (this.hairButton != null) {
			this.hairButton.handlePointer();
		}

		if (this.genderButton != null) {
			this.genderButton.handlePointer();
		}
	}

	public final void handleAction(int actionCode, Object data) {
		switch (actionCode) {
			case 8000:
				// Passes the typed name, the gender and the head id from the table, not the raw
				// column.
				Controller2.getInstance().createCharacter(nameField.getText(), gender, headIds[gender][hairStyle]);
				break;
			case 8001:
				if (SelectionScreen.getInstance().noCharacters) {
					Config2.mainScreen.enter();
				} else {
					SelectionScreen.getInstance().enter();
				}
				break;
			case 8002:
				// Focus is set before the comparison, so the comparison always holds. A single tap
				// both focuses the row and steps it.
				this.lastFocus = 1;
				focusedField = 1;
				if (this.lastFocus == focusedField) {
					--gender;
					if (gender < 0) {
						gender = Strings.genderNames.length - 1;
					}
				}
				break;
			case 8003:
				this.lastFocus = 2;
				focusedField = 2;
				if (this.lastFocus == focusedField) {
					++hairStyle;
					if (hairStyle > Strings.hairStyleNames[0].length - 1) {
						hairStyle = 0;
					}
				}
				break;
		}
	}

	public final void onKeyEvent(int keyCode) {
		nameField.keyPressed(keyCode);
	}

	public final void handleScreenInput() {
		// Key states 2 and 8 move focus across fieldLabels and wrap at both ends.
		if (Config2.keyPressed[2]) {
			--focusedField;
			if (focusedField < 0) {
				focusedField = Strings.fieldLabels.length - 1;
			}
		}

		if (Config2.keyPressed[8]) {
			++focusedField;
			if (focusedField > Strings.fieldLabels.length - 1) {
				focusedField = 0;
			}
		}

		if (focusedField == 0) {
			// Only the name row, row 0, exposes the name field's command as the right soft key.
			super.rightSoftKey = nameField.clearItem;
			nameField.updateParts();
		}

		if (focusedField == 1) {
			if (Config2.keyPressed[4]) {
				--gender;
				if (gender < 0) {
					gender = Strings.genderNames.length - 1;
				}
			}

			if (Config2.keyPressed[6]) {
				++gender;
				if (gender > Strings.genderNames.length - 1) {
					gender = 0;
				}
			}

			super.rightSoftKey = null;
		}

		if (focusedField == 2) {
			// The name field's Delete command belongs to row 0 only.
			super.rightSoftKey = null;
			if (Config2.keyPressed[4]) {
				--hairStyle;
				if (hairStyle < 0) {
					hairStyle = Strings.hairStyleNames[0].length - 1;
				}
			}

			if (Config2.keyPressed[6]) {
				++hairStyle;
				if (hairStyle > Strings.hairStyleNames[0].length - 1) {
					hairStyle = 0;
				}
			}
		}

		// A press on the name strip always moves focus back to row 0.
		if (Config2.pointerDown && Config2.isPointerIn(World.panelX + 5, World.panelY + 65, World.panelWidth - 5, MenuScreen.textFieldHeight)) {
			focusedField = 0;
		}

		super.handleScreenInput();
		// Clearing runs after super.handleScreenInput, so the base class still sees this frame's
		// input, and each press is acted on only once.
		Config2.clearKeys();
		Config2.clearPointer();
	}

	public CharCreateScreen() {
		if (Config2.screenWidth == 128) {
			World.setPanelSize(128, 120);
			World.panelX = (Config2.screenWidth - 128) / 2;
			World.panelY = 0;
		} else {
			World.setPanelSize(170, 190);
			World.panelX = (Config2.screenWidth - 170) / 2;
			// On a 240x320 screen this gives panelX = 35 and panelY = 50.
			World.panelY = (Config2.screenHeight - 220) / 2;
		}

		gender = 1;
		nameField = new ChatPanel();
		nameField.caption = Strings.createTitle;
		nameField.width = 100;
		nameField.x = World.panelX + 45;
		// This second assignment replaces the first. It centres the bar using the 100-pixel width.
		nameField.x = World.panelX + World.panelWidth / 2 - nameField.width / 2;
		nameField.y = World.panelY + 62;
		if (Config2.screenWidth == 128) {
			nameField.width = 60;
		}

		nameField.maxLength = 26;
		nameField.editable = true;
		nameField.setInputMode(0);
		gender = 1;
		hairStyle = 0;
		super.centreSoftKey = new SpriteItem(Strings.okLabel, this, 8000, null);
		super.leftSoftKey = new SpriteItem(Strings.backLabel, this, 8001, null);
		this.genderButton = new SpriteItem("", this, 8002, null, World.panelX + World.panelWidth / 2 - MenuScreen.softKeyWidth / 2, World.panelY + 70 + 30);
		this.hairButton = new SpriteItem("", this, 8003, null, World.panelX + World.panelWidth / 2 - MenuScreen.softKeyWidth / 2, World.panelY + 70 + 70);
		super.rightSoftKey = nameField.clearItem;
	}

	static {
		int[][] cells = new int[2][];
		int[] firstRow = new int[4];
		firstRow[0] = 11;
		firstRow[1] = 26;
		firstRow[2] = 27;
		firstRow[3] = 28;
		cells[0] = firstRow;
		int[] secondRow = new int[4];
		secondRow[0] = 2;
		secondRow[1] = 23;
		secondRow[2] = 24;
		secondRow[3] = 25;
		cells[1] = secondRow;
		headIds = cells;
		bodyIds = new int[]{ 9, 0 };
		legIds = new int[]{ 10, 1 };
	}
}
