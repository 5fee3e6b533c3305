public class MenuScreen {
    public static int softKeyHeight;
    private static int[] constants;
    public SpriteItem centreSoftKey;   // soft key / main button
    public SpriteItem leftSoftKey;
    public SpriteItem rightSoftKey;
    // soft key under the pointer: -1 none, 0 left, 1 middle, 2 right
    public static int hoveredSoftKey;

    public static final int textFieldHeight;
    public static int softKeyWidth;

    static {
        // initConstants must run first, because every field set below reads the constants table.
        initConstants();
        textFieldHeight = Fonts.main.getHeight() + constants[10];
        // The soft-key hit cell is 70 units wide, times the scale. At scale 2 it is 140 pixels.
        softKeyWidth = constants[11] * ScaledGraphics.scale;
        // Starts at 22 until updateLayout picks 26 for landscape or 24 for portrait.
        softKeyHeight = constants[12];
        hoveredSoftKey = constants[5];
    }

    public void onKeyEvent(int v) {
    }

    public void draw(ScaledGraphics g) {
        // Cancels any translation left by earlier drawing, so the soft keys are placed in screen
        // coordinates.
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.setClip(constants[4], constants[4], Config2.screenWidth, Config2.screenHeight + constants[0]);
        WidgetPainter.drawSeparator(g);
        // While a popup is open, only its middle key is drawn.
        if (isNotNull(DialogBox.current)) {
            WidgetPainter.drawSoftKeys(g, null, DialogBox.current.nextKey, null);
            return;
        }

        // Arguments run left, middle, right. The input bar puts send on the left and clear on the
        // right. Otherwise leftSoftKey is left, centreSoftKey middle and rightSoftKey right, and nothing
        // is drawn while a dialog or the popup menu is open.
        if (isNonZero(ChatWindow.getInstance().visible ? 1 : 0))
            WidgetPainter.drawSoftKeys(g, ChatWindow.getInstance().sendButton, ChatWindow.getInstance().activeButton, ChatWindow.getInstance().clearButton);
        else if (isNull(Config2.overlay) && isZero(Config2.popupMenu.isActive ? 1 : 0))
            WidgetPainter.drawSoftKeys(g, leftSoftKey, centreSoftKey, rightSoftKey);
    }

    public void updateScreen() {
    }

    public void onLeave() {
    }

    /**
     * The old screen gets onLeave after state is saved and reset, and before this screen becomes
     * current.
     */
    public void enter() {
        Config2.clearKeys();
        Config2.clearPointer();
        if (isNotNull(Config2.currentScreen))
            Config2.currentScreen.onLeave();
        Config2.currentScreen = this;
        GameCanvas.instance.setFullScreenMode(constants[0] != 0);
    }

    public static void updateLayout() {
        if (isNonZero(Config2.landscape ? 1 : 0))
            softKeyHeight = constants[1];
        else
            softKeyHeight = constants[2];
    }

    public void handleScreenInput() {
        // Each block fires on its key (index 5, 12 or 13 of Config2.keyPressed) or on a pointer hit.
        // It clears the key flag, hoveredSoftKey and pointerReleased before activating, so isItemHit cannot
        // fire again for the same press.
        if (!isZero(Config2.keyPressed[constants[3]] ? 1 : 0) || isNonZero(isItemHit(Config2.currentScreen.centreSoftKey) ? 1 : 0)) {
            Config2.keyPressed[constants[3]] = (constants[4] != 0);
            hoveredSoftKey = constants[5];
            Config2.pointerReleased = (constants[4] != 0);
            if (isNotNull(centreSoftKey)) {
                centreSoftKey.activate();
            }
        }
        if (!isZero(Config2.keyPressed[constants[6]] ? 1 : 0) || isNonZero(isItemHit(Config2.currentScreen.leftSoftKey) ? 1 : 0)) {
            Config2.keyPressed[constants[6]] = (constants[4] != 0);
            hoveredSoftKey = constants[5];
            Config2.pointerReleased = (constants[4] != 0);
            // While the input bar is visible, keys 12 and 13 go to its send and clear buttons
            // instead of leftSoftKey and rightSoftKey.
            if (isNonZero(ChatWindow.getInstance().visible ? 1 : 0)) {
                if (isNotNull(ChatWindow.getInstance().sendButton)) {
                    ChatWindow.getInstance().sendButton.activate();
                }
            } else if (isNotNull(leftSoftKey)) {
                leftSoftKey.activate();
            }
        }
        if (!isZero(Config2.keyPressed[constants[7]] ? 1 : 0) || isNonZero(isItemHit(Config2.currentScreen.rightSoftKey) ? 1 : 0)) {
            Config2.keyPressed[constants[7]] = (constants[4] != 0);
            hoveredSoftKey = constants[5];
            Config2.pointerReleased = (constants[4] != 0);
            if (isNonZero(ChatWindow.getInstance().visible ? 1 : 0)) {
                if (isNotNull(ChatWindow.getInstance().clearButton)) {
                    ChatWindow.getInstance().clearButton.activate();
                }
            } else if (isNotNull(rightSoftKey)) {
                rightSoftKey.activate();
            }
        }
    }

    /**
     * Returns true only for a tap released inside the item's zone. Hovering a zone
     * still sets hoveredSoftKey. Zones run along the bottom edge at y = height - softKeyHeight - 5, with
     * height softKeyHeight + 10 and width softKeyWidth. For example, height 320 and softKeyHeight 24 give y
     * 291 and a height of 34.
     */
    public static boolean isItemHit(SpriteItem item) {
        if (isNull(item)) {
            return (constants[4] != 0);
        }
        // An item with both left and top nonzero is tested against its own bounds instead of a
        // soft-key zone.
        if (isNonZero(item.left) && isNonZero(item.top)) {
            return item.checkTapped();
        }
        // With a dialog open, every zone whose soft key exists is tested, whatever the item is.
        // Where zones overlap on narrow screens, the last match sets hoveredSoftKey.
        if (isNotNull(Config2.overlay)) {
            // The shift applies after the subtraction, so x = (width - softKeyWidth) / 2. Width 240
            // and softKeyWidth 70 give 85.
            if (isNotNull(Config2.overlay.centreSoftKey) && isNonZero(Config2.isPointerIn(Config2.screenWidth - softKeyWidth >> constants[0], Config2.screenHeight - softKeyHeight - constants[3], softKeyWidth, softKeyHeight + constants[8]) ? 1 : 0)) {
                hoveredSoftKey = constants[0];
                if (isSame(item, Config2.overlay.centreSoftKey) && isNonZero(Config2.pointerTapped ? 1 : 0) && isNonZero(Config2.pointerReleased ? 1 : 0)) {
                    return (constants[0] != 0);
                }
            }
            if (isNotNull(Config2.overlay.leftSoftKey) && isNonZero(Config2.isPointerIn(constants[4], Config2.screenHeight - softKeyHeight - constants[3], softKeyWidth, softKeyHeight + constants[8]) ? 1 : 0)) {
                hoveredSoftKey = constants[4];
                if (isSame(item, Config2.overlay.leftSoftKey) && isNonZero(Config2.pointerTapped ? 1 : 0) && isNonZero(Config2.pointerReleased ? 1 : 0)) {
                    return (constants[0] != 0);
                }
            }
            if (isNotNull(Config2.overlay.rightSoftKey) && isNonZero(Config2.isPointerIn(Config2.screenWidth - softKeyWidth, Config2.screenHeight - softKeyHeight - constants[3], softKeyWidth, softKeyHeight + constants[8]) ? 1 : 0)) {
                hoveredSoftKey = constants[9];
                // The right zone also accepts the input bar's clear button.
                if ((isSame(item, Config2.overlay.rightSoftKey) || isSame(item, ChatWindow.getInstance().clearButton)) && isNonZero(Config2.pointerTapped ? 1 : 0) && isNonZero(Config2.pointerReleased ? 1 : 0)) {
                    return (constants[0] != 0);
                }
            }
        } else {
            if (isSame(item, Config2.currentScreen.leftSoftKey) && isNonZero(Config2.isPointerIn(constants[4], Config2.screenHeight - softKeyHeight - constants[3], softKeyWidth, softKeyHeight + constants[8]) ? 1 : 0)) {
                hoveredSoftKey = constants[4];
                if (isNonZero(Config2.pointerTapped ? 1 : 0) && isNonZero(Config2.pointerReleased ? 1 : 0)) {
                    return (constants[0] != 0);
                }
            }
            if (isSame(item, Config2.currentScreen.rightSoftKey) && isNonZero(Config2.isPointerIn(Config2.screenWidth - softKeyWidth, Config2.screenHeight - softKeyHeight - constants[3], softKeyWidth, softKeyHeight + constants[8]) ? 1 : 0)) {
                hoveredSoftKey = constants[9];
                if (isNonZero(Config2.pointerTapped ? 1 : 0) && isNonZero(Config2.pointerReleased ? 1 : 0)) {
                    return (constants[0] != 0);
                }
            }
            // While a popup is open, the middle zone fires for any item.
            if ((isSame(item, Config2.currentScreen.centreSoftKey) || isNotNull(DialogBox.current)) && isNonZero(Config2.isPointerIn(Config2.screenWidth - softKeyWidth >> constants[0], Config2.screenHeight - softKeyHeight - constants[3], softKeyWidth, softKeyHeight + constants[8]) ? 1 : 0)) {
                hoveredSoftKey = constants[0];
                if (isNonZero(Config2.pointerTapped ? 1 : 0) && isNonZero(Config2.pointerReleased ? 1 : 0)) {
                    return (constants[0] != 0);
                }
            }
        }
        return (constants[4] != 0);
    }

    private static boolean isNonZero(int v) {
        return v != 0;
    }

    private static boolean isZero(int v) {
        return v == 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static void initConstants() {
        constants = new int[13];
        constants[0] = " ".length();
        constants[1] = 26;
        constants[2] = 24;
        constants[3] = 5;
        constants[4] = 0;
        constants[5] = -" ".length();
        constants[6] = 12;
        constants[7] = 13;
        constants[8] = 10;
        constants[9] = "  ".length();
        constants[10] = 8;
        constants[11] = 70;
        constants[12] = 22;
    }
}
