/*
 * Runs the client in GameHost beside second players on RawClient connections to check chat,
 * bubbles, notice tickers and the server's input dialog. enter logs a RawClient in and into the
 * game, say sends it a chat line, and heard or waitForLine wait on either side for a line to
 * arrive. The ticker helpers read the private fields current, state, scrollX and textWidth of
 * MessageBox and ScrollingMessage and wait for given state values. The tests rely on the order
 * these states take: 0 while a line slides in, 2 while it holds, 4 once it has scrolled off.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/** The chat bar, the chat tabs, the speech bubbles, the notice tickers and the input dialog. */
public class ChatTest {
	/** A second client that logs in with account and enters the game with its character. */
	static RawClient enter(final String account) throws IOException {
		RawClient client = new RawClient();
		// The login message carries the account, the password pw that the tests use, and a client
		// version string; the character is chosen only after message 2 comes back.
		client.send(1, new RawClient.Writer() {
			public void write(DataOutputStream out) throws IOException {
				out.writeUTF(account);
				out.writeUTF("pw");
				out.writeUTF("2.1.7");
			}
		});
		client.await(2);
		client.send(3, new RawClient.Writer() {
			public void write(DataOutputStream out) throws IOException {
				// The character's name is the account with its first letter upper-cased, so liam
				// gives Liam.
				out.writeUTF(Character.toUpperCase(account.charAt(0)) + account.substring(1));
			}
		});
		// Waiting for message 4 lets the caller send in-game messages as soon as enter returns.
		client.await(4);
		return client;
	}

	static void say(RawClient client, final String to, final String text) throws IOException {
		// An empty recipient sends the line to the zone, as the tests that pass "" show in the
		// zone tab.
		client.send(40, new RawClient.Writer() {
			public void write(DataOutputStream out) throws IOException {
				out.writeUTF(to);
				out.writeUTF(text);
			}
		});
	}

	/** The next chat line a client hears from a speaker. */
	static RawClient.Message heard(RawClient client, String from) throws IOException {
		while (true) {
			RawClient.Message m = client.await(40);
			// mark and reset let the speaker be read without using up the message: the caller gets
			// it back from its start and reads the id first.
			m.in.mark(1000);
			m.in.readInt();
			// Lines from other speakers are dropped, and the loop waits for the next message 40.
			if (from.equals(m.in.readUTF())) {
				m.in.reset();
				return m;
			}
		}
	}

	static void waitForLine(final String tab, final String line) {
		GameHost.waitFor(line + " in " + tab, new GameHost.Condition() {
			public boolean holds() {
				TextBuffer buffer = ToolbarModel.getInstance().findItem(tab);
				// findItem gives null until the tab exists, so the condition checks for null
				// first.
				return buffer != null && buffer.lines.contains(line);
			}
		});
	}

	@Test
	public void aTypedLineGoesToTheZoneAndShowsInTheTabAndOverTheSpeaker() throws IOException {
		WorldTest.enterGame("kate");
		RawClient liam = enter("liam");
		GameHost.type("hi there");
		ChatWindow bar = ChatWindow.getInstance();
		// Typing alone opens the bar, with no key to open it first.
		assertTrue("typing opens the bar", bar.visible && World.chatOpen);
		assertEquals("hi there", bar.chatPanel.getText());
		GameHost.press(-6);
		assertEquals("", bar.chatPanel.getText());
		// Send again within the second: nothing goes.
		GameHost.type("ab");
		GameHost.press(-6);
		assertEquals("ab", bar.chatPanel.getText());

		RawClient.Message heard = liam.await(40);
		// The heard message holds the speaker's id, the name, an empty recipient for a zone line,
		// and the text.
		assertEquals(Char.getInstance().charId, heard.in.readInt());
		assertEquals("Kate", heard.in.readUTF());
		assertEquals("", heard.in.readUTF());
		assertEquals("hi there", heard.in.readUTF());
		String zone = Strings.zoneTabTexts[0];
		// Tab lines carry the prefixes seen here: c3 before the speaker's name line and c0 before
		// the text.
		waitForLine(zone, "c0hi there");
		assertTrue(ToolbarModel.getInstance().findItem(zone).lines.contains("c3@Kate"));
		assertTrue("a bubble over the own character", Char.getInstance().dialog != null);

		say(liam, "", "hello kate");
		waitForLine(zone, "c0hello kate");
		assertTrue("a bubble over the sender", WorldTest.other("Liam").dialog != null);

		GameHost.press(-7);
		// Clear removes one character, so "ab" becomes "a" and the bar stays open.
		assertEquals("Clear deletes", "a", bar.chatPanel.getText());
		assertTrue(bar.visible);
		GameHost.press(-7);
		assertFalse("Clear on an empty text closes", bar.visible || World.chatOpen);
		liam.close();
	}

	@Test
	public void aPrivateLineOpensItsSendersTabAndTheTabsSwitchAndScroll() throws IOException {
		WorldTest.enterGame("nora");
		RawClient mona = enter("mona");
		say(mona, "Nora", "psst");
		waitForLine("Mona", "c0psst");
		ToolbarModel tabs = ToolbarModel.getInstance();
		TextBuffer tab = tabs.findItem("Mona");
		assertEquals("a private tab", 2, tab.tabKind);

		GameHost.type("hi mona");
		int start = tabs.index;
		GameHost.press(-4);
		// The key moves one tab forward and wraps over the tab count; the next key moves one back.
		assertEquals((start + 1) % tabs.items.size(), tabs.index);
		GameHost.press(-3);
		assertEquals(start, tabs.index);
		while (tabs.current() != tab) {
			GameHost.press(-4);
		}
		// The tabs in view end with the shown one; a tap on the first shows it.
		int shown = tabs.index;
		GameHost.tap(10, MenuScreen.textFieldHeight + 115);
		// For example, screenWidth 240 gives 240 / 58 = 4, so with tab 5 shown the tap lands on
		// tab 2; the max keeps the result at 0 near the first tabs.
		assertEquals(Math.max(0, shown - Config2.screenWidth / 58 + 1), tabs.index);
		while (tabs.current() != tab) {
			GameHost.press(-4);
		}
		GameHost.press(-6);
		RawClient.Message heard = heard(mona, "Nora");
		heard.in.readInt();
		assertEquals("Nora", heard.in.readUTF());
		assertEquals("the line goes to Mona alone", "Nora", heard.in.readUTF());
		assertEquals("hi mona", heard.in.readUTF());
		waitForLine("Mona", "c0hi mona");

		for (int i = 0; i < 10; i++) {
			say(mona, "Nora", "line " + i);
		}
		waitForLine("Mona", "c0line 9");
		GameHost.frames(20);
		// After ten lines and 20 frames, the view rests on the last line's index.
		assertEquals("the view follows the last line", tab.lines.size() - 1, World.chatLine);
		int y = MenuScreen.textFieldHeight + 150;
		// A tap while the view eases back from past the last line lets it spring back.
		ScrollPhysics scroll = (ScrollPhysics) GameHost.field(World.getInstance(), "chatScroll");
		Config2.instance.onPointerPressed(100, y);
		GameHost.frames(2);
		// Six drags of 10 pixels, one frame each, pull the view 60 pixels up, past the last line.
		for (int i = 1; i <= 6; i++) {
			Config2.instance.onPointerDragged(100, y - i * 10);
			GameHost.frames(1);
		}
		Config2.instance.onPointerReleased(100, y - 60);
		GameHost.frames(2);
		assertTrue("past the last line", scroll.posV > GameHost.intField(scroll, "limitV"));
		// The tap comes while the view is still easing back, and the assert after 40 frames shows
		// that it settles at limitV all the same.
		GameHost.tap(100, y);
		GameHost.frames(40);
		assertEquals("back at the last line", GameHost.intField(scroll, "limitV"), scroll.posV);
		Config2.instance.onPointerPressed(100, y);
		GameHost.frames(2);
		// Dragging 60 pixels down scrolls back by more than four lines.
		for (int i = 1; i <= 6; i++) {
			Config2.instance.onPointerDragged(100, y + i * 10);
			GameHost.frames(1);
		}
		Config2.instance.onPointerReleased(100, y + 60);
		GameHost.frames(40);
		int line = World.chatLine;
		assertTrue("a drag down shows earlier lines", line < tab.lines.size() - 4);
		say(mona, "Nora", "one more");
		waitForLine("Mona", "c0one more");
		GameHost.frames(5);
		// While scrolled back, a new line does not move the view.
		assertEquals("scrolled back, the view stays", line, World.chatLine);
		GameHost.press(-2);
		GameHost.press(-2);
		GameHost.frames(20);
		// Each press moves the view down one line, so two presses give line + 2.
		assertEquals("down scrolls two lines", line + 2, World.chatLine);

		GameHost.press(-7);
		mona.close();
	}

	/** Whether a ticker's shown line holds a text and has just scrolled off past the edge. */
	private static boolean scrolledOff(Class ticker, String text, String edge) {
		TextLine line = (TextLine) GameHost.field(ticker, "current");
		// indexOf must be above 0, so the text cannot stand at the very start; the line counts as
		// off once scrollX + textWidth is left of the edge.
		return line != null && line.text.indexOf(text) > 0 && GameHost.intField(ticker, "state") == 4
				&& GameHost.intField(ticker, "scrollX") + GameHost.intField(ticker, "textWidth") < GameHost.intField(ticker, edge);
	}

	@Test
	public void theLoginNoticeRunsAcrossTheTickers() {
		WorldTest.enterGame("olga");
		final boolean[] off = new boolean[2];
		GameHost.waitFor("the welcome off the top and the zone's news off the bottom", new GameHost.Condition() {
			public boolean holds() {
				// Each ticker passes its moment at its own time and then shows other lines, so a
				// flag once set stays set.
				off[0] |= scrolledOff(MessageBox.class, "Olga! Players online: ", "targetX");
				off[1] |= scrolledOff(ScrollingMessage.class, "Olga came in", "leftX");
				return off[0] && off[1];
			}
		}, 40000);
	}

	/** Enters the game with an account the server asks for an input, and waits for the dialog. */
	private static GameServer.Session enterAsked(final String account) {
		WorldTest.chooseFirst(account);
		GameHost.waitFor("the input dialog", new GameHost.Condition() {
			public boolean holds() {
				return Config2.currentScreen == World.getInstance() && Config2.overlay instanceof TextPanel;
			}
		});
		// SkillTest.session gives the server's record for the account, whose answer field the test
		// checks.
		return SkillTest.session(account);
	}

	@Test
	public void theServersInputRequestIsAnsweredWithOkAndNotWithClose() {
		final GameServer.Session pia = enterAsked("askpia");
		GameHost.type("GIFT1");
		// Here the key sends the typed text as the answer and closes the dialog.
		GameHost.press(-5);
		assertNull(Config2.overlay);
		GameHost.waitFor("the answer", new GameHost.Condition() {
			public boolean holds() {
				return "GIFT1".equals(pia.answer);
			}
		});

		GameServer.Session quin = enterAsked("askquin");
		GameHost.type("NOPE");
		GameHost.press(-6);
		assertNull(Config2.overlay);
		// A chat line sent after Close comes back after anything Close would have sent.
		GameHost.type("x");
		GameHost.press(-6);
		waitForLine(Strings.zoneTabTexts[0], "c0x");
		// The chat line came back first, so an answer sent on Close would already have been
		// recorded.
		assertNull("Close sends nothing", quin.answer);
		GameHost.press(-7);
	}

	@Test
	public void aBarOpenedByATapSendsAndCloses() {
		WorldTest.enterGame("pat");
		ChatWindow bar = ChatWindow.getInstance();
		// The callback is cleared, so the tap opens the bar with none set.
		bar.chatCallback = null;
		GameHost.tap(10, 30);
		assertTrue("the tap opens the bar", bar.visible && World.chatOpen);
		GameHost.type("tapped");
		GameHost.press(-6);
		waitForLine(Strings.zoneTabTexts[0], "c0tapped");
		GameHost.press(-7);
		assertFalse("Clear on an empty text closes", bar.visible || World.chatOpen);
	}

	@Test
	public void aReplacedBubbleTakesItsNextKeyWithIt() throws IOException {
		WorldTest.enterGame("quentin");
		RawClient rex = enter("rex");
		// The line break splits the bubble into two pages, and Next moves to page index 1.
		say(rex, "", "one\ntwo");
		GameHost.waitFor("the pages", new GameHost.Condition() {
			public boolean holds() {
				return DialogBox.current != null;
			}
		});
		GameHost.press(-5);
		assertEquals("Next shows page two", 1, GameHost.intField(DialogBox.current, "currentPage"));
		say(rex, "", "three");
		waitForLine(Strings.zoneTabTexts[0], "c0three");
		GameHost.frames(3);
		// The new line replaces the bubble, and DialogBox.current is cleared along with it.
		assertNull(DialogBox.current);
		rex.close();
	}

	/** Waits for a ticker to take no more lines into the ones it has (queue: its queue's name). */
	private static void waitForFree(final Class ticker, final String queue) {
		GameHost.waitFor("a free ticker", new GameHost.Condition() {
			public boolean holds() {
				// A ticker counts as free when its queue is empty and it shows no line or one at
				// state 3 or above, past the hold.
				return ((SyncVector) GameHost.field(ticker, queue)).isEmpty()
						&& (GameHost.field(ticker, "current") == null || GameHost.intField(ticker, "state") >= 3);
			}
		}, 30000);
	}

	/** Waits for a ticker's shown line to start with a text while it slides in. */
	private static void waitForSlide(final Class ticker, final String start) {
		GameHost.waitFor(start + " sliding in", new GameHost.Condition() {
			public boolean holds() {
				TextLine line = (TextLine) GameHost.field(ticker, "current");
				// State 0 is the slide-in, the only time a new line can still be merged into the
				// shown one.
				return line != null && line.text.startsWith(start) && GameHost.intField(ticker, "state") == 0;
			}
		}, 40000);
	}

	/** A line merged into the shown one slides in to the end and scrolls off whole. */
	private static void checkMerged(final Class ticker, String merged, String edge) {
		TextLine line = (TextLine) GameHost.field(ticker, "current");
		assertEquals(merged, line.text);
		// textWidth is measured again for the merged text, not kept from the first line.
		assertEquals(line.font.stringWidth(merged), GameHost.intField(ticker, "textWidth"));
		final int[] held = new int[1];
		GameHost.waitFor("the hold", new GameHost.Condition() {
			public boolean holds() {
				if (GameHost.intField(ticker, "state") != 2) {
					return false;
				}
				held[0] = GameHost.intField(ticker, "scrollX");
				return true;
			}
		});
		// During the hold, scrollX sits 2 pixels past the edge field: with leftX at 10 it holds at
		// 12.
		assertEquals("slid in to the end", GameHost.intField(ticker, edge) + 2, held[0]);
		GameHost.waitFor("the pause", new GameHost.Condition() {
			public boolean holds() {
				return GameHost.intField(ticker, "state") == 4;
			}
		}, 20000);
		// By the pause, the whole merged text is left of the edge, not only the first line's
		// width.
		assertTrue("scrolled off whole", GameHost.intField(ticker, "scrollX") + line.font.stringWidth(merged) < GameHost.intField(ticker, edge));
	}

	@Test
	public void aNoticeMergedIntoTheBottomLineSlidesOnAndScrollsOffWhole() throws IOException {
		WorldTest.enterGame("sam");
		// Waiting for a free ticker makes Tia's notice start a line of its own.
		waitForFree(ScrollingMessage.class, "entries");
		RawClient tia = enter("tia");
		waitForSlide(ScrollingMessage.class, "Zone 0: Tia");
		// Uma enters while Tia's line slides in, so Uma's notice is merged into the same line.
		RawClient uma = enter("uma");
		GameHost.waitFor("the merge", new GameHost.Condition() {
			public boolean holds() {
				return ((TextLine) GameHost.field(ScrollingMessage.class, "current")).text.indexOf("Uma") > 0;
			}
		});
		checkMerged(ScrollingMessage.class, "Zone 0: Tia came in, Uma came in", "leftX");
		tia.close();
		uma.close();
	}
}
