/**
 * Bot: Dẫn trẻ – bám theo mục tiêu, dùng kỹ năng lên nhân vật hoặc vật thể gần mục tiêu.
 */
public final class LeadChildBot extends BaseState {

    public LeadChildBot() {
        // stage is fixed from homeStage when the bot is constructed, not on each tick.
        super.reset();
        stage = TileMap.zoneId;
    }

    @Override
    protected final void onTick() {
        // === Dừng bot khi animPhase <= 0 ===
        if (Char.getInstance().animPhase <= 0) {
            // animPhase at or below 0 pauses the bot before any zone or stage logic.
            BaseState.setPaused(true);
            return;
        }

        // === Chưa ở đúng khu vực ===
        if (TileMap.mapId != 33) {
            // Zone 33 is required; -1, -1 means no entry coordinates are given.
            startTravel(33, stage, -1, -1);
            return;
        }

        // The work below runs only while state2 is 17 and the animation has not reached its last
        // frame. Otherwise the mode is reset.
        Char hero = Char.getInstance();

        // === Giai đoạn chưa xong ===
        if (hero.state2 == 17
                && !(hero.currentTask.stepIndex >= hero.currentTask.steps.length - 1))
        {
            if (hero.target == null) {
                // With no target, teleport and wait 2 s, then retry on the next tick.
                World.selectMenuItem(17, 0, 0);
                Delay.sleep(2000L);
                return;
            }

            // Mục tiêu ở xa → di chuyển tới mục tiêu
            if (TrigMath.distance(hero.posX, hero.posY, hero.target.posX, hero.target.posY) > 200) {
                // Beyond 200 units the bot moves to the target, then still tries to cast in the
                // same tick.
                selectTarget(hero.target);
            }

            Char player = Char.getInstance();
            // The default is currentUnit. It is replaced by the first usable kind-2 skill whose
            // effect is not already on the player.
            AnimatedUnit skill = BaseState.currentUnit;

            // Chọn kỹ năng loại 2 chưa có hiệu ứng trên người
            if (Char.buffEnabled) {
                // Skill 47 qualifies only when animPhase is below thresholdPercent of maxSpeed,
                // e.g. maxSpeed 1000 and 40 % gives below 400.
                for (int idx = 0; idx < player.trashQueue.size(); ++idx) {
                    AnimatedUnit candidate;
                    if ((candidate = (AnimatedUnit) player.trashQueue.elementAt(idx)) != null
                            && !candidate.isExpired()
                            && candidate.definition.type == 2
                            && (candidate.definition.frameCount != 47
                                    || player.animPhase < player.maxSpeed * Char.thresholdPercent / 100))
                    {
                        boolean alreadyCast = false;

                        // The skill counts as already cast when any particle on the player has a
                        // frame id equal to its effectId.
                        for (int j = 0; j < player.bullets.size(); ++j) {
                            Particle buff;
                            if ((buff = (Particle) player.bullets.elementAt(j)) != null
                                    && buff.frameData.id == candidate.definition.effectId)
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
                    // Kind-2 skills only stop the controller; no attack is sent.
                    Controller2.getInstance().useSkill();
                } else {
                    // Tìm nhân vật gần mục tiêu
                    Char nearChar = null;
                    Char origin = Char.getInstance();

                    if (origin.target != null) {
                        SyncVector actors = World.actors;

                        for (int i = 0; i < actors.size(); ++i) {
                            Char actor;
                            // The first actor within 200 of the target is taken, skipping states
                            // 14, 5 and 15 and actors failing the kind or level match.
                            if ((actor = (Char) actors.elementAt(i)) != null
                                    && actor.state != 14
                                    && actor.state != 5
                                    && actor.state != 15
                                    && (actor.kind == 3
                                            || origin.kind == 3
                                            || actor.kind == 1 && origin.kind == 1
                                            || origin.count >= 0 && origin.count == actor.level2
                                            || origin.extraWidth >= 0 && origin.extraWidth == actor.level2)
                                    && TrigMath.distance(actor.posX, actor.posY, origin.target.posX, origin.target.posY) < 200)
                            {
                                nearChar = actor;
                                break;
                            }
                        }
                    }

                    if (nearChar != null) {
                        // The bot moves only when the actor is near the target and outside the
                        // skill's width or depth reach from the player.
                        if (TrigMath.distance(nearChar.posX, nearChar.posY, player.target.posX, player.target.posY) < 200
                                && (TrigMath.abs(player.posX - nearChar.posX) > skill.width
                                        || TrigMath.abs(player.posY - nearChar.posY) > skill.depth))
                        {
                            selectTarget(nearChar);
                        }

                        Controller2.getInstance().selectSkill(skill.definition.frameCount);
                        // Both lists are cleared before each attack. A character goes in
                        // targetList with mode 2, an effect in attackList with mode 1.
                        BaseState.attackList.removeAllElements();
                        BaseState.targetList.removeAllElements();
                        BaseState.targetList.addElement(nearChar);
                        Controller2.getInstance().attack(BaseState.attackList, BaseState.targetList, 2);
                    } else {
                        // Không có nhân vật gần mục tiêu → dùng kỹ năng lên vật thể gần mục tiêu
                        SkillEffect nearEffect = null;
                        Char self = Char.getInstance();

                        if (self.target != null) {
                            SyncVector effects = World.effects;

                            for (int i = 0; i < effects.size(); ++i) {
                                SkillEffect effect;
                                if ((effect = (SkillEffect) effects.elementAt(i)) != null
                                        && effect.currentHp > 0
                                        && effect.mobState != 0
                                        && effect.mobState != 1
                                        && TrigMath.distance(effect.posX, effect.posY, self.target.posX, self.target.posY) < 200)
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

                        if (TrigMath.distance(nearEffect.posX, nearEffect.posY, player.target.posX, player.target.posY) < 200
                                && (TrigMath.abs(player.posX - nearEffect.posX) > skill.width
                                        || TrigMath.abs(player.posY - nearEffect.posY) > skill.depth))
                        {
                            selectTarget(nearEffect);
                        }

                        Controller2.getInstance().selectSkill(skill.definition.frameCount);
                        BaseState.attackList.removeAllElements();
                        BaseState.targetList.removeAllElements();
                        BaseState.attackList.addElement(nearEffect);
                        Controller2.getInstance().attack(BaseState.attackList, BaseState.targetList, 1);
                    }
                }

                // Hết thời gian hồi → đánh dấu kỹ năng đã dùng
                if (compareLong(System.currentTimeMillis() - skill.startTime, skill.duration) >= 0) {
                    // Once the elapsed time reaches cooldown, the timer restarts and the skill is
                    // marked visible. The reset call runs only outside pk mode.
                    skill.startTime = System.currentTimeMillis();
                    skill.visible = true;

                    if (!Config.hideEffects) {
                        player.moveCameraTo(World.tileIds[skill.definition.frameCount], 0);
                    }
                }
            }

            // Below count2 percent of depth, e.g. depth 2000 and 30 % gives below 600, buffs of
            // type 17 are removed.
            if (Char.getInstance().contentHeight < Char.getInstance().depth * Char.count2 / 100) {
                Char.getInstance().removeBuffOfType(17);
            }

            // At or above the animPhase threshold, no type-16 removal is needed.
            if (Char.getInstance().animPhase >= Char.getInstance().maxSpeed * Char.thresholdPercent / 100) {
                return;
            }

            // Whole seconds, to match the particle age and duration units used below.
            int now = (int) (System.currentTimeMillis() / 1000L);

            for (int idx = 0; idx < Char.getInstance().bullets.size(); ++idx) {
                Particle buff;
                // A phase-21 particle with at least 2 s left ends the tick, e.g. duration 10, age
                // 100, now 107 leaves 3 s. Otherwise type 16 is removed.
                if ((buff = (Particle) Char.getInstance().bullets.elementAt(idx)).frameData.phase == 21
                        && buff.duration - (now - buff.age) >= 2)
                {
                    return;
                }
            }

            Char.getInstance().removeBuffOfType(16);
            return;
        }

        // === Đã xong → trả về chế độ mặc định ===
        Config.resetMode();
    }

    private static int compareLong(long a, long b) { return a < b ? -1 : (a == b ? 0 : 1); }

    /** Tên hiển thị của bot này trong UI. */
    @Override
    public final String toString() { return "Dẫn trẻ"; }
}
