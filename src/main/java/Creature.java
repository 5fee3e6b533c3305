/**
 * Sparkles of a skill (effect kind 4): one that rises and homes in on a character, or a group
 * that drifts upward.
 *
 */
public final class Creature {
    /**
     * Modes: 1 homes in on a target, 2 moves a group of points upward.
     */
    private int stage, mode, phase, x, y, centerX, centerY;

    /**
     * Only the homing constructor sets this. update in mode constants[2] reads its posX, posY and
     * figureHeight on every tick, and a null target ends the creature on its first update.
     */
    private Char target;

    /**
     * Used only by the group mode. All three arrays have length constants[4], and index i is one
     * point: its x, its y and the sign of its horizontal step.
     */
    private int[] pointsX, pointsY, dirs;
    private static int[] constants;

    static {
        initConstants();
    }

    /**
     * Advances one tick. When the effect ends, the method removes this object from World.sparkles
     * itself, so that list can shrink during a call.
     */
    public final void update() {
        if (isEqual(mode, constants[2])) {
            if (isNull(target)) {
                World.sparkles.removeElement(this);
                return;
            }

            // Rises until y reaches centerY, jittering x by Config2.tick; phase is refilled on
            // every tick here, so the countdown only starts after the rise.
            if (isEqual(stage, constants[2])) {
                if (isGreater(y, centerY)) {
                    y -= constants[3];
                    // Config2.tick % constants[9] is 0, 1 or 2 (constants[9] is 3), so x moves by
                    // 1 minus that: a step of 1, 0 or -1.
                    x += constants[2] - Config2.tick % constants[9];

                } else {
                    stage = constants[3];
                }
                phase = constants[10];

            } else {
                // phase only counts down once the rise is over. Starting from constants[10], it
                // becomes negative after constants[10] + 1 homing ticks.
                phase -= constants[2];

                // When both gaps are at least constants[11], the creature closes 1/constants[7] of
                // each gap per tick; otherwise it uses divisor constants[12]. Integer division
                // truncates toward zero, so a gap smaller than the divisor gives no step on that
                // axis.
                if (TrigMath.abs(target.posX - x) >= constants[11] && TrigMath.abs(target.posY - y) >= constants[11]) {
                    x += (target.posX - x) / constants[7];
                    y += (target.posY - y) / constants[7];

                } else {
                    x += (target.posX - x) / constants[12];
                    y += (target.posY - y) / constants[12];
                }
                // Once phase is negative, the creature sits on the target, raised by
                // figureHeight/constants[3], until phase drops below constants[13].
                if ( phase < 0) {
                    x = target.posX;
                    y = target.posY - target.figureHeight / constants[3];

                    if ( phase < constants[13]) {
                        World.sparkles.removeElement(this);
                        return;
                    }
                } else if (TrigMath.abs(target.posX - x) < constants[7] && TrigMath.abs(target.posY - y) < constants[7]) {
                    World.sparkles.removeElement(this);
                    return;
                }
            }
        } else if (isEqual(mode, constants[3])) {
            // Each point moves on its own. The removal below runs as soon as any one point's y
            // drops below 0, and the loop still moves the remaining points for this tick.
            for ( int i = constants[6]; i < pointsX.length; i++) {
                // Rise per tick follows Config2.tick, so point speed varies from frame to frame.
                pointsY[i] -= Config2.tick % constants[4];

                // dirs holds constants[2] or constants[8], that is 1 or -1. A value of -1 steps
                // left; any other value steps right.
                if (isEqual(dirs[i], constants[8])) {
                    pointsX[i] -= constants[2];

                } else {
                    pointsX[i] += constants[2];
                }
                // The direction flips when x is at or left of centerX - constants[1], or at or
                // right of centerX + constants[1]. The flip comes after the step, so a point may
                // sit one step past an edge before it turns back.
                if ( !isGreater(pointsX[i], centerX - constants[1]) || pointsX[i] >= centerX + constants[1]) {
                    dirs[i] =  -dirs[i];
                }
                if ( pointsY[i] < 0) {
                    World.sparkles.removeElement(this);
                }
            }
        }
    }

    private static boolean isNull(final Object val) {
        return val == null;
    }

    private static boolean isEqual(final int val, final int ref) {
        return val == ref;
    }

    private static boolean isGreater(final int val, final int ref) {
        return val > ref;
    }

    public Creature(final int x, final int y, final Char target) {
        this.x = x;
        this.y = y;
        centerX = x;
        // The rise goal is TrigMath.randomInt(constants[0]) plus constants[1] above the start y.
        // centerX is stored here, but only the group mode reads it.
        centerY = y - (TrigMath.randomInt(constants[0]) + constants[1]);
        stage = constants[2];
        mode = constants[2];
        this.target = target;
    }

    public Creature(final int x, final int y) {
        stage = constants[2];
        mode = constants[3];
        centerX = x;
        centerY = y;
        pointsX = new int[constants[4]];
        pointsY = new int[constants[4]];
        dirs = new int[constants[4]];
        phase = constants[5];

        for (int i = constants[6]; i < pointsX.length; i++) {
            // Each point starts at a random x inside the same band whose edges reverse it in
            // update, and constants[7] above y.
            pointsX[i] = TrigMath.randomRange(x - constants[1], x + constants[1]);
            pointsY[i] = y - constants[7];
            // constants[3] is 2, so even indices start right (constants[2]) and odd ones start
            // left (constants[8]): points 0, 2, 4 go right and 1, 3, 5 go left.
            dirs[i] = i % constants[3] == 0 ? constants[2] : constants[8];
        }
    }

    /**
     * Called from the static initializer, so the table is filled before any constructor, update or
     * render indexes it.
     */
    private static void initConstants() {
        constants = new int[16];
        constants[0] = 0x52 ^ 0x7a;
        constants[1] = 13 + 47 - 21 + 113 ^ 16 + 136 - 54 + 42;
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = 0x55 ^ 5 ^ (0x75 ^ 0x20);
        constants[5] = ~0x76c0 & 0x77ec;
        constants[6] = (0xfe ^ 0xc0) & ~(0xfc ^ 0xc2);
        constants[7] = 0x97 ^ 0x9d;
        constants[8] = -" ".length();
        constants[9] = "   ".length();
        constants[10] = 0x5f ^ 0x3b;
        constants[11] = 0x58 ^ 0x6a;
        constants[12] = 21 + 85 - 46 + 126 ^ 156 + 104 - 89 + 19;
        constants[13] = -(0x11 ^ 0x5e ^ (0xc5 ^ 0x8f));
        constants[14] = ~0x2020 & 0x25b9;
        constants[15] = -(~0x1dc1 & 0x1fc3) & (~0x6844 & 0x6fdf);
    }

    /**
     * Both modes switch between sprites constants[14] and constants[15] by Config2.tick, so all
     * creatures flicker in step.
     */
    public final void render(final ScaledGraphics graphics) {
        if (isEqual(mode, constants[2])) {
            if (isGreater(Config2.tick % constants[4], constants[3])) {
                Draw.drawIcon(graphics, constants[14], x, y, constants[6], constants[9]);

            } else {
                Draw.drawIcon(graphics, constants[15], x, y, constants[6], constants[9]);
            }
        } else {
            for (int i = constants[6]; i < pointsX.length; i++) {
                if (isGreater(Config2.tick % constants[4], constants[3])) {
                    Draw.drawIcon(graphics, constants[14], pointsX[i], pointsY[i], constants[6], constants[9]);

                } else {
                    Draw.drawIcon(graphics, constants[15], pointsX[i], pointsY[i], constants[6], constants[9]);
                }
            }
        }
    }
}
