/**
 * Touch-driven scroller for one axis, chosen by vertical: step() follows the drag, update() runs
 * the fling and eases the drawn position toward the target, and render() applies the offset.
 */
public final class ScrollPhysics {

    // ===== Static =====
    private static int[] constants;
    public static ScrollPhysics current;

    // ===== Instance: history & state =====
    private int[] history = new int[constants[0]];
    private int velH, velV;
    private int targetH, targetV;
    public int posH, posV;
    private int deltaH, deltaV;

    // Scroll limits
    private int limitH, limitV;

    // State machine / gesture state
    private int segment;
    private boolean moving;
    private boolean reverse;
    private int stage;
    private int frameCount;
    private boolean vertical = true;

    private int flingSpeed;

    public int lengthTotal;

    public int lengthOffset;

    public int originX;

    public int originY;

    public int scale;
    private int segmentCount;


    // ===== Constructor =====

    public ScrollPhysics() {}


    // ===== Public API =====

    public final void configure(int count, int scaleValue, int originXValue, int originYValue, int lengthTotalValue, int lengthOffsetValue, boolean verticalFlag, int segCount) {
        this.originX = originXValue;
        this.originY = originYValue;
        this.scale = scaleValue;
        this.lengthTotal = lengthTotalValue;
        this.lengthOffset = lengthOffsetValue;
        this.vertical = verticalFlag;
        this.segmentCount = segCount;

        // Only the chosen axis gets a new limit. Example: count 10, scale 20, lengthOffset 150
        // gives limitV 50.
        if (isNonZero(vertical ? 1 : 0)) {
            limitV = count * scaleValue - lengthOffsetValue;
        } else {
            limitH = count * scaleValue - lengthTotalValue;
        }

        // Content shorter than the viewport gives a negative limit, which becomes 0 so the scroll
        // range is never empty.
        if (isNegative(limitV)) limitV = constants[2];
        if (isNegative(limitH)) limitH = constants[2];
    }

    public final void reset() {
        // Gesture state (moving, segment, flingSpeed, frameCount) is left as it is.
        targetV = targetH = posV = posH = deltaV = deltaH = velV = velH = limitV = limitH = lengthTotal = lengthOffset = constants[2];
    }

    /**
     * Call once per frame. The press and drag part runs before the release part, so a release in
     * the same frame sees the updated history.
     */
    public final StepResult step() {
        StepResult result;
        int cursorDelta = 0;

        if (isNonZero(vertical ? 1 : 0)) {
            // Vertical scrolling
            int ox = originX;
            int oy = originY;
            int lt = lengthTotal;
            int lo = lengthOffset;

            if (isNonZero(Config2.pointerDown ? 1 : 0)) {
                if (isZero(moving ? 1 : 0) && isNonZero(Config2.isPointerIn(ox, oy, lt, lo) ? 1 : 0)) {
                    // Begin scroll gesture
                    for (int i = constants[2]; isLess(i, history.length); i++) {
                        // Every history slot is set to the press point, so the first frame's delta
                        // and fling sum start at 0.
                        history[i] = Config2.pointerY;
                    }
                    stage = Config2.pointerY;
                    moving = constants[1] != 0;
                    segment = constants[3];
                    // A press that interrupts a running fling sets reverse, so that gesture can
                    // neither select nor fling.
                    reverse = (isNonZero(flingSpeed) ? constants[1] : constants[2] & 1) != 0;
                    flingSpeed = constants[2];
                } else if (isNonZero(moving ? 1 : 0)) {
                    // Active scroll tick
                    frameCount += constants[1];

                    // Long press: held for more than 5 frames without moving from the press point.
                    // Setting stage to -1000 keeps this from firing again and makes the tap test
                    // at release fail.
                    if (isGreater(frameCount, constants[4]) && isEqual(stage, Config2.pointerY) && isZero(reverse ? 1 : 0)) {
                        stage = constants[5];
                        if (isGreater(segmentCount, constants[1])) {
                            // Row times segmentCount plus column. Example: targetV 40, pointerY
                            // 130, oy 10, scale 20 gives row 8; with segmentCount 3 and column 1
                            // that is 25.
                            segment = ((targetV + Config2.pointerY - oy) / scale) * segmentCount
                                    + ((targetH + Config2.pointerX - ox) / scale);
                        } else {
                            segment = (targetV + Config2.pointerY - oy) / scale;
                        }
                    }

                    // history[0] still holds the previous frame's cursor here, so dy must be read
                    // before the shift below.
                    int dy = Config2.pointerY - history[constants[2]];
                    // Any movement cancels a pending selection.
                    if (isNonZero(dy) && notEqual(segment, constants[3])) {
                        segment = constants[3];
                    }

                    // Shift history buffer
                    for (int i = history.length - constants[1]; isPositive(i); i--) {
                        // Newest first: history[0] is the latest cursor and history[2] is two
                        // frames older.
                        history[i] = history[i - constants[1]];
                    }
                    history[constants[2]] = Config2.pointerY;

                    // The target stays within [0, limitV], but posV may overshoot, and update()
                    // springs it back.
                    targetV -= dy;
                    if (isNegative(targetV)) {
                        targetV = constants[2];
                    } else if (isGreater(targetV, limitV)) {
                        targetV = limitV;
                    }

                    // Past either edge the drag moves the content at half speed.
                    dy = !isNonNegative(posV) || isGreater(posV, limitV)
                            ? (dy / constants[6])
                            : dy;
                    posV -= dy;
                }
            }

            int pending = constants[2];

            if (isNonZero(Config2.pointerReleased ? 1 : 0) && isNonZero(moving ? 1 : 0)) {
                int delta = Config2.pointerY - history[constants[2]];
                Config2.pointerReleased = constants[2] != 0;

                // Tap: under 20 px in the last frame and under 20 px from the press point, so
                // select at release and stop easing.
                if (isLess(TrigMath.abs(delta), constants[7]) && isLess(TrigMath.abs(Config2.pointerY - stage), constants[7]) && isZero(reverse ? 1 : 0)) {
                    flingSpeed = constants[2];
                    targetV = posV;
                    stage = constants[5];
                    if (isGreater(segmentCount, constants[1])) {
                        segment = ((targetV + Config2.pointerY - oy) / scale) * segmentCount
                                + ((targetH + Config2.pointerX - ox) / scale);
                    } else {
                        segment = (targetV + Config2.pointerY - oy) / scale;
                    }
                    // A tap while easing back from past an edge still springs back to it.
                    if (isNegative(targetV)) targetV = constants[2];
                    if (isGreater(targetV, limitV)) targetV = limitV;
                    frameCount = constants[2];
                    pending = constants[1];
                } else if (notEqual(segment, constants[3]) && isGreater(frameCount, constants[4])) {
                    // A long-press selection is reported when the finger lifts.
                    frameCount = constants[2];
                    pending = constants[1];
                } else if (isEqual(segment, constants[3]) && isZero(reverse ? 1 : 0)) {
                    // A release while overscrolled only sets the nearest edge as target.
                    if (isNegative(posV)) {
                        targetV = constants[2];
                    } else if (isGreater(posV, limitV)) {
                        targetV = limitV;
                    } else {
                        // This sums to cursor minus history[2], the travel over the last frames.
                        // The history array must keep at least 3 slots.
                        int vel = (Config2.pointerY - history[constants[2]])
                                + (history[constants[2]] - history[constants[1]])
                                + (history[constants[1]] - history[constants[6]]);

                        // A flick faster than 10 px flings at a fixed ±10, and anything slower
                        // gives no fling.
                        int speed = isGreater(vel, constants[8]) ? constants[8]
                                : isLess(vel, constants[9]) ? constants[9]
                                : constants[2];
                        // The fling runs opposite to the finger, like targetV -= dy, and is scaled
                        // by 100. Example: vel 15 gives -1000.
                        flingSpeed = -speed * constants[10];
                    }
                }
                moving = constants[2] != 0;
                frameCount = constants[2];
                Config2.pointerReleased = constants[2] != 0;
            }

            result = new StepResult();
            result.position = segment;
            // True only when a tap or long press selected a segment on this release.
            result.pending = (pending & 1) != 0;
            result.moving = moving;
            return result;

        } else {
            // Horizontal scrolling
            {
                // Same as the vertical branch but along pointerX, with segment as a plain column
                // index.
                int ox = originX;
                int oy = originY;
                int lt = lengthTotal;
                int lo = lengthOffset;

                if (isNonZero(Config2.pointerDown ? 1 : 0)) {
                    if (isZero(moving ? 1 : 0) && isNonZero(Config2.isPointerIn(ox, oy, lt, lo) ? 1 : 0)) {
                        int i = constants[2];
                        while (isLess(i, history.length)) {
                            history[i] = Config2.pointerX;
                            i++;
                        }
                        stage = Config2.pointerX;
                        moving = constants[1] != 0;
                        segment = constants[3];
                        reverse = (isNonZero(flingSpeed) ? constants[1] : constants[2] & 1) != 0;
                        flingSpeed = constants[2];
                    } else if (isNonZero(moving ? 1 : 0)) {
                        frameCount += constants[1];
                        if (isGreater(frameCount, constants[4]) && isEqual(stage, Config2.pointerX) && isZero(reverse ? 1 : 0)) {
                            stage = constants[5];
                            segment = (targetH + Config2.pointerX - ox) / scale;
                        }

                        int dx = Config2.pointerX - history[constants[2]];
                        if (isNonZero(dx) && notEqual(segment, constants[3])) {
                            segment = constants[3];
                        }

                        int i = history.length - constants[1];
                        while (isPositive(i)) {
                            history[i] = history[i - constants[1]];
                            i--;
                        }
                        history[constants[2]] = Config2.pointerX;

                        targetH -= dx;
                        if (isNegative(targetH)) {
                            targetH = constants[2];
                        } else if (isGreater(targetH, limitH)) {
                            targetH = limitH;
                        }

                        int adj = (isNonNegative(posH) && !isGreater(posH, limitH))
                                ? dx : (dx / constants[6]);
                        posH -= adj;
                    }
                }

                cursorDelta = constants[2];
                if (isNonZero(Config2.pointerReleased ? 1 : 0) && isNonZero(moving ? 1 : 0)) {
                    int dx = Config2.pointerX - history[constants[2]];
                    Config2.pointerReleased = constants[2] != 0;

                    if (isLess(TrigMath.abs(dx), constants[7]) && isLess(TrigMath.abs(Config2.pointerX - stage), constants[7]) && isZero(reverse ? 1 : 0)) {
                        flingSpeed = constants[2];
                        targetH = posH;
                        stage = constants[5];
                        segment = (targetH + Config2.pointerX - ox) / scale;
                        if (isNegative(targetH)) targetH = constants[2];
                        if (isGreater(targetH, limitH)) targetH = limitH;
                        frameCount = constants[2];
                        cursorDelta = constants[1];
                    } else if (notEqual(segment, constants[3]) && isGreater(frameCount, constants[4])) {
                        frameCount = constants[2];
                        cursorDelta = constants[1];
                    } else if (isEqual(segment, constants[3]) && isZero(reverse ? 1 : 0)) {
                        if (isNegative(posH)) {
                            targetH = constants[2];
                        } else if (isGreater(posH, limitH)) {
                            targetH = limitH;
                        } else {
                            int vel = (Config2.pointerX - history[constants[2]])
                                    + (history[constants[2]] - history[constants[1]])
                                    + (history[constants[1]] - history[constants[6]]);

                            int speed = isGreater(vel, constants[8]) ? constants[8]
                                    : isLess(vel, constants[9]) ? constants[9]
                                    : constants[2];
                            flingSpeed = -speed * constants[10];
                        }
                    }
                    moving = constants[2] != 0;
                    frameCount = constants[2];
                    Config2.pointerReleased = constants[2] != 0;
                }
            }
            result = new StepResult();
            result.position = segment;
            result.pending = (cursorDelta & 1) != 0;
            result.moving = moving;
            return result;
        }
    }

    public final void update() {
        // The fling moves only after release. It keeps decaying while pinned at an edge.
        if (isNonZero(flingSpeed) && isZero(moving ? 1 : 0)) {
            if (isNonZero(vertical ? 1 : 0)) {
                targetV += flingSpeed / constants[10];
                if (isNegative(targetV)) {
                    targetV = constants[2];
                } else if (isGreater(targetV, limitV)) {
                    targetV = limitV;
                } else {
                    // Inside the range the drawn position follows the fling directly, without
                    // easing.
                    posV = targetV;
                }
            } else {
                targetH += flingSpeed / constants[10];
                if (isNegative(targetH)) {
                    targetH = constants[2];
                } else if (isGreater(targetH, limitH)) {
                    targetH = limitH;
                } else {
                    posH = targetH;
                }
            }

            // Each frame keeps 9/10 of the speed. Example: 1000, 900, 810, so the steps are 10, 9,
            // 8 px.
            flingSpeed = (flingSpeed * constants[11]) / constants[8];

            // Stops once |flingSpeed| < 100, when flingSpeed / 100 would move 0 px.
            if (isLess(flingSpeed, constants[10]) && isGreater(flingSpeed, constants[12])) {
                flingSpeed = constants[2];
            }
        }

        if (notEqual(posH, targetH) && isZero(moving ? 1 : 0)) {
            // Fixed point with 4 fractional bits: the position closes a quarter of the gap each
            // frame. Example: gap 40 gives 160 >> 4 = 10 px.
            deltaH = (targetH - posH) << constants[6];
            velH += deltaH;
            posH += velH >> constants[13];
            // Only the fractional remainder (0..15) is carried, so small gaps still close.
            // Example: gap 3 gives 12, so no move this frame, then 24, so 1 px with 8 carried.
            velH &= constants[14];
        }

        // Skipped while dragging, because step() sets posV directly then.
        if (notEqual(posV, targetV) && isZero(moving ? 1 : 0)) {
            deltaV = (targetV - posV) << constants[6];
            velV += deltaV;
            posV += velV >> constants[13];
            velV &= constants[14];
        }
    }

    public final void renderOffset(ScaledGraphics gc, int x, int y, int w, int h) {
        // The clip is one pixel shorter than h. The existing translation is undone before the
        // scroll offset is applied.
        gc.setClip(x, y, w, h - constants[1]);
        gc.translate(-gc.getOriginX(), -gc.getOriginY());
        gc.translate(-posH, -posV);
    }

    public final void render(ScaledGraphics gc) {
        // lengthTotal is the viewport width and lengthOffset its height, the same pair configure()
        // uses for the limits.
        gc.setClip(originX, originY, lengthTotal, lengthOffset - constants[1]);
        gc.translate(-gc.getOriginX(), -gc.getOriginY());
        gc.translate(-posH, -posV);
    }

    public final void adjustPosition(int segment) {
        if (isNonZero(vertical ? 1 : 0)) {
            // Centres an item of size scale starting at the given offset. Example: 200 - (100 -
            // 20) / 2 = 160. Only the target is set, so update() eases there.
            targetV = segment - (lengthOffset - scale) / constants[6];
            if (isNegative(targetV)) {
                targetV = constants[2];
            } else {
                if (isGreater(targetV, limitV)) targetV = limitV;
            }
        } else {
            targetH = segment - (lengthTotal - scale) / constants[6];
            if (isNegative(targetH)) {
                targetH = constants[2];
            } else {
                if (isGreater(targetH, limitH)) targetH = limitH;
            }
        }
    }


    // ===== Helpers =====
    private static void initConstants() {
        // Index 0 sets the history length, and the fling sum reads index 2, so it must stay at
        // least 3.
        constants = new int[15];
        constants[0] = 3;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = -1;
        constants[4] = 5;
        constants[5] = -1000;
        constants[6] = 2;
        constants[7] = 20;
        constants[8] = 10;
        constants[9] = -10;
        constants[10] = 100;
        constants[11] = 9;
        constants[12] = -100;
        constants[13] = 4;
        constants[14] = 15;
    }

    /**
     * Compare against constants[2], which is 0.
     */
    private static boolean isZero(int a) { return a == constants[2]; }
    private static boolean isNonZero(int a) { return a != constants[2]; }
    private static boolean isPositive(int a) { return a > constants[2]; }
    private static boolean isNegative(int a) { return a < constants[2]; }
    private static boolean isNonNegative(int a) { return a >= constants[2]; }
    private static boolean isEqual(int a, int b) { return a == b; }
    private static boolean notEqual(int a, int b) { return a != b; }
    private static boolean isLess(int a, int b) { return a < b; }
    private static boolean isGreater(int a, int b) { return a > b; }


    // ===== Static init block =====
    static {
        // Runs before any instance exists, which the history field initializer needs.
        initConstants();
    }
}
