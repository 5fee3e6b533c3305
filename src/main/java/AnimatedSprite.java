public abstract class AnimatedSprite {

	SpriteItem rightSoftKey;

	SpriteItem leftSoftKey;

	SpriteItem centreSoftKey;

	// Raises the flag slot that matches the pressed key code
	public void onDialogKey(int keyCode) {
		// Each key-code pair sets one slot in both arrays to true; slots 5, 12 and 13 are the ones
		// handleDialogInput reads for centreSoftKey, leftSoftKey and rightSoftKey.
		switch (keyCode) {
			case -2:
			case -39: {
				Config2.keyDown[constants[1]] = (constants[2] != 0);
				Config2.keyPressed[constants[1]] = (constants[2] != 0);
				break;
			}
			case -38:
			case -1: {
				Config2.keyDown[constants[3]] = (constants[2] != 0);
				Config2.keyPressed[constants[3]] = (constants[2] != 0);
				break;
			}
			case -22:
			case -7: {
				Config2.keyDown[constants[4]] = (constants[2] != 0);
				Config2.keyPressed[constants[4]] = (constants[2] != 0);
				break;
			}
			case -21:
			case -6: {
				Config2.keyDown[constants[5]] = (constants[2] != 0);
				Config2.keyPressed[constants[5]] = (constants[2] != 0);
				break;
			}
			case -5:
			case 10: {
				Config2.keyDown[constants[6]] = (constants[2] != 0);
				Config2.keyPressed[constants[6]] = (constants[2] != 0);
				break;
			}
		}
	}

	// Fires each soft key whose key was pressed or which was tapped, then clears its flag
	public void handleDialogInput() {
		// Soft keys are checked centre, then left, then right. Each clears only its own flag in
		// keyPressed and leaves keyDown set.
		if (isNotNull(this.centreSoftKey) && (!isZero(Config2.keyPressed[constants[6]] ? 1 : 0) || isNonZero((MenuScreen.isItemHit(this.centreSoftKey) ? 1 : 0)))) {
            Config2.keyPressed[constants[6]] = (constants[0] != 0);
			Config2.pointerReleased = (constants[0] != 0);
			// hoveredSoftKey is set to -1 again after activate, so a value the listener sets does
			// not carry over.
			MenuScreen.hoveredSoftKey = constants[7];
			Config2.pointerTapped = (constants[0] != 0);
			if (isNotNull(this.centreSoftKey)) {
				this.centreSoftKey.activate();
			}
			MenuScreen.hoveredSoftKey = constants[7];
		}
		if (isNotNull(this.leftSoftKey) && (!isZero(Config2.keyPressed[constants[5]] ? 1 : 0) || isNonZero((MenuScreen.isItemHit(this.leftSoftKey) ? 1 : 0)))) {
            Config2.keyPressed[constants[5]] = (constants[0] != 0);
			Config2.pointerReleased = (constants[0] != 0);
			MenuScreen.hoveredSoftKey = constants[7];
			Config2.pointerTapped = (constants[0] != 0);
			if (isNotNull(this.leftSoftKey)) {
				this.leftSoftKey.activate();
			}
			MenuScreen.hoveredSoftKey = constants[7];
		}
		if (isNotNull(this.rightSoftKey) && (!isZero(Config2.keyPressed[constants[4]] ? 1 : 0) || isNonZero((MenuScreen.isItemHit(this.rightSoftKey) ? 1 : 0)))) {
            Config2.keyPressed[constants[4]] = (constants[0] != 0);
			Config2.pointerReleased = (constants[0] != 0);
			Config2.pointerTapped = (constants[0] != 0);
			MenuScreen.hoveredSoftKey = constants[7];
			if (isNotNull(this.rightSoftKey)) {
				this.rightSoftKey.activate();
			}
			MenuScreen.hoveredSoftKey = constants[7];
		}
		Config2.clearKeys();
		Config2.clearPointer();
	}

	public void render(final ScaledGraphics g) {
		// Undoes any leftover translation so the clip below starts at 0,0 of the untranslated
		// surface.
		g.translate(-g.getOriginX(), -g.getOriginY());
		g.setClip(constants[0], constants[0], Config2.screenWidth, Config2.screenHeight);
		WidgetPainter.drawSeparator(g);
		WidgetPainter.drawSoftKeys(g, this.leftSoftKey, this.centreSoftKey, this.rightSoftKey);
	}
	private static void initConstants() {
		constants = new int[8];
		constants[0] = 0;
		constants[1] = 8;
		constants[2] = " ".length();
		constants[3] = "  ".length();
		constants[4] = 13;
		constants[5] = 12;
		constants[6] = 5;
		constants[7] = -" ".length();
	}
	static {
		initConstants();
	}
	private static boolean isZero(int n) {
		return n == 0;
	}
	private static boolean isNonZero(int n) {
		return n != 0;
	}
	private static boolean isNotNull(Object object) {
		return object != null;
	}
	
	private static int[] constants;
	
}
