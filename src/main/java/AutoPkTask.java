public final class AutoPkTask extends BaseState {

    public static BaseState pendingTask;

    protected final void onTick() {
        boolean mustClick = false;
        final long cooldown = Char.getInstance().negativeExperience > 0 ?
                Char.getInstance().negativeExperience :
                Char.getInstance().experience;
        final long percent = cooldown * 100L / World.levelExperience[Char.getInstance().charLevel];
        if (Char.getInstance().negativeExperience > 0 && Math.abs(percent) <= 15 || Char.getInstance().negativeExperience <= 0 && Math.abs(percent) >= 0) {
            if (Char.getInstance().pkPoints <= 10 && !swapped) {
                if (BaseState.isPaused()) {
                    setPaused(true);
                    sleep(1500);
                } else {
                    // go to the pk map first
                    if (TileMap.mapId == Config.savedZone && TileMap.zoneId == Config.savedType) {
                        // on the pk map, walk to the spot
                        if (Char.getInstance().posX == Config.targetX && Char.getInstance().posY == Config.targetY) {
                            // started on the spot: pk on as when walking to it
                            if (Char.getInstance().pkType != 3) {
                                Controller2.getInstance().setState(3);
                            }
                            if((System.currentTimeMillis() - lastSendTime) >= 300) {
                                // send pk invites to nearby chars, at most every 300 ms
                                final SyncVector charList = new SyncVector();

                                for (int i = 0; i < World.actors.size(); ++i) {
                                    final Char tempChar = (Char) World.actors.elementAt(i);
                                    if (tempChar.currentHp > 0 && (Math.abs(Char.getInstance().posX - tempChar.posX) <= 50
                                            && Math.abs(Char.getInstance().posY - tempChar.posY) <= 50) && charList.size() < BaseState.currentUnit.maxTargets) {
                                        charList.addElement(tempChar);
                                    }
                                }
                                if (charList.size() > 0) {
                                    Controller2.getInstance().attack(new SyncVector(), charList, 2);
                                    lastSendTime = System.currentTimeMillis();
                                }
                            }
                            sleep(100);
                        } else {
                            Controller2.getInstance().setState(3);
                            if (Config.targetX == -1 || Config.targetY == -1) {
                                // invalid coord
                                Config.targetX = Char.getInstance().posX;
                                Config.targetY = Char.getInstance().posY;
                            } else {
                                Char.walkTo(Config.targetX, Config.targetY);
                            }
                            sleep(500);
                        }
                    } else {
                        startTravel(Config.savedZone, Config.savedType, -1, -1);
                    }
                }
            } else {
                // rest until pkPoints drops to 6 or below
                if (Char.getInstance().pkPoints > 6) {
                    mustClick = true;
                }
                swapped = (mustClick ? 1 : 0) != 0;
                if (BaseState.isPaused()) {
                    setPaused(true);
                } else {
                    if (TileMap.mapId == Config.savedZone && TileMap.zoneId == Config.savedStage) {
                        // on the rest map, walk to the spot
                        if (Char.getInstance().posX == Config.targetX && Char.getInstance().posY == Config.targetY) {
                            Config.combat.tick();
                            if (System.currentTimeMillis() - lastMessageTime >= 30000) {
                                Config.showChat("buon nhu cho can");
                                lastMessageTime = System.currentTimeMillis();
                            }
                        } else {
                            Controller2.getInstance().setState(3);
                            if (Config.targetX == -1 || Config.targetY == -1) {
                                // invalid coord
                                Config.targetX = Char.getInstance().posX;
                                Config.targetY = Char.getInstance().posY;
                            } else {
                                Char.walkTo(Config.targetX, Config.targetY);
                            }
                            sleep(500);
                        }
                    } else {
                        startTravel(Config.savedZone, Config.savedStage, -1, -1);
                    }
                }
            }
        } else {
            Controller2.getInstance().setState(0);
            World.showMessage("Đã pk xong!!");
            if (pendingTask != null) {
                Controller.reset();
                Config.currentTask = pendingTask;
                pendingTask = null;
            } else {
                Config.resetMode();
            }
        }
    }

    public final void reset() {
        super.reset();
        if (Config.savedZone == -1 || Config.targetX == -1 || Config.targetY == -1) {
            Config.savedZone = (short) 70;
            Config.targetX = 1500;
            Config.targetY = 528;
        }
        stateId = Config.savedZone;
        super.stage = Config.savedStage;
        zoneInfo = TileMap.getZoneInfo(Config.savedZone);
    }

    public final String toString() {
        return "Auto pk \u00e2m";
    }

    private boolean swapped = false;
    private long lastMessageTime = 0;
    private static long lastSendTime = 0;

}
