public class Painter {
    public SyncVector attachedEffects;

    public Painter() {
        this.attachedEffects = new SyncVector();
    }

    /**
     * Draws the back layer. Enabled attachedEffects sit inset + 4 lower; yp 10 and inset 6 give 20.
     */
    public final void paintBackEffects(final ScaledGraphics g, final int xp, final int yp, final int inset) {
        int i = "".length();
        while (i < this.attachedEffects.size()) {
            final SpriteAnimation b = (SpriteAnimation) this.attachedEffects.elementAt(i);
            if (b != null) {
                int py = yp;
                if (b.enabled) {
                    py = yp + inset + 4;
                }
                b.paintBack(g, xp, py);
            }
            ++i;
        }
    }

    /**
     * Uses the same offset as paintBackEffects so the front layer lines up with the back.
     */
    public final void paintFrontEffects(final ScaledGraphics g, final int xp, final int yp, final int inset) {
        int i = "".length();
        while (i < this.attachedEffects.size()) {
            final SpriteAnimation b = (SpriteAnimation) this.attachedEffects.elementAt(i);
            if (b != null) {
                int py = yp;
                if (b.enabled) {
                    py = yp + inset + 4;
                }
                b.paintFront(g, xp, py);
            }
            ++i;
        }
    }

    public final void prune(final byte ownerKind, final int ownerState) {
        int i = "".length();
        while (i < this.attachedEffects.size()) {
            final SpriteAnimation b = (SpriteAnimation) this.attachedEffects.elementAt(i);
            if (b != null) {
                b.update();
                if (b.looped) {
                    // Skip ++i, because removal shifts the next item into slot i. Null entries are
                    // kept and skipped.
                    this.attachedEffects.removeElement(b);
                    continue;
                }
            }
            ++i;
        }
        // Either ownerKind and ownerState pair clears the list, after every item has been updated.
        if (ownerKind == 0 && ownerState == 14) {
            this.attachedEffects.removeAllElements();
        }
        if (ownerKind == " ".length() && ownerState == 0) {
            this.attachedEffects.removeAllElements();
        }
    }
}
