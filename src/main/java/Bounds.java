/**
 * Mutable rectangle with public fields; sizes are not checked.
 */
public final class Bounds
{
    public int x;
    public int y;
    public int width;
    public int height;
}
