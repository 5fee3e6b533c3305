/*
 * Draws one image at a fixed grid position. The constructor turns a column and row into pixel
 * offsets, and draw looks up the image for imageId in TileMap.images each time it paints.
 */
import javax.microedition.lcdui.Image;

public final class ImageTile {
	private int posX;
	private int posY;
	public int imageId;

	public ImageTile(int column, int row) {
		posX = column * constants[0] + constants[1];
		// Each row is pushed down one extra cell (the added constants[0]) plus constants[2], which
		// is 3.
		posY = row * constants[0] + constants[0] + constants[2];
	}

	public final void draw(ScaledGraphics scaledgraphics) {
		// Nothing is drawn while Config2.hideImages is set or while no image is stored under the
		// decimal text of imageId.
		if (isZero(Config2.hideImages ? 1 : 0) && isNotNull(getImage()))
			scaledgraphics.drawImage((Image) getImage(), posX, posY, constants[3]);
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private Object getImage() {
		Object object;
		if (isNotNull(object = TileMap.images.get(String.valueOf(imageId))))
			return object;
		return null;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static int[] constants;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[4];
		constants[0] = 39 + 116 - 124 + 130 ^ 90 + 36 - 120 + 179;
		constants[1] = 23 ^ 28 ^ (68 ^ 67);
		constants[2] = "   ".length();
		constants[3] = 0x57 ^ 0x76;
	}
}
