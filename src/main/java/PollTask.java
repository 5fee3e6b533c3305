public final class PollTask implements Runnable {

    private final Item item;

    PollTask(Item item) {
        this.item = item;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    public final void run() {
        try {
            int useCount = 0;
            // Uses the item up to phase times, 20 ms apart; for example, a phase of 50 takes about
            // 1 s. It ends early when the bag has no empty slot, the screen leaves World, or the thread is
            // interrupted.
            while (isLess(useCount, this.item.quantity) && Char.emptySlotCount() > 0) {
                if (Config2.currentScreen instanceof World == false) {
                    break;
                }
                Controller2.getInstance().useItem(this.item.slot);
                Thread.sleep(20L);
                ++useCount;
            }
        } catch (InterruptedException ignored) {
        }
    }
}
