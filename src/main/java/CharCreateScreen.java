public final class CharCreateScreen extends MenuScreen implements ActionHandler {
	private int lastFocus = 0;
	private SpriteItem groupButton;
	private SpriteItem optionButton;
	private static int x = 0;
	private static int y = 0;
	private static int cursorState;
	private static ChatPanel titleBar;
	private static CharCreateScreen instance;
	/**
	 * Rows are picked by y (0..1) and columns by x (0..3). groupNames must not outnumber these
	 * rows, and optionNames[0] must not outnumber the columns, because y and x wrap by those
	 * string lengths.
	 */
	private static final int[][] cellIndices;
	private static final int[] rowIndices;
	private static final int[] sideFrames;

	public final void enter() {
		// Starts at a pseudo-random pick. For example, frameCount 7 gives y = 1 and x = 3, which
		// always stays inside the 2x4 table.
		y = Config2.tick % 2;
		x = Config2.tick % 4;
		super.enter();
	}

	public final void draw(ScaledGraphics gfx) {
		try {
			Config2.paintBackground(gfx);
			WidgetPainter.drawPanel(World.panelX, World.panelY, World.panelWidth, World.panelHeight, gfx);
			// Row spacing is 40 pixels, or 20 pixels on 128-wide screens. Arrows and labels both
			// use it.
			int i = 40;
			if (Config2.screenWidth == 128) {
				i = 20;
			}
			int cell = cellIndices[y][x];
			int leftFrame = rowIndices[y];
			int rightFrame = sideFrames[y];
			SlotArray leftArray = World.bodyParts[cell];
			SlotArray midArray = World.bodyParts[leftFrame];
			SlotArray rightArray = World.bodyParts[rightFrame];
			int baseX = Config2.screenWidth / 2;
			int baseY = World.panelY + 50;
			// The cell sprite is drawn last so it sits on top of the other two. Each
			// poses entry holds a frame index and x/y offsets, and the y offset is
			// subtracted.
			Draw.drawIcon(
				gfx,
				midArray.slots[Char.poses[0][1][0]].imageId,
				baseX + Char.poses[0][1][1] + midArray.slots[Char.poses[0][1][0]].offsetX,
				baseY - Char.poses[0][1][2] + midArray.slots[Char.poses[0][1][0]].offsetY,
				0,
				0);
			Draw.drawIcon(
				gfx,
				rightArray.slots[Char.poses[0][2][0]].imageId,
				baseX + Char.poses[0][2][1] + rightArray.slots[Char.poses[0][2][0]].offsetX,
				baseY - Char.poses[0][2][2] + rightArray.slots[Char.poses[0][2][0]].offsetY,
				0,
				0);
			Draw.drawIcon(
				gfx,
				leftArray.slots[Char.poses[0][0][0]].imageId,
				baseX + Char.poses[0][0][1] + leftArray.slots[Char.poses[0][0][0]].offsetX,
				baseY - Char.poses[0][0][2] + leftArray.slots[Char.poses[0][0][0]].offsetY,
				0,
				0);
			if (!Config2.touchMode) {
				// blinking arrows on both sides of the focused row
				for (cell = 0; cell < Strings.fieldLabels.length; ++cell) {
					if (cursorState == cell) {
						int n;
						if (cell > 0) {
							n = -5;
						} else {
							n = 0;
						}

						int pad = n;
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

						Draw.drawIcon(gfx, spriteId, leftX + flagPad, World.panelY + 76 + cell * i + pad, 2, LookupTables.keyG);
						spriteId = 989;
						int rightX = World.panelX + World.panelWidth - 15;
						if (Config2.tick % 7 > 3) {
							flagPad = 1;
						} else {
							flagPad = 0;
						}
						Draw.drawIcon(gfx, spriteId, rightX - flagPad, World.panelY + 76 + cell * i + pad, 0, LookupTables.keyG);
					}
				}
			}
			if (Config2.touchMode) {
				this.groupButton.text = Strings.groupNames[y];
				this.groupButton.paint(gfx);
				this.optionButton.text = Strings.optionNames[y][x];
				this.optionButton.paint(gfx);
			} else {
				WidgetPainter.drawFrame(this.groupButton.left, this.groupButton.top, this.groupButton.width, this.groupButton.height, gfx);
				if (cursorState == 1) {
					gfx.setColor(WidgetPainter.lightColor);
					gfx.fillRect(this.groupButton.left, this.groupButton.top, this.groupButton.width, this.groupButton.height);
					WidgetPainter.drawFrame(this.groupButton.left, this.groupButton.top, this.groupButton.width, this.groupButton.height, gfx);
				}

				WidgetPainter.drawFrame(this.optionButton.left, this.optionButton.top, this.optionButton.width, this.optionButton.height, gfx);
				if (cursorState == 2) {
					gfx.setColor(WidgetPainter.lightColor);
					gfx.fillRect(this.optionButton.left, this.optionButton.top, this.optionButton.width, this.optionButton.height);
					WidgetPainter.drawFrame(this.optionButton.left, this.optionButton.top, this.optionButton.width, this.optionButton.height, gfx);
				}

				Fonts.regular.drawString(gfx, Strings.groupNames[y], World.panelX + 85, World.panelY + 66 + i, 2);
				// i << 1 is twice the spacing, so with i = 40 the option label sits 80 pixels
				// below the group label's base.
				Fonts.regular.drawString(gfx, Strings.optionNames[y][x], World.panelX + 85, World.panelY + 66 + (i << 1), 2);
			}

			// The title bar is re-centred every frame, so a width change made after construction
			// still lands centred.
			titleBar.x = World.panelX + World.panelWidth / 2 - titleBar.width / 2;
			titleBar.y = World.panelY + 62;
			titleBar.caption = Strings.createTitle;
			titleBar.draw(gfx);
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

	public final void onHide() {
		World.backgroundScroll = World.backgroundScroll + 1;
		// With a 240-wide screen, scrollX wraps back to 100 once it passes 820.
		if (World.backgroundScroll > Config2.screenWidth * 3 + 100) {
			World.backgroundScroll = 100;
		}

		if (Config2.touchMode && Config2.screenWidth >= 320) {
			if (super.secondItem != null) {
				// On a 320-wide touch screen these three buttons land at x = 0, 125 and 248, each
				// 26 pixels above the bottom.
				super.secondItem.left = Config2.screenWidth / 2 - 160;
				super.secondItem.top = Config2.screenHeight - 26;
			}

			if (super.firstItem != null) {
				super.firstItem.left = Config2.screenWidth / 2 - 35;
				super.firstItem.top = Config2.screenHeight - 26;
			}

			if (super.thirdItem != null) {
				super.thirdItem.left = Config2.screenWidth / 2 + 88;
				super.thirdItem.top = Config2.screenHeight - 26;
			}
		}

		if (this.optionButton != null) {
			this.optionButton.handlePointer();
		}

		if (this.groupButton != null) {
			this.groupButton.handlePointer();
		}
	}

	public final void handleAction(int msgId, Object data) {
		switch (msgId) {
			case 8000:
				// Passes the typed name, the group row and the cell id from the table, not the raw
				// column.
				Controller2.getInstance().createCharacter(titleBar.getText(), y, cellIndices[y][x]);
				break;
			case 8001:
				if (SelectionScreen.getInstance().finished) {
					Config2.mainScreen.enter();
				} else {
					SelectionScreen.getInstance().enter();
				}
				break;
			case 8002:
				// Focus is set before the comparison, so the comparison always holds. A single tap
				// both focuses the row and steps it.
				this.lastFocus = 1;
				cursorState = 1;
				if (this.lastFocus == cursorState) {
					--y;
					if (y < 0) {
						y = Strings.groupNames.length - 1;
					}
				}
				break;
			case 8003:
				this.lastFocus = 2;
				cursorState = 2;
				if (this.lastFocus == cursorState) {
					++x;
					if (x > Strings.optionNames[0].length - 1) {
						x = 0;
					}
				}
				break;
		}
	}

	public final void onKeyEvent(int keyCode) {
		titleBar.keyPressed(keyCode);
	}

	public final void resetSelection() {
		// Key states 2 and 8 move focus across fieldLabels and wrap at both ends.
		if (Config2.keyPressed[2]) {
			--cursorState;
			if (cursorState < 0) {
				cursorState = Strings.fieldLabels.length - 1;
			}
		}

		if (Config2.keyPressed[8]) {
			++cursorState;
			if (cursorState > Strings.fieldLabels.length - 1) {
				cursorState = 0;
			}
		}

		if (cursorState == 0) {
			// Only the name row, row 0, exposes the title bar's command as the third item.
			super.thirdItem = titleBar.item;
			titleBar.updateParts();
		}

		if (cursorState == 1) {
			if (Config2.keyPressed[4]) {
				--y;
				if (y < 0) {
					y = Strings.groupNames.length - 1;
				}
			}

			if (Config2.keyPressed[6]) {
				++y;
				if (y > Strings.groupNames.length - 1) {
					y = 0;
				}
			}

			super.thirdItem = null;
		}

		if (cursorState == 2) {
			// The name field's Delete command belongs to row 0 only.
			super.thirdItem = null;
			if (Config2.keyPressed[4]) {
				--x;
				if (x < 0) {
					x = Strings.optionNames[0].length - 1;
				}
			}

			if (Config2.keyPressed[6]) {
				++x;
				if (x > Strings.optionNames[0].length - 1) {
					x = 0;
				}
			}
		}

		// A press on the name strip always moves focus back to row 0.
		if (Config2.pointerDown && Config2.isPointerIn(World.panelX + 5, World.panelY + 65, World.panelWidth - 5, MenuScreen.tileOffset)) {
			cursorState = 0;
		}

		super.resetSelection();
		// Clearing runs after super.resetSelection, so the base class still sees this frame's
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

		y = 1;
		titleBar = new ChatPanel();
		titleBar.caption = Strings.createTitle;
		titleBar.width = 100;
		titleBar.x = World.panelX + 45;
		// This second assignment replaces the first. It centres the bar using the 100-pixel width.
		titleBar.x = World.panelX + World.panelWidth / 2 - titleBar.width / 2;
		titleBar.y = World.panelY + 62;
		if (Config2.screenWidth == 128) {
			titleBar.width = 60;
		}

		titleBar.maxLength = 26;
		titleBar.editable = true;
		titleBar.setInputMode(0);
		y = 1;
		x = 0;
		super.firstItem = new SpriteItem(Strings.okLabel, this, 8000, null);
		super.secondItem = new SpriteItem(Strings.backLabel, this, 8001, null);
		this.groupButton = new SpriteItem("", this, 8002, null, World.panelX + World.panelWidth / 2 - MenuScreen.cellSize / 2, World.panelY + 70 + 30);
		this.optionButton = new SpriteItem("", this, 8003, null, World.panelX + World.panelWidth / 2 - MenuScreen.cellSize / 2, World.panelY + 70 + 70);
		super.thirdItem = titleBar.item;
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
		cellIndices = cells;
		rowIndices = new int[]{ 9, 0 };
		sideFrames = new int[]{ 10, 1 };
	}
}
