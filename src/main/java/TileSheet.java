import javax.microedition.lcdui.Image;

/**
 * Splits one image into equal tiles stacked top to bottom and draws a single tile by index. The
 * constructor works out how many whole tiles fit the image height and records each tile's y.
 * drawTile copies that region through ScaledGraphics, using the caller's transform and anchor.
 */
public final class TileSheet
{
    /**
     * constants[0] serves as the source x of every tile and as the loop start in the constructor.
     */
    private static int[] initConstants()
    {
        final int[] table;
        (table = new int[1])[0] =
                ((0x3d ^ 0x71) & ~(0xea ^ 0xa6));
        return table;
    }

    private Image image;

    private int tileWidth;

    private int tileHeight;

    /**
     * Source y of each tile: tileY[i] is i * tileHeight.
     */
    private int[] tileY;

    private int sheetHeight;

    private int tileCount;

    private static int[] constants;
    static
    {
        constants = initConstants();
    }

    private static boolean isNonNegative(final int i)
    {
        return i >= 0;
    }

    private static boolean isLess(final int left, final int right)
    {
        return left < right;
    }

    /**
     * An index below zero, or at or past tileCount, draws nothing instead of throwing.
     */
    public final void drawTile(final int index, final int x, final int y, final int transform, final int anchor, final ScaledGraphics g)
    {
        if (isNonNegative(index) && isLess(index, tileCount))
        {
            g.drawRegion(image, constants[0], tileY[index], tileWidth, tileHeight, transform, x, y, anchor);
        }
    }

    public TileSheet(final Image img, final int w, final int h)
    {
        tileWidth = w;
        tileHeight = h;
        sheetHeight = img.getHeight();
        // Integer division drops leftover rows. A 100 pixel tall image with 16 pixel tiles gives 6
        // tiles at y = 16 * i, and its last 4 rows are never drawn. A tileHeight of zero throws
        // ArithmeticException here.
        tileCount = sheetHeight / tileHeight;
        tileY = new int[tileCount];
        // Tiles are stacked vertically in the image
        for (int i = constants[0]; isLess(i, tileCount); ++i)
        {
            tileY[i] = i * tileHeight;
        }
        image = img;
    }
}
