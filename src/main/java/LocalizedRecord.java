/**
 * Holds a record's kind, flags, tags and short values, and splits its label and description into
 * line arrays when it is built, using two shared fonts.
 */
public final class LocalizedRecord {
   public short[] shortValues;
   public String[] tags;
   public String[] label;
   public String[] description;
   public int kind;
   public short flags;
   private static int[] constants;

   static {
      initConstants();
   }

   public LocalizedRecord(byte kind, String labelText, String descriptionText, String[] tags, short[] shortValues, short flags) {
      this.kind = kind;
      // Both texts are wrapped to one width, 144 + 145 - 147 + 13 = 155, so label and description
      // lines share the same limit.
      this.label = Fonts.labelFont.wrap(labelText, constants[0]);
      this.description = Fonts.descriptionFont.wrap(descriptionText, constants[0]);
      this.tags = tags;
      this.shortValues = shortValues;
      this.flags = flags;
   }

   // Width passed when splitting the label and description text.
   private static void initConstants() {
      constants = new int[1];
      constants[0] = 144 + 145 - 147 + 13;
   }
}
