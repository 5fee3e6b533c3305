/**
 * Bot: Đứng chờ pk tại vị trí neo, trò chuyện mỗi 30 giây.
 */
public final class AutoWaitBot extends BaseState {

    private static final int _waitX   = 1500;
    private static final int _waitY   = 528;

    private long lastChatTime;

    @Override
    protected final void onTick() {
        // --- Tạm dừng ---
        if (BaseState.isPaused()) {
            // While paused, the pause flag is set again and the state is polled every 1500 ms, so
            // nothing below runs.
            BaseState.setPaused(true);
            BaseState.sleep(1500L);
            return;
        }

        // --- Chưa ở đúng khu vực ---
        if (!equals(stateId, TileMap.mapId) || !equals(stage, TileMap.zoneId)) {
            // Outside the configured zone or stage, the only action this tick is entering it at
            // the saved coordinates.
            startTravel(stateId, stage, zoneX, zoneY);
            return;
        }

        // --- Chưa về vị trí neo ---
        if (!equals(Char.getInstance().posX, Config.targetX) || notEqual(Char.getInstance().posY, Config.targetY)) {
            // Validate neo vị trí
            if (notEqual(Config.targetX, -1) && notEqual(Config.targetY, -1)) {
                Char.walkTo(Config.targetX, Config.targetY);
            } else {
                // An anchor of -1 means unset: the current position becomes the anchor, so the
                // next tick passes the position check.
                Config.targetX = Char.getInstance().posX;
                Config.targetY = Char.getInstance().posY;
            }
            BaseState.sleep(500L);
            return;
        }

        // --- Đứng chờ tại chỗ: chiến đấu qua Config ---
        Config.combat.tick();

        // --- Chat mỗi 30 giây ---
        if (compareLong(System.currentTimeMillis() - lastChatTime, 30000L) >= 0) {
            // lastChatTime starts at 0, so the first tick at the anchor chats at once; after that,
            // at most once per 30000 ms for this instance.
            Config.showChat("chao a. e dung day tu chieu");
            lastChatTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void reset() {
        super.reset();
        // If any of savedZone, targetX or targetY is -1, all three are reset together to zone 70
        // and (1500, 528). savedStage is kept as it was.
        if (!notEqual(Config.savedZone, -1) || !notEqual(Config.targetX, -1) || equals(Config.targetY, -1)) {
            Config.savedZone = (short) 70;
            Config.targetX   = _waitX;
            Config.targetY   = _waitY;
        }
        stateId   = Config.savedZone;
        stage    = Config.savedStage;
        zoneInfo = TileMap.getZoneInfo(Config.savedZone);
    }

    private static boolean equals(int a, int b) { return a == b; }
    private static boolean notEqual(int a, int b) { return a != b; }
    private static int compareLong(long a, long b) { return a < b ? -1 : (a == b ? 0 : 1); }

    /** Tên hiển thị của bot này trong UI. */
    @Override
    public final String toString() { return "Auto đứng chờ pk"; }
}
