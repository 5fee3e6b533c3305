public final class AutoPkTask extends BaseState {

    public static BaseState pendingTask;

    protected final void update() {
        boolean mustClick = false;
        final long cooldown = Char.getInstance().cooldownEnd > 0 ?
                Char.getInstance().cooldownEnd :
                Char.getInstance().deadline;
        final long percent = cooldown * 100L / World.comboTimes[Char.getInstance().combo];
        if (Char.getInstance().cooldownEnd > 0 && Math.abs(percent) <= 15 || Char.getInstance().cooldownEnd <= 0 && Math.abs(percent) >= 0) {
            if (Char.getInstance().fatigue <= 10 && !swapped) {
                if (BaseState.isBlocked()) {
                    clearBlock(true);
                    delay(1500);
                } else {
                    // go to the pk map first
                    if (TileMap.mapId == Config.mapId && TileMap.zoneId == Config.pkZoneId) {
                        // on the pk map, walk to the spot
                        if (Char.getInstance().posX == Config.targetX && Char.getInstance().posY == Config.targetY) {
                            if((System.currentTimeMillis() - lastSendTime) >= 300) {
                                // send pk invites to nearby chars, at most every 300 ms
                                final SyncVector charList = new SyncVector();

                                for (int i = 0; i < World.chars.size(); ++i) {
                                    final Char tempChar = (Char) World.chars.elementAt(i);
                                    if (tempChar.animPhase > 0 && (Math.abs(Char.getInstance().posX - tempChar.posX) <= 50
                                            && Math.abs(Char.getInstance().posY - tempChar.posY) <= 50) && charList.size() <= BaseState.options.maxTargets) {
                                        charList.addElement(tempChar);
                                        if(tempChar.animPhase > 0 && (Math.abs(Char.getInstance().posX - tempChar.posX) <= 50
                                                && Math.abs(Char.getInstance().posY - tempChar.posY) <= 50) ){
                                            Controller2.getInstance().sendInvite(new SyncVector(), charList, 2);
                                            lastSendTime = System.currentTimeMillis();
                                        }
                                    }
                                }
                            }
                            delay(100);
                        } else {
                            Controller2.getInstance().setState(3);
                            if (Config.targetX == -1 || Config.targetY == -1) {
                                // invalid coord
                                Config.targetX = Char.getInstance().posX;
                                Config.targetY = Char.getInstance().posY;
                            } else {
                                Char.scrollTo(Config.targetX, Config.targetY);
                            }
                            delay(500);
                        }
                    } else {
                        moveTo(Config.mapId, Config.pkZoneId, -1, -1);
                    }
                }
            } else {
                // rest until fatigue drops to 6 or below
                if (Char.getInstance().fatigue > 6) {
                    mustClick = true;
                }
                swapped = (mustClick ? 1 : 0) != 0;
                if (BaseState.isBlocked()) {
                    clearBlock(true);
                } else {
                    if (TileMap.mapId == Config.mapId && TileMap.zoneId == Config.zoneId) {
                        // on the rest map, walk to the spot
                        if (Char.getInstance().posX == Config.targetX && Char.getInstance().posY == Config.targetY) {
                            Config.idleAction.perform();
                            if (System.currentTimeMillis() - lastMessageTime >= 30000) {
                                Config.sendChat("buon nhu cho can");
                                lastMessageTime = System.currentTimeMillis();
                            }
                        } else {
                            Controller2.getInstance().setState(3);
                            if (Config.targetX == -1 || Config.targetY == -1) {
                                // invalid coord
                                Config.targetX = Char.getInstance().posX;
                                Config.targetY = Char.getInstance().posY;
                            } else {
                                Char.scrollTo(Config.targetX, Config.targetY);
                            }
                            delay(500);
                        }
                    } else {
                        moveTo(Config.mapId, Config.zoneId, -1, -1);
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
                Config.finishTask();
            }
        }
    }

    public final void start() {
        super.reset();
        if (Config.mapId == -1 || Config.targetX == -1 || Config.targetY == -1) {
            Config.mapId = (short) 70;
            Config.targetX = 1500;
            Config.targetY = 528;
        }
        targetMapId = Config.mapId;
        super.targetZoneId = Config.zoneId;
        targetMap = TileMap.getMap(Config.mapId);
    }

    public final String toString() {
        return "Auto pk \u00e2m";
    }

    private boolean swapped = false;
    private long lastMessageTime = 0;
    private static long lastSendTime = 0;

}
