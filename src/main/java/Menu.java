/**
 * The popup menu that opens over a screen; while it is active the screen draws no soft keys.
 */
public final class Menu {
	public boolean isActive;

	public static boolean isOpen() {
		return Config2.focusItem.isActive;
	}
}
