import javax.microedition.lcdui.Image;

/**
 * Holds an image with its creation and last-use times in milliseconds.
 */
public final class CachedImage {
	
	public Image image;
	public long lastUsedTime;
	public long createdTime;

	public CachedImage() {
		this.image = null;
		this.lastUsedTime = 0;
		
		this.createdTime = System.currentTimeMillis();
	}
}
