/**
 * Holds the values that ScrollPhysics.step returns each frame: position, the selected item index,
 * which starts at -1 for none; pending, which starts false; and moving, whether a drag continues.
 */
public final class StepResult {

    // ===== Instance Fields =====
    public int position = constants[0];
    public boolean pending = constants[1] != 0;
    public boolean moving;

    // ===== Constructor =====
    public StepResult() {}

    // ===== Initialization helpers =====
    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0xFFFFFFFF;
        constants[1] = 16 ^ 0x10;
    }

    // ===== Static Context Fields =====
    private static int[] constants;

    // ===== Static initializer =====
    static {
        initConstants();
    }
}
