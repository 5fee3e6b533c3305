/**
 * Represents a skill-like unit whose icon is drawn with a cooldown overlay, and whose size can be
 * overridden globally through Config. A cooldown runs from startTime for duration milliseconds.
 * Both draw and isCoolingDown compare the current clock against that window, so callers must set
 * both fields to start one. While the cooldown runs, draw paints a dark square over the icon that
 * shrinks as time passes, and it clears the flashing flag once the cooldown ends.
 */
public final class AnimatedUnit {
    private static int[] constants;

    public TypeDefinition definition;
    /** How many targets one use of the skill hits. */
    public int maxTargets = 1;
    public int level;
    public int hitPoints;
    public int depth;
    public int height;
    public int width;
    public int baseY;
    public SpriteFrame[] frames;
    /**
     * Clock reading in milliseconds from System.currentTimeMillis, taken when the cooldown began.
     */
    public long startTime;
    /**
     * Cooldown length in milliseconds; draw divides by it while the cooldown is active.
     */
    public int duration;
    public short spriteId;
    public boolean flashing = constants[0] != 0;

    static {
        initConstants();
    }

    public final int getWidth() {
        if (isNonZero(Config.widthOverridden ? 1 : 0)) {
            return Config.overrideWidth;
        }
        return width;
    }

    public final int getHeight() {
        if (isNonZero(Config.heightOverridden ? 1 : 0)) {
            return Config.overrideHeight;
        }
        return height;
    }
    
    
    public final int getDepth() {
        if (isNonZero(Config.depthOverridden ? 1 : 0)) {
            return Config.overrideDepth;
        }
        return depth;
    }

    public final void draw(int x, int y, ScaledGraphics g) {
        Draw.drawIcon(g, definition.iconId, x, y, constants[0], LookupTables.keyG);
        long elapsed;
        if (isNegative(compareTimes(elapsed = System.currentTimeMillis() - startTime, duration))) {
            g.setColor(constants[1]);
            // When flashing, the square uses the lighter colour on counter values 3 to 5 of every
            // 6, which makes it blink.
            if (isNonZero(flashing ? 1 : 0) && isGreater(Config2.tick % constants[2], constants[3])) {
                g.setColor(constants[4]);
            }
            // Overlay shrink in pixels out of 18. With duration 1000 and 500 ms elapsed,
            // 500*18/1000 gives 9.
            int barHeight = (int) (elapsed * constants[6] / duration);
            // The 9 offset centres the 18-pixel square on x,y, and its top moves down by
            // barHeight, so in the example it spans y to y+9.
            g.fillRect(x - constants[5], y - constants[5] + barHeight, constants[6],
                    constants[6] - barHeight);
        } else {
            // Flashing stops once the duration has elapsed.
            flashing = constants[0] != 0;
        }
    }

    public final boolean isCoolingDown() {
        // True exactly while fewer than duration milliseconds have passed since startTime, which
        // is the same window in which draw paints the overlay.
        if (isNegative(compareLong(System.currentTimeMillis() - startTime, duration))) {
            return constants[7] != 0;
        }
        return constants[0] != 0;
    }

    private static boolean isNonZero(int i) { return i != 0; }

    private static boolean isNegative(int i) { return i < 0; }

    private static boolean isGreater(int i, int i2) { return i > i2; }

    private static int compareTimes(long a, long b) { return a<b?-1:a==b?0:1; }

    private static int compareLong(long a, long b) { return a<b?-1:a==b?0:1; }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = 0;
        constants[1] = 0x333333;
        constants[2] = 6;
        constants[3] = 2;
        constants[4] = 0x444444;
        constants[5] = 9;
        constants[6] = 18;
        constants[7] = 1;
    }

}
