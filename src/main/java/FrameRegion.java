public final class FrameRegion {
    int regionX;
    int regionFlags;
    int regionY;

    private static int[] constants;

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0;
    }

    /**
     * Coordinates come from the tables of the first state that holds, in the order hidden,
     * primary, ready. A message in none of these gets (0, 0). message.upgradeLevel must index every
     * table, since flags are read in all cases.
     */
    public FrameRegion(Item message) {
        if (isNonZero(message.isHidden() ? 1 : 0)) {
            regionX = RegionTables.regionXTable[message.upgradeLevel];
            regionY = RegionTables.regionYTable[message.upgradeLevel];
        } else if (isNonZero(message.isPrimary() ? 1 : 0)) {
            regionX = RegionTables.altRegionXTable[message.upgradeLevel];
            regionY = RegionTables.altRegionYTable[message.upgradeLevel];
        } else if (isNonZero(message.isReady() ? 1 : 0)) {
            regionX = RegionTables.thirdRegionXTable[message.upgradeLevel];
            regionY = RegionTables.thirdRegionYTable[message.upgradeLevel];
        } else {
            regionX = constants[0];
            regionY = constants[0];
        }
        regionFlags = RegionTables.regionFlagsTable[message.upgradeLevel];
    }

    private static boolean isNonZero(int v) {
        return v != 0;
    }
}
