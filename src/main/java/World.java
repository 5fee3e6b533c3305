import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The in-game screen. Commands with no handler of their own come here.
 */
public final class World extends MenuScreen implements ActionHandler {
	private static World instance;
	public static Image buttonImage = Draw.placeholder();
	public static Image buttonActiveImage = Draw.placeholder();
	public static Image spriteSheet = Draw.placeholder();
	public static Image arrowA = Draw.placeholder();
	public static Image arrowB = Draw.placeholder();
	public static int viewHeight;
	/** Images kept for the current map; dropped when the map is left. */
	public static Hashtable cache;
	/** The pre-game scenery moves while this is set. */
	public static boolean active;
	public static int backgroundScroll;
	/** The body parts by id: each part's frames with their images and offsets. */
	public static SlotArray[] slotArrays = new SlotArray[29];
	/** The panel the creation screen draws in. */
	public static int panelX;
	public static int panelY;
	public static int panelWidth;
	public static int panelHeight;
	/** The session token the game was entered with; ReconnectTask runs until they match again. */
	public static int expectedToken;
	/** When the client last sent a request. */
	public static long lastActivity;

	static {
		for (int i = 0; i < slotArrays.length; i++) {
			slotArrays[i] = new SlotArray(3);
			slotArrays[i].slots = new Slot2[18];
			for (int k = 0; k < 18; k++) {
				slotArrays[i].slots[k] = new Slot2();
			}
		}
	}

	public static void setPanelSize(int w, int h) {
		panelWidth = w;
		panelHeight = h;
	}

	public static World getInstance() {
		if (instance == null) {
			instance = new World();
		}
		return instance;
	}

	public static void markActivity() {
		lastActivity = System.currentTimeMillis();
	}

	public static void setActive(boolean value) {
		active = value;
	}

	public static Hashtable getImageCache() {
		if (cache == null) {
			cache = new Hashtable();
		}
		return cache;
	}

	public final void handleAction(int action, Object data) {
	}
}
