import javax.microedition.lcdui.Image;

/**
 * Makes an image of PNG data; null for no data or data that is no image.
 */
public final class Decoder {
	public static Image decode(byte[] data) {
		if (data == null || data.length == 0) {
			return null;
		}
		try {
			return Image.createImage(data, 0, data.length);
		} catch (Exception e) {
			return null;
		}
	}
}
