public final class IdleMode extends BaseState {

    private static int[] intConstants;

    static {
        initConstants();
    }

    public final String toString() {
        return "B\u1ecb C\u1eebu S\u00e1t !";
    }

    /**
     * Stores the map and zone current at reset time.
     */
    public final void reset() {
        super.reset();
        goalMap = TileMap.mapId;
        goalZone = TileMap.zoneId;
    }

    private static void initConstants() {
        intConstants = new int[2];
        intConstants[0] = 1;
        intConstants[1] = -1;
    }

    public final void onTick() {
        // When the character is dead it is sent home alive. Otherwise it keeps heading to the
        // idle map.
        if (BaseState.isDead() && Char.dead) {
            BaseState.revive(true);
            return;
        }
        startTravel(goalMap, goalZone, intConstants[1], intConstants[1]);
    }
}
