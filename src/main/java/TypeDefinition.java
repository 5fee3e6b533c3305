/**
 * Plain data holder. Nothing checks level, iconId or size ranges.
 */
public final class TypeDefinition {
    public String[] names;
    public String description;
    public byte type;
    public AnimatedUnit[] animations;
    public int level;
    public int iconId;
    public int size;
    /** The skill's id, and the effect (buff) it puts on its target. */
    public short skillTemplateId;
    public short effectId;
}
