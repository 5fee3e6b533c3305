/*
 * Checks the background commands, the bag and what the program saves by driving the client with
 * GameHost key presses and reading the lines GameServer prints. Most tests enter the game with
 * WorldTest.enterGame, take AutoPlayTest.mark, act through menus, and then wait for or count the
 * lines printed after that mark. The wait helpers poll GameHost.waitFor conditions on the open
 * menu's title or on TileMap's map and zone. reloaded defines a class again from target/classes in
 * its own loader, so that its static set-up reads the saved records anew.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** The background commands (mode menu and bag), the bag's items, and what the program saves. */
public class BackgroundTest {
	private static void waitForMenu(final String title) {
		GameHost.waitFor("the menu " + title, new GameHost.Condition() {
			public boolean holds() {
				// The title check keeps a different menu that is still open from ending the wait.
				return Menu.isOpen() && Config2.popupMenu.title.equals(title);
			}
		});
	}

	static void waitForMap(final int map, final int zone) {
		GameHost.waitFor("map " + map + " zone " + zone, new GameHost.Condition() {
			public boolean holds() {
				// Both values must match, so a travel to another zone of the same map still waits.
				return TileMap.mapId == map && TileMap.zoneId == zone;
			}
		});
	}

	/** Goes to map and zone as a mode would. */
	private static void travel(int map, int zone) {
		Controller2.getInstance().travel(map, zone);
		// Waiting here means the caller's next step always starts on the new map.
		waitForMap(map, zone);
	}

	/** Opens the bag (right soft key) and chooses the item whose name starts with name: its text shows. */
	private static void chooseItem(String name) {
		GameHost.press(-7);
		waitForMenu(Strings.bagTitle);
		// choose matches by prefix, so "Bao lì xì" takes the entry "Bao lì xì x5".
		AutoPlayTest.choose(name);
		GameHost.waitForDialog("the item's text", MessageScreen.class);
	}

	/** The class loaded anew from the build, so that its static state is read again. */
	private static Class<?> reloaded(final String name) throws Exception {
		// The bytes come from the build output, so the classes must be compiled to target/classes
		// before the test runs.
		final byte[] bytes = Files.readAllBytes(Paths.get("target/classes/" + name + ".class"));
		return new ClassLoader(BackgroundTest.class.getClassLoader()) {
			protected synchronized Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
				// Every other name goes to the parent loader, so the reloaded class still shares
				// all other classes and their static state with the running game.
				if (!n.equals(name)) {
					return super.loadClass(n, resolve);
				}
				// A second request for the same name returns the class already defined, because
				// defineClass rejects a name this loader has already defined.
				Class<?> c = findLoadedClass(n);
				return c != null ? c : defineClass(n, bytes, 0, bytes.length);
			}
		}.loadClass(name);
	}

	@Test
	public void aZoneChosenInTheZoneListIsReachedThroughTheZoneNpc() {
		WorldTest.enterGame("zed");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode(Strings.commandNames[0]);
		waitForMenu(Strings.zoneListTitle);
		assertEquals(GameServer.ZONES, Config2.popupMenu.entries.length);
		// The trailing space makes the prefix match zone 4 alone, not a zone whose number starts
		// with 4, such as 41.
		AutoPlayTest.choose(Strings.zoneLabel + " 4 ");
		waitForMap(GameServer.MAP, 4);
		AutoPlayTest.printed(from, "zone list for Zed");
		AutoPlayTest.printed(from, "travel Zed to map 1 zone 4");
	}

	@Test
	public void autoRunnerHopsZonesUntilOneHasALiveMonster() {
		WorldTest.enterGame("ari");
		travel(GameServer.WOOD, 0);
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode(Strings.commandNames[1]);
		waitForMap(GameServer.WOOD, GameServer.WOOD_ZONE);
		// The runner stops hopping only in a zone with a live monster; the sleep gives time for
		// any further hop to show before the zone 19 count is checked.
		GameHost.waitFor("the golem", new GameHost.Condition() {
			public boolean holds() {
				return World.monsters.size() == 1;
			}
		});
		GameHost.sleep(1000);
		// printed searches everything after from, so each zone from 15 to WOOD_ZONE must be
		// travelled to, but their order is not checked.
		for (int zone = 15; zone <= GameServer.WOOD_ZONE; zone++) {
			AutoPlayTest.printed(from, "travel Ari to map 80 zone " + zone);
		}
		assertEquals(0, AutoPlayTest.count(from, "travel Ari to map 80 zone 19"));
		assertEquals(GameServer.WOOD_ZONE, TileMap.zoneId);
	}

	@Test
	public void anItemIsUsedAsManyTimesAsItHoldsInOneCommand() {
		WorldTest.enterGame("ivy");
		final GameServer.Hero ivy = AutoPlayTest.hero("Ivy");
		int money = ivy.money;
		int from = AutoPlayTest.mark();
		chooseItem("Bao lì xì");
		// With the item's text open, the left soft key starts using it.
		GameHost.press(-6);
		GameHost.waitFor("the envelopes used", new GameHost.Condition() {
			public boolean holds() {
				return ivy.bag[6] < 0;
			}
		});
		GameHost.sleep(500);
		// Five uses match the x5 shown in the bag, and the money rises by 500, that is 100 for
		// each envelope.
		assertEquals(5, AutoPlayTest.count(from, "use item 6 (33) by Ivy"));
		assertEquals(money + 500, ivy.money);
	}

	@Test
	public void request33IsRepeatedTheNumberOfTimesAsked() {
		WorldTest.enterGame("rex");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode(Strings.commandNames[3]);
		GameHost.waitForDialog("the count and values asked", DualLabelPanel.class);
		((DualLabelPanel) Config2.overlay).firstField.setText("4");
		((DualLabelPanel) Config2.overlay).secondField.setText("7,9");
		GameHost.press(10);
		AutoPlayTest.printed(from, "begin command 33 by Rex");
		// #4 is the last of the four repeats asked for in the first field.
		AutoPlayTest.printed(from, "command 33 (kind 0: 7, 9) #4 by Rex");
		GameHost.waitFor("the answers", new GameHost.Condition() {
			public boolean holds() {
				// Waiting for all four answers before counting means no repeat is still under way.
				return Commands.answered == 4;
			}
		});
		assertEquals(4, AutoPlayTest.count(from, "command 33 (kind 0: 7, 9)"));
	}

	/** The arena's names (SavedStringList) and the modes' log (RecordSaver) are read back from RMS. */
	@Test
	public void theSavedNamesAndRecordsAreReadBackAfterARestart() throws Exception {
		WorldTest.enterGame("sal");
		try {
			AutoPlayTest.chooseMode("Lôi win");
			GameHost.waitForDialog("the names asked", DualLabelPanel.class);
			((DualLabelPanel) Config2.overlay).firstField.setText("Tung, Minh");
			GameHost.press(10);
			AutoPlayTest.stop("Lôi win");
			// Reloading runs the class's static set-up again, so the entries come from what was
			// saved, not from memory.
			Class<?> names = reloaded("SavedStringList");
			// "Tung, Minh" is split at the comma and trimmed into two numbered entries.
			assertEquals("[0. Tung, 1. Minh]", names.getMethod("getNumberedEntries").invoke(null).toString());
			Object saver = reloaded("RecordSaver").getMethod("getInstance").invoke(null);
			String[] records = (String[]) saver.getClass().getMethod("readRecords").invoke(saver);
			String last = records[records.length - 1];
			assertTrue(last, last.matches("\\d\\d-\\d\\d-\\d{4}_Lôi win:Lv \\d+, map \\d+"));
			// With targetNames empty, the dialog fills its field from the saved names, which come
			// back joined without the space.
			Config.targetNames = "";
			AutoPlayTest.chooseMode("Lôi win");
			GameHost.waitForDialog("the names asked", DualLabelPanel.class);
			assertEquals("Tung,Minh", ((DualLabelPanel) Config2.overlay).firstField.getText());
			// Ending the dialog closes it without starting the mode again.
			Config2.endDialog();
		} finally {
			// Clearing in finally keeps these saved names out of the tests that follow, even when
			// an assertion fails.
			Config.targetNames = "";
			SavedStringList.clear();
		}
	}

	@Test
	public void theBagListsItsItemsAndAChosenOneShowsItsOptionLines() {
		WorldTest.enterGame("bea");
		GameHost.press(-7);
		waitForMenu(Strings.bagTitle);
		assertEquals("[Túi quà, Thư, Đá 1, Đá 2, Đá 3, Đá 4, Bao lì xì x5]", java.util.Arrays.asList(Config2.popupMenu.entries).toString());
		// The right soft key closes the bag here, because chooseItem opens it again with the same
		// key.
		GameHost.press(-7);
		chooseItem("Đá 2");
		String text = GameHost.dialogText();
		assertTrue(text, text.startsWith("Đá 2 Phòng thủ +10 (1-10) "));
		// After the option lines, the text ends with a date in d/d/dddd form and a time written as
		// hours, h, minutes and an apostrophe.
		assertTrue(text, text.matches(".* \\d+/\\d+/\\d{4} \\d+h\\d+'"));
		GameHost.press(-7);
	}

	/** The loop runs on map 72 only, goes to map 30 and makes as many passes as asked (not one more). */
	@Test
	public void theOkazaLoopMakesAsManyPassesAsAsked() {
		WorldTest.enterGame("oka");
		travel(72, 0);
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode(Strings.commandNames[2]);
		// The number of passes is asked with a menu of choices, and choose takes the entry "2".
		waitForMenu(Strings.countPrompt);
		AutoPlayTest.choose("2");
		AutoPlayTest.printed(from, "travel Oka to map 30 zone 0");
		AutoPlayTest.printed(from, "Okaza pass 2 by Oka on map 30");
		// The sleep gives a third pass time to be printed; the count of exactly 2 rules it out.
		GameHost.sleep(1500);
		assertEquals(2, AutoPlayTest.count(from, "Okaza pass"));
	}
}
