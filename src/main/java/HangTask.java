/**
 * Drives a cycle through states 198, 199 and 200 at one level. It attacks mobs that match the
 * current state and level, marks each state once no live mob remains, and saves when all three are
 * marked.
 */
public final class HangTask extends BaseState {
    private int state;
    private int level;
    /**
     * Holds one entry per state in the cycle, indexed by state minus 198 (198 -> 0, 200 -> 2). Its
     * length is constants[5], which is 3.
     */
    private boolean[] flags;
    private static int[] constants;

    static {
        initConstants();
    }

    /**
     * Many lines read this table by index, so changing one entry changes every use. For example,
     * constants[1] (1) is both the true flag and an excluded mobState value.
     */
    private static void initConstants() {
        constants = new int[26];
        constants[0] = 157;
        constants[1] = 1;
        constants[2] = -2;
        constants[3] = 199;
        constants[4] = 0;
        constants[5] = 3;
        constants[6] = 198;
        constants[7] = 2;
        constants[8] = 4;
        constants[9] = 200;
        constants[10] = 158;
        constants[11] = 159;
        constants[12] = 6;
        constants[13] = 50;
        constants[14] = 67;
        constants[15] = 72;
        constants[16] = 31;
        constants[17] = 15;
        constants[18] = 100;
        constants[19] = 58;
        constants[20] = 7;
        constants[21] = 16;
        constants[22] = 25;
        constants[23] = 34;
        constants[24] = 43;
        constants[25] = -1;
    }

    /**
     * Starts at state 199 with stateId 157 and level 0. Level only becomes 4 after the cycle
     * passes through state 198.
     */
    public HangTask() {
        super.reset();
        stateId = constants[0];
        enabled = constants[1] != 0;
        stage = constants[2];
        state = constants[3];
        level = constants[4];
        flags = new boolean[constants[5]];
    }

    /** Starts at the level given (the mode menu asks it). */
    public HangTask(int level) {
        this();
        this.level = level;
    }

    public final String toString() {
        return new StringBuffer("Hang 9x Lvl ").append(level).toString();
    }

    public final void onTick() {

        // While paused, the tick only re-sets the paused flag and returns, so goTo(-1) at the end
        // is never reached.
        if(BaseState.isPaused()) {
            BaseState.setPaused(constants[1] != 0);
            return;
        }

        // When on a different map, the tick enters this state's map and returns before any
        // targeting.
        if(stateId != TileMap.mapId) {
            startTravel(stateId, stage, zoneX, zoneY);
            return;
        }

        Char player = Char.getInstance();
        // Every exit from this block falls through to goTo(-1), so each path below ends the tick.
        done: {
            if (BaseState.isReady()) {
                break done;
            }
            SkillEffect target;
            // Keeps the current target unless it is missing, inactive, or nothing was attacked for
            // more than 5000 ms.
            if ((target = player.bestWeapon) == null || target.mobState == 0 || !target.drawnFromParts
                    || System.currentTimeMillis() - lastTime > 5000L) {
                // pick a live mob that belongs to the current state and level
                SyncVector mobs = World.effects;
                SkillEffect found = null;
                // Takes the first match. A mobState of 0 or 1 rules a mob out, and so does a
                // currentHp of 0 or less.
                for (int i = constants[4]; i < mobs.size(); i++) {
                    SkillEffect mob = (SkillEffect) mobs.elementAt(i);
                    if (mob != null && mob.currentHp > 0 && mob.mobState != 0 && mob.mobState != constants[1]
                            && mob.templateId == state && mob.rank == level) {
                        found = mob;
                        break;
                    }
                }
                target = found;
                // With no match, the cycle only moves on once 1000 ms have passed since lastTime
                // and isBusy() is false.
                if (found == null && System.currentTimeMillis() - lastTime > 1000L && !Controller.isBusy()) {
                    boolean cleared = true;
                    // Checks every live mob, whatever its state or level. The current state is
                    // marked only when none is left.
                    for (int i = constants[4]; i < World.effects.size(); i++) {
                        SkillEffect mob = (SkillEffect) World.effects.elementAt(i);
                        if (mob != null && mob.currentHp > 0 && mob.mobState != 0 && mob.mobState != constants[1]) {
                            cleared = false;
                            break;
                        }
                    }
                    if (cleared) {
                        // State must lie in 198..200 here, or the index falls outside flags.
                        flags[state - constants[6]] = constants[1] != 0;
                        // Once all three states are marked, the tick saves and leaves without
                        // advancing the state.
                        if (flags[constants[4]] && flags[constants[1]] && flags[constants[7]]) {
                            Config.saveState();
                            flags = new boolean[constants[5]];
                            break done;
                        }
                    }
                    // advance to the next state in the 198 -> 199 -> 200 cycle
                    switch (state) {
                        case 198:
                            state = constants[3];
                            stateId = constants[0];
                            // Level becomes 4 only while it is still 0, so any other level is
                            // kept.
                            if (level == 0) {
                                level = constants[8];
                            }
                            break;
                        case 199:
                            state = constants[9];
                            stateId = constants[10];
                            break;
                        case 200:
                            state = constants[6];
                            stateId = constants[11];
                            break;
                        default:
                            break;
                    }
                    break done;
                }
            }

            if (Char.autoMode && World.mode3.size() > 0 && player.currentAnim.animId == constants[12]
                    && player.animPhase > 0) {
                for (int i = constants[4]; i < player.trashQueue.size(); i++) {
                    AnimatedUnit unit = (AnimatedUnit) player.trashQueue.elementAt(i);
                    // Only the first type-4 unit is looked at; the break below runs whether or not
                    // it was used.
                    if (unit != null && unit.definition.type == constants[8]) {
                        if (!unit.isExpired()) {
                            for (int j = constants[4]; j < World.mode3.size(); j++) {
                                Slot3 slot = (Slot3) World.mode3.elementAt(j);
                                // Picks the first other slot whose session has animPhase <= 0, and
                                // scrolls to it when it is more than 50 away on either axis.
                                if (slot.id != player.level2 && slot.session != null && slot.session.animPhase <= 0) {
                                    Char other = slot.session;
                                    if (Math.abs(player.posX - other.posX) > constants[13]
                                            || Math.abs(player.posY - other.posY) > constants[13]) {
                                        Char.scrollTo(other.posX, other.posY);
                                    }
                                    Delay.sleep(500L);
                                    Controller2.getInstance().useSkill(slot.id);
                                    unit.startTime = System.currentTimeMillis();
                                    unit.visible = constants[1] != 0;
                                    player.moveCameraTo(World.tileIds[unit.definition.frameCount], constants[4]);
                                    Delay.sleep(1000L);
                                    break done;
                                }
                            }
                        }
                        break;
                    }
                }
            }

            // Attacks only while the target still matches the current state and level, so a target
            // left over from an earlier state is skipped.
            if (BaseState.currentUnit != null && target != null && target.drawnFromParts && target.templateId == state
                    && target.rank == level) {
                AnimatedUnit skill = BaseState.currentUnit;
                // Swaps an expired active unit for the first candidate within 300 ms of its
                // duration. For example, a duration of 1000 passes once startTime is 700 ms old.
                if (skill.isExpired() && Char.buffEnabled) {
                    skills:
                    for (int i = constants[4]; i < player.trashQueue.size(); i++) {
                        AnimatedUnit candidate = (AnimatedUnit) player.trashQueue.elementAt(i);
                        if (candidate == null
                                || System.currentTimeMillis() - candidate.startTime < candidate.duration - 300L) {
                            continue;
                        }
                        if (candidate.definition.type == constants[7]) {
                            if (!((player.partner == null && Char.flagP
                                    || candidate.definition.frameCount < constants[14]
                                    || candidate.definition.frameCount > constants[15])
                                    && (Char.debugDraw || candidate.definition.frameCount != constants[16])
                                    && (candidate.definition.frameCount != constants[17]
                                    || player.animPhase < player.maxSpeed * Char.thresholdPercent / constants[18]))) {
                                continue;
                            }
                            // skip when its effect still has at least two seconds left
                            int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                            for (int j = constants[4]; j < player.bullets.size(); j++) {
                                Particle bullet = (Particle) player.bullets.elementAt(j);
                                if (bullet != null && (bullet.frameData.id == candidate.definition.effectId
                                        || candidate.definition.frameCount == constants[19]
                                        && bullet.frameData.phase == constants[20])
                                        && bullet.duration - (nowSeconds - bullet.age) >= constants[7]) {
                                    continue skills;
                                }
                            }
                        } else if (candidate.definition.type == constants[5] && target.rank == 0
                                && target.currentHp > target.maxHp / constants[7]) {
                            if (candidate.definition.frameCount == constants[8]
                                    && (!Char.flagR3
                                    || player.animPhase >= player.maxSpeed * Char.thresholdPercent / constants[18])) {
                                continue;
                            }
                        } else if (candidate.definition.frameCount != constants[20]
                                && candidate.definition.frameCount != constants[21]
                                && candidate.definition.frameCount != constants[22]
                                && candidate.definition.frameCount != constants[23]
                                && candidate.definition.frameCount != constants[24]
                                || target.rank == 0 && target.currentHp < target.maxHp / constants[7]
                                || (candidate.definition.frameCount == constants[20]
                                || candidate.definition.frameCount == constants[21]) && target.blocked
                                || (candidate.definition.frameCount == constants[22]
                                || candidate.definition.frameCount == constants[23]) && !target.disabled
                                || candidate.definition.frameCount == constants[24] && !target.tagged) {
                            continue;
                        }
                        skill = candidate;
                        Delay.sleep(500L);
                        break;
                    }
                }
                // Types 1 and 3 need the target within the skill's width and height, or
                // changeTarget runs first.
                if ((skill.definition.type == constants[1] || skill.definition.type == constants[5])
                        && (TrigMath.abs(player.posX - target.homePosX) > skill.width
                        || TrigMath.abs(player.posY - target.homePosY) > skill.height)) {
                    selectTarget(target);
                }
                Controller2.getInstance().selectSkill(skill.definition.frameCount);
                // Type-2 skills call cancel() instead of attacking.
                if (skill.definition.type == constants[7]) {
                    Controller2.getInstance().useSkill();
                } else {
                    // Both lists are shared and are cleared before each attack.
                    BaseState.attackList.removeAllElements();
                    BaseState.targetList.removeAllElements();
                    if (target != null) {
                        BaseState.attackList.addElement(target);
                        // Fills up to skill.frames entries: the target first, then live mobs
                        // within 100 horizontally and 50 vertically of it.
                        for (int i = constants[4]; i < World.effects.size()
                                && BaseState.attackList.size() + BaseState.targetList.size() < skill.maxTargets; i++) {
                            SkillEffect mob = (SkillEffect) World.effects.elementAt(i);
                            if (mob != null && mob.mobState != 0 && mob.mobState != constants[1] && !mob.equals(target)
                                    && target.homePosX - constants[18] <= mob.homePosX
                                    && mob.homePosX <= target.homePosX + constants[18]
                                    && target.homePosY - constants[13] <= mob.homePosY
                                    && mob.homePosY <= target.homePosY + constants[13]) {
                                BaseState.attackList.addElement(mob);
                            }
                        }
                    }
                    Controller2.getInstance().attack(BaseState.attackList, BaseState.targetList, constants[1]);
                }
                // Restarts the skill's timer only once its full duration has passed.
                if (System.currentTimeMillis() - skill.startTime >= skill.duration) {
                    skill.startTime = System.currentTimeMillis();
                    skill.visible = constants[1] != 0;
                    if (!Config.hideEffects) {
                        player.moveCameraTo(World.tileIds[skill.definition.frameCount], constants[4]);
                    }
                }
                // Both the 5000 ms and 1000 ms checks measure from this point.
                lastTime = System.currentTimeMillis();
                if (skill.definition.frameCount == constants[17]) {
                    Delay.sleep(2000L);
                }
            }
        }
        this.setIdleTicks(constants[25]);
    }
}
