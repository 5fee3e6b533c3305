/*
 * A tappable button or icon with a position, a size defaulting to MenuScreen's soft-key size, a
 * label and an action. handlePointer reads the pointer state shared in Config2 through
 * checkTapped. On a tap it calls activate, which passes actionCode and data to the item's own
 * ActionHandler if one is set, or else to the World. paint draws the icon, or else the button
 * image and label.
 */
import javax.microedition.lcdui.Image;

public final class SpriteItem {
  
  public int width;
  
  public int height;
  
  public String text;
  
  public Object data;
  
  public int actionCode;
  
  /**
   * handlePointer only acts when left and top are both above 0, so an item left at the origin
   * never reacts to taps.
   */
  public int left = 0;
  
  public int top;
  
  public Image icon;
  
  public String[] lines;
  
  /**
   * Reset on every checkTapped call, so it only stays true while the pointer is held over the
   * item.
   */
  public boolean isHighlighted;
  
  public ActionHandler actionHandler;
  
  /**
   * The position stays at 0,0 here, so the caller must set left and top for taps to count.
   */
  public SpriteItem(String itemText, int actionCode) {
    this.top = 0;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
    this.isHighlighted = false;
    this.text = itemText;
    this.actionCode = actionCode;
  }
  
  public SpriteItem(String itemText, int itemLeft, int itemTop) {
    this.top = 0;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
    this.isHighlighted = false;
    this.text = itemText;
    // The action code is forced to 0, so activate never dispatches for this item.
    this.actionCode = 0;
    this.left = itemLeft;
    this.top = itemTop;
  }
  
  public SpriteItem(String itemText, int actionCode, Object actionData) {
    this.top = 0;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
    this.isHighlighted = false;
    this.text = itemText;
    this.actionCode = actionCode;
    this.data = actionData;
  }
  
  public SpriteItem(String itemText, ActionHandler actionHandler, int actionCode, Object actionData) {
    this.top = 0;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
    this.isHighlighted = false;
    this.text = itemText;
    this.actionCode = actionCode;
    this.actionHandler = actionHandler;
    this.data = actionData;
  }

  public SpriteItem(String itemText, ActionHandler actionHandler, int actionCode, Object actionData, int itemLeft, int itemTop) {
    this.top = 0;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
    this.isHighlighted = false;
    this.text = itemText;
    this.actionCode = actionCode;
    this.actionHandler = actionHandler;
    this.data = actionData;
    this.left = itemLeft;
    this.top = itemTop;
    this.width = MenuScreen.softKeyWidth;
    this.height = MenuScreen.softKeyHeight;
  }

  // Highlights the item while the pointer is pressed over it; returns true when it was tapped.
  public final boolean checkTapped() {
    this.isHighlighted = false;
    // The hit box reaches 3 pixels past each edge. For example, left 10 and width 40 cover x from
    // 7 to 52.
    if (Config2.isPointerIn(this.left - 3, this.top - 3, this.width + 6, this.height + 6)) {
      if (Config2.pointerDown)
        this.isHighlighted = true; 
      // A tap needs both the release flag and the tapped flag set on the same check.
      if (Config2.pointerReleased && Config2.pointerTapped)
        return true; 
    } 
    return false;
  }

  public final void handlePointer() {
    if (this.left > 0 && this.top > 0 && checkTapped()) {
      activate();
      // The flag lives in Config2 and is shared, so later checks stay unhighlighted until the next
      // press.
      Config2.pointerDown = false;
      this.isHighlighted = false;
    } 
  }

  public final void activate() {
    // Action codes of 0 or less do nothing, and a set actionHandler takes precedence over the world.
    if (this.actionCode > 0) {
      if (this.actionHandler != null) {
        this.actionHandler.handleAction(this.actionCode, this.data);
        return;
      }
      World.getInstance().handleAction(this.actionCode, this.data);
    }
  }

  public final void paint(ScaledGraphics painter) {
    if (this.icon != null) {
      // Anchor 3 centers the image on the given point, so adding half its size puts its top-left
      // corner at left, top.
      painter.drawImage(this.icon, this.left + ScaledGraphics.getImageWidth(this.icon) / 2, this.top + ScaledGraphics.getImageHeight(this.icon) / 2, 3);
      return;
    } 
    // Empty text skips the button background, but the label is still drawn below.
    if (!"".equals(this.text)) {
      if (!this.isHighlighted) {
        painter.drawImage(World.buttonImage, this.left, this.top, 0);
      } else {
        painter.drawImage(World.buttonActiveImage, this.left, this.top, 0);
      } 
    } 
    Fonts.regular.drawString(painter, this.text, this.left + 36, this.top + 6, 2);
  }
}
