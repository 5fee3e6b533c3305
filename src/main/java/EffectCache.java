import javax.microedition.lcdui.Image;

/**
 * Static caches of effect entries keyed by the decimal string of the effect number.
 */
public final class EffectCache
{
    private static int[] zerojava_initEffectConstants()
    {
        final int[] generatedConstants;
        (generatedConstants = new int[1])[0] =
                ((0x8e ^ 0x97) & ~(0x6a ^ 0x73));
        return generatedConstants;
    }

    public static SyncHashtable effectCache = new SyncHashtable();

    public static SyncHashtable dataBlocks = new SyncHashtable();

    private static int[] regenConsts;
    static
    {
        regenConsts = zerojava_initEffectConstants();
    }

    private static boolean zerojava_notNull(final Object o)
    {
        return o != null;
    }

    private static boolean zerojava_nonNegative(final int value)
    {
        return value >= 0;
    }

    private static boolean zerojava_null(final Object o)
    {
        return o == null;
    }

    private static int zerojava_toInt(final long left, final long right)
    {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    private static boolean zerojava_positive(final int value)
    {
        return value > 0;
    }

    /**
     * Stores the image for effect n, creating the entry if absent. An empty array stores the
     * current second as lastRequestTime instead, which delays the next fallback in getEffect. Any
     * exception, such as a null array or undecodable data, is swallowed.
     */
    public static void loadEffect(final short n, final byte[] array)
    {
        try
        {
            CachedImage zerojava_effectEntry;
            // String.valueOf on a short widens it to int, so getEffect and loadEffect build the
            // same key.
            if (zerojava_null(zerojava_effectEntry = (CachedImage) EffectCache.effectCache.get(String.valueOf((int)n))))
            {
                zerojava_effectEntry = new CachedImage();
            }
            EffectCache.effectCache.put(String.valueOf((int)n), zerojava_effectEntry);
            if (zerojava_positive(array.length))
            {
                zerojava_effectEntry.image = Image.createImage(array, EffectCache.regenConsts[0], array.length);
            }
            else
            {
                zerojava_effectEntry.lastRequestTime = (int) (System.currentTimeMillis() / 1000);
            }
            System.currentTimeMillis();
        }
        catch (Exception ex) { }
    }

    /**
     * Returns the entry for n, whose img may still be null; returns null only when an exception
     * escapes.
     */
    public static CachedImage getEffect(final short n)
    {
        try
        {
            CachedImage zerojava_effectEntry;
            if (!zerojava_notNull(zerojava_effectEntry = (CachedImage)EffectCache.effectCache.get(String.valueOf(n))) ||
                (zerojava_notNull(zerojava_effectEntry) && zerojava_null(zerojava_effectEntry.image)))
            {
                if (zerojava_null(zerojava_effectEntry))
                {
                    zerojava_effectEntry = new CachedImage();
                    EffectCache.effectCache.put(String.valueOf((int) n),zerojava_effectEntry);
                }
                // Fall back to bundled or remote images at most once every ten seconds
                if (zerojava_null(zerojava_effectEntry.image =
                    Decoder.decode(Preferences.read("effect " + (int) n))) && zerojava_positive(zerojava_toInt((System.currentTimeMillis() / 1000 - zerojava_effectEntry.lastRequestTime),10)))
                {
                    zerojava_effectEntry.lastRequestTime = (int) (System.currentTimeMillis() / 1000);
                    // Negative effect numbers skip the bundled resource and can only arrive
                    // through a network request.
                    if (zerojava_nonNegative(n))
                    {
                        zerojava_effectEntry.image =
                                (GameMIDlet.loadImage("/eff_auto/" + (int) n + ".png"));
                    }
                    if (zerojava_null(zerojava_effectEntry.image) && AppConfig.getInstance().running)
                    {
                        Controller2.getInstance().requestEffect(n);
                        zerojava_effectEntry.lastRequestTime = (int) (System.currentTimeMillis() / 1000);
                    }
                }
            }
            return zerojava_effectEntry;
        }
        catch (Exception ex2)
        {
            return null;
        }
    }
}
