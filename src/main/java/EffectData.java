/**
 * One effect's parsed frame tables, with timestamps the caches use for retries and expiry.
 */
public final class EffectData {
	public short[] indices;
	public SpriteData[] groups;
	public Bounds[] spriteRects;
	public long lastAccess;
	public long createdTime;
	
	public EffectData() {
		this.lastAccess = 0L;
		this.createdTime = System.currentTimeMillis();
	}
}
