/**
 * 结束条件：玩家的 questIndex 大于创建时记录的值
 */
public final class ReturnQuestAction extends AutoQuestTask{

    private static int[] constants2;
    private int startQuest;

    public ReturnQuestAction(){
        super();
        // The quest index is captured when the object is built, so only progress made after
        // construction counts.
        this.startQuest = Char.getInstance().questIndex;
    }

    public final boolean isTaskFinished(Char own) {
        // constants2 supplies 1 and 0 as true and false. For example, with startQuest 4, index 5
        // finishes the task, while 4 does not.
        return isGreater(own.questIndex, this.startQuest) ? constants2[0] != 0 : constants2[1] != 0;
    }

    public final String toString(){
        return "Tr\u1ea3 NV";
    }
    private static boolean isGreater(int a, int b){
        return a > b;
    }

    private static void initConstants2(){
        constants2 = new int[2];
        constants2[0] = 1;
        constants2[1] = 0;
    }
    static{
        initConstants2();
    }

    public final void handleStep(Char own, byte npcMap, byte npcId) {
    }
}
