public final class SlaughterAction extends BaseState {
    private static int[] constants;

    public int index;

    private static boolean isZero(int rv) {
        return rv == 0;
    }

    private static boolean isNonZero(int rv) {
        return rv != 0;
    }


    public final String toString() {
        return (isNonNegative(this.index) && isLess(this.index, SkillEffect.definitions.length)) ? new StringBuffer().append("T\u00e0n s\u00e1t ").append(SkillEffect.definitions[this.index].isEnabled).toString() : "T\u00e0n s\u00e1t";
    }

    private static void initConstants(){
        constants = new int[3];
        constants[0] = 1;
        constants[1] = 5;
        constants[2] = -1;
    }

    static {
        initConstants();
    }

    public final void configure(int index, int tileX, int tileY) {
        super.onStart();
        this.tileX = tileX;
        this.tileY = tileY;
        this.pathFound = World.findTile(tileX);
        this.index = index;
    }

    public final void act() {
        prepare();
        if (isNonZero(BaseState.isRunning() ? 1 : 0)) {
            if (isNonZero(Actor.huntEnabled ? 1 : 0)) {
                BaseState.setRunning(constants[0] != 0);
                return;
            }
            return;
        }
        update();
        if (isZero(BaseState.idle ? 1 : 0) && isNonZero(Actor.getInstance().finished ? 1 : 0)) {
            fallback();
        } else if (isEqual(this.tileX, World.playerX) && (!isZero(this.pathFound ? 1 : 0) || isEqual(this.tileY, World.playerY))) {
            // 已到达目标位置：先检查补给，再开始攻击
            if (isNonZero(Actor.supplyEnabled ? 1 : 0) && isNonZero(Combat.isReady() ? 1 : 0) && isLess(Actor.supplyCount(), constants[1])
                    && isZero(World.isSafeZone(World.playerX) ? 1 : 0)) {
                BaseState.restock();
                return;
            }
            stepToward(this.index, computeFlags(Actor.huntOptionPrimary, Actor.huntOptionSecondary, Actor.huntOptionTertiary));
            setIdleTicks(constants[2]);
        } else {
            moveTo(this.tileX, this.tileY, this.startX, this.startY);
        }
    }

    private static boolean isNonNegative(int rv) {
        return rv >= 0;
    }

    private static boolean isLess(int rv, int rv1) {
        return rv < rv1;
    }

    private static boolean isEqual(int rv, int rv1) {
        return rv == rv1;
    }

}
