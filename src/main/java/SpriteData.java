/**
 * Plain holder of sprite arrays with public, unchecked fields.
 */
public final class SpriteData {

    public byte[] pixels;

    public byte[] palette;

    public short[] frameOffsets;

    public short[] frameSizes;

    public byte[] alphaMask;

}
