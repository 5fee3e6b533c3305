/**
 * A character on the map: the own one (getInstance()) and every other, drawn from its body parts.
 * The own character walks and jumps on the map's solid cells; the others walk to where the
 * server last put them.
 */
public class Char {
	/**
	 * Created by the first getInstance; every 'this == instance' test marks the own character.
	 */
	private static Char instance;
	/**
	 * The figure's poses: for each pose and each body part (0 head, 1 body, 2 legs, 3 weapon), the
	 * part's frame, its x offset and its height above the feet. Poses: 0-1 stand, 2-5 walk, 6-8
	 * attack, 9 jump, 10 fall, 11 hurt, 12 dead.
	 */
	public static final int[][][] poses = {
			{ { 0, 0, 34 }, { 0, 0, 20 }, { 0, 0, 8 }, { 0, 9, 20 } },
			{ { 1, 0, 33 }, { 1, 0, 19 }, { 0, 0, 8 }, { 0, 9, 19 } },
			{ { 0, 1, 34 }, { 2, 0, 20 }, { 1, 0, 8 }, { 0, 9, 20 } },
			{ { 0, 1, 35 }, { 3, 0, 21 }, { 2, 0, 9 }, { 0, 9, 21 } },
			{ { 0, 1, 34 }, { 4, 0, 20 }, { 3, 0, 8 }, { 0, 9, 20 } },
			{ { 0, 1, 35 }, { 5, 0, 21 }, { 4, 0, 9 }, { 0, 9, 21 } },
			{ { 0, 2, 34 }, { 6, 1, 20 }, { 0, 0, 8 }, { 1, 12, 22 } },
			{ { 0, 3, 34 }, { 7, 2, 20 }, { 0, 0, 8 }, { 1, 14, 18 } },
			{ { 0, 2, 34 }, { 8, 1, 20 }, { 0, 0, 8 }, { 0, 10, 20 } },
			{ { 0, 0, 36 }, { 9, 0, 22 }, { 5, 0, 10 }, { 0, 9, 22 } },
			{ { 0, 0, 35 }, { 10, 0, 21 }, { 6, 0, 9 }, { 0, 9, 21 } },
			{ { 2, -1, 33 }, { 11, -1, 19 }, { 7, 0, 8 }, { 0, 8, 19 } },
			{ { 3, -12, 6 }, { 12, -4, 6 }, { 8, 6, 4 }, { 0, 14, 4 } } };
	/**
	 * Pixels per tick when walking, and the most an other character moves across in one tick.
	 */
	public static final int SPEED = 5;

	/** The character's id. */
	public int charId;
	public String nameTag = "";
	/** The body part ids of the figure. */
	public int head;
	public int body;
	public int legs;
	public int weapon;
	public int posX;
	public int posY;
	/** States: 0 stand, 1 walk, 2 jump, 3 fall, 5 dead, 15 not shown. */
	public int state;
	/** 1 facing right, -1 facing left. */
	public int facingDir = 1;
	/** The current pose, a row of poses. */
	public int pose;
	/** The PK type: 0 peaceful, 3 fights everyone. */
	public int pkType;
	/** The height of the figure, above which its name and speech bubble sit. */
	public int figureHeight = 40;
	/** HP and max HP. */
	public int currentHp;
	public int maxHp;
	public DialogBox dialog;
	/** An animation drawn over the figure, and its frame (-1 hidden). */
	public Animation animation;
	public int animationFrame = -1;
	/** The quest the character is at, and its steps and the step reached (own character; null: no quest). */
	public int questIndex;
	public AnimationSet currentQuest;
	/** The character's class. */
	public Slot charClass = new Slot(0, 0);
	/** The NPC the own character has in focus. */
	public AnimatedTile focusedNpc;

	/** Where the server last put an other character; where the own character walks to (-1 none). */
	public int destX = -1;
	public int destY;
	/** The own character's walk (-1, 0, 1) from the keys, and its vertical speed. */
	public int walk;
	private int speedY;
	private boolean onGround;

	public static Char getInstance() {
		if (instance == null) {
			instance = new Char();
		}
		return instance;
	}

	/** The head drawn when a figure's own head part is not loaded: the first head of its row. */
	public static SlotArray defaultHead(byte row) {
		// Row 0 falls back to part 11 and every other row to part 2.
		return World.bodyParts[row == 0 ? 11 : 2];
	}

	/** Walks the own character to x, jumping where y is higher up. */
	public static void walkTo(int x, int y) {
		// This only sets the goal; tick moves toward it a step at a time and sets destX back to -1
		// on arrival.
		Char own = getInstance();
		own.destX = x;
		own.destY = y;
	}

	public final boolean isInView() {
		// posY is the feet, so a figure whose feet lie up to figureHeight + 20 below the view
		// still shows; there is a 40-pixel margin on each side.
		return posX > World.originX - 40 && posX < World.originX + World.viewWidth + 40 && posY > World.originY
				&& posY < World.originY + World.viewHeight + figureHeight + 20;
	}

	/** Jumps, if standing, with dir -1, 0 or 1 as the sideways push. */
	public final void jump(int dir) {
		// Only from the ground and when not dead; pressing again in the air does nothing.
		if (onGround && state != 5) {
			// With gravity of 2 per tick the rise is 12+10+8+6+4+2 = 42 pixels over six ticks.
			speedY = -14;
			onGround = false;
			if (dir != 0) {
				walk = dir;
			}
		}
	}

	public void tick() {
		// Dead (5) shows pose 12; hidden (15) neither moves nor animates.
		if (state == 5 || state == 15) {
			pose = state == 5 ? 12 : 0;
			return;
		}
		if (this == instance) {
			int dir = walk;
			if (destX >= 0) {
				// Within one step the x snaps to the goal; if the goal is more than a tile higher
				// the character jumps in place, otherwise the walk ends.
				if (Math.abs(destX - posX) <= SPEED) {
					posX = destX;
					dir = 0;
					if (destY < posY - TileMap.TILE && onGround) {
						jump(0);
					} else {
						destX = -1;
					}
				} else {
					dir = destX > posX ? 1 : -1;
					// A jump starts only within 60 pixels of the goal's x and only when the goal
					// is more than a tile up.
					if (destY < posY - TileMap.TILE && Math.abs(destX - posX) < 60) {
						jump(dir);
					}
				}
			}
			if (dir != 0) {
				// Kept inside the map, from 0 to mapWidth - 1.
				posX = Math.max(0, Math.min(TileMap.mapWidth - 1, posX + dir * SPEED));
				facingDir = dir;
			}
			// Gravity is 2 per tick, and the fall speed is capped at 12 pixels per tick.
			speedY = Math.min(speedY + 2, 12);
			int y = posY + speedY;
			onGround = false;
			if (speedY >= 0) {
				// Landing is tried only when not rising: every tile top from the feet down to the
				// new y is checked, so a fall cannot pass through a floor, and the first solid top
				// stops it.
				for (int top = TileMap.snapToTile(posY + TileMap.TILE - 1); top <= y; top += TileMap.TILE) {
					// top >= posY keeps a floor above the feet from catching the character.
					if (top >= posY && TileMap.isSolid(posX, top, 2)) {
						y = top;
						speedY = 0;
						onGround = true;
						break;
					}
				}
			}
			// Never below the bottom edge of the map's last row.
			posY = Math.min(y, TileMap.rows * TileMap.TILE);
			// In the air: 2 rising, 3 falling. On the ground: 1 walking, 0 standing.
			state = !onGround ? (speedY < 0 ? 2 : 3) : dir != 0 ? 1 : 0;
		} else if (destX >= 0) {
			int dx = destX - posX;
			int dy = destY - posY;
			if (dx != 0) {
				facingDir = dx > 0 ? 1 : -1;
			}
			// Others close in at 5 pixels across and 8 up or down per tick, and snap onto the
			// server's spot once within that.
			posX += Math.abs(dx) <= SPEED ? dx : facingDir * SPEED;
			posY += Math.abs(dy) <= 8 ? dy : (dy > 0 ? 8 : -8);
			state = dy < 0 ? 2 : dy > 0 ? 3 : dx != 0 ? 1 : 0;
		}
		// A walk cycles poses 2-5, holding each for two ticks; standing alternates poses 0 and 1
		// every ten ticks.
		pose = state == 1 ? 2 + Config2.tick / 2 % 4 : state == 2 ? 9 : state == 3 ? 10 : Config2.tick / 10 % 2;
	}

	/** Draws the figure from its parts, mirrored when it faces left, with its name above. */
	public void render(ScaledGraphics g) {
		if (state == 15 || !isInView()) {
			return;
		}
		int[] parts = { head, body, legs, weapon };
		for (int k = 3; k >= 0; k--) {
			// Drawn back to front, each part over the one before: legs (2), body (1), weapon (3),
			// head (0).
			int order = k == 3 ? 2 : k == 2 ? 1 : k == 1 ? 3 : 0;
			int[] place = poses[pose][order];
			Slot2 frame = World.bodyParts[parts[order]].slots[place[0]];
			if (facingDir == 1) {
				Draw.drawIcon(g, frame.imageId, posX + place[1] + frame.offsetX, posY - place[2] + frame.offsetY, 0, 20);
			} else {
				// Facing left, the x offsets are negated so the figure turns about posX.
				Draw.drawIcon(g, frame.imageId, posX - place[1] - frame.offsetX, posY - place[2] + frame.offsetY, 2, 24);
			}
		}
		(this == instance ? Fonts.ownNameFont : Fonts.nameFont).drawStringWithShadow(g, nameTag, posX,
				posY - figureHeight - Fonts.metrics.getHeight() - 3, 2, Fonts.nameShadow);
	}

	/** Monsters: the one the own character has in focus, and the bob of the flying ones. */
	public SkillEffect focusedMonster;
	public static byte[] bobOffsets = { 0, -1, -2, -3, -2, -1, 0, 1, 2, 1 };
	/** The skill the character uses (own: the one chosen), and the damage last shown over it and for how many more frames. */
	public AnimatedUnit currentSkill;
	public int damageShown;
	public int damageTimer;

	/** Shows the damage a hit did (bonus added) rising over the character for a second. */
	public void showDamage(int damage, int bonus, boolean strong, int kind) {
		damageShown = damage + bonus;
		// 20 frames is the second the comment above gives.
		damageTimer = 20;
	}

	// Skills and effects.
	/** The character's skills (AnimatedUnit) and the timed buffs on it (Particle). */
	public SyncVector skillList = new SyncVector();
	public SyncVector timedBuffs = new SyncVector();
	/** The character in focus, and the arrow flying to the focus (SmoothScroller) while it flies. */
	public Char focusTarget;
	public SmoothScroller flyingArrow;
	/** Whether the character focus is checked again when an arrow lands. */
	public boolean recheckFocus;
	/** Half the figure's height and width: the box a falling particle homes on. */
	public int halfFigureHeight = 20;
	public int halfFigureWidth = 8;

	/** When an arrow has landed: a focused monster that has died is let go (the world focuses the next). */
	public void updateSelection() {
		// State 1 counts as dead here, as it does in the hunt's alive check.
		if (focusedMonster != null && (focusedMonster.currentHp <= 0 || focusedMonster.mobState == 1)) {
			focusedMonster = null;
		}
	}

	/** A focused character that has died or left is let go. */
	public void updateTarget() {
		// A character is also let go once it is no longer in World.actors, meaning it left.
		if (focusTarget != null && (focusTarget.state == 5 || !World.actors.contains(focusTarget))) {
			focusTarget = null;
		}
	}

	// Auto-play (messages 50-52): the own character's state and the modes' options.
	/** The own character lies dead. */
	public static boolean dead;
	/** Options: cast buffs; HP and MP potions below these percents; walk back and revive when hunting; go for supplies. */
	public static boolean buffEnabled;
	public static int thresholdPercent = 50;
	public static int mpPercent = 50;
	public static boolean huntEnabled = true;
	public static boolean supplyEnabled;
	public static boolean huntOptionPrimary = true;
	public static boolean huntOptionSecondary;
	public static boolean huntOptionTertiary;
	/** MP and max MP, the level, the experience and the negative experience (PK), the PK points. */
	public int currentMp;
	public int maxMp;
	public int charLevel;
	public long experience;
	public long negativeExperience;
	public int pkPoints;
	/** The bag is full. */
	public boolean bagFull;

	/** The potions the own character carries. */
	public static int potionCount() {
		return World.potions;
	}

	/** Uses a potion of type (16 HP, 17 MP). */
	public final void usePotion(int type) {
		Controller2.getInstance().usePotion(type);
	}

	/** Whether the buff (an effect id) is on the character. */
	public final boolean hasBuff(int buff) {
		for (int i = 0; i < timedBuffs.size(); i++) {
			// Matches on the buff's type id, not on the particle object.
			if (((Particle) timedBuffs.elementAt(i)).buffType.id == buff) {
				return true;
			}
		}
		return false;
	}

	/** Shows the effect animation over the character (a skill a mode uses). */
	public final void showEffect(int animation, int unused) {
		// An id of 0, one out of range, or one not loaded shows nothing.
		if (animation > 0 && animation < World.animations.length && World.animations[animation] != null) {
			// Drawn at half the figure's height above the feet.
			EffectManager.addEffect(animation, posX, posY - figureHeight / 2, 1);
		}
	}

	// Quests and items (messages 70-77): the own character's bag, equipment, money and class; the
	// escort and the opponents; the party options.
	/** The bag and the equipment (by item type: 1 the weapon), null where empty. */
	public Item[] bagItems = new Item[0];
	/**
	 * Indexed by item type; a null entry is an empty slot.
	 */
	public Item[] itemSlots = new Item[16];
	/** Money, and the gender (1 male). */
	public int money;
	public int gender;
	/** The character the own one escorts (LeadChildBot's child), and the one it is fighting. */
	public Char escorted;
	public Char opponent;
	/** The ids of the characters the own one duels and has a vendetta with (-1 none). */
	public int duelId = -1;
	public int vendettaId = -1;
	/** Options: revive and buff the party; buffs 67-72 with no opponent; skill 31; skill 4 below the HP percent. */
	public static boolean reviveParty;
	public static boolean buffsWithoutOpponent;
	public static boolean useSkill31;
	public static boolean lowHpSkill4;

	/** The own character's item of template tpl, in the bag or worn, or null. */
	public static Item findOwnItem(int tpl) {
		Char own = getInstance();
		// The bag is searched before the equipment, so an item in the bag is returned first.
		for (int k = 0; k < 2; k++) {
			Item[] items = k == 0 ? own.bagItems : own.itemSlots;
			for (int i = 0; i < items.length; i++) {
				// Items without a template are skipped.
				if (items[i] != null && items[i].itemTemplate != null && items[i].itemTemplate.itemId == tpl) {
					return items[i];
				}
			}
		}
		return null;
	}

	public static int emptySlotCount() {
		int n = 0;
		for (int i = 0; i < getInstance().bagItems.length; i++) {
			n += getInstance().bagItems[i] == null ? 1 : 0;
		}
		return n;
	}

	/** Whether the bag holds an item of template tpl. */
	public static boolean bagHasItem(int tpl) {
		Item[] bag = getInstance().bagItems;
		for (int i = 0; i < bag.length; i++) {
			if (bag[i] != null && bag[i].itemTemplate != null && bag[i].itemTemplate.itemId == tpl) {
				return true;
			}
		}
		return false;
	}

	/** What the crystals in the bag (type 26, levels 0-3) are worth for an upgrade. */
	public static int crystalWorth() {
		int total = 0;
		Item[] bag = getInstance().bagItems;
		for (int i = 0; i < bag.length; i++) {
			// Only levels 0 to 3 count, each adding crystalValues at its level.
			if (bag[i] != null && bag[i].itemTemplate != null && bag[i].itemTemplate.category == 26 && bag[i].itemTemplate.itemLevel <= 3) {
				total += World.crystalValues[bag[i].itemTemplate.itemLevel];
			}
		}
		return total;
	}

	// Background commands.
	/** The index in World.npcs of the NPC of template npc, or -1. */
	public static int findNpcIndex(int npc) {
		Char c = World.findNpc(npc);
		// -1 when the NPC is absent, and also when it is found but is not in World.npcs.
		return c == null ? -1 : World.npcs.indexOf(c);
	}
}
