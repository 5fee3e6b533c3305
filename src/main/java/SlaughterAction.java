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
        return (isNonNegative(this.index) && isLess(this.index, SkillEffect.definitions.length)) ? new StringBuffer().append("T\u00e0n s\u00e1t ").append(SkillEffect.definitions[this.index].label).toString() : "T\u00e0n s\u00e1t";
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
        super.reset();
        this.stateId = tileX;
        this.stage = tileY;
        this.enabled = World.isHuntMap(tileX);
        this.index = index;
    }

    public final void onTick() {
        prepare();
        if (isNonZero(BaseState.isPaused() ? 1 : 0)) {
            if (isNonZero(Char.huntEnabled ? 1 : 0)) {
                BaseState.setPaused(constants[0] != 0);
                return;
            }
            return;
        }
        update();
        if (isZero(BaseState.idle ? 1 : 0) && isNonZero(Char.getInstance().bagFull ? 1 : 0)) {
            returnHome();
        } else if (isEqual(this.stateId, TileMap.mapId) && (!isZero(this.enabled ? 1 : 0) || isEqual(this.stage, TileMap.zoneId))) {
            // 已到达目标位置：先检查补给，再开始攻击
            if (isNonZero(Char.supplyEnabled ? 1 : 0) && isNonZero(Combat.isReady() ? 1 : 0) && isLess(Char.potionCount(), constants[1])
                    && isZero(World.isSafeZone(TileMap.mapId) ? 1 : 0)) {
                BaseState.restock();
                return;
            }
            moveTo(this.index, computeFlags(Char.huntOptionPrimary, Char.huntOptionSecondary, Char.huntOptionTertiary));
            setIdleTicks(constants[2]);
        } else {
            startTravel(this.stateId, this.stage, this.zoneX, this.zoneY);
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
