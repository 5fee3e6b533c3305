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
            regionX = RegionTables.regionXTable[shownItem.version];
            regionY = RegionTables.regionYTable[shownItem.version];
        } else if (isNonZero(shownItem.isPrimary() ? 1 : 0)) {
            regionX = RegionTables.altRegionXTable[shownItem.version];
            regionY = RegionTables.altRegionYTable[shownItem.version];
        } else if (isNonZero(shownItem.isReady() ? 1 : 0)) {
            regionX = RegionTables.thirdRegionXTable[shownItem.version];
            regionY = RegionTables.thirdRegionYTable[shownItem.version];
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
