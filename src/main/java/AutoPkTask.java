/**
 * Drives the character through a pk routine one tick at a time. Each onTick call reads experience
 * and pk points, then does one of four things: attacks from a fixed spot in the pk zone, rests at
 * that spot in the rest zone, travels to the zone it needs, or ends the task. The resting flag
 * carries the rest decision between ticks, and reset fills in defaults before the first tick.
 */
public final class AutoPkTask extends BaseState {

    /**
     * Task that takes over when this one ends; it is installed once and then cleared.
     */
    public static BaseState pendingTask;

    protected final void onTick() {
        boolean stillTired = false;
        // Uses negative experience while there is any, otherwise the normal experience.
        final long cooldown = Char.getInstance().negativeExperience > 0 ?
                Char.getInstance().negativeExperience :
                Char.getInstance().experience;
        // Whole percent of the level's experience; for example, 200 negative against a level value
        // of 1000 gives 20.
        final long percent = cooldown * 100L / World.levelExperience[Char.getInstance().charLevel];
        // The task ends only when negative experience is above 15 percent: with 20 it stops, with
        // 10 it goes on, and without negative experience it keeps going.
        if (Char.getInstance().negativeExperience > 0 && Math.abs(percent) <= 15 || Char.getInstance().negativeExperience <= 0 && Math.abs(percent) >= 0) {
            // Above 10 points, or while a rest is under way, the rest branch runs instead.
            if (Char.getInstance().pkPoints <= 10 && !resting) {
                if (BaseState.isDead()) {
                    revive(true);
                    nextTickIn(1500);
                } else {
                    // go to the pk map first
                    if (TileMap.mapId == Config.pkMap && TileMap.zoneId == Config.pkZone) {
                        // on the pk map, walk to the spot
                        if (Char.getInstance().posX == Config.anchorX && Char.getInstance().posY == Config.anchorY) {
                            // started on the spot: pk on as when walking to it
                            if (Char.getInstance().pkType != 3) {
                                Controller2.getInstance().setPkType(3);
                            }
                            if((System.currentTimeMillis() - lastAttackSentAt) >= 300) {
                                // attack nearby characters, at most every 300 ms
                                final SyncVector targets = new SyncVector();

                                // Gathers living characters within 50 units on both axes and stops
                                // at the skill's target limit.
                                for (int i = 0; i < World.actors.size(); ++i) {
                                    final Char other = (Char) World.actors.elementAt(i);
                                    if (other.currentHp > 0 && (Math.abs(Char.getInstance().posX - other.posX) <= 50
                                            && Math.abs(Char.getInstance().posY - other.posY) <= 50) && targets.size() < BaseState.attackSkill.maxTargets) {
                                        targets.addElement(other);
                                    }
                                }
                                // Sends only when a target was found, so the 300 ms wait restarts
                                // only after a real attack.
                                if (targets.size() > 0) {
                                    Controller2.getInstance().attack(new SyncVector(), targets, 2);
                                    lastAttackSentAt = System.currentTimeMillis();
                                }
                            }
                            nextTickIn(100);
                        } else {
                            Controller2.getInstance().setPkType(3);
                            // An unset anchor is taken from the current position, so on the next
                            // tick the character is already on it.
                            if (Config.anchorX == -1 || Config.anchorY == -1) {
                                // invalid coord
                                Config.anchorX = Char.getInstance().posX;
                                Config.anchorY = Char.getInstance().posY;
                            } else {
                                Char.walkTo(Config.anchorX, Config.anchorY);
                            }
                            nextTickIn(500);
                        }
                    } else {
                        startTravel(Config.pkMap, Config.pkZone, -1, -1);
                    }
                }
            } else {
                // rest until pkPoints drops to 6 or below
                if (Char.getInstance().pkPoints > 6) {
                    stillTired = true;
                }
                // Stays true while pk points are above 6, so once past 10 the character rests down
                // to 6: at 11 it rests, at 7 it still rests, and at 6 it returns to pk.
                resting = (stillTired ? 1 : 0) != 0;
                if (BaseState.isDead()) {
                    revive(true);
                } else {
                    if (TileMap.mapId == Config.pkMap && TileMap.zoneId == Config.restZone) {
                        // on the rest map, walk to the spot
                        if (Char.getInstance().posX == Config.anchorX && Char.getInstance().posY == Config.anchorY) {
                            // On the rest spot, combat is handed to the shared combat object and a
                            // chat line is posted at most every 30 seconds; no tick delay is set
                            // on this path.
                            Config.combat.tick();
                            if (System.currentTimeMillis() - lastMessageTime >= 30000) {
                                Config.showChat("buon nhu cho can");
                                lastMessageTime = System.currentTimeMillis();
                            }
                        } else {
                            Controller2.getInstance().setPkType(3);
                            if (Config.anchorX == -1 || Config.anchorY == -1) {
                                // invalid coord
                                Config.anchorX = Char.getInstance().posX;
                                Config.anchorY = Char.getInstance().posY;
                            } else {
                                Char.walkTo(Config.anchorX, Config.anchorY);
                            }
                            nextTickIn(500);
                        }
                    } else {
                        startTravel(Config.pkMap, Config.restZone, -1, -1);
                    }
                }
            }
        } else {
            // Turns pk off before handing over to the pending task or stopping.
            Controller2.getInstance().setPkType(0);
            World.showMessage("Đã pk xong!!");
            if (pendingTask != null) {
                Controller.reset();
                Config.currentTask = pendingTask;
                pendingTask = null;
            } else {
                Config.stopMode();
            }
        }
    }

    public final void reset() {
        super.reset();
        // If any of map or anchor is unset, all three are replaced with fixed defaults.
        if (Config.pkMap == -1 || Config.anchorX == -1 || Config.anchorY == -1) {
            Config.pkMap = 70;
            Config.anchorX = 1500;
            Config.anchorY = 528;
        }
        // The goal is the rest zone of the pk map.
        goalMap = Config.pkMap;
        super.goalZone = Config.restZone;
        goalMapName = TileMap.getZoneInfo(Config.pkMap);
    }

    public final String toString() {
        return "Auto pk \u00e2m";
    }

    private boolean resting = false;
    private long lastMessageTime = 0;
    /**
     * Static, so every instance shares the 300 ms attack spacing.
     */
    private static long lastAttackSentAt = 0;

}
