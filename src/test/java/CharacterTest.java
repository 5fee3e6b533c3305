/*
 * Logs accounts into the client run by GameHost and checks the character select and creation
 * screens against the heroes GameServer stores. The tests read private screen state through
 * GameHost.intField and GameHost.field, and tap select cells at positions computed from that
 * screen's layout fields. toCreation takes a freshly logged-in account to the creation screen with
 * the focus on an emptied name row, which the creation tests then fill and submit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

/** Character select and character creation. */
public class CharacterTest {
	/**
	 * The head a created hero gets, indexed by the gender row and then the hair style;
	 * createWithKeysAndPointer checks made.head against HEADS[row][style].
	 */
	private static final int[][] HEADS = { { 11, 26, 27, 28 }, { 2, 23, 24, 25 } };

	/** Taps cell i of the character select screen; a quick tap is pressed and released before one frame. */
	private static void tapCell(int i, boolean quick) {
		SelectionScreen s = SelectionScreen.getInstance();
		int w = GameHost.intField(s, "cellWidth");
		// The centre of cell i is originX + i × (cellWidth + cellGap) + cellWidth / 2; for example
		// origin 10, width 60 and gap 4 put cell 1 at 10 + 64 + 30 = 104.
		int x = GameHost.intField(s, "originX") + i * (w + GameHost.intField(s, "cellGap")) + w / 2;
		int y = GameHost.intField(s, "originY") + 10;
		if (quick) {
			// Both events go in back to back under one hold of the Config2.instance lock.
			synchronized (Config2.instance) {
				Config2.instance.onPointerPressed(x, y);
				Config2.instance.onPointerReleased(x, y);
			}
		} else {
			GameHost.tap(x, y);
		}
		// Six frames give the screen time to act on the tap before the caller checks it.
		GameHost.frames(6);
	}

	private static void tapItem(Object screen, String name) {
		SpriteItem item = (SpriteItem) GameHost.field(screen, name);
		GameHost.tap(item.left + 5, item.top + 5);
	}

	/** Logs in and opens creation from the second, empty cell. */
	static CharCreateScreen toCreation(String account) {
		GameHost.start();
		SessionTest.login(account, "pw");
		SessionTest.waitForCharacterSelect();
		// The first character's name is the account name with its first letter upper-cased, so
		// carol gives Carol.
		assertEquals("the account's character", Character.toUpperCase(account.charAt(0)) + account.substring(1),
				SelectionScreen.getInstance().characterNames[0]);
		int selected = SelectionScreen.getInstance().selectedIndex;
		GameHost.press(-4);
		// The key moves the selection one cell forward, wrapping over three cells: from 2 it goes
		// back to 0.
		assertEquals((selected + 1) % 3, SelectionScreen.getInstance().selectedIndex);
		tapCell(1, false);
		assertSame("an empty cell opens creation", CharCreateScreen.getInstance(), Config2.currentScreen);
		CharCreateScreen screen = CharCreateScreen.getInstance();
		// At most three presses, so a focus that never reaches the name row fails the assertion
		// below instead of looping.
		for (int i = 0; i < 3 && GameHost.intField(CharCreateScreen.class, "focusedField") != 0; i++) {
			GameHost.press(-1);
		}
		assertEquals("the name row", 0, GameHost.intField(CharCreateScreen.class, "focusedField"));
		// Up to 30 right soft key presses delete any leftover name text one character at a time.
		for (int i = 0; i < 30 && ((ChatPanel) GameHost.field(CharCreateScreen.class, "nameField")).getText().length() > 0; i++) {
			GameHost.press(-7);
		}
		return screen;
	}

	private static int picked(String name) {
		return GameHost.intField(CharCreateScreen.class, name);
	}

	private static List<GameServer.Hero> heroes(String account) {
		return GameHost.server.accounts.get(account);
	}

	@Test
	public void createWithKeysAndPointer() {
		CharCreateScreen screen = toCreation("carol");
		GameHost.type("Cara");
		GameHost.press(-1);
		// The focus moves up from the name row, 0, and wraps to the last row, 2.
		assertEquals(2, picked("focusedField"));
		assertNull("the option row has no Delete key", screen.rightSoftKey);
		int x = picked("hairStyle");
		GameHost.press(-4);
		// The hair style wraps over four styles, so from 3 it goes back to 0.
		assertEquals((x + 1) % 4, picked("hairStyle"));
		GameHost.press(-2);
		GameHost.press(-2);
		int y = picked("gender");
		GameHost.press(-4);
		assertEquals(1 - y, picked("gender"));
		// The pickers hold still between inputs.
		x = picked("hairStyle");
		y = picked("gender");
		GameHost.frames(10);
		assertEquals(x, picked("hairStyle"));
		assertEquals(y, picked("gender"));
		tapItem(screen, "genderButton");
		tapItem(screen, "hairButton");
		assertEquals(1 - y, picked("gender"));
		// Each button tap does what one key press did: the gender flips back and the hair style
		// moves on by one.
		assertEquals((x + 1) % 4, picked("hairStyle"));
		y = picked("gender");
		x = picked("hairStyle");

		GameHost.press(-5);
		// Both conditions are needed: the server must hold the second hero and the client must be
		// back on the select screen.
		GameHost.waitFor("the new list", new GameHost.Condition() {
			public boolean holds() {
				return heroes("carol").size() == 2 && Config2.currentScreen == SelectionScreen.getInstance();
			}
		});
		assertEquals("Cara", SelectionScreen.getInstance().characterNames[1]);
		GameServer.Hero made = heroes("carol").get(1);
		assertEquals(y, made.row);
		assertEquals(HEADS[y][x], made.head);
	}

	@Test
	public void takenOrEmptyNamesAreRefusedByTheServer() {
		toCreation("dave");
		GameHost.press(-5);
		GameHost.waitForDialog("the refusal", MessageScreen.class);
		assertEquals("The name is empty.", GameHost.dialogText());
		GameHost.press(-5);
		// Dismissing the refusal leaves no overlay, so the name can be typed straight away.
		assertNull(Config2.overlay);
		GameHost.type("Dave");
		GameHost.press(-5);
		GameHost.waitForDialog("the refusal", MessageScreen.class);
		assertEquals("The name Dave is taken.", GameHost.dialogText());
		// The refused name adds no hero to the account.
		assertEquals(1, heroes("dave").size());
	}

	@Test
	public void aQuickTapTakesTheTappedCell() {
		GameHost.start();
		SessionTest.login("gina", "pw");
		SessionTest.waitForCharacterSelect();
		// Moving to cell 0 first puts the quick tap on a cell that is not selected.
		while (SelectionScreen.getInstance().selectedIndex != 0) {
			GameHost.press(-4);
		}
		tapCell(1, true);
		assertSame("the empty cell opens creation", CharCreateScreen.getInstance(), Config2.currentScreen);
	}

	@Test
	public void choosingACharacterSendsTheSelection() {
		GameHost.start();
		SessionTest.login("erin", "pw");
		SessionTest.waitForCharacterSelect();
		tapCell(0, false);
		assertEquals("Erin", SelectionScreen.lastSelected);
		GameHost.waitFor("the game", new GameHost.Condition() {
			public boolean holds() {
				// The wait ends only once the world screen is shown and the client is no longer
				// waiting on the server.
				return Config2.currentScreen == World.getInstance() && !Config2.waiting;
			}
		});
		assertEquals("Erin", Char.getInstance().nameTag);
	}
}
