import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;

/** The auto-play modes of the fighting and the arena, started from the mode menu (left soft key). */
public class AutoPlayTest {
	/** Opens the mode menu with the left soft key and takes the entry that starts with label. */
	static void chooseMode(final String label) {
		// The left soft key opens the mode menu; the wait stops choose() from reading the entries
		// of a menu that is not open yet.
		GameHost.press(-6);
		GameHost.waitFor("the mode menu", new GameHost.Condition() {
			public boolean holds() {
				return Menu.isOpen();
			}
		});
		choose(label);
	}

	/** Takes the entry of the open menu that starts with label (or its running mark), with the keys. */
	static void choose(String label) {
		String[] entries = Config2.popupMenu.entries;
		int i = 0;
		// The first entry that matches wins, so a label that is a prefix of an earlier entry picks
		// that one. The "* " form matches the mode that is running. A label that matches nothing
		// runs past the end and throws ArrayIndexOutOfBoundsException.
		while (!entries[i].startsWith(label) && !entries[i].startsWith("* " + label)) {
			i++;
		}
		// One key -2 press per entry above the target. This relies on the focus starting on entry
		// 0 when the menu opens.
		for (int k = 0; k < i; k++) {
			GameHost.press(-2);
		}
		GameHost.press(10);
	}

	/** The number of lines the stand-in has printed: what a test waits for comes after it. */
	static int mark() {
		// Taken before the action, so lines from earlier tests or earlier steps are never matched.
		return GameServer.printed.size();
	}

	/** Waits until the stand-in prints a line (after from) that contains text; returns the line. */
	static String printed(int from, String text) {
		return printed(from, text, 20000);
	}

	static String printed(final int from, final String text, long ms) {
		// A one-element array, because the anonymous Condition can only capture final locals; it
		// carries the matching line out.
		final String[] line = new String[1];
		GameHost.waitFor("the stand-in to print " + text, new GameHost.Condition() {
			public boolean holds() {
				synchronized (GameServer.printed) {
					for (int i = from; i < GameServer.printed.size(); i++) {
						// Returns the first matching line after from, not the latest one.
						if (GameServer.printed.get(i).indexOf(text) >= 0) {
							line[0] = GameServer.printed.get(i);
							return true;
						}
					}
				}
				return false;
			}
		}, ms);
		return line[0];
	}

	/** The lines printed after from that contain text. */
	static int count(int from, String text) {
		int n = 0;
		synchronized (GameServer.printed) {
			for (int i = from; i < GameServer.printed.size(); i++) {
				n += GameServer.printed.get(i).indexOf(text) >= 0 ? 1 : 0;
			}
		}
		return n;
	}

	static GameServer.Hero hero(String name) {
		// Accounts are looked up by lowercase name ("foea") but heroes by their displayed name
		// ("Foea"). Heroes in accounts are searched before placed ones.
		for (java.util.List<GameServer.Hero> heroes : GameHost.server.accounts.values()) {
			for (GameServer.Hero h : heroes) {
				if (h.name.equals(name)) {
					return h;
				}
			}
		}
		for (GameServer.Hero h : GameHost.server.placed) {
			if (h.name.equals(name)) {
				return h;
			}
		}
		// An AssertionError fails the test by name instead of handing a null to the caller.
		throw new AssertionError("no hero " + name);
	}

	/** A second player that goes to map and zone, fights everyone (PK type 3) and stands at x, y. */
	static RawClient fighter(String account, final int map, final int zone, final int x, final int y) throws IOException {
		RawClient client = ChatTest.enter(account);
		client.send(51, new RawClient.Writer() {
			public void write(DataOutputStream out) throws IOException {
				out.writeShort(map);
				out.writeByte(zone);
			}
		});
		// The PK type and the position are sent only after a message 4 has arrived after the
		// travel request.
		client.await(4);
		client.send(54, new RawClient.Writer() {
			public void write(DataOutputStream out) throws IOException {
				out.writeByte(3);
			}
		});
		client.send(4, new RawClient.Writer() {
			public void write(DataOutputStream out) throws IOException {
				out.writeShort(x);
				out.writeShort(y);
			}
		});
		return client;
	}

	/** Chooses the running mode's entry again: the mode stops. */
	static void stop(String label) {
		chooseMode(label);
		// Choosing a running mode's entry again toggles it off. currentTask becomes null once it
		// has stopped.
		GameHost.waitFor("the mode to stop", new GameHost.Condition() {
			public boolean holds() {
				return Config.currentTask == null;
			}
		});
	}

	/** The PK settings: the map, its PK zone and rest zone, and the spot. */
	static void pkSettings(int pkZone, int restZone) {
		// Every PK test arrives at x 160; the fighters stand 20 and 40 to the right of it, on the
		// same row (528).
		Config.pkMap = 70;
		Config.pkZone = pkZone;
		Config.restZone = restZone;
		Config.anchorX = 160;
		Config.anchorY = 528;
	}

	/** A mode a failed test left running does not run into the next. */
	@After
	public void stopTheMode() {
		// Runs after passing tests too, so every test starts with no mode running.
		Config.stopMode();
	}

	@Test
	public void theMenuListsTheFourteenModes() {
		WorldTest.enterGame("ulla");
		chooseMode("Auto đánh pk");
		// The mode just started is marked, and the quest modes are listed too.
		GameHost.press(-6);
		String[] entries = Config2.popupMenu.entries;
		// The background commands follow the modes.
		assertEquals(14 + Strings.commandNames.length, entries.length);
		assertEquals(Strings.commandNames[0], entries[14]);
		assertEquals("* Auto đánh pk", entries[0]);
		assertEquals("Auto Nhiệm Vụ 20", entries[4]);
		assertEquals("Tàn sát", entries[13]);
		// The right soft key closes the menu without choosing anything.
		GameHost.press(-7);
		assertTrue(!Menu.isOpen());
		stop("Auto đánh pk");
	}

	/**
	 * Two fighters stand at the spot: each scan sends one attack, with as many of them as the skill
	 * hits (one), not an attack after each one found with the list so far.
	 */
	@Test
	public void autoAttackBotGoesToItsSpotHitsOneFighterAnAttackAndChats() throws IOException {
		WorldTest.enterGame("abe");
		pkSettings(1, 2);
		RawClient a = fighter("foea", 70, 1, 180, 528);
		RawClient b = fighter("foeb", 70, 1, 200, 528);
		int from = mark();
		chooseMode("Auto đánh pk");
		printed(from, "travel Abe to map 70 zone 1");
		printed(from, "chat Abe to the zone: chao e. a dung day tu chieu");
		// The target list holds Foea's id alone. Foea stands 20 from the spot, Foeb 40.
		printed(from, "attack kind 2 monsters [] characters [" + hero("Foea").id + "] by Abe");
		// Gives time for several scans. No target list may then start with Foea's id followed by a
		// second id.
		GameHost.sleep(1500);
		assertEquals(160, Char.getInstance().posX);
		assertEquals(0, count(from, "characters [" + hero("Foea").id + ", "));
		stop("Auto đánh pk");
		a.close();
		b.close();
	}

	@Test
	public void autoWaitBotGoesToItsSpotAndChats() {
		WorldTest.enterGame("wes");
		pkSettings(1, 3);
		int from = mark();
		chooseMode("Auto đứng chờ pk");
		printed(from, "travel Wes to map 70 zone 3");
		printed(from, "chat Wes to the zone: chao a. e dung day tu chieu");
		assertEquals(160, Char.getInstance().posX);
		// The wait mode never attacks, even without fighters in its zone.
		assertEquals(0, count(from, "attack kind"));
		stop("Auto đứng chờ pk");
	}

	/**
	 * PK until the negative experience is past 15 % of the level's (10 an attack, 400 for level 1),
	 * started over Auto đứng chờ pk on its spot: the PK flag goes on, the fighters are hit one an
	 * attack, and then the flag goes off and the mode hands back to Auto đứng chờ pk.
	 */
	@Test
	public void autoPkTaskFightsAtItsSpotUntilItsNegativeExperienceIsEnough() throws IOException {
		WorldTest.enterGame("pia");
		pkSettings(4, 4);
		RawClient a = fighter("foec", 70, 4, 180, 528);
		RawClient b = fighter("foed", 70, 4, 200, 528);
		int from = mark();
		chooseMode("Auto đứng chờ pk");
		printed(from, "chat Pia to the zone");
		// A new mark, so the PK flag lines are looked for only after the switch from the wait
		// mode.
		from = mark();
		chooseMode("Auto pk âm");
		printed(from, "PK type 3 for Pia");
		printed(from, "attack kind 2 monsters [] characters [" + hero("Foec").id + "] by Pia");
		printed(from, "PK type 0 for Pia");
		GameHost.waitFor("the hand-back", new GameHost.Condition() {
			public boolean holds() {
				return Config.currentTask instanceof AutoWaitBot;
			}
		});
		assertEquals(0, count(from, "characters [" + hero("Foec").id + ", "));
		// Integer percent of level 1's 400. With 10 per attack, 60 gives exactly 15 and fails; 70
		// gives 17 and passes.
		assertTrue(Char.getInstance().negativeExperience * 100 / World.levelExperience[1] > 15);
		a.close();
		b.close();
	}

	/** Started on map 5 zone 2, killed there and revived at home, it goes back there. */
	@Test
	public void idleModeRunsToItsMap() throws IOException {
		WorldTest.enterGame("ida");
		Controller2.getInstance().travel(5, 2);
		BackgroundTest.waitForMap(5, 2);
		chooseMode("Bị Cừu Sát !");
		RawClient killer = fighter("idk", 5, 2, 100, 100);
		// Final, so the writer below can capture it.
		final int id = hero("Ida").id;
		int from = mark();
		// Ten sends of message 21 at Ida; the test expects them to end with Ida revived at home.
		for (int i = 0; i < 10; i++) {
			killer.send(21, new RawClient.Writer() {
				public void write(DataOutputStream out) throws IOException {
					out.write(new byte[] { 1, 0, 1 });
					out.writeInt(id);
				}
			});
		}
		printed(from, "home Ida, revived");
		printed(from, "travel Ida to map 5 zone 2");
		BackgroundTest.waitForMap(5, 2);
		GameHost.sleep(1000);
		// The travel before the mark is not counted, so exactly one means the mode went back once
		// and did not repeat it.
		assertEquals(1, count(from, "travel Ida"));
		stop("Bị Cừu Sát !");
		killer.close();
	}

	@Test
	public void selfAttackActionHuntsWhereItWasStarted() {
		WorldTest.enterGame("sef");
		int from = mark();
		chooseMode("Tự đánh");
		String attack = printed(from, "] characters [] by Sef");
		// The attack line is passed as the assertion message so that a failure shows it.
		assertTrue(attack, attack.startsWith("attack kind 2 monsters [1"));
		stop("Tự đánh");
	}

	/** The label is the monster's name (the template's label, not a flag of it). */
	@Test
	public void slaughterActionHuntsTheChosenMonsterOnTheChosenMap() {
		WorldTest.enterGame("sla");
		int from = mark();
		chooseMode("Tàn sát");
		choose("Wolf");
		GameHost.waitForDialog("the map and zone asked", DualLabelPanel.class);
		// The first field is filled in with "1" before anything is typed.
		assertEquals("1", ((DualLabelPanel) Config2.overlay).firstField.getText());
		GameHost.press(10);
		assertEquals("Tàn sát Wolf", Config.currentTask.toString());
		printed(from, "attack kind 2 monsters [101] characters [] by Sla");
		// Only monster 101 is attacked; the other ids never appear in any attack line.
		assertEquals(0, count(from, "monsters [100]") + count(from, "monsters [102]") + count(from, "monsters [103]"));
		stop("Tàn sát Wolf");
	}

	/** Challenges a listed name at the arena keeper (menu and input dialog), then bets 1000 in the betting room. */
	@Test
	public void winModeChallengesTheListedNameAndBets() {
		WorldTest.enterGame("wyn");
		int from = mark();
		chooseMode("Lôi win");
		GameHost.waitForDialog("the names asked", DualLabelPanel.class);
		GameHost.type("Lan");
		GameHost.press(10);
		printed(from, "menu of NPC 0 entry 3 sub 0 by Wyn");
		printed(from, "answer to dialog 11211 from wyn: Lan");
		printed(from, "challenge of Lan by Wyn");
		printed(from, "menu of NPC 0 entry 1 sub 0 by Wyn");
		printed(from, "bet 1000 by Wyn");
		GameHost.waitFor("the arena", new GameHost.Condition() {
			public boolean holds() {
				return TileMap.mapId == 160;
			}
		});
		stop("Lôi win");
	}

	/** Waits at Old Tao's arena menu to be challenged, then bets 1000 in the betting room. */
	@Test
	public void loseModeWaitsToBeChallengedAndBets() throws IOException {
		WorldTest.enterGame("los");
		int from = mark();
		chooseMode("Lôi lose");
		printed(from, "menu of NPC 5 entry 1 sub 0 by Los");
		GameHost.waitFor("the arena menu", new GameHost.Condition() {
			public boolean holds() {
				return Menu.isOpen() && Config2.popupMenu.npc == 5;
			}
		});
		GameHost.sleep(1000);
		// While waiting at the menu, the request is sent at most three times in that second, not
		// on every tick.
		assertTrue(count(from, "menu of NPC 5 entry 1 sub 0 by Los") <= 3);
		RawClient rival = ChatTest.enter("riv");
		rival.send(56, new RawClient.Writer() {
			public void write(DataOutputStream out) throws IOException {
				out.write(new byte[] { 0, 3, 0 });
			}
		});
		// The same dialog 11211 answer that Lôi win sends, here naming Los.
		rival.send(41, new RawClient.Writer() {
			public void write(DataOutputStream out) throws IOException {
				out.writeShort(11211);
				out.writeUTF("Los");
			}
		});
		printed(from, "challenge of Los by Riv");
		printed(from, "menu of NPC 0 entry 1 sub 0 by Los");
		printed(from, "bet 1000 by Los");
		// Unlike the winning side, Los is still on map 110 after the bet.
		assertEquals(110, TileMap.mapId);
		stop("Lôi lose");
		rival.close();
	}
}
