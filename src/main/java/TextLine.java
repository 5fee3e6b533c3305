public final class TextLine {
   public String text;
   private static int[] constants;
   Fonts font;
   public int color;

   public TextLine(String text) {
      this.font = Fonts.secondary;
      this.text = text;
      // The default colour comes from the table. ScrollingMessage reads this field as the hold
      // length in steps.
      this.color = constants[0];
   }

   private static void initConstants() {
      constants = new int[1];
      constants[0] = 110 ^ 124 ^ 82 ^ 84;
   }

   public TextLine(String text, Fonts font, int color) {
      this.font = font;
      this.text = text;
      this.color = color;
   }

   static {
      initConstants();
   }
}
