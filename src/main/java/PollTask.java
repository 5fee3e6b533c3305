public final class PollTask implements Runnable {

    private final Item task;

    PollTask(Item task) {
        this.task = task;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    public final void run() {
        try {
            int tick = 0;
            // Uses the item up to phase times, 20 ms apart; for example, a phase of 50 takes about
            // 1 s. It ends early when no actors remain, the screen leaves World, or the thread is
            // interrupted.
            while (isLess(tick, this.task.quantity) && Char.emptySlotCount() > 0) {
                if (Config2.currentScreen instanceof World == false) {
                    break;
                }
                Controller2.getInstance().useItem(this.task.slot);
                Thread.sleep(20L);
                ++tick;
            }
        } catch (InterruptedException ignored) {
        }
    }
}
