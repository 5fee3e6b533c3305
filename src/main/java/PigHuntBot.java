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
            BaseState.revive(true);
            return;
        }

        // Giai đoạn chưa xong
        if (isEqual(character.questIndex, 20) && character.currentQuest.stepIndex < character.currentQuest.steps.length - 1) {
            // This runs only while questIndex (the quest) is 20 and its last step is not reached, and
            // only on map 74.
            if (isEqual(TileMap.mapId, 74)) {
                // Hunt and pick-up are set on every tick spent on map 74.
                huntStep(69, -1);
                setPickItem(221);

                // The threshold is fixed at half of depth, not a configured percent.
                if (Char.getInstance().currentMp < Char.getInstance().maxMp / 2) {
                    Char.getInstance().usePotion(17);
                }

                if (Char.getInstance().currentHp
                   < Char.getInstance().maxHp * 3 / 4) {
                    int now = (int) (System.currentTimeMillis() / 1000L);

                    for (int idx = 0; idx < Char.getInstance().timedBuffs.size(); ++idx) {
                        Particle buff;
                        if ((buff = (Particle) Char.getInstance().timedBuffs.elementAt(idx)).buffType.buffKind == 21
                                && buff.duration - (now - buff.startSecond) >= 2) {
                            return;
                        }
                    }

                    Char.getInstance().usePotion(16);
                }
            } else {
                // Travel to map 74, any zone (-2), with no point.
                startTravel(74, -2, -1, -1);
            }
        } else {
            Config.stopMode();
        }
    }

    /** Tên hiển thị của bot này trong UI. */
    @Override
    public final String toString() { return "Đánh Heo"; }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }
}
