/**
 * Keeps the list of chat tabs, each a TextBuffer, with index marking the selected tab, plus a list
 * of flag strings that addFlag keeps free of repeats. getInstance builds the model lazily and
 * returns the same one until resetInstance clears it, after which the next call rebuilds the four
 * default tabs. Incoming messages go through addMessage, which finds or creates the named tab,
 * appends its lines and uses World's chat state to keep the view at the bottom. next and previous
 * cycle index through the tabs with wraparound, and current returns the tab at index.
 */
public final class ToolbarModel
{
	public static boolean firstFlag;
	public static boolean secondFlag;
	/**
	 * Tabs in display order; the constructor adds zone, party, help and system, and addItem
	 * appends further tabs after them.
	 */
	public SyncVector items = new SyncVector();
	/**
	 * current() reads items at this position directly, so it must stay between 0 and items.size()
	 * - 1; it starts at 0, the zone tab.
	 */
	public int index;
	public static boolean thirdFlag;
	private static ToolbarModel instance;
	private static int[] consts;
	public static boolean fourthFlag;
	public SyncVector flags;
	
	private static void initConstants()
	{
		ToolbarModel.consts = new int[6];
		ToolbarModel.consts[0] = " ".length();
		ToolbarModel.consts[1] = (0x11 ^ 0x59) & ~(7 ^ 0x4F);
		ToolbarModel.consts[2] = "   ".length();
		ToolbarModel.consts[3] = 0xBE ^ 0xBA;
		ToolbarModel.consts[4] = "  ".length();
		ToolbarModel.consts[5] = 105 + 13 - 37 + 57 + (0xEA ^ 0x8F) - (121 + 68 - 74 + 40) + (0x2C ^ 0x60);
	}
	
	/**
	 * Linear scan with equals; a null flag never matches, because String.equals(null) is false.
	 */
	public final boolean containsFlag(final String flag)
	{
		int n = ToolbarModel.consts[1];
		while (isLessThan(n, this.flags.size()))
		{
			if (isNonZero(((String)this.flags.elementAt(n)).equals(flag) ? 1 : 0))
			{
				return ToolbarModel.consts[0] != 0;
			}
			++n;
			"".length();
			if ("   ".length() == 0)
			{
				return ((48 + 17 - 21 + 84 ^ 28 + 142 - 10 + 8) & (109 + 8 - 52 + 110 ^ 129 + 59 - 75 + 22 ^ -" ".length()) & 1) != 0;
			}
		}
		return ToolbarModel.consts[1] != 0;
	}
	
	/**
	 * Removes only the first matching entry and ignores an absent flag.
	 */
	public final void removeFlag(final String flag)
	{
		int n = ToolbarModel.consts[1];
		while (isLessThan(n, this.flags.size()))
		{
			if (isNonZero(((String)this.flags.elementAt(n)).equals(flag) ? 1 : 0))
			{
				this.flags.removeElementAt(n);
				return;
			}
			++n;
			"".length();
			if (0 == 3)
			{
				return;
			}
		}
	}
	
	private static boolean isLessThan(final int n, final int n2)
	{
		return n < n2;
	}
	
	/**
	 * tabName names the tab, which is created through addItem if absent; senderName becomes one
	 * "c3@" header line and messageText is wrapped into "c0" lines.
	 */
	public final void addMessage(final String tabName, final String senderName, final String messageText)
	{
		TextBuffer chatTab;
		if (isNull(chatTab = this.findItem(tabName)))
		{
			chatTab = this.addItem(tabName);
		}
		// Keep the view at the bottom if it was showing the last line of this tab.
		int scrollDown = ToolbarModel.consts[1];
		// The view is pinned only when chat is open, this tab is selected, and chatLine is the
		// last index before the new lines are added; with 10 lines that means chatLine 9.
		if (isNonZero(World.chatOpen ? 1 : 0) && isEqualRef(getInstance().current(), chatTab) && isEqualInt(World.chatLine, chatTab.lines.size() - ToolbarModel.consts[0]))
		{
			scrollDown = ToolbarModel.consts[0];
		}
		chatTab.lines.addElement("c3@" + senderName);
		// The message is wrapped to width 160, and each wrapped line becomes its own "c0" entry.
		final SyncVector wrapped = Fonts.chatFont.wrapLines(messageText, ToolbarModel.consts[5]);
		int n = ToolbarModel.consts[1];
		while (isLessThan(n, wrapped.size()))
		{
			chatTab.lines.addElement("c0" + wrapped.elementAt(n));
			++n;
			"".length();
			if ("   ".length() <= 0)
			{
				return;
			}
		}
		if (isNonZero(scrollDown))
		{
			// Scrolling follows all appends, so the view lands on the new last line.
			World.getInstance().scrollToEnd();
		}
		// Trimming runs last, after the scroll decision has been made.
		chatTab.trimOldLines();
	}
	
	public ToolbarModel()
	{
		this.index = ToolbarModel.consts[1];
		this.flags = new SyncVector();
		// Each tab is named by element 0 of its text table; the second argument is 0, 1, 3 and 4
		// here, and 2 for tabs made by addItem.
		this.items.addElement(new TextBuffer(Strings.zoneTabTexts[ToolbarModel.consts[1]], ToolbarModel.consts[1]));
		this.items.addElement(new TextBuffer(Strings.partyTabTexts[ToolbarModel.consts[1]], ToolbarModel.consts[0]));
		this.items.addElement(new TextBuffer(Strings.helpTabTexts[ToolbarModel.consts[1]], ToolbarModel.consts[2]));
		this.items.addElement(new TextBuffer(Strings.systemTabTexts[ToolbarModel.consts[1]], ToolbarModel.consts[3]));
		// The help tab gets elements 1 to 3 of its table, and each other tab only element 1, all
		// prefixed "c8".
		final TextBuffer helpTab = this.findItem(Strings.helpTabTexts[ToolbarModel.consts[1]]);
		helpTab.addText("c8" + Strings.helpTabTexts[ToolbarModel.consts[0]]);
		helpTab.addText("c8" + Strings.helpTabTexts[ToolbarModel.consts[4]]);
		helpTab.addText("c8" + Strings.helpTabTexts[ToolbarModel.consts[2]]);
		this.findItem(Strings.partyTabTexts[ToolbarModel.consts[1]]).addText("c8" + Strings.partyTabTexts[ToolbarModel.consts[0]]);
		this.findItem(Strings.systemTabTexts[ToolbarModel.consts[1]]).addText("c8" + Strings.systemTabTexts[ToolbarModel.consts[0]]);
		this.findItem(Strings.zoneTabTexts[ToolbarModel.consts[1]]).addText("c8" + Strings.zoneTabTexts[ToolbarModel.consts[0]]);
	}
	
	public static void resetInstance()
	{
		// The next getInstance call builds a fresh model with only the default tabs and index 0,
		// dropping added tabs and flags.
		ToolbarModel.instance = null;
	}
	
	private static boolean isEqualRef(final Object o, final Object o2)
	{
		return o == o2;
	}
	
	private static boolean isNull(final Object o)
	{
		return o == null;
	}
	
	private static boolean isEqualInt(final int n, final int n2)
	{
		return n == n2;
	}
	
	private static boolean isGreater(final int n, final int n2)
	{
		return n > n2;
	}
	
	public final void select(final TextBuffer textBuffer)
	{
		this.index = this.items.indexOf(textBuffer);
	}
	
	public final void toLast()
	{
		// Selects the last tab, for example index 4 once a fifth tab has been added.
		this.index = this.items.size() - ToolbarModel.consts[0];
	}
	
	public final TextBuffer current()
	{
		return (TextBuffer)this.items.elementAt(this.index);
	}
	
	private static boolean isZero(final int n)
	{
		return n == 0;
	}
	
	public final void setIndex(final int index)
	{
		this.index = index;
	}
	
	public final void previous()
	{
		// Stepping back from 0 wraps to the last tab.
		this.index -= ToolbarModel.consts[0];
		if (isNegative(this.index))
		{
			this.index = this.items.size() - ToolbarModel.consts[0];
		}
	}
	
	public final TextBuffer addItem(final String tabName)
	{
		final TextBuffer textBuffer = new TextBuffer(tabName, ToolbarModel.consts[4]);
		// The notice line is added unless Config2.hideTabNotice is set.
		if (isZero(Config2.hideTabNotice ? 1 : 0))
		{
			textBuffer.addText("c2" + Strings.newTabNotice);
		}
		this.items.addElement(textBuffer);
		return textBuffer;
	}
	
	private static boolean isNegative(final int n)
	{
		return n < 0;
	}
	
	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}
	
	public final void next()
	{
		// Stepping past the last tab wraps to 0; with 4 tabs, index 3 goes to 0.
		this.index += ToolbarModel.consts[0];
		if (isGreater(this.index, this.items.size() - ToolbarModel.consts[0]))
		{
			this.index = ToolbarModel.consts[1];
		}
	}
	
	public static ToolbarModel getInstance()
	{
		if (isNull(ToolbarModel.instance))
		{
			return ToolbarModel.instance = new ToolbarModel();
		}
		return ToolbarModel.instance;
	}
	
	/**
	 * Appends only when no equal string is already present.
	 */
	public final void addFlag(final String flag)
	{
		int n = ToolbarModel.consts[1];
		while (isLessThan(n, this.flags.size()))
		{
			if (isNonZero(((String)this.flags.elementAt(n)).equals(flag) ? 1 : 0))
			{
				return;
			}
			++n;
			"".length();
			if (!true)
			{
				return;
			}
		}
		this.flags.addElement(flag);
	}
	
	/**
	 * Returns the first tab whose name equals tabName, or null; addMessage relies on that null to
	 * create the tab.
	 */
	public final TextBuffer findItem(final String tabName)
	{
		int n = ToolbarModel.consts[1];
		while (isLessThan(n, this.items.size()))
		{
			TextBuffer textBuffer;
			if (isNonZero((textBuffer = (TextBuffer)this.items.elementAt(n)).name.equals(tabName) ? 1 : 0))
			{
				return textBuffer;
			}
			++n;
			"".length();
			if (null != null)
			{
				return null;
			}
		}
		return null;
	}
	
	static
	{
		initConstants();
	}
}
