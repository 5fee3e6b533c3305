/**
 * The main screen, shown after the splash and the language picker.
 */
public final class MainScreen extends MenuScreen {
	public final void enter() {
		thirdItem = new SpriteItem(Strings.secondaryLabel, Config2.instance, 8885, null);
		super.enter();
	}

	public final void draw(ScaledGraphics g) {
		Config2.paintBackground(g);
		super.draw(g);
	}
}
