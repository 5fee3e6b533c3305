/**
 * Turns pointer drags in the lower-left part of the screen into direction key flags, and also
 * keeps a timed status message that can carry an icon. update() fixes a pad centre at the first
 * qualifying press and tracks a knob that either follows the pointer or is pulled back to the
 * pad's radius. It then checks through isSteady that the recent pointer trail is not jumping, and
 * sets one Config2 key according to the drag angle. The static message state is filled by
 * setMessage, show and showDefault, cleared by reset, and read by draw. timer is only ever
 * assigned here, never counted down in this class.
 */
public final class PathMover {
   private int offsetX;
   private int dragSquared;
   public static boolean withIcon;
   private int dragAngle;
   private static String subMessage = null;
   private static boolean visible;
   /**
    * Together with insideX, this is the last projected knob position that fell inside the pad
    * square; it is reused when a new projection lands outside or the distance is zero.
    */
   private int insideY;
   private int centerX;
   private int dragDistance;
   private int knobY;
   public static int timer;
   /**
    * Pad radius in pixels, so the hit square around the centre is 56 pixels on a side. The static
    * block has already filled the table before any instance exists.
    */
   private int radius = constants[0];
   /**
    * True while a press has fixed the pad centre, and cleared when the pointer is released.
    */
   private boolean pressAnchored = constants[1] != 0;
   private int centerY;
   private static int[] constants;
   private int insideX;
   private static String message;
   private int pressY;
   private int pressX;
   private int knobX;
   private int offsetY;

   private static boolean isNonNull(Object value) {
      return value != null;
   }

   /**
    * Hides the message and empties it; timer becomes 0 and withIcon false.
    */
   public static void reset() {
      message = "";
      subMessage = null;
      withIcon = constants[1] != 0;
      timer = constants[1];
      visible = constants[1] != 0;
   }

   private static boolean isLessOrEqual(int left, int right) {
      return left <= right;
   }

   // Returns false once two consecutive pointer samples differ by more than two pixels on both axes.
   private static boolean isSteady() {
      // When Char's state equals 3 the trail test is skipped and the pointer counts as steady.
      if (isNotEqual(Char.getInstance().state, constants[2])) {
         // Starts at sample 2, so it compares samples 2 with 1 and then 1 with 0.
         int index = constants[3];

         while(isPositive(index)) {
            try {
               if (!isLessOrEqual(TrigMath.abs(Config2.pointerTrail[index].x - Config2.pointerTrail[index - constants[4]].x), constants[3])) {
                  int yDiff = TrigMath.abs(Config2.pointerTrail[index].y - Config2.pointerTrail[index - constants[4]].y);
                  if (isGreaterThan(yDiff, constants[3])) {
                     return constants[1] != 0;
                  }
               }
            } catch (Exception ex) {
               // A failed lookup, such as an array too short or a null sample, is treated as
               // steady.
               ex.printStackTrace();
               return constants[4] != 0;
            }

            --index;
         }
      }

      return constants[4] != 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   public static void show(String text) {
      // show and showDefault both use a 5000 duration and turn the icon on. withIcon is set even
      // when the text is null and setMessage ignores it.
      setMessage(text, null, constants[15]);
      withIcon = constants[4] != 0;
   }

   private static void initConstants() {
      constants = new int[26];
      constants[0] = 28;
      constants[1] = 0;
      constants[2] = 3;
      constants[3] = 2;
      constants[4] = 1;
      constants[5] = 4;
      constants[6] = 6;
      constants[7] = 100;
      constants[8] = 360;
      constants[9] = 340;
      constants[10] = 90;
      constants[11] = 290;
      constants[12] = 250;
      constants[13] = 200;
      constants[14] = 50;
      constants[15] = 5000;
      constants[16] = 4990;
      constants[17] = 64;
      constants[18] = 10;
      constants[19] = 128;
      constants[20] = 40;
      constants[21] = 30;
      constants[22] = 5;
      constants[23] = 23;
      constants[24] = 18;
      constants[25] = 32;
   }

   private static boolean isNotEqual(int left, int right) {
      return left != right;
   }

   public static void showDefault() {
      setMessage(Strings.loadingText, null, constants[15]);
      withIcon = constants[4] != 0;
   }

   private static boolean isGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean isGreaterThan(int left, int right) {
      return left > right;
   }

   public final void update() {
      // Only a press that is down and not locked moves the pad; in every other case the else
      // branch sends the pad back to its rest spot.
      if (isNonZero(Config2.pointerDown ? 1 : 0) && isZero(Config2.inputLocked ? 1 : 0)) {
         this.pressX = Config2.pressX;
         this.pressY = Config2.pressY;
         // The press must lie in the lower-left area, with x at most half the width minus 100 and
         // y in the lower half; on a 480x320 screen that means x <= 140 and y >= 160. A press
         // elsewhere leaves all state and key flags as they were.
         if(isLessOrEqual(this.pressX, (Config2.screenWidth >> constants[4]) - constants[7])
        		    && isGreaterOrEqual(this.pressY, Config2.screenHeight >> constants[4])) {
            // The centre is fixed only on the first qualifying frame of a press, so later frames
            // measure the drag from that same point.
            if (isZero(this.pressAnchored ? 1 : 0)) {
               this.centerX = this.knobX = this.pressX;
               this.centerY = this.knobY = this.pressY;
            }

            this.pressAnchored = constants[4] != 0;
            this.offsetX = Config2.pointerX - this.centerX;
            this.offsetY = Config2.pointerY - this.centerY;
            // dragSquared holds the squared distance from the centre. For example, offsets 3 and 4 give
            // 25.
            this.dragSquared = this.offsetX * this.offsetX + this.offsetY * this.offsetY;
            this.dragDistance = TrigMath.isqrt(this.dragSquared);
            // Dead zone: while both offsets are within 4 pixels nothing is computed or pressed, so
            // key flags from earlier frames stay set.
            if (!isLessOrEqual(Math.abs(this.offsetX), constants[5]) || isGreaterThan(Math.abs(this.offsetY), constants[5])) {
               this.dragAngle = TrigMath.arcAngle(this.offsetX, this.offsetY);
               // Inside the 56-pixel square the knob simply follows the pointer; outside it, the
               // knob is projected back toward the radius.
               if (isZero(Config2.isPointerIn(this.centerX - this.radius, this.centerY - this.radius, this.radius << constants[4], this.radius << constants[4]) ? 1 : 0)) {
                  // The zero check guards the divisions below.
                  if (isNonZero(this.dragDistance)) {
                     // clamp the knob to the edge of the pad
                     this.knobY = this.offsetY * this.radius / this.dragDistance;
                     this.knobX = this.offsetX * this.radius / this.dragDistance;
                     // Example: offset (60, 80) gives a distance of 100 and a knob offset of (16,
                     // 22), because 60*28/100 and 80*28/100 truncate.
                     this.knobX += this.centerX;
                     this.knobY += this.centerY;
                     // Rounding can leave the projected point outside the square; in that case the
                     // last inside position is kept, and otherwise the new point is recorded as
                     // the inside position.
                     if (isZero(TrigMath.isInsideRect(this.knobX, this.knobY, this.centerX - this.radius, this.centerY - this.radius, this.radius << constants[4], this.radius << constants[4]) ? 1 : 0)) {
                        this.knobX = this.insideX;
                        this.knobY = this.insideY;
                     } else {
                        this.insideX = this.knobX;
                        this.insideY = this.knobY;
                     }
                  } else {
                     this.knobX = this.insideX;
                     this.knobY = this.insideY;
                  }
               } else {
                  this.knobX = Config2.pointerX;
                  this.knobY = Config2.pointerY;
               }

               // All five direction flags are cleared before one is chosen, so at most one stays
               // down per frame.
               releaseKeys();
               // An unsteady trail leaves every direction released for this frame.
               if (isZero(isSteady() ? 1 : 0)) {
                  releaseKeys();
                  return;
               }

               // map the angle sector to a direction key
               if (isLessOrEqual(this.dragAngle, constants[8]) && !isLessOrEqual(this.dragAngle, constants[9]) || isGreaterOrEqual(this.dragAngle, constants[1]) && isLessOrEqual(this.dragAngle, constants[10])) {
                  // Any direction match resets World.idleCounter and sets both keyDown and
                  // keyPressed for the chosen key.
                  World.idleCounter = constants[1];
                  Config2.keyDown[constants[6]] = constants[4] != 0;
                  Config2.keyPressed[constants[6]] = constants[4] != 0;
                  return;
               }

               // The sectors are open at the low end: (340,360] together with [0,90] picks key 6,
               // (290,340] key 3, (250,290] key 2, (200,250] key 1 and (90,200] key 4. For
               // example, an angle of 300 sets key 3, and an angle above 360 matches none.
               if (isGreaterThan(this.dragAngle, constants[11]) && isLessOrEqual(this.dragAngle, constants[9])) {
                  World.idleCounter = constants[1];
                  Config2.keyDown[constants[2]] = constants[4] != 0;
                  Config2.keyPressed[constants[2]] = constants[4] != 0;
                  return;
               }

               if (isGreaterThan(this.dragAngle, constants[12]) && isLessOrEqual(this.dragAngle, constants[11])) {
                  World.idleCounter = constants[1];
                  Config2.keyDown[constants[3]] = constants[4] != 0;
                  Config2.keyPressed[constants[3]] = constants[4] != 0;
                  return;
               }

               if (isGreaterThan(this.dragAngle, constants[13]) && isLessOrEqual(this.dragAngle, constants[12])) {
                  World.idleCounter = constants[1];
                  Config2.keyDown[constants[4]] = constants[4] != 0;
                  Config2.keyPressed[constants[4]] = constants[4] != 0;
                  return;
               }

               if (isGreaterThan(this.dragAngle, constants[10]) && isLessOrEqual(this.dragAngle, constants[13])) {
                  World.idleCounter = constants[1];
                  Config2.keyDown[constants[5]] = constants[4] != 0;
                  Config2.keyPressed[constants[5]] = constants[4] != 0;
                  return;
               }
            }
         }
      } else {
         // On release the pad goes back to its rest spot, 50 pixels in from the left and bottom
         // edges, and the next press anchors it again.
         this.centerX = this.knobX = constants[14];
         this.centerY = this.knobY = Config2.screenHeight - constants[14];
         this.pressAnchored = constants[1] != 0;
         releaseKeys();
      }

   }

   public static void setMessage(String text, String subText, int duration) {
      // A null text is ignored entirely, which leaves the old message, subtext and timer in place.
      if (isNonNull(text)) {
         visible = constants[4] != 0;
         message = text;
         subMessage = subText;
         timer = duration;
      }

   }

   private static void releaseKeys() {
      // Clears the same five keyDown indices that update() can set; keyPressed flags are left
      // alone.
      Config2.keyDown[constants[4]] = constants[1] != 0;
      Config2.keyDown[constants[3]] = constants[1] != 0;
      Config2.keyDown[constants[2]] = constants[1] != 0;
      Config2.keyDown[constants[5]] = constants[1] != 0;
      Config2.keyDown[constants[6]] = constants[1] != 0;
   }

   public static void draw(ScaledGraphics g) {
      String text = message;
      // When set, TileMap.overrideText replaces the message text but not the subtext.
      if (isNonNull(TileMap.overrideText)) {
         text = TileMap.overrideText;
      }

      // With an icon, the panel stays hidden while timer is above 4990, so it is not drawn at the
      // 5000 that show() leaves. messageHidden suppresses it in every case.
      if (isNonZero(visible ? 1 : 0) && (!isNonZero(withIcon ? 1 : 0) || isLessOrEqual(timer, constants[16])) && isZero(World.messageHidden ? 1 : 0)) {
         WidgetPainter.drawPanel(Config2.midX - constants[17], constants[18], constants[19], constants[20], g);
         if (isNonZero(withIcon ? 1 : 0)) {
            // The icon's x is the centre minus half the primary text width minus 10, and the text
            // starts 5 pixels right of the centre.
            Config2.drawIcon(Config2.midX - Fonts.primary.stringWidth(text) / constants[3] - constants[18], constants[21], g);
            Fonts.primary.drawString(g, text, Config2.midX + constants[22], constants[23], constants[3]);
         } else if (isNonNull(subMessage)) {
            // With subtext the two lines sit at y 18 and 32, instead of y 23 for a single line.
            Fonts.primary.drawString(g, text, Config2.midX, constants[24], constants[3]);
            Fonts.secondary.drawString(g, subMessage, Config2.midX, constants[25], constants[3]);
         } else {
            Fonts.primary.drawString(g, text, Config2.midX, constants[23], constants[3]);
         }

      }
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      initConstants();
   }

}
