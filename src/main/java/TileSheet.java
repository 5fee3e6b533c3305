import javax.microedition.lcdui.Image;

/**
 * Image of equally sized tiles addressed by index.
 */
public final class TileSheet
{
    private static int[] zerojava_initTileConstants()
    {
        final int[] generatedConstants;
        (generatedConstants = new int[1])[0] =
                ((0x3d ^ 0x71) & ~(0xea ^ 0xa6));
        return generatedConstants;
    }

    private Image image;

    private int tileWidth;

    private int tileHeight;

    private int[] tileY;

    private int sheetHeight;

    private int tileCount;

    private static int[] regenConsts;
    static
    {
        regenConsts = zerojava_initTileConstants();
    }

    private static boolean zerojava_nonNegative(final int i)
    {
        return i >= 0;
    }

    private static boolean zerojava_less(final int left, final int right)
    {
        return left < right;
    }

    public final void drawTile(final int index, final int x, final int y, final int transform, final int anchor, final ScaledGraphics g)
    {
        // Negative or too-large indices draw nothing instead of throwing.
        if (zerojava_nonNegative(index) && zerojava_less(index, tileCount))
        {
            g.drawRegion(image, regenConsts[0], tileY[index], tileWidth, tileHeight, transform, x, y, anchor);
        }
    }

    public TileSheet(final Image img, final int w, final int h)
    {
        tileWidth = w;
        tileHeight = h;
        sheetHeight = img.getHeight();
        // Integer division drops a partial tile at the bottom, e.g. height 100 with tileHeight 16
        // gives 6 tiles; a zero tileHeight throws ArithmeticException.
        tileCount = sheetHeight / tileHeight;
        tileY = new int[tileCount];
        // Tiles are stacked vertically in the image
        for (int i = regenConsts[0]; zerojava_less(i, tileCount); ++i)
        {
            // E.g. with tileHeight 16, tile 3 starts at y 48.
            tileY[i] = i * tileHeight;
        }
        image = img;
    }
}
