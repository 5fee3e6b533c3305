import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class CommandHandler implements CommandListener {
  
  CommandHandler(TextEntry paramOwner, TextBox paramTextBox) {
    this.owner = paramOwner;
    this.textBox = paramTextBox;
  }
  public final void commandAction(Command paramCommand, Displayable paramDisplayable) {
    // Only the OK command passes the typed text on; every other command just closes the box.
    if (paramCommand.getLabel().equals(Strings.okLabel))
      this.owner.onTextEntered(this.textBox.getString()); 
    Display display = Display.getDisplay(TextEntry.midlet);
    display.setCurrent(TextEntry.canvas);
    TextEntry.canvas.setFullScreenMode(true);
    // Set last, after the canvas is back in full-screen mode.
    this.owner.inputDone = true;
  }
  private TextEntry owner;

  private final TextBox textBox;
}
