public final class SelfAttackAction extends BaseState {

    private static int[] constants;

    private static boolean isZero(int rv){
        return rv == 0;
    }

    private static boolean isNonZero(int rv){
        return rv != 0;
    }

    private static boolean isEqual(int rv, int rv1){
        return rv == rv1;
    }

    private static boolean isPositive(int rv){
        return rv > 0;
    }

    private static void initConstants(){
        constants = new int[2];
        constants[0] = 1;
        constants[1] = -1;
    }

    static {
        initConstants();
    }

    public final void onStart() {
        super.onStart();
        this.tileX = World.playerX;
        this.tileY = World.playerY;
        this.startX = Actor.getInstance().posX;
        this.startY = Actor.getInstance().posY;
    }

    protected final SkillEffect attackTarget(Actor actor, int direction, int damage, Actor player, boolean isMonster) {
        if (isNonZero(Combat.autoAttack ? 1 : 0) && isPositive(Combat.targets.size())) {
            queueAttack(damage, isMonster);
            return BaseState.createEffect(actor.posX, actor.posY);
        }
        return BaseState.createEffect(actor.posX, actor.posY);
    }

    public final String toString() {
        return "T\u1ef1 \u0111\u00e1nh";
    }

    public final void act() {
        prepare();
        if (isNonZero(BaseState.isRunning() ? 1 : 0)) {
            if (isNonZero(Actor.huntEnabled ? 1 : 0)) {
                BaseState.setRunning(constants[0] != 0);
                return;
            }
        } else {
            update();
            if (isZero(BaseState.idle ? 1 : 0) && isNonZero(Actor.getInstance().finished ? 1 : 0)) {
                fallback();
                return;
            }
            if (isEqual(this.tileX, World.playerX) && (!isZero(this.pathFound ? 1 : 0) || isEqual(this.tileY, World.playerY))) {
                setIdleTicks(constants[1]);
                stepToward(constants[1], constants[1]);
                return;
            }
            if (isNonZero(Actor.huntEnabled ? 1 : 0)) {
                moveTo(this.tileX, this.tileY, this.startX, this.startY);
            }
        }
    }

}
