/**
 * Bot: Dẫn trẻ – bám theo mục tiêu, dùng kỹ năng lên nhân vật hoặc vật thể gần mục tiêu.
 */
public final class LeadChildBot extends BaseState {

    public LeadChildBot() {
        // goalZone is the zone current when the bot is constructed, not on each tick.
        super.reset();
        goalZone = TileMap.zoneId;
    }

    @Override
    protected final void onTick() {
        // === Dừng bot khi currentHp <= 0 ===
        if (Char.getInstance().currentHp <= 0) {
            // currentHp at or below 0 (dead) sends the character home alive before any travel.
            BaseState.revive(true);
            return;
        }

        // === Chưa ở đúng khu vực ===
        if (TileMap.mapId != 33) {
            // Map 33 is required; -1, -1 means no point to walk to.
            startTravel(33, goalZone, -1, -1);
            return;
        }

        // The work below runs only while questIndex (the quest) is 17 and its last step is not
        // reached. Otherwise the mode ends.
        Char hero = Char.getInstance();

        // === Giai đoạn chưa xong ===
        if (hero.questIndex == 17
                && !(hero.currentQuest.stepIndex >= hero.currentQuest.steps.length - 1))
        {
            if (hero.escorted == null) {
                // With no target, choose NPC 17's first menu entry and wait 2 s, then retry on the next tick.
                World.selectMenuItem(17, 0, 0);
                Delay.sleep(2000L);
                return;
            }

            // Mục tiêu ở xa → di chuyển tới mục tiêu
            if (TrigMath.distance(hero.posX, hero.posY, hero.escorted.posX, hero.escorted.posY) > 200) {
                // Beyond 200 units the bot moves to the target, then still tries to cast in the
                // same tick.
                selectTarget(hero.escorted);
            }

            Char player = Char.getInstance();
            // The default is attackSkill. It is replaced by the first usable kind-2 skill whose
            // effect is not already on the player.
            AnimatedUnit skill = BaseState.attackSkill;

            // Chọn kỹ năng loại 2 chưa có hiệu ứng trên người
            if (Char.buffEnabled) {
                // Skill 47 qualifies only when currentHp is below thresholdPercent of maxHp,
                // e.g. maxHp 1000 and 40 % gives below 400.
                for (int idx = 0; idx < player.skillList.size(); ++idx) {
                    AnimatedUnit candidate;
                    if ((candidate = (AnimatedUnit) player.skillList.elementAt(idx)) != null
                            && !candidate.isCoolingDown()
                            && candidate.definition.type == 2
                            && (candidate.definition.skillTemplateId != 47
                                    || player.currentHp < player.maxHp * Char.thresholdPercent / 100))
                    {
                        boolean alreadyCast = false;

                        // The skill counts as already cast when any particle on the player has a
                        // frame id equal to its effectId.
                        for (int j = 0; j < player.timedBuffs.size(); ++j) {
                            Particle buff;
                            if ((buff = (Particle) player.timedBuffs.elementAt(j)) != null
                                    && buff.buffType.id == candidate.definition.effectId)
                            {
                                alreadyCast = true;
                                break;
                            }
                        }

                        if (!alreadyCast) {
                            skill = candidate;
                            Delay.sleep(500L);
                            break;
                        }
                    }
                }
            }

            // The labelled block lets the case with nothing near the target skip the cooldown
            // bookkeeping.
            cast: {
                // Kỹ năng loại 2 → dừng điều khiển
                if (skill.definition.type == 2) {
                    // Kind-2 skills (buffs) are cast on the own character; no attack is sent.
                    Controller2.getInstance().useSkill();
                } else {
                    // Tìm nhân vật gần mục tiêu
                    Char nearChar = null;
                    Char origin = Char.getInstance();

                    if (origin.escorted != null) {
                        SyncVector actors = World.actors;

                        for (int i = 0; i < actors.size(); ++i) {
                            Char actor;
                            // The first actor within 200 of the target is taken, skipping states
                            // 14, 5 and 15 and actors failing the kind or level match.
                            if ((actor = (Char) actors.elementAt(i)) != null
                                    && actor.state != 14
                                    && actor.state != 5
                                    && actor.state != 15
                                    && (actor.pkType == 3
                                            || origin.pkType == 3
                                            || actor.pkType == 1 && origin.pkType == 1
                                            || origin.duelId >= 0 && origin.duelId == actor.charId
                                            || origin.vendettaId >= 0 && origin.vendettaId == actor.charId)
                                    && TrigMath.distance(actor.posX, actor.posY, origin.escorted.posX, origin.escorted.posY) < 200)
                            {
                                nearChar = actor;
                                break;
                            }
                        }
                    }

                    if (nearChar != null) {
                        // The bot moves only when the actor is near the target and outside the
                        // skill's width or depth reach from the player.
                        if (TrigMath.distance(nearChar.posX, nearChar.posY, player.escorted.posX, player.escorted.posY) < 200
                                && (TrigMath.abs(player.posX - nearChar.posX) > skill.width
                                        || TrigMath.abs(player.posY - nearChar.posY) > skill.depth))
                        {
                            selectTarget(nearChar);
                        }

                        Controller2.getInstance().selectSkill(skill.definition.skillTemplateId);
                        // Both lists are cleared before each attack. A character goes in
                        // attackChars with mode 2, an effect in attackMonsters with mode 1.
                        BaseState.attackMonsters.removeAllElements();
                        BaseState.attackChars.removeAllElements();
                        BaseState.attackChars.addElement(nearChar);
                        Controller2.getInstance().attack(BaseState.attackMonsters, BaseState.attackChars, 2);
                    } else {
                        // Không có nhân vật gần mục tiêu → dùng kỹ năng lên vật thể gần mục tiêu
                        SkillEffect nearEffect = null;
                        Char self = Char.getInstance();

                        if (self.escorted != null) {
                            SyncVector effects = World.monsters;

                            for (int i = 0; i < effects.size(); ++i) {
                                SkillEffect effect;
                                if ((effect = (SkillEffect) effects.elementAt(i)) != null
                                        && effect.currentHp > 0
                                        && effect.mobState != 0
                                        && effect.mobState != 1
                                        && TrigMath.distance(effect.posX, effect.posY, self.escorted.posX, self.escorted.posY) < 200)
                                {
                                    nearEffect = effect;
                                    break;
                                }
                            }
                        }

                        if (nearEffect == null) {
                            // Nothing near the target: skip the cooldown update.
                            break cast;
                        }

                        if (TrigMath.distance(nearEffect.posX, nearEffect.posY, player.escorted.posX, player.escorted.posY) < 200
                                && (TrigMath.abs(player.posX - nearEffect.posX) > skill.width
                                        || TrigMath.abs(player.posY - nearEffect.posY) > skill.depth))
                        {
                            selectTarget(nearEffect);
                        }

                        Controller2.getInstance().selectSkill(skill.definition.skillTemplateId);
                        BaseState.attackMonsters.removeAllElements();
                        BaseState.attackChars.removeAllElements();
                        BaseState.attackMonsters.addElement(nearEffect);
                        Controller2.getInstance().attack(BaseState.attackMonsters, BaseState.attackChars, 1);
                    }
                }

                // Hết thời gian hồi → đánh dấu kỹ năng đã dùng
                if (compareLong(System.currentTimeMillis() - skill.startTime, skill.duration) >= 0) {
                    // Once the elapsed time reaches cooldown, the timer restarts and the skill is
                    // marked flashing. Its effect shows only while hideEffects is off.
                    skill.startTime = System.currentTimeMillis();
                    skill.flashing = true;

                    if (!Config.hideEffects) {
                        player.showEffect(World.skillAnimations[skill.definition.skillTemplateId], 0);
                    }
                }
            }

            // Below mpPercent percent of maxMp, e.g. maxMp 2000 and 30 % gives below 600, buffs of
            // type 17 are removed.
            if (Char.getInstance().currentMp < Char.getInstance().maxMp * Char.mpPercent / 100) {
                Char.getInstance().usePotion(17);
            }

            // At or above the currentHp threshold, no type-16 removal is needed.
            if (Char.getInstance().currentHp >= Char.getInstance().maxHp * Char.thresholdPercent / 100) {
                return;
            }

            // Whole seconds, to match the particle age and duration units used below.
            int now = (int) (System.currentTimeMillis() / 1000L);

            for (int idx = 0; idx < Char.getInstance().timedBuffs.size(); ++idx) {
                Particle buff;
                // A phase-21 particle with at least 2 s left ends the tick, e.g. duration 10, age
                // 100, now 107 leaves 3 s. Otherwise type 16 is removed.
                if ((buff = (Particle) Char.getInstance().timedBuffs.elementAt(idx)).buffType.buffKind == 21
                        && buff.duration - (now - buff.startSecond) >= 2)
                {
                    return;
                }
            }

            Char.getInstance().usePotion(16);
            return;
        }

        // === Đã xong → trả về chế độ mặc định ===
        Config.stopMode();
    }

    private static int compareLong(long a, long b) { return a < b ? -1 : (a == b ? 0 : 1); }

    /** Tên hiển thị của bot này trong UI. */
    @Override
    public final String toString() { return "Dẫn trẻ"; }
}
