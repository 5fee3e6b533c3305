/**
 * Bot: Đánh Heo.
 */
public final class PigHuntBot extends BaseState {

    public PigHuntBot() {
        super.reset();
    }

    @Override
    protected final void onTick() {
        Char character = Char.getInstance();

        // Dừng bot khi currentHp <= 0
        if (character.currentHp <= 0) {
            BaseState.setPaused(true);
            return;
        }

        // Giai đoạn chưa xong
        if (isEqual(character.questIndex, 20) && character.currentQuest.stepIndex < character.currentQuest.steps.length - 1) {
            // This runs only while questIndex is 20 and the animation is unfinished, and only in zone
            // 74.
            if (isEqual(TileMap.mapId, 74)) {
                // Move and attack are issued on every tick spent in zone 74.
                moveTo(69, -1);
                enterMap(221);

                // The threshold is fixed at half of depth, not a configured percent.
                if (Char.getInstance().currentMp < Char.getInstance().maxMp / 2) {
                    Char.getInstance().usePotion(17);
                }

                if (Char.getInstance().currentHp
                   < Char.getInstance().maxHp * 3 / 4) {
                    int now = (int) (System.currentTimeMillis() / 1000L);

                    for (int idx = 0; idx < Char.getInstance().timedBuffs.size(); ++idx) {
                        Particle buff;
                        if ((buff = (Particle) Char.getInstance().timedBuffs.elementAt(idx)).frameData.phase == 21
                                && buff.duration - (now - buff.age) >= 2) {
                            return;
                        }
                    }

                    Char.getInstance().usePotion(16);
                }
            } else {
                // Enter zone 74 with stage -2 and no coordinates.
                startTravel(74, -2, -1, -1);
            }
        } else {
            Config.resetMode();
        }
    }

    /** Tên hiển thị của bot này trong UI. */
    @Override
    public final String toString() { return "Đánh Heo"; }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }
}
