/**
 * Shows up to three saved characters side by side and lets the player pick one. One shared
 * instance comes from getInstance, and its public arrays must be filled before enter, which sends
 * the player to CharCreateScreen when no slot has a name. The constructor sizes and places the
 * three cells from Config2's screen size and touch mode, and draw and handleScreenInput both use
 * those cell values. Keys and taps move selectedIndex; a tap released on the row starts a cooldown
 * that updateScreen counts down to activateSelected, while the select soft key reaches it at once
 * through handleAction.
 */
public final class SelectionScreen extends MenuScreen
  implements ActionHandler
{
  /**
   * Per-slot data. draw reads characterNames at indices 0 to 2, so it needs at least three
   * entries; a null name is an empty slot, and the other arrays are read only at indices whose
   * name is non-null.
   */
  public String[] characterNames;
  public int[] headIds;
  public int[] bodyIds;
  public int[] legIds;
  public int[] weaponIds;
  public byte[] genders;
  public int[] levels;
  public String[] descriptions;
  /**
   * Starts true; enter works it out again on every entry.
   */
  public boolean noCharacters = constants[0] != 0;

  /**
   * Set only by the constructor; cell i's left edge is originX + i * (cellWidth + cellGap).
   */
  private int cellWidth;
  private int cellHeight;
  private int cellGap;
  private int originX;
  private int originY;
  private static SelectionScreen instance;
  public static String lastSelected = "";
  /**
   * 0 to 2 for a highlighted slot, or -1 after a pointer is released outside the row, which
   * highlights no cell.
   */
  public int selectedIndex;
  private SpriteItem selectKey;
  /**
   * Updates left before a tapped slot is activated; 0 means nothing is pending.
   */
  private int cooldown;
  private static int[] constants;

  private static void initConstants() {
                    constants = new int[31];
                constants[0] = 1;
                constants[1] = 48;
                constants[2] = 85;
                constants[3] = 160;
                constants[4] = 32;
                constants[5] = 7;
                constants[6] = 3;
                constants[7] = 5;
                constants[8] = 10;
                constants[9] = 200;
                constants[10] = 74;
                constants[11] = 25;
                constants[12] = 110;
                constants[13] = 20;
                constants[14] = 320;
                constants[15] = 6;
                constants[16] = 1000;
                constants[17] = 1001;
                constants[18] = 2;
                constants[19] = 88;
                constants[20] = 26;
                constants[21] = 0;
                constants[22] = 4;
                constants[23] = -1;
                constants[24] = 100;
                constants[25] = 8;
                constants[26] = 16;
                constants[27] = 45;
                constants[28] = 28;
                constants[29] = 22;
                constants[30] = 34;
            }
            
            public SelectionScreen() {
                // Default layout: cells 48 by 85 (32 wide under 160 px), 7 apart. originX is half
                // of what is left after three cell widths, less 5: for width 176, (176 - 144) >> 1
                // = 16, giving 11. originY is halfHeight - 42 + 10.
                this.cellWidth = constants[1];
                this.cellHeight = constants[2];
                if (Config2.screenWidth < constants[3]) {
                    this.cellWidth = constants[4];
                }
                this.cellGap = constants[5];
                this.originX = (Config2.screenWidth - constants[6] * this.cellWidth >> constants[0]) - constants[7];
                this.originY = Config2.halfHeight - (this.cellHeight >> constants[0]) + constants[8];
                // Touch screens wider than 200 px get 74 by 110 cells, 25 apart, shifted 20 left,
                // with the cell middle on halfHeight. Under 320 px the gap and the shift both
                // become 6: for width 240, (240 - 222) >> 1 = 9, giving 3.
                if (Config2.touchMode && Config2.screenWidth > constants[9]) {
                    this.cellWidth = constants[10];
                    this.cellGap = constants[11];
                    this.cellHeight = constants[12];
                    this.originX = (Config2.screenWidth - constants[6] * this.cellWidth >> constants[0]) - constants[13];
                    this.originY = Config2.halfHeight - (this.cellHeight >> constants[0]);
                    if (Config2.screenWidth < constants[14]) {
                        this.cellGap = constants[15];
                        this.originX = (Config2.screenWidth - constants[6] * this.cellWidth >> constants[0]) - constants[15];
                    }
                }
                super.leftSoftKey = null;
                // Commands 1000 and 1001 here must match the cases in handleAction.
                this.selectKey = new SpriteItem(Strings.selectLabel, this, constants[16], null);
                super.centreSoftKey = new SpriteItem("", this, constants[16], null);
                super.rightSoftKey = new SpriteItem(Strings.backLabel, this, constants[17], null);
                // The second item ends up as the selectKey, not null.
                super.leftSoftKey = this.selectKey;
                // In touch mode only the back key is kept. At 320 px or wider it moves to x =
                // width / 2 + 88, 26 above the bottom; that is x 268 on a 360 px screen.
                if (Config2.touchMode) {
                    super.centreSoftKey = null;
                    super.leftSoftKey = null;
                }
                if (Config2.touchMode && Config2.screenWidth >= constants[14]) {
                    super.rightSoftKey.left = Config2.screenWidth / constants[18] + constants[19];
                    super.rightSoftKey.top = Config2.screenHeight - constants[20];
                }
            }
            
            /**
             * Built on the first call, so the layout uses the screen size at that moment and is
             * kept from then on.
             */
            public static SelectionScreen getInstance() {
                if (SelectionScreen.instance == null) {
                    SelectionScreen.instance = new SelectionScreen();
                }
                return SelectionScreen.instance;
            }
            
            public final void enter() {
                World.getImageCache().clear();
                System.gc();
                super.enter();
                int i = constants[21];
                // characterNames must be set before entering. The first non-null label clears noCharacters. If
                // every label is null, noCharacters is true, as set here on each entry.
                this.noCharacters = (constants[0] != 0);
                while (i < this.characterNames.length) {
                    if (this.characterNames[i] != null) {
                        this.noCharacters = (constants[21] != 0);
                        "".length();
                        if (-" ".length() >= " ".length()) {
                            return;
                        }
                        break;
                    }
                    else {
                        ++i;
                        "".length();
                        if (0 == -1) {
                            return;
                        }
                        continue;
                    }
                }
                // With every name null, the creation screen is entered straight after this one.
                if (this.noCharacters) {
                    CharCreateScreen.getInstance().enter();
                }
            }
            
            public final void draw(final ScaledGraphics g) {
                Config2.paintBackground(g);
                int i = constants[21];
                // Backgrounds come first: fillBox for the highlighted cell and fillPanel for the
                // rest, each then framed. With 48-wide cells 7 apart from originX 11, the cells
                // start at 11, 66 and 121.
                while (i < constants[6]) {
                    if (this.selectedIndex == i) {
                        WidgetPainter.fillBox(this.originX + i * (this.cellWidth + this.cellGap), this.originY, this.cellWidth, this.cellHeight, g);
                        "".length();
                        if (null != null) {
                            return;
                        }
                    }
                    else {
                        WidgetPainter.fillPanel(this.originX + i * (this.cellWidth + this.cellGap), this.originY, this.cellWidth, this.cellHeight, g);
                    }
                    WidgetPainter.drawFrame(this.originX + i * (this.cellWidth + this.cellGap), this.originY, this.cellWidth, this.cellHeight, g);
                    ++i;
                    "".length();
                    if ("   ".length() != "   ".length()) {
                        return;
                    }
                }
                int j = constants[21];
                while (j < constants[6]) {
                    if (this.characterNames[j] != null) {
                        // Four parts are drawn per slot, from weaponIds, bodyIds, legIds and
                        // headIds.
                        SlotArray headParts = World.bodyParts[this.headIds[j]];
                        final SlotArray bodyParts = World.bodyParts[this.bodyIds[j]];
                        final SlotArray legParts = World.bodyParts[this.legIds[j]];
                        final SlotArray weaponParts = World.bodyParts[this.weaponIds[j]];
                        // fall back to the default frame when a part image is not available
                        if (headParts.slots != null && headParts.slots.length >= constants[25]) {
                            // The head part is kept only when it has at least 8 slots and every one
                            // is non-null with a loaded image. Otherwise the frame for genders[j]
                            // is used.
                            int slotIndex = constants[21];
                            // Stops at the first slot that is null or whose image is not loaded,
                            // and swaps in Char.defaultHead for that slot's gender. The loop then
                            // ends, so the default head is not checked.
                            while (slotIndex < headParts.slots.length) {
                                if (headParts.slots[slotIndex] != null && Draw.isImageLoaded(headParts.slots[slotIndex].imageId)) {
                                    ++slotIndex;
                                    "".length();
                                    if (0 < -1) {
                                        return;
                                    }
                                    continue;
                                }
                                else {
                                    Char.getInstance();
                                    "".length();
                                    headParts = Char.defaultHead(this.genders[j]);
                                    "".length();
                                    if (" ".length() == "  ".length()) {
                                        return;
                                    }
                                    break;
                                }
                            }
                        }
                        else {
                            Char.getInstance();
                            "".length();
                            headParts = Char.defaultHead(this.genders[j]);
                        }
                        // The figure's x is the cell middle: slot 1 with originX 11 and 48-wide
                        // cells 7 apart gives 11 + 55 + 24 = 90.
                        final int atX = this.originX + j * (this.cellWidth + this.cellGap) + this.cellWidth / constants[18];
                        int atY;
                        if (!Config2.touchMode) {
                            // Without touch, the figure stands 16 below the cell middle, at
                            // originY + 58 for 85-high cells.
                            atY = this.originY + this.cellHeight / constants[18] + constants[26];
                            // Weapon, body, legs, then head, so later parts cover earlier ones.
                            // For part k, poses[0][k] gives a slot index, an x offset and
                            // a y offset. These add to the slot's own offsets.
                            Draw.drawIcon(g, weaponParts.slots[Char.poses[constants[21]][constants[6]][constants[21]]].imageId, atX + (Char.poses[constants[21]][constants[6]][constants[0]] + weaponParts.slots[Char.poses[constants[21]][constants[6]][constants[21]]].offsetX), atY - (Char.poses[constants[21]][constants[6]][constants[18]] - weaponParts.slots[Char.poses[constants[21]][constants[6]][constants[21]]].offsetY), constants[21], constants[21]);
                            // Part k is 3 for weapon, 1 for body, 2 for legs and 0 for head. The
                            // pose's y offset is subtracted, so a larger value raises the part,
                            // while the slot's offsetY is added and moves it down.
                            Draw.drawIcon(g, bodyParts.slots[Char.poses[constants[21]][constants[0]][constants[21]]].imageId, atX + (Char.poses[constants[21]][constants[0]][constants[0]] + bodyParts.slots[Char.poses[constants[21]][constants[0]][constants[21]]].offsetX), atY - (Char.poses[constants[21]][constants[0]][constants[18]] - bodyParts.slots[Char.poses[constants[21]][constants[0]][constants[21]]].offsetY), constants[21], constants[21]);
                            Draw.drawIcon(g, legParts.slots[Char.poses[constants[21]][constants[18]][constants[21]]].imageId, atX + (Char.poses[constants[21]][constants[18]][constants[0]] + legParts.slots[Char.poses[constants[21]][constants[18]][constants[21]]].offsetX), atY - (Char.poses[constants[21]][constants[18]][constants[18]] - legParts.slots[Char.poses[constants[21]][constants[18]][constants[21]]].offsetY), constants[21], constants[21]);
                            Draw.drawIcon(g, headParts.slots[Char.poses[constants[21]][constants[21]][constants[21]]].imageId, atX + (Char.poses[constants[21]][constants[21]][constants[0]] + headParts.slots[Char.poses[constants[21]][constants[21]][constants[21]]].offsetX), atY - (Char.poses[constants[21]][constants[21]][constants[18]] - headParts.slots[Char.poses[constants[21]][constants[21]][constants[21]]].offsetY), constants[21], constants[21]);
                            // Without touch, only the selected slot shows details, centred on
                            // Config2.midX above the row: the name with infoLabels[0] 45 above
                            // originY, the level with infoLabels[1] 28 above, and the description
                            // 16 above.
                            if (this.selectedIndex == j) {
                                Fonts.bold.drawString(g, String.valueOf(new StringBuffer().append(Strings.infoLabels[constants[21]]).append(": ").append(this.characterNames[j])), Config2.midX, this.originY - constants[27], constants[18]);
                                Fonts.normal.drawStringWithShadow(g, String.valueOf(new StringBuffer().append(Strings.infoLabels[constants[0]]).append(": ").append(this.levels[j])), Config2.midX, this.originY - constants[28], constants[18], Fonts.textShadow);
                                Fonts.normal.drawStringWithShadow(g, this.descriptions[j], Config2.midX, this.originY - constants[26], constants[18], Fonts.textShadow);
                                "".length();
                                if (7 == 0) {
                                    return;
                                }
                            }
                        }
                        else {
                            // In touch mode the figure sits 5 above the centre. Each slot's name,
                            // level and description go under it at +5, +22 and +34.
                            atY = this.originY + this.cellHeight / constants[18] - constants[7];
                            // Same parts and pose entries as the branch above; with 110-high cells
                            // atY is originY + 50.
                            Draw.drawIcon(g, weaponParts.slots[Char.poses[constants[21]][constants[6]][constants[21]]].imageId, atX + (Char.poses[constants[21]][constants[6]][constants[0]] + weaponParts.slots[Char.poses[constants[21]][constants[6]][constants[21]]].offsetX), atY - (Char.poses[constants[21]][constants[6]][constants[18]] - weaponParts.slots[Char.poses[constants[21]][constants[6]][constants[21]]].offsetY), constants[21], constants[21]);
                            Draw.drawIcon(g, bodyParts.slots[Char.poses[constants[21]][constants[0]][constants[21]]].imageId, atX + (Char.poses[constants[21]][constants[0]][constants[0]] + bodyParts.slots[Char.poses[constants[21]][constants[0]][constants[21]]].offsetX), atY - (Char.poses[constants[21]][constants[0]][constants[18]] - bodyParts.slots[Char.poses[constants[21]][constants[0]][constants[21]]].offsetY), constants[21], constants[21]);
                            Draw.drawIcon(g, legParts.slots[Char.poses[constants[21]][constants[18]][constants[21]]].imageId, atX + (Char.poses[constants[21]][constants[18]][constants[0]] + legParts.slots[Char.poses[constants[21]][constants[18]][constants[21]]].offsetX), atY - (Char.poses[constants[21]][constants[18]][constants[18]] - legParts.slots[Char.poses[constants[21]][constants[18]][constants[21]]].offsetY), constants[21], constants[21]);
                            Draw.drawIcon(g, headParts.slots[Char.poses[constants[21]][constants[21]][constants[21]]].imageId, atX + (Char.poses[constants[21]][constants[21]][constants[0]] + headParts.slots[Char.poses[constants[21]][constants[21]][constants[21]]].offsetX), atY - (Char.poses[constants[21]][constants[21]][constants[18]] - headParts.slots[Char.poses[constants[21]][constants[21]][constants[21]]].offsetY), constants[21], constants[21]);
                            Fonts.bold.drawString(g, this.characterNames[j], atX, this.originY + this.cellHeight / constants[18] + constants[7], constants[18]);
                            Fonts.normal.drawString(g, String.valueOf(new StringBuffer().append(Strings.infoLabels[constants[0]]).append(": ").append(this.levels[j])), atX, this.originY + this.cellHeight / constants[18] + constants[29], constants[18]);
                            // The description is left out at 200 px wide or less, which in touch
                            // mode are also the screens that keep the default 48 by 85 cells.
                            if (Config2.screenWidth > constants[9]) {
                                Fonts.normal.drawString(g, this.descriptions[j], atX, this.originY + this.cellHeight / constants[18] + constants[30], constants[18]);
                            }
                        }
                    }
                    ++j;
                    "".length();
                    if (2 <= 1) {
                        return;
                    }
                }
                // The base class draws last, over the slots.
                super.draw(g);
            }
            
            /**
             * 1000 comes from the select and centre keys. 1001 comes from back, which closes the
             * AppConfig instance before entering Config2.mainScreen. Other commands do nothing.
             */
            public final void handleAction(final int command, final Object data) {
                switch (command) {
                    case 1000: {
                        this.activateSelected();
                        "".length();
                        if (0 < -1) {
                            return;
                        }
                        break;
                    }
                    case 1001: {
                        AppConfig.getInstance().close();
                        Config2.mainScreen.enter();
                        break;
                    }
                }
            }
            
            public final void updateScreen() {
                // The background scroll rises by 1 per update and goes back to 100 once it passes
                // three screen widths plus 100; on a 176 px screen it resets after 628.
                World.backgroundScroll += constants[0];
                if (World.backgroundScroll > Config2.screenWidth * constants[6] + constants[24]) {
                    World.backgroundScroll = constants[24];
                }
                // Only the step from 1 to 0 activates, and only if a slot is highlighted then. A
                // release sets the count to 5, so activation comes on the fifth update after it,
                // unless selectedIndex is -1 by then.
                if (this.cooldown > 0) {
                    --this.cooldown;
                    if (this.cooldown == 0 && this.selectedIndex >= 0) {
                        this.activateSelected();
                    }
                }
            }
            
            public final void handleScreenInput() {
                super.handleScreenInput();
                // Key 6 moves right and key 4 left, wrapping within 0 to 2. From -1, right gives 0
                // and left gives 2, because -2 is below 0.
                if (Config2.keyPressed[constants[15]]) {
                    ++this.selectedIndex;
                    if (this.selectedIndex >= constants[6]) {
                        this.selectedIndex = constants[21];
                    }
                }
                if (Config2.keyPressed[constants[22]]) {
                    --this.selectedIndex;
                    if (this.selectedIndex < 0) {
                        this.selectedIndex = constants[18];
                    }
                }
                // The hit area is three cell-plus-gap widths, so it reaches one gap past the last
                // cell. The column is the offset divided by that step and clamped to 0..2: with
                // originX 11 and step 55, pointerX 100 gives 89 / 55 = 1.
                if (Config2.pointerDown && Config2.isPointerIn(this.originX, this.originY, constants[6] * (this.cellWidth + this.cellGap), this.cellHeight)) {
                    int col = (Config2.pointerX - this.originX) / (this.cellWidth + this.cellGap);
                    if (col > constants[18]) {
                        col = constants[18];
                    }
                    if (col < 0) {
                        col = constants[21];
                    }
                    this.selectedIndex = col;
                }
                // A release inside the row arms the cooldown instead of activating here. A press
                // and release in the same pass first pick the column, then arm it.
                if (Config2.pointerReleased) {
                    if (Config2.isPointerIn(this.originX, this.originY, constants[6] * (this.cellWidth + this.cellGap), this.cellHeight)) {
                        this.cooldown = constants[7];
                        "".length();
                        if (" ".length() > "  ".length()) {
                            return;
                        }
                    }
                    else {
                        this.selectedIndex = constants[23];
                    }
                }
                Config2.clearKeys();
                Config2.clearPointer();
            }
            
            /**
             * selectedIndex must be a valid index into characterNames when this runs.
             */
            private void activateSelected() {
                // A named slot is stored in lastSelected and passed to Controller2's
                // selectCharacter, then a please-wait message shows with Config2.waiting set true.
                // An empty slot opens character creation instead.
                if (this.characterNames[this.selectedIndex] != null) {
                    SelectionScreen.lastSelected = this.characterNames[this.selectedIndex];
                    Controller2.getInstance().selectCharacter(this.characterNames[this.selectedIndex]);
                    Config2.showWaiting(Strings.pleaseWait);
                    Config2.waiting = (constants[0] != 0);
                }
                else {
                    CharCreateScreen.getInstance().enter();
                }
            }
            
            static {
                // Runs when the class loads, before any constructor or field initializer reads
                // constants.
                initConstants();
                SelectionScreen.lastSelected = "";
            }
        }
