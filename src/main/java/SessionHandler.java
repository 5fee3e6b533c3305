import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

/**
 * The program's message handler: the session hands it every message the server sends, and tells
 * it when the connection fails or drops. It passes each message to the part of the program it is
 * for.
 *
 * Requests (Controller2), by type: 1 login(account, password, version), 2 create a character
 * (name, row, head part), 3 select a character (name), 4 the own character's place (x, y), 5 an
 * image (id); monsters: 20 a template's images (template id), 21 an attack (kind, monster ids,
 * character ids), 22 a FightingMonster's state (id, what, value); effects: 30 choose a skill (id),
 * 31 an effect image (id), 32 a layered effect's data (id), 33 an effauto image or data (kind, id);
 * chat: 40 a chat line (to: a name or "" for the zone, text), 41 the answer to an input
 * dialog (dialog id, text).
 * Messages (here), by type: 1 a message to show (text), 2 the account's characters, 3 the body
 * parts (id, type, then the frames the type has: image, x and y offset), 4 the map entered (map,
 * zone, columns, rows, the cells, its objects as TileData reads them, then the own character), 5
 * the NPC templates, 6 the map's NPCs, 7 a character comes or changes, 8 a character moves, 9 a
 * character leaves, 10 items on the ground, 11 an item is gone from the ground, 12 an image (id,
 * PNG data); monsters: 20 the templates, 21 a template's images, 22 monsters placed (id, template,
 * x, y, HP, max HP, level), 23 a monster moves its home (id, x, y), 24 a monster's HP after an
 * attack (id, HP, attacker; a FightingMonster's too), 25 a monster that fights on the client
 * (FightingMonster: id, template, x, y, HP), 26 it attacks a character (id, character id,
 * damage); effects: 30 the own character's skills (template, level, cooldown), 31 a skill used
 * (caster, target, damage, effect, missile), 32 a timed buff on a character, 33 an effect image,
 * 34 a layered effect's data, 35 an effauto image or data, 36 effect animations;
 * chat: 40 a chat line (speaker id, speaker name, the private partner or "" for the zone,
 * text), 41 a notice (0 top ticker or 1 bottom ticker, text), 42 an input dialog (dialog id,
 * prompt).
 *
 * Auto-play, requests: 50 back to town (alive), 51 go to a map and zone (map, zone), 53 use a
 * potion (16 HP, 17 MP), 54 the own PK type, 56 an NPC menu entry (npc, entry, sub), 58 a code,
 * 59 an option of a menu the server opened (npc, option). Messages: 50 a character's HP and PK
 * type (id, HP, max HP, PK type), 51 the own character's state (MP, max MP, level, experience,
 * negative experience, PK points, potions), 52 the experience a level needs (count, then each),
 * 53 a menu the server opens (npc, title, entries), 55 the arena's event (seconds it lasts,
 * started at).
 *
 * Quests and items, requests: 70 use a bag item (slot), 71 take off the worn item of a type, 72
 * move a bag item (from, to), 73 done with the bag, 74 buy (item, page, count), 75 upgrade and 76
 * refine an item (template, crystals' bag slots, flag), 77 pick up a ground item (id), 78 a
 * player's name (greeting), 79 the zone list (each of these writes three shorts, but 75, 76 and
 * 78). Messages: 70 the own items (money, gender, class, the bag, the worn items: each a template
 * or -1 and its upgrade level), 71 the item templates (id, type, level, name), 72 the quest (its
 * index, its steps or -1 for none, the step reached, the quest NPC's map and id), 73 the escort
 * (a character id or -1), 74 the zone list (players in each zone), 75 the party (id, class,
 * name), 76 an upgrade taken (the item's new level), 77 the upgrade tables (six of 16).
 *
 * Background commands, requests: 90 a command repeated (kind, command, two values: RepeatingTask's
 * 33), 91 a command's repetitions begin (command), 92 an Okaza pass (PollingTask). Messages: 90 the
 * item options' templates (id, type, value format, text with # for the value), 91 the bag items'
 * details (slot, quantity, date, the option lines: option id, value), 92 a repeated command
 * answered (command, repetitions so far), 93 an Okaza pass done (its number).
 */
public final class SessionHandler {
	public static final SessionHandler instance = new SessionHandler();

	/**
	 * Handles a message between two frames: the frame loop and the paint (Config2.reset, paint)
	 * hold the same lock, so no list changes while a frame goes through it.
	 */
	public final void handlePacket(Packet p) throws Exception {
		synchronized (Config2.instance) {
			// A message read before the session was closed is not handled after it (a map would
			// enter the world over the screen the close went back to).
			if (AppConfig.instance.running) {
				handle(p);
			}
		}
	}

	/**
	 * Each case reads its fields in the order the server writes them; a case that stops early
	 * leaves the rest unread, and an unknown type is ignored.
	 */
	private void handle(Packet p) throws Exception {
		DataInputStream in = p.getInput();
		switch (p.type) {
		case 1:
			Config2.showMessage(in.readUTF());
			break;
		case 2: {
			SelectionScreen screen = SelectionScreen.getInstance();
			int n = in.readByte();
			// At least three slots: a count of 1 still gives 3 entries, the last two left null or
			// 0.
			int cells = Math.max(3, n);
			screen.characterNames = new String[cells];
			screen.levels = new int[cells];
			screen.descriptions = new String[cells];
			screen.headIds = new int[cells];
			screen.bodyIds = new int[cells];
			screen.legIds = new int[cells];
			screen.weaponIds = new int[cells];
			screen.genders = new byte[cells];
			for (int i = 0; i < n; i++) {
				screen.characterNames[i] = in.readUTF();
				screen.levels[i] = in.readInt();
				screen.descriptions[i] = in.readUTF();
				screen.headIds[i] = in.readShort();
				screen.bodyIds[i] = in.readShort();
				screen.legIds[i] = in.readShort();
				screen.weaponIds[i] = in.readShort();
				screen.genders[i] = in.readByte();
			}
			Config2.endDialog();
			screen.enter();
			break;
		}
		case 4: {
			int map = in.readShort();
			int zone = in.readByte();
			int columns = in.readShort();
			int rows = in.readShort();
			// One byte a cell, so 20 columns by 15 rows read 300 bytes.
			byte[] cells = new byte[columns * rows];
			in.readFully(cells);
			// The last map is left (its entry and images go), and the new one is loaded.
			TileMap.entries.addElement(new Object[] { new int[] { map, zone, columns, rows }, cells });
			new MemoryReleaseTask(TileMap.entries.size() - 2).run();
			new PkRunnable(TileMap.entries.size() - 1).run();
			// The map's objects come between the cells and the own character, so they are parsed
			// before the reads below.
			TileData.parse(p);
			Char.getInstance().charId = in.readInt();
			readChar(in, Char.getInstance());
			Char.dead = Char.getInstance().currentHp <= 0;
			Char.getInstance().destX = -1;
			World.enterMap();
			// Keys are image ids as decimal text; any other key makes parseInt throw out of
			// handlePacket.
			for (Enumeration e = TileData.decorationPlaces.keys(); e.hasMoreElements();) {
				String image = (String) e.nextElement();
				TileData entry = (TileData) TileData.decorationPlaces.get(image);
				for (Enumeration places = entry.children.elements(); places.hasMoreElements();) {
					TileData place = (TileData) places.nextElement();
					ImageTile decoration = new ImageTile(place.x, place.y);
					decoration.imageId = Integer.parseInt(image);
					World.decorations.addElement(decoration);
				}
				Image picture = Draw.getImage(Integer.parseInt(image));
				// An image not loaded yet is left out of TileMap.images; case 12 adds it when it
				// arrives.
				if (Draw.isImageLoaded(Integer.parseInt(image))) {
					TileMap.images.put(image, picture);
				}
			}
			break;
		}
		case 5: {
			// Every count here is a signed byte, so 0 to 127; a negative one throws.
			AnimatedTile.sheets = new SpriteSheet[in.readByte()];
			for (int i = 0; i < AnimatedTile.sheets.length; i++) {
				SpriteSheet sheet = AnimatedTile.sheets[i] = new SpriteSheet();
				sheet.name = in.readUTF();
				sheet.headId = in.readShort();
				sheet.bodyId = in.readShort();
				sheet.legsId = in.readShort();
				sheet.kind = in.readByte();
				sheet.menus = new String[in.readByte()][];
				for (int k = 0; k < sheet.menus.length; k++) {
					sheet.menus[k] = new String[in.readByte()];
					for (int m = 0; m < sheet.menus[k].length; m++) {
						sheet.menus[k][m] = in.readUTF();
					}
				}
			}
			break;
		}
		case 6:
			// The map's NPC list is replaced, not merged.
			World.npcs.removeAllElements();
			for (int n = in.readByte(); n > 0; n--) {
				int sheet = in.readByte();
				int x = in.readShort();
				int y = in.readShort();
				// Wire order is sheet, x, y, then the constructor's first argument, so the first
				// three are read into locals before the call.
				World.npcs.addElement(new AnimatedTile(in.readByte(), x, y, sheet));
			}
			break;
		case 7: {
			int id = in.readInt();
			Char c = World.findCharById(id);
			if (c == null) {
				c = new Char();
				World.actors.addElement(c);
			}
			c.charId = id;
			readChar(in, c);
			// Destination set to the position, so a new or changed character stands still until
			// case 8 moves it.
			c.destX = c.posX;
			c.destY = c.posY;
			break;
		}
		case 8: {
			Char c = World.findCharById(in.readInt());
			// Moves for the own character or an unknown id are dropped.
			if (c != null && c != Char.getInstance()) {
				c.destX = in.readShort();
				c.destY = in.readShort();
			}
			break;
		}
		case 9:
			// An unknown id gives null, and removing null changes nothing.
			World.actors.removeElement(World.findCharById(in.readInt()));
			break;
		case 10:
			for (int n = in.readByte(); n > 0; n--) {
				short item = in.readShort();
				short template = in.readShort();
				// Items are appended, never replaced; arguments are read left to right, so the
				// third and fourth shorts go in that order.
				World.groundItems.addElement(new Mover(item, template, in.readShort(), in.readShort()));
			}
			break;
		case 11: {
			short item = in.readShort();
			// Backwards, so removing an element skips none; every item with the id goes.
			for (int i = World.groundItems.size() - 1; i >= 0; i--) {
				if (((Mover) World.groundItems.elementAt(i)).groundId == item) {
					World.groundItems.removeElementAt(i);
				}
			}
			break;
		}
		case 12: {
			int id = in.readShort();
			byte[] data = readBytes(in);
			Draw.loadImage(id, data);
			if (Draw.isImageLoaded(id)) {
				TileMap.images.put(String.valueOf(id), Draw.getImage(id));
			}
			break;
		}
		case 20:
			// One array serves both fields, sized by the short; each template lands at its own
			// type, which must be below that size. Unsent slots stay null.
			FightingMonster.templates = SkillEffect.definitions = new SpriteData2[in.readShort()];
			for (int n = in.readByte(); n > 0; n--) {
				SpriteData2 t = new SpriteData2();
				t.type = in.readShort();
				SkillEffect.definitions[t.type] = t;
				t.label = in.readUTF();
				t.moveType = in.readByte();
				t.walkStep = in.readByte();
				t.wanderRange = in.readByte();
				t.directional = in.readByte();
				t.maxHp = in.readInt();
				t.skillType = in.readByte();
				t.sprites = new Bounds[in.readByte()];
				for (int i = 0; i < t.sprites.length; i++) {
					Bounds b = t.sprites[i] = new Bounds();
					b.x = in.readShort();
					b.y = in.readShort();
					b.width = in.readShort();
					b.height = in.readShort();
				}
				t.frames = new SpriteData[in.readByte()];
				for (int i = 0; i < t.frames.length; i++) {
					SpriteData f = t.frames[i] = new SpriteData();
					int parts = in.readByte();
					f.partX = new short[parts];
					f.partY = new short[parts];
					f.partSprites = new byte[parts];
					f.partLayers = new byte[parts];
					f.partFlips = new byte[parts];
					for (int k = 0; k < parts; k++) {
						f.partX[k] = in.readShort();
						f.partY[k] = in.readShort();
						f.partSprites[k] = in.readByte();
						f.partLayers[k] = in.readByte();
						f.partFlips[k] = in.readByte();
					}
				}
				t.frameSequence = new byte[in.readByte()];
				in.readFully(t.frameSequence);
				t.attackFrames = new byte[in.readByte()][];
				for (int i = 0; i < t.attackFrames.length; i++) {
					t.attackFrames[i] = new byte[in.readByte()];
					in.readFully(t.attackFrames[i]);
				}
			}
			break;
		case 25: {
			FightingMonster m = EffectPool.obtain();
			m.monsterId = in.readShort();
			m.templateId = in.readShort();
			m.posX = m.homeX = in.readShort();
			m.posY = m.homeY = in.readShort();
			m.hp = in.readInt();
			m.state = 2;
			// An empty array marks the images as asked for, so a second monster of the template
			// sends no second request.
			if (FightingMonster.templates[m.templateId].images == null) {
				FightingMonster.templates[m.templateId].images = new Image[0];
				Controller2.getInstance().loadSkillEffect(m.templateId);
			}
			World.fightingMonsters.addElement(m);
			break;
		}
		case 26: {
			FightingMonster m = FightingMonster.findById(in.readShort());
			Char c = World.findCharById(in.readInt());
			int damage = in.readInt();
			// Both must be known; otherwise the attack is dropped.
			if (m != null && c != null) {
				m.attack(c, damage);
			}
			break;
		}
		case 21: {
			SpriteData2 t = SkillEffect.definitions[in.readShort()];
			Image[] images = new Image[in.readByte()];
			for (int i = 0; i < images.length; i++) {
				byte[] data = readBytes(in);
				images[i] = Decoder.decode(data);
				// A placeholder stands in for data that does not decode, so the array holds no
				// null.
				if (images[i] == null) {
					images[i] = Draw.placeholder();
				}
			}
			t.images = images;
			break;
		}
		case 22:
			for (int n = in.readByte(); n > 0; n--) {
				short id = in.readShort();
				int template = in.readShort();
				short x = in.readShort();
				short y = in.readShort();
				int hp = in.readInt();
				int maxHp = in.readInt();
				// Any monster with this id is removed first, so a resend replaces it instead of
				// adding a copy.
				World.monsters.removeElement(SkillEffect.findById(id));
				World.monsters.addElement(new SkillEffect(id, false, false, false, false, false, template, 0, hp, id, maxHp, x, y,
						(byte) 5, in.readByte(), SkillEffect.definitions[template].frames.length > 0, false));
			}
			break;
		case 23: {
			SkillEffect m = SkillEffect.findById(in.readShort());
			if (m != null) {
				m.homePosX = in.readShort();
				m.homePosY = in.readShort();
			}
			break;
		}
		case 24: {
			short id = in.readShort();
			SkillEffect m = SkillEffect.findById(id);
			int hp = in.readInt();
			Char attacker = World.findCharById(in.readInt());
			FightingMonster fighting = FightingMonster.findById(id);
			// The id is looked up in both lists: a FightingMonster takes the HP in any case, a
			// SkillEffect only when its mobState is not 1.
			if (fighting != null) {
				fighting.hp = hp;
			}
			if (m != null && m.mobState != 1) {
				m.currentHp = hp;
				m.attacker = attacker;
				if (hp > 0) {
					m.startHurt();
				} else {
					m.startDying();
				}
			}
			break;
		}
		case 30: {
			Char own = Char.getInstance();
			own.skillList.removeAllElements();
			// Cleared with the list, so no skill from the old list stays picked.
			own.currentSkill = null;
			for (int n = in.readByte(); n > 0; n--) {
				TypeDefinition t = new TypeDefinition();
				t.skillTemplateId = in.readShort();
				t.names = new String[] { in.readUTF() };
				t.description = in.readUTF();
				t.type = in.readByte();
				t.iconId = in.readShort();
				t.effectId = in.readShort();
				AnimatedUnit skill = new AnimatedUnit();
				skill.definition = t;
				skill.level = in.readByte();
				skill.duration = in.readInt();
				own.skillList.addElement(skill);
			}
			break;
		}
		case 31: {
			Char caster = World.findCharById(in.readInt());
			// 0 means a monster target, any other value a character; only the matching lookup is
			// passed, the other argument is null.
			boolean onMonster = in.readByte() == 0;
			int target = in.readInt();
			int damage = in.readInt();
			int effectKind = in.readByte();
			int effectId = in.readShort();
			World.playSkill(caster, onMonster ? SkillEffect.findById(target) : null, onMonster ? null : World.findCharById(target), damage,
					effectKind, effectId, in.readByte());
			break;
		}
		case 32: {
			Char c = World.findCharById(in.readInt());
			int buff = in.readByte();
			int ms = in.readInt();
			short value = in.readShort();
			short icon = in.readShort();
			String label = in.readUTF();
			// Made on first use with 128 slots, one for each byte value 0 to 127; a negative buff
			// id throws.
			if (Particle.buffTypes == null) {
				Particle.buffTypes = new FrameData[128];
			}
			if (Particle.buffTypes[buff] == null) {
				Particle.buffTypes[buff] = new FrameData();
			}
			Particle.buffTypes[buff].imageId = icon;
			Particle.buffTypes[buff].id = Particle.buffTypes[buff].buffKind = buff;
			if (c != null) {
				c.timedBuffs.addElement(new Particle((byte) buff, (int) (System.currentTimeMillis() / 1000), ms, value));
			}
			if (c == Char.getInstance()) {
				// The own buff bar gets whole seconds: 5500 ms shows as 5.
				World.buffs.addElement(new TimedBuff(icon, (short) buff, ms / 1000, label, (byte) 1));
			}
			break;
		}
		case 33: {
			short id = in.readShort();
			byte[] data = readBytes(in);
			EffectCache.loadEffect(id, data);
			// Also kept in RMS under "effect " and the id, e.g. "effect 12".
			Preferences.write("effect " + id, data);
			break;
		}
		case 34: {
			String id = String.valueOf(in.readShort());
			DataBlock block = (DataBlock) EffectCache.dataBlocks.get(id);
			// Made on first data and reused; later data replaces the old bytes.
			if (block == null) {
				EffectCache.dataBlocks.put(id, block = new DataBlock());
			}
			block.data = readBytes(in);
			break;
		}
		case 35: {
			int kind = in.readByte();
			short id = in.readShort();
			byte[] data = readBytes(in);
			if (kind == 0) {
				EffectInstance.loadEntry(id, data);
			} else {
				EffectInstance.loadData(id, data);
			}
			break;
		}
		case 36:
			for (int n = in.readByte(); n > 0; n--) {
				Animation a = new Animation();
				a.id = in.readShort();
				a.frames = new FrameData[in.readByte()];
				for (int i = 0; i < a.frames.length; i++) {
					FrameData f = a.frames[i] = new FrameData();
					f.imageId = in.readShort();
					f.offsetX = in.readByte();
					f.offsetY = in.readByte();
					f.frameTicks = in.readByte();
				}
				// Stored at the animation's own id, which must fit World.animations.
				World.animations[a.id] = a;
			}
			break;
		case 50: {
			Char c = World.findCharById(in.readInt());
			int hp = in.readInt();
			int maxHp = in.readInt();
			int kind = in.readByte();
			if (c != null) {
				c.currentHp = hp;
				c.maxHp = maxHp;
				c.pkType = kind;
				// HP 0 or less gives state 5; a state-5 character with HP again goes to 0; any
				// other state is kept.
				c.state = hp <= 0 ? 5 : c.state == 5 ? 0 : c.state;
				if (c == Char.getInstance()) {
					Char.dead = hp <= 0;
				}
			}
			break;
		}
		case 51: {
			Char own = Char.getInstance();
			own.currentMp = in.readInt();
			own.maxMp = in.readInt();
			own.charLevel = in.readByte();
			own.experience = in.readLong();
			own.negativeExperience = in.readLong();
			own.pkPoints = in.readInt();
			World.potions = in.readShort();
			break;
		}
		case 52:
			World.levelExperience = new long[in.readShort()];
			for (int i = 0; i < World.levelExperience.length; i++) {
				World.levelExperience[i] = in.readLong();
			}
			break;
		case 53: {
			int npc = in.readByte();
			// A menu from the NPC in Controller2.confirmed is skipped once: confirmed goes back to
			// -1 and the rest of the packet is unread.
			if (npc == Controller2.confirmed) {
				Controller2.confirmed = -1;
				break;
			}
			String title = in.readUTF();
			String[] entries = new String[in.readByte()];
			for (int i = 0; i < entries.length; i++) {
				entries[i] = in.readUTF();
			}
			Config2.popupMenu.open(title, entries, World.getInstance(), 57);
			Config2.popupMenu.npc = npc;
			break;
		}
		case 55:
			World.getEventInfo().duration = in.readInt();
			World.getEventInfo().startedAt = in.readInt();
			break;
		case 70: {
			Char own = Char.getInstance();
			own.money = in.readInt();
			own.gender = in.readByte();
			own.charClass.classId = in.readByte();
			// Collected before both arrays are replaced, so readItems can hand the same objects
			// back at their new slots.
			SyncVector known = new SyncVector();
			for (int k = 0; k < own.bagItems.length + own.itemSlots.length; k++) {
				Item item = k < own.bagItems.length ? own.bagItems[k] : own.itemSlots[k - own.bagItems.length];
				if (item != null) {
					known.addElement(item);
				}
			}
			own.bagItems = readItems(in, known);
			// Bag first, then worn items; they share known, so one object is matched at most once.
			own.itemSlots = readItems(in, known);
			own.bagFull = Char.emptySlotCount() == 0;
			break;
		}
		case 71:
			for (int n = in.readShort(); n > 0; n--) {
				short id = in.readShort();
				byte type = in.readByte();
				byte level = in.readByte();
				BookRegistry.addBook(new BookInfo(id, type, (byte) 2, in.readUTF(), "", level, (short) 0, (short) 0, false));
			}
			break;
		case 72: {
			Char own = Char.getInstance();
			own.questIndex = in.readByte();
			int steps = in.readByte();
			// steps below 0 means no quest; the step byte is still read so the map and NPC ids
			// stay in place.
			own.currentQuest = steps < 0 ? null : new AnimationSet();
			int step = in.readByte();
			if (steps >= 0) {
				own.currentQuest.steps = new Stats[steps];
				own.currentQuest.stepIndex = step;
			}
			World.questMapId = in.readByte();
			World.questNpcId = in.readByte();
			break;
		}
		case 73:
			Char.getInstance().escorted = World.findCharById(in.readInt());
			break;
		case 74:
			World.zonePlayers = new int[in.readByte()];
			for (int i = 0; i < World.zonePlayers.length; i++) {
				World.zonePlayers[i] = in.readByte();
			}
			Config.showZones();
			break;
		case 75:
			World.party.removeAllElements();
			for (int n = in.readByte(); n > 0; n--) {
				int id = in.readInt();
				byte row = in.readByte();
				World.party.addElement(new Slot3(id, row, in.readUTF(), true));
			}
			break;
		case 76:
			if (World.upgradingItem != null) {
				World.upgradingItem.upgradeLevel = in.readByte();
			}
			// Crystal slots are cleared after every upgrade answer, even with no item upgrading.
			World.upgradeCrystals = new Item[18];
			break;
		case 77: {
			// Filled in place, in this order, each to its current length: six tables of 16 read 96
			// ints.
			int[][] tables = { World.crystalValues, World.hiddenMoney, World.primaryCrystals, World.primaryMoney, World.readyCrystals, World.readyMoney };
			for (int t = 0; t < tables.length; t++) {
				for (int i = 0; i < tables[t].length; i++) {
					tables[t][i] = in.readInt();
				}
			}
			break;
		}
		case 90:
			for (int n = in.readByte(); n > 0; n--) {
				BookDescriptor d = new BookDescriptor();
				// Masked to 0 to 255: byte -56 becomes 200.
				d.optionId = in.readByte() & 0xFF;
				d.type = in.readByte();
				d.valueFormat = in.readByte();
				d.template = in.readUTF();
				World.optionTemplates[d.optionId] = d;
			}
			break;
		case 91:
			for (int n = in.readByte(); n > 0; n--) {
				int slot = in.readByte();
				Item item = slot < Char.getInstance().bagItems.length ? Char.getInstance().bagItems[slot] : null;
				// A slot past the bag or an empty one gets a throwaway Item, so its fields are
				// still read and the stream stays in step.
				item = item != null ? item : new Item();
				item.quantity = in.readShort();
				item.timestamp = in.readLong();
				item.optionLines = new SyncVector();
				for (int k = in.readByte(); k > 0; k--) {
					int option = in.readByte() & 0xFF;
					item.optionLines.addElement(new PageLabel(option, in.readInt()));
				}
			}
			break;
		case 92:
			if (in.readShort() == Commands.command) {
				Commands.answered = in.readShort();
				World.showMessage(Commands.command + ": " + Commands.answered);
			}
			break;
		case 93:
			World.print("Okaza " + in.readShort());
			break;
		case 3:
			for (int n = in.readShort(); n > 0; n--) {
				int id = in.readShort();
				SlotArray part = new SlotArray(in.readByte());
				World.bodyParts[id] = part;
				for (int k = 0; k < part.slots.length; k++) {
					part.slots[k] = new Slot2();
					part.slots[k].imageId = in.readShort();
					part.slots[k].offsetX = in.readByte();
					part.slots[k].offsetY = in.readByte();
				}
			}
			break;
		case 40: {
			Char speaker = World.findCharById(in.readInt());
			String from = in.readUTF();
			String partner = in.readUTF();
			String text = in.readUTF();
			// An empty partner files the line under the zone tab's name.
			ToolbarModel.getInstance().addMessage(partner.length() == 0 ? Strings.zoneTabTexts[0] : partner, from, text);
			if (speaker != null) {
				DialogBox.load(text, speaker);
			}
			break;
		}
		case 41:
			if (in.readByte() == 0) {
				// 0 goes to the top ticker; any other kind to the bottom one.
				MessageBox.enqueue(in.readUTF(), 20, Fonts.secondary);
			} else {
				ScrollingMessage.addMessage(in.readUTF());
			}
			break;
		case 42: {
			Integer id = new Integer(in.readShort());
			// Same skip-once rule as case 53, with Controller2.answered.
			if (id.intValue() == Controller2.answered) {
				Controller2.answered = -1;
				break;
			}
			new TextPanel().setup(in.readUTF(), new SpriteItem(Strings.okLabel, World.getInstance(), 42, id), 0);
			break;
		}
		}
	}

	/** Data with its length (an int) in front. */
	private static byte[] readBytes(DataInputStream in) throws java.io.IOException {
		// Length as an int; a negative one throws, and short data ends in an EOFException from
		// readFully.
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		return data;
	}

	/**
	 * Items as the server sends them: a count, then each one's template (-1 none) and upgrade
	 * level. An item the character had (known) stays the same object, at its new place.
	 */
	private static Item[] readItems(DataInputStream in, SyncVector known) throws java.io.IOException {
		// Count as a signed byte, so at most 127 items.
		Item[] items = new Item[in.readByte()];
		for (int i = 0; i < items.length; i++) {
			short template = in.readShort();
			int version = in.readByte();
			// The first known item with the same template is taken and removed, so two of one
			// template go to two objects and a third gets a new Item.
			for (int k = 0; template >= 0 && items[i] == null && k < known.size(); k++) {
				Item item = (Item) known.elementAt(k);
				if (item.itemTemplate != null && item.itemTemplate.itemId == template) {
					items[i] = item;
					known.removeElementAt(k);
				}
			}
			// Template -1 leaves the slot null.
			if (template >= 0 && items[i] == null) {
				items[i] = new Item();
				items[i].itemTemplate = BookRegistry.getBook(template);
			}
			if (items[i] != null) {
				items[i].slot = i;
				items[i].upgradeLevel = version;
			}
		}
		return items;
	}

	/** A character as the server sends it, after its id. */
	private static void readChar(DataInputStream in, Char c) throws java.io.IOException {
		c.nameTag = in.readUTF();
		c.posX = in.readShort();
		c.posY = in.readShort();
		c.currentHp = in.readInt();
		c.maxHp = in.readInt();
		c.head = in.readShort();
		c.body = in.readShort();
		c.legs = in.readShort();
		c.weapon = in.readShort();
		c.pkType = in.readByte();
		// State 5 when HP is 0 or less, else 0; case 50 keeps the same rule.
		c.state = c.currentHp > 0 ? 0 : 5;
	}

	/** The connection dropped after it was up: it is opened again, or the user is told. */
	public final void onConnectionLost() {
		if (AppConfig.autoReconnect) {
			new Thread(new ReconnectTask(AppConfig.instance)).start();
		} else {
			Config2.mainScreen.enter();
			Config2.showMessage(Strings.connectionLost);
		}
	}

	/** The connection dropped as soon as it was made. */
	public final void onConnectionDroppedEarly() {
		onConnectionFailed();
	}

	public final void onConnectionFailed() {
		Config2.mainScreen.enter();
		Config2.showMessage(Strings.connectionFailed);
	}
}
