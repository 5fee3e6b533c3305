/**
 * Shows one line of text at a time in a bar. A line slides in from the right edge, holds, scrolls
 * out to the left and pauses, and then the next queued line is taken. enqueue adds lines to
 * pendingLines or merges them into existing ones. update advances the state machine one step per
 * call, and draw paints the bar and the current line at scrollX. All state is static and shared by
 * these three methods, so lines only progress while update is called, and draw shows nothing once
 * current is null.
 */
public final class MessageBox
{
    /**
     * Table of every layout and timing number the box uses; the other methods refer to entries
     * only by index.
     */
    private static int[] zerojava_initDialogConstants()
    {
        final int[] generatedConstants;
        (generatedConstants = new int[16])[0] =
                (0x89 ^ 0x99);
        generatedConstants[1] =
            ((0x75 ^ 0x12 ^ (0x2d ^ 0x6a)) & (0x68 ^ 0x42 ^ (0xcb ^ 0xc1) ^ -" ".length()));
        generatedConstants[2] =
            (-(0xb9 ^ 0xbf));
        generatedConstants[3] =
            (4 + 2 - -32 + 110 ^ 135 + 14 - 145 + 140);
        generatedConstants[4] =
            (93 + 92 - 96 + 49 ^ 63 + 59 - 76 + 82);
        generatedConstants[5] =
                (0x2a ^ 0x22);
        generatedConstants[6] =
                (0x74 ^ 0x71);
        generatedConstants[7] =
                (0x49 ^ 0x5d);
        generatedConstants[8] =
                ("   ".length());
        generatedConstants[9] =
                ("  ".length());
        generatedConstants[10] =
                (" ".length());
        generatedConstants[11] =
                (78 + 70 - 114 + 126);
        generatedConstants[12] =
                (97 + 119 - 122 + 45 ^ 75 + 128 - 181 + 119);
        generatedConstants[13] =
                (2 + 86 - 46 + 132 ^ 31 + 158 - 39 + 19);
        generatedConstants[14] =
                ((0x38 ^ 0x22) + (0x40 ^ 0x52) - (0x34 ^ 0x12) + (0xf5 ^ 0x8f));
        generatedConstants[15] =
                (51 + 150 - 115 + 98 ^ 85 + 40 - 4 + 62);
        return generatedConstants;
    }

    /**
     * Lines waiting to be shown, oldest first, capped in enqueue by dropping the oldest.
     */
    private static SyncVector pendingLines;

    /**
     * Line being shown, or null when idle. Its text can grow while it is shown, through merges in
     * enqueue.
     */
    private static TextLine current;

    /**
     * Phase of the state machine in update. Zero is the slide-in phase; the other phases are named
     * by regenConsts entries.
     */
    private static int state;

    /**
     * Frames counted in the hold and pause phases.
     */
    private static int frame;

    /**
     * Left x at which the current text is drawn.
     */
    private static int scrollX;

    /**
     * Resting x that the text slides to, and the left limit its right end must pass to finish
     * scrolling out.
     */
    private static int targetX;

    public static int barHeight;

    /**
     * Pixel width of current.text in its font, measured again whenever the text is set or grows.
     */
    private static int textWidth;

    private static int[] regenConsts;
    static
    {
        regenConsts = zerojava_initDialogConstants();
    }

    private static boolean zerojava_equal(final int left, final int right)
    {
        return left == right;
    }

    private static boolean zerojava_nonZero(final int value)
    {
        return value != 0;
    }

    private static boolean zerojava_zero(final int value)
    {
        return value == 0;
    }

    private static boolean zerojava_less(final int left, final int right)
    {
        return left < right;
    }

    private static boolean zerojava_notNull(final Object o)
    {
        return o != null;
    }

    private static boolean zerojava_positive(final int value)
    {
        return value > 0;
    }

    private static boolean zerojava_greater(final int left, final int right)
    {
        return left > right;
    }

    private static boolean zerojava_atLeast(final int left, final int right)
    {
        return left >= right;
    }

    static
    {
        // This block must stay after the block that fills regenConsts, since static initializers
        // run in source order; placed earlier, these reads would find regenConsts null. Starting
        // in state regenConsts[6] makes the first update pull from the queue.
        MessageBox.pendingLines = new SyncVector();
        MessageBox.state = MessageBox.regenConsts[6];
        MessageBox.targetX = MessageBox.regenConsts[9];
        MessageBox.barHeight = MessageBox.regenConsts[15];
    }

    public static void update()
    {
        // In the narrow layout the bar height is reset on every call, so the regenConsts[1] set in
        // the idle branch lasts only until the next update.
        if (zerojava_zero(Config2.wideLayout ? 1 : 0))
        {
            MessageBox.barHeight = MessageBox.regenConsts[7];
        }
        if (zerojava_zero(MessageBox.state))
        {
            // Eases toward targetX by a fraction of the remaining gap. Integer division makes the
            // step zero once the gap is below regenConsts[8], which is why the check below snaps
            // the text into place.
            MessageBox.scrollX += (MessageBox.targetX - MessageBox.scrollX) / MessageBox.regenConsts[8];
            if (zerojava_less(MessageBox.scrollX - MessageBox.targetX, MessageBox.regenConsts[8]))
            {
                MessageBox.scrollX = MessageBox.targetX + MessageBox.regenConsts[9];
                MessageBox.state = MessageBox.regenConsts[9];
                MessageBox.frame = MessageBox.regenConsts[1];
            }
        }
        else if (zerojava_equal(MessageBox.state, MessageBox.regenConsts[9]))
        {
            // Holds until frame exceeds the line's own holdFrames.
            if (zerojava_greater(++MessageBox.frame, MessageBox.current.holdFrames))
            {
                MessageBox.state = MessageBox.regenConsts[8];
                MessageBox.frame = MessageBox.regenConsts[1];
            }
        }
        else if (zerojava_equal(MessageBox.state, MessageBox.regenConsts[8]))
        {
            // Two scroll speeds: regenConsts[12] per frame while the text's right end is left of a
            // point regenConsts[11] short of the right edge, otherwise regenConsts[9].
            if (zerojava_less(MessageBox.textWidth + MessageBox.scrollX,
                    MessageBox.targetX + Config2.screenWidth - MessageBox.regenConsts[11]))
            {
                MessageBox.scrollX -= MessageBox.regenConsts[12];
            }
            else
            {
                MessageBox.scrollX -= MessageBox.regenConsts[9];
            }
            // Once the right end passes targetX, the pause phase begins.
            if (zerojava_less(MessageBox.textWidth + MessageBox.scrollX, MessageBox.targetX))
            {
                MessageBox.state = MessageBox.regenConsts[3];
                MessageBox.frame = MessageBox.regenConsts[1];
            }
        }
        else if (zerojava_equal(MessageBox.state, MessageBox.regenConsts[3]))
        {
            if (zerojava_greater(++MessageBox.frame, MessageBox.regenConsts[4]))
            {
                MessageBox.state = MessageBox.regenConsts[6];
                MessageBox.frame = MessageBox.regenConsts[1];
            }
        }
        else if (zerojava_equal(MessageBox.state, MessageBox.regenConsts[6]))
        {
            // Idle: takes the oldest queued line, if any.
            if (zerojava_positive(MessageBox.pendingLines.size()))
            {
                final TextLine nextLine = (TextLine)MessageBox.pendingLines.firstElement();
                MessageBox.pendingLines.removeElementAt(MessageBox.regenConsts[1]);
                // A line equal to the one just shown is dropped. Returning leaves state unchanged,
                // so the next call tries the following line.
                if (zerojava_notNull(MessageBox.current) && zerojava_nonZero(nextLine.text.equals(MessageBox.current.text) ? 1 : 0))
                {
                    return;
                }
                MessageBox.current = nextLine;
                MessageBox.textWidth = MessageBox.current.font.stringWidth(MessageBox.current.text);
                MessageBox.frame = MessageBox.regenConsts[1];
                MessageBox.state = MessageBox.regenConsts[1];
                // Starts at the right screen edge, so the slide-in phase carries it to targetX.
                MessageBox.scrollX = Config2.screenWidth;
            }
            else
            {
                // With an empty queue current is cleared, and draw then paints nothing.
                MessageBox.current = null;
                if (zerojava_zero(Config2.wideLayout ? 1 : 0))
                {
                    MessageBox.barHeight = MessageBox.regenConsts[1];
                }
            }
        }
    }

    /**
     * Queues lineText unless it repeats the shown or last queued line. A line of at least regenConsts[5]
     * characters whose first regenConsts[5] characters match either of those is merged. Only the
     * part from the first differing character is appended after a comma. E.g. if the scan start
     * regenConsts[13] lies inside a shared prefix P, "Pa" followed by "Pb" becomes "Pa, b". holdFrames and
     * lineFont are used only when a new line is added.
     */
    public static void enqueue(final String lineText, final int holdFrames, final Fonts lineFont)
    {
        // A new TextLine is queued only when this ends as zero. Duplicates and merges set it to
        // regenConsts[10].
        int merged;
        check:
        {
            // lineText must not be null, since equals is called on it here.
            if (zerojava_notNull(MessageBox.current) && zerojava_notNull(MessageBox.current.text) &&
                zerojava_nonZero(lineText.equals(MessageBox.current.text) ? 1 : 0))
            {
                merged = MessageBox.regenConsts[10];
            }
            else if (zerojava_positive(MessageBox.pendingLines.size()) &&
                     zerojava_nonZero(lineText.equals(((TextLine) MessageBox.pendingLines.lastElement()).text) ? 1 : 0))
            {
                merged = MessageBox.regenConsts[10];
            }
            else if (zerojava_atLeast(lineText.length(), MessageBox.regenConsts[5]))
            {
                // Messages sharing the same leading characters are joined into one line
                if (zerojava_notNull(MessageBox.current) && zerojava_notNull(MessageBox.current.text) &&
                    zerojava_less(MessageBox.state, MessageBox.regenConsts[8]) &&
                    zerojava_atLeast(MessageBox.current.text.length(), MessageBox.regenConsts[5]))
                {
                    // Reached only when the shown line is not in the scroll-out phase
                    // regenConsts[8] and both texts have at least regenConsts[5] characters, so
                    // the prefix substrings cannot throw.
                    int i;
                    if (zerojava_nonZero(lineText.substring(MessageBox.regenConsts[1], MessageBox.regenConsts[5]).equals(
                        MessageBox.current.text.substring(MessageBox.regenConsts[1],
                        MessageBox.regenConsts[5])) ? 1 : 0))
                    {
                        // The scan starts at regenConsts[13], not at zero, and stops at the first
                        // differing character or at the end of either text. i is where the
                        // appended tail begins.
                        for (i = MessageBox.regenConsts[13];
                             zerojava_less(i, lineText.length()) &&
                             zerojava_less(i, MessageBox.current.text.length()) &&
                             zerojava_equal(lineText.charAt(i), MessageBox.current.text.charAt(i));
                             ++i) {}

                        final String tailText = lineText.substring(i, lineText.length());
                        MessageBox.current.text = MessageBox.current.text + ", " + tailText;
                        // The longer line is measured again, and one still sliding in slides on.
                        MessageBox.textWidth = MessageBox.current.font.stringWidth(MessageBox.current.text);
                        if (zerojava_nonZero(MessageBox.state))
                        {
                            MessageBox.state = MessageBox.regenConsts[9];
                        }
                        // Resetting frame restarts the hold count for the longer line.
                        MessageBox.frame = MessageBox.regenConsts[1];
                        merged = MessageBox.regenConsts[10];
                        break check;
                    }
                }
                // If the shown line did not take the merge, the same merge is tried against the
                // newest queued line. That line has not been measured yet, so only its text
                // changes.
                final String queuedText;
                if (zerojava_positive(MessageBox.pendingLines.size()) &&
                    zerojava_atLeast((queuedText = ((TextLine) MessageBox.pendingLines.lastElement()).text).length(),
                        MessageBox.regenConsts[5]))
                {
                    int j;
                    if (zerojava_nonZero(lineText.substring(MessageBox.regenConsts[1], MessageBox.regenConsts[5]).
                        equals(queuedText.substring(MessageBox.regenConsts[1], MessageBox.regenConsts[5])) ? 1 : 0))
                    {
                        for (j = MessageBox.regenConsts[13]; zerojava_less(j, lineText.length()) &&
                            zerojava_less(j, queuedText.length()) && zerojava_equal(lineText.charAt(j), queuedText.charAt(j)); ++j)
                        {

                        }
                        final String tailText = lineText.substring(j, lineText.length());
                        ((TextLine) MessageBox.pendingLines.lastElement()).text = queuedText + ", " + tailText;
                        merged = MessageBox.regenConsts[10];
                        break check;
                    }
                }
                // Long enough to merge, but sharing the leading characters with neither line, so
                // it is queued as new.
                merged = MessageBox.regenConsts[1];
            }
            else
            {
                merged = MessageBox.regenConsts[1];
            }
        }
        if (zerojava_zero(merged))
        {
            // When the screen width equals regenConsts[14], the resting x becomes regenConsts[10]
            // for this line and all later ones.
            if (zerojava_equal(Config2.screenWidth, MessageBox.regenConsts[14]))
            {
                MessageBox.targetX = MessageBox.regenConsts[10];
            }
            // Dropping the oldest line while more than regenConsts[4] are waiting keeps the queue
            // at no more than regenConsts[4] + 1 lines after the add.
            if (zerojava_greater(MessageBox.pendingLines.size(), MessageBox.regenConsts[4]))
            {
                MessageBox.pendingLines.removeElementAt(MessageBox.regenConsts[1]);
            }
            MessageBox.pendingLines.addElement(new TextLine(lineText, lineFont, holdFrames));
        }
    }

    /**
     * Paints only while a line is current, using the scroll position set by update.
     */
    public static void draw(final ScaledGraphics scaledGraphics)
    {
        // The bar's top sits at regenConsts[0] when the top bar is visible, and at regenConsts[1]
        // otherwise.
        final int top = zerojava_nonZero(Config2.topBarVisible ? 1 : 0) ? MessageBox.regenConsts[0] : MessageBox.regenConsts[1];
        final int width = Config2.screenWidth;
        if (zerojava_notNull(MessageBox.current))
        {
            // The full-screen clip comes first so that an earlier clip does not cut the panel or
            // fill.
            scaledGraphics.setClip(MessageBox.regenConsts[1], MessageBox.regenConsts[1], Config2.screenWidth, Config2.screenHeight);
            if (zerojava_nonZero(Config2.wideLayout ? 1 : 0))
            {
                // The wide layout draws a panel whose position and size are offset from the bar by
                // regenConsts entries. The narrow layout fills the bar with colour regenConsts[1].
                WidgetPainter.drawPanel(MessageBox.regenConsts[2], top - MessageBox.regenConsts[3],
                        width + MessageBox.regenConsts[4], MessageBox.barHeight + MessageBox.regenConsts[5],
                        scaledGraphics);
            }
            else
            {
                scaledGraphics.setColor(MessageBox.regenConsts[1]);
                scaledGraphics.fillRect(MessageBox.regenConsts[1], top, width, MessageBox.barHeight);
            }
            // The clip is narrowed to the bar, so text that is sliding in or scrolling out is cut
            // at its edges.
            scaledGraphics.setClip(MessageBox.regenConsts[1], top, width,
                    MessageBox.barHeight + MessageBox.regenConsts[6]);
            MessageBox.current.font.drawString(scaledGraphics, MessageBox.current.text, MessageBox.scrollX,
                    top + MessageBox.regenConsts[6], MessageBox.regenConsts[1]);
        }
    }
}
