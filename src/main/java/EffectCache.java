import javax.microedition.lcdui.Image;

/**
 * Caches effect images in a shared static table keyed by the decimal string of the effect number.
 * loadEffect stores images decoded from incoming bytes. getEffect returns an entry and fills a
 * missing image from several sources in turn: first a copy kept in Preferences, then a bundled
 * resource, then a request through Controller2. The last two sources are spaced out by the entry's
 * lastRequestTime, counted in seconds. Both methods swallow exceptions, and getEffect then returns
 * null.
 */
public final class EffectCache
{
    /**
     * constants[0] is used only as the start offset into the byte array given to
     * Image.createImage.
     */
    private static int[] initConstants()
    {
        final int[] values;
        (values = new int[1])[0] =
                ((0x8e ^ 0x97) & ~(0x6a ^ 0x73));
        return values;
    }

    /**
     * Maps String.valueOf(effect number) to its CachedImage, so effect 5 is stored under "5". No
     * code here removes entries.
     */
    public static SyncHashtable effectCache = new SyncHashtable();

    public static SyncHashtable dataBlocks = new SyncHashtable();

    private static int[] constants;
    static
    {
        constants = initConstants();
    }

    private static boolean isNotNull(final Object o)
    {
        return o != null;
    }

    private static boolean isNonNegative(final int value)
    {
        return value >= 0;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    /**
     * Returns -1, 0 or 1. getEffect treats 1 as more than ten seconds having passed.
     */
    private static int compareLong(final long left, final long right)
    {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    private static boolean isPositive(final int value)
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
            CachedImage entry;
            if (isNull(entry = (CachedImage) EffectCache.effectCache.get(String.valueOf(n))))
            {
                entry = new CachedImage();
            }
            // The entry is put into the table before the array is read, so a null array that
            // throws below still leaves an entry behind.
            EffectCache.effectCache.put(String.valueOf(n), entry);
            if (isPositive(array.length))
            {
                entry.image = Image.createImage(array, EffectCache.constants[0], array.length);
            }
            else
            {
                entry.lastRequestTime = (int) (System.currentTimeMillis() / 1000);
            }
        }
        catch (Exception ex) { }
    }

    /**
     * Returns the entry for effect n, which may still have no image, or null if anything throws.
     * While the image is missing, the Preferences copy is decoded again on every call. Only the
     * bundled and Controller2 lookups wait for the throttle.
     */
    public static CachedImage getEffect(final short n)
    {
        try
        {
            CachedImage entry;
            // True when there is no entry yet or the entry has no image; a loaded image skips
            // every lookup.
            if (!isNotNull(entry = (CachedImage)EffectCache.effectCache.get(String.valueOf(n))) ||
                (isNotNull(entry) && isNull(entry.image)))
            {
                if (isNull(entry))
                {
                    entry = new CachedImage();
                    EffectCache.effectCache.put(String.valueOf(n),entry);
                }
                // Fall back to bundled or remote images at most once every ten seconds
                if (isNull(entry.image =
                    Decoder.decode(Preferences.read("effect " + n))) && isPositive(compareLong((System.currentTimeMillis() / 1000 - entry.lastRequestTime),10)))
                {
                    // The time is stamped before the lookups, so a failed bundled load also waits.
                    // Example: with lastRequestTime 100 and the clock at 111, the difference is
                    // 11, compareLong returns 1 and the lookups run. At 110 the difference is 10,
                    // compareLong returns 0, and only the Preferences copy is tried.
                    entry.lastRequestTime = (int) (System.currentTimeMillis() / 1000);
                    // Negative effect numbers have no bundled file and go straight to the
                    // Controller2 request.
                    if (isNonNegative(n))
                    {
                        entry.image =
                                GameMIDlet.loadImage("/eff_auto/" + n + ".png");
                    }
                    // A request is sent only while AppConfig reports running. The time is stamped
                    // again afterwards, so the next wait counts from the request.
                    if (isNull(entry.image) && AppConfig.getInstance().running)
                    {
                        Controller2.getInstance().requestEffect(n);
                        entry.lastRequestTime = (int) (System.currentTimeMillis() / 1000);
                    }
                }
            }
            // The entry is returned even when every source failed; callers must check its image
            // for null.
            return entry;
        }
        catch (Exception ex2)
        {
            return null;
        }
    }
}
