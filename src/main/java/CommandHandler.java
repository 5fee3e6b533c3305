/*
 * Returns from a text box to the full-screen canvas. When the command's label equals the OK label,
 * the typed string goes to the owning TextEntry first. Any command then shows the canvas again and
 * sets the owner's inputDone flag.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class CommandHandler implements CommandListener {
  
  CommandHandler(TextEntry textEntry, TextBox textBox) {
    this.owner = textEntry;
    this.textBox = textBox;
  }
  public final void commandAction(Command command, Displayable displayable) {
    if (command.getLabel().equals(Strings.okLabel))
      this.owner.onTextEntered(this.textBox.getString()); 
    Display display = Display.getDisplay(TextEntry.midlet);
    display.setCurrent(TextEntry.canvas);
    TextEntry.canvas.setFullScreenMode(true);
    this.owner.inputDone = true;
  }
  private TextEntry owner;

  private final TextBox textBox;
}
