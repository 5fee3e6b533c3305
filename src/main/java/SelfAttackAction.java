/**
 * Hunts at the spot where the character stood when reset was last called. reset stores the current
 * map, zone and position as the goal, which onTick then compares against every tick. Each tick
 * casts buffs, then either revives a dead character or uses potions. A full bag sends the
 * character home unless huntWhenFull is set. While on the goal map and zone it hunts; otherwise,
 * with hunting enabled, it travels back to the goal.
 */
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

    public final void reset() {
        super.reset();
        // onTick reads these goal fields, so reset must run before the first tick.
        this.goalMap = TileMap.mapId;
        this.goalZone = TileMap.zoneId;
        this.goalX = Char.getInstance().posX;
        this.goalY = Char.getInstance().posY;
    }

    protected final SkillEffect attackTarget(Char actor, int direction, int damage, Char player, boolean isMonster) {
        // Both paths return the nearest monster to the actor. attackNow runs only when auto-attack
        // is on and at least one target exists.
        if (isNonZero(Combat.autoAttack ? 1 : 0) && isPositive(Combat.targets.size())) {
            attackNow(damage, isMonster);
            return BaseState.nearestMonster(actor.posX, actor.posY);
        }
        return BaseState.nearestMonster(actor.posX, actor.posY);
    }

    public final String toString() {
        return "T\u1ef1 \u0111\u00e1nh";
    }

    public final void onTick() {
        castBuffs();
        if (isNonZero(BaseState.isDead() ? 1 : 0)) {
            if (isNonZero(Char.huntEnabled ? 1 : 0)) {
                // revive receives true. When hunting is disabled, a dead character just waits.
                BaseState.revive(constants[0] != 0);
                return;
            }
        } else {
            usePotions();
            if (isZero(BaseState.huntWhenFull ? 1 : 0) && isNonZero(Char.getInstance().bagFull ? 1 : 0)) {
                returnHome();
                return;
            }
            // If anyZone is set, any zone of the goal map counts as arrived, and only the map must
            // match.
            if (isEqual(this.goalMap, TileMap.mapId) && (!isZero(this.anyZone ? 1 : 0) || isEqual(this.goalZone, TileMap.zoneId))) {
                // constants[1] (-1) is passed both as the idle tick count and as both huntStep
                // arguments.
                setIdleTicks(constants[1]);
                huntStep(constants[1], constants[1]);
                return;
            }
            if (isNonZero(Char.huntEnabled ? 1 : 0)) {
                startTravel(this.goalMap, this.goalZone, this.goalX, this.goalY);
            }
        }
    }

}
