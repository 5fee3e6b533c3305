/**
 * A Char placed on the map that draws itself from a shared SpriteSheet and can carry one overlay
 * animation chosen in tick().
 */
public final class AnimatedTile extends Char
{
    public static SpriteSheet[] sheets;
    
    public SpriteSheet sheet;

    public AnimatedTile(final int state, final int posX, final int posY, final int index) {
        this.posX = posX;
        this.posY = posY;
        this.state = state;
        // sheets must already be filled. The sheet is a shared reference, and an index outside the
        // array throws ArrayIndexOutOfBoundsException.
        this.sheet = AnimatedTile.sheets[index];
    }
    
    public final void tick() {
        // An animation is chosen only while none is set. It stays until updateOffsets clears it,
        // and each new choice restarts at frame 0.
        if (this.animation == null) {
            // sheet kind that belongs to each index of the player's current animation
            final byte[] kinds = new byte[7];
            // Slot 0 is never read, because line 27 requires index > 0. An index above 6 would
            // throw.
            kinds[0] = -1;
            kinds[1] = 9;
            kinds[2] = 9;
            kinds[3] = 10;
            kinds[4] = 10;
            kinds[5] = 11;
            kinds[6] = 11;
            final int state = Char.getInstance().state2;
            if (state >= 9 && state <= 10 && Char.getInstance().currentAnim.animId > 0 && kinds[Char.getInstance().currentAnim.animId] == this.sheet.kind) {
                if (Char.getInstance().currentTask != null) {
                    // This is the last free cell, for example count 4 with 5 cells. If the player
                    // has an item but this is not the last cell, nothing is chosen and the check
                    // repeats next tick.
                    if (Char.getInstance().currentTask != null && Char.getInstance().currentTask.stepIndex + 1 == Char.getInstance().currentTask.steps.length) {
                        this.animation = World.animations[62];
                        ":".length();
                        if ("  ".length() < -" ".length()) {
                            return;
                        }
                        this.moveDelay = 0;
                    }
                }
                else {
                    this.animation = World.animations[57];
                    this.moveDelay = 0;
                }
            }
            else {
                // This runs on every tick while no animation is chosen and state2 is outside
                // 9..10.
                World.refreshTiles();
                final byte nextItemType = World.nextItemType();
                if (Char.getInstance().currentTask == null && nextItemType == this.sheet.kind) {
                    this.animation = World.animations[57];
                    this.moveDelay = 0;
                }
                else if (Char.getInstance().currentTask != null && nextItemType == this.sheet.kind) {
                    // Unlike line 29, an item that is not on its last cell still gets animation 57
                    // here.
                    if (Char.getInstance().currentTask.stepIndex + 1 == Char.getInstance().currentTask.steps.length) {
                        this.animation = World.animations[62];
                        ":".length();
                        if ("  ".length() < -" ".length()) {
                            return;
                        }
                    }
                    else {
                        this.animation = World.animations[57];
                    }
                    this.moveDelay = 0;
                }
            }
        }
        // The base tick runs whether or not an animation was chosen.
        super.tick();
    }
    
    public final void render(final ScaledGraphics scaledGraphics) {
        // Tiles out of view or in state 15 draw nothing.
        if (this.isInView() && this.state != 15) {
            if (this.kind != 0) {
                super.render(scaledGraphics);
            }
            else {
                if (this.sheet != null) {
                    // Kinds 13, 31 and 27 draw one fixed tile and return, with no name and no
                    // overlay. Kind 13 also shows the zone number above it.
                    if (this.sheet.kind == 13) {
                        if (Char.getInstance().animator != null && Char.getInstance().animator.equals(this)) {
                            Draw.drawIcon(scaledGraphics, 988, this.posX, this.posY - this.attackDelay - " ".length(), 0, 33);
                        }
                        Draw.drawIcon(scaledGraphics, 1060, this.posX, this.posY, 0, 33);
                        Fonts.font.drawString(scaledGraphics, String.valueOf(TileMap.zoneId), this.posX, this.posY - 10 - "  ".length() - Fonts.metrics.getHeight(), "  ".length());
                        return;
                    }
                    else if (this.sheet.kind == 31) {
                        if (Char.getInstance().animator != null && Char.getInstance().animator.equals(this)) {
                            Draw.drawIcon(scaledGraphics, 988, this.posX, this.posY - this.attackDelay - " ".length(), 0, 33);
                        }
                        Draw.drawIcon(scaledGraphics, 1291, this.posX, this.posY, 0, 33);
                        return;
                    }
                    else if (this.sheet.kind == 27) {
                        if (Char.getInstance().animator != null && Char.getInstance().animator.equals(this)) {
                            Draw.drawIcon(scaledGraphics, 988, this.posX, this.posY - this.attackDelay - " ".length(), 0, 33);
                        }
                        Draw.drawIcon(scaledGraphics, 1224, this.posX, this.posY, 0, 33);
                        return;
                    }
                    else {
                        // The sheet's headId, bodyId and legsId are used as indexes into
                        // World.slotTables, not as sizes.
                        final SlotArray slotTable = World.slotArrays[this.sheet.headId];
                        final SlotArray slotTable2 = World.slotArrays[this.sheet.bodyId];
                        final SlotArray slotTable3 = World.slotArrays[this.sheet.legsId];
                        // collisionTable[animBase][layer] holds {slot, dx, dy}, and dy is
                        // subtracted from posY. When direction2 is not 1, dx and the slot offsetX
                        // are subtracted, which mirrors the layout around posX.
                        if (this.direction2 == " ".length()) {
                            Draw.drawIcon(scaledGraphics, slotTable.slots[Char.collisionTable[this.animBase][0][0]].imageId, this.posX + Char.collisionTable[this.animBase][0][" ".length()] + slotTable.slots[Char.collisionTable[this.animBase][0][0]].offsetX, this.posY - Char.collisionTable[this.animBase][0]["  ".length()] + slotTable.slots[Char.collisionTable[this.animBase][0][0]].offsetY, 0, 0);
                            Draw.drawIcon(scaledGraphics, slotTable2.slots[Char.collisionTable[this.animBase][" ".length()][0]].imageId, this.posX + Char.collisionTable[this.animBase][" ".length()][" ".length()] + slotTable2.slots[Char.collisionTable[this.animBase][" ".length()][0]].offsetX, this.posY - Char.collisionTable[this.animBase][" ".length()]["  ".length()] + slotTable2.slots[Char.collisionTable[this.animBase][" ".length()][0]].offsetY, 0, 0);
                            Draw.drawIcon(scaledGraphics, slotTable3.slots[Char.collisionTable[this.animBase]["  ".length()][0]].imageId, this.posX + Char.collisionTable[this.animBase]["  ".length()][" ".length()] + slotTable3.slots[Char.collisionTable[this.animBase]["  ".length()][0]].offsetX, this.posY - Char.collisionTable[this.animBase]["  ".length()]["  ".length()] + slotTable3.slots[Char.collisionTable[this.animBase]["  ".length()][0]].offsetY, 0, 0);
                            "".length();
                            if (-" ".length() == (0x8C ^ 0x89 ^ (0x83 ^ 0x86))) {
                                return;
                            }
                        }
                        else {
                            Draw.drawIcon(scaledGraphics, slotTable.slots[Char.collisionTable[this.animBase][0][0]].imageId, this.posX - Char.collisionTable[this.animBase][0][" ".length()] - slotTable.slots[Char.collisionTable[this.animBase][0][0]].offsetX, this.posY - Char.collisionTable[this.animBase][0]["  ".length()] + slotTable.slots[Char.collisionTable[this.animBase][0][0]].offsetY, "  ".length(), 24);
                            Draw.drawIcon(scaledGraphics, slotTable2.slots[Char.collisionTable[this.animBase][" ".length()][0]].imageId, this.posX - Char.collisionTable[this.animBase][" ".length()][" ".length()] - slotTable2.slots[Char.collisionTable[this.animBase][" ".length()][0]].offsetX, this.posY - Char.collisionTable[this.animBase][" ".length()]["  ".length()] + slotTable2.slots[Char.collisionTable[this.animBase][" ".length()][0]].offsetY, "  ".length(), 24);
                            Draw.drawIcon(scaledGraphics, slotTable3.slots[Char.collisionTable[this.animBase]["  ".length()][0]].imageId, this.posX - Char.collisionTable[this.animBase]["  ".length()][" ".length()] - slotTable3.slots[Char.collisionTable[this.animBase]["  ".length()][0]].offsetX, this.posY - Char.collisionTable[this.animBase]["  ".length()]["  ".length()] + slotTable3.slots[Char.collisionTable[this.animBase]["  ".length()][0]].offsetY, "  ".length(), 24);
                        }
                        // moveDelay -1, set by updateOffsets, hides the overlay. The frame
                        // advances when frameCounter is even and wraps to 0, so 3 frames show as
                        // 0,0,1,1,2,2,0.
                        if (this.moveDelay >= 0 && this.animation != null && this.kind == 0) {
                            Draw.drawIcon(scaledGraphics, this.animation.frames[this.moveDelay].imageId, this.posX + this.animation.frames[this.moveDelay].offsetX, this.posY + this.animation.frames[this.moveDelay].offsetY, 0, 3);
                            if (Config2.tick % "  ".length() == 0) {
                                ++this.moveDelay;
                                if (this.moveDelay >= this.animation.frames.length) {
                                    this.moveDelay = 0;
                                }
                            }
                        }
                        // For the player's animator the name sits 7 px above the text height and
                        // marker 988 is drawn. Otherwise the name sits 3 px above.
                        if (Char.getInstance().animator != null && Char.getInstance().animator.equals(this)) {
                            Fonts.nameFont.drawStringWithShadow(scaledGraphics, this.sheet.name, this.posX, this.posY - this.attackDelay - Fonts.metrics.getHeight() - 7, "  ".length(), Fonts.nameShadow);
                            Draw.drawIcon(scaledGraphics, 988, this.posX, this.posY - this.attackDelay - "  ".length(), 0, 33);
                            return;
                        }
                        Fonts.nameFont.drawStringWithShadow(scaledGraphics, this.sheet.name, this.posX, this.posY - this.attackDelay - "   ".length() - Fonts.metrics.getHeight(), "  ".length(), Fonts.nameShadow);
                    }
                }
            }
        }
    }
    
    /**
     * This resets every tile so the next tick chooses its animation again, and the overlay stays
     * hidden until it does.
     */
    public static void updateOffsets() {
        int n = 0;
        while (n < World.animatedTiles.size()) {
            final AnimatedTile animatedTile = (AnimatedTile)World.animatedTiles.elementAt(n);
            animatedTile.animation = null;
            animatedTile.moveDelay = -" ".length();
            ++n;
            "".length();
            if (" ".length() >= "  ".length()) {
                return;
            }
        }
    }
}
