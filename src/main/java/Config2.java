import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The central controller, installed as the canvas listener: the screen size, the current screen
 * and dialog, the key and pointer state and the frame counter. Each frame it hands the next key
 * that came in to the dialog or screen, runs their update and asks for a repaint.
 *
 * Key indices follow the keypad: 2 up, 4 left, 5 centre, 6 right, 8 down, 12 left soft key, 13
 * right soft key. Other keys (the characters typed into text fields) have no index.
 */
public final class Config2 extends ScreenPart implements ActionHandler {
	/**
	 * Created before exitHandler is initialised below, so static order gives exitHandler this
	 * object rather than null.
	 */
	public static final Config2 instance = new Config2();
	/** The frame period in ms. */
	public static long frameDelay;
	public static int tick;

	public static int screenWidth;
	public static int screenHeight;
	public static int midX;
	public static int halfHeight;
	public static boolean landscape;
	public static boolean touchMode;
	public static boolean wideLayout;
	/** Opening the chat bar for a message starts from an empty field. */
	public static boolean clearChatOnOpen;
	public static Image[] frameImages;
	public static WidgetPainter widgetPainter;
	public static int sliceWidth;
	public static int sliceHeight;

	public static MenuScreen currentScreen;
	public static MenuScreen mainScreen;
	public static MenuScreen languageScreen;
	/** The dialog shown over the screen, or null. */
	public static AnimatedSprite overlay;
	public static Menu popupMenu = new Menu();
	/** The wait dialog is up. */
	public static boolean waiting;
	/** Changes with each new connection; the world keeps the one it was entered with. */
	public static int sessionToken;
	public static ActionHandler exitHandler = instance;

	/** Keys pressed since the last frame, by key index. */
	public static boolean[] keyPressed = new boolean[14];
	/** Keys held down, by key index. */
	public static boolean[] keyDown = new boolean[14];
	public static boolean pointerDown;
	/** The pointer was released in this frame. */
	public static boolean pointerReleased;
	/** The release in this frame ends a tap, not a drag. */
	public static boolean pointerTapped;
	public static int pointerX;
	public static int pointerY;
	public static int pressX;
	public static int pressY;
	/** The pointer's last places, newest last, while it is down. */
	public static Point[] pointerTrail = { new Point(), new Point(), new Point() };
	/** Steering by the pointer is off while this is set. */
	public static boolean inputLocked;
	/** Map decorations are not drawn while this is set. */
	public static boolean hideImages;

	public static int background;
	public static int backgroundMode;

	/** The chat: a new private tab starts without its notice line while this is set. */
	public static boolean hideTabNotice;
	/** The top ticker sits 16 px lower while a bar is shown at the top. */
	public static boolean topBarVisible;

	private static final Vector keyQueue = new Vector();
	private static boolean releaseEvent;
	/** A press no frame has seen yet: a release before that frame leaves the pointer down for it. */
	private static boolean pressEvent;
	private static boolean dragged;
	private static ScaledGraphics graphics;

	/** Reads the canvas size into the screen metrics. */
	public static void resetScreen() {
		GameCanvas canvas = GameCanvas.getInstance();
		screenWidth = canvas.getViewWidth();
		screenHeight = canvas.getViewHeight();
		midX = screenWidth / 2;
		halfHeight = screenHeight / 2;
		// A square screen counts as portrait.
		landscape = screenWidth > screenHeight;
		touchMode = canvas.hasPointerEvents();
		MenuScreen.updateLayout();
	}

	public static void clearKeys() {
		for (int i = 0; i < keyPressed.length; i++) {
			keyPressed[i] = false;
			keyDown[i] = false;
		}
	}

	public static void clearPointer() {
		pointerDown = false;
		pointerReleased = false;
		pointerTapped = false;
	}

	public static boolean isPointerIn(int x, int y, int w, int h) {
		// Half-open: the right and bottom edges are outside, and a width or height of 0 or less
		// never holds the pointer.
		return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
	}

	public static void endDialog() {
		overlay = null;
		waiting = false;
	}

	/** A new connection begins: its token changes, and the wait dialog shows. */
	public static void connect() {
		// A connection that began earlier now holds a different token from the one the world
		// compares with.
		sessionToken++;
		showWaiting(Strings.connecting);
	}

	/** The wait dialog: the text over a moving marker, with no keys. */
	public static void showWaiting(String text) {
		MessageScreen dialog = new MessageScreen();
		dialog.setMessage(text, null, null, null);
		dialog.showMarker = true;
		overlay = dialog;
		waiting = true;
	}

	/** The message dialog: the text and an OK key that closes it. */
	public static void showMessage(String text) {
		MessageScreen dialog = new MessageScreen();
		// Action 8882 comes back to handleAction here, which closes the dialog.
		dialog.setMessage(text, null, new SpriteItem(Strings.okLabel, instance, 8882, null), null);
		overlay = dialog;
		waiting = false;
	}

	/** Three dots, lit one after another. */
	public static void drawMarker(int x, int y, ScaledGraphics g) {
		for (int i = 0; i < 3; i++) {
			// Each dot stays lit for 3 frames, so the cycle takes 9 frames.
			g.setColor(tick / 3 % 3 == i ? 0xFFFFFF : 0x808080);
			g.fillRect(x - 10 + i * 8, y, 4, 4);
		}
	}

	public static void setBackground(int index) {
		background = index;
	}

	/** The pre-game scenery: a sky of the chosen background and hills moving with the scroll. */
	public static void paintBackground(ScaledGraphics g) {
		int[] skies = { 0x4080C0, 0x2060A0, 0x80A0E0, 0x204070, 0x6090C0, 0x5070B0, 0x3050A0, 0x70A0D0, 0x102040 };
		// The double modulo keeps the index within 0..8 even for a negative background: -1 gives
		// (-1 % 9 + 9) % 9 = 8.
		g.setColor(skies[(background % skies.length + skies.length) % skies.length]);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (World.sceneryMoving) {
			g.setColor(0x305020);
			// Hills are 80 px apart and 120 px wide, so they overlap by 40. The start is one step
			// left of the scroll offset so the left edge is never bare; a scroll of 130 starts at
			// -130.
			for (int x = -(World.backgroundScroll % 80) - 80; x < screenWidth + 80; x += 80) {
				// The hills are as tall as the screen and start two thirds of the way down, so
				// they run past the bottom edge.
				g.fillRoundRect(x, screenHeight * 2 / 3, 120, screenHeight, 60, 60);
			}
		}
	}

	/** Handles the right key of the language screen (exit) and the close key of input dialogs. */
	public final void handleAction(int action, Object data) {
		if (action == 8885) {
			GameMIDlet.instance.notifyDestroyed();
		} else if (action == 8882) {
			endDialog();
		}
	}

	public static ActionHandler closeHandler() {
		return instance;
	}

	/**
	 * The soft key and select codes are matched before getGameAction. Codes the canvas rejects
	 * throw IllegalArgumentException and, like codes with no game action, get -1.
	 */
	private static int keyIndex(int code) {
		switch (code) {
		case -6:
		case -21:
			return 12;
		case -7:
		case -22:
			return 13;
		case -5:
		case 10:
			return 5;
		}
		try {
			switch (GameCanvas.getInstance().getGameAction(code)) {
			case Canvas.UP:
				return 2;
			case Canvas.DOWN:
				return 8;
			case Canvas.LEFT:
				return 4;
			case Canvas.RIGHT:
				return 6;
			case Canvas.FIRE:
				return 5;
			}
		} catch (IllegalArgumentException e) {
		}
		return -1;
	}

	/**
	 * Synchronized with paint, so a paint never sees a frame half run.
	 */
	protected final synchronized void runFrame() {
		tick++;
		if (screenWidth != GameCanvas.instance.getViewWidth() || screenHeight != GameCanvas.instance.getViewHeight()) {
			resetScreen();
		}
		// keyPressed holds only for the frame that took the key off the queue. keyDown is left
		// alone because the release events keep it.
		for (int i = 0; i < keyPressed.length; i++) {
			keyPressed[i] = false;
		}
		// The release latched by onPointerReleased is seen for exactly this frame.
		pointerReleased = releaseEvent;
		pointerTapped = releaseEvent && !dragged;
		// If both the press and the release came before this frame, the pointer is left down
		// during the frame's input and let go at its end.
		boolean quickTap = pressEvent && releaseEvent;
		releaseEvent = pressEvent = false;
		// One key a frame, so that what a key changes (the focus, the screen) holds for the next.
		if (!keyQueue.isEmpty()) {
			int code = ((Integer) keyQueue.elementAt(0)).intValue();
			keyQueue.removeElementAt(0);
			int index = keyIndex(code);
			if (index >= 0) {
				keyPressed[index] = true;
			}
			// While a dialog is up it takes the key, but the screen below still runs updateScreen.
			if (overlay != null) {
				overlay.onDialogKey(code);
			} else if (currentScreen != null) {
				currentScreen.onKeyEvent(code);
			}
		}
		if (currentScreen != null) {
			currentScreen.updateScreen();
		}
		if (overlay != null) {
			overlay.handleDialogInput();
		} else if (currentScreen != null) {
			currentScreen.handleScreenInput();
		}
		// After a quick tap, the screens have seen the pointer down for one frame; only then is it
		// released.
		pointerDown &= !quickTap;
		GameCanvas.instance.repaint();
	}

	protected final synchronized void paint(Graphics g) {
		// Created once and reused; each paint only swaps in the new Graphics.
		if (graphics == null) {
			graphics = new ScaledGraphics();
		}
		graphics.graphics = g;
		// The clip is in device pixels: the logical size times ScaledGraphics.scale.
		g.setClip(0, 0, screenWidth * ScaledGraphics.scale, screenHeight * ScaledGraphics.scale);
		if (currentScreen != null) {
			currentScreen.draw(graphics);
		}
		if (overlay != null) {
			overlay.render(graphics);
		}
	}

	/**
	 * keyDown changes at once, while the press itself waits in the queue for the frame that
	 * handles it. A key tapped quickly may therefore be up again before its press is handled.
	 */
	protected final void onKeyPressed(int code) {
		int index = keyIndex(code);
		if (index >= 0) {
			keyDown[index] = true;
		}
		keyQueue.addElement(new Integer(code));
	}

	protected final void onKeyReleased(int code) {
		int index = keyIndex(code);
		if (index >= 0) {
			keyDown[index] = false;
		}
	}

	/** The notice icon: an exclamation mark. */
	public static void drawIcon(int x, int y, ScaledGraphics g) {
		g.setColor(0xFFD000);
		g.fillRoundRect(x - 6, y - 6, 12, 12, 4, 4);
		g.setColor(0x000000);
		g.fillRect(x - 1, y - 4, 2, 5);
		g.fillRect(x - 1, y + 2, 2, 2);
	}

	/**
	 * The oldest Point object is reused as the newest, so the trail never allocates and its length
	 * stays fixed.
	 */
	private static void trail(int x, int y) {
		Point oldest = pointerTrail[0];
		System.arraycopy(pointerTrail, 1, pointerTrail, 0, pointerTrail.length - 1);
		oldest.x = x;
		oldest.y = y;
		pointerTrail[pointerTrail.length - 1] = oldest;
	}

	protected final void onPointerPressed(int x, int y) {
		// Every trail entry starts at the press point, so nothing from the last gesture is left in
		// the trail.
		for (int i = 0; i < pointerTrail.length; i++) {
			pointerTrail[i].x = x;
			pointerTrail[i].y = y;
		}
		pointerX = pressX = x;
		pointerY = pressY = y;
		pointerDown = pressEvent = true;
		dragged = false;
	}

	protected final void onPointerDragged(int x, int y) {
		trail(x, y);
		pointerX = x;
		pointerY = y;
		// Once the pointer moves more than 10 px on either axis, the gesture stays a drag until
		// the next press, even if it comes back.
		if (Math.abs(x - pressX) > 10 || Math.abs(y - pressY) > 10) {
			dragged = true;
		}
	}

	protected final void onPointerReleased(int x, int y) {
		pointerX = x;
		pointerY = y;
		releaseEvent = true;
		// If no frame has run since the press, the pointer stays down so that one frame can see
		// it.
		pointerDown = pressEvent;
	}

	// The map effects are drawn only where they are in view.
	/** Set while a full-screen special effect (animation 120) plays. */
	public static boolean specialEffectPlaying;

	/** Whether map point x, y is in the world's view, with a margin for the art around it. */
	public static boolean isOnScreen(int x, int y) {
		// The margin is 40 px on the left, right and top, and 60 px at the bottom.
		return x > World.originX - 40 && x < World.originX + World.viewWidth + 40 && y > World.originY - 40
				&& y < World.originY + World.viewHeight + 60;
	}

	// The clock of the auto-play arena modes.
	public static Stopwatch timer = new Stopwatch();

	/** Written by the map loader (PkRunnable) and its release (MemoryReleaseTask); nothing reads them. */
	public static boolean loading;
	public static boolean ready;

	/** A map is left: the keys and the pointer held on it are let go. */
	public static void releaseInput() {
		clearKeys();
		clearPointer();
	}
}
