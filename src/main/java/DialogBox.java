/**
 * Speech box drawn above a Char; lifeLeft counts down once per update, and the box leaves the
 * effect lists when it reaches zero.
 */
public final class DialogBox extends EffectBase implements ActionHandler
{
	/**
	 * Every line of the text given to load, shared by all page boxes of one chain; a standalone
	 * box leaves it null.
	 */
	private String[] pageTexts;
	private String[] wrappedLines;
	private int width;
	private int lifeLeft;
	/**
	 * Char the box follows; update copies its position each tick and checks its dialog field to
	 * decide when this box retires.
	 */
	private Char owner;
	private int originX;
	private int originY;
	private int top;
	/**
	 * Box of the paged chain now on screen, or null; handleAction reads and replaces this field
	 * rather than working on the box it is called on.
	 */
	public static DialogBox current;
	/**
	 * Action item whose code is consts[4]; it is handed from page to page so each new page answers
	 * the same key.
	 */
	public SpriteItem nextKey;
	private int currentPage;
	/**
	 * Vertical offset added to every drawn y; create starts it at 7 and update lowers it by one
	 * per tick until it reaches 1, so the box slides up six units after it appears.
	 */
	private int scroll;
	private static int[] consts;
	
	private static void initConstants()
	{
		DialogBox.consts = new int[17];
		DialogBox.consts[0] = 149 + 79 - 64 + 2 ^ 29 + 161 - 54 + 58;
		DialogBox.consts[1] = (0xD6 ^ 0xC5 ^ (0xBB ^ 0x8B)) & (113 + 27 - 53 + 42 ^ 23 + 94 - 39 + 84 ^ -" ".length());
		DialogBox.consts[2] = " ".length();
		DialogBox.consts[3] = ~0x3C11 & 0x3FF9;
		DialogBox.consts[4] = -(~0xA70 & 0x6AFB) & (~0x11 & 0x7FDB);
		DialogBox.consts[5] = 6 ^ 0xC;
		DialogBox.consts[6] = 5 ^ 0x45;
		DialogBox.consts[7] = 119 + 102 - 115 + 22;
		DialogBox.consts[8] = 0x17 ^ 0x10;
		DialogBox.consts[9] = -" ".length() & (~0 & 0xFFFFFF);
		DialogBox.consts[10] = "  ".length();
		DialogBox.consts[11] = (46 + 132 - 132 + 135 ^ 76 + 21 - 28 + 117);
		DialogBox.consts[12] = 0x3F ^ 0x33;
		DialogBox.consts[13] = ~2 & 0x3AF;
		DialogBox.consts[14] = "   ".length();
		DialogBox.consts[15] = (0x70 ^ 0x34 ^ (0xE4 ^ 0xB1));
		DialogBox.consts[16] = 0x44 ^ 0x40;
	}
	
	public DialogBox()
	{
		// Default width, kept unless create picks the narrower width for short text or the
		// screen-width case.
		this.width = DialogBox.consts[0];
	}
	
	@Override
	public final void render(final ScaledGraphics scaledGraphics)
	{
		final int anchorX = this.originX;
		final int anchorY = this.originY;
		scaledGraphics.setColor(DialogBox.consts[9]);
		// The fill is centred on anchorX, spans width+2, and is (lines+1) line steps plus one
		// high; its top rises by one line step per wrapped line, so with 3 lines it is
		// 4*consts[12]+1 high and grows upward from the owner.
		scaledGraphics.fillRoundRect(anchorX - this.width / DialogBox.consts[10] - DialogBox.consts[2], anchorY - this.top - DialogBox.consts[11] + this.scroll - this.wrappedLines.length * DialogBox.consts[12] - DialogBox.consts[5], this.width + DialogBox.consts[10], (this.wrappedLines.length + DialogBox.consts[2]) * DialogBox.consts[12] + DialogBox.consts[2], DialogBox.consts[12], DialogBox.consts[12]);
		scaledGraphics.setColor(DialogBox.consts[1]);
		// The outline shares the fill's top-left corner but is one unit narrower and one unit
		// shorter than the fill.
		scaledGraphics.drawRoundRect(anchorX - this.width / DialogBox.consts[10] - DialogBox.consts[2], anchorY - this.top - DialogBox.consts[11] + this.scroll - this.wrappedLines.length * DialogBox.consts[12] - DialogBox.consts[5], this.width + DialogBox.consts[2], (this.wrappedLines.length + DialogBox.consts[2]) * DialogBox.consts[12], DialogBox.consts[12], DialogBox.consts[12]);
		// With base = anchorY - top - 15 + scroll, the fill ends at base + 3 and the icon starts
		// at base + 2, so the icon overlaps the box's bottom edge.
		Draw.drawIcon(scaledGraphics, DialogBox.consts[13], anchorX - DialogBox.consts[14], anchorY - this.top - DialogBox.consts[11] + this.scroll + DialogBox.consts[10], DialogBox.consts[1], DialogBox.consts[15]);
		int lineIndex = DialogBox.consts[1];
		while (isLessInt(lineIndex, this.wrappedLines.length))
		{
			Fonts.textFont.drawString(scaledGraphics, this.wrappedLines[lineIndex], anchorX, anchorY - this.top - DialogBox.consts[11] + this.scroll + lineIndex * DialogBox.consts[12] - this.wrappedLines.length * DialogBox.consts[12] - DialogBox.consts[16], DialogBox.consts[10]);
			++lineIndex;
			"".length();
			if (-"  ".length() >= 0)
			{
				return;
			}
		}
	}
	
	private static boolean isEqualInt(final int n, final int n2)
	{
		return n == n2;
	}
	
	private static boolean isGreaterInt(final int n, final int n2)
	{
		return n > n2;
	}
	
	// Shows the next page of the current dialog, or closes it after the last one.
	public final void handleAction(final int actionCode, final Object actionData)
	{
		if (isEqualInt(actionCode, DialogBox.consts[4]))
		{
			final int shownPage;
			// Past the last page, clearing owner.dialog makes the closed box remove itself on its
			// next update; with 3 pages, shownPage 2 gives 3 >= 3 and closes.
			if ((shownPage = DialogBox.current.currentPage) + 1 >= DialogBox.current.pageTexts.length)
			{
				DialogBox.current.owner.dialog = null;
				DialogBox.current = null;
			}
			else
			{
				final DialogBox dialogBox;
				(dialogBox = create(DialogBox.current.pageTexts[shownPage + 1], DialogBox.current.lifeLeft, DialogBox.current.owner)).currentPage = shownPage + 1;
				dialogBox.pageTexts = DialogBox.current.pageTexts;
				dialogBox.nextKey = DialogBox.current.nextKey;
				DialogBox.current = dialogBox;
			}
		}
	}
	
	@Override
	public final void update()
	{
		if (isNotNull(this.owner))
		{
			this.originX = this.owner.posX;
			this.originY = this.owner.posY;
			// Lifts the box above the owner by figureHeight plus 10.
			this.top = this.owner.figureHeight + DialogBox.consts[5];
		}
		// A lifeLeft of zero or below is never decremented, so a box created with a negative life
		// stays until its owner clears or replaces its dialog.
		if (isPositive(this.lifeLeft))
		{
			--this.lifeLeft;
		}
		if (isGreaterInt(this.scroll, DialogBox.consts[2]))
		{
			--this.scroll;
		}
		// A box created with lifeUpdates 0 is removed on its first update, because lifeLeft is
		// already zero.
		if ((isNotNull(this.owner) && isNotNull(this.owner.dialog) && !isSameRef(this.owner.dialog, this)) || (isNotNull(this.owner) && !isNotNull(this.owner.dialog)) || isZeroInt(this.lifeLeft))
		{
			EffectBase.tempList.removeElement(this);
			"".length();
			EffectBase.runningEffects.removeElement(this);
			"".length();
			// A chain's page that ends or is replaced takes its Next key with it.
			if (isSameRef(DialogBox.current, this))
			{
				DialogBox.current = null;
			}
		}
	}
	
	private static boolean isNotNull(final Object o)
	{
		return o != null;
	}
	
	private static boolean isPositive(final int n)
	{
		return n > 0;
	}
	
	private static boolean isSameRef(final Object o, final Object o2)
	{
		return o == o2;
	}
	
	/**
	 * Builds, attaches and registers a box in one call, so the caller does not add it to
	 * runningEffects.
	 */
	public static DialogBox create(final String pageText, final int lifeUpdates, final Char speaker)
	{
		final DialogBox dialogBox = new DialogBox();
		// Texts shorter than 10 characters get the narrower width consts[6].
		if (isLessInt(pageText.length(), DialogBox.consts[5]))
		{
			dialogBox.width = DialogBox.consts[6];
		}
		// Checked after the short-text case, so on a screen consts[7] wide the box takes that
		// width even for short text.
		if (isEqualInt(Config2.screenWidth, DialogBox.consts[7]))
		{
			dialogBox.width = DialogBox.consts[7];
		}
		// Wrapping uses width minus 10, leaving a margin inside the box.
		dialogBox.wrappedLines = Fonts.wrapFont.wrap(pageText, dialogBox.width - DialogBox.consts[5]);
		dialogBox.lifeLeft = lifeUpdates;
		dialogBox.owner = speaker;
		dialogBox.originX = speaker.posX;
		dialogBox.originY = speaker.posY;
		// speaker must be non-null; it now points at this box, so any earlier box removes itself on
		// its next update.
		speaker.dialog = dialogBox;
		dialogBox.scroll = DialogBox.consts[8];
		EffectBase.runningEffects.addElement(dialogBox);
		return dialogBox;
	}
	
	private static boolean isZeroInt(final int n)
	{
		return n == 0;
	}
	
	/**
	 * Splits fullText on newlines: one line gives a standalone box, while several become pages chained
	 * through current and a "next" SpriteItem. The first page counts down from 1000 updates, and
	 * later pages inherit whatever remains.
	 */
	public static void load(final String fullText, final Char speaker)
	{
		final String[] splitString;
		// A single piece gives a standalone box and leaves current untouched; otherwise the
		// previous current is replaced by the new chain.
		if (isEqualInt((splitString = TrigMath.splitString(fullText, "\n", DialogBox.consts[1])).length, DialogBox.consts[2]))
		{
			create(splitString[DialogBox.consts[1]], DialogBox.consts[3], speaker);
			"".length();
		}
		else
		{
			(DialogBox.current = create(splitString[DialogBox.consts[1]], DialogBox.consts[3], speaker)).currentPage = DialogBox.consts[1];
			// Each page box holds the full array so handleAction can fetch page currentPage+1.
			DialogBox.current.pageTexts = splitString;
			// The key's handler is the first page's box, but handleAction reads current, so the
			// key keeps working after current moves on to later pages.
			DialogBox.current.nextKey = new SpriteItem(Strings.nextLabel, DialogBox.current, DialogBox.consts[4], null);
		}
	}
	
	private static boolean isLessInt(final int n, final int n2)
	{
		return n < n2;
	}
	
	static
	{
		initConstants();
	}
}
