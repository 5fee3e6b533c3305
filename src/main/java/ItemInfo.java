/**
 * Plain mutable holder for an item's type, size, offset, title and summary, set once by the
 * constructor and read through its public fields.
 */
public final class ItemInfo {
   public String summary;
   public int type;
   public int offsetY;
   public int width;
   public int height;
   public int offsetX;
   public String title;

   public ItemInfo(byte type, int width, int height, String title, String summary, int offsetX, int offsetY) {
      this.width = width;
      this.height = height;
      // The byte type widens to int, so a negative byte stays negative.
      this.type = type;
      this.title = title;
      this.summary = summary;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }
}
