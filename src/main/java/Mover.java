/**
 * Holds the position and per-step motion of a ground object whose template comes from
 * BookRegistry. The short constructor sets direction 1 and places the object at x, y with no
 * steps. The longer one starts at baseX, moves a quarter of the gap from startX each step, and
 * falls 5 each step. setTarget sets direction 2 and quarter steps from the base.
 */
public final class Mover {
   public int y;
   public long startTime = 0L;
   public int deltaY;
   public byte direction;
   public int x;
   public int startY;
   public int baseX;
   public boolean pickAsked = false;
   public BookInfo itemInfo;
   public int groundId;
   public int deltaX;
   public CachedImage sprite;

   public Mover(short groundId, short templateId, int startX, int startY, int baseX, int y) {
      this.groundId = groundId;
      this.itemInfo = BookRegistry.getBook(templateId);
      this.baseX = baseX;
      this.startY = startY;
      this.x = baseX;
      this.y = y;
      this.deltaX = baseX - startX >> 2;
      this.deltaY = 5;
   }

   public final void setTarget(int x, int y) {
      this.x = x;
      this.y = y;
      // The arithmetic shift rounds toward minus infinity: a base of 100 and a target of 140 give
      // 10, and a negative gap of -3 gives -1.
      this.deltaX = x - this.baseX >> 2;
      this.deltaY = y - this.startY >> 2;
      this.direction = 2;
   }

   public Mover(short groundId, short templateId, int x, int y) {
      this.groundId = groundId;
      this.itemInfo = BookRegistry.getBook(templateId);
      this.x = x;
      this.baseX = x;
      this.y = y;
      this.startY = y;
      this.direction = 1;
   }
}
