/*
 * Wraps an LCDUI Graphics and multiplies coordinates and sizes by the shared static scale before
 * delegating, so callers draw in logical units. The getters go the other way, dividing device
 * values by scale with integer division. scale is shared by all instances and both static helpers,
 * so changing it affects every later call. graphics must be set, through the one-argument
 * constructor or the public field, before any drawing call.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
    static {
        initConstants();
    }
    static private int[] constants;

    /**
     * Holds the full-ellipse angles 0 and 360 for drawArc and the starting scale 1.
     */
    static private void initConstants() {
        constants = new int[3];
        constants[ 0] = 0;
        constants[ 1] = 360;
        constants[ 2] = 1;
    }

    public Graphics graphics;
    /**
     * Declared after the static block that fills constants, so the table is already set when this
     * initializer reads it. Placed above that block, it would throw at class load.
     */
    public static int scale = constants[2];

    public ScaledGraphics() {
    }

    public ScaledGraphics(Graphics g) {
        graphics = g;
    }

    /**
     * Colour passes through unscaled.
     */
    public final void setColor(int rgb) {
        graphics.setColor(rgb);
    }

    /**
     * Always draws a full ellipse, from angle 0 through 360. With scale 2, (5,5,10,10) becomes
     * (10,10,20,20).
     */
    public final void drawArc(int x, int y, int width, int height) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        graphics.drawArc(x, y, width, height, constants[0], constants[1]);
    }

    /**
     * The source rectangle is scaled as well as the destination, so the image must already be
     * stored at the scaled size. Transform and anchor pass through unchanged.
     */
    public final void drawRegion(Image image, int x_src, int y_src,
                           int width, int height, int transform,
                           int x_dest, int y_dest, int anchor) {
        x_dest *= scale;
        y_dest *= scale;
        x_src *= scale;
        y_src *= scale;
        width *= scale;
        height *= scale;
        graphics.drawRegion(image, x_src, y_src, width, height, transform,
                            x_dest, y_dest, anchor);
    }

    public final void fillRoundRect(
            int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        arcWidth *= scale;
        arcHeight *= scale;
        graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    /**
     * With scale 3, (2,1,4,4) fills device rectangle (6,3,12,12).
     */
    public final void fillRect(int x, int y, int width, int height) {
        x *= scale;
    y *= scale;
    width *= scale;
    height *= scale;
    graphics.fillRect(x, y, width, height);
}

    public final void drawRect(int x, int y, int width, int height) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        graphics.drawRect(x, y, width, height);
    }

    /**
     * Only the position is scaled; the image is drawn at its own pixel size.
     */
    public final void drawImage(Image img, int x, int y, int anchor) {
        x *= scale;
        y *= scale;
        graphics.drawImage(img, x, y, anchor);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        x1 *= scale;
        y1 *= scale;
        x2 *= scale;
        y2 *= scale;
        graphics.drawLine(x1, y1, x2, y2);
    }

    public final void drawRoundRect(
            int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        arcWidth *= scale;
        arcHeight *= scale;
        graphics.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    /**
     * Graphics translation accumulates, so repeated calls add scaled offsets.
     */
    public final void translate(int x, int y) {
        x *= scale;
        y *= scale;
        graphics.translate(x, y);
    }

    public final void setClip(int x, int y, int width, int height) {
        x *= scale;
        y *= scale;
        width *= scale;
        height *= scale;
        graphics.setClip(x, y, width, height);
    }

    /**
     * Integer division drops remainders: a translation of 7 at scale 2 reports 3. A scale of 0
     * throws ArithmeticException here and in the image helpers.
     */
    public final int getOriginX() {
        return graphics.getTranslateX() / scale;
    }

    public final int getOriginY() {
        return graphics.getTranslateY() / scale;
    }

    /**
     * Converts the pixel size to logical units; an image stored at the scaled size reports its
     * unscaled width.
     */
    static public int getImageWidth(Image image) {
        return image.getWidth() / scale;
    }

    static public int getImageHeight(Image image) {
        return image.getHeight() / scale;
    }
}
