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
        // An animation is chosen only while none is set. It stays until resetQuestMarks clears it,
        // and each new choice restarts at frame 0.
        if (this.animation == null) {
            // the NPC kind that quests 9 and 10 lead each class to, by the player's class id
            final byte[] kinds = new byte[7];
            // Slot 0 is never read, because the check below requires a class id above 0. An id
            // above 6 would throw.
            kinds[0] = -1;
            kinds[1] = 9;
            kinds[2] = 9;
            kinds[3] = 10;
            kinds[4] = 10;
            kinds[5] = 11;
            kinds[6] = 11;
            final int ownQuest = Char.getInstance().questIndex;
            if (ownQuest >= 9 && ownQuest <= 10 && Char.getInstance().charClass.classId > 0 && kinds[Char.getInstance().charClass.classId] == this.sheet.kind) {
                if (Char.getInstance().currentQuest != null) {
                    // Only at the quest's last step is an animation chosen. Before it nothing is
                    // chosen, and the check repeats next tick.
                    if (Char.getInstance().currentQuest != null && Char.getInstance().currentQuest.stepIndex + 1 == Char.getInstance().currentQuest.steps.length) {
                        this.animation = World.animations[62];
                        ":".length();
                        if ("  ".length() < -" ".length()) {
                            return;
                        }
                        this.animationFrame = 0;
                    }
                }
                else {
                    this.animation = World.animations[57];
                    this.animationFrame = 0;
                }
            }
            else {
                // This runs on every tick while no animation is chosen and questIndex is outside
                // 9..10.
                World.refreshQuestMarks();
                final byte questNpc = World.questNpcKind();
                if (Char.getInstance().currentQuest == null && questNpc == this.sheet.kind) {
                    this.animation = World.animations[57];
                    this.animationFrame = 0;
                }
                else if (Char.getInstance().currentQuest != null && questNpc == this.sheet.kind) {
                    // Unlike quests 9 and 10 above, a quest that is not at its last step still gets
                    // animation 57 here.
                    if (Char.getInstance().currentQuest.stepIndex + 1 == Char.getInstance().currentQuest.steps.length) {
                        this.animation = World.animations[62];
                        ":".length();
                        if ("  ".length() < -" ".length()) {
                            return;
                        }
                    }
                    else {
                        this.animation = World.animations[57];
                    }
                    this.animationFrame = 0;
                }
            }
        }
        // The base tick runs whether or not an animation was chosen.
        super.tick();
    }
    
    public final void render(final ScaledGraphics scaledGraphics) {
        // Tiles out of view or in state 15 draw nothing.
        if (this.isInView() && this.state != 15) {
            if (this.pkType != 0) {
                super.render(scaledGraphics);
            }
            else {
                if (this.sheet != null) {
                    // Kinds 13, 31 and 27 draw one fixed tile and return, with no name and no
                    // overlay. Kind 13 also shows the zone number above it.
                    if (this.sheet.kind == 13) {
                        if (Char.getInstance().focusedNpc != null && Char.getInstance().focusedNpc.equals(this)) {
                            Draw.drawIcon(scaledGraphics, 988, this.posX, this.posY - this.figureHeight - " ".length(), 0, 33);
                        }
                        Draw.drawIcon(scaledGraphics, 1060, this.posX, this.posY, 0, 33);
                        Fonts.font.drawString(scaledGraphics, String.valueOf(TileMap.zoneId), this.posX, this.posY - 10 - "  ".length() - Fonts.metrics.getHeight(), "  ".length());
                        return;
                    }
                    else if (this.sheet.kind == 31) {
                        if (Char.getInstance().focusedNpc != null && Char.getInstance().focusedNpc.equals(this)) {
                            Draw.drawIcon(scaledGraphics, 988, this.posX, this.posY - this.figureHeight - " ".length(), 0, 33);
                        }
                        Draw.drawIcon(scaledGraphics, 1291, this.posX, this.posY, 0, 33);
                        return;
                    }
                    else if (this.sheet.kind == 27) {
                        if (Char.getInstance().focusedNpc != null && Char.getInstance().focusedNpc.equals(this)) {
                            Draw.drawIcon(scaledGraphics, 988, this.posX, this.posY - this.figureHeight - " ".length(), 0, 33);
                        }
                        Draw.drawIcon(scaledGraphics, 1224, this.posX, this.posY, 0, 33);
                        return;
                    }
                    else {
                        // The sheet's headId, bodyId and legsId are used as indexes into
                        // World.bodyParts, not as sizes.
                        final SlotArray slotTable = World.bodyParts[this.sheet.headId];
                        final SlotArray slotTable2 = World.bodyParts[this.sheet.bodyId];
                        final SlotArray slotTable3 = World.bodyParts[this.sheet.legsId];
                        // poses[pose][layer] holds {slot, dx, dy}, and dy is
                        // subtracted from posY. When facingDir is not 1, dx and the slot offsetX
                        // are subtracted, which mirrors the layout around posX.
                        if (this.facingDir == " ".length()) {
                            Draw.drawIcon(scaledGraphics, slotTable.slots[Char.poses[this.pose][0][0]].imageId, this.posX + Char.poses[this.pose][0][" ".length()] + slotTable.slots[Char.poses[this.pose][0][0]].offsetX, this.posY - Char.poses[this.pose][0]["  ".length()] + slotTable.slots[Char.poses[this.pose][0][0]].offsetY, 0, 0);
                            Draw.drawIcon(scaledGraphics, slotTable2.slots[Char.poses[this.pose][" ".length()][0]].imageId, this.posX + Char.poses[this.pose][" ".length()][" ".length()] + slotTable2.slots[Char.poses[this.pose][" ".length()][0]].offsetX, this.posY - Char.poses[this.pose][" ".length()]["  ".length()] + slotTable2.slots[Char.poses[this.pose][" ".length()][0]].offsetY, 0, 0);
                            Draw.drawIcon(scaledGraphics, slotTable3.slots[Char.poses[this.pose]["  ".length()][0]].imageId, this.posX + Char.poses[this.pose]["  ".length()][" ".length()] + slotTable3.slots[Char.poses[this.pose]["  ".length()][0]].offsetX, this.posY - Char.poses[this.pose]["  ".length()]["  ".length()] + slotTable3.slots[Char.poses[this.pose]["  ".length()][0]].offsetY, 0, 0);
                            "".length();
                            if (-" ".length() == (0x8C ^ 0x89 ^ (0x83 ^ 0x86))) {
                                return;
                            }
                        }
                        else {
                            Draw.drawIcon(scaledGraphics, slotTable.slots[Char.poses[this.pose][0][0]].imageId, this.posX - Char.poses[this.pose][0][" ".length()] - slotTable.slots[Char.poses[this.pose][0][0]].offsetX, this.posY - Char.poses[this.pose][0]["  ".length()] + slotTable.slots[Char.poses[this.pose][0][0]].offsetY, "  ".length(), 24);
                            Draw.drawIcon(scaledGraphics, slotTable2.slots[Char.poses[this.pose][" ".length()][0]].imageId, this.posX - Char.poses[this.pose][" ".length()][" ".length()] - slotTable2.slots[Char.poses[this.pose][" ".length()][0]].offsetX, this.posY - Char.poses[this.pose][" ".length()]["  ".length()] + slotTable2.slots[Char.poses[this.pose][" ".length()][0]].offsetY, "  ".length(), 24);
                            Draw.drawIcon(scaledGraphics, slotTable3.slots[Char.poses[this.pose]["  ".length()][0]].imageId, this.posX - Char.poses[this.pose]["  ".length()][" ".length()] - slotTable3.slots[Char.poses[this.pose]["  ".length()][0]].offsetX, this.posY - Char.poses[this.pose]["  ".length()]["  ".length()] + slotTable3.slots[Char.poses[this.pose]["  ".length()][0]].offsetY, "  ".length(), 24);
                        }
                        // animationFrame -1, set by resetQuestMarks, hides the overlay. The frame
                        // advances when Config2.tick is even and wraps to 0, so 3 frames show as
                        // 0,0,1,1,2,2,0.
                        if (this.animationFrame >= 0 && this.animation != null && this.pkType == 0) {
                            Draw.drawIcon(scaledGraphics, this.animation.frames[this.animationFrame].imageId, this.posX + this.animation.frames[this.animationFrame].offsetX, this.posY + this.animation.frames[this.animationFrame].offsetY, 0, 3);
                            if (Config2.tick % "  ".length() == 0) {
                                ++this.animationFrame;
                                if (this.animationFrame >= this.animation.frames.length) {
                                    this.animationFrame = 0;
                                }
                            }
                        }
                        // For the player's focused NPC the name sits 7 px above the text height and
                        // marker 988 is drawn. Otherwise the name sits 3 px above.
                        if (Char.getInstance().focusedNpc != null && Char.getInstance().focusedNpc.equals(this)) {
                            Fonts.nameFont.drawStringWithShadow(scaledGraphics, this.sheet.name, this.posX, this.posY - this.figureHeight - Fonts.metrics.getHeight() - 7, "  ".length(), Fonts.nameShadow);
                            Draw.drawIcon(scaledGraphics, 988, this.posX, this.posY - this.figureHeight - "  ".length(), 0, 33);
                            return;
                        }
                        Fonts.nameFont.drawStringWithShadow(scaledGraphics, this.sheet.name, this.posX, this.posY - this.figureHeight - "   ".length() - Fonts.metrics.getHeight(), "  ".length(), Fonts.nameShadow);
                    }
                }
            }
        }
    }
    
    /**
     * This resets every tile so the next tick chooses its animation again, and the overlay stays
     * hidden until it does.
     */
    public static void resetQuestMarks() {
        int n = 0;
        while (n < World.npcs.size()) {
            final AnimatedTile animatedTile = (AnimatedTile)World.npcs.elementAt(n);
            animatedTile.animation = null;
            animatedTile.animationFrame = -" ".length();
            ++n;
            "".length();
            if (" ".length() >= "  ".length()) {
                return;
            }
        }
    }
}
