public final class TextBuffer {
	public SyncVector lines = new SyncVector();
	public long timestamp;
	public String name;
	public int tabKind;

	public TextBuffer()    { this.timestamp = 0; }

	public TextBuffer(String name, int tabKind) {
		this.timestamp = 0;
		this.name = name;
		this.tabKind = tabKind;
	}

	public final void trimOldLines() {
		// Caps the buffer at 50 lines by dropping the oldest lines after line 0, which is always
		// kept.
		while(lines.size() > 50) {
			lines.removeElementAt(1);
		}
	}

	public final void addText(String text) {
		boolean refresh = false;

		// Checked before appending: refresh only if the chat is open, this buffer is shown and
		// the view sits on its last line.
		if (((World.chatOpen) && (ToolbarModel.getInstance().current() == this)) && (World.chatLine == (lines.size() - 1))) {
			refresh = true;
		}

		
		SyncVector newLines = Fonts.chatFont.wrapLines(text, 160);

		for (int i = 0; i < newLines.size(); i++) {
			lines.addElement(newLines.elementAt(i));
		}

		if (refresh) {
			World.getInstance().scrollToEnd();
		}

		trimOldLines();
	}

}
