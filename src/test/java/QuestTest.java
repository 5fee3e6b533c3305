import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The quest modes, started from the mode menu with a character at the quest each is for. The
 * stand-in starts an account named q<N><flags>x... at quest N (see GameServer.questHero).
 */
public class QuestTest {
	@After
	public void stopTheMode() {
		// Every test starts a mode; stopping it here keeps it from running into the next test.
		Config.stopMode();
	}

	static void waitForQuest(final int quest, long ms) {
		GameHost.waitFor("quest " + quest, new GameHost.Condition() {
			public boolean holds() {
				// >= so a quest already passed counts too.
				return Char.getInstance().questIndex >= quest;
			}
		}, ms);
	}

	/** Waits for the client to hear of an item's upgrade, which the stand-in prints before the client has it. */
	static void waitForVersion(final int template, final int version) {
		GameHost.waitFor("item " + template + " at +" + version, new GameHost.Condition() {
			public boolean holds() {
				Item item = Char.findOwnItem(template);
				// Polls the client's own item, since the log line comes first.
				return item != null && item.upgradeLevel == version;
			}
		});
	}

	static void waitForEnd() {
		GameHost.waitFor("the mode to end by itself", new GameHost.Condition() {
			public boolean holds() {
				// A null task means the mode ended by itself, not by a stop.
				return Config.currentTask == null;
			}
		}, 30000);
	}

	/** Quest 0 (talk) and quest 1 (a dialog of five answers): taken, done and handed in. */
	@Test
	public void autoQuestTaskDoesTheFirstQuests() {
		// The character's name is the account with its first letter upper-cased, as in the log
		// lines below.
		WorldTest.enterGame("q0xama");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode("Auto Nhiệm Vụ 10");
		AutoPlayTest.printed(from, "travel Q0xama to map 2");
		AutoPlayTest.printed(from, "quest 0 taken by Q0xama");
		AutoPlayTest.printed(from, "menu of NPC 7 entry 1 sub 0 by Q0xama on map 2");
		AutoPlayTest.printed(from, "quest 0 handed in by Q0xama");
		AutoPlayTest.printed(from, "option 1 of NPC 7's menu by Q0xama");
		waitForQuest(2, 40000);
		AutoPlayTest.stop("Auto Nhiệm Vụ 10");
	}

	/** Quest 7 step 1 chooses the quest NPC's menu on the NPC's map, not before it has got there. */
	@Test
	public void autoQuestTaskChoosesTheMenuOnTheQuestMap() {
		WorldTest.enterGame("q7bxbo");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode("Auto Nhiệm Vụ 10");
		AutoPlayTest.printed(from, "quest 7 step 2 for Q7bxbo");
		// Nothing is chosen on map 1; the menu comes only once on map 2.
		assertEquals(0, AutoPlayTest.count(from, "by Q7bxbo on map 1"));
		assertTrue(AutoPlayTest.count(from, "entry 0 sub 0 by Q7bxbo on map 2") > 0);
	}

	/** Quest 9 with class 3 chosen: the school (map 72), the class master, its weapon and book, then the hunt. */
	@Test
	public void autoMissionJoinsTheChosenClass() {
		WorldTest.enterGame("q9xcle");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode("Auto Nhiệm Vụ 20");
		// The mode asks for a class; classNames[3] picks class 3, which is checked below.
		AutoPlayTest.choose(Strings.classNames[3]);
		AutoPlayTest.printed(from, "travel Q9xcle to map 72");
		AutoPlayTest.printed(from, "menu of NPC 5 entry 1 sub 0 by Q9xcle");
		AutoPlayTest.printed(from, "take off 1 by Q9xcle");
		AutoPlayTest.printed(from, "class 3 for Q9xcle");
		AutoPlayTest.printed(from, "(99) by Q9xcle");
		AutoPlayTest.printed(from, "menu of NPC 4 entry 0 sub 0 by Q9xcle");
		AutoPlayTest.printed(from, "travel Q9xcle to map 28");
		assertEquals(3, Char.getInstance().charClass.classId);
		// Item 99 must end up among the own items.
		assertTrue(Char.findOwnItem(99) != null);
		AutoPlayTest.stop("Auto Nhiệm Vụ 20");
	}

	/** Quest 11: after the hunt on map 28 it asks the zone list and changes to the zone there with players, 1. */
	@Test
	public void autoMissionChangesToAZoneWithPlayers() {
		WorldTest.enterGame("q11axzo");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode("Auto Nhiệm Vụ 20");
		AutoPlayTest.choose(Strings.classNames[1]);
		AutoPlayTest.printed(from, "quest 11 step 1 for Q11axzo");
		AutoPlayTest.printed(from, "zone list for Q11axzo");
		AutoPlayTest.printed(from, "travel Q11axzo to map 28 zone 1");
		AutoPlayTest.printed(from, "quest 11 step 2 for Q11axzo");
	}

	/**
	 * Quest 12 step 1 upgrades the class weapon at the smith (map 22) with crystals; step 2 the
	 * armour, which it hunts for on map 4 and picks up there.
	 */
	@Test
	public void autoMissionUpgradesTheClassWeaponAndTheArmour() {
		WorldTest.enterGame("q12bxup");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode("Auto Nhiệm Vụ 20");
		AutoPlayTest.choose(Strings.classNames[1]);
		AutoPlayTest.printed(from, "travel Q12bxup to map 22");
		AutoPlayTest.printed(from, "menu of NPC 6 entry 0 sub 0 by Q12bxup");
		String upgrade = AutoPlayTest.printed(from, "upgrade of item 94 with crystals");
		// The crystals must be listed; an empty list "[]" fails.
		assertTrue(upgrade, upgrade.indexOf("[]") < 0);
		AutoPlayTest.printed(from, "quest 12 step 2 for Q12bxup");
		waitForVersion(94, 1);
		AutoPlayTest.printed(from, "travel Q12bxup to map 4");
		AutoPlayTest.printed(from, "(174) drops on map 4");
		AutoPlayTest.printed(from, "pick up");
		AutoPlayTest.printed(from, "upgrade of item 174");
		AutoPlayTest.printed(from, "quest 12 step 3 for Q12bxup");
		waitForVersion(174, 1);
	}

	/**
	 * Quest 13 steps 1 and 2: through the quest NPC to map 56, then to map 0, where it hits the
	 * character there as a character (kind 2).
	 */
	@Test
	public void autoMissionFightsTheCharactersOfQuest13() {
		WorldTest.enterGame("q13bvxpk");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode("Auto Nhiệm Vụ 20");
		AutoPlayTest.choose(Strings.classNames[1]);
		AutoPlayTest.printed(from, "menu of NPC 7 entry 0 sub 0 by Q13bvxpk on map 2");
		// Kind 2 hits them as characters, not monsters.
		String attack = AutoPlayTest.printed(from, "characters [" + AutoPlayTest.hero("Cướp").id + "] by Q13bvxpk");
		assertTrue(attack, attack.startsWith("attack kind 2"));
		AutoPlayTest.printed(from, "quest 13 step 2 for Q13bvxpk");
		AutoPlayTest.printed(from, "characters [" + AutoPlayTest.hero("Cướp núi").id + "] by Q13bvxpk");
		AutoPlayTest.printed(from, "quest 13 step 3 for Q13bvxpk");
	}

	/** A quest at its last step is handed in; the mode ends once the quest index has risen. */
	@Test
	public void returnQuestActionHandsInTheQuest() {
		WorldTest.enterGame("q5dxret");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode("Trả NV");
		AutoPlayTest.printed(from, "quest 5 handed in by Q5dxret");
		waitForEnd();
		// Handing in quest 5 raises the index to 6 and clears the current quest.
		assertEquals(6, Char.getInstance().questIndex);
		assertNull(Char.getInstance().currentQuest);
	}

	/** Quest 17: the child from its mother (NPC 17 on map 33) is led home; then the mode ends. */
	@Test
	public void leadChildBotLeadsTheChildHome() {
		WorldTest.enterGame("q17axled");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode("Dẫn trẻ");
		AutoPlayTest.printed(from, "travel Q17axled to map 33");
		AutoPlayTest.printed(from, "menu of NPC 17 entry 0 sub 0 by Q17axled");
		AutoPlayTest.printed(from, "escort");
		GameHost.waitFor("the child", new GameHost.Condition() {
			public boolean holds() {
				return Char.getInstance().escorted != null;
			}
		});
		AutoPlayTest.printed(from, "quest 17 step 1 for Q17axled");
		waitForEnd();
		assertTrue(Char.getInstance().posX > 500);
	}

	/** Quest 20: pigs on map 74 are hunted and their meat picked up twice; then the mode ends. */
	@Test
	public void pigHuntBotHuntsPigsForMeat() {
		WorldTest.enterGame("q20axpig");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode("Đánh Heo");
		AutoPlayTest.printed(from, "travel Q20axpig to map 74");
		AutoPlayTest.printed(from, "(221) drops on map 74");
		AutoPlayTest.printed(from, "pick up");
		AutoPlayTest.printed(from, "quest 20 step 2 for Q20axpig");
		waitForEnd();
		assertTrue(Char.bagHasItem(221));
	}

	/**
	 * The cave's three maps in turn (157, 158, 159) at level 0; the next round goes on at level 4
	 * and hits the level 4 monster of map 157.
	 */
	@Test
	public void hangTaskClearsTheCaveRoundAfterRound() {
		WorldTest.enterGame("hang");
		int from = AutoPlayTest.mark();
		AutoPlayTest.chooseMode("Hang 9x Lvl");
		AutoPlayTest.choose("0");
		AutoPlayTest.printed(from, "travel Hang to map 157");
		AutoPlayTest.printed(from, "travel Hang to map 158");
		String to159 = AutoPlayTest.printed(from, "travel Hang to map 159");
		// Each search starts at the index of the line before, so these lines must come in this
		// order.
		String cleared = AutoPlayTest.printed(GameServer.printed.indexOf(to159), "HP 0");
		// 8000 ms for the second round to start.
		String round2 = AutoPlayTest.printed(GameServer.printed.indexOf(cleared), "travel Hang to map 157", 8000);
		// The task's name shows the level the next round goes on at.
		assertEquals("Hang 9x Lvl 4", Config.currentTask.toString());
		int level4 = 0;
		// The id of the level 4 monster on map 157; with several, the last one wins.
		for (GameServer.Mob m : GameHost.server.mobs) {
			level4 = m.map == 157 && m.level == 4 ? m.id : level4;
		}
		AutoPlayTest.printed(GameServer.printed.indexOf(round2), "monster " + level4 + " takes");
		AutoPlayTest.stop("Hang 9x Lvl");
	}

	/** The options entry of the mode menu: with buffs turned on, Hang 9x casts the buff skill (Shield). */
	@Test
	public void hangTaskCastsTheBuffOnceTheOptionIsOn() {
		WorldTest.enterGame("hbuf");
		int from = AutoPlayTest.mark();
		// commandNames[5] opens the options; settingNames[0] toggles the buffs.
		AutoPlayTest.chooseMode(Strings.commandNames[5]);
		AutoPlayTest.choose(Strings.settingNames[0]);
		// The entry reads back as on once chosen.
		assertEquals(Strings.settingNames[0] + ": " + Strings.onLabel, Config2.popupMenu.entries[0]);
		GameHost.press(-7);
		AutoPlayTest.chooseMode("Hang 9x Lvl");
		AutoPlayTest.choose("0");
		AutoPlayTest.printed(from, "buff Shield on Hbuf");
		// Chosen again to turn it off, so later tests start with buffs off.
		AutoPlayTest.chooseMode(Strings.commandNames[5]);
		AutoPlayTest.choose(Strings.settingNames[0]);
		GameHost.press(-7);
		AutoPlayTest.stop("Hang 9x Lvl");
	}
}
