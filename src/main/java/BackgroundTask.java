/**
 * Puts up a message dialog from a thread of its own: the text, with the two commands on the left
 * and right keys.
 */
final class BackgroundTask implements Runnable {
	private final String text;
	private final String detail;
	private final SpriteItem leftItem;
	private final SpriteItem rightItem;

	BackgroundTask(String title, String text, String detail, SpriteItem leftItem, SpriteItem rightItem) {
		this.text = text;
		this.detail = detail;
		this.leftItem = leftItem;
		this.rightItem = rightItem;
	}

	public final void run() {
		MessageScreen dialog = new MessageScreen();
		// The text and the detail go on two lines, and the middle command is left empty.
		dialog.setMessage(text + "\n" + detail, leftItem, null, rightItem);
		// This dialog replaces whatever overlay was up; the thread ends here.
		Config2.overlay = dialog;
	}
}
