import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * Edits a text field in the phone's own text box; CommandHandler brings the text back and returns
 * to the game canvas. The MIDlet sets midlet and canvas at start.
 */
public final class TextEntry {
	public static MIDlet midlet;
	public static GameCanvas canvas;
	public boolean inputDone;
	private final ChatPanel field;
	private final int constraints;

	public TextEntry(ChatPanel field, int constraints) {
		this.field = field;
		this.constraints = constraints;
	}

	public final void open() {
		TextBox box = new TextBox(field.caption == null ? "" : field.caption, field.getText(),
				field.maxLength > 0 ? field.maxLength : 200, constraints);
		box.addCommand(new Command(Strings.okLabel, Command.OK, 1));
		box.addCommand(new Command(Strings.backLabel, Command.BACK, 2));
		box.setCommandListener(new CommandHandler(this, box));
		Display.getDisplay(midlet).setCurrent(box);
	}

	public final void onTextEntered(String text) {
		field.setText(text);
	}
}
