/**
 * Mutable holder for a position plus size, depth and weight; constructors set only x and y, and
 * every other field starts at 0.
 */
public final class Point {
    public int x;

    public int y;

    public int width;

    public int height;

    public int depth;

    public int weight = 0;

    public Point(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    public Point() {
        this.x = 0;
        this.y = 0;
    }
}
