/**
 * Hunts one monster template on a chosen map and zone, set through configure before ticking. Each
 * tick casts buffs first, then revives if dead and hunting is enabled. Otherwise it uses potions
 * and returns home on a full bag. Once arrived, it restocks when potions run low outside a safe
 * zone, or hunts the template with the combined hunt options. When away from the goal, it always
 * travels back, whatever Char.huntEnabled says.
 */
public final class SlaughterAction extends BaseState {
    private static int[] constants;

    /**
     * Index into SkillEffect.definitions. It is used as the huntStep target and, when in range,
     * for the label in toString.
     */
    public int monsterTemplate;

    private static boolean isZero(int rv) {
        return rv == 0;
    }

    private static boolean isNonZero(int rv) {
        return rv != 0;
    }


    public final String toString() {
        // The label gets the template name appended only for an index from 0 to length minus 1.
        // For example, -1 or definitions.length gives the bare label.
        return (isNonNegative(this.monsterTemplate) && isLess(this.monsterTemplate, SkillEffect.definitions.length)) ? new StringBuffer().append("T\u00e0n s\u00e1t ").append(SkillEffect.definitions[this.monsterTemplate].label).toString() : "T\u00e0n s\u00e1t";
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

    public final void configure(int monsterTemplate, int huntMap, int huntZone) {
        // The base state is reset first, so goalMap and goalZone set below are not cleared by it.
        // goalX and goalY are not assigned here.
        super.reset();
        this.goalMap = huntMap;
        this.goalZone = huntZone;
        // On a map that World.isHuntMap accepts, any zone of that map counts as arrived.
        this.anyZone = World.isHuntMap(huntMap);
        this.monsterTemplate = monsterTemplate;
    }

    public final void onTick() {
        castBuffs();
        if (isNonZero(BaseState.isDead() ? 1 : 0)) {
            if (isNonZero(Char.huntEnabled ? 1 : 0)) {
                BaseState.revive(constants[0] != 0);
                return;
            }
            // A dead character with hunting off does nothing this tick.
            return;
        }
        usePotions();
        if (isZero(BaseState.huntWhenFull ? 1 : 0) && isNonZero(Char.getInstance().bagFull ? 1 : 0)) {
            returnHome();
        } else if (isEqual(this.goalMap, TileMap.mapId) && (!isZero(this.anyZone ? 1 : 0) || isEqual(this.goalZone, TileMap.zoneId))) {
            // 已到达目标位置：先检查补给，再开始攻击
            if (isNonZero(Char.supplyEnabled ? 1 : 0) && isNonZero(Combat.noMonsterInFocus() ? 1 : 0) && isLess(Char.potionCount(), constants[1])
                    && isZero(World.isSafeZone(TileMap.mapId) ? 1 : 0)) {
                // Restocking happens only when supply is enabled, no monster is in focus, the map
                // is not a safe zone and potions are below 5. For example, 4 potions restock,
                // while 5 keep hunting.
                BaseState.restock();
                return;
            }
            // The three hunt option flags are folded into one value by huntOptions before being
            // passed with the template.
            huntStep(this.monsterTemplate, huntOptions(Char.huntOptionPrimary, Char.huntOptionSecondary, Char.huntOptionTertiary));
            // The idle ticks are set to -1 after each hunt step.
            setIdleTicks(constants[2]);
        } else {
            startTravel(this.goalMap, this.goalZone, this.goalX, this.goalY);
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
