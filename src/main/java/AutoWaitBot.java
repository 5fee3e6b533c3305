/**
 * Bot: Đứng chờ pk tại vị trí neo, trò chuyện mỗi 30 giây.
 */
public final class AutoWaitBot extends BaseState {

    private static final int SPOT_X   = 1500;
    private static final int SPOT_Y   = 528;

    private long lastChatTime;

    @Override
    protected final void onTick() {
        // --- Tạm dừng ---
        if (BaseState.isDead()) {
            // While the character is dead, it is sent home alive and checked again every 1500 ms,
            // so nothing below runs.
            BaseState.revive(true);
            BaseState.nextTickIn(1500L);
            return;
        }

        // --- Chưa ở đúng khu vực ---
        if (!equals(goalMap, TileMap.mapId) || !equals(goalZone, TileMap.zoneId)) {
            // Outside the goalMap or goalZone, the only action this tick is entering it at
            // the saved coordinates.
            startTravel(goalMap, goalZone, goalX, goalY);
            return;
        }

        // --- Chưa về vị trí neo ---
        if (!equals(Char.getInstance().posX, Config.anchorX) || notEqual(Char.getInstance().posY, Config.anchorY)) {
            // Validate neo vị trí
            if (notEqual(Config.anchorX, -1) && notEqual(Config.anchorY, -1)) {
                Char.walkTo(Config.anchorX, Config.anchorY);
            } else {
                // An anchor of -1 means unset: the current position becomes the anchor, so the
                // next tick passes the position check.
                Config.anchorX = Char.getInstance().posX;
                Config.anchorY = Char.getInstance().posY;
            }
            BaseState.nextTickIn(500L);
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
        // If any of pkMap, anchorX or anchorY is -1, all three are reset together to zone 70
        // and (1500, 528). restZone is kept as it was.
        if (!notEqual(Config.pkMap, -1) || !notEqual(Config.anchorX, -1) || equals(Config.anchorY, -1)) {
            Config.pkMap = 70;
            Config.anchorX   = SPOT_X;
            Config.anchorY   = SPOT_Y;
        }
        goalMap   = Config.pkMap;
        goalZone    = Config.restZone;
        goalMapName = TileMap.getZoneInfo(Config.pkMap);
    }

    private static boolean equals(int a, int b) { return a == b; }
    private static boolean notEqual(int a, int b) { return a != b; }
    private static int compareLong(long a, long b) { return a < b ? -1 : (a == b ? 0 : 1); }

    /** Tên hiển thị của bot này trong UI. */
    @Override
    public final String toString() { return "Auto đứng chờ pk"; }
}
