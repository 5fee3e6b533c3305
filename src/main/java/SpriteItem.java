import javax.microedition.lcdui.Image;

public final class SpriteItem {
  
  public int width;
  
  public int height;
  
  public String text;
  
  public Object data;
  
  public int type;
  
  public int left = 0;
  
  public int top;
  
  public Image icon;
  
  public String[] lines;
  
  public boolean visible;
  
  public ActionHandler parent;
  
  public SpriteItem(String paramString, int paramInt) {
    this.top = 0;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
    this.visible = false;
    this.text = paramString;
    this.type = paramInt;
  }
  
  public SpriteItem(String paramString, int paramInt1, int paramInt2) {
    this.top = 0;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
    this.visible = false;
    this.text = paramString;
    // Type is forced to 0, so activate never dispatches for this item.
    this.type = 0;
    this.left = paramInt1;
    this.top = paramInt2;
  }
  
  public SpriteItem(String paramString, int paramInt1, Object paramObject) {
    this.top = 0;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
    this.visible = false;
    this.text = paramString;
    this.type = paramInt1;
    this.data = paramObject;
  }
  
  public SpriteItem(String paramString, ActionHandler paramHandler, int paramInt, Object paramObject) {
    this.top = 0;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
    this.visible = false;
    this.text = paramString;
    this.type = paramInt;
    this.parent = paramHandler;
    this.data = paramObject;
  }

  public SpriteItem(String paramString, ActionHandler paramHandler, int paramInt1, Object paramObject, int paramInt2, int paramInt3) {
    this.top = 0;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
    this.visible = false;
    this.text = paramString;
    this.type = paramInt1;
    this.parent = paramHandler;
    this.data = paramObject;
    this.left = paramInt2;
    this.top = paramInt3;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
  }

  // Highlights the item while the pointer is pressed over it; returns true when it was tapped.
  public final boolean checkTapped() {
    // Cleared on every call, so the highlight lasts only while the pointer stays pressed inside.
    this.visible = false;
    // The hit box grows 3 px on each side: a 100x40 item at (10,20) tests (7,17) with size 106x46.
    if (Config2.isPointerIn(this.left - 3, this.top - 3, this.width + 6, this.height + 6)) {
      if (Config2.pointerDown)
        this.visible = true; 
      if (Config2.pointerReleased && Config2.pointerTapped)
        return true; 
    } 
    return false;
  }

  public final void handlePointer() {
    // Items at left or top 0 or below never react to the pointer.
    if (this.left > 0 && this.top > 0 && checkTapped()) {
      activate();
      // The flag lives in Input and is shared, so later checks stay unhighlighted until the next
      // press.
      Config2.pointerDown = false;
      this.visible = false;
    } 
  }

  public final void activate() {
    // Types of 0 or less do nothing, and a set parent takes precedence over the screen.
    if (this.type > 0) {
      if (this.parent != null) {
        this.parent.handleAction(this.type, this.data);
        return;
      }
      World.getInstance().handleAction(this.type, this.data);
    }
  }

  public final void paint(ScaledGraphics painter) {
    // With an icon the method returns early, so the text is never drawn.
    if (this.icon != null) {
      painter.drawImage(this.icon, this.left + ScaledGraphics.getImageWidth(this.icon) / 2, this.top + ScaledGraphics.getImageHeight(this.icon) / 2, 3);
      return;
    } 
    if (!"".equals(this.text)) {
      if (!this.visible) {
        painter.drawImage(World.buttonImage, this.left, this.top, 0);
      } else {
        painter.drawImage(World.buttonActiveImage, this.left, this.top, 0);
      } 
    } 
    // The text is drawn 36 px right and 6 px down from the item's corner.
    Fonts.regular.drawString(painter, this.text, this.left + 36, this.top + 6, 2);
  }
}
