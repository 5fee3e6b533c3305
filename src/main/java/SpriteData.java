/**
 * Plain holder of five public arrays about parts: sprites, flips, x, y and layers.
 */
public final class SpriteData {

    public byte[] partSprites;

    public byte[] partFlips;

    public short[] partY;

    public short[] partX;

    public byte[] partLayers;

}
