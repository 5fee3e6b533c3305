public final class Mover {
   public int endY;
   public long startTime = 0L;
   public int deltaY;
   public byte direction;
   public int x;
   public int startY;
   public int baseX;
   public boolean flipped = false;
   public BookInfo style;
   public int width;
   public int deltaX;
   public CachedImage sprite;

   public Mover(short width, short styleId, int startX, int startY, int baseX, int endY) {
      this.width = width;
      this.style = BookRegistry.getBook(styleId);
      this.baseX = baseX;
      this.startY = startY;
      this.x = baseX;
      this.endY = endY;
      // The right shift divides by 4, rounding toward negative infinity: a gap of -5 gives -2.
      // startX is used only here and is not stored.
      this.deltaX = baseX - startX >> 2;
      this.deltaY = 5;
   }

   public final void setTarget(int x, int endY) {
      this.x = x;
      this.endY = endY;
      // Deltas are measured from baseX and startY, not from the current target.
      this.deltaX = x - this.baseX >> 2;
      this.deltaY = endY - this.startY >> 2;
      this.direction = (byte)2;
   }

   /**
    * The deltas are left at 0, and the start and end points are the same.
    */
   public Mover(short width, short styleId, int x, int y) {
      this.width = width;
      this.style = BookRegistry.getBook(styleId);
      this.x = x;
      this.baseX = x;
      this.endY = y;
      this.startY = y;
      this.direction = (byte)1;
   }
}
