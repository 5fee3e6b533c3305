/**
 * Plain holder of sprite arrays with public, unchecked fields.
 */
public final class SpriteData {

    public byte[] b_pixels;

    public byte[] b_palette;

    public short[] offs;

    public short[] szs;

    public byte[] alpha;

}
