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
     * primary, ready. An item in none of these gets (0, 0). shownItem.upgradeLevel must index every
     * table, since flags are read in all cases.
     */
    public FrameRegion(Item shownItem) {
        if (isNonZero(shownItem.isHidden() ? 1 : 0)) {
            regionX = RegionTables.hiddenRegionXTable[shownItem.upgradeLevel];
            regionY = RegionTables.hiddenRegionYTable[shownItem.upgradeLevel];
        } else if (isNonZero(shownItem.isPrimary() ? 1 : 0)) {
            regionX = RegionTables.primaryRegionXTable[shownItem.upgradeLevel];
            regionY = RegionTables.primaryRegionYTable[shownItem.upgradeLevel];
        } else if (isNonZero(shownItem.isReady() ? 1 : 0)) {
            regionX = RegionTables.readyRegionXTable[shownItem.upgradeLevel];
            regionY = RegionTables.readyRegionYTable[shownItem.upgradeLevel];
        } else {
            regionX = constants[0];
            regionY = constants[0];
        }
        regionFlags = RegionTables.regionFlagsTable[shownItem.upgradeLevel];
    }

    private static boolean isNonZero(int v) {
        return v != 0;
    }
}
