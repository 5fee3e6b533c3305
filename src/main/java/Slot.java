/**
 * Holds a class id and a limit, with current starting equal to the limit, step starting at 3 (1
 * XOR 2) and enabled starting false.
 */
public final class Slot {
    public int classId;
    public int current;
    public int limit;
    public int step = " ".length() ^ "  ".length();
    public boolean enabled;

    public Slot(int classId, int limit) {
        this.classId = classId;
        this.limit = limit;
        this.current = limit;
        this.enabled = false;
    }
}
