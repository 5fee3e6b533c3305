import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Images by id. An image that is not here yet is drawn as a blank placeholder of the same call,
 * so nothing shows where its art will be.
 */
public final class Draw {
	public static final Hashtable images = new Hashtable();
	private static Image placeholder;

	public static boolean isImageLoaded(int id) {
		return images.get(new Integer(id)) != null;
	}

	public static Image getImage(int id) {
		Image image = (Image) images.get(new Integer(id));
		return image != null ? image : placeholder();
	}

	/** Draws image id with a Sprite transform at x, y with a Graphics anchor. */
	public static void drawImage(ScaledGraphics g, int id, int x, int y, int transform, int anchor) {
		Image image = getImage(id);
		g.drawRegion(image, 0, 0, ScaledGraphics.getImageWidth(image), ScaledGraphics.getImageHeight(image), transform, x, y, anchor == 0 ? 20 : anchor);
	}

	/** A blank (fully transparent) image, for art that nobody has. */
	public static Image placeholder() {
		if (placeholder == null) {
			placeholder = Image.createRGBImage(new int[16 * 16], 16, 16, true);
		}
		return placeholder;
	}
}
