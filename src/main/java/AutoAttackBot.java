/**
 * Bot: Auto đánh pk – đứng tại vị trí neo, tấn công nhóm người chơi ở gần, trò chuyện mỗi 30 giây.
 */
public final class AutoAttackBot extends BaseState {

    private static final int SPOT_X  = 1500;
    private static final int SPOT_Y  = 528;

    /** Thời điểm lần tấn công nhóm cuối. */
    private static long lastGroupTime;

    private long lastChatTime;

    @Override
    protected final void onTick() {
        // --- Tạm dừng ---
        if (BaseState.isDead()) {
            // While the character is dead, it is sent home alive and checked again every 1500 ms.
            BaseState.revive(true);
            BaseState.nextTickIn(1500L);
            return;
        }

        // --- Chưa ở đúng khu vực ---
        if (!equals(goalMap, TileMap.mapId) || !equals(goalZone, TileMap.zoneId)) {
            startTravel(goalMap, goalZone, goalX, goalY);
            return;
        }

        // --- Chưa về vị trí đứng ---
        if (!equals(Char.getInstance().posX, Config.anchorX) || notEqual(Char.getInstance().posY, Config.anchorY)) {
            // Validate standing position
            if (notEqual(Config.anchorX, -1) && notEqual(Config.anchorY, -1)) {
                Char.walkTo(Config.anchorX, Config.anchorY);
            } else {
                // An unset anchor (-1) becomes the current position, so the next tick passes the
                // check.
                Config.anchorX = Char.getInstance().posX;
                Config.anchorY = Char.getInstance().posY;
            }
            BaseState.nextTickIn(500L);
            return;
        }

        // --- Tấn công nhóm người chơi trong phạm vi 50, tối đa mỗi 300 ms ---
        if (compareLong(System.currentTimeMillis() - lastGroupTime, 300L) >= 0) {
            SyncVector targetList = new SyncVector();
            for (int actorIdx = 0; actorIdx < World.actors.size(); ++actorIdx) {
                Char actor;
                if ((actor = (Char) World.actors.elementAt(actorIdx)).currentHp > 0
                        && equals(actor.pkType, 3)
                        && Math.abs(Char.getInstance().posX - actor.posX) <= 50
                        && Math.abs(Char.getInstance().posY - actor.posY) <= 50
                        && targetList.size() < BaseState.attackSkill.maxTargets) {
                    targetList.addElement(actor);
                }
            }
            if (targetList.size() > 0) {
                // One attack goes to the characters found, using a fresh empty attack list and
                // mode 2.
                Controller2.getInstance().attack(new SyncVector(), targetList, 2);
                // The timer is updated only when an attack is sent. With no one in range,
                // the scan repeats every tick.
                lastGroupTime = System.currentTimeMillis();
            }
        }

        // --- Đang đứng: chiến đấu qua Config ---
        Config.combat.tick();

        // --- Chat mỗi 30 giây ---
        if (compareLong(System.currentTimeMillis() - lastChatTime, 30000L) >= 0) {
            // At most once per 30000 ms; the first tick at the anchor chats at once.
            Config.showChat("chao e. a dung day tu chieu");
            lastChatTime = System.currentTimeMillis();
        }
    }


    @Override
    public final void reset() {
        super.reset();
        // If any of zone, x or y is -1, all three are reset together to zone 70 and (1500, 528).
        if (!notEqual(Config.pkMap, -1) || !notEqual(Config.anchorX, -1) || equals(Config.anchorY, -1)) {
            Config.pkMap = 70;
            Config.anchorX   = SPOT_X;
            Config.anchorY   = SPOT_Y;
        }
        goalMap   = Config.pkMap;
        // goalZone comes from pkZone here, not restZone.
        goalZone    = Config.pkZone;
        goalMapName = TileMap.getZoneInfo(Config.pkMap);
    }

    private static boolean equals(int a, int b) { return a == b; }
    private static boolean notEqual(int a, int b) { return a != b; }
    private static int compareLong(long a, long b) { return a < b ? -1 : (a == b ? 0 : 1); }

    /** Tên hiển thị của bot này trong UI. */
    @Override
    public final String toString() { return "Auto đánh pk"; }
}
