/*
 * Full-screen canvas that passes painting, key and pointer events to a ScreenPart listener and,
 * when run on a thread, drives that listener's frames. The constructor chooses an integer drawing
 * scale and shares it through ScaledGraphics.scale. Pointer coordinates are divided by that scale
 * so the listener gets logical pixels, and getViewWidth and getViewHeight report the logical size.
 * A listener must be set with setListener before the canvas paints, takes input or starts run,
 * because each of these calls it. getInstance keeps one shared canvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {

	public static GameCanvas instance;
	private int viewWidth;
	private int viewHeight;
	public ScreenPart listener;
	

	/**
	 * run sets this to true when it starts and loops until it is false.
	 */
	public static boolean running;
	private static boolean fullScreen;
	private static int[] constants;

	static {
		initConstants();
		fullScreen = constants[0] != 0;
	}

	private static boolean isZero(int n0) {
		return n0 == 0;
	}
	
	private static boolean isEqual(int n0, int n1) {
		return n0 == n1;
	}
	
	private static boolean isGreater(int n0, int n1) {
		return n0 > n1;
	}

	private static boolean isNonZero(int n0) {
		return n0 != 0;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isNegative(int n0) {
		return n0 < 0;
	}

	private static int compareLong(long n0, long n1) {
		return n0<n1?-1:(n0==n1?0:1);
	}

	private static void initConstants() {
		constants = new int[6];
		constants[0] = 1;
		// screens with more pixels than this are drawn at scale 4
		constants[1] = 1920 * 1080;
		constants[2] = 4;
		constants[3] = 2;
		// screens with more pixels than this are drawn at scale 3
		constants[4] = 480 * 320;
		constants[5] = 3;
	}


	/**
	 * Waits 10 ms, then runs frames while running is set. Each frame sleeps what is left of
	 * Config2.frameDelay, but at least 1 ms. For example, a delay of 50 and a frame taking 20
	 * gives a 30 ms sleep.
	 */
	public final void run() {
		{
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
		}
		}
		running = isNonZero(constants[0]);
		while(isNonZero(running?1:0)) {
			{
			try {
				long frameStart = System.currentTimeMillis();
				listener.runFrame();
				long frameTime = System.currentTimeMillis() - frameStart;
				try {
					long sleepTime;
					if(isNegative(compareLong(frameTime, Config2.frameDelay))) {
						sleepTime = Config2.frameDelay - frameTime;
					} 
					else {
						sleepTime = 1;
					}
					Thread.sleep(sleepTime);
				} catch (InterruptedException e2) {
					// An interrupted sleep just moves on to the next frame.
					continue;
				}
			} catch (Exception e) {
				// An exception from a frame is printed after a one second pause, and the loop
				// keeps going.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				e.printStackTrace();
			}
			}
		}
	}

	protected final void pointerPressed(int pixelX, int pixelY) {
		// Integer division, so at scale 3 a press at pixel (10, 7) arrives as (3, 2).
		int x = pixelX / scale;
		int y = pixelY / scale;
		listener.onPointerPressed(x, y);
	}

	protected final void pointerReleased(int pixelX, int pixelY) {
		int x = pixelX / scale;
		int y = pixelY / scale;
		listener.onPointerReleased(x, y);
	}

	protected final void pointerDragged(int pixelX, int pixelY) {
		int x = pixelX / scale;
		int y = pixelY / scale;
		listener.onPointerDragged(x, y);
	}

	/**
	 * Drawing scale of 1, 3 or 4, set only in the constructor.
	 */
	private int scale;

	protected final void paint(Graphics graphics) {
		this.listener.paint(graphics);
	}

	protected final void keyPressed(int rawKey) {
		this.listener.onKeyPressed(rawKey);
	}

	protected final void keyReleased(int rawKey) {
		this.listener.onKeyReleased(rawKey);
	}

	public final int getViewWidth() {
		// At scale 1 the live canvas size is returned, and viewWidth is never stored.
		if(isEqual(scale, constants[0])) {
			return getWidth();
		}
		return this.viewWidth;
	}

	public final int getViewHeight() {
		if(isEqual(scale, constants[0])) {
			return getHeight();
		}
		return this.viewHeight;
	}

	public GameCanvas() {
		this.scale = constants[0];
		setFullScreenMode(isNonZero(constants[0]));
		ScaledGraphics.scale = constants[0];
		block3 : {
			block2 : {
				// fullScreen is set to true by the static initializer, and while it is true this
				// break skips the size checks, so scale stays 1.
				if (!isZero(fullScreen?1:0)) break block2;
				// Above 1920×1080 pixels the scale is 4. For example, 2560×1440 gives a view of
				// 640+2 by 360+2, that is 642×362.
				if (isGreater(this.getWidth() * this.getHeight(), constants[1])) {
					this.scale = constants[2];
					ScaledGraphics.scale = this.scale;
					// Adds constants[3], which is 2, logical pixels to each divided dimension.
					this.viewWidth = this.getWidth() / this.scale + constants[3];
					this.viewHeight = this.getHeight() / this.scale + constants[3];
					break block3;
				}
				// Between 480×320 and 1920×1080 pixels the scale is 3. For example, 800×480 gives
				// 266+2 by 160+2.
				if (isGreater(this.getWidth() * this.getHeight(), constants[4])) {
					this.scale = constants[5];
					ScaledGraphics.scale = this.scale;
					this.viewWidth = this.getWidth() / this.scale + constants[3];
					this.viewHeight = this.getHeight() / this.scale + constants[3];
					break block3;
				}
				// At or below 480×320 pixels the screen is drawn 1:1.
				this.scale = constants[0];
				ScaledGraphics.scale = this.scale;
			}
		}
	}

	public final void setListener(ScreenPart listener) {
		this.listener = listener;
	}

	public static GameCanvas getInstance() {
		// Creates the canvas on the first call and returns that same one on later calls.
		if (isNull(instance)) {
			instance = new GameCanvas();
		}
		return instance;
	}
}
