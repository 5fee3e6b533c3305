/**
 * Uses the same three phases as LoseMode: neither flag set, inArena only inside map 110, and both
 * set while on map 160.
 */
public final class WinMode extends BaseState {

    private static boolean inArena;

    private static boolean waiting;

    /**
     * Stamp of the last challenge sent, keeping challenges at least 5 s apart both across ticks
     * and within one scan.
     */
    private long lastPickAt;

    private long arenaEnteredAt;

    /**
     * Stamped both while walking and after each dialog, so the dialog on map 110 waits 3 s after
     * the last step and then repeats no faster than every 3 s.
     */
    private long lastRegroupAt = 0;

    /**
     * Set on entering map 160 and again when leaving it; the attack waits until 59 s have passed
     * since entry.
     */
    private long lastWaitAt;

    private long lastMoveAt;

    static {
        inArena = false;
        waiting = false;
    }

    public final void reset() {
        super.reset();
        inArena = false;
        waiting = false;
    }

    public final String toString() {
        return "L\u00f4i win";
    }

    public final void onTick() {
        if (BaseState.isDead()) {
            if (TileMap.mapId != 160) {
                BaseState.revive(true);
                return;
            }
        } else {
            if (!inArena && !waiting) {
                if (TileMap.mapId == 110) {
                    inArena = true;
                    waiting = false;
                    this.arenaEnteredAt = System.currentTimeMillis();
                } else if (TileMap.mapId == Config.arenaMap && TileMap.zoneId == Config.arenaZone) {
                    Char target = World.findNpc(0);
                    // Challenges are sent only while standing exactly on NPC 0; otherwise the
                    // character walks there and ticks pause a second.
                    if (Char.getInstance().posX == target.posX && Char.getInstance().posY == target.posY) {
                        for (int i = 0; i < World.actors.size(); ++i) {
                            // The comma-separated target list is split again for each actor, and
                            // every actor is checked against every name.
                            String[] names = TrigMath.splitString(Config.targetNames, ",", 0);
                            for (int j = 0; j < names.length; ++j) {
                                Char candidate = (Char) World.actors.elementAt(i);
                                // Because lastPickAt is restamped after a challenge, at most one
                                // challenge goes out per 5 s even when several listed players are
                                // present; two matches in one tick send only the first.
                                if (names[j].equals(candidate.nameTag) && System.currentTimeMillis() - this.lastPickAt >= 5000L) {
                                    World.openMenu(0);
                                    World.selectMenuItem(0, 3, 0);
                                    Controller2.getInstance().answerInput((short) 11211, names[j]);
                                    Config2.endDialog();
                                    this.lastPickAt = System.currentTimeMillis();
                                }
                            }
                        }
                    } else {
                        Char.walkTo(target.posX, target.posY);
                        BaseState.nextTickIn(1000L);
                    }
                } else if (TileMap.mapId == 160 || TileMap.mapId == 129 || TileMap.mapId == 149) {
                    BaseState.nextTickIn(1000L);
                    BaseState.returnHome();
                } else {
                    startTravel(Config.arenaMap, Config.arenaZone, -1, -1);
                }
            } else if (inArena && !waiting) {
                // Arriving on map 160 starts the wait phase and the 59 s delay before attacking.
                if (TileMap.mapId == 160) {
                    inArena = true;
                    waiting = true;
                    this.lastWaitAt = System.currentTimeMillis();
                } else if (TileMap.mapId == 110) {
                    Char target = World.findNpc(0);
                    if (Char.getInstance().posX == target.posX && Char.getInstance().posY == target.posY) {
                        if (System.currentTimeMillis() - this.lastRegroupAt >= 3000L) {
                            World.openMenu(0);
                            World.selectMenuItem(0, 1, 0);
                            Controller2.getInstance().answerInput((short) 11212, "1000");
                            Config2.endDialog();
                            BaseState.nextTickIn(3000L);
                            this.lastRegroupAt = System.currentTimeMillis();
                        }
                    } else {
                        Char.walkTo(target.posX, target.posY);
                        BaseState.nextTickIn(1000L);
                        this.lastRegroupAt = System.currentTimeMillis();
                    }
                } else if (System.currentTimeMillis() - this.arenaEnteredAt > 30000L) {
                    inArena = false;
                    waiting = false;
                }
            } else if (inArena && waiting) {
                if (TileMap.mapId != 160) {
                    inArena = false;
                    waiting = false;
                    // Leaving map 160 ends the cycle and pauses ticks 2 s before the approach
                    // restarts.
                    this.lastWaitAt = System.currentTimeMillis();
                    BaseState.nextTickIn(2000L);
                } else if (System.currentTimeMillis() - this.lastWaitAt >= 59000L) {
                    Char target = null;
                    // The break leaves only the name loop, so the scan goes on over later actors
                    // and the last actor matching any listed name becomes the target.
                    for (int i = 0; i < World.actors.size(); ++i) {
                        String[] names = TrigMath.splitString(Config.targetNames, ",", 0);
                        for (int j = 0; j < names.length; ++j) {
                            Char candidate = (Char) World.actors.elementAt(i);
                            if (candidate.nameTag.equals(names[j])) {
                                target = candidate;
                                break;
                            }
                        }
                    }
                    if (target == null) {
                        int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                        // Remaining event time in seconds
                        int timeLeft = World.getEventInfo().duration - (nowSeconds - World.getEventInfo().startedAt);
                        // For example duration 600 and startedAt 1000 at now 1300 leave 300 s, so
                        // nothing happens and the search repeats next tick; at 0 or below the
                        // cycle ends.
                        if (timeLeft <= 0) {
                            inArena = false;
                            waiting = false;
                            this.lastWaitAt = System.currentTimeMillis();
                            BaseState.nextTickIn(2000L);
                        }
                    } else if (null != BaseState.attackSkill && target.currentHp > 0) {
                        AnimatedUnit unit = BaseState.attackSkill;
                        Char self = Char.getInstance();
                        // Type 2 skills are cast without picking a target; any other type is aimed
                        // at the chosen player.
                        if (unit.definition.type == 2) {
                            Controller2.getInstance().selectSkill(unit.definition.skillTemplateId);
                            Controller2.getInstance().useSkill();
                        } else {
                            // Types 1 and 3 reselect the target, at most every 1.5 s, when it lies
                            // outside the unit's height or depth plus 30 on either axis: height 50
                            // and a gap of 100 on x exceeds 80 and triggers it.
                            if ((unit.definition.type == 1 || unit.definition.type == 3)
                                    && (TrigMath.abs(self.posX - target.posX) > unit.height + 30
                                    || TrigMath.abs(self.posY - target.posY) > unit.depth + 30)
                                    && System.currentTimeMillis() - this.lastMoveAt > 1500L) {
                                BaseState.selectTarget(target);
                                this.lastMoveAt = System.currentTimeMillis();
                            }
                            // Both lists are cleared so the attack carries the single target and
                            // no monster.
                            BaseState.attackMonsters.removeAllElements();
                            BaseState.attackChars.removeAllElements();
                            BaseState.attackChars.addElement(target);
                            Controller2.getInstance().selectSkill(unit.definition.skillTemplateId);
                            Controller2.getInstance().attack(BaseState.attackMonsters, BaseState.attackChars, 2);
                        }
                        // The skill effect restarts only after duration plus 50 ms, so a 500 ms
                        // duration replays at 550 ms or later; hideEffects skips only the drawing,
                        // not the restamp.
                        if (System.currentTimeMillis() - unit.startTime >= unit.duration + 50L) {
                            unit.startTime = System.currentTimeMillis();
                            unit.flashing = true;
                            if (Config.hideEffects == false) {
                                self.showEffect(World.skillAnimations[unit.definition.skillTemplateId], 0);
                            }
                        }
                        // lastAttackAt is inherited from BaseState and is stamped on every attack
                        // tick.
                        lastAttackAt = System.currentTimeMillis();
                    }
                }
            }
        }
    }
}
