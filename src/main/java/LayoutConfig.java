/**
 * Holds one shared set of layout numbers: the static block fills the constants table and then
 * builds the instance that getInstance returns, and the constructor copies each table entry into a
 * public field.
 */
public final class LayoutConfig {
    public int itemWidth;
    public int itemHeight;
    public int padding;
    public int fontSize;
    public int anchor;
    public int columns;
    public int rows;
    public int maxItems;
    public int spacing;
    private static LayoutConfig instance;
    private static int[] constants;

    static {
        initConstants();
        // This must follow initConstants because the constructor reads constants, which would
        // still be null here otherwise.
        instance = new LayoutConfig();
    }

    public static LayoutConfig getInstance() {
        return instance;
    }

    /**
     * Every new instance starts with the same values, for example itemWidth 13 and spacing 15.
     */
    public LayoutConfig() {
        anchor = constants[0];
        itemWidth = constants[1];
        itemHeight = constants[2];
        padding = constants[3];
        fontSize = constants[4];
        columns = constants[5];
        rows = constants[6];
        maxItems = constants[7];
        spacing = constants[8];
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 0;
        constants[1] = 13;
        constants[2] = 6;
        constants[3] = 4;
        constants[4] = 11;
        constants[5] = 2;
        constants[6] = 7;
        constants[7] = 8;
        constants[8] = 15;
    }
}
