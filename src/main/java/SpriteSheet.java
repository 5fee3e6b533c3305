public final class SpriteSheet
{
    /**
     * headId, bodyId and legsId index World.bodyParts, one per drawn part.
     */
    public int headId;
    public int bodyId;
    public String name;
    public int legsId;
    public String[][] menus;
    public int kind;
}
