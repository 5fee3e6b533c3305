import javax.microedition.lcdui.TextField;

/**
 * A text field: typed keys go into it, its right-key command (clearItem) deletes the last character,
 * and on a touch screen a tap on it opens the phone's own text box through TextEntry. inputMode
 * takes TextField constraints (PASSWORD shows stars, NUMERIC takes digits only).
 */
public final class ChatPanel implements ActionHandler {
	public int x;
	public int y;
	public int width;
	public int height = MenuScreen.textFieldHeight;
	/** True while the field has the focus. */
	public boolean hasFocus = true;
	public boolean editable = true;
	public boolean multiline;
	public int maxLength;
	public String name;
	/** The hint shown while the field is empty. */
	public String caption;
	/** The field's title; the dialogs draw it beside the field. */
	public String fieldLabel;
	/**
	 * Action 1, though handleAction ignores the id, so any action deletes one character.
	 */
	public SpriteItem clearItem = new SpriteItem(Strings.clearLabel, this, 1, null);
	private int inputMode;
	private String value = "";

	public final void setText(String s) {
		// null is stored as empty, so value is never null.
		value = s == null ? "" : s;
	}

	public final String getText() {
		return value;
	}

	public final void setHeight(int h) {
		height = h;
	}

	public final void setInputMode(int mode) {
		inputMode = mode;
	}

	public final void reset() {
		value = "";
	}

	/** Deletes the last character. */
	public final void clearInput() {
		if (value.length() > 0) {
			value = value.substring(0, value.length() - 1);
		}
	}

	public final void handleAction(int action, Object data) {
		clearInput();
	}

	/** Takes a key code: a character is typed, backspace deletes. */
	public final void keyPressed(int code) {
		if (!editable) {
			return;
		}
		if (code == 8 || code == -8) {
			clearInput();
		} else if (code >= 32 && (maxLength <= 0 || value.length() < maxLength)
				&& ((inputMode & TextField.CONSTRAINT_MASK) != TextField.NUMERIC || (code >= '0' && code <= '9'))) {
			value += (char) code;
		}
	}

	/** The per-frame update: a tap on the field opens the phone's text box. */
	public final void updateParts() {
		if (editable && hasFocus && Config2.touchMode && Config2.pointerReleased && Config2.pointerTapped
				&& Config2.isPointerIn(x, y, width, height)) {
			// The release is used up here, so the same tap does not open the text box again next
			// frame.
			Config2.pointerReleased = false;
			new TextEntry(this, inputMode).open();
		}
	}

	public final void draw(ScaledGraphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(x, y, width, height);
		g.setColor(hasFocus ? WidgetPainter.accentColor : 0x808080);
		g.drawRect(x, y, width - 1, height - 1);
		g.setClip(x + 2, y, width - 4, height);
		String shown = value;
		// One star per character; the cursor and scrolling then work on the stars.
		if ((inputMode & TextField.PASSWORD) != 0) {
			shown = "";
			for (int i = 0; i < value.length(); i++) {
				shown += "*";
			}
		}
		// The cursor blinks, shown for five ticks and hidden for five.
		if (hasFocus && Config2.tick / 5 % 2 == 0) {
			shown += "|";
		}
		if (value.length() == 0 && caption != null) {
			Fonts.hintFont.drawString(g, caption, x + 3, y + 4, 0);
		}
		if (multiline) {
			String[] lines = Fonts.textFont.wrap(shown, width - 6);
			int lineHeight = Fonts.textFont.getHeight();
			// Only the last lines that fit are drawn: height 40 with 12-pixel lines shows the last
			// 3.
			int first = Math.max(0, lines.length - (height - 4) / lineHeight);
			for (int i = first; i < lines.length; i++) {
				Fonts.textFont.drawString(g, lines[i], x + 3, y + 2 + (i - first) * lineHeight, 0);
			}
		} else {
			// A line wider than the field is shifted left so its end and the cursor stay in view.
			int over = Fonts.textFont.stringWidth(shown) - (width - 6);
			Fonts.textFont.drawString(g, shown, x + 3 - (over > 0 ? over : 0), y + 4, 0);
		}
		// The clip is reset to the full screen for whatever draws next.
		g.setClip(0, 0, Config2.screenWidth, Config2.screenHeight);
	}
}
