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
     * primary, ready. An item in none of these gets (0, 0). shownItem.version must index every
     * table, since flags are read in all cases.
     */
    public FrameRegion(Item shownItem) {
        if (isNonZero(shownItem.isHidden() ? 1 : 0)) {
            regionX = RegionTables.hiddenRegionXTable[shownItem.version];
            regionY = RegionTables.hiddenRegionYTable[shownItem.version];
        } else if (isNonZero(shownItem.isPrimary() ? 1 : 0)) {
            regionX = RegionTables.primaryRegionXTable[shownItem.version];
            regionY = RegionTables.primaryRegionYTable[shownItem.version];
        } else if (isNonZero(shownItem.isReady() ? 1 : 0)) {
            regionX = RegionTables.readyRegionXTable[shownItem.version];
            regionY = RegionTables.readyRegionYTable[shownItem.version];
        } else {
            regionX = constants[0];
            regionY = constants[0];
        }
        regionFlags = RegionTables.regionFlagsTable[shownItem.version];
    }

    private static boolean isNonZero(int v) {
        return v != 0;
    }
}
