/**
 * Turns the pointer state that Config2 exposes each frame into a scroll offset along one axis of a
 * list or grid, and picks an item on a tap or long press. configure sets the viewport, the item
 * size and the scroll limit. step runs once per frame and tracks a drag that began inside the
 * viewport, moving target and pos with the finger. On release it reports a selection, springs back
 * from past an edge or starts a fling. update runs the fling and eases pos toward target while no
 * drag is active, and render or renderOffset clip a ScaledGraphics and shift it by pos.
 */
public final class ScrollPhysics {

    // ===== Static =====
    private static int[] constants;
    public static ScrollPhysics current;

    // ===== Instance: history & state =====
    private int[] history = new int[constants[0]];
    /**
     * Easing carry in sixteenths of a pixel: update adds four times the remaining distance, moves
     * pos by the whole sixteenths and keeps the remaining 0 to 15.
     */
    private int accumH, accumV;
    /**
     * Where the content should settle; each write to these in this class clamps them into
     * 0..limit.
     */
    private int targetH, targetV;
    /**
     * Offset actually drawn; during a drag it may pass 0 or the limit, and update eases it back to
     * target afterwards.
     */
    public int posH, posV;
    private int deltaH, deltaV;

    // Scroll limits
    private int limitH, limitV;

    // State machine / gesture state
    private int segment;
    /**
     * True from a press inside the viewport until the next release; while true, update neither
     * flings nor eases.
     */
    private boolean moving;
    private boolean flingInterrupted;
    /**
     * Axis coordinate at the press; -1000 marks a press already used by a long press or a tap.
     */
    private int pressPoint;
    /**
     * Frames the current press has been held, counted only while moving and cleared on release.
     */
    private int frameCount;
    private boolean vertical = true;

    /**
     * Fling velocity in hundredths of a pixel per frame; update adds flingSpeed / 100 to target
     * each frame.
     */
    private int flingSpeed;

    public int viewportWidth;

    public int viewportHeight;

    public int originX;

    public int originY;

    public int itemSize;
    /**
     * Above 1, vertical taps and long presses pick an item from a grid with this many columns
     * instead of from a single column.
     */
    private int columnCount;


    // ===== Constructor =====

    public ScrollPhysics() {}


    // ===== Public API =====

    public final void configure(int count, int itemSizeValue, int originXValue, int originYValue, int viewportWidthValue, int viewportHeightValue, boolean verticalFlag, int columnCountValue) {
        this.originX = originXValue;
        this.originY = originYValue;
        this.itemSize = itemSizeValue;
        this.viewportWidth = viewportWidthValue;
        this.viewportHeight = viewportHeightValue;
        this.vertical = verticalFlag;
        this.columnCount = columnCountValue;

        // Only the chosen axis gets a new limit. Example: count 10, itemSize 20, viewportHeight 150
        // gives limitV 50.
        if (isNonZero(vertical ? 1 : 0)) {
            limitV = count * itemSizeValue - viewportHeightValue;
        } else {
            limitH = count * itemSizeValue - viewportWidthValue;
        }

        // A viewport larger than the content gives a negative limit, which is clamped to 0: count
        // 5, itemSize 20 and viewportHeight 150 give -50, then 0. The limit of the other axis is
        // clamped too.
        if (isNegative(limitV)) limitV = constants[2];
        if (isNegative(limitH)) limitH = constants[2];
    }

    public final void reset() {
        // Zeroes offsets, carries, limits and viewport size, but leaves gesture fields such as
        // moving, segment and flingSpeed unchanged.
        targetV = targetH = posV = posH = deltaV = deltaH = accumV = accumH = limitV = limitH = viewportWidth = viewportHeight = constants[2];
    }

    /**
     * Handles one frame and returns a new StepResult: position is segment, the selected item index
     * or -1; pending is true on the frame a tap or a held long press is released; moving tells
     * whether a drag continues.
     */
    public final StepResult step() {
        StepResult result;
        int pendingH = 0;

        if (isNonZero(vertical ? 1 : 0)) {
            // Vertical scrolling
            if (isNonZero(Config2.pointerDown ? 1 : 0)) {
                // A press starts a gesture only if none is active and the pointer lies inside the
                // viewport; a press outside leaves moving false, so its later frames are ignored.
                if (isZero(moving ? 1 : 0) && isNonZero(Config2.isPointerIn(originX, originY, viewportWidth, viewportHeight) ? 1 : 0)) {
                    // Begin scroll gesture
                    for (int i = constants[2]; isLess(i, history.length); i++) {
                        history[i] = Config2.pointerY;
                    }
                    pressPoint = Config2.pointerY;
                    moving = constants[1] != 0;
                    // Each new press clears the selection to -1.
                    segment = constants[3];
                    // A press that interrupts a running fling sets flingInterrupted, so that gesture can
                    // neither select nor fling.
                    flingInterrupted = (isNonZero(flingSpeed) ? constants[1] : constants[2] & 1) != 0;
                    flingSpeed = constants[2];
                } else if (isNonZero(moving ? 1 : 0)) {
                    // Active scroll tick
                    frameCount += constants[1];

                    // Long press: held for more than 5 frames without moving from the press point.
                    // Setting pressPoint to -1000 keeps this from firing again and makes the tap test
                    // at release fail.
                    if (isGreater(frameCount, constants[4]) && isEqual(pressPoint, Config2.pointerY) && isZero(flingInterrupted ? 1 : 0)) {
                        pressPoint = constants[5];
                        if (isGreater(columnCount, constants[1])) {
                            // Row times columnCount plus column. Example: targetV 40, pointerY
                            // 130, originY 10, itemSize 20 gives row 8; with columnCount 3 and column 1
                            // that is 25.
                            segment = ((targetV + Config2.pointerY - originY) / itemSize) * columnCount
                                    + ((targetH + Config2.pointerX - originX) / itemSize);
                        } else {
                            // The index is computed from targetV, which follows the finger without
                            // the edge resistance applied to posV. itemSize must already be
                            // nonzero here, or the division fails.
                            segment = (targetV + Config2.pointerY - originY) / itemSize;
                        }
                    }

                    // history[0] still holds the previous frame's sample, so dy is the move since
                    // then; any move after a long press clears its selection.
                    int dy = Config2.pointerY - history[constants[2]];
                    if (isNonZero(dy) && notEqual(segment, constants[3])) {
                        segment = constants[3];
                    }

                    // Shift history buffer
                    for (int i = history.length - constants[1]; isPositive(i); i--) {
                        history[i] = history[i - constants[1]];
                    }
                    history[constants[2]] = Config2.pointerY;

                    // A finger moving down by 10 lowers targetV by 10, clamped to 0..limitV, so
                    // target never overshoots while posV may.
                    targetV -= dy;
                    if (isNegative(targetV)) {
                        targetV = constants[2];
                    } else if (isGreater(targetV, limitV)) {
                        targetV = limitV;
                    }

                    // Past either edge posV moves by half the finger movement, truncated toward
                    // zero. Example: posV -8 and dy 10 give posV -13, and dy 1 there gives no
                    // move.
                    dy = !isNonNegative(posV) || isGreater(posV, limitV)
                            ? (dy / constants[6])
                            : dy;
                    posV -= dy;
                }
            }

            // Becomes 1 only when this release completes a tap or a long press.
            int pending = constants[2];

            if (isNonZero(Config2.pointerReleased ? 1 : 0) && isNonZero(moving ? 1 : 0)) {
                int delta = Config2.pointerY - history[constants[2]];
                // Cleared at once and again after the branch, so this release is not handled a
                // second time.
                Config2.pointerReleased = constants[2] != 0;

                // A tap moved under 20 pixels both in the last frame and in total since the press,
                // in a gesture that did not interrupt a fling.
                if (isLess(TrigMath.abs(delta), constants[7]) && isLess(TrigMath.abs(Config2.pointerY - pressPoint), constants[7]) && isZero(flingInterrupted ? 1 : 0)) {
                    flingSpeed = constants[2];
                    // Setting target to the drawn offset stops easing, so the item is picked from
                    // what is on screen.
                    targetV = posV;
                    pressPoint = constants[5];
                    if (isGreater(columnCount, constants[1])) {
                        segment = ((targetV + Config2.pointerY - originY) / itemSize) * columnCount
                                + ((targetH + Config2.pointerX - originX) / itemSize);
                    } else {
                        segment = (targetV + Config2.pointerY - originY) / itemSize;
                    }
                    // A tap while easing back from past an edge still springs back to it.
                    if (isNegative(targetV)) targetV = constants[2];
                    if (isGreater(targetV, limitV)) targetV = limitV;
                    frameCount = constants[2];
                    pending = constants[1];
                } else if (notEqual(segment, constants[3]) && isGreater(frameCount, constants[4])) {
                    frameCount = constants[2];
                    pending = constants[1];
                } else if (isEqual(segment, constants[3]) && isZero(flingInterrupted ? 1 : 0)) {
                    if (isNegative(posV)) {
                        targetV = constants[2];
                    } else if (isGreater(posV, limitV)) {
                        targetV = limitV;
                    } else {
                        // The three differences telescope to pointerY minus the oldest sample, the
                        // move over the last three frames. Example: samples 100, 106, 114 and
                        // pointerY 120 give 20.
                        int vel = (Config2.pointerY - history[constants[2]])
                                + (history[constants[2]] - history[constants[1]])
                                + (history[constants[1]] - history[constants[6]]);

                        // Only a vel beyond ±10 flings, and always at magnitude 10: vel 20 gives
                        // speed 10 and flingSpeed -1000, so update then moves targetV by -10.
                        int speed = isGreater(vel, constants[8]) ? constants[8]
                                : isLess(vel, constants[9]) ? constants[9]
                                : constants[2];
                        flingSpeed = -speed * constants[10];
                    }
                }
                // Every release ends the drag, whichever branch ran.
                moving = constants[2] != 0;
                frameCount = constants[2];
                Config2.pointerReleased = constants[2] != 0;
            }

            result = new StepResult();
            result.position = segment;
            result.pending = (pending & 1) != 0;
            result.moving = moving;
            return result;

        } else {
            // Horizontal scrolling
            {
                // Same as the vertical branch but along pointerX, with segment as a plain column
                // index.
                if (isNonZero(Config2.pointerDown ? 1 : 0)) {
                    if (isZero(moving ? 1 : 0) && isNonZero(Config2.isPointerIn(originX, originY, viewportWidth, viewportHeight) ? 1 : 0)) {
                        int i = constants[2];
                        while (isLess(i, history.length)) {
                            history[i] = Config2.pointerX;
                            i++;
                        }
                        pressPoint = Config2.pointerX;
                        moving = constants[1] != 0;
                        segment = constants[3];
                        flingInterrupted = (isNonZero(flingSpeed) ? constants[1] : constants[2] & 1) != 0;
                        flingSpeed = constants[2];
                    } else if (isNonZero(moving ? 1 : 0)) {
                        frameCount += constants[1];
                        if (isGreater(frameCount, constants[4]) && isEqual(pressPoint, Config2.pointerX) && isZero(flingInterrupted ? 1 : 0)) {
                            pressPoint = constants[5];
                            // The horizontal index ignores columnCount and is the column alone.
                            segment = (targetH + Config2.pointerX - originX) / itemSize;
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

                        // Same half-speed resistance as posV when posH lies past an edge.
                        int adj = (isNonNegative(posH) && !isGreater(posH, limitH))
                                ? dx : (dx / constants[6]);
                        posH -= adj;
                    }
                }

                pendingH = constants[2];
                if (isNonZero(Config2.pointerReleased ? 1 : 0) && isNonZero(moving ? 1 : 0)) {
                    int dx = Config2.pointerX - history[constants[2]];
                    Config2.pointerReleased = constants[2] != 0;

                    if (isLess(TrigMath.abs(dx), constants[7]) && isLess(TrigMath.abs(Config2.pointerX - pressPoint), constants[7]) && isZero(flingInterrupted ? 1 : 0)) {
                        flingSpeed = constants[2];
                        targetH = posH;
                        pressPoint = constants[5];
                        segment = (targetH + Config2.pointerX - originX) / itemSize;
                        if (isNegative(targetH)) targetH = constants[2];
                        if (isGreater(targetH, limitH)) targetH = limitH;
                        frameCount = constants[2];
                        pendingH = constants[1];
                    } else if (notEqual(segment, constants[3]) && isGreater(frameCount, constants[4])) {
                        frameCount = constants[2];
                        pendingH = constants[1];
                    } else if (isEqual(segment, constants[3]) && isZero(flingInterrupted ? 1 : 0)) {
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
            result.pending = (pendingH & 1) != 0;
            result.moving = moving;
            return result;
        }
    }

    /**
     * Moves content only while no drag is active: the fling first changes target, then pos eases
     * toward target on both axes.
     */
    public final void update() {
        if (isNonZero(flingSpeed) && isZero(moving ? 1 : 0)) {
            if (isNonZero(vertical ? 1 : 0)) {
                // Inside the limits pos jumps with target, so a fling has no easing lag; when
                // target is clamped at an edge, pos stays behind and the easing below brings it
                // there.
                targetV += flingSpeed / constants[10];
                if (isNegative(targetV)) {
                    targetV = constants[2];
                } else if (isGreater(targetV, limitV)) {
                    targetV = limitV;
                } else {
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

            // Decays by a tenth each frame, truncating toward zero: -1000, -900, -810, -729 and so
            // on.
            flingSpeed = (flingSpeed * constants[11]) / constants[8];

            // Stops once it is under one pixel per frame, that is strictly between -100 and 100.
            if (isLess(flingSpeed, constants[10]) && isGreater(flingSpeed, constants[12])) {
                flingSpeed = constants[2];
            }
        }

        if (notEqual(posH, targetH) && isZero(moving ? 1 : 0)) {
            // Example: target 100 and pos 0 give delta 400, pos 25 and carry 0; next frame the
            // remaining 75 gives 300, pos 43 and carry 12. A negative sum shifts with floor
            // division, so the masked carry stays in 0..15.
            deltaH = (targetH - posH) << constants[6];
            accumH += deltaH;
            posH += accumH >> constants[13];
            accumH &= constants[14];
        }

        // Same easing for the vertical axis, with its own carry.
        if (notEqual(posV, targetV) && isZero(moving ? 1 : 0)) {
            deltaV = (targetV - posV) << constants[6];
            accumV += deltaV;
            posV += accumV >> constants[13];
            accumV &= constants[14];
        }
    }

    /**
     * Clips to the given rectangle less its last row, translates by the negated origin that gc
     * reports, then by the negative scroll offset for the drawing that follows.
     */
    public final void renderOffset(ScaledGraphics gc, int x, int y, int w, int h) {
        gc.setClip(x, y, w, h - constants[1]);
        gc.translate(-gc.getOriginX(), -gc.getOriginY());
        gc.translate(-posH, -posV);
    }

    public final void render(ScaledGraphics gc) {
        // Same as renderOffset, but the clip is the configured viewport.
        gc.setClip(originX, originY, viewportWidth, viewportHeight - constants[1]);
        gc.translate(-gc.getOriginX(), -gc.getOriginY());
        gc.translate(-posH, -posV);
    }

    /**
     * itemOffset is the item's start in content pixels along the active axis.
     */
    public final void adjustPosition(int itemOffset) {
        if (isNonZero(vertical ? 1 : 0)) {
            // Centres an item of size itemSize starting at the given itemOffset. Example: 200 - (100 -
            // 20) / 2 = 160. Only the target is set, so update() eases there.
            targetV = itemOffset - (viewportHeight - itemSize) / constants[6];
            // An item too near the start gives a negative target, clamped to 0; one past the limit
            // clamps to the limit.
            if (isNegative(targetV)) {
                targetV = constants[2];
            } else {
                if (isGreater(targetV, limitV)) targetV = limitV;
            }
        } else {
            targetH = itemOffset - (viewportWidth - itemSize) / constants[6];
            if (isNegative(targetH)) {
                targetH = constants[2];
            } else {
                if (isGreater(targetH, limitH)) targetH = limitH;
            }
        }
    }


    // ===== Helpers =====
    private static void initConstants() {
        // Runs when the class is initialized, before any instance exists, so instance initializers
        // such as the length of history can read the table.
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
     * Zero tests compare with constants[2], which is 0; booleans are passed in as 1 or 0.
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
        initConstants();
    }
}
