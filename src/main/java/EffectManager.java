/**
 * Spawns animation effects into the shared EffectBase.runningEffects list, then advances and draws
 * each one per frame. An effect either follows a Char target or stays at a fixed origin. It ends
 * either at an absolute expiry time or after a number of full passes through its animation frames.
 * update steps the frame and removes finished effects, and render draws the current frame,
 * mirroring its horizontal offset through stride.
 */
public final class EffectManager extends EffectBase {

    private static int[] constants;

    /**
     * Remaining full passes through the animation; it only counts down for effects without an
     * expiry time.
     */
    private short life;
    /**
     * Multiplier on each frame's horizontal offset, 1 by default; any other value also switches
     * the draw flags in render.
     */
    private int stride;
    /**
     * Absolute deadline in milliseconds; 0 marks an effect that ends by pass count instead.
     */
    private long expiryTime;
    private int originX;
    private int originY;
    /**
     * When set, render copies its position into the origin before drawing.
     */
    private Char target;
    private Animation type;
    private int frame;

    static {
        initConstants();
    }

    public static void addEffect(int index, int x, int y, int life) {
        EffectManager effect = new EffectManager();
        effect.type = World.animations[index];
        effect.originX = x;
        effect.originY = y;
        effect.life = (short) life;
        EffectBase.runningEffects.addElement(effect);
    }

    public static void addDirectedEffect(int index, int x, int y, int life, byte kind) {
        EffectManager effect = new EffectManager();
        effect.type = World.animations[index];
        effect.originX = x;
        effect.originY = y;
        effect.life = (short) life;
        effect.stride = kind;
        EffectBase.runningEffects.addElement(effect);
    }

    public static void addEffectOn(int index, Char target, int life) {
        EffectManager effect = new EffectManager();
        effect.type = World.animations[index];
        effect.target = target;
        effect.life = (short) life;
        EffectBase.runningEffects.addElement(effect);
    }

    public static void spawnTimed(int index, Char target, int duration) {
        EffectManager effect = new EffectManager();
        effect.type = World.animations[index];
        effect.target = target;
        // duration is in seconds, so 3 gives an expiry 3000 ms from now.
        effect.expiryTime = System.currentTimeMillis() + duration * constants[2];
        EffectBase.runningEffects.addElement(effect);
    }

    public EffectManager() {
        stride = constants[0];
        life = (short) constants[1];
        expiryTime = 0L;
    }

    public final void update() {
        // Timed branch: frames loop freely, and the effect is dropped once the clock passes
        // expiryTime.
        if (isNonZero(compareLong(expiryTime, 0L))) {
            frame += constants[0];
            if (isAtLeast(frame, type.frames.length)) {
                frame = constants[1];
            }
            if (isPositive(compareLong(System.currentTimeMillis() - expiryTime, 0L))) {
                // Ending an effect whose animation id is 120 also clears the global special-effect
                // flag, on either branch.
                if (isEqual(type.id, constants[5])) {
                    Config2.specialEffectPlaying = constants[1] != 0;
                }
                EffectBase.runningEffects.removeElement(this);
            }
        } else {
            // Counted branch: with life 2 and four frames, frames 0 to 3 play twice, and the
            // effect is removed when frame reaches 4 the second time.
            frame += constants[0];
            if (isAtLeast(frame, type.frames.length)) {
                life -= constants[0];
                if (isNotPositive(life)) {
                    if (isEqual(type.id, constants[5])) {
                        Config2.specialEffectPlaying = constants[1] != 0;
                    }
                    EffectBase.runningEffects.removeElement(this);
                } else {
                    frame = constants[1];
                }
            }
        }
        // periodically drop effects whose target is no longer listed in the world
        if (isZero(Config2.tick % constants[6]) && isNotNull(target) && isNotSame(target, Char.getInstance()) && isZero(World.actors.contains(target) ? 1 : 0)) {
            // The check runs only on ticks divisible by 11, and the player's own Char is exempt
            // from it.
            EffectBase.runningEffects.removeElement(this);
        }
    }

    public final void render(ScaledGraphics g) {
        if (isNotNull(target)) {
            originX = target.posX;
            originY = target.posY;
        }
        int x = originX + type.frames[frame].offsetX * stride;
        int y = originY + type.frames[frame].offsetY;
        if (isNonZero(Config2.isOnScreen(x, y) ? 1 : 0)) {
            int iconId = type.frames[frame].imageId;
            int flags;
            // The default stride of 1 draws with flags 0; any other stride draws with flags 2.
            if (isEqual(stride, constants[0])) {
                flags = constants[1];
            } else {
                flags = constants[3];
            }
            Draw.drawIcon(g, iconId, x, y, flags, constants[4]);
        }
    }

    private static boolean isNonZero(int i) { return i != 0; }

    private static boolean isZero(int i) { return i==0; }

    private static boolean isPositive(int i) { return i >0; }

    private static boolean isNotPositive(int i) { return i <=0; }

    private static int compareLong(long a, long b) { return a<b?-1:a==b?0:1; }

    private static boolean isNotSame(Object x, Object y) { return x != y; }

    private static boolean isEqual(int i, int i2) { return i == i2; }

    private static boolean isAtLeast(int i, int i2) { return i >= i2; }

    private static boolean isNotNull(Object o) { return o != null; }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 1000;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 120;
        constants[6] = 11;
    }

}
