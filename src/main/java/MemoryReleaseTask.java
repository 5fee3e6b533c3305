public final class MemoryReleaseTask
implements Runnable {
    private static int[] flags;
    private final int entryIndex;

    MemoryReleaseTask(int entryIndex) {
        this.entryIndex = entryIndex;
    }

    @Override
    public final void run() {
        // A failed tile release is only printed, so garbage collection, world release and the
        // release of the input still run.
        try {
            TileMap.release(this.entryIndex);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        System.gc();
        if (toBoolean(Config.lowMemory ? 1 : 0)) {
            World.getInstance().release();
        }
        Config2.releaseInput();
        Config2.ready = flags[0] != 0;
    }

    private static boolean toBoolean(int n) {
        return n != 0;
    }

    private static void initFlags() {
        flags = new int[1];
        // Evaluates to 0, so Config2.ready is set to false.
        MemoryReleaseTask.flags[0] = (0xac ^ 0x87 ^ (2 ^ 0x23)) & (0x39 ^ 0x1c ^ (0x61 ^ 0x4e) ^ -" ".length());
    }

    static {
        // Runs at class load, so flags exists before any run reads it.
        MemoryReleaseTask.initFlags();
    }
}
