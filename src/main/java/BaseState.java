/**
 * The base of the auto-play modes. A mode is chosen in the mode menu (Config), set up by reset(),
 * and then TaskManager runs its onTick() on a thread of its own, one tick after another with the
 * delay the tick sets (nextTickIn). A tick may block: it sleeps and waits for the server's answers.
 *
 * The statics are shared by the modes: the dead check and the revive, the tick delay, the skill
 * in use and the two lists an attack is sent with. The fields hold where a mode goes: a map, a
 * zone (negative: any) and a point (-1: none).
 */
public abstract class BaseState {
	/** The delay after a tick that sets none, in ms. */
	public static final long TICK = 200;
	/** How near a monster the own character goes to hit it. */
	public static final int REACH = 40;
	/**
	 * One static delay serves all modes, as only one mode (Config.currentTask) runs at a time.
	 */
	static long delay = TICK;
	/** The skill the modes attack with: the own character's chosen skill (TaskManager keeps it). */
	public static AnimatedUnit attackSkill;
	/** The monsters (SkillEffect) and the characters (Char) the next attack goes to. */
	public static SyncVector attackMonsters = new SyncVector();
	public static SyncVector attackChars = new SyncVector();
	/** Hunting goes on with a full bag while this is set. */
	public static boolean huntWhenFull;
	/**
	 * When revive last sent goHome; it keeps the request to at most one every three seconds.
	 */
	private static long revivedAt;
	/** The item (template id) the hunt picks up from the ground, -1 none. */
	private static int pickId = -1;

	/** The map, zone and point the mode goes to; the map's name for the notice. */
	public int goalMap = -1;
	public int goalZone = -1;
	public int goalX = -1;
	public int goalY = -1;
	public String goalMapName;
	/** Any zone of the map will do. */
	public boolean anyZone;
	/** When the mode last attacked. */
	public long lastAttackAt;
	/** The monster the hunt goes after. */
	private SkillEffect hunted;
	private long travelSentAt;

	/** One step of the mode; the driver calls it again after the delay it sets. */
	protected abstract void onTick();

	/** Sets the mode up when it is started; the modes add their own setup. */
	public void reset() {
		lastAttackAt = 0;
		travelSentAt = 0;
		hunted = null;
		pickId = -1;
		// The shared attack lists are cleared too, so the last mode's targets do not carry over.
		attackMonsters.removeAllElements();
		attackChars.removeAllElements();
	}

	/** The own character lies dead. */
	public static boolean isDead() {
		return Char.dead;
	}

	/** revive: the own character goes back to town, alive (asked at most every three seconds). */
	public static void revive(boolean revive) {
		// Ticks keep coming while the character lies dead, so without this each tick would send
		// goHome.
		if (revive && System.currentTimeMillis() - revivedAt > 3000) {
			revivedAt = System.currentTimeMillis();
			Controller2.getInstance().goHome();
		}
	}

	/** The next tick comes ms from the end of this one. */
	public static void nextTickIn(long ms) {
		delay = ms;
	}

	/** The next tick comes after ticks default delays (negative: one). */
	public final void setIdleTicks(int ticks) {
		// ticks 3 gives 600 ms; 0 or a negative value gives one tick of 200 ms.
		delay = TICK * Math.max(1, ticks);
	}

	/** Leaves the map (an arena, or a hunt with a full bag) for town. */
	public static void returnHome() {
		revive(true);
	}

	/** Buys potions (item 7) up to ten where a shop (NPC 3) is, else goes to town for them. */
	public static void restock() {
		// With no shop on this map the character goes to town; a later call buys once the shop is
		// there.
		if (World.findNpc(3) == null) {
			returnHome();
			return;
		}
		World.selectMenuItem(3, 0, 0);
		// Tops the potions up to ten, buying at least one: 4 carried buys 6, 12 carried still buys
		// 1.
		Controller2.getInstance().buyItem(7, 0, Math.max(1, 10 - World.potions));
		Controller.pause();
	}

	/** Di chuyển tới mục tiêu và chọn làm mục tiêu hiện tại. */
	protected static void selectTarget(Char target) {
		if (target != null) {
			Char hero = Char.getInstance();
			// walkTo only sets the goal and Char.tick does the walking, so the sleep does not wait
			// for the arrival.
			Char.walkTo(target.posX, target.posY);
			hero.focusTarget = target;
			Delay.sleep(100L);
		}
	}

	/** Walks the own character to the monster and takes it in focus. */
	protected static void selectTarget(SkillEffect target) {
		Char.walkTo(target.posX, target.posY);
		Char.getInstance().focusedMonster = target;
		Delay.sleep(100L);
	}

	/** The living monster nearest the map point x, y, or null. */
	public static SkillEffect nearestMonster(int x, int y) {
		return nearest(-1, x, y);
	}

	/**
	 * Travels to the map and zone (negative: any, as when anyZone is set) and walks to the point
	 * x, y (-1: none). Each call does one thing: asks the server for the map, or walks.
	 */
	public void startTravel(int map, int zone, int x, int y) {
		if (map < 0) {
			return;
		}
		// Travel is asked while the map differs, or while the zone differs when a zone is given
		// and anyZone is off.
		if (TileMap.mapId != map || zone >= 0 && !anyZone && TileMap.zoneId != zone) {
			// At most one travel request every five seconds, since a map change takes a while and
			// each tick would otherwise send one.
			if (System.currentTimeMillis() - travelSentAt > 5000) {
				travelSentAt = System.currentTimeMillis();
				World.showMessage(TileMap.getZoneInfo(map));
				Controller2.getInstance().travel(map, zone);
			}
			nextTickIn(500);
		} else if (x >= 0 && (Char.getInstance().posX != x || Char.getInstance().posY != y)) {
			Char.walkTo(x, y);
			nextTickIn(500);
		}
	}

	/**
	 * One step of a hunt of the monster template (-1: any): the nearest living one is walked to,
	 * and hit with the skill in use once it is in reach. mode is the hunt's options (see
	 * huntOptions); none changes the step here.
	 */
	public void huntStep(int template, int mode) {
		if (collectLoot()) {
			return;
		}
		Char own = Char.getInstance();
		SkillEffect m = hunted;
		// A new target is chosen only when the old one died, left World.monsters or has the wrong
		// template; otherwise the hunt keeps it even if a nearer one appears.
		if (m == null || !isAlive(m) || !World.monsters.contains(m) || template >= 0 && m.templateId != template) {
			m = hunted = nearest(template, own.posX, own.posY);
		}
		if (m == null) {
			nextTickIn(500);
			return;
		}
		// Reach is a box twice as tall as it is wide: 40 across and 80 up or down.
		if (Math.abs(m.posX - own.posX) > REACH || Math.abs(m.posY - own.posY) > REACH * 2) {
			Char.walkTo(m.posX, m.posY);
			nextTickIn(300);
			return;
		}
		// At most one attack every 500 ms; attackNow clears lastAttackAt so the next step hits at
		// once.
		if (System.currentTimeMillis() - lastAttackAt >= 500) {
			own.focusedMonster = m;
			own.focusTarget = null;
			World.attackFocus();
			lastAttackAt = System.currentTimeMillis();
		}
		nextTickIn(300);
	}

	/** The item (a template id, -1 none) the hunt picks up where it lies on the ground. */
	public final void setPickItem(int item) {
		pickId = item;
	}

	/**
	 * Busy with the ground: an item the hunt picks up lies on the map, so the own character walks
	 * to it and picks it up (one thing a call), and the tick does no fighting.
	 */
	public static boolean collectLoot() {
		Char own = Char.getInstance();
		// A negative pickId ends the loop at once, so the hunt picks nothing up.
		for (int i = 0; pickId >= 0 && i < World.groundItems.size(); i++) {
			Mover item = (Mover) World.groundItems.elementAt(i);
			if (item.itemInfo != null && item.itemInfo.itemId == pickId) {
				// Pickup reach is half the fight reach: 20 across and 40 up or down.
				if (Math.abs(item.x - own.posX) > REACH / 2 || Math.abs(item.y - own.posY) > REACH) {
					Char.walkTo(item.x, item.y);
				} else if (!Controller.isPicking()) {
					Controller2.getInstance().pickUp(item.groundId);
				}
				nextTickIn(300);
				return true;
			}
		}
		return false;
	}

	/** The hunt's options as huntStep takes them: 1 primary, 2 secondary, 4 tertiary. */
	public static int huntOptions(boolean primary, boolean secondary, boolean tertiary) {
		// All three set gives 7; primary and tertiary give 5.
		return (primary ? 1 : 0) | (secondary ? 2 : 0) | (tertiary ? 4 : 0);
	}

	/** The next hunt step hits without waiting (the own character took damage from a monster or not). */
	public final void attackNow(int damage, boolean monster) {
		lastAttackAt = 0;
	}

	/** Each hunt tick first: a ready buff skill that is not on the own character is cast (buffEnabled). */
	public final void castBuffs() {
		Char own = Char.getInstance();
		for (int i = 0; Char.buffEnabled && i < own.skillList.size(); i++) {
			AnimatedUnit skill = (AnimatedUnit) own.skillList.elementAt(i);
			// Only a type-2 skill counts here, and at most one is cast per tick because of the
			// return below.
			if (skill.definition.type == 2 && !skill.isCoolingDown() && !own.hasBuff(skill.definition.effectId)) {
				Controller2.getInstance().selectSkill(skill.definition.skillTemplateId);
				// The cooldown start is set at once, so the next tick does not cast the same buff
				// again before the server answers.
				skill.startTime = System.currentTimeMillis();
				Controller2.getInstance().useSkill();
				// The attack skill is chosen again, or the buff would stay the selected skill for
				// the next attack.
				if (attackSkill != null) {
					Controller2.getInstance().selectSkill(attackSkill.definition.skillTemplateId);
				}
				return;
			}
		}
	}

	/** Each hunt tick next: an HP or MP potion where either is below the thresholds set. */
	public final void usePotions() {
		Char own = Char.getInstance();
		// Integer math: max HP 1000 at 50% gives 500. A character with no HP takes no HP potion;
		// the MP check has no such guard.
		if (own.currentHp > 0 && own.currentHp < own.maxHp * Char.thresholdPercent / 100) {
			own.usePotion(16);
		}
		if (own.currentMp < own.maxMp * Char.mpPercent / 100) {
			own.usePotion(17);
		}
	}

	private static boolean isAlive(SkillEffect m) {
		// A monster with HP left but in state 0 or 1 is also passed over, as updateSelection does
		// with state 1.
		return m.currentHp > 0 && m.mobState != 0 && m.mobState != 1;
	}

	private static SkillEffect nearest(int template, int x, int y) {
		SkillEffect best = null;
		for (int i = 0; i < World.monsters.size(); i++) {
			SkillEffect m = (SkillEffect) World.monsters.elementAt(i);
			if (isAlive(m) && (template < 0 || m.templateId == template)
					&& (best == null || Math.abs(m.posX - x) + Math.abs(m.posY - y) < Math.abs(best.posX - x) + Math.abs(best.posY - y))) {
				best = m;
			}
		}
		return best;
	}
}
