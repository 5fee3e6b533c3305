/**
 * Holds a task's id, type, name and enabled flag, which are fixed at construction, plus a public
 * state byte. Static members start threads: startConnectThread starts the thread held in
 * AppConfig.instance.connectThread, and launch starts a new thread running a BackgroundTask built
 * from the dialog strings and two sprite items. decodeBase64 first strips characters outside the
 * Base64 alphabet and '='. It then sizes the output from the cleaned length and the trailing
 * padding, and decodes six bits per character.
 */
public class TaskDescriptor {
   private final byte type;
   private final boolean enabled;
   public static boolean active = false;
   public static int count = 0;
   private final String name;
   public byte state;
   public static long timestamp;
   final long id;
   private static int[] CONSTANTS;

   static {
      initConstants();
   }

   public static void startConnectThread() {
      // Thread.start throws IllegalThreadStateException if the thread was already started, so this
      // succeeds only once per thread object.
      AppConfig.instance.connectThread.start();
   }

   public final byte getType() {
      return this.type;
   }

   public static void launch(String dialogTitle, String dialogText, SpriteItem leftItem, SpriteItem rightItem) {
      (new Thread(new BackgroundTask(dialogText, dialogTitle, dialogText, leftItem, rightItem))).start();
   }

   public TaskDescriptor(long id, byte type, String name, boolean enabled) {
      this.name = name;
      this.id = id;
      this.type = type;
      this.enabled = enabled;
      // Every new descriptor starts with state -1.
      this.state = (byte)CONSTANTS[0];
   }

   // Decodes Base64, skipping characters outside the Base64 alphabet.
   public static byte[] decodeBase64(String input) {
      StringBuffer buffer = new StringBuffer();

      for(int i = CONSTANTS[1]; isLessThan(i, input.length()); ++i) {
         int ch;
         if (isAtLeast(ch = input.charAt(i), CONSTANTS[2]) && !isGreaterThan(ch, CONSTANTS[3])
               || isAtLeast(ch, CONSTANTS[4]) && !isGreaterThan(ch, CONSTANTS[5])
               || isAtLeast(ch, CONSTANTS[6]) && !isGreaterThan(ch, CONSTANTS[7])
               || !isNotEqual(ch, CONSTANTS[8]) || !isNotEqual(ch, CONSTANTS[9])
               || isEqual(ch, CONSTANTS[10])) {
            buffer.append((char)ch);
         }
      }

      input = buffer.toString();
      int padding = CONSTANTS[1];
      // '==' is tested first because a string ending in '==' also ends in '=', which would
      // otherwise give a padding of only 1.
      if (isNonZero(input.endsWith("==") ? 1 : 0)) {
         padding = CONSTANTS[11];
      } else if (isNonZero(input.endsWith("=") ? 1 : 0)) {
         padding = CONSTANTS[12];
      }

      // Each character carries 6 bits, so length times 6 over 8 gives the byte count before
      // padding; for "TWE=" that is 4*6/8 = 3, minus 1 for the single '=', giving 2 bytes.
      byte[] result = new byte[input.length() * CONSTANTS[13] / CONSTANTS[14] - padding];
      int outIndex = CONSTANTS[1];
      int bits = CONSTANTS[1];
      int bitCount = CONSTANTS[1];
      int pos = CONSTANTS[1];

      while(isLessThan(pos, input.length())) {
         int value;
         // Decoding stops at the first '=', so anything after it is ignored.
         if (isEqual(value = input.charAt(pos), CONSTANTS[10])) {
            break;
         }
         if (isNonNegative(value = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".indexOf(value))) {
            // High bits of older characters can shift out of the int, but each output byte reads
            // at most the lowest 14 bits, so the lost bits are never used.
            bits = bits << CONSTANTS[13] | value;
            bitCount += 6;
            if (isAtLeast(bitCount, CONSTANTS[14])) {
               // After two characters bitCount is 12, so bits >> 4 gives the byte and 4 bits carry
               // over; the leftover is always 0, 2 or 4.
               bitCount -= 8;
               result[outIndex++] = (byte)(bits >> bitCount);
            }
         }

         ++pos;
      }

      return result;
   }

   private static void initConstants() {
      // Indices 2 to 10 hold the alphabet bounds, '+', '/' and '='; indices 11 and 12 hold the
      // padding counts; indices 13 and 14 hold the 6-bit and 8-bit widths.
      CONSTANTS = new int[15];
      CONSTANTS[0] = -1;
      CONSTANTS[1] = 0;
      CONSTANTS[2] = 'A';
      CONSTANTS[3] = 'Z';
      CONSTANTS[4] = 'a';
      CONSTANTS[5] = 'z';
      CONSTANTS[6] = '0';
      CONSTANTS[7] = '9';
      CONSTANTS[8] = '+';
      CONSTANTS[9] = '/';
      CONSTANTS[10] = '=';
      CONSTANTS[11] = 2;
      CONSTANTS[12] = 1;
      CONSTANTS[13] = 6;
      CONSTANTS[14] = 8;
   }

   public final String getName() {
      return this.name;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isGreaterThan(int left, int right) {
      return left > right;
   }

   private static boolean isNotEqual(int left, int right) {
      return left != right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }
}
