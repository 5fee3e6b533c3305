/**
 * Dialog that shows wrapped text in a panel near the bottom of the screen, with up to three
 * optional soft keys and an auto-close timer.
 */
public final class MessageScreen extends AnimatedSprite {

	/**
	 * Filled by the static initializer. Layout and timer code share these slots, for example slot
	 * 3 holds 1 and slot 5 holds 2.
	 */
	private static int[] constants;

	private static void initConstants() {
		int i = 16;
		constants = new int[i];
		constants[0] = (121 ^ 103);
		constants[1] = (175 ^ 167)
				+ (238 ^ 159)
				- ((186 ^ 172) & ~(101 ^ 115))
				+ (129 ^ 182);
		constants[2] = (78 ^ 119) ^ (100 ^ 87);
		constants[3] = " ".length();
		constants[4] = 139 ^ 163;
		constants[5] = "  ".length();
		constants[6] = 121 ^ 90;
		constants[7] = 158 ^ 132;
		constants[8] = 197 ^ 182;
		constants[9] = (116 + 150 - 224 + 115) ^ (92 + 125
				- 180 + 139);
		constants[10] = (186 ^ 171) ^ (66 ^ 3);
		constants[11] = ((81 ^ 66) ^ (178 ^ 137))
				& ((129 + 49 - 122 + 176) ^ (145 + 53 - 163 + 157) ^ -" "
						.length());
		constants[12] = (183 ^ 178);
		constants[13] = (32 ^ 52);
		constants[14] = (90 ^ 124);
		constants[15] = (73 ^ 69);
	}

	private static boolean isLessOrEqual(int n, int n3) {
		if (n <= n3) {
			return true;
		}
		return false;
	}
	
	private static boolean isPositive(int n) {
		if(n > 0) {
			return true;
		}
		return false;
	}
	
	private static boolean isEqual(int n, int n2) {
		if(n == n2) {
			return true;
		}
		return false;
	}
	
	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	
	private static boolean isLess(int n, int n2) {
		return n < n2;
	}
	
	private static boolean isGreaterOrEqual(int n, int n2) {
		return n >= n2;
	}

	/**
	 * Wrapped message lines from setMessage. render reads them, so setMessage must run before the
	 * first render.
	 */
	private String[] lines;
	/**
	 * Horizontal margin on each side of the panel, fixed in the constructor from the screen width.
	 */
	private int indent;
	/**
	 * Countdown that handleDialogInput decrements once per call while it is positive.
	 */
	public int timer;
	public boolean showMarker;
	private int boxHeight;

	/**
	 * Shows the loading text with no soft keys and makes this dialog the active overlay.
	 */
	public final void show() {
		setMessage(Strings.loadingText, null, null, null);
		Config2.overlay = this;
	}

	public final void setMessage(String messageText, SpriteItem leftKey, SpriteItem centreKey, SpriteItem rightKey) {
		// The wrap width is the screen width minus both margins (indent << 1 is twice indent)
		// minus the extra padding in constants[4].
		this.lines = Fonts.regular.wrap(messageText, Config2.screenWidth
												- ((this.indent << constants[3]) + constants[4]));
		this.leftSoftKey = leftKey;
		this.centreSoftKey = centreKey;
		this.rightSoftKey = rightKey;
		// With a centreSoftKey, the three soft keys are spread around the screen centre, since constants[5]
		// is 2. Without one, only the left and right ones are placed, with their own offsets.
		if (isNotNull(centreKey)) {
			this.centreSoftKey.left = Config2.screenWidth / constants[5]
					- constants[6];
			this.centreSoftKey.top = Config2.screenHeight - constants[7];
			if (isNotNull(leftKey)) {
				this.leftSoftKey.left = Config2.screenWidth
						/ constants[5]
						- constants[8];
				this.leftSoftKey.top = Config2.screenHeight - constants[7];
			}
			if (isNotNull(rightKey)) {
				this.rightSoftKey.left = Config2.screenWidth / constants[5]
						+ constants[9];
				this.rightSoftKey.top = Config2.screenHeight - constants[7];
			}
		} else {
			if (isNotNull(leftKey)) {
				this.leftSoftKey.left = Config2.screenWidth / constants[5]
						- constants[10];
				this.leftSoftKey.top = Config2.screenHeight - constants[7];
			}
			if (isNotNull(rightKey)) {
				this.rightSoftKey.left = Config2.screenWidth / constants[5]
						+ constants[2];
				this.rightSoftKey.top = Config2.screenHeight - constants[7];
			}
		}
		this.showMarker = (constants[11] != 0);
		// The panel keeps a fixed height unless there are at least constants[12] lines, in which
		// case it grows to the line count times the font height plus constants[13].
		this.boxHeight = constants[10];
		if (isGreaterOrEqual(this.lines.length, constants[12])) {
			this.boxHeight = (this.lines.length * Fonts.regular
					.getHeight() + constants[13]);
		}
	}

	public final void render(ScaledGraphics g) {
		// textY starts at the top of the panel, which sits constants[14] above the bottom of the
		// screen.
		int textY = (Config2.screenHeight - this.boxHeight)
				- constants[14];
		WidgetPainter.drawPanel(this.indent, textY, Config2.screenWidth
				- (this.indent << constants[3]), this.boxHeight,
				g);
		// Centres the text block vertically using half the spare height, minus 2. For example,
		// boxHeight 60 and three 12 px lines give (60-36)/2-2 = 10.
		textY += (this.boxHeight - this.lines.length * Fonts.regular
				.getHeight()) / constants[5] - constants[5];
		// The marker pushes the text down 8 and is drawn at the screen centre just above the first
		// line.
		if (isNonZero(this.showMarker ? 1 : 0)) {
			textY += 8;
			Config2.drawMarker(Config2.midX, textY - constants[15],
					g);
		}
		int i = constants[11];
		while (isLess(i, this.lines.length)) {
			Fonts.regular.drawString(g, this.lines[i],
					Config2.midX, textY, constants[5]);
			++i;
			textY += Fonts.regular.getHeight();
		}
		// Base sprite rendering runs last, after the panel and the text.
		super.render(g);
	}

	public MessageScreen() {
		this.indent = constants[0];
		// Screens up to constants[1] wide use indent constants[2] in place of constants[0].
		if(isLessOrEqual(Config2.screenWidth, constants[1])) {
			this.indent = constants[2];
		}
		
	}

	public final void handleDialogInput() {
		// For example, with a timer of 3 the next call makes it 2, and the call after makes it 1,
		// ends the dialog and resets it. A timer of 1 drops to 0 without ending the dialog.
		if(isPositive(this.timer)) {
			this.timer -= constants[3];
			if(isEqual(this.timer, constants[3])) {
				Config2.endDialog();
				this.timer = constants[11];
			}
		}
		// Base input handling runs on every call, whether or not the timer fired.
		super.handleDialogInput();
	}

	static {
		MessageScreen.initConstants();
	}
}
