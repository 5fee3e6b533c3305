import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Monsters (SkillEffect): on the map, walking, focused, attacked, dying and coming back. */
public class MonsterTest {
	/** The monster of the template with this name, once it is on the map with its images. */
	static SkillEffect monster(final String name) {
		final SkillEffect[] found = new SkillEffect[1];
		GameHost.waitFor(name + " on the map", new GameHost.Condition() {
			public boolean holds() {
				for (int i = 0; i < World.monsters.size(); i++) {
					SkillEffect m = (SkillEffect) World.monsters.elementAt(i);
					// Skips monsters whose images have not loaded, dead ones and dying ones
					// (mobState 1).
					if (name.equals(m.getDefinition().label) && m.getDefinition().images != null
							&& m.getDefinition().images.length > 0 && m.currentHp > 0 && m.mobState != 1) {
						found[0] = m;
						return true;
					}
				}
				return false;
			}
		}, 15000);
		return found[0];
	}

	/** A monster of template 1 made here, not on the world's list. */
	private static SkillEffect made(int template, int hp, int maxHp) {
		Char own = Char.getInstance();
		// Placed 60 pixels right of the own character, at its height, with id 999. It is never
		// added to World.monsters.
		return new SkillEffect((short) 999, false, false, false, false, false, template, 0, hp, 999, maxHp, (short) (own.posX + 60),
				(short) own.posY, (byte) 5, (byte) 0, false, false);
	}

	/** An Animation of n frames, for the effects a test spawns. */
	private static Animation animation(int id, int n) {
		Animation a = new Animation();
		a.id = id;
		a.frames = new FrameData[n];
		for (int i = 0; i < n; i++) {
			a.frames[i] = new FrameData();
		}
		return a;
	}

	private static EffectManager spawnedEffect(final int animation) {
		final EffectManager[] found = new EffectManager[1];
		// If several match, the last one on the list is found.
		for (int i = 0; i < EffectBase.runningEffects.size(); i++) {
			Object e = EffectBase.runningEffects.elementAt(i);
			// Matched by identity with the Animation in World.animations.
			if (e instanceof EffectManager && GameHost.field(e, "type") == World.animations[animation]) {
				found[0] = (EffectManager) e;
			}
		}
		return found[0];
	}

	@Test
	public void monstersShowWithTheirNamesWalkAndTurn() {
		WorldTest.enterGame("kim");
		// The start map holds four monsters.
		assertEquals(4, World.monsters.size());
		SkillEffect wolf = monster("Wolf");
		Char own = Char.getInstance();
		// Moved to the wolf's x so the wolf is in view.
		own.posX = wolf.posX;
		GameHost.frames(2);
		assertTrue("in view, so painted", wolf.isVisible());
		final int x = wolf.posX;
		final int facing = wolf.facingDir;
		final SkillEffect w = wolf;
		GameHost.waitFor("the wolf walking and turning", new GameHost.Condition() {
			public boolean holds() {
				// It must both move and turn.
				return w.posX != x && w.facingDir != facing;
			}
		}, 15000);
	}

	/** Attacks the monster in focus and waits until it has lost HP. */
	private static void hit(final SkillEffect m) {
		final int hp = m.currentHp;
		GameHost.press(-5);
		GameHost.waitFor("a hit", new GameHost.Condition() {
			public boolean holds() {
				return m.currentHp < hp;
			}
		});
	}

	@Test
	public void theFocusedMonsterLosesHpToAttacksDiesAndComesBack() {
		WorldTest.enterGame("lou");
		final SkillEffect slime = monster("Slime");
		final Char own = Char.getInstance();
		// 30 pixels left of the slime.
		own.posX = slime.posX - 30;
		GameHost.waitFor("the slime in focus", new GameHost.Condition() {
			public boolean holds() {
				return own.focusedMonster == slime;
			}
		});
		hit(slime);
		assertEquals("hurt", 7, slime.mobState);
		while (slime.currentHp > 0) {
			hit(slime);
		}
		assertEquals("dying", 1, slime.mobState);
		GameHost.waitFor("the dead slime gone", new GameHost.Condition() {
			public boolean holds() {
				return !World.monsters.contains(slime);
			}
		});
		assertTrue(own.focusedMonster != slime);
		SkillEffect back = monster("Slime");
		assertEquals(slime.id, back.id);
		assertEquals(back.maxHp, back.currentHp);
	}

	/**
	 * The monster that fights on the client, where the stand-in places it (the start map's zone 3,
	 * with the hunter who fights it): drawn by the world, it walks, attacks the hunter and falls.
	 */
	@Test
	public void theMonsterThatFightsOnTheClientWalksAttacksAndFalls() {
		WorldTest.enterGame("pia");
		int from = AutoPlayTest.mark();
		Controller2.getInstance().travel(1, GameServer.FIGHTER_ZONE);
		GameHost.waitFor("the monster that fights", new GameHost.Condition() {
			public boolean holds() {
				return World.fightingMonsters.size() > 0 && ((FightingMonster) World.fightingMonsters.firstElement()).state == 5;
			}
		});
		final FightingMonster m = (FightingMonster) World.fightingMonsters.firstElement();
		int[] pixel = new int[1];
		// Painted under the frame loop's lock so no frame moves the world mid-draw.
		synchronized (Config2.instance) {
			// The origin puts the monster at the middle of the 240 by 320 image; pixel (114, 155)
			// lies 6 left and 5 above it.
			World.originX = m.posX - 120;
			World.originY = m.posY - 160;
			Image screen = Image.createImage(240, 320);
			World.getInstance().draw(new ScaledGraphics(screen.getGraphics()));
			screen.getRGB(pixel, 0, 1, 114, 155, 1, 1);
		}
		// Only RGB is compared; alpha is masked off.
		assertEquals("drawn", 0xB03030, pixel[0] & 0xFFFFFF);
		final int x = m.posX;
		GameHost.waitFor("it walks", new GameHost.Condition() {
			public boolean holds() {
				return m.posX != x;
			}
		});
		final Char hunter = World.findCharById(AutoPlayTest.hero("Thợ săn").id);
		GameHost.waitFor("it attacks the hunter", new GameHost.Condition() {
			public boolean holds() {
				return hunter.damageTimer > 0;
			}
		});
		assertEquals(GameServer.FIGHTER_DAMAGE, hunter.damageShown);
		GameHost.waitFor("it falls", new GameHost.Condition() {
			public boolean holds() {
				return m.state == 1;
			}
		}, 20000);
		GameHost.waitFor("it is gone", new GameHost.Condition() {
			public boolean holds() {
				return !World.fightingMonsters.contains(m);
			}
		});
		AutoPlayTest.printed(from, "monster " + GameServer.FIGHTER + " reports 1: 1");
	}

	/** triggerEffect tested template [55] twice: the effect of template 167 ([56]) never came. */
	@Test
	public void triggerEffectSpawnsTheEffectOfTemplate167() {
		WorldTest.enterGame("mia");
		// An empty image array is enough for the template. The finally clears it so later tests
		// see no template 167.
		SpriteData2 template = new SpriteData2();
		template.images = new Image[0];
		SkillEffect.definitions[167] = template;
		// 40 frames keep the effect running until it is looked for.
		World.animations[105] = animation(105, 40);
		try {
			SkillEffect m = made(167, 10, 10);
			m.setChasedChar(Char.getInstance());
			m.triggerEffect();
			EffectManager effect = spawnedEffect(105);
			assertNotNull(effect);
			assertTrue(GameHost.field(effect, "target") == Char.getInstance());
		} finally {
			SkillEffect.definitions[167] = null;
		}
	}

	/** The hit of a monster's approach passed its facing as the effect's life: never mirrored. */
	@Test
	public void theHitOfAnApproachFromTheRightIsMirrored() {
		WorldTest.enterGame("ned");
		monster("Slime");
		World.animations[55] = animation(55, 40);
		SkillEffect m = made(1, 10, 10);
		m.setChasedChar(Char.getInstance());
		m.configure((short) 55, (byte) 0, (byte) 0);
		m.mobState = 3;
		// At most 20 updates; the hit may spawn on any of them.
		for (int i = 0; i < 20 && spawnedEffect(55) == null; i++) {
			m.update();
		}
		EffectManager hit = spawnedEffect(55);
		assertNotNull(hit);
		// stride -1 is the mirrored pass; life 1 is a single pass, not the facing.
		assertEquals("mirrored", -1, GameHost.intField(hit, "stride"));
		assertEquals("one pass", 1, ((Short) GameHost.field(hit, "life")).intValue());
	}

	/** The HP bar divided by zero for a focused monster with no HP and no max HP. */
	@Test
	public void aFocusedMonsterWithoutHpShowsAnEmptyBar() {
		WorldTest.enterGame("oda");
		monster("Slime");
		SkillEffect m = made(1, 0, 0);
		// After the translate, the monster paints at (100, 100) of the image.
		m.posX = World.originX + 100;
		m.posY = World.originY + 100;
		Image screen = Image.createImage(240, 320);
		int[] pixel = new int[1];
		// The world moves its focus each frame; the bar shows once the paint falls between.
		for (int i = 0; i < 20 && (pixel[0] & 0xFFFFFF) != 0xFFFFFF; i++) {
			ScaledGraphics g = new ScaledGraphics(screen.getGraphics());
			g.translate(-World.originX, -World.originY);
			// Set again on each try, since the frame loop moves it.
			Char.getInstance().focusedMonster = m;
			m.paintSprite(g);
			// The bar lies frameHeight + 11 above the monster's y; x 110 is in its empty part for
			// 0 of 0 HP.
			screen.getRGB(pixel, 0, 1, 110, 100 - m.frameHeight - 11, 1, 1);
		}
		assertEquals("the bar's empty part", 0xFFFFFF, pixel[0] & 0xFFFFFF);
	}
}
