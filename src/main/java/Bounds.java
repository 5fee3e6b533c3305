/**
 * Mutable rectangle holding a position and a size in public fields, set directly or through the
 * constructor.
 */
public final class Bounds
{
    public int x;
    public int y;
    public int width;
    public int height;

    public Bounds() {
    }

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
