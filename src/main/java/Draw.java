import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Images by id, kept in images ("id" -> CachedImage). An image that is not here is read from RMS
 * (record "id"), else asked from the server (again after a minute); until it comes, a blank
 * placeholder is drawn in its place.
 */
public final class Draw {
	public static final Hashtable images = new Hashtable();
	private static Image placeholder;

	public static boolean isImageLoaded(int id) {
		CachedImage cached = (CachedImage) images.get(String.valueOf(id));
		return cached != null && cached.image != null;
	}

	public static Image getImage(int id) {
		String key = String.valueOf(id);
		CachedImage cached = (CachedImage) images.get(key);
		// The entry is stored before any request, so calls within the next minute reuse it instead
		// of asking the server again.
		if (cached == null) {
			cached = new CachedImage();
			images.put(key, cached);
			cached.image = Decoder.decode(Preferences.read(key));
			if (cached.image == null) {
				cached.lastRequestTime = System.currentTimeMillis();
				Controller2.getInstance().requestImage(id);
			}
		} else if (cached.image == null && System.currentTimeMillis() - cached.lastRequestTime > 60000) {
			cached.lastRequestTime = System.currentTimeMillis();
			Controller2.getInstance().requestImage(id);
		}
		return cached.image != null ? cached.image : placeholder();
	}

	/** An image the server sent: kept here and in RMS. */
	public static void loadImage(int id, byte[] data) {
		String key = String.valueOf(id);
		CachedImage cached = (CachedImage) images.get(key);
		// An entry created here keeps lastRequestTime 0, so a failed decode makes the next
		// getImage ask again at once.
		if (cached == null) {
			cached = new CachedImage();
			images.put(key, cached);
		}
		cached.image = Decoder.decode(data);
		if (cached.image != null) {
			Preferences.write(key, data);
		}
	}

	/** Draws image id with a Sprite transform at x, y with a Graphics anchor. */
	public static void drawIcon(ScaledGraphics g, int id, int x, int y, int transform, int anchor) {
		Image image = getImage(id);
		// Anchor 0 becomes 20, which is Graphics.TOP | Graphics.LEFT.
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
