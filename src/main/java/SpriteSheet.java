public final class SpriteSheet
{
    /**
     * height, width and frameCount index World.slotTables, one per drawn layer.
     */
    public int height;
    public int width;
    public String name;
    public int frameCount;
    public String[][] tiles;
    public int kind;
}
