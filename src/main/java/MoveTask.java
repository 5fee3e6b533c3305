/**
 * Moves the player to a zone in one pass. If a certain character is found and its state differs
 * from a set value, the player walks toward it when it is out of range, and then the zone change
 * is requested. Otherwise the change is requested only on certain maps, using an index found by
 * one of two lookups. After the request, the tile map is refreshed and the task pauses briefly.
 */
public final class MoveTask implements Runnable {
    private final int zone;
    MoveTask(int zone) {
        this.zone = zone;
    }
    public final void run() {
        Char zoneNpc = World.findNpc(constants[0]);
        // This default npcIndex is what gets enqueued whenever the character branch is taken.
        int npcIndex = constants[1];
        if (isNotNull(zoneNpc) && notEquals(zoneNpc.state, constants[2])) {
            // Each axis is checked on its own, so the player walks when either gap exceeds the
            // threshold, but the zone change follows either way.
            if (!lessOrEqual(Math.abs(zoneNpc.posX - Char.getInstance().posX), constants[3]) || !lessOrEqual(Math.abs(zoneNpc.posY - Char.getInstance().posY), constants[3])) {
                Char.walkTo(zoneNpc.posX, zoneNpc.posY);
            }
        } else {
            // Runs on only while the map is one of these six.
            if (notEquals(TileMap.mapId, constants[4]) &&
                    notEquals(TileMap.mapId, constants[5]) &&
                    notEquals(TileMap.mapId, constants[6]) &&
                    notEquals(TileMap.mapId, constants[7]) &&
                    notEquals(TileMap.mapId, constants[8]) &&
                    notEquals(TileMap.mapId, constants[9])) {
                return;
            }
            // The && short-circuits, so the second lookup runs only if the first returned
            // negative; if both are negative, no zone change happens.
            if (isNegative(npcIndex = Char.findNpcIndex(constants[10]))
                    && isNegative(npcIndex = Char.findNpcIndex(constants[11])))
                return;
        }
        Controller2.getInstance().changeZone(zone, npcIndex);
        TileMap.refresh();
        try {
            // An interrupt is only printed, and run then ends normally.
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Filled once by the static initializer, so run always reads a full twelve-slot table.
     */
    private static int[] constants;

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = 0x8f ^ 0x82;
        constants[1] = -" ".length();
        constants[2] = 0x6 ^ 0x43 ^ 0x2d ^ 0x67;
        constants[3] = 0x62 ^ 0x74;
        constants[4] = 2 ^ 0x61;
        constants[5] = 138 + 195 - 188 + 67 ^ 155 + 143 - 263 + 144;
        constants[6] = (0x65 ^ 0x71) + (0xc8 ^ 0xb5) - (0x34 ^ 0x15) + (0x83 ^ 0x95);
        constants[7] = (0x22 ^ 0x4a) + (0x28 ^ 0x8) - (0x98 ^ 0xb7) + (0x23 ^ 0xd);
        constants[8] = 95 + 79 - 143 + 105;
        constants[9] = 90 + 96 - 95 + 46;
        constants[10] = 0xc4 ^ 0x9e ^ 60 + 51 - 46 + 62;
        constants[11] = 45 + 22 - 39 + 130 ^ 48 + 166 - 185 + 160;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean notEquals(int state, int constant) {
        return state != constant;
    }

    /**
     * Used for the Y gap as well; the bound is inclusive, so a gap equal to the threshold counts
     * as close.
     */
    private static boolean lessOrEqual(int distanceX, int constant) {
        return distanceX <= constant;
    }

    private static boolean isNegative(int index) {
        return index < 0;
    }
}
