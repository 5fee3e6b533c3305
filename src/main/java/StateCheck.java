public final class StateCheck
{
    public int depth;
    public int pointX;
    public int pointY;
    public byte flag;
    public int width;
    public static SkillEffect matchedEntry;
    private static int[] constants;
    
    /**
     * Ready only while pointX lies in the horizontal view span and pointY lies in the vertical
     * span extended downward by constants[1]. Edge values count as inside. Every rejection returns
     * the same constants[0] test.
     */
    public final boolean isReady() {
        if (lessThan(this.pointX, World.originX)) {
            return constants[0] != 0;
        }
        if (greaterThan(this.pointX, World.originX + World.viewWidth)) {
            return constants[0] != 0;
        }
        if (lessThan(this.pointY, World.originY)) {
            return constants[0] != 0;
        }
        if (greaterThan(this.pointY, World.originY + World.viewHeight + constants[1])) {
            return constants[0] != 0;
        }
        // matchedEntry is static and may never have been set, hence the null test before reading
        // mobState.
        if (isNotNull(StateCheck.matchedEntry) && !notEqual(StateCheck.matchedEntry.mobState, constants[2])) {
            return constants[0] != 0;
        }
        return constants[3] != 0;
    }
    
    public StateCheck(final int pointX, final int pointY) {
        this.width = constants[0];
        this.flag = (byte)constants[0];
        this.pointX = pointX;
        this.pointY = pointY;
        // Keeps the last entity whose templateId equals constants[4]. When none match, matchedEntry
        // keeps whatever an earlier instance stored, since all instances share it.
        for (int i = constants[0]; lessThan(i, World.monsters.size()); ++i) {
            final SkillEffect monster = (SkillEffect)World.monsters.elementAt(i);
            if (equal(monster.templateId, constants[4])) {
                StateCheck.matchedEntry = monster;
            }
        }
    }
    
    private static void initConstants() {
        (StateCheck.constants = new int[5])[0] = (11 + 109 - 114 + 144 ^ 60 + 89 - 107 + 139) & (117 + 4 - -35 + 11 ^ 131 + 5 - 126 + 122 ^ -" ".length());
        StateCheck.constants[1] = (0xE3 ^ 0x8D ^ (0x2E ^ 0x5E));
        StateCheck.constants[2] = (0xA5 ^ 0xAD);
        StateCheck.constants[3] = " ".length();
        StateCheck.constants[4] = 11 + 148 - 137 + 180;
    }
    
    static {
        initConstants();
    }
    
    private static boolean greaterThan(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean equal(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean notEqual(final int n, final int n2) {
        return n != n2;
    }
    
    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }
}
