import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Skills and effects: the skill bar, a skill used on a monster, timed buffs, missiles. */
public class SkillTest {
	/** The own character's skill of this name. */
	private static AnimatedUnit skill(String name) {
		SyncVector skills = Char.getInstance().skillList;
		for (int i = 0; i < skills.size(); i++) {
			AnimatedUnit skill = (AnimatedUnit) skills.elementAt(i);
			if (skill.definition.names[0].equals(name)) {
				return skill;
			}
		}
		throw new AssertionError("no skill " + name);
	}

	/** Chooses the skill with a tap on its slot on the bar, and waits for the stand-in to hear of it. */
	private static void choose(final String account, final AnimatedUnit skill) {
		// Slot 0 is at the right edge. Each further slot lies World.SLOT further left, 2 px in
		// from the edge and above the soft keys.
		int slot = Char.getInstance().skillList.indexOf(skill);
		GameHost.tap(Config2.screenWidth - World.SLOT / 2 - 2 - slot * World.SLOT, Config2.screenHeight - MenuScreen.softKeyHeight - World.SLOT / 2 - 2);
		// The attack must not start before the server has recorded the chosen skill.
		GameHost.waitFor("the server told", new GameHost.Condition() {
			public boolean holds() {
				return session(account).skill == skill.definition.skillTemplateId;
			}
		});
	}

	/** Puts the own character dx left of the slime, and waits for the slime in focus. */
	private static SkillEffect slimeInFocus(int dx) {
		final Char own = Char.getInstance();
		final SkillEffect slime = MonsterTest.monster("Slime");
		// It is placed dx px left of the slime, which must then become the focused monster.
		own.posX = slime.posX - dx;
		GameHost.waitFor("the slime in focus", new GameHost.Condition() {
			public boolean holds() {
				return own.focusedMonster == slime;
			}
		});
		return slime;
	}

	static GameServer.Session session(String account) {
		// The accept thread adds sessions concurrently, so the list is read under its lock.
		synchronized (GameHost.server.sessions) {
			for (GameServer.Session s : GameHost.server.sessions) {
				if (account.equals(s.account)) {
					return s;
				}
			}
		}
		throw new AssertionError("no session " + account);
	}

	@Test
	public void aSkillChosenOnTheBarHitsTheMonsterWithItsEffectAndArrowThenCoolsDown() {
		WorldTest.enterGame("rae");
		final Char own = Char.getInstance();
		// The slots used by choose depend on this count of 6.
		assertEquals(6, own.skillList.size());
		final AnimatedUnit arrow = skill("Arrow");
		choose("rae", arrow);
		assertTrue(own.currentSkill == arrow);

		final SkillEffect slime = slimeInFocus(40);
		final int hp = slime.currentHp;
		GameHost.press(-5);
		GameHost.waitFor("the arrow flying, the effect on the slime, the damage", new GameHost.Condition() {
			public boolean holds() {
				// HP floors at 0, so a slime with 25 HP or less reads 0 after the arrow's 25.
				return own.flyingArrow != null && slime.attachedEffects.size() > 0 && slime.currentHp == Math.max(0, hp - 25);
			}
		});
		assertTrue("cooling down", arrow.isCoolingDown());
		GameHost.waitFor("the arrow landed", new GameHost.Condition() {
			public boolean holds() {
				return own.flyingArrow == null;
			}
		});
		// A second press while the skill cools down. After 5 frames the HP must still be the first
		// hit's.
		GameHost.press(-5);
		GameHost.frames(5);
		assertEquals("no second hit while it cools down", Math.max(0, hp - 25), slime.currentHp);
		GameHost.waitFor("ready again", new GameHost.Condition() {
			public boolean holds() {
				return !arrow.isCoolingDown();
			}
		}, 3000);
	}

	@Test
	public void aTimedBuffShowsItsIconAndCountdownAndEnds() {
		WorldTest.enterGame("sal");
		final Char own = Char.getInstance();
		GameHost.waitFor("the blessing", new GameHost.Condition() {
			public boolean holds() {
				return World.buffs.size() == 1 && own.timedBuffs.size() == 1;
			}
		});
		TimedBuff buff = (TimedBuff) World.buffs.elementAt(0);
		// 2030 is the buff's icon. The image must be loaded, or at least in the image cache.
		assertEquals(2030, buff.imageId);
		assertTrue(Draw.isImageLoaded(2030) || Draw.images.get("2030") != null);
		GameHost.waitFor("the blessing ended", new GameHost.Condition() {
			public boolean holds() {
				return World.buffs.size() == 0 && own.timedBuffs.size() == 0;
			}
		}, 9000);
	}

	/** The countdown read "1:5" for 65 s: the seconds were not padded. */
	@Test
	public void theCountdownPadsItsSeconds() throws Exception {
		java.lang.reflect.Method format = TimedBuff.class.getDeclaredMethod("formatTime", int.class);
		format.setAccessible(true);
		// 65 s reads "1:05" and 3600 s reads "1:00".
		assertEquals("1:05", format.invoke(null, 65));
		assertEquals("1:00", format.invoke(null, 3600));
	}

	/** A lightning on a monster more than 100 px away drew nothing and stayed on the effect list for good. */
	@Test
	public void aLightningOnAFarMonsterLeavesTheEffectList() {
		WorldTest.enterGame("vic");
		choose("vic", skill("Thunder"));
		// 130 px, beyond the 100 px distance at which the lightning used to stay on the list.
		final SkillEffect slime = slimeInFocus(130);
		final int hp = slime.currentHp;
		GameHost.press(-5);
		GameHost.waitFor("the damage", new GameHost.Condition() {
			public boolean holds() {
				return slime.currentHp < hp;
			}
		});
		// A few frames after the damage, so the effect has had time to finish and leave the list.
		GameHost.frames(3);
		for (int i = 0; i < EffectBase.runningEffects.size(); i++) {
			assertTrue("no lightning left", !(EffectBase.runningEffects.elementAt(i) instanceof Stroke));
		}
	}

	/** A missile flying to a character moved and aged twice per update. */
	@Test
	public void aMissileToACharacterMovesAndAgesOncePerUpdate() {
		WorldTest.enterGame("tam");
		Char own = Char.getInstance();
		Char target = new Char();
		target.posX = own.posX + 300;
		target.posY = own.posY;
		HomingMissile.spawn(own.posX, own.posY - 20, true, (short) 0, 114, 25, 0, target);
		HomingMissile m = (HomingMissile) EffectBase.runningEffects.lastElement();
		// Taken off the running list so that only the loop below updates it. The game loop would
		// otherwise add its own updates and the count would be off.
		EffectBase.runningEffects.removeElement(m);
		for (int i = 0; i < 20; i++) {
			m.update();
		}
		assertEquals(20, GameHost.intField(m, "age"));
		// 20 updates at 8 px allow 160 px; the bound of 20 * 9 = 180 leaves a little slack.
		assertTrue("8 px a step at full speed", GameHost.intField(m, "posX") - own.posX <= 20 * 9);
	}

	/** SpriteAnimation's byte cursor turned negative past entry 127: a longer script froze. */
	@Test
	public void aLayeredEffectOfMoreThan127StepsPlaysToItsEnd() {
		WorldTest.enterGame("uma");
		final SpriteAnimation effect = new SpriteAnimation((short) 7, 0L, 0, false);
		GameHost.waitFor("the effect's data", new GameHost.Condition() {
			public boolean holds() {
				// Painting is what asks for the effect's data, so it is done each time the
				// condition is polled.
				effect.paintFront(new ScaledGraphics(javax.microedition.lcdui.Image.createImage(1, 1).getGraphics()), 0, 0);
				return effect.loaded;
			}
		});
		assertEquals(160, effect.script.length);
		// 160 updates are enough for a 160-step script to reach its end once.
		for (int i = 0; i < 160 && !effect.looped; i++) {
			effect.update();
		}
		assertTrue(effect.looped);
	}
}
