/*
 * A plain stand-in for the game's server, which cannot be had: it serves the server list over HTTP
 * and plays the server's side of the socket session on localhost, answering each request with the
 * message the client reads, computed from the request. It prints every request it receives.
 *
 * Start: java stubs/GameServer.java   (HTTP on 14480, the game socket on 14444)
 *
 * Framing, both ways: a type byte, a two-byte length, the body. After the server has answered the
 * key request (-27) with the key, every byte it sends is XOR-encoded with the key the way the
 * client decodes it (key[i + 1] ^= key[i], then the bytes in turn).
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

public class GameServer {
	public static final int HTTP_PORT = 14480;
	public static final int GAME_PORT = 14444;

	final List<Session> sessions = new ArrayList<>();
	/** Each account's characters, kept while the stand-in runs. */
	final Map<String, List<Hero>> accounts = new HashMap<>();
	/** The characters the stand-in itself places on the map. */
	final List<Hero> placed = new ArrayList<>();
	/** The accounts already asked for their gift code (those whose name starts with "ask"). */
	final List<String> asked = new ArrayList<>();
	private int nextId = 1;

	/** The map: 40 x 12 cells, ground in the last two rows, a platform above. */
	static final int MAP = 1, COLUMNS = 40, ROWS = 12;
	static final byte[] CELLS = new byte[COLUMNS * ROWS];
	static {
		for (int c = 0; c < COLUMNS; c++) {
			CELLS[10 * COLUMNS + c] = 2;
			CELLS[11 * COLUMNS + c] = 2;
		}
		for (int c = 12; c < 18; c++) {
			CELLS[7 * COLUMNS + c] = 6;
		}
	}

	/**
	 * Every other map: 72 x 24 cells, ground in the last two rows (feet at y 528), a platform
	 * above. Each map id and zone the client asks for is sent with this layout.
	 */
	static final int WIDE = 72, TALL = 24;
	static final byte[] WIDE_CELLS = new byte[WIDE * TALL];
	static {
		for (int c = 0; c < WIDE; c++) {
			WIDE_CELLS[22 * WIDE + c] = 2;
			WIDE_CELLS[23 * WIDE + c] = 2;
		}
		for (int c = 20; c < 26; c++) {
			WIDE_CELLS[19 * WIDE + c] = 6;
		}
	}

	/** The NPCs placed on a map: template, x, y. */
	static int[][] npcsOn(int map) {
		if (map == MAP) {
			return NPC_PLACES;
		}
		if (map == 110) {
			return new int[][] { { 0, 300, 528 } };
		}
		return new int[0][];
	}

	/**
	 * NPC templates by id (an NPC's id is its template's index and its kind): name, head, body,
	 * legs, menus (each a first line and its sub-entries). Ids with no template are sent blank.
	 */
	static final Object[][] NPCS = new Object[14][];
	static {
		NPCS[0] = new Object[] { "Lôi đài", 28, 9, 10, new String[][] { { "Thông tin" }, { "Đặt cược" }, { "Xem" }, { "Thách đấu" } } };
		NPCS[3] = new Object[] { "Shopkeeper", 23, 0, 1, new String[][] { { "Buy", "Sell" } } };
		NPCS[5] = new Object[] { "Old Tao", 2, 0, 1, new String[][] { { "Talk", "Quest" }, { "Lôi đài" } } };
		NPCS[13] = new Object[] { "Zone keeper", 11, 9, 10, new String[][] { { "Change zone" } } };
	}
	/** The NPCs placed on the start map: template, x, y. */
	static final int[][] NPC_PLACES = { { 5, 200, 240 }, { 13, 520, 240 }, { 3, 860, 240 }, { 0, 440, 240 } };

	/**
	 * Monster templates: id, name, move type, step, wander range, colour, and whether it is drawn
	 * from parts (the last). The monsters placed on the map: template, x, y, level.
	 */
	static final Object[][] MOB_TEMPLATES = { { 1, "Slime", 1, 1, 40, 0x50C050, false }, { 2, "Wolf", 2, 3, 60, 0x8A6A4A, false },
			{ 3, "Bat", 4, 2, 50, 0x7A4AA0, false }, { 4, "Golem", 1, 1, 30, 0x9A9A9A, true } };
	static final int[][] MOB_PLACES = { { 1, 300, 240, 0 }, { 2, 640, 240, 1 }, { 3, 780, 200, 0 }, { 4, 900, 240, 2 } };
	/**
	 * The characters' skills: id, name, kind (1 attack, 2 buff), icon, cooldown ms, damage, effect
	 * kind (0 animation, 1 layered, 2 effauto, 3 lightning, 4 sparkles), effect id, missile (1 yes).
	 */
	static final Object[][] SKILLS = { { 1, "Slash", 1, 2000, 1200, 15, 0, 101, 0 }, { 2, "Arrow", 1, 2001, 2000, 25, 1, 7, 1 },
			{ 3, "Thunder", 1, 2002, 4000, 40, 3, 0, 0 }, { 4, "Spirit", 1, 2003, 3000, 30, 2, 3, 0 },
			{ 5, "Sparkle", 1, 2005, 2500, 20, 4, 0, 0 }, { 6, "Shield", 2, 2004, 6000, 0, 0, 0, 0 } };
	/** The timed buffs: template, icon, seconds, name. */
	static final Object[][] BUFFS = { { 5, 2030, 6, "Blessing" }, { 6, 2031, 8, "Shield" } };

	/** The monsters on the map, kept while the stand-in runs. */
	final List<Mob> mobs = new ArrayList<>();

	synchronized int newId() {
		return nextId++;
	}

	/** The sessions in the game on the map and zone, but for one. */
	List<Session> inZone(int map, int zone, Session but) {
		List<Session> list = new ArrayList<>();
		synchronized (sessions) {
			for (Session s : sessions) {
				if (s != but && s.hero != null && s.hero.map == map && s.hero.zone == zone) {
					list.add(s);
				}
			}
		}
		return list;
	}
	private ServerSocket socket;
	private HttpServer http;

	public static void main(String[] args) throws IOException {
		new GameServer().start();
		System.out.println("stand-in listening: http://localhost:" + HTTP_PORT + "/servers, socket://localhost:" + GAME_PORT);
	}

	public void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("localhost", HTTP_PORT), 0);
		http.createContext("/servers", exchange -> {
			byte[] body = ("Stand-in:localhost:" + GAME_PORT + ":0,Stand-in 2:localhost:" + GAME_PORT + ":0").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		http.start();
		Hero lan = new Hero("Lan", 0, 26);
		lan.id = newId();
		lan.x = 380;
		Hero minh = new Hero("Minh", 1, 24);
		minh.id = newId();
		minh.x = 700;
		placed.add(lan);
		placed.add(minh);
		// A character that fights everyone, at the PK modes' spot on map 70.
		Hero tung = new Hero("Tung", 1, 25);
		tung.id = newId();
		tung.map = 70;
		tung.x = 1520;
		tung.y = 528;
		tung.pk = 3;
		placed.add(tung);
		for (int[] place : MOB_PLACES) {
			Mob m = new Mob();
			m.id = 100 + mobs.size();
			m.template = place[0];
			m.x = m.homeX = place[1];
			m.y = place[2];
			m.level = place[3];
			m.maxHp = m.hp = 60 + 40 * m.level;
			mobs.add(m);
		}
		Thread mobTicker = new Thread(() -> {
			java.util.Random random = new java.util.Random(7);
			while (!socket.isClosed()) {
				try {
					Thread.sleep(1000);
					tickMobs(random);
				} catch (Exception e) {
				}
			}
		});
		mobTicker.setDaemon(true);
		socket = new ServerSocket();
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress("localhost", GAME_PORT));
		Thread accept = new Thread(() -> {
			while (!socket.isClosed()) {
				try {
					Session session = new Session(this, socket.accept());
					synchronized (sessions) {
						sessions.add(session);
					}
					Thread t = new Thread(session);
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					return;
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
		mobTicker.start();
	}

	public void stop() throws IOException {
		http.stop(0);
		socket.close();
		synchronized (sessions) {
			for (Session s : sessions) {
				s.close();
			}
			sessions.clear();
		}
	}

	/** Everything the stand-in has printed, for the tests. */
	static final List<String> printed = java.util.Collections.synchronizedList(new ArrayList<>());

	static void log(String text) {
		System.out.println("[stand-in] " + text);
		printed.add(text);
	}

	/** One client's connection. */
	static class Session implements Runnable {
		final GameServer server;
		final Socket socket;
		final DataInputStream in;
		final DataOutputStream out;
		byte[] key;
		int keyIndex;
		String account;
		/** The character in the game, once one is selected. */
		Hero hero;
		/** The skill the character has chosen (an id of SKILLS), 0 none. */
		int skill;
		/** The last answer to an input dialog. */
		String answer;

		Session(GameServer server, Socket socket) throws IOException {
			this.server = server;
			this.socket = socket;
			this.in = new DataInputStream(socket.getInputStream());
			this.out = new DataOutputStream(socket.getOutputStream());
		}

		public void run() {
			try {
				while (true) {
					byte type = in.readByte();
					byte[] body = new byte[in.readUnsignedShort()];
					in.readFully(body);
					handle(type, new DataInputStream(new java.io.ByteArrayInputStream(body)));
				}
			} catch (IOException e) {
				log("connection closed" + (account != null ? " (" + account + ")" : ""));
			} finally {
				close();
				if (hero != null) {
					for (Session s : server.inZone(hero.map, hero.zone, this)) {
						s.sendLeave(hero);
					}
				}
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
			}
			synchronized (server.sessions) {
				server.sessions.remove(this);
			}
		}

		/** Sends a message: type, two-byte length, body; encoded once the key is out. */
		synchronized void send(int type, Body body) throws IOException {
			byte[] data = body.bytes();
			byte[] frame = new byte[data.length + 3];
			frame[0] = (byte) type;
			frame[1] = (byte) (data.length >> 8);
			frame[2] = (byte) data.length;
			System.arraycopy(data, 0, frame, 3, data.length);
			if (key != null) {
				for (int i = 0; i < frame.length; i++) {
					frame[i] ^= key[keyIndex];
					keyIndex = (keyIndex + 1) % key.length;
				}
			}
			out.write(frame);
			out.flush();
		}

		void handle(byte type, DataInputStream req) throws IOException {
			switch (type) {
			case -27: {
				log("key request");
				byte[] raw = { 7, 23, 91, 2, 64, 19 };
				Body b = new Body();
				b.out.writeByte(raw.length);
				b.out.write(raw);
				send(-27, b);
				key = raw.clone();
				for (int i = 0; i < key.length - 1; i++) {
					key[i + 1] ^= key[i];
				}
				break;
			}
			case 1: {
				String account = req.readUTF();
				String password = req.readUTF();
				String version = req.readUTF();
				log("login " + account + " (version " + version + ")");
				if (account.length() == 0 || password.length() == 0) {
					message("Account and password are needed.");
				} else {
					this.account = account;
					synchronized (server.accounts) {
						if (!server.accounts.containsKey(account)) {
							List<Hero> heroes = new ArrayList<>();
							// A new account starts with one character, unless its name starts with "new".
							if (!account.startsWith("new")) {
								heroes.add(new Hero(Character.toUpperCase(account.charAt(0)) + account.substring(1), 1, 11));
							}
							server.accounts.put(account, heroes);
						}
					}
					sendParts();
					sendHeroes();
				}
				break;
			}
			case 2: {
				String name = req.readUTF();
				int row = req.readByte();
				int head = req.readShort();
				log("create " + name + " row " + row + " head " + head);
				synchronized (server.accounts) {
					if (name.trim().length() == 0) {
						message("The name is empty.");
						break;
					}
					for (List<Hero> heroes : server.accounts.values()) {
						for (Hero h : heroes) {
							if (h.name.equalsIgnoreCase(name)) {
								message("The name " + name + " is taken.");
								return;
							}
						}
					}
					server.accounts.get(account).add(new Hero(name, row, head));
				}
				sendHeroes();
				break;
			}
			case 3: {
				String name = req.readUTF();
				log("select " + name);
				Hero chosen = null;
				synchronized (server.accounts) {
					for (Hero h : server.accounts.get(account)) {
						if (h.name.equals(name)) {
							chosen = h;
						}
					}
				}
				if (chosen == null) {
					message("No character " + name + ".");
				} else {
					if (chosen.id == 0) {
						chosen.id = server.newId();
					}
					enterMap(chosen);
				}
				break;
			}
			case 4: {
				int x = req.readShort();
				int y = req.readShort();
				if (hero != null) {
					hero.x = x;
					hero.y = y;
					log("move " + hero.name + " to " + x + "," + y);
					for (Session s : server.inZone(hero.map, hero.zone, this)) {
						s.sendMove(hero);
					}
				}
				break;
			}
			case 5: {
				int id = req.readShort();
				Body b = new Body();
				b.out.writeShort(id);
				byte[] png = image(id);
				b.out.writeInt(png.length);
				b.out.write(png);
				send(12, b);
				break;
			}
			case 20: {
				int template = req.readShort();
				log("monster images " + template);
				sendMobImages(template);
				break;
			}
			case 21: {
				int kind = req.readByte();
				List<Integer> targets = new ArrayList<>();
				for (int n = req.readByte(); n > 0; n--) {
					targets.add((int) req.readShort());
				}
				List<Integer> chars = new ArrayList<>();
				for (int n = req.readByte(); n > 0; n--) {
					chars.add(req.readInt());
				}
				log("attack kind " + kind + " monsters " + targets + " characters " + chars + " by " + (hero != null ? hero.name : "?")
						+ (kind == 2 ? " with skill " + skill : ""));
				Object[] used = null;
				for (Object[] s : SKILLS) {
					if (kind == 2 && (Integer) s[0] == skill) {
						used = s;
					}
				}
				if (hero == null) {
					break;
				}
				if (used != null && (Integer) used[2] == 2) {
					for (Object[] buff : BUFFS) {
						if ((Integer) buff[0] == 6) {
							sendBuff(hero, buff);
						}
					}
					break;
				}
				for (int id : targets) {
					int damage = server.hitMob(this, id, used == null ? 0 : (Integer) used[5]);
					if (used != null && damage > 0) {
						server.toMobMap(31, skillUsed(0, id, damage, used));
					}
				}
				for (int id : chars) {
					int damage = used == null ? 10 : (Integer) used[5];
					log("character " + id + " takes " + damage);
					server.toMobMap(31, skillUsed(1, id, damage, used));
					hitHero(id, damage);
				}
				break;
			}
			case 30:
				skill = req.readShort();
				log("skill " + skill + " chosen by " + (hero != null ? hero.name : "?"));
				break;
			case 31: {
				int id = req.readShort();
				log("effect image " + id);
				Body b = new Body();
				b.out.writeShort(id);
				byte[] png = effectSheet(id, 4);
				b.out.writeInt(png.length);
				b.out.write(png);
				send(33, b);
				break;
			}
			case 32: {
				int id = req.readShort();
				log("effect data " + id);
				Body b = new Body();
				b.out.writeShort(id);
				byte[] data = layeredEffect();
				b.out.writeInt(data.length);
				b.out.write(data);
				send(34, b);
				break;
			}
			case 33: {
				int kind = req.readByte();
				int id = req.readShort();
				log("effauto " + (kind == 0 ? "image " : "data ") + id);
				Body b = new Body();
				b.out.writeByte(kind);
				b.out.writeShort(id);
				byte[] data = kind == 0 ? effectSheet(id, 3) : effautoData();
				b.out.writeInt(data.length);
				b.out.write(data);
				send(35, b);
				break;
			}
			case 22:
				log("monster " + req.readShort() + " reports " + req.readByte() + ": " + req.readByte());
				break;
			case 40: {
				String to = req.readUTF();
				String text = req.readUTF();
				log("chat " + (hero == null ? "?" : hero.name) + (to.isEmpty() ? " to the zone: " : " to " + to + ": ") + text);
				if (hero == null) {
					break;
				}
				if (to.isEmpty()) {
					sendChat(hero, "", text);
					for (Session s : server.inZone(hero.map, hero.zone, this)) {
						s.sendChat(hero, "", text);
					}
					break;
				}
				Session partner = null;
				synchronized (server.sessions) {
					for (Session s : server.sessions) {
						if (s.hero != null && s.hero.name.equalsIgnoreCase(to)) {
							partner = s;
						}
					}
				}
				if (partner == null) {
					message(to + " is not online.");
				} else {
					partner.sendChat(hero, hero.name, text);
					sendChat(hero, partner.hero.name, text);
				}
				break;
			}
			case 41: {
				int id = req.readShort();
				answer = req.readUTF();
				log("answer to dialog " + id + " from " + account + ": " + answer);
				arenaAnswer(id, answer);
				break;
			}
			case 50:
				log("home " + hero.name + (hero.hp <= 0 ? ", revived" : ""));
				hero.hp = Math.max(hero.hp, hero.maxHp);
				travel(MAP, 0);
				break;
			case 51: {
				int map = req.readShort();
				int zone = req.readByte();
				log("travel " + hero.name + " to map " + map + " zone " + zone);
				travel(map, Math.max(zone, 0));
				break;
			}
			case 53: {
				int kind = req.readByte();
				log("potion " + kind + " used by " + hero.name);
				if (hero.potions > 0) {
					hero.potions--;
					if (kind == 16) {
						hero.hp = hero.maxHp;
					} else {
						hero.mp = hero.maxMp;
					}
				}
				hpToZone(hero);
				sendState();
				break;
			}
			case 54:
				hero.pk = req.readByte();
				log("PK type " + hero.pk + " for " + hero.name);
				hpToZone(hero);
				break;
			case 56: {
				int npc = req.readByte();
				int entry = req.readByte();
				int sub = req.readByte();
				log("menu of NPC " + npc + " entry " + entry + " sub " + sub + " by " + hero.name);
				menuChosen(npc, entry, sub);
				break;
			}
			case 58:
				log("code " + req.readInt() + " from " + hero.name);
				break;
			case 59: {
				int npc = req.readByte();
				int option = req.readByte();
				log("option " + option + " of NPC " + npc + "'s menu by " + hero.name);
				break;
			}
			default:
				log("request " + type + " (" + req.available() + " bytes), not answered");
			}
		}

		/** The body parts: heads 2, 11, 23-28 (8 frames), bodies 0, 9 (18), legs 1, 10 (10), the rest weapons (2). */
		void sendParts() throws IOException {
			Body b = new Body();
			b.out.writeShort(29);
			for (int id = 0; id < 29; id++) {
				int type = Hero.partType(id);
				int frames = new int[] { 8, 18, 10, 2 }[type];
				b.out.writeShort(id);
				b.out.writeByte(type);
				for (int k = 0; k < frames; k++) {
					b.out.writeShort(1000 + id * 20 + k);
					b.out.writeByte(new int[] { -6, -7, -6, 0 }[type]);
					b.out.writeByte(new int[] { 0, -2, -2, -4 }[type]);
				}
			}
			send(3, b);
		}

		void sendHeroes() throws IOException {
			List<Hero> heroes;
			synchronized (server.accounts) {
				heroes = new ArrayList<>(server.accounts.get(account));
			}
			Body b = new Body();
			b.out.writeByte(Math.min(3, heroes.size()));
			for (Hero h : heroes.subList(0, Math.min(3, heroes.size()))) {
				b.out.writeUTF(h.name);
				b.out.writeInt(h.level);
				b.out.writeUTF(h.row == 0 ? "Female" : "Male");
				b.out.writeShort(h.head);
				b.out.writeShort(h.row == 0 ? 9 : 0);
				b.out.writeShort(h.row == 0 ? 10 : 1);
				b.out.writeShort(3);
				b.out.writeByte(h.row);
			}
			send(2, b);
		}

		/** Puts the character on the map: the templates, the map, the NPCs, everyone there. */
		void enterMap(Hero h) throws IOException {
			sendMap(h);
			welcome(h);
		}

		/** Sends the character's map: the templates, the map, the NPCs, everyone there. */
		void sendMap(Hero h) throws IOException {
			hero = h;
			Body t = new Body();
			t.out.writeByte(NPCS.length);
			for (int id = 0; id < NPCS.length; id++) {
				Object[] npc = NPCS[id] != null ? NPCS[id] : new Object[] { "", 2, 0, 1, new String[0][] };
				t.out.writeUTF((String) npc[0]);
				t.out.writeShort((Integer) npc[1]);
				t.out.writeShort((Integer) npc[2]);
				t.out.writeShort((Integer) npc[3]);
				t.out.writeByte(id);
				String[][] menus = (String[][]) npc[4];
				t.out.writeByte(menus.length);
				for (String[] menu : menus) {
					t.out.writeByte(menu.length);
					for (String entry : menu) {
						t.out.writeUTF(entry);
					}
				}
			}
			send(5, t);
			Body m = new Body();
			m.out.writeShort(h.map);
			m.out.writeByte(h.zone);
			m.out.writeShort(h.map == MAP ? COLUMNS : WIDE);
			m.out.writeShort(h.map == MAP ? ROWS : TALL);
			m.out.write(h.map == MAP ? CELLS : WIDE_CELLS);
			// The map's objects: one decoration (image 700, two trees), no other tables.
			m.out.writeByte(1);
			m.out.writeByte(8);
			m.out.writeShort(700);
			m.out.writeShort(0);
			for (int[] tree : new int[][] { { 1, 4, 9 }, { 2, 30, 9 } }) {
				for (int v : tree) {
					m.out.writeShort(v);
				}
			}
			for (int table = 0; table < 2; table++) {
				m.out.writeByte(2);
				m.out.writeShort(0);
				m.out.writeShort(0);
			}
			m.out.writeByte(0);
			m.out.writeByte(0);
			m.out.writeByte(0);
			m.out.writeInt(h.id);
			h.write(m.out);
			send(4, m);
			Body n = new Body();
			int[][] npcs = npcsOn(h.map);
			n.out.writeByte(npcs.length);
			for (int[] place : npcs) {
				n.out.writeByte(place[0]);
				n.out.writeShort(place[1]);
				n.out.writeShort(place[2]);
				n.out.writeByte(0);
			}
			send(6, n);
			sendEffectAnimations();
			sendSkills();
			sendBuff(hero, BUFFS[0]);
			if (h.map == MAP) {
				sendMobTemplates();
				synchronized (server.mobs) {
					for (Mob mob : server.mobs) {
						if (mob.hp > 0) {
							sendMob(mob);
						}
					}
				}
			}
			for (Hero other : server.placed) {
				if (other.map == h.map && other.zone == h.zone) {
					sendCome(other);
				}
			}
			sendState();
			sendLevels();
			for (Session s : server.inZone(h.map, h.zone, this)) {
				sendCome(s.hero);
				s.sendCome(h);
			}
		}

		/**
		 * The notices of a character's coming: a welcome in the top ticker, the news to the others
		 * online, and to the zone in the bottom ticker; an "ask" account is asked for a gift code once.
		 */
		void welcome(Hero h) throws IOException {
			List<Session> online;
			synchronized (server.sessions) {
				online = new ArrayList<>(server.sessions);
			}
			online.removeIf(s -> s.hero == null);
			notice(0, "Welcome, " + h.name + "! Players online: " + online.size() + ".");
			for (Session s : online) {
				if (s != this) {
					s.notice(0, "Server: " + h.name + " is online");
				}
			}
			notice(1, "Zone " + h.zone + ": " + h.name + " came in");
			for (Session s : server.inZone(h.map, h.zone, this)) {
				s.notice(1, "Zone " + h.zone + ": " + h.name + " came in");
			}
			boolean ask;
			synchronized (server.asked) {
				ask = account.startsWith("ask") && !server.asked.contains(account);
				server.asked.add(account);
			}
			if (ask) {
				log("asking " + account + " for a gift code, dialog " + h.id);
				Body b = new Body();
				b.out.writeShort(h.id);
				b.out.writeUTF(h.name + ", enter your gift code:");
				send(42, b);
			}
		}

		void notice(int ticker, String text) {
			try {
				Body b = new Body();
				b.out.writeByte(ticker);
				b.out.writeUTF(text);
				send(41, b);
			} catch (IOException e) {
			}
		}

		/** A chat line of the speaker: tab is the private partner the line goes under, or "". */
		void sendChat(Hero speaker, String tab, String text) {
			try {
				Body b = new Body();
				b.out.writeInt(speaker.id);
				b.out.writeUTF(speaker.name);
				b.out.writeUTF(tab);
				b.out.writeUTF(text);
				send(40, b);
			} catch (IOException e) {
			}
		}

		/** The character goes to the map and zone: the others there see it leave, then its new map. */
		void travel(int map, int zone) throws IOException {
			for (Session s : server.inZone(hero.map, hero.zone, this)) {
				s.sendLeave(hero);
			}
			hero.map = map;
			hero.zone = zone;
			hero.x = 100;
			hero.y = map == MAP ? 240 : 528;
			sendMap(hero);
		}

		/** A character's HP and PK type (message 50), to it and the others on its map and zone. */
		void hpToZone(Hero h) throws IOException {
			Body b = new Body();
			b.out.writeInt(h.id);
			b.out.writeInt(h.hp);
			b.out.writeInt(h.maxHp);
			b.out.writeByte(h.pk);
			for (Session s : server.inZone(h.map, h.zone, null)) {
				s.send(50, b);
			}
		}

		/** The own character's state (message 51). */
		void sendState() throws IOException {
			Body b = new Body();
			b.out.writeInt(hero.mp);
			b.out.writeInt(hero.maxMp);
			b.out.writeByte(hero.level);
			b.out.writeLong(hero.exp);
			b.out.writeLong(hero.negExp);
			b.out.writeInt(hero.fatigue);
			b.out.writeShort(hero.potions);
			send(51, b);
		}

		/** The experience each level needs (message 52): 100 times the level squared. */
		void sendLevels() throws IOException {
			Body b = new Body();
			b.out.writeShort(100);
			for (int level = 0; level < 100; level++) {
				b.out.writeLong(100L * (level + 1) * (level + 1));
			}
			send(52, b);
		}

		/**
		 * An attack on character id takes its HP; a PK attack raises the attacker's negative
		 * experience and PK points. The stand-in's own characters stand up again at once.
		 */
		void hitHero(int id, int damage) throws IOException {
			Hero target = null;
			synchronized (server.sessions) {
				for (Session s : server.sessions) {
					if (s.hero != null && s.hero.id == id) {
						target = s.hero;
					}
				}
			}
			for (Hero h : server.placed) {
				if (h.id == id) {
					target = h;
				}
			}
			if (target == null) {
				return;
			}
			target.hp = Math.max(0, target.hp - damage);
			hpToZone(target);
			if (hero.pk == 3) {
				hero.negExp += 10;
				hero.fatigue++;
				sendState();
			}
			if (target.hp == 0 && server.placed.contains(target)) {
				target.hp = target.maxHp;
				hpToZone(target);
			}
		}

		/** The dialog the last menu entry opened (the arena's 11211 name, 11212 bet), 0 none. */
		int dialog;
		/** The arena: the opponent (null: one of the stand-in's), whether this side has bet. */
		Session opponent;
		boolean bet;

		/** An NPC menu entry: the arena keeper's (NPC 0) challenge and bet, Old Tao's arena (NPC 5). */
		void menuChosen(int npc, int entry, int sub) throws IOException {
			if (npc == 0 && (entry == 3 || entry == 1)) {
				dialog = entry == 3 ? 11211 : 11212;
				Body b = new Body();
				b.out.writeShort(dialog);
				b.out.writeUTF(entry == 3 ? "Tên đối thủ:" : "Tiền cược:");
				send(42, b);
			} else if (npc == 5 && entry == 1) {
				Body b = new Body();
				b.out.writeByte(5);
				b.out.writeUTF("Lôi đài");
				b.out.writeByte(2);
				b.out.writeUTF("Chờ thách đấu");
				b.out.writeUTF("Thôi");
				send(53, b);
			}
		}

		/**
		 * The arena: a name (11211) challenges that character on the map: both go to the betting
		 * room, map 110. A bet (11212) there: once both sides have bet (one of the stand-in's own
		 * characters bets at once), both go to the arena, map 160, for an event of 180 s.
		 */
		void arenaAnswer(int id, String text) throws IOException {
			if (id != dialog || hero == null) {
				return;
			}
			dialog = 0;
			if (id == 11211) {
				Session other = null;
				boolean found = false;
				for (Session s : server.inZone(hero.map, hero.zone, this)) {
					if (s.hero.name.equals(text)) {
						other = s;
						found = true;
					}
				}
				for (Hero h : server.placed) {
					found |= h.name.equals(text) && h.map == hero.map && h.zone == hero.zone;
				}
				if (!found) {
					message(text + " is not here.");
					return;
				}
				log("challenge of " + text + " by " + hero.name);
				opponent = other;
				bet = false;
				travel(110, 0);
				if (other != null) {
					other.opponent = this;
					other.bet = false;
					other.travel(110, 0);
				}
			} else if (id == 11212 && hero.map == 110) {
				log("bet " + text + " by " + hero.name);
				bet = true;
				if (opponent == null || opponent.bet) {
					toArena();
					if (opponent != null) {
						opponent.toArena();
					}
				}
			}
		}

		void toArena() throws IOException {
			travel(160, 0);
			Body b = new Body();
			b.out.writeInt(180);
			b.out.writeInt((int) (System.currentTimeMillis() / 1000));
			send(55, b);
		}

		void sendCome(Hero h) throws IOException {
			Body b = new Body();
			b.out.writeInt(h.id);
			h.write(b.out);
			send(7, b);
		}

		void sendMove(Hero h) throws IOException {
			Body b = new Body();
			b.out.writeInt(h.id);
			b.out.writeShort(h.x);
			b.out.writeShort(h.y);
			send(8, b);
		}

		void sendLeave(Hero h) {
			try {
				Body b = new Body();
				b.out.writeInt(h.id);
				send(9, b);
			} catch (IOException e) {
			}
		}

		/** The monster templates: message 20, as SessionHandler reads it. */
		void sendMobTemplates() throws IOException {
			Body b = new Body();
			b.out.writeShort(256);
			b.out.writeByte(MOB_TEMPLATES.length);
			for (Object[] t : MOB_TEMPLATES) {
				b.out.writeShort((Integer) t[0]);
				b.out.writeUTF((String) t[1]);
				b.out.writeByte((Integer) t[2]);
				b.out.writeByte((Integer) t[3]);
				b.out.writeByte((Integer) t[4]);
				b.out.writeByte(1);
				b.out.writeInt(60);
				b.out.writeByte(0);
				if ((Boolean) t[6]) {
					// Parts: a body and a head from one sheet; 11 frames (the hurt one last), the
					// head nodding from frame to frame.
					int[][] sprites = { { 0, 0, 24, 18 }, { 0, 18, 16, 12 } };
					b.out.writeByte(sprites.length);
					for (int[] r : sprites) {
						for (int v : r) {
							b.out.writeShort(v);
						}
					}
					b.out.writeByte(11);
					for (int f = 0; f < 11; f++) {
						b.out.writeByte(2);
						b.out.writeShort(-12);
						b.out.writeShort(-18);
						b.out.write(new byte[] { 0, 1, 0 });
						b.out.writeShort(-8);
						b.out.writeShort(-29 + f % 2);
						b.out.write(new byte[] { 1, 1, 0 });
					}
					b.out.writeByte(4);
					b.out.write(new byte[] { 0, 1, 0, 1 });
				} else {
					b.out.writeByte(0);
					b.out.writeByte(0);
					b.out.writeByte(0);
				}
				b.out.writeByte(0);
			}
			send(20, b);
		}

		/** A template's images (message 21): three frames (two to walk, the hurt one), or the parts' sheet. */
		void sendMobImages(int template) throws IOException {
			Object[] t = null;
			for (Object[] each : MOB_TEMPLATES) {
				if ((Integer) each[0] == template) {
					t = each;
				}
			}
			Body b = new Body();
			b.out.writeShort(template);
			int frames = t == null ? 0 : (Boolean) t[6] ? 1 : 3;
			b.out.writeByte(frames);
			for (int f = 0; f < frames; f++) {
				byte[] png = mobImage((Integer) t[5], f, (Boolean) t[6]);
				b.out.writeInt(png.length);
				b.out.write(png);
			}
			send(21, b);
		}

		void sendMob(Mob m) throws IOException {
			Body b = new Body();
			b.out.writeByte(1);
			b.out.writeShort(m.id);
			b.out.writeShort(m.template);
			b.out.writeShort(m.x);
			b.out.writeShort(m.y);
			b.out.writeInt(m.hp);
			b.out.writeInt(m.maxHp);
			b.out.writeByte(m.level);
			send(22, b);
		}

		/** A skill used (message 31): caster, target (0 monster, 1 character) and its id, damage, effect, missile. */
		Body skillUsed(int targetKind, int target, int damage, Object[] used) throws IOException {
			Body b = new Body();
			b.out.writeInt(hero.id);
			b.out.writeByte(targetKind);
			b.out.writeInt(target);
			b.out.writeInt(damage);
			b.out.writeByte(used == null ? -1 : (Integer) used[6]);
			b.out.writeShort(used == null ? 0 : (Integer) used[7]);
			b.out.writeByte(used == null ? 0 : (Integer) used[8]);
			return b;
		}

		/** The own character's skills (message 30). */
		void sendSkills() throws IOException {
			Body b = new Body();
			b.out.writeByte(SKILLS.length);
			for (Object[] s : SKILLS) {
				b.out.writeShort((Integer) s[0]);
				b.out.writeUTF((String) s[1]);
				b.out.writeUTF((Integer) s[2] == 2 ? "A shield for 8 s" : "Deals " + s[5] + " damage");
				b.out.writeByte((Integer) s[2]);
				b.out.writeShort((Integer) s[3]);
				b.out.writeShort((Integer) s[2] == 2 ? 6 : -1);
				b.out.writeByte(1);
				b.out.writeInt((Integer) s[4]);
			}
			send(30, b);
		}

		/** A timed buff on a character (message 32), to everyone on the map. */
		void sendBuff(Hero on, Object[] buff) throws IOException {
			Body b = new Body();
			b.out.writeInt(on.id);
			b.out.writeByte((Integer) buff[0]);
			b.out.writeInt((Integer) buff[2] * 1000);
			b.out.writeShort(10);
			b.out.writeShort((Integer) buff[1]);
			b.out.writeUTF((String) buff[3]);
			log("buff " + buff[3] + " on " + on.name + " for " + buff[2] + " s");
			send(32, b);
		}

		/** The effect animations (message 36): 101, a burst of four growing rings. */
		void sendEffectAnimations() throws IOException {
			Body b = new Body();
			b.out.writeByte(1);
			b.out.writeShort(101);
			b.out.writeByte(4);
			for (int f = 0; f < 4; f++) {
				b.out.writeShort(2020 + f);
				b.out.writeByte(0);
				b.out.writeByte(0);
				b.out.writeByte(1);
			}
			send(36, b);
		}

		void message(String text) throws IOException {
			Body b = new Body();
			b.out.writeUTF(text);
			send(1, b);
		}
	}

	/** The sessions on the map of the monsters. */
	List<Session> onMobMap() {
		List<Session> list = new ArrayList<>();
		synchronized (sessions) {
			for (Session s : sessions) {
				if (s.hero != null && s.hero.map == MAP) {
					list.add(s);
				}
			}
		}
		return list;
	}

	void toMobMap(int type, Body b) {
		for (Session s : onMobMap()) {
			try {
				s.send(type, b);
			} catch (IOException e) {
			}
		}
	}

	/** Once a second: a dead monster comes back after four seconds, a living one may move its home. */
	void tickMobs(java.util.Random random) throws IOException {
		synchronized (mobs) {
			for (Mob m : mobs) {
				if (m.hp <= 0 && System.currentTimeMillis() - m.diedAt > 4000) {
					m.hp = m.maxHp;
					m.x = m.homeX;
					for (Session s : onMobMap()) {
						try {
							s.sendMob(m);
						} catch (IOException e) {
						}
					}
				} else if (m.hp > 0 && random.nextInt(4) == 0) {
					m.x = Math.max(m.homeX - 60, Math.min(m.homeX + 60, m.x + (random.nextBoolean() ? 30 : -30)));
					Body b = new Body();
					b.out.writeShort(m.id);
					b.out.writeShort(m.x);
					b.out.writeShort(m.y);
					toMobMap(23, b);
				}
			}
		}
	}

	/** An attack on monster id: its HP drops by the hit's damage and everyone on the map hears it (24). */
	int hitMob(Session by, int id, int skillDamage) throws IOException {
		synchronized (mobs) {
			for (Mob m : mobs) {
				if (m.id == id && m.hp > 0) {
					int damage = skillDamage > 0 ? skillDamage : 15 + 5 * by.hero.level;
					m.hp = Math.max(0, m.hp - damage);
					if (m.hp == 0) {
						m.diedAt = System.currentTimeMillis();
					}
					log("monster " + id + " takes " + damage + ", HP " + m.hp);
					Body b = new Body();
					b.out.writeShort(m.id);
					b.out.writeInt(m.hp);
					b.out.writeInt(by.hero.id);
					toMobMap(24, b);
					return damage;
				}
			}
		}
		return 0;
	}

	/** A monster on the map. */
	static class Mob {
		int id;
		int template;
		int x;
		int y;
		int homeX;
		int hp;
		int maxHp;
		int level;
		long diedAt;
	}

	/** A character of an account, or one the stand-in places. */
	static class Hero {
		final String name;
		final int row;
		final int head;
		int level = 1;
		int id;
		int map = MAP;
		int zone;
		int x = 100;
		int y = 240;
		int hp = 100;
		int maxHp = 100;
		int pk;
		/** MP, experience, negative experience (from PK), PK points, potions. */
		int mp = 50;
		int maxMp = 50;
		long exp;
		long negExp;
		int fatigue;
		int potions = 20;

		/** As the client's readChar reads it, after the id. */
		void write(DataOutputStream out) throws IOException {
			out.writeUTF(name);
			out.writeShort(x);
			out.writeShort(y);
			out.writeInt(hp);
			out.writeInt(maxHp);
			out.writeShort(head);
			out.writeShort(row == 0 ? 9 : 0);
			out.writeShort(row == 0 ? 10 : 1);
			out.writeShort(3);
			out.writeByte(pk);
		}

		Hero(String name, int row, int head) {
			this.name = name;
			this.row = row;
			this.head = head;
		}

		static int partType(int id) {
			if (id == 2 || id == 11 || (id >= 23 && id <= 28)) {
				return 0;
			}
			return id == 0 || id == 9 ? 1 : id == 1 || id == 10 ? 2 : 3;
		}
	}

	/**
	 * A plain generated image for an id: a tile, a decoration or a body part frame, in a colour of
	 * its own.
	 */
	static byte[] image(int id) throws IOException {
		BufferedImage art = effectImage(id);
		if (art != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(art, "png", out);
			return out.toByteArray();
		}
		int w = 16, h = 16;
		Color color = new Color(Color.HSBtoRGB((id * 37 % 360) / 360f, 0.5f, 0.9f));
		if (id >= 500 && id < 600) {
			w = h = 24;
			color = id == 502 ? new Color(0x6B8E23) : new Color(0x8B5A2B);
		} else if (id == 941) {
			// The speech bubble's tail: a white wedge with a black edge.
			BufferedImage tail = new BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = tail.createGraphics();
			g.setColor(Color.WHITE);
			g.fillPolygon(new int[] { 0, 7, 0 }, new int[] { 0, 0, 5 }, 3);
			g.setColor(Color.BLACK);
			g.drawLine(0, 0, 0, 5);
			g.drawLine(0, 5, 7, 0);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(tail, "png", out);
			return out.toByteArray();
		} else if (id == 700) {
			w = 20;
			h = 40;
			color = new Color(0x228B22);
		} else if (id >= 1000) {
			int type = Hero.partType((id - 1000) / 20);
			int[][] sizes = { { 12, 12 }, { 14, 12 }, { 12, 10 }, { 4, 14 } };
			w = sizes[type][0];
			h = sizes[type][1];
			color = type == 0 ? new Color(0xF1C27D) : type == 2 ? new Color(0x3B3B6D) : type == 3 ? Color.LIGHT_GRAY : color;
		}
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, w, h);
		g.setColor(color.darker());
		g.drawRect(0, 0, w - 1, h - 1);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** A monster's frame: a round body with eyes, squashed in frame 1, red when hurt (2); or the parts' sheet. */
	static byte[] mobImage(int rgb, int frame, boolean parts) throws IOException {
		BufferedImage img = new BufferedImage(24, parts ? 30 : 20, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		Color color = frame == 2 ? new Color(0xE04040) : new Color(rgb);
		g.setColor(color);
		if (parts) {
			g.fillRect(0, 0, 24, 18);
			g.setColor(color.darker());
			g.fillRect(0, 18, 16, 12);
			g.setColor(Color.YELLOW);
			g.fillRect(10, 21, 3, 3);
		} else {
			int h = frame == 1 ? 14 : 18;
			g.fillOval(1, 20 - h, 22, h);
			g.setColor(Color.WHITE);
			g.fillOval(13, 22 - h, 6, 6);
			g.setColor(Color.BLACK);
			g.fillOval(16, 24 - h, 3, 3);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/**
	 * A layered effect's data as SpriteAnimation reads it: four 16x16 frames of the sheet, four
	 * groups (a ring in front, a glow behind), and a script of 160 steps through them.
	 */
	static byte[] layeredEffect() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(4);
		for (int f = 0; f < 4; f++) {
			out.write(new byte[] { 0, (byte) (f * 16), 0, 16, 16 });
		}
		out.writeShort(4);
		for (int g = 0; g < 4; g++) {
			out.writeByte(2);
			out.writeShort(-8);
			out.writeShort(-24 - 4 * g);
			out.write(new byte[] { (byte) g, 0, 0 });
			out.writeShort(-8);
			out.writeShort(-4);
			out.write(new byte[] { (byte) (3 - g), 1, 1 });
		}
		out.writeByte(160);
		for (int k = 0; k < 160; k++) {
			out.writeShort(k / 2 % 4);
		}
		out.write(new byte[] { 0, 0, 0, 0, 0, 0, 0 });
		return bytes.toByteArray();
	}

	/** An effauto effect's data as EffectInstance reads it: three 16x16 frames, one part each, six steps. */
	static byte[] effautoData() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(3);
		for (int f = 0; f < 3; f++) {
			out.write(new byte[] { 0, (byte) (f * 16), 0, 16, 16 });
		}
		out.writeShort(3);
		for (int g = 0; g < 3; g++) {
			out.writeByte(1);
			out.writeShort(-8);
			out.writeShort(-16);
			out.writeByte(g);
		}
		out.writeShort(6);
		for (int i : new int[] { 0, 1, 2, 2, 1, 0 }) {
			out.writeShort(i);
		}
		return bytes.toByteArray();
	}

	/** An effect's sheet: n 16x16 frames side by side, rings in a colour of the id's own. */
	static byte[] effectSheet(int id, int n) throws IOException {
		BufferedImage img = new BufferedImage(16 * n, 16, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(Color.HSBtoRGB((id * 53 % 360) / 360f, 0.8f, 1f)));
		for (int f = 0; f < n; f++) {
			g.drawOval(f * 16 + 7 - 2 * f, 7 - 2 * f, 2 + 4 * f, 2 + 4 * f);
			g.drawOval(f * 16 + 6 - 2 * f, 6 - 2 * f, 4 + 4 * f, 4 + 4 * f);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/**
	 * The art of skills and effects: skill icons (2000-2005), the buff icons (2030, 2031), an arrow
	 * flat, slanting and upright (2010-2012), burst rings (2020-2023), missile balls (1299, 1307),
	 * sparkles (1433, 1434) and the stars round a stunned or dying monster (1013-1016); null for
	 * other ids.
	 */
	static BufferedImage effectImage(int id) {
		BufferedImage img;
		Graphics2D g;
		if (id >= 2000 && id <= 2005 || id == 2030 || id == 2031) {
			img = new BufferedImage(18, 18, BufferedImage.TYPE_INT_ARGB);
			g = img.createGraphics();
			g.setColor(new Color(Color.HSBtoRGB((id * 71 % 360) / 360f, 0.7f, 0.9f)));
			g.fillRoundRect(1, 1, 16, 16, 6, 6);
			g.setColor(Color.WHITE);
			g.drawString(id >= 2030 ? "+" : String.valueOf(id - 1999), 6, 13);
		} else if (id >= 2010 && id <= 2012) {
			img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
			g = img.createGraphics();
			g.setColor(Color.WHITE);
			g.setStroke(new java.awt.BasicStroke(2));
			g.drawLine(id == 2012 ? 8 : 1, id == 2010 ? 8 : 15, id == 2012 ? 8 : 15, id == 2010 ? 8 : 1);
		} else if (id >= 2020 && id <= 2023) {
			int r = 6 + 4 * (id - 2020);
			img = new BufferedImage(2 * r, 2 * r, BufferedImage.TYPE_INT_ARGB);
			g = img.createGraphics();
			g.setColor(new Color(0xFFB020));
			g.setStroke(new java.awt.BasicStroke(3));
			g.drawOval(2, 2, 2 * r - 4, 2 * r - 4);
		} else if (id >= 1013 && id <= 1016) {
			img = new BufferedImage(7, 7, BufferedImage.TYPE_INT_ARGB);
			g = img.createGraphics();
			g.setColor(Color.YELLOW);
			g.fillPolygon(new int[] { 3, 4, 7, 4, 3, 2, 0, 2 }, new int[] { 0, 2, 3, 4, 7, 4, 3, 2 }, 8);
		} else if (id == 1299 || id == 1307 || id == 1433 || id == 1434) {
			int r = id < 1400 ? 8 : 5;
			img = new BufferedImage(r, r, BufferedImage.TYPE_INT_ARGB);
			g = img.createGraphics();
			g.setColor(id == 1299 ? new Color(0xFF6010) : id == 1307 ? new Color(0xFFC040) : id == 1433 ? Color.YELLOW : Color.WHITE);
			g.fillOval(0, 0, r, r);
		} else {
			return null;
		}
		g.dispose();
		return img;
	}

	/** A message body being written. */
	static class Body {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);

		byte[] bytes() {
			return bytes.toByteArray();
		}
	}
}
