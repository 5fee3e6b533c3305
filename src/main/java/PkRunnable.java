/**
 * Selects a map entry on a worker thread after clamping the stored index into the entry list.
 * Afterwards it frees memory, clears keys and drops the loading flag, even if selection threw.
 */
public final class PkRunnable implements Runnable {

    public final void run() {
        try {
            // clamp the index into the range of the entry list
            int selected = index;
            if (selected < 0) {
                selected = 0;
            }
            // With an empty list this gives -1.
            if (selected >= TileMap.entries.size()) {
                selected = TileMap.entries.size() - 1;
            }
            TileMap.selectEntry(selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        if (Config.lowMemory) {
            World.getImageCache().clear();
        }
        Config2.clearKeys();
        Config2.loading = false;
    }

    PkRunnable(final int index) {

        this.index = index;
    }

    private final int index;

}
