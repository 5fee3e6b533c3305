/**
 * Plain data holder. Nothing checks level, cost or size ranges.
 */
public final class TypeDefinition {
    public String[] names;
    public String description;
    public byte kind;
    public AnimatedUnit[] animations;
    public int level;
    public int cost;
    public int size;
}
