public class Painter {
    public SyncVector items;

    public Painter() {
        this.items = new SyncVector();
    }

    /**
     * Draws the back layer. Enabled items sit inset + 4 lower; yp 10 and inset 6 give 20.
     */
    public final void paintItems(final ScaledGraphics g, final int xp, final int yp, final int inset) {
        int i = "".length();
        while (i < this.items.size()) {
            final SpriteAnimation b = (SpriteAnimation) this.items.elementAt(i);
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
     * Uses the same offset as paintItems so the front layer lines up with the back.
     */
    public final void paintOverlay(final ScaledGraphics g, final int xp, final int yp, final int inset) {
        int i = "".length();
        while (i < this.items.size()) {
            final SpriteAnimation b = (SpriteAnimation) this.items.elementAt(i);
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

    public final void prune(final byte key, final int arg) {
        int i = "".length();
        while (i < this.items.size()) {
            final SpriteAnimation b = (SpriteAnimation) this.items.elementAt(i);
            if (b != null) {
                b.update();
                if (b.looped) {
                    // Skip ++i, because removal shifts the next item into slot i. Null entries are
                    // kept and skipped.
                    this.items.removeElement(b);
                    continue;
                }
            }
            ++i;
        }
        // Either key and arg pair clears the list, after every item has been updated.
        if (key == 0 && arg == 14) {
            this.items.removeAllElements();
        }
        if (key == " ".length() && arg == 0) {
            this.items.removeAllElements();
        }
    }
}
