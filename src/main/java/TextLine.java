/**
 * Holds one ticker line's text and font, and how many steps it stays held; the one-argument form
 * uses the secondary font and a fixed default hold.
 */
public final class TextLine {
   public String text;
   private static int[] constants;
   Fonts font;
   public int holdFrames;

   public TextLine(String text) {
      this.font = Fonts.secondary;
      this.text = text;
      // The default hold comes from the table.
      this.holdFrames = constants[0];
   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = 110 ^ 124 ^ 82 ^ 84;
   }

   /**
    * The caller chooses the font and hold.
    */
   public TextLine(String text, Fonts font, int holdFrames) {
      this.font = font;
      this.text = text;
      this.holdFrames = holdFrames;
   }

   static {
      initConstants();
   }
}
