public abstract class AnimatedSprite {

	SpriteItem headPart;

	SpriteItem bodyPart;

	SpriteItem tailPart;

	// Raises the flag slot that matches the pressed key code
	public void setFlags(int keyCode) {
		// Each key-code pair sets one slot in both arrays to true; slots 5, 12 and 13 are the ones
		// updateParts reads for tailPart, bodyPart and headPart.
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

	// Fires each part whose flag is raised or which was hit, then clears its flag
	public void updateParts() {
		// Parts are checked tail, then body, then head. Each clears only its own active flag and
		// leaves visibleFlags set.
		if (isNotNull(this.tailPart) && (!isZero(Config2.keyPressed[constants[6]] ? 1 : 0) || isNonZero((MenuScreen.isItemHit(this.tailPart) ? 1 : 0)))) {
            Config2.keyPressed[constants[6]] = (constants[0] != 0);
			Config2.pointerReleased = (constants[0] != 0);
			// hoveredSoftKey is set to -1 again after notifyListener, so a value the listener sets does
			// not carry over.
			MenuScreen.hoveredSoftKey = constants[7];
			Config2.pointerTapped = (constants[0] != 0);
			if (isNotNull(this.tailPart)) {
				this.tailPart.activate();
			}
			MenuScreen.hoveredSoftKey = constants[7];
		}
		if (isNotNull(this.bodyPart) && (!isZero(Config2.keyPressed[constants[5]] ? 1 : 0) || isNonZero((MenuScreen.isItemHit(this.bodyPart) ? 1 : 0)))) {
            Config2.keyPressed[constants[5]] = (constants[0] != 0);
			Config2.pointerReleased = (constants[0] != 0);
			MenuScreen.hoveredSoftKey = constants[7];
			Config2.pointerTapped = (constants[0] != 0);
			if (isNotNull(this.bodyPart)) {
				this.bodyPart.activate();
			}
			MenuScreen.hoveredSoftKey = constants[7];
		}
		if (isNotNull(this.headPart) && (!isZero(Config2.keyPressed[constants[4]] ? 1 : 0) || isNonZero((MenuScreen.isItemHit(this.headPart) ? 1 : 0)))) {
            Config2.keyPressed[constants[4]] = (constants[0] != 0);
			Config2.pointerReleased = (constants[0] != 0);
			Config2.pointerTapped = (constants[0] != 0);
			MenuScreen.hoveredSoftKey = constants[7];
			if (isNotNull(this.headPart)) {
				this.headPart.activate();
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
		WidgetPainter.drawSoftKeys(g, this.bodyPart, this.tailPart, this.headPart);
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
