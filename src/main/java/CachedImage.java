import javax.microedition.lcdui.Image;

/**
 * Holds an image with the time it was last requested and the time it was made or last used.
 */
public final class CachedImage {
	
	public Image image;
	public long lastRequestTime;
	public long lastUseTime;

	public CachedImage() {
		this.image = null;
		this.lastRequestTime = 0;
		
		this.lastUseTime = System.currentTimeMillis();
	}
}
