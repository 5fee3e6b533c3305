/*
 * Plays sprite effects whose frame tables and images arrive separately and are cached by effect
 * id. spawn puts an instance on runningEffects. Each update copies that id's data from dataCache
 * into the static effectData slot, requests any missing data or image from Controller2, then
 * advances frameIndex and removes the instance once it is done. loadData and loadEntry take the
 * replies, either parsing the tables or decoding the image. render draws the current frame's
 * parts, and the two clean methods age entries out of both caches.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public final class EffectInstance extends EffectBase {
	/**
	 * Drops data entries whose createdTime is more than 600000 ms old. This includes parsed data
	 * and placeholders alike, so update requests the data again afterwards. Any exception ends the
	 * sweep quietly.
	 */
	public static void cleanDataCache() {
		try {
			final Enumeration enumeration = EffectInstance.dataCache.keys();
			while (isNonZero(enumeration.hasMoreElements() ? 1 : 0)) {
				final String s = (String)enumeration.nextElement();
				final EffectData data = (EffectData)EffectInstance.dataCache.get(s);
				if (isPositive(compareDurations(System.currentTimeMillis() - data.createdTime, 600000L))) {
					EffectInstance.dataCache.remove(s);
				}
			}
		}
		catch (Exception ex) {}
	}
	/**
	 * Drops images older than one minute. update refreshes lastUseTime each time it runs with data
	 * and image present, so only idle effects lose theirs.
	 */
	public static void cleanEntryCache() {
		try {
			final Enumeration enumeration = EffectInstance.entryCache.keys();
			while (isNonZero(enumeration.hasMoreElements() ? 1 : 0)) {
				final String s = (String)enumeration.nextElement();
				final CachedImage imageEntry = (CachedImage)EffectInstance.entryCache.get(s);
				if (isPositive(compareTime(System.currentTimeMillis() - imageEntry.lastUseTime, 60000L))) {
					EffectInstance.entryCache.remove(s);
				}
			}
		}
		catch (Exception ex) {}
	}
	/**
	 * An id outside 0 to 19, the length of effectData, is ignored and nothing is spawned.
	 */
	public static void spawn(final short effectId, final int x, final int y, final byte remaining, final short duration, final int direction) {
		if (!isValidIndex(effectId, EffectInstance.effectData.length)) {
			return;
		}
		final EffectInstance effect = new EffectInstance();
		effect.effectId = effectId;
		effect.screenX = x;
		effect.screenY = y;
		effect.remaining = remaining;
		// A negative repeat count plays the effect endlessly
		if (isNegative(effect.remaining)) {
			effect.loop = (EffectInstance.constants[1] != 0);
		}
		else {
			effect.loop = (EffectInstance.constants[0] != 0);
		}
		// duration is in seconds: 5 gives an expireTime of now + 5000 ms. Zero or a negative value
		// stores -1, which means no time limit, so the repeat count decides when the effect ends.
		if (isPositive(duration)) {
			effect.expireTime = System.currentTimeMillis() + duration * EffectInstance.constants[2];
		}
		else {
			effect.expireTime = -1L;
		}
		effect.direction = direction;
		EffectInstance.runningEffects.addElement(effect);
	}
	/**
	 * The cache entry is reused if present, so an instance already holding it sees the new image
	 * on its next update. When CLIENT_TYPE is not 1, the raw bytes are also saved under "effauto
	 * <id>", which is the key update reads before it sends a request.
	 */
	public static void loadEntry(final short s, final byte[] array) {
		CachedImage imageEntry;
		if (isNull(imageEntry = (CachedImage)EffectInstance.entryCache.get(String.valueOf(s)))) {
			imageEntry = new CachedImage();
			EffectInstance.entryCache.put(String.valueOf(s), imageEntry);
		}
		imageEntry.image = Decoder.decode(array);
		if (isNotEqual(GameMIDlet.CLIENT_TYPE, EffectInstance.constants[1])) {
			Preferences.write(new StringBuffer().append("effauto ").append(s).toString(), array);
		}
	}
	/**
	 * Only a missing entry or a placeholder without indices is replaced, so data that has already
	 * parsed is never overwritten. update reads dataCache on each call, so it picks up the new
	 * object.
	 */
	public static void loadData(final short s, final byte[] array) {
		final EffectData cached = (EffectData)EffectInstance.dataCache.get(String.valueOf(s));
		if (isNull(cached) || isNull(cached.indices)) {
			final EffectData data = parseData(array);
			// Data that does not parse leaves the entry as it was, so update asks for it again.
			if (isNotNull(data)) {
				EffectInstance.dataCache.put(String.valueOf(s), data);
			}
		}
	}
	/**
	 * Layout: a byte rect count, and per rect one skipped byte then x, y, width and height as
	 * unsigned bytes. Next come a short group count, and per group a byte part count, then a short
	 * x, a short y and a byte rect index for each part. Last come a short index count and that
	 * many short group indices. Any index out of range, a negative count or a short read returns
	 * null. For example, 2 rects take 1 + 10 bytes.
	 */
	private static EffectData parseData(final byte[] array) {
		try {
			final EffectData parsedData = new EffectData();
			final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
			final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
			parsedData.spriteRects = new Bounds[dataInputStream.readByte()];
			for (int i = EffectInstance.constants[0]; isLess(i, parsedData.spriteRects.length); ++i) {
				parsedData.spriteRects[i] = new Bounds();
				dataInputStream.readByte();
				parsedData.spriteRects[i].x = dataInputStream.readUnsignedByte();
				parsedData.spriteRects[i].y = dataInputStream.readUnsignedByte();
				parsedData.spriteRects[i].width = dataInputStream.readUnsignedByte();
				parsedData.spriteRects[i].height = dataInputStream.readUnsignedByte();
			}
			parsedData.groups = new SpriteData[dataInputStream.readShort()];
			for (int j = EffectInstance.constants[0]; isLess(j, parsedData.groups.length); ++j) {
				parsedData.groups[j] = new SpriteData();
				final byte partCount = dataInputStream.readByte();
				parsedData.groups[j].partX = new short[partCount];
				parsedData.groups[j].partY = new short[partCount];
				parsedData.groups[j].partSprites = new byte[partCount];
				for (int k = EffectInstance.constants[0]; isLess(k, partCount); ++k) {
					parsedData.groups[j].partX[k] = dataInputStream.readShort();
					parsedData.groups[j].partY[k] = dataInputStream.readShort();
					parsedData.groups[j].partSprites[k] = dataInputStream.readByte();
				}
			}
			final short indexCount = dataInputStream.readShort();
			parsedData.indices = new short[indexCount];
			for (int l = EffectInstance.constants[0]; isLess(l, indexCount); ++l) {
				parsedData.indices[l] = dataInputStream.readShort();
				if (!isValidIndex(parsedData.indices[l], parsedData.groups.length)) {
					return null;
				}
			}
			for (int j = EffectInstance.constants[0]; isLess(j, parsedData.groups.length); ++j) {
				for (int k = EffectInstance.constants[0]; isLess(k, parsedData.groups[j].partSprites.length); ++k) {
					if (!isValidIndex(parsedData.groups[j].partSprites[k], parsedData.spriteRects.length)) {
						return null;
					}
				}
			}
			return parsedData;
		}
		catch (Exception ex) {}
		return null;
	}
	/**
	 * The slot is static, so every instance with the same id shares it, and update overwrites it.
	 */
	private EffectData currentData() {
		return EffectInstance.effectData[this.effectId];
	}
	public final void render(final ScaledGraphics g) {
		if (!isValidIndex(this.effectId, EffectInstance.effectData.length) || !isNotNull(this.currentData())) {
			return;
		}
		if (!isNotNull(this.entry) || !isNotNull(this.entry.image) || !isNotNull(this.currentData().indices)) {
			return;
		}
		if (!isValidIndex(this.frameIndex, this.currentData().indices.length)) {
			return;
		}
		// Each part is drawn at screenX plus its x offset, or minus it with transform 2 when direction
		// is not positive. y is shifted up by 1. With screenX 100 and offset 6 this gives 106 or
		// 94.
		final SpriteData group = this.currentData().groups[this.currentData().indices[this.frameIndex]];
		// The frame's group comes from indices[frameIndex], and each part's rect index comes from
		// partSprites; parseData has already range-checked both.
		for (int partIndex = constants[0]; isLess(partIndex, group.partX.length); ++partIndex) {
			final EffectData currentData = this.currentData();
			final int boundsIndex = group.partSprites[partIndex];
			final Bounds bounds = currentData.spriteRects[boundsIndex];
			if (isPositive(this.direction)) {
				g.drawRegion(this.entry.image, bounds.x, bounds.y, bounds.width, bounds.height, constants[0], this.screenX + group.partX[partIndex], this.screenY + group.partY[partIndex] - constants[1], constants[3]);
			}
			else {
				g.drawRegion(this.entry.image, bounds.x, bounds.y, bounds.width, bounds.height, constants[4], this.screenX - group.partX[partIndex], this.screenY + group.partY[partIndex] - constants[1], constants[5]);
			}
		}
	}
	public final void update() {
		try {
			// Requests missing frame data, retrying after 3 seconds
			this.effectData[this.effectId] = (EffectData)EffectInstance.dataCache.get(String.valueOf(this.effectId));
			if (isNull(this.effectData[this.effectId])) {
				// The placeholder has null indices, so later calls fall into the 3-second retry
				// branch instead of sending a request every step. Data requests pass 1 and image
				// requests pass 0.
				this.effectData[this.effectId] = new EffectData();
				EffectInstance.dataCache.put(String.valueOf(this.effectId), this.effectData[this.effectId]);
				this.currentData().lastAccess = System.currentTimeMillis();
				Controller2.getInstance().request((byte)EffectInstance.constants[1], this.effectId);
			}
			else if (isNull(this.currentData().indices) && isPositive(compareStamps(System.currentTimeMillis() - this.currentData().lastAccess, 3000L))) {
				this.currentData().lastAccess = System.currentTimeMillis();
				Controller2.getInstance().request((byte)EffectInstance.constants[1], this.effectId);
			}
			// Loads the image from storage, or requests it, retrying after 6 seconds
			if (isNotNull(this.currentData().indices)) {
				// The image is looked for first in the cache, then in Preferences under the key
				// loadEntry writes, and only after that is it requested.
				if (!isNotNull(this.entry = (CachedImage)EffectInstance.entryCache.get(String.valueOf(this.effectId)))) {
					this.entry = new CachedImage();
					EffectInstance.entryCache.put(String.valueOf(this.effectId), this.entry);
					this.entry.image = Decoder.decode(Preferences.read(new StringBuffer().append("effauto ").append(this.effectId).toString()));
					if (isNull(this.entry.image)) {
						this.entry.lastRequestTime = System.currentTimeMillis();
						Controller2.getInstance().request((byte)EffectInstance.constants[0], this.effectId);
					}
				}
				else if (isNull(this.entry.image) && isPositive(compareStamps(System.currentTimeMillis() - this.entry.lastRequestTime, 6000L))) {
					this.entry.lastRequestTime = System.currentTimeMillis();
					Controller2.getInstance().request((byte)EffectInstance.constants[0], this.effectId);
				}
			}
			// Frames advance only once both the tables and the image are present, so an effect
			// waiting on either one holds at frameIndex 0.
			if (!isNotNull(this.entry) || !isNotNull(this.entry.image) || !isNotNull(this.currentData().indices)) {
				return;
			}
			// The increment runs before anything can be drawn, so the first frame shown is index
			// 1, and index 0 appears only after a wrap.
			this.frameIndex += EffectInstance.constants[1];
			// A timed effect loops until a cycle ends after expireTime, so it can run up to one
			// cycle late. Otherwise loop repeats forever, or remaining counts cycles: 3 gives
			// three plays, while both 0 and 1 give one play, because 0 drops to -1.
			if (isAtLeast(this.frameIndex, this.currentData().indices.length)) {
				if (isNonZero(compareStamps(this.expireTime, -1L))) {
					if (isNonPositive(compareStamps(this.expireTime - System.currentTimeMillis(), 0L))) {
						// After removal frameIndex stays equal to the length, so render's bounds
						// check skips any further draw of this instance.
						EffectBase.runningEffects.removeElement(this);
					}
					else {
						this.frameIndex = EffectInstance.constants[0];
					}
				}
				else if (isZero(this.loop ? 1 : 0)) {
					this.remaining -= EffectInstance.constants[1];
					if (isNonPositive(this.remaining)) {
						EffectBase.runningEffects.removeElement(this);
					}
					else {
						this.frameIndex = EffectInstance.constants[0];
					}
				}
				else {
					this.frameIndex = EffectInstance.constants[0];
				}
			}
			this.entry.lastUseTime = System.currentTimeMillis();
		}
		catch (Exception ex) {
			System.out.println(new StringBuffer().append("Err update effauto:").append(ex.toString()).toString());
		}
	}
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	private static boolean isValidIndex(final int index, final int length) {
		return index >= 0 && index < length;
	}
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	private static boolean isNegative(final int n) {
		return n < 0;
	}
	private static int compareTime(final long n, final long n2) {
		return  n < n2 ? -1 : ((n == n2) ? 0 : 1);
	}
	private static boolean isNonPositive(final int n) {
		return n <= 0;
	}
	private static int compareStamps(final long n, final long n2) {
		return  n < n2 ? -1 : ((n == n2) ? 0 : 1);
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	private static boolean isLess(final int a, final int b) {
		return a < b;
	}
	private static boolean isZero(final int n) {
		return n == 0;
	}
	private static boolean isPositive(final int n) {
		return n > 0;
	}
	private static boolean isAtLeast(final int a, final int b) {
		return a >= b;
	}
	private static int compareDurations(final long n, final long n2) {
		return  n < n2 ? -1 : ((n == n2) ? 0 : 1);
	}
	private static boolean isNotEqual(final int a, final int b) {
		return a != b;
	}
	private static void initConstants() {
		constants = new int[6];
		constants[0] = 0;
		constants[1] = " ".length();
		constants[2] = 1000;
		constants[3] = 20;
		constants[4] = "  ".length();
		constants[5] = 24;
	}
	static {
		initConstants();
		// 20 slots, so valid effect ids run from 0 to 19.
		effectData = new EffectData[EffectInstance.constants[3]];
		entryCache = new Hashtable();
		dataCache = new Hashtable();
	}
	/**
	 * A positive value draws parts unflipped; zero or a negative value mirrors them.
	 */
	private int direction;
	private int screenX;
	private int screenY;
	private boolean loop;
	private byte remaining;
	/**
	 * -1 marks an untimed effect; spawn always sets this field.
	 */
	private long expireTime;
	private short effectId;
	private int frameIndex;
	private CachedImage entry;
	private static EffectData[] effectData;
	private static Hashtable entryCache;
	private static Hashtable dataCache;
	private static int[] constants;
	
	/**
	 * spawn overwrites both defaults, so these values matter only for instances built another way.
	 */
	public EffectInstance() {
		this.remaining = (byte)EffectInstance.constants[0];
		this.expireTime = 0L;
	}
}
