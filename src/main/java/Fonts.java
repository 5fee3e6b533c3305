import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text style: one of the host's fonts with a colour. Anchors are 0 left, 1 right and 2 centre;
 * y is the top of the text.
 */
public final class Fonts {
	/**
	 * Several styles below are this same object, so changing main's size or colour changes them
	 * too.
	 */
	public static Fonts main = new Fonts(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFFFFF);
	public static Fonts regular = main;
	public static Fonts large = new Fonts(Font.SIZE_MEDIUM, Font.STYLE_BOLD, 0xFFFFFF);
	public static Fonts titleFont = new Fonts(Font.SIZE_MEDIUM, Font.STYLE_BOLD, 0xFFE080);
	public static Fonts itemFont = main;
	public static Fonts textFont = new Fonts(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x000000);
	public static Fonts wrapFont = textFont;
	public static Fonts font = main;
	public static Fonts bold = new Fonts(Font.SIZE_SMALL, Font.STYLE_BOLD, 0xFFFFFF);
	public static Fonts normal = main;
	public static Fonts textShadow = new Fonts(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x000000);
	public static Fonts nameShadow = textShadow;
	public static Fonts nameFont = new Fonts(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFFF80);
	public static Fonts ownNameFont = new Fonts(Font.SIZE_SMALL, Font.STYLE_BOLD, 0x80FF80);
	public static Fonts metrics = nameFont;
	public static Fonts primary = main;
	public static Fonts secondary = new Fonts(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFE080);
	public static Fonts hintFont = new Fonts(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x909090);
	/** The monsters' rank label (outline, plain) over its shadow, and their name. */
	public static Fonts outline = new Fonts(Font.SIZE_SMALL, Font.STYLE_BOLD, 0xFF8040);
	public static Fonts plain = new Fonts(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFD040);
	public static Fonts shadow = textShadow;
	public static Fonts monsterName = new Fonts(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFFFFF);
	/** The buff countdown lines over their shadow. */
	public static Fonts fontMain = new Fonts(Font.SIZE_SMALL, Font.STYLE_BOLD, 0xFFFFFF);
	public static Fonts fontShadow = textShadow;
	/** The chat tabs: their lines are wrapped by chatFont and drawn in the colour of their "cN" code. */
	public static Fonts chatFont = main;
	// Data records (LocalizedRecord).
	public static Fonts labelFont = main;
	public static Fonts descriptionFont = main;
	/**
	 * Ten entries, so valid indexes are 0 to 9; most are the same objects as styles above.
	 */
	public static Fonts[] chatColors = { main, secondary, new Fonts(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFF9060),
			new Fonts(Font.SIZE_SMALL, Font.STYLE_BOLD, 0x80E0FF), ownNameFont, main, main, main, hintFont, main };

	private final Font hostFont;
	private final int color;

	public Fonts(int size, int style, int color) {
		this.hostFont = Font.getFont(Font.FACE_SYSTEM, style, size);
		this.color = color;
	}

	public final void drawString(ScaledGraphics g, String s, int x, int y, int anchor) {
		Graphics graphics = g.graphics;
		graphics.setFont(hostFont);
		graphics.setColor(color);
		int align = anchor == 1 ? Graphics.RIGHT : anchor == 2 ? Graphics.HCENTER : Graphics.LEFT;
		// x and y are logical units and are multiplied by the scale here; stringWidth and
		// getHeight divide by it to match.
		graphics.drawString(s, x * ScaledGraphics.scale, y * ScaledGraphics.scale, align | Graphics.TOP);
	}

	/** Draws the text over a copy of it in the shadow style, one pixel down and right. */
	public final void drawStringWithShadow(ScaledGraphics g, String s, int x, int y, int anchor, Fonts shadow) {
		// The shadow is drawn first so the text lands on top of it.
		shadow.drawString(g, s, x + 1, y + 1, anchor);
		drawString(g, s, x, y, anchor);
	}

	public final int stringWidth(String s) {
		// Integer division rounds down, so with scale 2 a 9-pixel host width reports as 4.
		return hostFont.stringWidth(s) / ScaledGraphics.scale;
	}

	public final int getHeight() {
		return hostFont.getHeight() / ScaledGraphics.scale;
	}

	public final String[] wrap(String s, int width) {
		Vector lines = wrapLines(s, width);
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	/** Breaks the text into lines no wider than width, at spaces where it can and at "\n". */
	public final SyncVector wrapLines(String s, int width) {
		SyncVector lines = new SyncVector();
		int start = 0;
		// Using <= gives an empty string one empty line, and text ending in "\n" a trailing empty
		// line.
		while (start <= s.length()) {
			int newline = s.indexOf('\n', start);
			int end = newline < 0 ? s.length() : newline;
			String paragraph = s.substring(start, end);
			// A single character wider than width stays alone on its line instead of looping
			// forever.
			while (stringWidth(paragraph) > width && paragraph.length() > 1) {
				int cut = paragraph.length() - 1;
				// cut never drops below 1, so each pass takes at least one character and the loop
				// ends.
				while (cut > 1 && stringWidth(paragraph.substring(0, cut)) > width) {
					cut--;
				}
				// The search starts at cut itself, so a space just past the fitting part still
				// counts; a space at index 0 is never used.
				int space = paragraph.lastIndexOf(' ', cut);
				if (space > 0) {
					cut = space;
				}
				lines.addElement(paragraph.substring(0, cut));
				// A break at a space drops that space; a hard break drops nothing.
				paragraph = paragraph.substring(space > 0 ? cut + 1 : cut);
			}
			lines.addElement(paragraph);
			start = end + 1;
		}
		return lines;
	}
}
