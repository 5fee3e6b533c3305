public final class AutoRunner implements Runnable{

    private static int[] constants;

    public final void run() {
        int actorSlot = constants[0];
        while (isLess(actorSlot, constants[1])) {
            Char runPlayer;
            if (isNotEqual(TileMap.zoneId, actorSlot) && isNotNull(runPlayer = World.getCharAt(constants[2]))) {
                if (!isNotGreater(Math.abs(runPlayer.posX - Char.getInstance().posX), constants[3]) || isGreater(Math.abs(runPlayer.posY - Char.getInstance().posY), constants[3])) {
                    Char.scrollTo(runPlayer.posX, runPlayer.posY);
                }
                Controller2.getInstance().changeZone(actorSlot, constants[4]);
                TileMap.refresh();
                try{
                    Thread.sleep(100);
                } catch (InterruptedException e){
                    // 被中断时继续检查怪物
                }
            }
            for (int i = constants[5]; isLess(i, World.effects.size()); i++) {
                SkillEffect effect = (SkillEffect) World.effects.elementAt(i);
                if (isNonZero(effect.drawnFromParts ? 1 : 0) && isPositive(effect.currentHp) && isNonZero(effect.mobState)) {
                    return;
                }
            }
            actorSlot++;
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
