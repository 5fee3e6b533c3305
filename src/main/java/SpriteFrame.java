public final class SpriteFrame {

    private static int[] constants;

    private String cachedName;
    public int time;
    public Sprite2 sprite;

    static {
        initConstants();
    }

    /**
     * The name is built once and cached, so later changes to time or sprite are not reflected.
     */
    public final String getName() {
        if (isNull(cachedName)) {
            // Value types 62, 64 and 70 print time as seconds, so 1500 becomes "1.5". All other
            // types print the raw integer.
            if (isNotEqual(sprite.valueType, constants[0]) && isNotEqual(sprite.valueType, constants[1]) && isNotEqual(sprite.valueType, constants[2])) {
                cachedName = StringUtil.replace(sprite.format, "#", String.valueOf(time));
            } else {
                // these value types are stored in thousandths
                float seconds = time / 1000.0F;
                cachedName = StringUtil.replace(sprite.format, "#", String.valueOf(seconds));
            }
        }
        return cachedName;
    }

    private static boolean isNull(Object o) { return o == null; }

    private static boolean isNotEqual(int i, int i2) { return i != i2; }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 62;
        constants[1] = 64;
        constants[2] = 70;
    }

}
