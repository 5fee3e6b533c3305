/**
 * Runs one step per tick of a loop: travel to the configured arena map and zone and work the menu
 * there, then on map 110 walk to NPC 0 and answer its dialog, then wait on map 160 until the
 * character leaves it. The two static flags hold the phase and are shared by every instance, while
 * instance timestamps throttle chat, dialog retries and the 30 s phase timeout. Death off map 160
 * sends the character home first. reset clears both flags and starts the chat timer, so it belongs
 * before the first tick.
 */
public final class LoseMode extends BaseState {

    /**
     * Set alone during the map-110 phase and together with waiting during the map-160 wait; being
     * static, a reset of any instance clears it for all.
     */
    private static boolean losing;

    private static boolean waiting;

    public boolean active;

    public boolean menuOpened;

    private long loseStartedAt;

    private long lastSpawnAt = 0;

    private int pendingCode;

    private long lastMessageAt;

    static {
        LoseMode.losing = false;
        waiting = false;
    }

    public final void reset() {
        super.reset();
        LoseMode.losing = false;
        LoseMode.waiting = false;
        this.pendingCode = -1;
        this.active = false;
        this.menuOpened = false;
        this.lastMessageAt = System.currentTimeMillis();
    }

    public final String toString() {
        return "L\u00f4i lose";
    }

    public final void onTick() {
        if (BaseState.isDead()) {
            // When the character is dead, it is sent home at once unless on map 160. There, with
            // reset enabled and active set, it clears the flags, restarts the timer and saves the
            // config instead.
            if (TileMap.mapId != 160) {
                BaseState.revive(true);
                return;
            }
            if (Config.resetEnabled && this.active) {
                this.active = false;
                LoseMode.losing = false;
                LoseMode.waiting = false;
                Config2.timer.running = true;
                Config2.timer.startedAt = System.currentTimeMillis();
                Config.saveState();
                Config2.popupMenu.close();
            }
        } else {
            if (System.currentTimeMillis() - this.lastMessageAt >= 30000L) {
                Config.showChat("chao e. a dung day tu chieu");
                this.lastMessageAt = System.currentTimeMillis();
            }
            // Combat runs on every live tick, whatever the phase.
            Config.combat.tick();
            if (!LoseMode.losing && !LoseMode.waiting) {
                if (TileMap.mapId == 110) {
                    LoseMode.losing = true;
                    LoseMode.waiting = false;
                    this.loseStartedAt = System.currentTimeMillis();
                } else if (TileMap.mapId == Config.arenaMap && TileMap.zoneId == Config.arenaZone) {
                    // menuOpened is only set once a menu actually opens, so the selection is retried
                    // on every tick until one appears.
                    if (!this.menuOpened) {
                        if (Menu.isOpen()) {
                            this.menuOpened = true;
                            BaseState.nextTickIn(1000L);
                        } else {
                            World.selectMenuItem(5, 1, 0);
                        }
                    }
                    if (this.pendingCode > 0) {
                        Controller2.getInstance().sendCode(this.pendingCode);
                        this.pendingCode = -1;
                    }
                } else if (TileMap.mapId == 160 || TileMap.mapId == 129 || TileMap.mapId == 149) {
                    // Outside any phase these three maps get a 1 s pause and a trip home rather
                    // than direct travel to the arena.
                    BaseState.nextTickIn(1000L);
                    BaseState.returnHome();
                } else {
                    startTravel(Config.arenaMap, Config.arenaZone, -1, -1);
                }
            } else if (LoseMode.losing && !LoseMode.waiting) {
                if (TileMap.mapId == 160) {
                    LoseMode.losing = true;
                    LoseMode.waiting = true;
                } else if (TileMap.mapId == 110) {
                    Char target = World.findNpc(0);
                    // Each walking tick restamps lastSpawnAt, so the dialog fires only once the
                    // character has stood on the NPC for 2 s: arriving at t gives a first dialog
                    // at t+2000 or later.
                    if (Char.getInstance().posX != target.posX || Char.getInstance().posY != target.posY) {
                        Char.walkTo(target.posX, target.posY);
                        BaseState.nextTickIn(1000L);
                        this.lastSpawnAt = System.currentTimeMillis();
                    } else {
                        if (System.currentTimeMillis() - this.lastSpawnAt >= 2000L) {
                            World.openMenu(0);
                            World.selectMenuItem(0, 1, 0);
                            Controller2.getInstance().answerInput((short) 11212, "1000");
                            Config2.endDialog();
                            BaseState.nextTickIn(3000L);
                            this.lastSpawnAt = System.currentTimeMillis();
                        }
                    }
                } else if (System.currentTimeMillis() - this.loseStartedAt > 30000L) {
                    LoseMode.losing = false;
                    LoseMode.waiting = false;
                }
            } else if (LoseMode.losing && LoseMode.waiting && TileMap.mapId != 160) {
                LoseMode.losing = false;
                LoseMode.waiting = false;
                BaseState.nextTickIn(1000L);
            }
        }
    }
}
