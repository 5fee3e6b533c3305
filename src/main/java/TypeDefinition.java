/**
 * Plain data holder. Nothing checks level, cost or size ranges.
 */
public final class TypeDefinition {
    public String[] names;
    public String description;
    public byte type;
    public AnimatedUnit[] animations;
    public int level;
    public int cost;
    public int size;
    /** The skill's id, and the effect (buff) it puts on its target. */
    public short frameCount;
    public short effectId;
}
