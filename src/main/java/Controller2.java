import java.io.DataOutputStream;

/**
 * The requests to the server: each method writes one Packet and queues it on the session, which
 * sends it once the key is in. The request types are listed in SessionHandler.
 */
public final class Controller2 {
	private static final Controller2 instance = new Controller2();

	public static Controller2 getInstance() {
		return instance;
	}

	/**
	 * Every request goes through this queue. A request whose write throws is only printed and
	 * never queued, and the caller is not told.
	 */
	private static void send(Packet p) {
		AppConfig.getQueue(AppConfig.instance).addElement(p);
	}

	public final void login(String account, String password, String version) {
		try {
			Packet p = new Packet((byte) 1);
			DataOutputStream out = p.getOutput();
			out.writeUTF(account);
			out.writeUTF(password);
			out.writeUTF(version);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void createCharacter(String name, int row, int head) {
		try {
			Packet p = new Packet((byte) 2);
			DataOutputStream out = p.getOutput();
			out.writeUTF(name);
			// writeByte keeps only the low 8 bits and writeShort the low 16, so row and head must
			// fit in those.
			out.writeByte(row);
			out.writeShort(head);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The own character's place on the map. */
	public final void move(int x, int y) {
		try {
			Packet p = new Packet((byte) 4);
			p.getOutput().writeShort(x);
			p.getOutput().writeShort(y);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void requestImage(int id) {
		sendShort(5, id);
	}

	public final void selectCharacter(String name) {
		try {
			Packet p = new Packet((byte) 3);
			p.getOutput().writeUTF(name);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Monsters: 20 a template's images (template id), 21 an attack, 22 a FightingMonster's state.

	/** Asks for the images of monster template id. */
	public final void loadSkillEffect(int id) {
		sendShort(20, id);
	}

	/** A monster the client runs (FightingMonster) reports its state: its id, what (1 state), the value. */
	public final void reportMonster(int id, int what, int value) {
		try {
			Packet p = new Packet((byte) 22);
			DataOutputStream out = p.getOutput();
			out.writeShort(id);
			out.writeByte(what);
			out.writeByte(value);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Attacks the monsters (SkillEffect) and characters listed; kind 1 a hit, 2 with the current skill. */
	public final void attack(SyncVector mobs, SyncVector chars, int kind) {
		try {
			Packet p = new Packet((byte) 21);
			DataOutputStream out = p.getOutput();
			out.writeByte(kind);
			// Each count is written as one byte, so each list is limited to 255 entries. Monster
			// ids are written as shorts and character ids as ints.
			out.writeByte(mobs.size());
			for (int i = 0; i < mobs.size(); i++) {
				out.writeShort(((SkillEffect) mobs.elementAt(i)).id);
			}
			out.writeByte(chars.size());
			for (int i = 0; i < chars.size(); i++) {
				out.writeInt(((Char) chars.elementAt(i)).charId);
			}
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Effects: 30 select a skill (skill id), 31 an effect image (id), 32 a layered effect's data
	// (id), 33 an "effauto" effect's image or data (kind 0 image, 1 data; id).

	public final void selectSkill(int id) {
		sendShort(30, id);
	}

	public final void requestEffect(int id) {
		sendShort(31, id);
	}

	public final void requestEffectData(int id) {
		sendShort(32, id);
	}

	public final void request(byte kind, int id) {
		try {
			Packet p = new Packet((byte) 33);
			p.getOutput().writeByte(kind);
			p.getOutput().writeShort(id);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** A chat line: to a player by name, or to the zone where to is "". */
	public final void chat(String to, String text) {
		try {
			Packet p = new Packet((byte) 40);
			p.getOutput().writeUTF(to);
			p.getOutput().writeUTF(text);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The answer to the server's input dialog id. */
	public final void answerInput(short id, String text) {
		// While a TextPanel is open, no early answer is recorded, so the next input dialog is
		// still shown.
		answered = Config2.overlay instanceof TextPanel ? -1 : id;
		try {
			Packet p = new Packet((byte) 41);
			p.getOutput().writeShort(id);
			p.getOutput().writeUTF(text);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** An input dialog a mode answered before it came (the arena's): it is not shown when it comes. */
	public static int answered = -1;
	/** The NPC whose menu a mode answered before it came: it is not shown when it comes. */
	public static int confirmed = -1;

	// Auto-play: 50 back to town (alive), 51 go to a map and zone, 53 use a potion (type), 54 the
	// PK type, 56 an NPC menu entry (npc, entry, sub), 58 a code, 59 an option of a menu the
	// server opened (npc, option).

	public final void goHome() {
		send(new Packet((byte) 50));
	}

	public final void travel(int map, int zone) {
		try {
			Packet p = new Packet((byte) 51);
			p.getOutput().writeShort(map);
			p.getOutput().writeByte(zone);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void usePotion(int type) {
		try {
			Packet p = new Packet((byte) 53);
			p.getOutput().writeByte(type);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The own PK type: 0 peaceful, 3 fights everyone. */
	public final void setPkType(int kind) {
		try {
			Packet p = new Packet((byte) 54);
			p.getOutput().writeByte(kind);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void selectMenuItem(int npc, int entry, int sub) {
		// Choosing an entry clears any early confirmation, so the next NPC menu is shown.
		confirmed = -1;
		try {
			Packet p = new Packet((byte) 56);
			DataOutputStream out = p.getOutput();
			out.writeByte(npc);
			out.writeByte(entry);
			out.writeByte(sub);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void sendCode(int code) {
		try {
			Packet p = new Packet((byte) 58);
			p.getOutput().writeInt(code);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void confirmMenu(int npc, int option) {
		// Recorded before sending, so the menu that arrives for this NPC is not shown. An open
		// popup of the same NPC closes now.
		confirmed = npc;
		if (Config2.popupMenu.npc == npc) {
			Config2.popupMenu.close();
		}
		try {
			Packet p = new Packet((byte) 59);
			p.getOutput().writeByte(npc);
			p.getOutput().writeByte(option);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Casts the chosen skill (a buff) on the own character. */
	public final void useSkill() {
		SyncVector self = new SyncVector();
		self.addElement(Char.getInstance());
		// Kind 2 with no monsters and the own character as the only target.
		attack(new SyncVector(), self, 2);
	}

	/** Casts the chosen skill on the character with this id (a party member). */
	public final void useSkill(int id) {
		SyncVector target = new SyncVector();
		Char c = World.findCharById(id);
		// If no character has this id, nothing is sent.
		if (c != null) {
			target.addElement(c);
			attack(new SyncVector(), target, 2);
		}
	}

	/** Changes the zone of the map (through the zone NPC, npc). */
	public final void changeZone(int zone, int npc) {
		// The target is always a zone of the current map (TileMap.mapId).
		travel(TileMap.mapId, zone);
	}

	// Quests and items: 70 use a bag item (slot), 71 take off the worn item of a type, 72 move a bag
	// item (from, to), 73 done with the bag, 74 buy (item, page, count), 75 upgrade and 76 refine an
	// item (its template, then the crystals' bag slots; refine: a flag), 77 pick up a ground item
	// (id), 78 a player's name (greeting), 79 the zone list.
	/** The ground item asked to be picked up last, and when. */
	public static int picking = -1;
	public static long pickedAt;

	private static void sendShort(int type, int value) {
		try {
			Packet p = new Packet((byte) type);
			p.getOutput().writeShort(value);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void sendShorts(int type, int a, int b, int c) {
		try {
			Packet p = new Packet((byte) type);
			p.getOutput().writeShort(a);
			p.getOutput().writeShort(b);
			p.getOutput().writeShort(c);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void useItem(int slot) {
		// Requests 70 to 77 always carry three shorts; values that are not used are sent as 0.
		sendShorts(70, slot, 0, 0);
	}

	public final void takeOff(int type) {
		sendShorts(71, type, 0, 0);
	}

	public final void moveItem(int from, int to) {
		sendShorts(72, from, to, 0);
	}

	public final void closeBag() {
		sendShorts(73, 0, 0, 0);
	}

	public final void buyItem(int item, int page, int count) {
		sendShorts(74, item, page, count);
	}

	public final void upgradeItem(Item item, Item[] crystals) {
		upgrade(75, item, crystals, false);
	}

	public final void refineItem(Item item, Item[] crystals, boolean flag) {
		upgrade(76, item, crystals, flag);
	}

	private static void upgrade(int type, Item item, Item[] crystals, boolean flag) {
		try {
			Packet p = new Packet((byte) type);
			DataOutputStream out = p.getOutput();
			out.writeShort(item.itemTemplate.itemId);
			int n = 0;
			// The crystals are counted up to the first null, and entries after a null are not
			// sent.
			while (n < crystals.length && crystals[n] != null) {
				n++;
			}
			out.writeByte(n);
			for (int i = 0; i < n; i++) {
				out.writeShort(crystals[i].slot);
			}
			// The flag is written for upgrades too (always false there), so 75 and 76 have the
			// same layout.
			out.writeBoolean(flag);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void pickUp(int item) {
		// Set before the request goes out, so isPicking sees the pick from this moment on.
		picking = item;
		pickedAt = System.currentTimeMillis();
		sendShorts(77, item, 0, 0);
	}

	public final void greet(String name) {
		try {
			Packet p = new Packet((byte) 78);
			p.getOutput().writeUTF(name);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void requestZones() {
		send(new Packet((byte) 79));
	}

	// Background commands: 90 a command repeated (kind, command, two values), 91 a command's
	// repetitions begin (command), 92 an Okaza pass.

	/** Sends command (33: RepeatingTask's) once, with its two values. */
	public final void repeatCommand(byte kind, int command, int first, int second) {
		try {
			Packet p = new Packet((byte) 90);
			DataOutputStream out = p.getOutput();
			out.writeByte(kind);
			out.writeShort(command);
			// Both values are written as full ints, unlike the short-sized fields of the other
			// requests.
			out.writeInt(first);
			out.writeInt(second);
			send(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void beginRepeats(int command) {
		sendShorts(91, command, 0, 0);
	}

	public final void okazaPass() {
		send(new Packet((byte) 92));
	}
}
