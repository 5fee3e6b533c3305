/**
 * Searches zones 15 through 29 of the current map in order, stopping at the first zone whose
 * monster list holds a qualifying monster: one drawn from parts, with positive current HP and a
 * nonzero mobState. For each zone it is not already in, it first looks up the NPC found by
 * World.findNpc(13). If that NPC is found, it walks close to the NPC, asks Controller2 to change
 * zone and refreshes TileMap. It then scans World.monsters. If the NPC is missing, the monsters
 * already loaded are scanned without changing zone.
 */
public final class AutoRunner implements Runnable{

    private static int[] constants;

    public final void run() {
        // The zone starts at constants[0] (15), and the loop exits once it reaches constants[1]
        // (30), so at most 15 zones are tried.
        int zone = constants[0];
        while (isLess(zone, constants[1])) {
            Char zoneNpc;
            if (isNotEqual(TileMap.zoneId, zone) && isNotNull(zoneNpc = World.findNpc(constants[2]))) {
                // The character walks if either axis is more than 22 away. For example, dx 30
                // walks, while dx 10 with dy 22 does not.
                if (!isNotGreater(Math.abs(zoneNpc.posX - Char.getInstance().posX), constants[3]) || isGreater(Math.abs(zoneNpc.posY - Char.getInstance().posY), constants[3])) {
                    Char.walkTo(zoneNpc.posX, zoneNpc.posY);
                }
                Controller2.getInstance().changeZone(zone, constants[4]);
                TileMap.refresh();
                try{
                    // The pause gives the zone change time to take effect before the monster list
                    // is read.
                    Thread.sleep(100);
                } catch (InterruptedException e){
                    // 被中断时继续检查怪物
                }
            }
            for (int i = constants[5]; isLess(i, World.monsters.size()); i++) {
                SkillEffect effect = (SkillEffect) World.monsters.elementAt(i);
                if (isNonZero(effect.drawnFromParts ? 1 : 0) && isPositive(effect.currentHp) && isNonZero(effect.mobState)) {
                    // Returning here ends the whole run, not just this zone's scan.
                    return;
                }
            }
            // The zone advances even when no zone change was issued, for example when the NPC was
            // missing.
            zone++;
        }
    }

    private static boolean isNotEqual(int rv, int rv1) {
        return rv != rv1;
    }

    private static boolean isNotGreater(int rv,int rv1){
        return rv <= rv1;
    }

    private static boolean isLess(int rv, int rv1){
        return rv < rv1;
    }

    private static boolean isNonZero(int rv){
        return rv != 0;
    }

    private static boolean isPositive(int rv){
        return rv > 0;
    }

    private static boolean isNotNull(Object rv){
        return rv != null;
    }

    private static boolean isGreater(int rv, int rv1){
        return rv > rv1;
    }

    private static void initConstants(){
        constants = new int[6];
        constants[0] = 15;
        constants[1] = 30;
        constants[2] = 13;
        constants[3] = 22;
        constants[4] = -1;
        constants[5] = 0;
    }

    static{
        initConstants();
    }

    AutoRunner() {}

}
