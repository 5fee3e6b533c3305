import javax.microedition.lcdui.Graphics;

/**
 * Base for a screen. Subclasses run one frame, paint, and handle key press and release plus
 * pointer press, drag and release events.
 */
public abstract class ScreenPart {
    protected abstract void runFrame();

    protected abstract void onKeyReleased(final int keyCode);

    protected abstract void onPointerReleased(final int x, final int y);

    protected abstract void onPointerDragged(final int x, final int y);

    protected abstract void paint(final Graphics graphics);

    protected abstract void onKeyPressed(final int keyCode);

    protected abstract void onPointerPressed(final int x, final int y);
}
