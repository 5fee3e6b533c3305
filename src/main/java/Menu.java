/**
 * The popup menu that opens over a screen; while it is active the screen draws no soft keys.
 * It lists entries under a title: up and down move the choice, the centre or left soft key takes
 * it (its handler gets the action and the entry's index), the right soft key closes it. A tap on
 * an entry takes it, a tap outside closes the menu. npc is the NPC whose menu it is (-1 none).
 */
public final class Menu {
	public boolean isActive;
	public String title = "";
	public String[] entries = new String[0];
	public int index;
	public int npc = -1;
	private ActionHandler handler;
	private int action;
	private int top;

	public static boolean isOpen() {
		return Config2.popupMenu.isActive;
	}

	public final void open(String title, String[] entries, ActionHandler handler, int action) {
		this.title = title;
		this.entries = entries;
		this.handler = handler;
		this.action = action;
		npc = -1;
		index = 0;
		top = 0;
		isActive = true;
	}

	public final void close() {
		isActive = false;
	}

	private int rowHeight() {
		return Fonts.main.getHeight() + 6;
	}

	private int rows() {
		// One row is kept for the title. For example, a 320-high screen with 18-high rows shows at
		// most 260 / 18 - 1 = 13 entries.
		return Math.min(entries.length, (Config2.screenHeight - 60) / rowHeight() - 1);
	}

	private int boxY() {
		return (Config2.screenHeight - (rows() + 1) * rowHeight()) / 2;
	}

	/** Reads the keys and the pointer, once a frame while the menu is open. */
	public final void update() {
		int n = entries.length;
		// The close key is checked first, so it wins over any other key in the same frame.
		if (Config2.keyPressed[13]) {
			close();
		} else if (n > 0 && (Config2.keyPressed[5] || Config2.keyPressed[12])) {
			choose(index);
		} else if (n > 0 && Config2.keyPressed[2]) {
			index = (index + n - 1) % n;
		} else if (n > 0 && Config2.keyPressed[8]) {
			index = (index + 1) % n;
		} else if (Config2.pointerTapped) {
			// Row 0 is the first entry; the title row is excluded by the hit box below, so a tap
			// on it closes the menu.
			int row = (Config2.pointerY - boxY()) / rowHeight() - 1;
			if (Config2.isPointerIn(20, boxY() + rowHeight(), Config2.screenWidth - 40, rows() * rowHeight()) && row + top < n) {
				choose(row + top);
			} else {
				close();
			}
		}
		// Scrolls just enough to keep index between top and top + rows() - 1.
		top = Math.max(Math.min(top, index), index - rows() + 1);
		// Clearing the input keeps the screen below from reacting to the same press.
		Config2.clearKeys();
		Config2.clearPointer();
	}

	private void choose(int i) {
		// The menu closes before the handler runs, so the handler can open another menu.
		close();
		handler.handleAction(action, new Integer(i));
	}

	public final void draw(ScaledGraphics g) {
		int h = rowHeight();
		int y = boxY();
		int w = Config2.screenWidth - 40;
		WidgetPainter.drawPanel(20, y, w, (rows() + 1) * h, g);
		Fonts.titleFont.drawString(g, title, Config2.midX, y + 3, 2);
		for (int i = 0; i < rows() && top + i < entries.length; i++) {
			if (top + i == index) {
				WidgetPainter.fillBox(22, y + (i + 1) * h, w - 4, h, g);
			}
			Fonts.main.drawString(g, entries[top + i], 28, y + (i + 1) * h + 3, 0);
		}
	}
}
