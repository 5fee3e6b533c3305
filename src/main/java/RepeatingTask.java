public final class RepeatingTask implements Runnable {
   private final int count;
   private final int first;
   private final int second;
   private static int[] CONSTANTS;

   static {
      initConstants();
   }

   public final void run() {
      Commands.prepare(CONSTANTS[0]);
      Controller2.getInstance().beginRepeats(CONSTANTS[0]);

      // Sends the same message count times with a 20 ms pause after each send. A count of zero or
      // less still calls prepare and beginRepeats but sends nothing.
      for(int i = CONSTANTS[1]; i < this.count; ++i) {
         Controller2.getInstance().repeatCommand((byte)CONSTANTS[1], CONSTANTS[0], this.first, this.second);

         try {
            Thread.sleep(20);
         } catch (InterruptedException e) {
            // interruption is ignored; the next repetition follows
         }
      }

   }

   RepeatingTask(int count, int first, int second) {
      this.count = count;
      this.first = first;
      this.second = second;
   }

   private static void initConstants() {
      CONSTANTS = new int[2];
      CONSTANTS[0] = 33;
      CONSTANTS[1] = 0;
   }
}
