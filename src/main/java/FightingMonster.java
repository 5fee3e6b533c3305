/*
 * Drives one monster. updateAnimation is a per-tick state machine: it checks the template and
 * current frame, delivers any hit still owed to target, and forces the death state when hp runs
 * out. It then runs the logic for the current state, some of it in the private update helpers
 * below. The attack state either closes on a linked character or leader, waits out a delay, or
 * chases a Char or ground point itself, choosing frames by templateId; on reaching range it spawns
 * EffectManager effects or a HomingMissile according to the template's skillType and shows damage
 * on the target. After the state logic each tick advances stateTimer, may drop the monster from
 * World.fightingMonsters, and passes state to syncState, which calls the controller only when the
 * value differs from the last one sent. counter, frameIndex, speedX and stateTimer mean different
 * things in different states, and not every transition resets them.
 */
import javax.microedition.lcdui.Image;

/**
 * A monster that fights on the client (message 25): it stands, walks, attacks a character or a
 * ground point with the effects and missiles of its template's skill type and shows the damage it
 * was given, falls when dead. The world keeps these in World.fightingMonsters and calls
 * updateAnimation() every frame. Its states: 0 gone, 1 falling dead, 2 standing, 3 attacking,
 * 4 waiting, 5 walking, 6 landing, 7 hurt, 8 hidden, 9 appearing.
 */
public final class FightingMonster extends Painter {
    /**
     * Case 1 of updateAnimation clears this together with stunned, frozen, slowed and blinded.
     * Unlike frozen, slowed and blinded, neither this flag nor stunned gates any movement step in
     * updateAnimation or updateWalk.
     */
    public boolean paralyzed;
    /**
     * Set by updateDelayedAttack and updateLinkedAttack when a hit is owed. Near the top of the
     * next processed tick, unless state equals constants[13], updateAnimation shows damage and
     * bonusDamage on target, drops target and overwrites this flag with constants[1] != 0. The
     * direct-hit branches of the attack state write that same value right after calling showDamage
     * themselves.
     */
    public boolean damagePending;
    /**
     * Together with hp at or below zero, this removes the effect from World.fightingMonsters at the
     * end of a tick.
     */
    private boolean removeWhenDead;
    public Char master;
    private static byte[][] frameData;
    /**
     * Raised by updateCommon after every tick that reaches the end of the switch. It is reset to
     * constants[1] at the start of cases 2, 4, 5 and 6 and in the off-map reset of case 1. It
     * therefore only accumulates across ticks in the other states, where updateHurt and
     * updateDelayedAttack compare it.
     */
    private int stateTimer;
    /**
     * Changes several paths. Bosses skip the frame validity test at the top of a tick. Bosses
     * above templateId constants[20] idle and attack from frameSequence and attackFrames. Bosses
     * get their own melee-range test on constants[51] and constants[53]. Their missiles carry
     * variant rather than baseVariant.
     */
    public boolean boss;
    /**
     * At zero or below, state is forced to constants[0] on every tick unless monsterId is constants[3].
     */
    public int hp;
    private static byte[][] pixelData;
    /**
     * The vertical home. Case 6 drops until posY reaches it and clamps there, and the return-home
     * step of the attack state pulls posY toward it. One boss skill effect is placed at homeY +
     * TileMap.offsetY rather than at the target's height.
     */
    public int homeY;
    /**
     * A negative value selects the inline chase logic of case 3. Zero or above makes case 3 run
     * updateDelayedAttack, which ends the attack once stateTimer exceeds this value.
     */
    private short delay;
    /**
     * Read by paint to choose the drawing transform, and by missile spawns as an offset
     * multiplier. The movement code only sets it to constants[0] or constants[3]. Those are chosen
     * from whether the goal has a larger x than posX, or whether posX has crossed an edge of the
     * wander range.
     */
    public int direction = FightingMonster.constants[0];
    /**
     * Horizontal velocity added to posX on every tick of the falling state, and adjusted there
     * from the current skill level. In the attack state it instead counts approach ticks and ends
     * the approach once it passes constants[54]. Reaching home and the off-map reset both set it
     * to constants[1].
     */
    private int speedX;
    /**
     * Index into the template's frameSequence or into an attackFrames row. Both attackFrames rows share
     * it, and it is checked against the row in use before each read.
     */
    private int frameIndex;
    /**
     * A positive value sends the monster back to EffectPool when it is removed. Bosses also hand
     * it to HomingMissile.spawn.
     */
    public short variant;
    /**
     * The ground point used by the attack state when targetType equals constants[0]. Its x and y
     * are the aim point. When the monster gets within constants[47] horizontally and constants[53]
     * vertically, its hit field is set from constants[0] != 0; otherwise a missile is sent at it.
     */
    private ItemTemplate groundTarget;
    /**
     * Centre of the horizontal patrol. updateWalk turns back beyond homeX plus or minus the
     * template's wanderRange, the inline attack approach gives up at the same bounds, and the
     * return-home step steers toward it.
     */
    public int homeX;
    /**
     * Set to the current time by updateDelayedAttack. The boss idle loop and the moveType 0 to 3
     * idle loop of case 2 do not leave until System.currentTimeMillis() reaches this plus
     * attackCooldown.
     */
    private long lastAttackTime;
    /**
     * The character the attack state aims at and the recipient of showDamage. attack() sets it,
     * and the owed-damage delivery near the top of a tick sets it to null afterward. Case 3 reads
     * target.posX and target.posY without a null check whenever targetType is zero.
     */
    private Char target;
    /**
     * Static table indexed by templateId on every tick. Its entries supply images, frameSequence,
     * attackFrames, moveType, wanderRange, walkStep, maxHp and skillType.
     */
    public static SpriteData2[] templates;
    /**
     * For a non-boss, this must stay a valid index into the template's images, or the tick is
     * skipped.
     */
    private int frame;
    public boolean stunned;
    /**
     * Set to constants[49] when the falling monster bounces off a tile. It is then lowered by
     * constants[0] on each tick while positive, starting on the bounce tick itself. A new bounce
     * needs it at exactly zero.
     */
    private int bounceCooldown;
    /**
     * Chooses the aim point in case 3. Zero uses target and constants[0] uses groundTarget. Any
     * other value leaves the aim at constants[1], constants[1].
     */
    private int targetType;
    /**
     * Spawned launch effects start at posX plus or minus width / constants[2], on the side facing
     * the target.
     */
    public int width;
    /**
     * When this or leader is non-null, case 3 hands over to updateLinkedAttack. That method aims
     * at this character in preference to leader and clears both on arrival.
     */
    private Char linkedChar;
    private byte level;
    public boolean slowed;
    /**
     * Fallback goal of updateLinkedAttack when linkedChar is null. Its posX and posY are read on
     * every tick of the linked attack.
     */
    private SkillEffect leader;
    public int posX;
    /**
     * Start time for the timed branch of case 1 used by templateId constants[14] and
     * constants[15]. Once more than 1200 ms have passed since it, state moves to constants[1].
     * updateAnimation never writes it, so it has to be set when that state is entered.
     */
    private long stateStartTime;
    /**
     * Variant handed to HomingMissile.spawn by non-boss ranged attacks on a character. Bosses pass
     * variant instead.
     */
    public short baseVariant;
    /**
     * Half of it, by constants[2], is taken off posY to place several boss launch effects.
     */
    public int height;
    /**
     * Blocks every movement step in the inline attack and in updateWalk. Among the status flags it
     * alone also stops the vertical chase of moveType constants[45] and constants[18] templates.
     * updateLinkedAttack does not test it.
     */
    public boolean frozen;
    /**
     * Static, so one setting applies to the falling state of every FightingMonster at once.
     */
    public static Char focusChar;
    // Numeric table used throughout the state machine.
    private static int[] constants = SkillEffect.constantTable();
    public int posY;
    /**
     * Reused with a different meaning in each state. It is a vertical speed in cases 1 and 6 and a
     * tick count in the idle, wait and walk states. In the attack it marks the phase: zero means
     * approaching or playing the attack rows, and constants[0] means returning home. Some
     * transitions leave it as it was, so the next state starts from that value.
     */
    private int counter;
    /**
     * Static, so every monster waits the same cooldown, measured from its own lastAttackTime.
     */
    private static long attackCooldown;
    /**
     * The key of the switch in updateAnimation, and the value passed to syncState. The top of each
     * tick can override it before the switch: templateId constants[4], constants[5] or
     * constants[6] with no target goes to constants[9], and non-positive hp forces constants[0].
     */
    public int state;
    /**
     * Only tested for null at the top of a tick. It is non-null from construction, and while it
     * stays so the main body runs even when the template's wanderRange is non-zero.
     */
    private SyncVector scratchBuffer = new SyncVector();
    public boolean blinded;
    /**
     * Passed unchanged to showDamage and HomingMissile.spawn alongside damage. attack() does not
     * touch it, so it keeps whatever value it had before.
     */
    public int bonusDamage;
    /**
     * Replaced by attack(). It reaches the target either through showDamage or through the missile
     * that carries it.
     */
    public int damage;
    /**
     * Index into templates, used without a bounds check on every tick and in paint, so it must
     * stay below templates.length. Many frame and effect choices compare it with entries of
     * constants.
     */
    public int templateId;
    /**
     * The monster's id (message 25). It also staggers the idle thresholds through monsterId modulo a
     * constant. monsterId constants[3] never enters the death state.
     */
    public short monsterId;

    // Advances the effect's state machine by one tick.
    public final void updateAnimation() {
        // Holds constants[0] when the template and frame checks pass and constants[1] otherwise.
        // The rest of the tick runs only when the held value is non-zero.
        int validFlag;
        // The whole tick is skipped when any of these fail: no movement, no updateCommon, no
        // removal check and no syncState. It is skipped when the template or its images is
        // missing, when state is zero, or, for a non-boss, when frame is not a valid index into
        // images or that frame set is null. templates and templates[templateId] are indexed
        // before any check, so templates must be non-null and templateId must be below its length
        // or the call throws. Bosses skip the frame test, so a boss keeps running with a frame
        // that has no frame set.
        if (isNotNull(templates[this.templateId]) && isNotNull(templates[this.templateId].images) && (!isZero(boss ? 1 : 0)
                || lessThan(frame, templates[this.templateId].images.length) && isNotNull(templates[this.templateId].images[frame])) && isNonZero(state)) {
            validFlag = constants[0];
            "".length();
            if ((("   ".length() ^ (0x2f ^ 0x1f)) & (107 + 116 - 134 + 81 ^ 87 + 53 - -1 + 12 ^ -" ".length())) != 0) {
                return;
            }
        } else {
            validFlag = constants[1];
        }
        if (isNonZero(validFlag)) {
            // A monster of templateId constants[4], constants[5] or constants[6] with no target is
            // put into state constants[9] at the start of every tick. The hp check below runs
            // afterward, so a dead monster still ends up in constants[0].
            if (isNull(target) && (!notEqual(this.templateId, constants[4]) || !notEqual(this.templateId, constants[5])
                    || equal(this.templateId, constants[6]))) {
                state = constants[9];
            }
            // When this test fails, nothing else in the tick runs: no damage delivery, no state
            // logic, no stateTimer step, no removal and no report.
            if (!isNull(scratchBuffer) || isZero(templates[this.templateId].wanderRange)) {
                // An owed hit is held back while state equals constants[13], the value attack()
                // sets. On the first tick in any other state it is shown once and target is
                // dropped, so later ticks have nothing to repeat. If target is already null, the
                // flag is still overwritten and no damage is shown.
                if (notEqual(state, constants[13]) && isNonZero(damagePending ? 1 : 0)) {
                    if (isNotNull(target)) {
                        // showDamage receives boss and the template's skillType as well, the same
                        // arguments that every direct hit in case 3 passes.
                        target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                        target = null;
                    }
                    damagePending = constants[1] != 0;
                }
                // Every tick with hp at or below zero forces state constants[0], overriding any
                // state set above. Only monsterId constants[3] is exempt. In this method, only the
                // off-map reset in case 1 restores hp.
                if (isNonPositive(hp) && notEqual(monsterId, constants[3])) {
                    state = constants[0];
                }
                // Each case handles one value of state. The label lets code inside the nested
                // moveType switch of case 2 leave this outer switch directly. Values outside 1 to
                // 9 do nothing here, but still get updateCommon, the removal check and syncState.
                stateSwitch: switch (state) {
                    case 1:
                        // Falling clears every status flag, so none of them carries into later
                        // states unless something sets it again.
                        stunned = constants[1] != 0;
                        frozen = constants[1] != 0;
                        paralyzed = constants[1] != 0;
                        slowed = constants[1] != 0;
                        blinded = constants[1] != 0;
                        // Only these two templates skip the fall below. They wait out a fixed 1200
                        // ms before moving to constants[1].
                        if (notEqual(this.templateId, constants[14]) && notEqual(this.templateId, constants[15])) {
                            // counter is a vertical speed that grows by constants[0] before it is
                            // added to posY, so the drop per tick grows linearly. Starting from a
                            // counter of c, the k-th tick moves posY by c plus k times
                            // constants[0].
                            counter += constants[0];
                            posY += counter;
                            // When focusChar is set, it alone decides the speed change. If its
                            // currentSkill is null, speedX is left untouched and Char.getInstance()
                            // is not consulted.
                            if (isNotNull(focusChar)) {
                                if (isNotNull(focusChar.currentSkill)) {
                                    // Above skill level constants[16], speedX changes by
                                    // constants[18] every constants[17] ticks. Otherwise it
                                    // changes by constants[0] every constants[2] ticks, with the
                                    // opposite sign. Speeds from constants[3] up to constants[0]
                                    // are never changed by either branch.
                                    if (greaterThan(focusChar.currentSkill.definition.level, constants[16])) {
                                        // Changes here happen at most once every constants[17]
                                        // ticks, on ticks where Config2.tick is a multiple of it.
                                        if (isZero(Config2.tick % constants[17])) {
                                            if (greaterThan(speedX, constants[0])) {
                                                speedX += constants[18];
                                                "".length();
                                                if (null != null) {
                                                    return;
                                                }
                                            } else if (lessThan(speedX, constants[3])) {
                                                speedX -= constants[18];
                                                "".length();
                                                if ("   ".length() < " ".length()) {
                                                    return;
                                                }
                                            }
                                        }
                                    } else if (isZero(Config2.tick % constants[2])) {
                                        if (greaterThan(speedX, constants[0])) {
                                            speedX -= constants[0];
                                            "".length();
                                            if ("   ".length() <= 0) {
                                                return;
                                            }
                                        } else if (lessThan(speedX, constants[3])) {
                                            speedX += constants[0];
                                            "".length();
                                            if (((0xe1 ^ 0x92 ^ (0xc2 ^ 0x8f))
                                                    & (0xdc ^ 0x81 ^ (0x10 ^ 0x73) ^ -" ".length())) > " ".length()) {
                                                return;
                                            }
                                        }
                                    }
                                }
                            } else if (isNotNull(Char.getInstance()) && isNotNull(Char.getInstance().currentSkill)) {
                                if (greaterThan(Char.getInstance().currentSkill.definition.level, constants[16])) {
                                    if (isZero(Config2.tick % constants[17])) {
                                        if (greaterThan(speedX, constants[0])) {
                                            speedX += constants[18];
                                            "".length();
                                            if (" ".length() == (0xa8 ^ 0xac)) {
                                                return;
                                            }
                                        } else if (lessThan(speedX, constants[3])) {
                                            speedX -= constants[18];
                                            "".length();
                                            if (((102 + 17 - -27 + 108 ^ 12 + 6 - -21 + 133)
                                                    & (135 + 5 - 91 + 98 ^ 21 + 170 - 65 + 67 ^ -" ".length()))
                                                    >= "  ".length()) {
                                                return;
                                            }
                                        }
                                    }
                                } else if (isZero(Config2.tick % constants[2])) {
                                    if (greaterThan(speedX, constants[0])) {
                                        speedX -= constants[0];
                                        "".length();
                                        if ((0xad ^ 0xa9) <= "   ".length()) {
                                            return;
                                        }
                                    } else if (lessThan(speedX, constants[3])) {
                                        speedX += constants[0];
                                    }
                                }
                            }
                            // Applied after any adjustment above, so a speed change takes effect
                            // on the same tick.
                            posX += speedX;
                            int nextFrame;
                            // The falling frame depends only on templateId, and the first match
                            // wins. constants[19] or constants[20] give constants[44].
                            // constants[4], constants[21], constants[7], constants[5],
                            // constants[22] or constants[23] give constants[46]. constants[24] to
                            // constants[30] give constants[45], and constants[31] or constants[32]
                            // give constants[44]. constants[6] gives constants[9], and
                            // constants[33] to constants[39] give constants[13]. constants[40],
                            // constants[41] and constants[42] give constants[17], constants[18]
                            // and constants[43]. Any other template gets constants[43] as a boss
                            // and constants[2] otherwise.
                            if (notEqual(this.templateId, constants[19]) && notEqual(this.templateId, constants[20])) {
                                if (notEqual(this.templateId, constants[4]) && notEqual(this.templateId, constants[21])
                                        && notEqual(this.templateId, constants[7]) && notEqual(this.templateId, constants[5])
                                        && notEqual(this.templateId, constants[22]) && notEqual(this.templateId, constants[23])) {
                                    if (notEqual(this.templateId, constants[24]) && notEqual(this.templateId, constants[25])
                                            && notEqual(this.templateId, constants[26])
                                            && notEqual(this.templateId, constants[27])
                                            && notEqual(this.templateId, constants[28])
                                            && notEqual(this.templateId, constants[29])
                                            && notEqual(this.templateId, constants[30])) {
                                        if (notEqual(this.templateId, constants[31]) && notEqual(this.templateId, constants[32])) {
                                            if (equal(this.templateId, constants[6])) {
                                                nextFrame = constants[9];
                                                "".length();
                                                if (((0x75 ^ 0x58) & ~(0x35 ^ 0x18)) > 0) {
                                                    return;
                                                }
                                            } else if (notEqual(this.templateId, constants[33])
                                                    && notEqual(this.templateId, constants[34])
                                                    && notEqual(this.templateId, constants[35])
                                                    && notEqual(this.templateId, constants[36])
                                                    && notEqual(this.templateId, constants[37])
                                                    && notEqual(this.templateId, constants[38])
                                                    && notEqual(this.templateId, constants[39])) {
                                                if (equal(this.templateId, constants[40])) {
                                                    nextFrame = constants[17];
                                                    "".length();
                                                    if (-"   ".length() > 0) {
                                                        return;
                                                    }
                                                } else if (equal(this.templateId, constants[41])) {
                                                    nextFrame = constants[18];
                                                    "".length();
                                                    if (-" ".length() > 0) {
                                                        return;
                                                    }
                                                } else if (equal(this.templateId, constants[42])) {
                                                    nextFrame = constants[43];
                                                    "".length();
                                                    if (null != null) {
                                                        return;
                                                    }
                                                } else {
                                                    int frameChoice;
                                                    if (isNonZero(boss ? 1 : 0)) {
                                                        frameChoice = constants[43];
                                                        "".length();
                                                        if (null != null) {
                                                            return;
                                                        }
                                                    } else {
                                                        frameChoice = constants[2];
                                                    }
                                                    nextFrame = frameChoice;
                                                    "".length();
                                                    if (" ".length() > "  ".length()) {
                                                        return;
                                                    }
                                                }
                                            } else {
                                                nextFrame = constants[13];
                                                "".length();
                                                if ("   ".length() == 0) {
                                                    return;
                                                }
                                            }
                                        } else {
                                            nextFrame = constants[44];
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                        }
                                    } else {
                                        nextFrame = constants[45];
                                        "".length();
                                        if (((0x6d ^ 0x22) & ~(0xf1 ^ 0xbe)) > 0) {
                                            return;
                                        }
                                    }
                                } else {
                                    nextFrame = constants[46];
                                    "".length();
                                    if ("  ".length() <= 0) {
                                        return;
                                    }
                                }
                            } else {
                                nextFrame = constants[44];
                            }
                            // frame is not checked against images here. For a non-boss, an
                            // out-of-range value makes the validity test at the top fail on the
                            // next tick, and the effect stops updating.
                            frame = nextFrame;
                            // The monster keeps falling while posY is at most World.maxTileY *
                            // constants[47] and posX lies between World.minTileX * constants[47]
                            // and World.maxTileX * constants[47], inclusive. posY has no bound on
                            // the other side. Leaving this region triggers the reset below.
                            if (lessOrEqual(posY, World.maxTileY * constants[47]) && greaterOrEqual(posX, World.minTileX * constants[47])
                                    && !greaterThan(posX, World.maxTileX * constants[47])) {
                                // A bounce needs bounceCooldown at exactly zero and the tile at
                                // posX, posY, read through TileMap.tileAt, to have every bit of
                                // constants[2] set.
                                if (isZero(bounceCooldown) && equal(TileMap.tileAt(posX, posY) & constants[2], constants[2])) {
                                    int newCounter;
                                    // A counter above constants[45] is replaced by the fixed
                                    // rebound constants[48]. Any other counter k is mirrored to
                                    // -k, so a counter of 3 becomes -3.
                                    if (greaterThan(counter, constants[45])) {
                                        newCounter = constants[48];
                                        "".length();
                                        if ("  ".length() != "  ".length()) {
                                            return;
                                        }
                                    } else {
                                        newCounter = -counter;
                                    }
                                    counter = newCounter;
                                    // Set before the countdown below, so the countdown also takes
                                    // its first step on the bounce tick itself.
                                    bounceCooldown = constants[49];
                                }
                                if (isPositive(bounceCooldown)) {
                                    bounceCooldown -= constants[0];
                                    "".length();
                                    if (((0xa ^ 0x56 ^ (0x5e ^ 0x48))
                                            & (178 + 49 - 217 + 185 ^ 67 + 88 - 147 + 129 ^ -" ".length())) != ((135
                                            + 96 - 147 + 63 ^ 129 + 112 - 215 + 105)
                                            & (0x36 ^ 0x4a ^ (0x69 ^ 5) ^ -" ".length()))) {
                                        return;
                                    }
                                }
                                // Leaving the switch here skips the off-map reset, which runs only
                                // once the position is outside the region tested above.
                                break;
                            }
                            // Off-map reset: counter, speedX, posX and posY go to constants[1], hp
                            // is refilled to the template's maxHp and state becomes constants[1].
                            // Because hp is refilled, neither the forced constants[0] state nor
                            // the removal check applies on later ticks.
                            counter = constants[1];
                            speedX = constants[1];
                            // Chained assignment: posY is set first, and posX takes the same
                            // value.
                            posX = posY = constants[1];
                            hp = getTemplate().maxHp;
                            state = constants[1];
                            // Templates below constants[4] get a fixed frame. The others take this
                            // tick's frame from the walking table through walkFrame, which falls
                            // back to constants[1] on any error.
                            if (lessThan(this.templateId, constants[4])) {
                                frame = constants[1];
                                "".length();
                                if (((0xb8 ^ 0x85 ^ (0xf6 ^ 0x83)) & (0x12 ^ 0x68 ^ (0x98 ^ 0xaa) ^ -" ".length())) < 0) {
                                    return;
                                }
                            } else {
                                frame = walkFrame(Config2.tick);
                            }
                            stateTimer = constants[1];
                            // Returning here skips updateCommon, the removal check and syncState
                            // for this tick, so the new state is first reported on the next
                            // processed tick.
                            return;
                        }
                        // compareLongs is positive only when more than 1200 ms have passed since
                        // stateStartTime. At exactly 1200 ms the state does not change yet.
                        if (isPositive(compareLongs(System.currentTimeMillis() - stateStartTime, 1200L))) {
                            state = constants[1];
                            "".length();
                            if ("  ".length() <= " ".length()) {
                                return;
                            }
                        }
                        break;
                    case 2:
                        {
                            // Every tick in this state restarts stateTimer. A state entered from
                            // here therefore starts from constants[1] plus the single constants[0]
                            // that updateCommon adds at the end of this tick.
                            stateTimer = constants[1];
                            // Bosses with templateId above constants[20] use their own idle loop
                            // and never reach the moveType switch below. This holds even when
                            // their frameSequence is null, in which case frame and counter stay
                            // unchanged.
                            if (isNonZero(boss ? 1 : 0) && greaterThan(this.templateId, constants[20])) {
                                if (isNotNull(templates[this.templateId].frameSequence)) {
                                    counter += constants[0];
                                    // frameIndex advances every constants[2] ticks and wraps to
                                    // zero at the end of the list. An empty frameSequence throws on
                                    // the read below, because zero is not a valid index there.
                                    if (isZero(Config2.tick % constants[2])) {
                                        frameIndex += constants[0];
                                    }
                                    if (greaterOrEqual(frameIndex, templates[this.templateId].frameSequence.length)) {
                                        frameIndex = constants[1];
                                    }
                                    // frameIndex was wrapped just above, so this read is in range
                                    // for any non-empty frameSequence. The value taken is not
                                    // checked against images, and paint draws nothing for a frame
                                    // outside them.
                                    frame = templates[this.templateId].frameSequence[frameIndex];
                                    // The effect leaves idle when counter passes constants[43] +
                                    // monsterId % constants[43] and the shared attackCooldown since
                                    // lastAttackTime has run out. With a positive modulus m and
                                    // non-negative monsterId, the threshold lies between m and 2m - 1.
                                    // Effects with different monsterId values therefore switch on
                                    // different ticks. A negative monsterId gives a negative remainder
                                    // in Java, lowering the threshold to as little as 1.
                                    if (greaterThan(counter, constants[43] + monsterId % constants[43])
                                            && isNonNegative(compareLongs(System.currentTimeMillis() - (lastAttackTime + attackCooldown), 0L))) {
                                        // Moving on restarts counter, so the next state begins its
                                        // own count from constants[1].
                                        state = constants[18];
                                        counter = constants[1];
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                    }
                                }
                                // This break leaves the outer state switch, since the moveType
                                // switch below has not been entered.
                                break;
                            }
                            // Non-boss monsters, and bosses up to templateId constants[20], idle
                            // according to moveType. Types 0 to 3 share one loop with a cooldown,
                            // and types 4 and 5 share another without it. Any other moveType
                            // leaves frame and counter untouched, so nothing in this state moves
                            // the monster on.
                            switch (templates[this.templateId].moveType) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    // The idle frame for moveType 0 to 3, first match wins.
                                    // constants[19] or constants[20] give constants[0], and so do
                                    // the ten ids in the next test. Then constants[4] gives
                                    // constants[44] and constants[42] gives constants[45]. Every
                                    // other template gets constants[1]. A boss replaces this frame
                                    // just below.
                                    if (notEqual(this.templateId, constants[19]) && notEqual(this.templateId, constants[20])) {
                                        if (notEqual(this.templateId, constants[31]) && notEqual(this.templateId, constants[6])
                                                && notEqual(this.templateId, constants[21])
                                                && notEqual(this.templateId, constants[7])
                                                && notEqual(this.templateId, constants[5])
                                                && notEqual(this.templateId, constants[22])
                                                && notEqual(this.templateId, constants[25])
                                                && notEqual(this.templateId, constants[26])
                                                && notEqual(this.templateId, constants[32])
                                                && notEqual(this.templateId, constants[27])) {
                                            if (notEqual(this.templateId, constants[4])
                                                    && notEqual(this.templateId, constants[5])) {
                                                if (equal(this.templateId, constants[42])) {
                                                    frame = constants[45];
                                                    "".length();
                                                    if (" ".length() >= (" ".length() ^ (0x13 ^ 0x16))) {
                                                        return;
                                                    }
                                                } else {
                                                    "".length();
                                                    frame = constants[1];
                                                    "".length();
                                                    if (((0x1f ^ 0x27) & ~(0x55 ^ 0x6d)) == "  ".length()) {
                                                        return;
                                                    }
                                                }
                                            } else {
                                                frame = constants[44];
                                                "".length();
                                                if (-" ".length() >= 0) {
                                                    return;
                                                }
                                            }
                                        } else {
                                            frame = constants[0];
                                            "".length();
                                            if (" ".length() != " ".length()) {
                                                return;
                                            }
                                        }
                                    } else {
                                        frame = constants[0];
                                    }
                                    // Unlike the boss loop, leaving here does not restart counter,
                                    // so the next state starts with the count reached in this
                                    // loop.
                                    counter += constants[0];
                                    if (greaterThan(counter, constants[43] + monsterId % constants[43])
                                            && isNonNegative(compareLongs(System.currentTimeMillis() - (lastAttackTime + attackCooldown), 0L))) {
                                        state = constants[18];
                                    }
                                    // A boss on this path alternates between frames constants[1]
                                    // and constants[0] according to tick % constants[50],
                                    // overriding the frame chosen by template above.
                                    if (isNonZero(boss ? 1 : 0)) {
                                        int bossFrame;
                                        if (greaterThan(Config2.tick % constants[50], constants[0])) {
                                            bossFrame = constants[1];
                                            "".length();
                                            if ("   ".length() > (0x90 ^ 0x94)) {
                                                return;
                                            }
                                        } else {
                                            bossFrame = constants[0];
                                        }
                                        frame = bossFrame;
                                        "".length();
                                        if (" ".length() <= 0) {
                                            return;
                                        }
                                    }
                                    break stateSwitch;
                                case 4:
                                case 5:
                                    // Non-boss templates below constants[4] blink between two
                                    // frames using tick % constants[45]. The others take their
                                    // frame from idleFrame.
                                    if (isZero(boss ? 1 : 0)) {
                                        if (lessThan(this.templateId, constants[4])) {
                                            int blinkFrame;
                                            if (greaterThan(Config2.tick % constants[45], constants[0])) {
                                                blinkFrame = constants[1];
                                                "".length();
                                                if (((0x5c ^ 8 ^ (0x73 ^ 0x6b))
                                                        & ("   ".length() ^ (0x7e ^ 0x31) ^ -" ".length())) != 0) {
                                                    return;
                                                }
                                            } else {
                                                blinkFrame = constants[0];
                                            }
                                            frame = blinkFrame;
                                            "".length();
                                            if ((0x64 ^ 0x60) == "  ".length()) {
                                                return;
                                            }
                                        } else {
                                            // idleFrame reads table 1 of SkillEffect.frameRow for
                                            // this templateId, and returns constants[1] when the
                                            // row is missing or empty.
                                            frame = idleFrame(Config2.tick);
                                            "".length();
                                            if ("  ".length() == 0) {
                                                return;
                                            }
                                        }
                                    } else {
                                        // Bosses read frameSequence[frameIndex] here without a null check
                                        // and without advancing frameIndex. A boss with moveType 4
                                        // or 5 therefore needs a non-null frameSequence and a
                                        // frameIndex left in range by an earlier state.
                                        frame = templates[this.templateId].frameSequence[frameIndex];
                                    }
                                    counter += constants[0];
                                    // Here there is no cooldown check and no fixed base. With a
                                    // positive modulus m and non-negative monsterId, the effect leaves
                                    // idle once counter passes a value between 0 and m - 1. A monsterId
                                    // divisible by m leaves as soon as counter turns positive.
                                    if (greaterThan(counter, monsterId % constants[13])) {
                                        state = constants[18];
                                    }
                                    break;
                                default:
                                    break;
                            }
                            "".length();
                            if (-" ".length() >= 0) {
                                return;
                            }
                            break;
                        }
                    case 3:
                        {
                            // The attack takes one of three forms. It is linked when leader or
                            // linkedChar is set, delayed when delay is zero or above, and
                            // otherwise the inline chase below.
                            if (isNull(leader) && isNull(linkedChar)) {
                                if (isNegative(delay)) {
                                    // Bosses above templateId constants[20] animate from the
                                    // template's attackFrames and never step toward the target.
                                    // With attackFrames null they do nothing at all in this state,
                                    // so state stays as it is.
                                    if (isNonZero(boss ? 1 : 0) && greaterThan(this.templateId, constants[20])) {
                                        if (isNotNull(templates[this.templateId].attackFrames)) {
                                            // A counter of zero plays the attack rows. Once a row
                                            // has played to its end, counter becomes constants[0]
                                            // and the return step below takes over.
                                            if (isZero(counter)) {
                                                int targetX = constants[1];
                                                int targetY = constants[1];
                                                // targetType zero reads target directly, so a
                                                // character target must be set. With any targetType
                                                // other than zero and constants[0], the aim stays at
                                                // constants[1], constants[1].
                                                if (isZero(targetType)) {
                                                    targetX = target.posX;
                                                    targetY = target.posY;
                                                    "".length();
                                                    if (-" ".length() >= (0x79 ^ 0x7d)) {
                                                        return;
                                                    }
                                                } else if (equal(targetType, constants[0])) {
                                                    // Ground targets expose x and y rather than posX and
                                                    // posY.
                                                    targetX = groundTarget.x;
                                                    targetY = groundTarget.y;
                                                }
                                                // frameIndex advances only on ticks divisible by
                                                // constants[2], so each frame of the row stays up
                                                // for that many ticks.
                                                if (isZero(Config2.tick % constants[2])) {
                                                    frameIndex += constants[0];
                                                }
                                                // Row constants[0] plays while the monster is at
                                                // least constants[51] away horizontally and at least
                                                // constants[43] away vertically. Being close on
                                                // either axis plays row constants[1].
                                                if (greaterOrEqual(TrigMath.abs(targetX - posX), constants[51])
                                                        && greaterOrEqual(TrigMath.abs(targetY - posY), constants[43])) {
                                                    // Reaching the end of the row ends the strike:
                                                    // counter becomes constants[0], frameIndex restarts,
                                                    // and this tick shows the row's first frame.
                                                    if (greaterOrEqual(frameIndex, templates[this.templateId].attackFrames[constants[0]].length)) {
                                                        counter = constants[0];
                                                        frameIndex = constants[1];
                                                    }
                                                    frame = templates[this.templateId].attackFrames[constants[0]][frameIndex];
                                                    "".length();
                                                    if (null != null) {
                                                        return;
                                                    }
                                                    break;
                                                }
                                                if (greaterOrEqual(frameIndex, templates[this.templateId].attackFrames[constants[1]].length)) {
                                                    counter = constants[0];
                                                    frameIndex = constants[1];
                                                }
                                                frame = templates[this.templateId].attackFrames[constants[1]][frameIndex];
                                                "".length();
                                                if (null != null) {
                                                    return;
                                                }
                                                break;
                                            }
                                            // Return phase: the boss steps part of the way home.
                                            // Once it is within constants[18] of both homeX and
                                            // homeY, it goes back to state constants[2] with the
                                            // shared fields restarted.
                                            if (equal(counter, constants[0])) {
                                                if (isNonZero(templates[this.templateId].moveType) && isZero(frozen ? 1 : 0)
                                                        && isZero(slowed ? 1 : 0) && isZero(blinded ? 1 : 0)) {
                                                    // Integer division truncates toward zero, so each
                                                    // step covers part of the remaining gap and becomes
                                                    // zero once the gap is smaller than the divisor. For
                                                    // example, a gap of 7 with a divisor of 4 closes to
                                                    // 6, 5, 4, 3 and then stays at 3. The arrival test
                                                    // must accept such a leftover gap, or the return
                                                    // never finishes.
                                                    posX += (homeX - posX) / constants[45];
                                                    posY += (homeY - posY) / constants[45];
                                                }
                                                if (lessThan(TrigMath.abs(homeX - posX), constants[18])
                                                        && lessThan(TrigMath.abs(homeY - posY), constants[18])) {
                                                    // The frameIndex, counter and speedX restarts let
                                                    // the next attack play its rows from the beginning.
                                                    state = constants[2];
                                                    frameIndex = constants[1];
                                                    counter = constants[1];
                                                    speedX = constants[1];
                                                    "".length();
                                                    if (" ".length() != " ".length()) {
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    // Inline chase for non-bosses and lower-id bosses; first the
                                    // tick's frame is chosen by templateId. constants[19] or
                                    // constants[20], then constants[21], constants[7] or
                                    // constants[5], give constants[44]. constants[6] gives
                                    // constants[46], and the nine ids in the next list give
                                    // constants[13]. constants[41] gives constants[45], and
                                    // constants[40], constants[4] or constants[42] take
                                    // attackFrame. Every other template blinks.
                                    int nextFrame;
                                    if (notEqual(this.templateId, constants[19]) && notEqual(this.templateId, constants[20])) {
                                        if (notEqual(this.templateId, constants[21]) && notEqual(this.templateId, constants[7])
                                                && notEqual(this.templateId, constants[5])) {
                                            if (equal(this.templateId, constants[6])) {
                                                nextFrame = constants[46];
                                                "".length();
                                                if (((0x85 ^ 0xab) & ~(0x7b ^ 0x55)) < 0) {
                                                    return;
                                                }
                                            } else if (notEqual(this.templateId, constants[22])
                                                    && notEqual(this.templateId, constants[25])
                                                    && notEqual(this.templateId, constants[26])
                                                    && notEqual(this.templateId, constants[32])
                                                    && notEqual(this.templateId, constants[31])
                                                    && notEqual(this.templateId, constants[28])
                                                    && notEqual(this.templateId, constants[29])
                                                    && notEqual(this.templateId, constants[30])
                                                    && notEqual(this.templateId, constants[8])) {
                                                if (equal(this.templateId, constants[41])) {
                                                    nextFrame = constants[45];
                                                    "".length();
                                                    if ((114 + 41 - 99 + 74 ^ 111 + 60 - 37 + 0) < "  ".length()) {
                                                        return;
                                                    }
                                                } else if (notEqual(this.templateId, constants[40])
                                                        && notEqual(this.templateId, constants[4])
                                                        && notEqual(this.templateId, constants[6])
                                                        && notEqual(this.templateId, constants[21])
                                                        && notEqual(this.templateId, constants[5])
                                                        && notEqual(this.templateId, constants[42])) {
                                                    int frameChoice;
                                                    // Ids not listed blink on tick % constants[45].
                                                    // Templates with moveType constants[18] use
                                                    // constants[13] as the off frame instead of
                                                    // constants[1].
                                                    if (greaterThan(Config2.tick % constants[45], constants[0])) {
                                                        if (equal(templates[this.templateId].moveType, constants[18])) {
                                                            frameChoice = constants[13];
                                                            "".length();
                                                            if ("   ".length() == " ".length()) {
                                                                return;
                                                            }
                                                        } else {
                                                            frameChoice = constants[1];
                                                            "".length();
                                                            if (-" ".length() > " ".length()) {
                                                                return;
                                                            }
                                                        }
                                                    } else {
                                                        frameChoice = constants[0];
                                                    }
                                                    nextFrame = frameChoice;
                                                    "".length();
                                                    if ("   ".length() < 0) {
                                                        return;
                                                    }
                                                } else {
                                                    // attackFrame falls back to constants[1] when the
                                                    // template has no usable attack row.
                                                    nextFrame = attackFrame(Config2.tick);
                                                    "".length();
                                                    if (((0x84 ^ 0xb3) & ~(0x66 ^ 0x51)) != 0) {
                                                        return;
                                                    }
                                                }
                                            } else {
                                                nextFrame = constants[13];
                                                "".length();
                                                if (-" ".length() != -" ".length()) {
                                                    return;
                                                }
                                            }
                                        } else {
                                            nextFrame = constants[44];
                                            "".length();
                                            if (" ".length() == (0x26 ^ 0x57 ^ (0x79 ^ 0xc))) {
                                                return;
                                            }
                                        }
                                    } else {
                                        nextFrame = constants[44];
                                    }
                                    // On the approach phase this frame can be replaced within the
                                    // same tick by the close-range pick, the boss pick and the
                                    // boss attack rows, in that order. The last one assigned is
                                    // the one drawn.
                                    frame = nextFrame;
                                    // A counter of zero is the approach phase. The strike below
                                    // sets counter to constants[0], and from the next tick the
                                    // return-home step at the end of this case runs instead.
                                    if (isZero(counter)) {
                                        int targetX = constants[1];
                                        int targetY = constants[1];
                                        if (isZero(targetType)) {
                                            targetX = target.posX;
                                            targetY = target.posY;
                                            "".length();
                                            if ((0x26 ^ 0x22 ^ (0x6b ^ 0x41) & ~(0x15 ^ 0x3f))
                                                    != (101 + 1 - 24 + 72 ^ 93 + 7 - -21 + 25)) {
                                                return;
                                            }
                                        } else if (equal(targetType, constants[0])) {
                                            targetX = groundTarget.x;
                                            targetY = groundTarget.y;
                                        }
                                        // The close-range frame is picked when the horizontal gap
                                        // is under constants[47] or under constants[18], or when
                                        // the template does not move. Both tests use the x gap;
                                        // the vertical gap plays no part.
                                        if (!greaterOrEqual(TrigMath.abs(targetX - posX), constants[47])
                                                || !greaterOrEqual(TrigMath.abs(targetX - posX), constants[18])
                                                || isZero(templates[this.templateId].moveType)) {
                                            int pickedFrame;
                                            // First match wins. constants[4], constants[21],
                                            // constants[7] or constants[5] give constants[44], and
                                            // constants[6] gives constants[46]. The six ids in the
                                            // next list give constants[13], and constants[40] or
                                            // constants[42] take attackFrame. Any other template
                                            // gets constants[13], unless its images array has
                                            // exactly constants[13] entries.
                                            pickFrame: {
                                                if (notEqual(this.templateId, constants[4])
                                                        && notEqual(this.templateId, constants[21])
                                                        && notEqual(this.templateId, constants[7])
                                                        && notEqual(this.templateId, constants[5])) {
                                                    if (equal(this.templateId, constants[6])) {
                                                        pickedFrame = constants[46];
                                                        "".length();
                                                        if ("  ".length() <= 0) {
                                                            return;
                                                        }
                                                    } else {
                                                        if (notEqual(this.templateId, constants[22])
                                                                && notEqual(this.templateId, constants[25])
                                                                && notEqual(this.templateId, constants[26])
                                                                && notEqual(this.templateId, constants[32])
                                                                && notEqual(this.templateId, constants[31])
                                                                && notEqual(this.templateId, constants[8])) {
                                                            if (!notEqual(this.templateId, constants[40])
                                                                    || !notEqual(this.templateId, constants[4])
                                                                    || !notEqual(this.templateId, constants[5])
                                                                    || equal(this.templateId, constants[42])) {
                                                                pickedFrame = attackFrame(Config2.tick);
                                                                "".length();
                                                                if ("  ".length() != "  ".length()) {
                                                                    return;
                                                                }
                                                                break pickFrame;
                                                            }
                                                            // Frame constants[13] would index one past the last
                                                            // image when images has exactly constants[13]
                                                            // entries, so constants[1] is used there instead.
                                                            // The boss pick below applies the same guard.
                                                            if (equal(templates[this.templateId].images.length, constants[13])) {
                                                                pickedFrame = constants[1];
                                                                "".length();
                                                                if (((0x3f ^ 0x10 ^ (5 ^ 0x77))
                                                                        & (0x62 ^ 3 ^ (0xa6 ^ 0x9a) ^ -" ".length()))
                                                                        > 0) {
                                                                    return;
                                                                }
                                                                break pickFrame;
                                                            }
                                                        }
                                                        pickedFrame = constants[13];
                                                        "".length();
                                                        if ((43 + 32 - -68 + 26 ^ 17 + 18 - -35 + 103) <= 0) {
                                                            return;
                                                        }
                                                    }
                                                } else {
                                                    pickedFrame = constants[44];
                                                }
                                            }
                                            frame = pickedFrame;
                                        }
                                        // A boss that is close on the x axis, judged by
                                        // constants[51] or constants[43], or whose template does
                                        // not move, gets the same guarded choice between
                                        // constants[13] and constants[1].
                                        if (isNonZero(boss ? 1 : 0) && (!greaterOrEqual(TrigMath.abs(targetX - posX), constants[51])
                                                || !greaterOrEqual(TrigMath.abs(targetX - posX), constants[43])
                                                || isZero(templates[this.templateId].moveType))) {
                                            int bossFrame;
                                            if (equal(templates[this.templateId].images.length, constants[13])) {
                                                bossFrame = constants[1];
                                                "".length();
                                                if ("  ".length() == (119 + 76 - 160 + 137 ^ 27 + 61 - 4 + 84)) {
                                                    return;
                                                }
                                            } else {
                                                bossFrame = constants[13];
                                            }
                                            frame = bossFrame;
                                        }
                                        // Bosses then take the frame from attackFrames, advancing
                                        // frameIndex on every tick. They use row constants[0] when
                                        // both gaps are large and row constants[1] otherwise.
                                        // attackFrames is read without a null check here, so a
                                        // boss on this path needs it set.
                                        if (isNonZero(boss ? 1 : 0)) {
                                            frameIndex += constants[0];
                                            if (greaterOrEqual(TrigMath.abs(targetX - posX), constants[51])
                                                    && greaterOrEqual(TrigMath.abs(targetY - posY), constants[43])) {
                                                // The wrap here restarts the row without ending the
                                                // approach. In the higher-id boss path, finishing
                                                // the row ends the strike.
                                                if (greaterOrEqual(frameIndex, templates[this.templateId].attackFrames[constants[0]].length)) {
                                                    frameIndex = constants[1];
                                                }
                                                frame = templates[this.templateId].attackFrames[constants[0]][frameIndex];
                                                "".length();
                                                if ("  ".length() <= -" ".length()) {
                                                    return;
                                                }
                                            } else {
                                                if (greaterOrEqual(frameIndex, templates[this.templateId].attackFrames[constants[1]].length)) {
                                                    frameIndex = constants[1];
                                                }
                                                frame = templates[this.templateId].attackFrames[constants[1]][frameIndex];
                                            }
                                        }
                                        // Showing frame constants[13], constants[44] or
                                        // constants[46] ends the approach on this tick. The strike
                                        // test below then sees counter equal to constants[0].
                                        if (!notEqual(frame, constants[13]) || !notEqual(frame, constants[44])
                                                || equal(frame, constants[46])) {
                                            counter = constants[0];
                                        }
                                        // Horizontal chase by the gap divided by constants[13],
                                        // truncated toward zero. It applies only to moving
                                        // templates that are not frozen, slowed or blinded, and
                                        // posX is checked against the wander bounds right after.
                                        if (isNonZero(templates[this.templateId].moveType) && isZero(frozen ? 1 : 0)
                                                && isZero(slowed ? 1 : 0) && isZero(blinded ? 1 : 0)) {
                                            posX += (targetX - posX) / constants[13];
                                        }
                                        // Chasing past either edge of homeX plus or minus
                                        // wanderRange ends the approach. The monster strikes on
                                        // this same tick and then heads home.
                                        if (greaterThan(posX, homeX + templates[this.templateId].wanderRange)) {
                                            counter = constants[0];
                                        }
                                        if (lessThan(posX, homeX - templates[this.templateId].wanderRange)) {
                                            counter = constants[0];
                                        }
                                        // Vertical chase by the gap divided by constants[52], only
                                        // for moveType constants[45] or constants[18], and blocked
                                        // by frozen alone.
                                        if ((!notEqual(templates[this.templateId].moveType, constants[45])
                                                || equal(templates[this.templateId].moveType, constants[18]))
                                                && isZero(frozen ? 1 : 0)) {
                                            posY += (targetY - posY) / constants[52];
                                        }
                                        // speedX counts approach ticks here. Once it is above
                                        // constants[54], the approach ends even if the target was
                                        // never reached.
                                        speedX += constants[0];
                                        // The strike fires when any of these holds: a boss within
                                        // constants[51] horizontally and under constants[53]
                                        // vertically, any monster under constants[54] on both
                                        // axes, speedX above constants[54], or counter already at
                                        // constants[0]. It also fires when frameIndex equals the
                                        // length of attackFrames row constants[1] minus
                                        // constants[2] and skillType is constants[55] or
                                        // constants[56]. Each && group binds before the ||
                                        // operators.
                                        if (isNonZero(boss ? 1 : 0) && lessThan(TrigMath.abs(targetX - posX), constants[51])
                                                && !greaterOrEqual(TrigMath.abs(targetY - posY), constants[53]) || lessThan(TrigMath.abs(targetX
                                                - posX), constants[54]) && !greaterOrEqual(TrigMath.abs(targetY - posY), constants[54])
                                                || !lessOrEqual(speedX, constants[54]) || !notEqual(counter, constants[0])
                                                || isNotNull(templates) && isNotNull(templates[this.templateId].attackFrames)
                                                && equal(frameIndex, templates[this.templateId].attackFrames[constants[1]].length - constants[2])
                                                && (!notEqual(getTemplate().skillType, constants[55])
                                                || equal(getTemplate().skillType, constants[56]))) {
                                            // counter stays at constants[0] after the strike, so
                                            // later ticks skip this block and run the return-home
                                            // step.
                                            counter = constants[0];
                                            if (isZero(targetType)) {
                                                // A boss in melee range shows damage at once and
                                                // adds effects chosen by skillType, at its own
                                                // position, at the target, or around the target.
                                                if (isNonZero(boss ? 1 : 0) && lessThan(TrigMath.abs(targetX - posX), constants[51])
                                                        && lessThan(TrigMath.abs(targetY - posY), constants[53])) {
                                                    target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                    damagePending = constants[1] != 0;
                                                    // When the target's x is not greater than the
                                                    // boss's, the directed form is used with
                                                    // constants[3] as its direction byte instead of
                                                    // addEffect. Most skill types below repeat this side
                                                    // test.
                                                    if (equal(getTemplate().skillType, constants[20])) {
                                                        if (greaterThan(target.posX, posX)) {
                                                            EffectManager.addEffect(constants[57], posX, posY, constants[0]);
                                                            "".length();
                                                            if (" ".length() < 0) {
                                                                return;
                                                            }
                                                        } else {
                                                            EffectManager.addDirectedEffect(constants[57], posX, posY, constants[0],
                                                                    (byte) constants[3]);
                                                            "".length();
                                                            if ("  ".length() < 0) {
                                                                return;
                                                            }
                                                        }
                                                    } else if (equal(getTemplate().skillType, constants[19])) {
                                                        if (greaterThan(target.posX, posX)) {
                                                            EffectManager.addEffect(constants[58], posX, posY, constants[0]);
                                                            "".length();
                                                            if (null != null) {
                                                                return;
                                                            }
                                                        } else {
                                                            EffectManager.addDirectedEffect(constants[58], posX, posY, constants[0],
                                                                    (byte) constants[3]);
                                                            "".length();
                                                            if ((0xa6 ^ 0xa2) == ((0xc6 ^ 0xc2) & ~(0xe ^ 0xa))) {
                                                                return;
                                                            }
                                                        }
                                                    } else if (equal(getTemplate().skillType, constants[59])) {
                                                        // Effect constants[60] is attached to the target
                                                        // through addEffectOn rather than placed at fixed
                                                        // coordinates, with constants[13] as the last
                                                        // argument.
                                                        EffectManager.addEffectOn(constants[60], target, constants[13]);
                                                        "".length();
                                                        if (" ".length() >= "   ".length()) {
                                                            return;
                                                        }
                                                    } else if (equal(getTemplate().skillType, constants[61])) {
                                                        // World.shake is set only when the target is the
                                                        // local player, but for this skill type shakeTick is
                                                        // reset for any target.
                                                        if (isSame(target, Char.getInstance())) {
                                                            World.shake = constants[0];
                                                        }
                                                        World.shakeTick = constants[1];
                                                        // Three copies of one effect on the line homeY +
                                                        // TileMap.offsetY: one at the target's x and one
                                                        // constants[63] to either side.
                                                        EffectManager.addEffect(constants[62], target.posX, homeY + TileMap.offsetY, constants[2]);
                                                        EffectManager.addEffect(constants[62], target.posX - constants[63], homeY + TileMap.offsetY,
                                                                constants[2]);
                                                        EffectManager.addEffect(constants[62], target.posX + constants[63], homeY + TileMap.offsetY,
                                                                constants[2]);
                                                        "".length();
                                                        if ((2 + 1 - -116 + 75 ^ 129 + 42 - 134 + 161)
                                                                < (0xea ^ 0x9e ^ (9 ^ 0x79))) {
                                                            return;
                                                        }
                                                    } else if (equal(getTemplate().skillType, constants[64])) {
                                                        // Here both shake fields are written only when the
                                                        // target is the local player.
                                                        if (isSame(target, Char.getInstance())) {
                                                            World.shake = constants[0];
                                                            World.shakeTick = constants[1];
                                                        }
                                                        if (greaterThan(target.posX, posX)) {
                                                            // The launch effect is constants[65] toward a target
                                                            // with greater x and constants[66] otherwise, at
                                                            // posY minus half the height plus constants[18]. The
                                                            // target then gets three hit effects, at its x and
                                                            // constants[63] to either side, raised by half its
                                                            // figureHeight.
                                                            EffectManager.addEffect(constants[65], posX,
                                                                    posY - height / constants[2] + constants[18],
                                                                    constants[0]);
                                                            "".length();
                                                            if ((0x67 ^ 0x63) <= -" ".length()) {
                                                                return;
                                                            }
                                                        } else {
                                                            EffectManager.addEffect(constants[66], posX,
                                                                    posY - height / constants[2] + constants[18],
                                                                    constants[0]);
                                                        }
                                                        EffectManager.addEffect(constants[67], target.posX, target.posY - target.figureHeight / constants[2],
                                                                constants[2]);
                                                        EffectManager.addEffect(constants[67], target.posX - constants[63],
                                                                target.posY - target.figureHeight / constants[2], constants[2]);
                                                        EffectManager.addEffect(constants[67], target.posX + constants[63],
                                                                target.posY - target.figureHeight / constants[2], constants[2]);
                                                        "".length();
                                                        if (" ".length() == 0) {
                                                            return;
                                                        }
                                                    } else if (equal(getTemplate().skillType, constants[68])) {
                                                        if (greaterThan(target.posX, posX)) {
                                                            // The launch starts at the edge of the body facing
                                                            // the target, posX plus or minus width /
                                                            // constants[2], and constants[18] beyond half the
                                                            // height. Effect constants[70] then goes on the
                                                            // target.
                                                            EffectManager.addEffect(constants[69], posX + width / constants[2],
                                                                    posY - height / constants[2] - constants[18],
                                                                    constants[0]);
                                                            "".length();
                                                            if (" ".length() != " ".length()) {
                                                                return;
                                                            }
                                                        } else {
                                                            EffectManager.addDirectedEffect(constants[69], posX - width / constants[2],
                                                                    posY - height / constants[2] - constants[18],
                                                                    constants[0], (byte) constants[3]);
                                                        }
                                                        EffectManager.addEffectOn(constants[70], target, constants[2]);
                                                        "".length();
                                                        if ("  ".length() <= 0) {
                                                            return;
                                                        }
                                                    } else if (equal(getTemplate().skillType, constants[71])) {
                                                        // Shake for the local player, then effect
                                                        // constants[72] on the target.
                                                        if (isSame(target, Char.getInstance())) {
                                                            World.shake = constants[0];
                                                            World.shakeTick = constants[1];
                                                        }
                                                        EffectManager.addEffectOn(constants[72], target, constants[2]);
                                                        "".length();
                                                        if ("  ".length() < 0) {
                                                            return;
                                                        }
                                                    } else if (notEqual(getTemplate().skillType, constants[73])
                                                            && notEqual(getTemplate().skillType, constants[74])) {
                                                        if (notEqual(getTemplate().skillType, constants[75])
                                                                && notEqual(getTemplate().skillType, constants[76])) {
                                                            if (notEqual(getTemplate().skillType, constants[77])
                                                                    && notEqual(getTemplate().skillType, constants[78])) {
                                                                if (equal(getTemplate().skillType, constants[79])) {
                                                                    // Launch from the facing edge at constants[18] off
                                                                    // posY, then effect constants[72] on the target.
                                                                    if (greaterThan(target.posX, posX)) {
                                                                        EffectManager.addEffect(constants[80], posX + width / constants[2],
                                                                                posY - constants[18], constants[0]);
                                                                        "".length();
                                                                        if (" ".length() > "  ".length()) {
                                                                            return;
                                                                        }
                                                                    } else {
                                                                        EffectManager.addDirectedEffect(constants[80], posX - width / constants[2],
                                                                                posY - constants[18], constants[0],
                                                                                (byte) constants[3]);
                                                                    }
                                                                    EffectManager.addEffectOn(constants[72], target, constants[0]);
                                                                    "".length();
                                                                    if (-"   ".length() > 0) {
                                                                        return;
                                                                    }
                                                                } else if (notEqual(getTemplate().skillType, constants[81])
                                                                        && notEqual(getTemplate().skillType, constants[82])) {
                                                                    // Types constants[56], constants[55], constants[84],
                                                                    // constants[86], constants[87] and constants[88]
                                                                    // only launch, each with its own effect id from the
                                                                    // facing edge at posY. constants[86] and
                                                                    // constants[88] share effect constants[77].
                                                                    if (equal(getTemplate().skillType, constants[56])) {
                                                                        if (greaterThan(target.posX, posX)) {
                                                                            EffectManager.addEffect(constants[83], posX + width / constants[2],
                                                                                    posY, constants[0]);
                                                                            "".length();
                                                                            if ((0x45 ^ 0x51 ^ (0x6a ^ 0x7a))
                                                                                    < (5 ^ 0x1e ^ (0x51 ^ 0x4e))) {
                                                                                return;
                                                                            }
                                                                        } else {
                                                                            EffectManager.addDirectedEffect(constants[83], posX - width / constants[2],
                                                                                    posY, constants[0], (byte) constants[3]);
                                                                            "".length();
                                                                            if (-" ".length() >= "  ".length()) {
                                                                                return;
                                                                            }
                                                                        }
                                                                    } else if (equal(getTemplate().skillType, constants[55])) {
                                                                        if (greaterThan(target.posX, posX)) {
                                                                            EffectManager.addEffect(constants[58], posX + width / constants[2],
                                                                                    posY, constants[0]);
                                                                            "".length();
                                                                            if ("   ".length() < 0) {
                                                                                return;
                                                                            }
                                                                        } else {
                                                                            EffectManager.addDirectedEffect(constants[58], posX - width / constants[2],
                                                                                    posY, constants[0], (byte) constants[3]);
                                                                            "".length();
                                                                            if (((0x7c ^ 0x4f) & ~(0x3b ^ 8)) != 0) {
                                                                                return;
                                                                            }
                                                                        }
                                                                    } else if (equal(getTemplate().skillType, constants[84])) {
                                                                        if (greaterThan(target.posX, posX)) {
                                                                            EffectManager.addEffect(constants[85], posX + width / constants[2],
                                                                                    posY, constants[0]);
                                                                            "".length();
                                                                            if (null != null) {
                                                                                return;
                                                                            }
                                                                        } else {
                                                                            EffectManager.addDirectedEffect(constants[85], posX - width / constants[2],
                                                                                    posY, constants[0], (byte) constants[3]);
                                                                            "".length();
                                                                            if ("   ".length() <= -" ".length()) {
                                                                                return;
                                                                            }
                                                                        }
                                                                    } else if (equal(getTemplate().skillType, constants[86])) {
                                                                        if (greaterThan(target.posX, posX)) {
                                                                            EffectManager.addEffect(constants[77], posX + width / constants[2],
                                                                                    posY, constants[0]);
                                                                            "".length();
                                                                            if ("   ".length() > "   ".length()) {
                                                                                return;
                                                                            }
                                                                        } else {
                                                                            EffectManager.addDirectedEffect(constants[77], posX - width / constants[2],
                                                                                    posY, constants[0], (byte) constants[3]);
                                                                            "".length();
                                                                            if (" ".length() == ((0x7f ^ 0x1e
                                                                                    ^ (0xe9 ^ 0x92)) & (6 ^ 0x13
                                                                                    ^ (0x88 ^ 0x87) ^ -" ".length()))) {
                                                                                return;
                                                                            }
                                                                        }
                                                                    } else if (equal(getTemplate().skillType, constants[87])) {
                                                                        if (greaterThan(target.posX, posX)) {
                                                                            EffectManager.addEffect(constants[57], posX + width / constants[2],
                                                                                    posY, constants[0]);
                                                                            "".length();
                                                                            if (null != null) {
                                                                                return;
                                                                            }
                                                                        } else {
                                                                            EffectManager.addDirectedEffect(constants[57], posX - width / constants[2],
                                                                                    posY, constants[0], (byte) constants[3]);
                                                                            "".length();
                                                                            if (-(0xf ^ 0xb) >= 0) {
                                                                                return;
                                                                            }
                                                                        }
                                                                    } else if (equal(getTemplate().skillType, constants[88])) {
                                                                        if (greaterThan(target.posX, posX)) {
                                                                            EffectManager.addEffect(constants[77], posX + width / constants[2],
                                                                                    posY, constants[0]);
                                                                            "".length();
                                                                            if ("  ".length() == 0) {
                                                                                return;
                                                                            }
                                                                        } else {
                                                                            EffectManager.addDirectedEffect(constants[77], posX - width / constants[2],
                                                                                    posY, constants[0], (byte) constants[3]);
                                                                            "".length();
                                                                            if (((0x2f ^ 0x22) & ~(0x1d ^ 0x10)) != 0) {
                                                                                return;
                                                                            }
                                                                        }
                                                                    } else if (equal(getTemplate().skillType, constants[89])) {
                                                                        // For constants[89], and for constants[92] with
                                                                        // effect constants[31], a second effect lands on the
                                                                        // target. Its last argument follows the side:
                                                                        // constants[0] toward greater x, constants[3]
                                                                        // otherwise.
                                                                        if (greaterThan(target.posX, posX)) {
                                                                            EffectManager.addEffect(constants[90], posX + width / constants[2],
                                                                                    posY, constants[0]);
                                                                            EffectManager.addEffect(constants[91], target.posX, target.posY,
                                                                                    constants[0]);
                                                                            "".length();
                                                                            if (-"  ".length() >= 0) {
                                                                                return;
                                                                            }
                                                                        } else {
                                                                            EffectManager.addDirectedEffect(constants[90], posX - width / constants[2],
                                                                                    posY, constants[0], (byte) constants[3]);
                                                                            EffectManager.addEffect(constants[91], target.posX, target.posY,
                                                                                    constants[3]);
                                                                            "".length();
                                                                            if (-"  ".length() >= 0) {
                                                                                return;
                                                                            }
                                                                        }
                                                                    } else if (equal(getTemplate().skillType, constants[92])) {
                                                                        if (greaterThan(target.posX, posX)) {
                                                                            EffectManager.addEffect(constants[90], posX + width / constants[2],
                                                                                    posY, constants[0]);
                                                                            EffectManager.addEffect(constants[31], target.posX, target.posY,
                                                                                    constants[0]);
                                                                            "".length();
                                                                            if ("  ".length() <= " ".length()) {
                                                                                return;
                                                                            }
                                                                        } else {
                                                                            EffectManager.addDirectedEffect(constants[90], posX - width / constants[2],
                                                                                    posY, constants[0], (byte) constants[3]);
                                                                            EffectManager.addEffect(constants[31], target.posX, target.posY,
                                                                                    constants[3]);
                                                                            "".length();
                                                                            if (null != null) {
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Types constants[81] and constants[82] launch
                                                                    // constants[83] from the facing edge and attach
                                                                    // constants[70] to the target.
                                                                    if (greaterThan(target.posX, posX)) {
                                                                        EffectManager.addEffect(constants[83], posX + width / constants[2],
                                                                                posY, constants[0]);
                                                                        "".length();
                                                                        if (null != null) {
                                                                            return;
                                                                        }
                                                                    } else {
                                                                        EffectManager.addDirectedEffect(constants[83], posX - width / constants[2],
                                                                                posY, constants[0], (byte) constants[3]);
                                                                    }
                                                                    EffectManager.addEffectOn(constants[70], target, constants[0]);
                                                                    "".length();
                                                                    if (null != null) {
                                                                        return;
                                                                    }
                                                                }
                                                            } else {
                                                                // Types constants[77] and constants[78]: shake for
                                                                // the local player and an effect on the target. Four
                                                                // copies of constants[94] follow: two offset by
                                                                // constants[63] on both axes to either side, and two
                                                                // offset by constants[52] horizontally at the
                                                                // target's height.
                                                                if (isSame(target, Char.getInstance())) {
                                                                    World.shake = constants[0];
                                                                    World.shakeTick = constants[1];
                                                                }
                                                                EffectManager.addEffectOn(constants[93], target, constants[2]);
                                                                EffectManager.addEffect(constants[94], target.posX - constants[63],
                                                                        target.posY - constants[63], constants[0]);
                                                                EffectManager.addEffect(constants[94], target.posX + constants[63],
                                                                        target.posY - constants[63], constants[0]);
                                                                EffectManager.addEffect(constants[94], target.posX - constants[52], target.posY,
                                                                        constants[2]);
                                                                EffectManager.addEffect(constants[94], target.posX + constants[52], target.posY,
                                                                        constants[2]);
                                                                "".length();
                                                                if (("  ".length() & ("  ".length() ^ -" ".length()))
                                                                        > 0) {
                                                                    return;
                                                                }
                                                            }
                                                        } else {
                                                            // Types constants[75] and constants[76] launch
                                                            // constants[58] from the facing edge before the two
                                                            // effects below.
                                                            if (greaterThan(target.posX, posX)) {
                                                                EffectManager.addEffect(constants[58], posX + width / constants[2], posY,
                                                                        constants[0]);
                                                                "".length();
                                                                if ("  ".length() >= "   ".length()) {
                                                                    return;
                                                                }
                                                            } else {
                                                                EffectManager.addDirectedEffect(constants[58], posX - width / constants[2], posY,
                                                                        constants[0], (byte) constants[3]);
                                                            }
                                                            // Effect constants[95] is directed by
                                                            // this.direction. That field is updated only at the
                                                            // end of the approach tick, so it still holds the
                                                            // previous facing here.
                                                            EffectManager.addDirectedEffect(constants[95], posX, posY, constants[0], (byte) this.direction);
                                                            EffectManager.addEffectOn(constants[72], target, constants[0]);
                                                            "".length();
                                                            if ("   ".length() < "  ".length()) {
                                                                return;
                                                            }
                                                        }
                                                    } else {
                                                        // Types constants[73] and constants[74] get the same
                                                        // burst as constants[77] and constants[78] above.
                                                        if (isSame(target, Char.getInstance())) {
                                                            World.shake = constants[0];
                                                            World.shakeTick = constants[1];
                                                        }
                                                        EffectManager.addEffectOn(constants[93], target, constants[2]);
                                                        EffectManager.addEffect(constants[94], target.posX - constants[63],
                                                                target.posY - constants[63], constants[0]);
                                                        EffectManager.addEffect(constants[94], target.posX + constants[63],
                                                                target.posY - constants[63], constants[0]);
                                                        EffectManager.addEffect(constants[94], target.posX - constants[52], target.posY,
                                                                constants[2]);
                                                        EffectManager.addEffect(constants[94], target.posX + constants[52], target.posY,
                                                                constants[2]);
                                                        "".length();
                                                        if (((0xa5 ^ 0xa8) & ~(0x75 ^ 0x78))
                                                                < ((0x4d ^ 0x68) & ~(0x61 ^ 0x44))) {
                                                            return;
                                                        }
                                                    }
                                                } else if (!lessThan(TrigMath.abs(targetX - posX), constants[47])
                                                        || greaterOrEqual(TrigMath.abs(targetY - posY), constants[53])) {
                                                    if (isNonZero(boss ? 1 : 0)) {
                                                        // Types constants[20] and constants[19] place one
                                                        // effect at the target's position, using the same
                                                        // side test for its direction.
                                                        if (equal(getTemplate().skillType, constants[20])) {
                                                            if (greaterThan(target.posX, posX)) {
                                                                EffectManager.addEffect(constants[24], target.posX, target.posY, constants[0]);
                                                                "".length();
                                                                if ("   ".length() <= "  ".length()) {
                                                                    return;
                                                                }
                                                            } else {
                                                                EffectManager.addDirectedEffect(constants[24], target.posX, target.posY, constants[0],
                                                                        (byte) constants[3]);
                                                                "".length();
                                                                if (((0x1f ^ 0x4c) & ~(0x61 ^ 0x32)) < 0) {
                                                                    return;
                                                                }
                                                            }
                                                        } else if (equal(getTemplate().skillType, constants[19])) {
                                                            if (greaterThan(target.posX, posX)) {
                                                                EffectManager.addEffect(constants[5], target.posX, target.posY, constants[0]);
                                                                "".length();
                                                                if ("   ".length() != "   ".length()) {
                                                                    return;
                                                                }
                                                            } else {
                                                                EffectManager.addDirectedEffect(constants[5], target.posX, target.posY, constants[0],
                                                                        (byte) constants[3]);
                                                                "".length();
                                                                if (" ".length() <= 0) {
                                                                    return;
                                                                }
                                                            }
                                                        } else if (notEqual(getTemplate().skillType, constants[59])
                                                                && notEqual(getTemplate().skillType, constants[61])) {
                                                            if (equal(getTemplate().skillType, constants[64])) {
                                                                // Types constants[64] and constants[68] mark the
                                                                // target with one effect and show damage at once.
                                                                // constants[68] also shakes for the local player.
                                                                EffectManager.addEffectOn(constants[96], target, constants[2]);
                                                                damagePending = constants[1] != 0;
                                                                target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                "".length();
                                                                if (((0x30 ^ 0x20 ^ (0x26 ^ 0x6b))
                                                                        & (0xd1 ^ 0x9d ^ (0xba ^ 0xab) ^ -" ".length()))
                                                                        > ((119 + 57 - 35 + 47 ^ 21 + 126 - 137 + 135)
                                                                        & (" ".length() ^ (0x6f ^ 0x43) ^ -" ".length()))) {
                                                                    return;
                                                                }
                                                            } else if (equal(getTemplate().skillType, constants[68])) {
                                                                if (isSame(target, Char.getInstance())) {
                                                                    World.shake = constants[0];
                                                                    World.shakeTick = constants[1];
                                                                }
                                                                EffectManager.addEffectOn(constants[97], target, constants[2]);
                                                                damagePending = constants[1] != 0;
                                                                target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                "".length();
                                                                if (" ".length() > (0x21 ^ 0x25)) {
                                                                    return;
                                                                }
                                                            } else if (equal(getTemplate().skillType, constants[71])) {
                                                                // The missile starts at posX plus (this.direction -
                                                                // constants[0]) * constants[98], and constants[98]
                                                                // off posY. With direction equal to constants[0],
                                                                // the horizontal offset is zero.
                                                                HomingMissile.spawn(posX + (this.direction - constants[0]) * constants[98],
                                                                        posY - constants[98], boss, variant, getTemplate().skillType, damage, bonusDamage, target);
                                                                "".length();
                                                                if (((94 + 121 - 26 + 65 ^ 144 + 125 - 183 + 87)
                                                                        & (0x34 ^ 0x2c ^ (0xc ^ 0x47) ^ -" ".length()))
                                                                        != 0) {
                                                                    return;
                                                                }
                                                            } else if (notEqual(getTemplate().skillType, constants[73])
                                                                    && notEqual(getTemplate().skillType, constants[74])) {
                                                                if (notEqual(getTemplate().skillType, constants[75])
                                                                        && notEqual(getTemplate().skillType, constants[76])) {
                                                                    if (notEqual(getTemplate().skillType, constants[77])
                                                                            && notEqual(getTemplate().skillType, constants[78])) {
                                                                        if (equal(getTemplate().skillType, constants[79])) {
                                                                            EffectManager.addEffectOn(constants[99], target, constants[2]);
                                                                            damagePending = constants[1] != 0;
                                                                            target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                            "".length();
                                                                            if (" ".length() != " ".length()) {
                                                                                return;
                                                                            }
                                                                        } else if (notEqual(getTemplate().skillType, constants[81])
                                                                                && notEqual(getTemplate().skillType, constants[82])) {
                                                                            if (equal(getTemplate().skillType, constants[56])) {
                                                                                // Each of these types places three copies of its
                                                                                // effect, constants[18] to either side of the target
                                                                                // and one attached to it, then shows damage.
                                                                                // constants[89] and constants[92] attach a second
                                                                                // effect to the target as well.
                                                                                EffectManager.addEffect(constants[93], target.posX + constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffect(constants[93], target.posX - constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffectOn(constants[93], target, constants[0]);
                                                                                damagePending = constants[1] != 0;
                                                                                target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                                "".length();
                                                                                if ("  ".length() < 0) {
                                                                                    return;
                                                                                }
                                                                            } else if (equal(getTemplate().skillType, constants[55])) {
                                                                                EffectManager.addEffect(constants[100], target.posX + constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffect(constants[100], target.posX - constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffectOn(constants[100], target, constants[0]);
                                                                                damagePending = constants[1] != 0;
                                                                                target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                                "".length();
                                                                                if (" ".length() == -" ".length()) {
                                                                                    return;
                                                                                }
                                                                            } else if (equal(getTemplate().skillType, constants[84])) {
                                                                                EffectManager.addEffect(constants[57], target.posX + constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffect(constants[57], target.posX - constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffectOn(constants[57], target, constants[0]);
                                                                                damagePending = constants[1] != 0;
                                                                                target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                                "".length();
                                                                                if (-" ".length() >= 0) {
                                                                                    return;
                                                                                }
                                                                            } else if (equal(getTemplate().skillType, constants[86])) {
                                                                                EffectManager.addEffect(constants[85], target.posX + constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffect(constants[85], target.posX - constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffectOn(constants[85], target, constants[0]);
                                                                                damagePending = constants[1] != 0;
                                                                                target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                                "".length();
                                                                                if (((0x27 ^ 0x45) & ~(0x3f ^ 0x5d))
                                                                                        > "   ".length()) {
                                                                                    return;
                                                                                }
                                                                            } else if (equal(getTemplate().skillType, constants[87])) {
                                                                                EffectManager.addEffect(constants[77], target.posX + constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffect(constants[77], target.posX - constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffectOn(constants[77], target, constants[0]);
                                                                                damagePending = constants[1] != 0;
                                                                                target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                                "".length();
                                                                                if (null != null) {
                                                                                    return;
                                                                                }
                                                                            } else if (equal(getTemplate().skillType, constants[88])) {
                                                                                EffectManager.addEffect(constants[58], target.posX + constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffect(constants[58], target.posX - constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffectOn(constants[58], target, constants[0]);
                                                                                damagePending = constants[1] != 0;
                                                                                target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                                "".length();
                                                                                if (-(0x1b ^ 0x1f) > 0) {
                                                                                    return;
                                                                                }
                                                                            } else if (equal(getTemplate().skillType, constants[89])) {
                                                                                EffectManager.addEffect(constants[101], target.posX + constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffect(constants[101], target.posX - constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffectOn(constants[101], target, constants[0]);
                                                                                EffectManager.addEffectOn(constants[91], target, constants[0]);
                                                                                damagePending = constants[1] != 0;
                                                                                target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                                "".length();
                                                                                if (((6 ^ 0x57 ^ (0x99 ^ 0x91)) & (118 + 160
                                                                                        - 235 + 173 ^ 8 + 124 - 119 + 116
                                                                                        ^ -" ".length())) > 0) {
                                                                                    return;
                                                                                }
                                                                            } else if (equal(getTemplate().skillType, constants[92])) {
                                                                                EffectManager.addEffect(constants[102], target.posX + constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffect(constants[102], target.posX - constants[18],
                                                                                        target.posY, constants[0]);
                                                                                EffectManager.addEffectOn(constants[102], target, constants[0]);
                                                                                EffectManager.addEffectOn(constants[31], target, constants[0]);
                                                                                damagePending = constants[1] != 0;
                                                                                target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                                "".length();
                                                                                if (((0x11 ^ 0x49 ^ (0x37 ^ 0xf)) & (36 + 63
                                                                                        - -5 + 111 ^ 150 + 41 - 35 + 27
                                                                                        ^ -" ".length())) != 0) {
                                                                                    return;
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // Types constants[81] and constants[82]: one effect
                                                                            // on the target and immediate damage.
                                                                            EffectManager.addEffectOn(constants[103], target, constants[0]);
                                                                            damagePending = constants[1] != 0;
                                                                            target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                            "".length();
                                                                            if (-(0x13 ^ 0x16) >= 0) {
                                                                                return;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // Types constants[77] and constants[78] launch a
                                                                        // missile offset by direction times constants[53]
                                                                        // horizontally and by constants[52] vertically.
                                                                        HomingMissile.spawn(posX + (this.direction - constants[0])
                                                                                * constants[53], posY - constants[52], boss,
                                                                                variant, getTemplate().skillType, damage, bonusDamage, target);
                                                                        "".length();
                                                                        if (((0xc0 ^ 0x91) & ~(0x20 ^ 0x71)) > 0) {
                                                                            return;
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Types constants[75] and constants[76]: shake for
                                                                    // the local player, one effect on the target and
                                                                    // immediate damage.
                                                                    if (isSame(target, Char.getInstance())) {
                                                                        World.shake = constants[0];
                                                                        World.shakeTick = constants[1];
                                                                    }
                                                                    EffectManager.addEffectOn(constants[104], target, constants[0]);
                                                                    damagePending = constants[1] != 0;
                                                                    target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                    "".length();
                                                                    if ((0x80 ^ 0x84) <= 0) {
                                                                        return;
                                                                    }
                                                                }
                                                            } else {
                                                                // Types constants[73] and constants[74]: shake for
                                                                // the local player, a central effect, two copies of
                                                                // constants[106] constants[52] to either side, then
                                                                // damage.
                                                                if (isSame(target, Char.getInstance())) {
                                                                    World.shake = constants[0];
                                                                    World.shakeTick = constants[1];
                                                                }
                                                                EffectManager.addEffectOn(constants[105], target, constants[2]);
                                                                EffectManager.addEffect(constants[106], target.posX - constants[52], target.posY,
                                                                        constants[2]);
                                                                EffectManager.addEffect(constants[106], target.posX + constants[52], target.posY,
                                                                        constants[2]);
                                                                damagePending = constants[1] != 0;
                                                                target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                                "".length();
                                                                if ((0x7a ^ 0x7f) == 0) {
                                                                    return;
                                                                }
                                                            }
                                                        } else {
                                                            HomingMissile.spawn(posX + (this.direction - constants[0]) * constants[53],
                                                                    posY - constants[52], boss, variant, getTemplate().skillType, damage, bonusDamage, target);
                                                            "".length();
                                                            if ("   ".length() < 0) {
                                                                return;
                                                            }
                                                        }
                                                    } else {
                                                        // Non-boss launch, offset by constants[18] on x and
                                                        // by direction * constants[43] on y, using
                                                        // baseVariant rather than variant.
                                                        HomingMissile.spawn(posX - constants[18], posY + this.direction * constants[43], boss, baseVariant,
                                                                getTemplate().skillType, damage, bonusDamage, target);
                                                    }
                                                    // damagePending is written after every ranged
                                                    // outcome, including the boss types that already
                                                    // called showDamage themselves.
                                                    damagePending = constants[1] != 0;
                                                    "".length();
                                                    if ("  ".length() == 0) {
                                                        return;
                                                    }
                                                } else {
                                                    target.showDamage(damage, bonusDamage, boss, getTemplate().skillType);
                                                    "".length();
                                                    if ("   ".length() != "   ".length()) {
                                                        return;
                                                    }
                                                    damagePending = constants[1] != 0;
                                                }
                                            } else if (equal(targetType, constants[0])) {
                                                if (lessThan(TrigMath.abs(targetX - posX), constants[47])
                                                        && lessThan(TrigMath.abs(targetY - posY), constants[53])) {
                                                    groundTarget.hit = constants[0] != 0;
                                                    "".length();
                                                    if ((0x1d ^ 0x19) == " ".length()) {
                                                        return;
                                                    }
                                                } else if (isNonZero(boss ? 1 : 0)) {
                                                    HomingMissile.spawnAtTarget(posX - constants[18],
                                                            posY + this.direction * constants[43] - constants[52], groundTarget);
                                                    "".length();
                                                    if (((0xe4 ^ 0xae) & ~(0xa ^ 0x40)) != 0) {
                                                        return;
                                                    }
                                                } else {
                                                    HomingMissile.spawnAtTarget(posX - constants[18], posY + this.direction * constants[43], groundTarget);
                                                }
                                                damagePending = constants[1] != 0;
                                            }
                                        }
                                        // Facing is updated after movement and any strike:
                                        // constants[0] when posX is below targetX, and
                                        // constants[3] when it is at or above it.
                                        int newDirection;
                                        if (lessThan(posX, targetX)) {
                                            newDirection = constants[0];
                                            "".length();
                                            if (-" ".length() > 0) {
                                                return;
                                            }
                                        } else {
                                            newDirection = constants[3];
                                        }
                                        this.direction = newDirection;
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        break;
                                    }
                                    // Return phase of the inline attack. It matches the boss
                                    // version except that frameIndex is left as it is.
                                    if (equal(counter, constants[0])) {
                                        if (isNonZero(templates[this.templateId].moveType) && isZero(frozen ? 1 : 0)
                                                && isZero(slowed ? 1 : 0) && isZero(blinded ? 1 : 0)) {
                                            // A frozen, slowed or blinded monster, or one whose
                                            // template has moveType zero, takes no step here. It
                                            // only leaves this phase if it is already near home.
                                            posX += (homeX - posX) / constants[45];
                                            posY += (homeY - posY) / constants[45];
                                        }
                                        if (lessThan(TrigMath.abs(homeX - posX), constants[18])
                                                && lessThan(TrigMath.abs(homeY - posY), constants[18])) {
                                            state = constants[2];
                                            counter = constants[1];
                                            speedX = constants[1];
                                            "".length();
                                            if ("   ".length() < "  ".length()) {
                                                return;
                                            }
                                        }
                                    }
                                    break;
                                }
                                // stateTimer is not reset in case 3, so the delay counts from the
                                // last state that reset it.
                                updateDelayedAttack();
                                "".length();
                                if (-" ".length() != -" ".length()) {
                                    return;
                                }
                                break;
                            }
                            // Runs on every tick while leader or linkedChar is set, whatever delay
                            // and targetType hold.
                            updateLinkedAttack();
                            "".length();
                            if (((0x7a ^ 0x56) & ~(0xed ^ 0xc1)) == " ".length()) {
                                return;
                            }
                            break;
                        }
                    case 4:
                        // Waiting shows the fixed frame constants[1] and restarts stateTimer on
                        // every tick.
                        stateTimer = constants[1];
                        frame = constants[1];
                        counter += constants[0];
                        // The effect waits until counter passes constants[63] + monsterId %
                        // constants[18], then shifts posY by constants[2] and moves to state
                        // constants[18]. With a positive modulus m and non-negative monsterId, the wait
                        // ends somewhere between constants[63] and constants[63] + m - 1.
                        if (greaterThan(counter, constants[63] + monsterId % constants[18])) {
                            // On leaving, posY is lowered by constants[2] and counter restarts, so
                            // the next state starts counting afresh.
                            posY -= constants[2];
                            state = constants[18];
                            counter = constants[1];
                            "".length();
                            if ("  ".length() <= 0) {
                                return;
                            }
                        }
                        break;
                    case 5:
                        {
                            advance: {
                                // Only bosses touch frameSequence in this block. The catch turns a null
                                // frameSequence, or any other exception here, into a skipped
                                // advance; stateTimer is still reset and updateWalk still runs.
                                try {
                                    if (isZero(Config2.tick % constants[45]) && isNonZero(boss ? 1 : 0)) {
                                        frameIndex += constants[0];
                                        if (greaterThan(frameIndex, templates[this.templateId].frameSequence.length - constants[0])) {
                                            frameIndex = constants[1];
                                        }
                                    }
                                } catch (Exception ignored) {
                                    "".length();
                                    break advance;
                                }
                                "".length();
                                if (-" ".length() == "   ".length()) {
                                    return;
                                }
                            }
                            // The reset comes after the frame advance and before updateWalk, so
                            // walking never sees a timer accumulated over earlier ticks.
                            stateTimer = constants[1];
                            updateWalk();
                            "".length();
                            if (" ".length() > "   ".length()) {
                                return;
                            }
                            break;
                        }
                    case 6:
                        // Landing: counter is a vertical speed again, growing by constants[0] per
                        // tick and added to posY. The first tick with posY at or past homeY snaps
                        // it to homeY and moves on to constants[18].
                        stateTimer = constants[1];
                        counter += constants[0];
                        posY += counter;
                        if (greaterOrEqual(posY, homeY)) {
                            posY = homeY;
                            counter = constants[1];
                            state = constants[18];
                            "".length();
                            if (-"  ".length() > 0) {
                                return;
                            }
                        }
                        break;
                    case 7:
                        {
                            // stateTimer is not reset in this state, so the hurt frame lasts until
                            // the timer, counted from its last reset, passes constants[45].
                            updateHurt();
                            "".length();
                            if (" ".length() >= "  ".length()) {
                                return;
                            }
                            break;
                        }
                    case 8:
                        {
                            // Hidden state: a fixed frame and no exit inside this method. Only the
                            // overrides at the top of the tick or a write to state from outside
                            // change it.
                            frame = constants[1];
                            "".length();
                            if (((0x7f ^ 0x7a) & ~(0x57 ^ 0x52)) > 0) {
                                return;
                            }
                            break;
                        }
                    case 9:
                        // appearFrame sets the frame from tick. The state changes to
                        // constants[9] only on a tick when it returns constants[0].
                        frame = appearFrame(Config2.tick);
                        if (equal(frame, constants[0])) {
                            state = constants[9];
                        }
                        break;
                    default:
                        break;
                }
                // Reached by every processed tick except the off-map reset of case 1, which
                // returns earlier.
                updateCommon();
                // Removal needs both removeWhenDead and hp at or below zero. The effect is taken
                // out of World.fightingMonsters before recycling. Only effects with a positive variant
                // go back to EffectPool; the rest are just dropped from the list.
                if (isNonZero(this.removeWhenDead ? 1 : 0) && isNonPositive(hp)) {
                    World.fightingMonsters.removeElement(this);
                    "".length();
                    if (isPositive(variant)) {
                        EffectPool.recycle(this);
                    }
                }
                // Called on every processed tick with constants[0] as the report kind. syncState
                // contacts the controller only when state differs from the last value it reported.
                syncState((byte) constants[0], state);
            }
        }
    }

    // What the update calls, written for it: the template, the frames, the states the switch hands
    // on, the common tick and the report of the state.

    private SpriteData2 getTemplate() {
        // No bounds or null check. The skill-type chains call it repeatedly within one tick, and
        // every call returns the same entry.
        return templates[this.templateId];
    }

    /** Frames by tick from the monster tables (templates from id 168): walking, standing, appearing. */
    private int walkFrame(int tick) {
        // Table 0 of SkillEffect.frameRow, picked by tick through frameOf.
        return frameOf(0, tick);
    }

    private int idleFrame(int tick) {
        return frameOf(1, tick);
    }

    private int appearFrame(int tick) {
        return frameOf(2, tick);
    }

    /**
     * Looks up this templateId's row in the given table of SkillEffect.frameRow and picks by tick
     * modulo its length; tick 17 with a row of 5 entries gives index 2. A null or empty row throws
     * inside the try, as does a negative tick giving a negative index, and each case yields
     * constants[1].
     */
    private int frameOf(int table, int tick) {
        try {
            byte[] row = SkillEffect.frameRow(table, this.templateId);
            return row[tick % row.length];
        } catch (Exception e) {
            return constants[1];
        }
    }

    /** The template's first attack row, by tick. */
    private int attackFrame(int tick) {
        // Same modulo pick on the template's attack row constants[1]. A null attackFrames, an
        // empty row or a negative tick falls back to constants[1].
        try {
            byte[] row = templates[this.templateId].attackFrames[constants[1]];
            return row[tick % row.length];
        } catch (Exception e) {
            return constants[1];
        }
    }

    /** State 5: walks within homeX +- the template's range (moveType 0 stays), turning at its ends; then stands (2). */
    private void updateWalk() {
        SpriteData2 template = templates[this.templateId];
        // Moving needs a moving template and none of frozen, slowed and blinded. frame and counter
        // still advance while the monster is held, so it returns to state constants[2] on the same
        // schedule.
        if (isNonZero(template.moveType) && isZero(frozen ? 1 : 0) && isZero(slowed ? 1 : 0) && isZero(blinded ? 1 : 0)) {
            // A walkStep below constants[0] is raised to constants[0] by Math.max.
            posX += direction * Math.max(constants[0], template.walkStep);
            // posX is not clamped at the edge: the turn only flips direction, and the next tick
            // walks back.
            if (greaterThan(posX, homeX + template.wanderRange)) {
                direction = constants[3];
            } else if (lessThan(posX, homeX - template.wanderRange)) {
                direction = constants[0];
            }
        }
        // Templates below constants[4] blink on tick % constants[45]; the rest take walkFrame.
        frame = lessThan(this.templateId, constants[4]) ? Config2.tick % constants[45] > constants[0] ? constants[1] : constants[0]
                : walkFrame(Config2.tick);
        counter += constants[0];
        // Same threshold as the wait of case 4: constants[63] plus monsterId % constants[18]. With
        // a modulus of 5, for example, monsterId 17 adds 2, and monsterId -17 subtracts 2 because
        // Java keeps the dividend's sign.
        if (greaterThan(counter, constants[63] + monsterId % constants[18])) {
            state = constants[2];
            counter = constants[1];
        }
    }

    /** State 7, hurt: the hurt frame for a few ticks, then it walks on. */
    private void updateHurt() {
        // The frame is set on every tick. The exit depends only on stateTimer, which updateCommon
        // raises after this call.
        frame = constants[2];
        if (greaterThan(stateTimer, constants[45])) {
            state = constants[18];
        }
    }

    /** State 3 with a delay: the attack frames play for delay ticks; then the hit is owed and it stands. */
    private void updateDelayedAttack() {
        frame = attackFrame(Config2.tick);
        // On the tick stateTimer passes delay, the hit becomes owed, lastAttackTime starts the
        // cooldown and the monster stands. The owed hit is shown at the top of the next processed
        // tick if state is then not constants[13].
        if (greaterThan(stateTimer, delay)) {
            damagePending = constants[0] != 0;
            lastAttackTime = System.currentTimeMillis();
            state = constants[2];
            counter = constants[1];
        }
    }

    /** State 3 with a leader or linked character: it closes in, and there the hit is owed and it stands. */
    private void updateLinkedAttack() {
        // linkedChar takes precedence. When it is null, leader is non-null, because case 3 only
        // calls this when at least one of them is set.
        int targetX = isNotNull(linkedChar) ? linkedChar.posX : leader.posX;
        int targetY = isNotNull(linkedChar) ? linkedChar.posY : leader.posY;
        // Facing is chosen before the step, from the gap at the start of the tick.
        direction = greaterOrEqual(targetX, posX) ? constants[0] : constants[3];
        // Moves by the gap divided by constants[13] on each axis, truncated toward zero, without
        // testing frozen, slowed, blinded or moveType.
        posX += (targetX - posX) / constants[13];
        posY += (targetY - posY) / constants[13];
        frame = attackFrame(Config2.tick);
        // Arrival within constants[52] on both axes owes the hit and clears both links. Later
        // attacks then take the delayed or inline form unless a link is set again.
        if (lessThan(TrigMath.abs(targetX - posX), constants[52]) && lessThan(TrigMath.abs(targetY - posY), constants[52])) {
            damagePending = constants[0] != 0;
            leader = null;
            linkedChar = null;
            state = constants[2];
            counter = constants[1];
        }
    }

    /** Every tick: the time in the states that do not restart it. */
    private void updateCommon() {
        stateTimer += constants[0];
    }

    /** The monster of an id (message 25 gave it) among the world's, or null. */
    public static FightingMonster findById(int id) {
        // Linear scan in list order; the first monster with a matching id wins. monsterId is a
        // short, so an id outside the short range never matches. The cast requires
        // World.fightingMonsters to hold only FightingMonster objects.
        for (int i = 0; i < World.fightingMonsters.size(); i++) {
            FightingMonster m = (FightingMonster) World.fightingMonsters.elementAt(i);
            if (m.monsterId == id) {
                return m;
            }
        }
        return null;
    }

    /** The server has it attack a character (message 26): the hit shows the damage on it. */
    public final void attack(Char c, int damage) {
        // Only target, damage and state change here. bonusDamage keeps its earlier value, and
        // targetType must already be zero for target to be the aim. Because target is replaced, a
        // hit still owed from before is later shown on the new target.
        target = c;
        this.damage = damage;
        // While state stays at constants[13], the top of each tick holds back any owed damage.
        state = constants[13];
    }

    /** Drawn by the world: its frame of the template's images, standing on posX, posY, facing its way. */
    public final void paint(ScaledGraphics g) {
        Image[] images = getTemplate().images;
        // Draws nothing when the template has no images, when frame is not below images.length, or
        // when that image is null. A negative direction selects transform 2, anything else 0, with
        // anchor 33.
        if (isNotNull(images) && lessThan(frame, images.length) && isNotNull(images[frame])) {
            g.drawRegion(images[frame], 0, 0, ScaledGraphics.getImageWidth(images[frame]), ScaledGraphics.getImageHeight(images[frame]),
                    isNegative(direction) ? 2 : 0, posX, posY, 33);
        }
    }

    /** The server hears the monster's state (what 1) when it changes. */
    private void syncState(byte what, int value) {
        // syncedState starts at -1, so the first call reports any other value, and after that only
        // changes are sent. syncedState is updated before the controller call, so if that call
        // throws, the same value is not reported again.
        if (notEqual(syncedState, value)) {
            syncedState = value;
            Controller2.getInstance().reportMonster(monsterId, what, value);
        }
    }

    private int syncedState = -1;

    /**
     * Wrappers over the plain Java operators. The state machine passes booleans as boss ? 1 : 0,
     * so isZero of that means not a boss and isNonZero means a boss.
     */
    private static boolean equal(int a, int b) { return a == b; }
    private static boolean notEqual(int a, int b) { return a != b; }
    private static boolean lessThan(int a, int b) { return a < b; }
    private static boolean greaterThan(int a, int b) { return a > b; }
    private static boolean lessOrEqual(int a, int b) { return a <= b; }
    private static boolean greaterOrEqual(int a, int b) { return a >= b; }
    private static boolean isZero(int a) { return a == 0; }
    private static boolean isNonZero(int a) { return a != 0; }
    private static boolean isPositive(int a) { return a > 0; }
    private static boolean isNegative(int a) { return a < 0; }
    private static boolean isNonPositive(int a) { return a <= 0; }
    private static boolean isNonNegative(int a) { return a >= 0; }
    private static boolean isNull(Object o) { return o == null; }
    private static boolean isNotNull(Object o) { return o != null; }
    private static boolean isSame(Object a, Object b) { return a == b; }
    /**
     * Returns -1, 0 or 1 by comparing a and b directly. Callers pass a time difference and a
     * limit, so compareLongs(1500, 1200) is 1 and compareLongs(1200, 1200) is 0.
     */
    private static int compareLongs(long a, long b) { return a < b ? -1 : a == b ? 0 : 1; }
}
