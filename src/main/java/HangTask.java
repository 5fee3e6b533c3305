/**
 * Drives one character through a farming cycle, one tick at a time. There are three hunt states:
 * 199 on map 157, 200 on map 158 and 198 on map 159. Each tick does the first of these that
 * applies: revives when dead, travels when off goalMap, collects loot, revives a fallen party
 * member, or attacks mobs whose templateId equals state and whose rank equals level. When no
 * matching mob remains, the state moves one step around the cycle and goalMap changes with it, so
 * the next tick starts travel. clearedStates records which states found their map empty; once all
 * three are set, Config.saveState() runs and the flags reset. lastAttackAt, inherited from
 * BaseState, times both the re-targeting and the cycle steps.
 */
public final class HangTask extends BaseState {
    /**
     * Holds the mob templateId being hunted and also the position in the cycle. The switch keeps
     * it within 198..200.
     */
    private int state;
    /**
     * Holds the rank a mob must have to be targeted.
     */
    private int level;
    /**
     * Holds one flag per state, indexed by state minus 198, so state 199 uses index 1.
     */
    private boolean[] clearedStates;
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
     * Starts at state 199 with goalMap 157 and level 0. Level only becomes 4 after the cycle
     * passes through state 198.
     */
    public HangTask() {
        super.reset();
        goalMap = constants[0];
        anyZone = constants[1] != 0;
        goalZone = constants[2];
        state = constants[3];
        level = constants[4];
        // Creates three flags that all start false.
        clearedStates = new boolean[constants[5]];
    }

    /** Starts at the level given (the mode menu asks it). */
    public HangTask(int level) {
        this();
        // this() has already set state and goalMap, so only level is overridden. The cycle
        // replaces level only when it is 0, so a nonzero level given here stays for the whole run.
        this.level = level;
    }

    public final String toString() {
        // For example, level 4 gives "Hang 9x Lvl 4".
        return new StringBuffer("Hang 9x Lvl ").append(level).toString();
    }

    public final void onTick() {

        // While the character is dead, the tick only sends it home alive and returns, so
        // setIdleTicks(-1) at the end is never reached.
        if(BaseState.isDead()) {
            BaseState.revive(constants[1] != 0);
            return;
        }

        if(goalMap != TileMap.mapId) {
            // The tick returns right after starting travel, and each later tick calls startTravel
            // again until TileMap.mapId equals goalMap.
            startTravel(goalMap, goalZone, goalX, goalY);
            return;
        }

        Char player = Char.getInstance();
        // Every exit from this block falls through to setIdleTicks(-1), so each path below ends the tick.
        done: {
            // When loot was collected, that counts as this tick's whole action.
            if (BaseState.collectLoot()) {
                break done;
            }
            SkillEffect target;
            // The current focus is kept only while it is non-null, has a nonzero mobState, is
            // drawnFromParts, and was attacked within the last 5000 ms. For example, if the last
            // attack was 6 s ago, a new search runs even when the focus still looks valid.
            if ((target = player.focusedMonster) == null || target.mobState == 0 || !target.drawnFromParts
                    || System.currentTimeMillis() - lastAttackAt > 5000L) {
                // pick a live mob that belongs to the current state and level
                SyncVector mobs = World.monsters;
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
                // target is overwritten even when the search found nothing, so a null result skips
                // the attack block further down.
                target = found;
                // With no match, the cycle only moves on once 1000 ms have passed since lastAttackAt
                // and isPicking() is false.
                if (found == null && System.currentTimeMillis() - lastAttackAt > 1000L && !Controller.isPicking()) {
                    boolean cleared = true;
                    // This second scan ignores templateId and rank, so a live mob of any kind
                    // keeps the state from counting as cleared.
                    for (int i = constants[4]; i < World.monsters.size(); i++) {
                        SkillEffect mob = (SkillEffect) World.monsters.elementAt(i);
                        if (mob != null && mob.currentHp > 0 && mob.mobState != 0 && mob.mobState != constants[1]) {
                            cleared = false;
                            break;
                        }
                    }
                    if (cleared) {
                        // State must lie in 198..200 here, or the index falls outside clearedStates.
                        clearedStates[state - constants[6]] = constants[1] != 0;
                        // Only the three flags together trigger the save.
                        if (clearedStates[constants[4]] && clearedStates[constants[1]] && clearedStates[constants[7]]) {
                            Config.saveState();
                            // The flags are reset and the tick ends without advancing state, so
                            // the same state is searched again on the next tick.
                            clearedStates = new boolean[constants[5]];
                            break done;
                        }
                    }
                    // advance to the next state in the 198 -> 199 -> 200 cycle
                    switch (state) {
                        case 198:
                            state = constants[3];
                            goalMap = constants[0];
                            // For example, a task built with level 0 hunts rank 0 mobs until state
                            // 198 is left, and hunts rank 4 mobs from then on.
                            if (level == 0) {
                                level = constants[8];
                            }
                            break;
                        case 199:
                            state = constants[9];
                            goalMap = constants[10];
                            break;
                        case 200:
                            state = constants[6];
                            goalMap = constants[11];
                            break;
                        default:
                            break;
                    }
                    // Once the state has changed, goalMap no longer matches the current map, so
                    // the next tick starts travel.
                    break done;
                }
            }

            // Party revival needs all four conditions: reviveParty set, a non-empty party, classId
            // 6, and the character alive.
            if (Char.reviveParty && World.party.size() > 0 && player.charClass.classId == constants[12]
                    && player.currentHp > 0) {
                for (int i = constants[4]; i < player.skillList.size(); i++) {
                    AnimatedUnit unit = (AnimatedUnit) player.skillList.elementAt(i);
                    // Only the first type-4 skill is considered, because the break below ends the
                    // skill loop whether or not that skill was used.
                    if (unit != null && unit.definition.type == constants[8]) {
                        if (!unit.isCoolingDown()) {
                            for (int j = constants[4]; j < World.party.size(); j++) {
                                Slot3 slot = (Slot3) World.party.elementAt(j);
                                // Picks the first other slot whose session has currentHp <= 0, and
                                // scrolls to it when it is more than 50 away on either axis.
                                if (slot.id != player.charId && slot.memberChar != null && slot.memberChar.currentHp <= 0) {
                                    Char other = slot.memberChar;
                                    // For example, positions that differ by 40 on x and 60 on y
                                    // trigger walkTo, because 60 is more than 50.
                                    if (Math.abs(player.posX - other.posX) > constants[13]
                                            || Math.abs(player.posY - other.posY) > constants[13]) {
                                        Char.walkTo(other.posX, other.posY);
                                    }
                                    Delay.sleep(500L);
                                    Controller2.getInstance().useSkill(slot.id);
                                    // Marks the skill as just used, shows its animation and sleeps
                                    // 1500 ms in all, and the tick then ends with the revive as
                                    // its whole action.
                                    unit.startTime = System.currentTimeMillis();
                                    unit.flashing = constants[1] != 0;
                                    player.showEffect(World.skillAnimations[unit.definition.skillTemplateId], constants[4]);
                                    Delay.sleep(1000L);
                                    break done;
                                }
                            }
                        }
                        break;
                    }
                }
            }

            // The attack runs only against a target that matches the hunted state and level. It
            // also needs attackSkill to be set.
            if (BaseState.attackSkill != null && target != null && target.drawnFromParts && target.templateId == state
                    && target.rank == level) {
                AnimatedUnit skill = BaseState.attackSkill;
                // Swaps a cooling-down skill for the first candidate within 300 ms of its
                // duration. For example, a duration of 1000 passes once startTime is 700 ms old.
                if (skill.isCoolingDown() && Char.buffEnabled) {
                    skills:
                    for (int i = constants[4]; i < player.skillList.size(); i++) {
                        AnimatedUnit candidate = (AnimatedUnit) player.skillList.elementAt(i);
                        if (candidate == null
                                || System.currentTimeMillis() - candidate.startTime < candidate.duration - 300L) {
                            continue;
                        }
                        // A type-2 candidate passes when three things hold. Either there is no
                        // opponent while buffsWithoutOpponent is set, or its id lies outside
                        // 67..72. It is not 31 unless useSkill31 is set. It is not 15 unless HP is
                        // below the threshold. For example, with thresholdPercent 30 and maxHp
                        // 1000, skill 15 needs currentHp under 300.
                        if (candidate.definition.type == constants[7]) {
                            if (!((player.opponent == null && Char.buffsWithoutOpponent
                                    || candidate.definition.skillTemplateId < constants[14]
                                    || candidate.definition.skillTemplateId > constants[15])
                                    && (Char.useSkill31 || candidate.definition.skillTemplateId != constants[16])
                                    && (candidate.definition.skillTemplateId != constants[17]
                                    || player.currentHp < player.maxHp * Char.thresholdPercent / constants[18]))) {
                                continue;
                            }
                            // skip when its effect still has at least two seconds left
                            int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                            for (int j = constants[4]; j < player.timedBuffs.size(); j++) {
                                Particle bullet = (Particle) player.timedBuffs.elementAt(j);
                                // For example, a matching buff with duration 10 that started 7 s
                                // ago has 3 s left, so the candidate is skipped. Skill 58 also
                                // matches any buff whose buffKind is 7.
                                if (bullet != null && (bullet.buffType.id == candidate.definition.effectId
                                        || candidate.definition.skillTemplateId == constants[19]
                                        && bullet.buffType.buffKind == constants[20])
                                        && bullet.duration - (nowSeconds - bullet.startSecond) >= constants[7]) {
                                    continue skills;
                                }
                            }
                        } else if (candidate.definition.type == constants[5] && target.rank == 0
                                && target.currentHp > target.maxHp / constants[7]) {
                            if (candidate.definition.skillTemplateId == constants[8]
                                    && (!Char.lowHpSkill4
                                    || player.currentHp >= player.maxHp * Char.thresholdPercent / constants[18])) {
                                continue;
                            }
                        } else if (candidate.definition.skillTemplateId != constants[20]
                                && candidate.definition.skillTemplateId != constants[21]
                                && candidate.definition.skillTemplateId != constants[22]
                                && candidate.definition.skillTemplateId != constants[23]
                                && candidate.definition.skillTemplateId != constants[24]
                                || target.rank == 0 && target.currentHp < target.maxHp / constants[7]
                                || (candidate.definition.skillTemplateId == constants[20]
                                || candidate.definition.skillTemplateId == constants[21]) && target.blocked
                                || (candidate.definition.skillTemplateId == constants[22]
                                || candidate.definition.skillTemplateId == constants[23]) && !target.disabled
                                || candidate.definition.skillTemplateId == constants[24] && !target.tagged) {
                            continue;
                        }
                        // The first accepted candidate replaces the skill. When none is accepted,
                        // the cooling-down attackSkill is used anyway.
                        skill = candidate;
                        Delay.sleep(500L);
                        break;
                    }
                }
                // Types 1 and 3 need the target within the skill's width and height, or
                // selectTarget runs first.
                if ((skill.definition.type == constants[1] || skill.definition.type == constants[5])
                        && (TrigMath.abs(player.posX - target.homePosX) > skill.width
                        || TrigMath.abs(player.posY - target.homePosY) > skill.height)) {
                    selectTarget(target);
                }
                Controller2.getInstance().selectSkill(skill.definition.skillTemplateId);
                // Type-2 skills (buffs) are cast on the own character instead of attacking.
                if (skill.definition.type == constants[7]) {
                    Controller2.getInstance().useSkill();
                } else {
                    // Both lists are shared statics and are rebuilt before every attack.
                    BaseState.attackMonsters.removeAllElements();
                    BaseState.attackChars.removeAllElements();
                    if (target != null) {
                        BaseState.attackMonsters.addElement(target);
                        // Fills up to skill.maxTargets entries: the target first, then live mobs
                        // within 100 horizontally and 50 vertically of it.
                        for (int i = constants[4]; i < World.monsters.size()
                                && BaseState.attackMonsters.size() + BaseState.attackChars.size() < skill.maxTargets; i++) {
                            SkillEffect mob = (SkillEffect) World.monsters.elementAt(i);
                            // The target is already in the list, so equals() keeps it from being
                            // added a second time.
                            if (mob != null && mob.mobState != 0 && mob.mobState != constants[1] && !mob.equals(target)
                                    && target.homePosX - constants[18] <= mob.homePosX
                                    && mob.homePosX <= target.homePosX + constants[18]
                                    && target.homePosY - constants[13] <= mob.homePosY
                                    && mob.homePosY <= target.homePosY + constants[13]) {
                                BaseState.attackMonsters.addElement(mob);
                            }
                        }
                    }
                    Controller2.getInstance().attack(BaseState.attackMonsters, BaseState.attackChars, constants[1]);
                }
                // startTime is reset only after a full duration has passed, so repeated casts
                // inside the duration do not push the cooldown further out.
                if (System.currentTimeMillis() - skill.startTime >= skill.duration) {
                    skill.startTime = System.currentTimeMillis();
                    skill.flashing = constants[1] != 0;
                    if (!Config.hideEffects) {
                        player.showEffect(World.skillAnimations[skill.definition.skillTemplateId], constants[4]);
                    }
                }
                // This timestamp feeds the 5000 ms re-target check and the 1000 ms wait before the
                // cycle can advance.
                lastAttackAt = System.currentTimeMillis();
                // Skill 15 adds a further 2000 ms pause after being cast.
                if (skill.definition.skillTemplateId == constants[17]) {
                    Delay.sleep(2000L);
                }
            }
        }
        // All paths that reach this line pass -1 as the idle tick count.
        this.setIdleTicks(constants[25]);
    }
}
