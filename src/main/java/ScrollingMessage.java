/**
 * Runs a one-line ticker. addMessage and addMessageWithFont queue messages, advance() steps the
 * shown line through slide-in, hold, scroll-out, pause and idle, and draw() paints it clipped to a
 * strip near the bottom of the screen. Before anything is queued, tryMerge drops exact repeats and
 * folds a message into the shown or last queued line when their first eight characters match. All
 * state is static and shared. In wide layouts draw also sets leftX, so advance uses the strip
 * margin from the latest draw.
 */
public final class ScrollingMessage {
   /**
    * The x position of the text's left end; it starts at screenWidth and moves left.
    */
   private static int scrollX;
   private static int leftX;
   private static TextLine current;
   private static int textWidth;
   private static SyncVector entries = new SyncVector();
   /**
    * Counts steps in the hold and pause states and is reset to 0 on each state change.
    */
   private static int stepCounter;
   // 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 idle
   private static int state;
   private static int[] constants;
   private static int stripHeight;

   // Messages sharing their first eight characters are merged by appending the differing tail.
   private static boolean tryMerge(String text) {
      // An exact repeat of the shown line or of the last queued one is reported as merged, so it
      // is dropped.
      if (isNonNull(current) && isNonNull(current.text) && isNonZero(text.equals(current.text) ? 1 : 0)) {
         return constants[13] != 0;
      } else if (isPositive(entries.size()) && isNonZero(text.equals(((TextLine)entries.lastElement()).text) ? 1 : 0)) {
         return constants[13] != 0;
      } else if (isLess(text.length(), constants[11])) {
         return constants[9] != 0;
      } else {
         int index;
         String suffix;
         String lastText;
         // Folding into the shown line is allowed only while it slides in or is held, which are
         // the states below 3.
         if (isNonNull(current) && isNonNull(current.text) && isLess(state, constants[12]) && isGreaterOrEqual(current.text.length(), constants[11])
               && isNonZero(text.substring(constants[9], constants[11]).equals(current.text.substring(constants[9], constants[11])) ? 1 : 0)) {
            index = constants[18];

            // The walk starts at index 7 and stops at the end of either text, at a differing
            // character, or at any digit from '0' to '9', so numbers always stay in the suffix.
            // Example: with shown "Gold coins: 5" and new "Gold coins: 8", the walk stops at index
            // 12 and the line becomes "Gold coins: 5, 8".
            while(isLess(index, text.length()) && isLess(index, current.text.length())
                  && (!isGreaterOrEqual(text.charAt(index), constants[19]) || isGreater(text.charAt(index), constants[20]))
                  && isEqual(text.charAt(index), current.text.charAt(index))) {
               ++index;
            }

            suffix = text.substring(index, text.length());
            current.text = current.text + ", " + suffix;
            // The longer line is measured again, and one still sliding in slides on.
            textWidth = current.font.stringWidth(current.text);
            if (isNonZero(state)) {
               state = constants[8];
            }
            // Restarting the counter gives the merged line a full hold again.
            stepCounter = constants[9];
            return constants[13] != 0;
         } else if (isPositive(entries.size()) && isGreaterOrEqual((lastText = ((TextLine)entries.lastElement()).text).length(), constants[11])) {
            String prefix = text.substring(constants[9], constants[11]);
            String lastPrefix = lastText.substring(constants[9], constants[11]);
            if (isNonZero(prefix.equals(lastPrefix) ? 1 : 0)) {
               index = constants[18];

               while(isLess(index, text.length()) && isLess(index, lastText.length())
                     && (!isGreaterOrEqual(text.charAt(index), constants[19]) || isGreater(text.charAt(index), constants[20]))
                     && isEqual(text.charAt(index), lastText.charAt(index))) {
                  ++index;
               }

               suffix = text.substring(index, text.length());
               ((TextLine)entries.lastElement()).text = lastText + ", " + suffix;
               return constants[13] != 0;
            }
         }

         return constants[9] != 0;
      }
   }

   private static boolean isGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean isNonNull(Object value) {
      return value != null;
   }

   public static void draw(ScaledGraphics g) {
      // Narrow layouts draw from leftX, 23 pixels above the bottom.
      int x = leftX;
      int y = Config2.screenHeight - constants[0];
      int width = Config2.screenWidth;
      if (isNonZero(Config2.wideLayout ? 1 : 0)) {
         // Wide layouts inset the strip. A screen at least 450 wide starts at x 130 with width
         // screenWidth-260; a narrower one starts at x 80 with width screenWidth-170. For example,
         // 480 wide gives x 130, width 220 and leftX 132.
         if (isGreaterOrEqual(Config2.screenWidth, constants[1])) {
            x = constants[2];
            width = Config2.screenWidth - constants[3];
         } else {
            x = constants[4];
            width = Config2.screenWidth - constants[5] - constants[6];
         }

         y = Config2.screenHeight - constants[7];
         // Stores the text margin that advance uses for sliding and scrolling.
         leftX = x + constants[8];
      }

      // Nothing is drawn without a current line, or while an overlay has a centre soft key.
      if (isNonNull(current) && (!isNonNull(Config2.overlay) || isNull(((AnimatedSprite)Config2.overlay).centreSoftKey))) {
         // The clip is widened to the whole screen so the background can reach past the strip,
         // then narrowed so scrolled text is cut at the strip edges.
         g.setClip(constants[9], constants[9], Config2.screenWidth, Config2.screenHeight);
         if (isNonZero(Config2.wideLayout ? 1 : 0)) {
            WidgetPainter.drawPanel(x, y - constants[10], width + constants[6], stripHeight + constants[11], g);
         } else {
            g.setColor(constants[9]);
            g.fillRect(x - constants[8], y, width + constants[8], stripHeight);
         }

         g.setClip(x, y, width, stripHeight);
         current.font.drawString(g, current.text, scrollX, y + constants[12], constants[9]);
      }
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   public static boolean hasMessages() {
      // Reports false only when the ticker is idle and the queue is empty; a line still on screen
      // counts as pending.
      if (isEqual(state, constants[16]) && isZero(entries.size())) {
         return constants[13] != 0;
      } else {
         return constants[9] != 0;
      }
   }

   public static void addMessage(String text) {
      if (isZero(tryMerge(text) ? 1 : 0)) {
         // On a 128-pixel-wide screen the margin becomes 1.
         if (isEqual(Config2.screenWidth, constants[17])) {
            leftX = constants[13];
         }

         // Dropping the oldest entry once more than 10 are waiting keeps the queue at no more than
         // 11 entries after the add.
         if (isGreater(entries.size(), constants[6])) {
            entries.removeElementAt(constants[9]);
         }

         entries.addElement(new TextLine(text));
      }

   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   public static void advance() {
      TextLine next;
      if (isZero(state)) {
         // Each step closes a third of the gap, truncated toward zero; for example, leftX 2 and
         // scrollX 240 give 161 next. Once the gap is under 3 the step would be 0, so the snap
         // below ends the slide.
         scrollX += (leftX - scrollX) / constants[12];
         if (isLess(scrollX - leftX, constants[12])) {
            // Snaps to 2 pixels right of the margin and starts the hold.
            scrollX = leftX + constants[8];
            state = constants[8];
            stepCounter = constants[9];
         }
      } else if (isEqual(state, constants[8])) {
         stepCounter += constants[13];
         // The line is held for as many steps as its holdFrames.
         if (isGreater(stepCounter, current.holdFrames)) {
            // The line leaves after holdFrames+1 steps, because the test is strictly greater.
            state = constants[12];
            stepCounter = constants[9];
         }
      } else if (isEqual(state, constants[12])) {
         // Scrolls 6 pixels per step once the text's right end is more than 20 pixels inside the
         // strip's right side, and 2 pixels otherwise.
         if (isLess(scrollX + textWidth, leftX + Config2.screenWidth - constants[14])) {
            scrollX -= constants[15];
         } else {
            scrollX -= constants[8];
         }

         // Scroll-out ends when the whole text has passed the left margin.
         if (isLess(scrollX + textWidth, leftX)) {
            state = constants[10];
            stepCounter = constants[9];
         }
      } else if (isEqual(state, constants[10])) {
         stepCounter += constants[13];
         // The pause lasts 11 steps before the ticker goes idle.
         if (isGreater(stepCounter, constants[6])) {
            state = constants[16];
            stepCounter = constants[9];
         }
      } else if (isEqual(state, constants[16])) {
         if (isPositive(entries.size())) {
            next = (TextLine)entries.firstElement();
            entries.removeElementAt(constants[9]);
            // A queued copy of the current text is dropped and the state stays idle, so the next
            // call looks at the following entry.
            if (isNonNull(current) && isNonZero(next.text.equals(current.text) ? 1 : 0)) {
               return;
            }

            current = next;
            textWidth = next.font.stringWidth(current.text);
            stepCounter = constants[9];
            state = constants[9];
            // The new line enters from the right edge of the screen.
            scrollX = Config2.screenWidth;
         } else {
            // With nothing queued the last line is released, which stops draw.
            current = null;
         }
      }

   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   public static void addMessageWithFont(String text, int holdFrames, Fonts font) {
      if (isZero(tryMerge(text) ? 1 : 0)) {
         if (isEqual(Config2.screenWidth, constants[17])) {
            leftX = constants[13];
         }

         if (isGreater(entries.size(), constants[6])) {
            entries.removeElementAt(constants[9]);
         }

         entries.addElement(new TextLine(text, font, holdFrames));
      }

   }

   private static void initConstants() {
      constants = new int[21];
      constants[0] = 23;
      constants[1] = 450;
      constants[2] = 130;
      constants[3] = 260;
      constants[4] = 80;
      constants[5] = 160;
      constants[6] = 10;
      constants[7] = 60;
      constants[8] = 2;
      constants[9] = 0;
      constants[10] = 4;
      constants[11] = 8;
      constants[12] = 3;
      constants[13] = 1;
      constants[14] = 20;
      constants[15] = 6;
      constants[16] = 5;
      constants[17] = 128;
      constants[18] = 7;
      constants[19] = 48;
      constants[20] = 57;
   }

   static {
      initConstants();
      // Starts idle so that the first advance picks up the first queued message.
      state = constants[16];
      leftX = constants[8];
      stripHeight = constants[14];
   }

}
