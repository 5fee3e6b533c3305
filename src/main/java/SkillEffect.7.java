public final class SkillEffect extends Painter {
    private boolean finished;
    private static byte[][] byteTables;
    private static int[] constants5;
    public short id;
    public int posX;
    public int posY;
    public int bufferSize = SkillEffect.constants5[0];
	public int targetY;
    public int animFrame;
    public short state;
    private byte checkByte;
    private short speed;
    public boolean active2;
    private SkillEffect leader;
    private Char overlay;

    /**
     * Integer distance between the two points, found by Newton-style iteration on the squared
     * distance.
     */
    public static int distance(int a1, int b1, int a2, int b2) {
        int dx = a1 - a2;
        int dy = b1 - b2;
        int distSq;
        // If the squares sum to zero, or wrap to a negative value for large differences, the early
        // return gives constants5[1] without iterating.
        if (isNotPositive(distSq = dx * dx + dy * dy))
            return SkillEffect.constants5[1];
        int estimate = (distSq + SkillEffect.constants5[0]) / SkillEffect.constants5[2];

        int previous;
        do {
            previous = estimate;
            // Iteration stops once two successive estimates differ by no more than constants5[0].
            estimate = estimate / SkillEffect.constants5[2] + distSq / (estimate << SkillEffect.constants5[0]);
        } while (!isAtMost(Math.abs(previous - estimate), SkillEffect.constants5[0]));
        return estimate;
    }

    private static boolean isLessThan(int iParamA, int iParamB) {
        return iParamA < iParamB;
    }

    /**
     * 向目标角色移动，满足条件时生成命中效果并清除目标
     */
    private void stepTowardTarget() {
        if (!isNotNull7(this.leader)) {
            // 没有跟随的特效目标
        } else {
            int locXDistance;
            if (isTrue(this.active2 ? 1 : 0)) {
			     this.animFrame = SkillEffect.constants5[13];
            } else {
                // 向目标角色移动的位置距离
                locXDistance = this.leader.posX - this.posX;
                int locYDistance = this.leader.posY - this.posY;
                // 目标角色位置 - 此移动效果位置 得到位置差值除以多次移动到距离
                this.posX += locXDistance / SkillEffect.constants5[45];// 得到每次移动到位置
                this.posY += locYDistance / SkillEffect.constants5[45];
                // 判断移动到位置是否大于等于目标位置
                this.bufferSize = isAtLeast(this.posX, this.leader.posX) ? SkillEffect.constants5[1] : SkillEffect.constants5[0];
                // 目标状态改变或已接近目标时触发
                if (!isEqual3(this.leader.animFrame, SkillEffect.constants5[0])
                        || !isTrue(this.leader.animFrame)
                        || (isLessThan(TrigMath.abs(locXDistance), SkillEffect.constants5[52])
                        && isLessThan(TrigMath.abs(locYDistance), SkillEffect.constants5[52]))) {
                    // 生成命中效果
                    if (isNonZero4(this.checkByte)) {
                        // A speed equal to constants5[3] is replaced by constants5[144] as the
                        // effect id.
                        int locEffectID = intEquals(this.speed, SkillEffect.constants5[3]) ? SkillEffect.constants5[144] : this.speed;
                        // bufferSize records whether posX has reached the target's x and picks the
                        // last spawn argument.
                        Effect.spawnAt(locEffectID,this.leader.posX,this.leader.posY,isNonZero4(this.bufferSize) ? SkillEffect.constants5[3] : SkillEffect.constants5[0]);
                    } else if (intEquals(this.checkByte, SkillEffect.constants5[0]) && isNonNegative(this.speed)) {
                        EffectInstance.spawn(this.speed,this.leader.posX, this.leader.posY,(byte) SkillEffect.constants5[0], (short) SkillEffect.constants5[3],isNonZero4(this.bufferSize) ? SkillEffect.constants5[3] : SkillEffect.constants5[0]);
                    }
                    // Clearing the leader makes the hit spawn only once; later calls skip this
                    // block.
                    this.leader = null;
                }
            }
        }
        // The overlay target is followed independently of the leader, so both can move the effect
        // in the same call.
        if (!isNotNull7(this.overlay)) {
            // 没有跟随的角色目标
        } else {
            int locXDistance;
            if (isTrue(this.active2 ? 1 : 0)) {
                this.animFrame = SkillEffect.constants5[13];
            } else {
                // 向目标角色移动的位置距离
                locXDistance = this.overlay.posX - this.posX;
                int locYDistance = this.overlay.posY - this.posY;
                // 目标角色位置 - 此移动效果位置 得到位置差值除以多次移动到距离
                this.posX += locXDistance / SkillEffect.constants5[45];// 得到每次移动到位置
                this.posY += locYDistance / SkillEffect.constants5[45];
                // 判断移动到位置是否大于等于目标位置
                this.bufferSize = isAtLeast(this.posX, this.overlay.posX) ? SkillEffect.constants5[1] : SkillEffect.constants5[0];
                // 目标状态改变或已接近目标时触发
                if (!isEqual3(this.overlay.state, SkillEffect.constants5[18])
                        || !isEqual3(this.overlay.state, SkillEffect.constants5[140])
                        || (isLessThan(TrigMath.abs(locXDistance), SkillEffect.constants5[52])
                            && isLessThan(TrigMath.abs(locYDistance), SkillEffect.constants5[52]))) {
                    // 生成命中效果
                    if (isNonZero4(this.checkByte)) {
						int i2 = intEquals(this.speed, SkillEffect.constants5[3]) ? SkillEffect.constants5[144] : this.speed;
                        Effect.spawnAt(i2,this.overlay.posX,this.overlay.posY,isNonZero4(this.bufferSize) ? SkillEffect.constants5[3] : SkillEffect.constants5[0]);
                    } else if (intEquals(this.checkByte, SkillEffect.constants5[0]) && isNonNegative(this.speed)) {
                        EffectInstance.spawn(this.speed,this.overlay.posX, this.overlay.posY,(byte) SkillEffect.constants5[0], (short) SkillEffect.constants5[3],isNonZero4(this.bufferSize) ? SkillEffect.constants5[3] : SkillEffect.constants5[0]);
                    }
					// Clearing the overlay makes its hit spawn only once.
					this.overlay = null;
                }
            }
        }
    }

    /**
     * Scans from the end, so the most recently added match wins; null entries are skipped, and
     * every non-null element must be a SkillEffect for the cast.
     */
    public static SkillEffect findById(int id) {
        int index = World.effects.size() - SkillEffect.constants5[0];
        while (isNonNegative(index)) {
            SkillEffect skillEffect;
            if (isNotNull7(skillEffect = (SkillEffect) World.effects.elementAt( index))&& intEquals(skillEffect.id, id))
                return skillEffect;
            index--;
        }
        return null;
    }

    /**
     * Returns true when the values differ, so !isEqual3(a, b) holds only when a equals b.
     */
    private static boolean isEqual3(int iParamA, int iParamB) {
        return iParamA != iParamB;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }
}
