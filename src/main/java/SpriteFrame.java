public final class SpriteFrame {

    private static int[] constants;

    private String cachedName;
    public int optionValue;
    public Sprite2 optionKind;

    static {
        initConstants();
    }

    /**
     * The name is built once and cached, so later changes to optionValue or optionKind are not reflected.
     */
    public final String getName() {
        if (isNull(cachedName)) {
            // Value types 62, 64 and 70 print optionValue as seconds, so 1500 becomes "1.5". All other
            // types print the raw integer.
            if (isNotEqual(optionKind.valueType, constants[0]) && isNotEqual(optionKind.valueType, constants[1]) && isNotEqual(optionKind.valueType, constants[2])) {
                cachedName = StringUtil.replace(optionKind.format, "#", String.valueOf(optionValue));
            } else {
                // these value types are stored in thousandths
                float seconds = optionValue / 1000.0F;
                cachedName = StringUtil.replace(optionKind.format, "#", String.valueOf(seconds));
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
