/*
 * Runs a set number of pass requests while on map 72. After calling World.loadMap with 30, 0 and
 * 0, each pass sends okazaPass, waits for the answer, then sleeps sleepMillis. On any other map it
 * only prints two messages and returns.
 */
import java.util.Random;

public final class PollingTask
implements Runnable {
    public static long sleepMillis;
    public static int pollCount;
    private static int[] constants;
    private int limit;

    PollingTask(int n) {
        this.limit = n;
    }

    public final void run() {
        if (TileMap.mapId != constants[0]) {
            World.print("\u0110\u1ee9ng \u1edf Okaza \u0111\u1ec3 auto");
            World.print("0");
            return;
        }
        // count is incremented before the loop test, so a limit of 3 gives three passes.
        int count = constants[1];
        World.loadMap(constants[2], constants[1], constants[1]);
        // The limit is the number of passes; any limit below 1 still runs once.
        do {
            ++count;
            Controller2.getInstance().okazaPass();
            Controller.awaitAnswer();
            try {
                Thread.sleep(PollingTask.sleepMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (count < this.limit);
    }

    private static void initConstants() {
        PollingTask.constants = new int[3];
        PollingTask.constants[0] = 72;
        PollingTask.constants[1] = 0;
        PollingTask.constants[2] = 30;
    }

    static {
        PollingTask.initConstants();
        // sleepMillis is public and read again on each pass, so a change takes effect from the
        // next pause.
        PollingTask.sleepMillis = 10L;
        new Random();
    }
}
