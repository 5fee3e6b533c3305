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
	final List<Hero> placed = new java.util.concurrent.CopyOnWriteArrayList<>();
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
		if (map == 160) {
			return new int[0][];
		}
		switch (map) {
		case QUEST_MAP:
			return new int[][] { { 13, 160, 528 }, { 7, 300, 528 }, { 4, 460, 528 }, { 3, 620, 528 } };
		case 72:
			return new int[][] { { 13, 160, 528 }, { 5, 300, 528 }, { 10, 460, 528 }, { 4, 620, 528 } };
		case 27:
			return new int[][] { { 13, 160, 528 }, { 5, 300, 528 }, { 11, 460, 528 }, { 4, 620, 528 } };
		case 22:
			return new int[][] { { 13, 160, 528 }, { 6, 300, 528 }, { 3, 460, 528 } };
		case 33:
			return new int[][] { { 13, 160, 528 }, { 17, 200, 528 } };
		default:
			return new int[][] { { 13, 160, 528 } };
		}
	}

	/**
	 * NPC templates by id (an NPC's id is its template's index and its kind): name, head, body,
	 * legs, menus (each a first line and its sub-entries). Ids with no template are sent blank.
	 */
	static final Object[][] NPCS = new Object[18][];
	static {
		NPCS[0] = new Object[] { "Lôi đài", 28, 9, 10, new String[][] { { "Thông tin" }, { "Đặt cược" }, { "Xem" }, { "Thách đấu" } } };
		NPCS[3] = new Object[] { "Shopkeeper", 23, 0, 1, new String[][] { { "Buy", "Sell" } } };
		NPCS[5] = new Object[] { "Old Tao", 2, 0, 1, new String[][] { { "Talk", "Quest" }, { "Lôi đài" } } };
		NPCS[13] = new Object[] { "Zone keeper", 11, 9, 10, new String[][] { { "Change zone" } } };
		NPCS[4] = new Object[] { "Thủ kho", 24, 0, 1, new String[][] { { "Cửa hàng" } } };
		NPCS[6] = new Object[] { "Thợ rèn", 25, 0, 1, new String[][] { { "Nâng cấp" } } };
		NPCS[7] = new Object[] { "Trưởng làng", 27, 0, 1, new String[][] { { "Nhiệm vụ" }, { "Nói chuyện" } } };
		NPCS[9] = new Object[] { "Sư phụ Kiếm", 26, 9, 10, new String[][] { { "Nói chuyện" }, { "Vào lớp", "Lớp 1", "Lớp 2" } } };
		NPCS[10] = new Object[] { "Sư phụ Cung", 26, 9, 10, new String[][] { { "Nói chuyện" }, { "Vào lớp", "Lớp 3", "Lớp 4" } } };
		NPCS[11] = new Object[] { "Sư phụ Pháp", 26, 9, 10, new String[][] { { "Nói chuyện" }, { "Vào lớp", "Lớp 5", "Lớp 6" } } };
		NPCS[17] = new Object[] { "Bà mẹ", 23, 9, 10, new String[][] { { "Nhờ dẫn trẻ" } } };
	}
	/** The NPCs placed on the start map: template, x, y. */
	static final int[][] NPC_PLACES = { { 5, 200, 240 }, { 13, 520, 240 }, { 3, 860, 240 }, { 0, 440, 240 }, { 9, 600, 240 },
			{ 4, 740, 240 } };

	/**
	 * Monster templates: id, name, move type, step, wander range, colour, and whether it is drawn
	 * from parts (the last). The monsters placed on the map: template, x, y, level.
	 */
	static final Object[][] MOB_TEMPLATES = { { 1, "Slime", 1, 1, 40, 0x50C050, false }, { 2, "Wolf", 2, 3, 60, 0x8A6A4A, false },
			{ 3, "Bat", 4, 2, 50, 0x7A4AA0, false }, { 4, "Golem", 1, 1, 30, 0x9A9A9A, true },
			// The cave's monsters (HangTask), drawn from parts like the golem.
			{ 198, "Yêu hang", 1, 1, 30, 0x6040A0, true }, { 199, "Dơi hang", 1, 1, 30, 0x4060A0, true },
			{ 200, "Rết hang", 1, 1, 30, 0xA04060, true },
			// The monster that fights on the client (FIGHTER).
			{ 8, "Sói dữ", 2, 3, 60, 0xB03030, false } };
	static final int[][] MOB_PLACES = { { 1, 300, 240, 0 }, { 2, 640, 240, 1 }, { 3, 780, 200, 0 }, { 4, 900, 240, 2 } };
	/** The quests' monster templates (id, name, colour), each walking, and where they live: map, template, x. */
	static final Object[][] QUEST_MOBS = { { 0, "Gà", 0xE0C060 }, { 5, "Rắn", 0x40A040 }, { 6, "Cáo", 0xD07030 }, { 7, "Gấu", 0x704020 },
			{ 15, "Nhện", 0x303030 }, { 23, "Sói xám", 0x808080 }, { 24, "Hổ", 0xE09020 }, { 54, "Quạ", 0x202040 }, { 69, "Heo", 0xF0A0A0 } };
	static final int[][] QUEST_MOB_PLACES = { { 22, 0, 400 }, { 22, 0, 700 }, { 23, 1, 400 }, { 23, 2, 600 }, { 23, 4, 800 }, { 21, 3, 400 },
			{ 21, 3, 700 }, { 20, 3, 400 }, { 20, 54, 700 }, { 26, 5, 400 }, { 71, 6, 400 }, { 28, 5, 400 }, { 28, 5, 700 }, { 4, 6, 400 },
			{ 46, 7, 400 }, { 3, 1, 400 }, { 29, 2, 400 }, { 40, 15, 400 }, { 8, 1, 400 }, { 63, 23, 400 }, { 47, 24, 400 }, { 74, 69, 400 },
			{ 74, 69, 700 }, { 33, 3, 900 }, { 56, 1, 1200 }, { 157, 199, 400 }, { 158, 200, 400 }, { 159, 198, 400 } };
	/**
	 * The characters' skills: id, name, kind (1 attack, 2 buff), icon, cooldown ms, damage, effect
	 * kind (0 animation, 1 layered, 2 effauto, 3 lightning, 4 sparkles), effect id, missile (1 yes).
	 */
	static final Object[][] SKILLS = { { 1, "Slash", 1, 2000, 1200, 15, 0, 101, 0 }, { 2, "Arrow", 1, 2001, 2000, 25, 1, 7, 1 },
			{ 3, "Thunder", 1, 2002, 4000, 40, 3, 0, 0 }, { 4, "Spirit", 1, 2003, 3000, 30, 2, 3, 0 },
			{ 5, "Sparkle", 1, 2005, 2500, 20, 4, 0, 0 }, { 6, "Shield", 2, 2004, 6000, 0, 0, 0, 0 } };
	/** The timed buffs: template, icon, seconds, name. */
	static final Object[][] BUFFS = { { 5, 2030, 6, "Blessing" }, { 6, 2031, 8, "Shield" } };

	/**
	 * Background commands: each map has 30 zones; the wood (map 80) has a golem in zone 18 alone
	 * (AutoRunner hops zones 15-29 until it finds one). The item options (message 90): id, type,
	 * value format (9: hundredths), text.
	 */
	static final int ZONES = 30, WOOD = 80, WOOD_ZONE = 18;
	static final Object[][] OPTIONS = { { 0, 0, 0, "Tấn công +#" }, { 8, 8, 0, "Phòng thủ +#" }, { 10, 10, 0, "Máu +#" },
			{ 30, 30, 9, "Tốc độ +#%" }, { 40, 40, 0, "Chứa # lì xì" } };

	/** The monsters on the map, kept while the stand-in runs. */
	final List<Mob> mobs = new ArrayList<>();

	/**
	 * The monster that fights on the client (message 25, FightingMonster), on the start map in zone
	 * FIGHTER_ZONE, and the hunter who fights it. Each time it reports that it stands (request 22,
	 * state 2), at most every two seconds, the hunter strikes it (message 24) and, while it has HP
	 * left, it attacks the character nearest its home (message 26); at no HP left it falls, and
	 * comes back 10 s later.
	 */
	static final int FIGHTER = 90, FIGHTER_ZONE = 3, FIGHTER_DAMAGE = 10, HUNTER_DAMAGE = 15;
	final Mob fighter = new Mob();
	final Hero hunter = new Hero("Thợ săn", 1, 25);
	long fighterAttacked;

	synchronized int newId() {
		return nextId++;
	}

	/** One of the stand-in's own characters, given an id and placed on a map and zone at x, y. */
	Hero place(Hero h, int map, int zone, int x, int y) {
		h.id = newId();
		h.map = map;
		h.zone = zone;
		h.x = x;
		h.y = y;
		placed.add(h);
		return h;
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
		place(new Hero("Lan", 0, 26), MAP, 0, 380, 240);
		place(new Hero("Minh", 1, 24), MAP, 0, 700, 240);
		// A character that fights everyone, at the PK modes' spot on map 70.
		place(new Hero("Tung", 1, 25), 70, 0, 1520, 528).pk = 3;
		// A traveller in zone 1 of map 28, where quest 11 changes zone (to a zone with players).
		place(new Hero("Lữ khách", 0, 26), 28, 1, 600, 528);
		// The characters quest 13 fights, one on the map of each of its "pk" steps (56, 0, 73).
		String[] robbers = { "Cướp", "Cướp núi", "Cướp biển" };
		for (int i = 1; i < QUESTS[13].length; i++) {
			place(new Hero(robbers[i - 1], 1, 28), Integer.parseInt(QUESTS[13][i].substring(3)), 0, 400, 528);
		}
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
		// The cave's monsters (maps 157-159) stand at each level Hang 9x offers, 0 to 4, 120 apart.
		for (int[] place : QUEST_MOB_PLACES) {
			boolean cave = place[0] >= 157;
			for (int level = 0; level <= (cave ? 4 : 0); level++) {
				Mob m = new Mob();
				m.id = 100 + mobs.size();
				m.map = place[0];
				m.template = place[1];
				m.x = m.homeX = place[2] + 120 * level;
				m.y = 528;
				m.level = level;
				m.maxHp = m.hp = 30;
				m.respawn = cave ? 20000 : 4000;
				mobs.add(m);
			}
		}
		fighter.id = FIGHTER;
		fighter.template = 8;
		fighter.zone = FIGHTER_ZONE;
		fighter.x = fighter.homeX = 420;
		fighter.y = 240;
		fighter.maxHp = fighter.hp = 60;
		fighter.respawn = 10000;
		place(hunter, MAP, FIGHTER_ZONE, 340, 240);
		Mob golem = new Mob();
		golem.id = 100 + mobs.size();
		golem.map = WOOD;
		golem.zone = WOOD_ZONE;
		golem.template = 4;
		golem.x = golem.homeX = 600;
		golem.y = 528;
		golem.maxHp = golem.hp = 200;
		mobs.add(golem);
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
		/** The repetitions of the command repeated (request 90) since it began (91), and the Okaza passes (92). */
		int repeated;
		int okazaPasses;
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
								heroes.add(questHero(new Hero(Character.toUpperCase(account.charAt(0)) + account.substring(1), 1, 11), account));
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
				b.blob(image(id));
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
						server.toMobMap(hero.map, 31, skillUsed(0, id, damage, used));
					}
				}
				for (int id : chars) {
					int damage = used == null ? 10 : (Integer) used[5];
					log("character " + id + " takes " + damage);
					server.toMobMap(hero.map, 31, skillUsed(1, id, damage, used));
					hitHero(id, damage);
					event("pk " + hero.map);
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
				b.blob(effectSheet(id, 4));
				send(33, b);
				break;
			}
			case 32: {
				int id = req.readShort();
				log("effect data " + id);
				Body b = new Body();
				b.out.writeShort(id);
				b.blob(layeredEffect());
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
				b.blob(kind == 0 ? effectSheet(id, 3) : effautoData());
				send(35, b);
				break;
			}
			case 22: {
				int id = req.readShort();
				int what = req.readByte();
				int value = req.readByte();
				log("monster " + id + " reports " + what + ": " + value);
				if (hero != null && id == FIGHTER && what == 1 && value == 2) {
					server.fighterStands(this);
				}
				break;
			}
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
				// The way takes a moment: the character is on the new map 300 ms later.
				Thread way = new Thread(() -> {
					try {
						Thread.sleep(300);
						travel(map, Math.max(zone, 0));
					} catch (Exception e) {
					}
				});
				way.setDaemon(true);
				way.start();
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
				log("menu of NPC " + npc + " entry " + entry + " sub " + sub + " by " + hero.name + " on map " + hero.map);
				boolean here = false;
				for (int[] place : npcsOn(hero.map)) {
					here |= place[0] == npc;
				}
				if (here) {
					menuChosen(npc, entry, sub);
				} else {
					log("no NPC " + npc + " on map " + hero.map);
				}
				break;
			}
			case 58:
				log("code " + req.readInt() + " from " + hero.name);
				break;
			case 59: {
				int npc = req.readByte();
				int option = req.readByte();
				log("option " + option + " of NPC " + npc + "'s menu by " + hero.name + " on map " + hero.map);
				if (npc == QUEST_NPC) {
					questOption(option);
				}
				break;
			}
			case 70: {
				int slot = req.readShort();
				req.readShort();
				req.readShort();
				int tpl = slot < hero.bag.length ? hero.bag[slot] : -1;
				log("use item " + slot + " (" + tpl + ") by " + hero.name);
				useItem(slot);
				event("use");
				break;
			}
			case 71: {
				int kind = req.readShort();
				log("take off " + kind + " by " + hero.name);
				int free = freeSlot();
				if (kind >= 0 && kind < 16 && hero.worn[kind] >= 0 && free >= 0) {
					hero.bag[free] = hero.worn[kind];
					hero.bagLevel[free] = hero.wornLevel[kind];
					hero.worn[kind] = -1;
				}
				sendItems();
				break;
			}
			case 72: {
				int from = req.readShort();
				int to = req.readShort();
				log("move item " + from + " to " + to + " by " + hero.name);
				break;
			}
			case 73:
				log("bag done by " + hero.name);
				break;
			case 74: {
				int item = req.readShort();
				int page = req.readShort();
				int count = req.readShort();
				log("buy " + count + " of item " + item + " (page " + page + ") by " + hero.name);
				if (hero.money >= 300 * count) {
					hero.money -= 300 * count;
					for (int i = 0; i < count; i++) {
						int free = freeSlot();
						if (item == 7) {
							hero.potions++;
						} else if (free >= 0) {
							hero.bag[free] = item;
						}
					}
				}
				sendItems();
				sendState();
				event("buy");
				break;
			}
			case 75:
			case 76: {
				int tpl = req.readShort();
				List<Integer> crystals = new ArrayList<>();
				for (int n = req.readByte(); n > 0; n--) {
					crystals.add((int) req.readShort());
				}
				req.readBoolean();
				log((type == 75 ? "upgrade" : "refine") + " of item " + tpl + " with crystals " + crystals + " by " + hero.name);
				int level = -1;
				for (int i = 0; i < 16 && level < 0; i++) {
					if (hero.worn[i] == tpl) {
						level = ++hero.wornLevel[i];
					}
				}
				for (int i = 0; i < hero.bag.length && level < 0; i++) {
					if (hero.bag[i] == tpl) {
						level = ++hero.bagLevel[i];
					}
				}
				for (int slot : crystals) {
					if (slot >= 0 && slot < hero.bag.length && itemType(hero.bag[slot]) == 26) {
						hero.bag[slot] = -1;
					}
				}
				hero.money = Math.max(0, hero.money - 200);
				Body b = new Body();
				b.out.writeByte(Math.max(level, 0));
				send(76, b);
				sendItems();
				if (level >= 0) {
					event("upgrade " + itemType(tpl));
				}
				break;
			}
			case 77: {
				int id = req.readShort();
				log("pick up " + id + " by " + hero.name);
				server.pickUp(this, id);
				break;
			}
			case 78:
				log("greet " + req.readUTF() + " by " + hero.name);
				break;
			case 79: {
				log("zone list for " + hero.name);
				int[] counts = new int[ZONES];
				synchronized (server.sessions) {
					for (Session s : server.sessions) {
						if (s.hero != null && s.hero.map == hero.map && s.hero.zone < counts.length) {
							counts[s.hero.zone]++;
						}
					}
				}
				for (Hero h : server.placed) {
					if (h.map == hero.map) {
						counts[h.zone]++;
					}
				}
				Body b = new Body();
				b.out.writeByte(counts.length);
				for (int c : counts) {
					b.out.writeByte(c);
				}
				send(74, b);
				break;
			}
			case 90: {
				int kind = req.readByte();
				int command = req.readShort();
				int first = req.readInt();
				int second = req.readInt();
				int done = ++repeated;
				log("command " + command + " (kind " + kind + ": " + first + ", " + second + ") #" + done + " by " + hero.name);
				Body b = new Body();
				b.out.writeShort(command);
				b.out.writeShort(done);
				send(92, b);
				break;
			}
			case 91: {
				int command = req.readShort();
				req.readShort();
				req.readShort();
				repeated = 0;
				log("begin command " + command + " by " + hero.name);
				break;
			}
			case 92: {
				int pass = ++okazaPasses;
				log("Okaza pass " + pass + " by " + hero.name + " on map " + hero.map);
				Body b = new Body();
				b.out.writeShort(pass);
				send(93, b);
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
			hero = h;
			sendTemplates();
			sendMap(h);
			welcome(h);
		}

		/** Sends the character's map: the map, the NPCs, everyone there. */
		void sendMap(Hero h) throws IOException {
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
			sendMobTemplates();
			synchronized (server.mobs) {
				for (Mob mob : server.mobs) {
					if (mob.hp > 0 && mob.map == h.map && (mob.zone < 0 || mob.zone == h.zone)) {
						sendMob(mob);
					}
				}
			}
			sendItems();
			sendQuest();
			server.groundTo(this);
			if (server.fighter.hp > 0 && h.map == server.fighter.map && h.zone == server.fighter.zone) {
				sendFighter();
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
				if (ask) {
					server.asked.add(account);
				}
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

		/** The own items (message 70): money, gender, class, the bag and the worn items. */
		void sendItems() throws IOException {
			Body b = new Body();
			b.out.writeInt(hero.money);
			b.out.writeByte(hero.row);
			b.out.writeByte(hero.cls);
			b.out.writeByte(hero.bag.length);
			for (int i = 0; i < hero.bag.length; i++) {
				b.out.writeShort(hero.bag[i]);
				b.out.writeByte(hero.bagLevel[i]);
			}
			b.out.writeByte(hero.worn.length);
			for (int i = 0; i < hero.worn.length; i++) {
				b.out.writeShort(hero.worn[i]);
				b.out.writeByte(hero.wornLevel[i]);
			}
			send(70, b);
			sendItemDetails();
		}

		/** The bag items' details (message 91): slot, quantity, date, the option lines (id, value). */
		void sendItemDetails() throws IOException {
			Body b = new Body();
			int n = 0;
			for (int tpl : hero.bag) {
				n += tpl >= 0 ? 1 : 0;
			}
			b.out.writeByte(n);
			for (int i = 0; i < hero.bag.length; i++) {
				if (hero.bag[i] < 0) {
					continue;
				}
				int type = itemType(hero.bag[i]);
				int level = hero.bagLevel[i];
				int[][] options = type == 1 ? new int[][] { { 0, 100 + 15 * level }, { 30, 150 } }
						: type == 0 || type == 9 ? new int[][] { { 8, 40 + 10 * level }, { 10, 200 } }
						: type == 8 ? new int[][] { { 10, 120 } }
						: type == 26 ? new int[][] { { 8, 10 * (level + 1) } }
						: type == 22 || type == 23 ? new int[][] { { 40, type == 23 ? hero.bagCount[i] : 3 } } : new int[0][];
				b.out.writeByte(i);
				b.out.writeShort(hero.bagCount[i]);
				b.out.writeLong(hero.since);
				b.out.writeByte(options.length);
				for (int[] option : options) {
					b.out.writeByte(option[0]);
					b.out.writeInt(option[1]);
				}
			}
			send(91, b);
		}

		/** The quest (message 72): its index, its steps (-1: none taken), the step, the quest NPC's map and id. */
		void sendQuest() throws IOException {
			Body b = new Body();
			b.out.writeByte(hero.quest);
			b.out.writeByte(hero.step < 0 ? -1 : QUESTS[Math.min(hero.quest, QUESTS.length - 1)].length + 1);
			b.out.writeByte(Math.max(hero.step, 0));
			b.out.writeByte(QUEST_MAP);
			b.out.writeByte(QUEST_NPC);
			send(72, b);
		}

		/** The step the quest is at, or "" (none taken, or the last: to hand in). */
		String stepNow() {
			String[] steps = QUESTS[Math.min(hero.quest, QUESTS.length - 1)];
			return hero.step >= 0 && hero.step < steps.length ? steps[hero.step] : "";
		}

		/** Something the character did: the quest's step moves on where it was that step. */
		void event(String what) throws IOException {
			String now = stepNow();
			if (now.length() > 0 && now.equals(what)) {
				hero.step++;
				hero.kills = 0;
				log("quest " + hero.quest + " step " + hero.step + " for " + hero.name);
				sendQuest();
				server.groundTo(this);
				if (stepNow().startsWith("opt")) {
					dialog3();
				}
			}
		}

		/** A monster killed: the step's kills ("kill map template count"), and its quest item dropped ("pick item"). */
		void killed(Mob m) throws IOException {
			String[] now = stepNow().split(" ");
			if (now[0].equals("kill") && Integer.parseInt(now[1]) == m.map && (Integer.parseInt(now[2]) < 0 || Integer.parseInt(now[2]) == m.template)
					&& ++hero.kills >= Integer.parseInt(now[3])) {
				event(stepNow());
			} else if (now[0].equals("pick")) {
				server.drop(Integer.parseInt(now[1]), m.map, hero.zone, m.x, m.y);
			} else if (now[0].equals("upgrade") && m.map == GEAR_MAP && !hasType(Integer.parseInt(now[1]))) {
				// The gear of the type to upgrade that the character lacks: armour (9), a ring for a man
				// or a bracelet for a woman (8).
				int gear = now[1].equals("9") ? 174 : now[1].equals("8") ? hero.row == 1 ? 124 : 125 : -1;
				if (gear >= 0) {
					server.drop(gear, m.map, hero.zone, m.x, m.y);
				}
			}
		}

		/** Whether the character wears or carries an item of the type. */
		boolean hasType(int type) {
			boolean has = hero.worn[type] >= 0;
			for (int tpl : hero.bag) {
				has |= tpl >= 0 && itemType(tpl) == type;
			}
			return has;
		}

		/** The quest NPC's dialog: three answers. */
		void dialog3() throws IOException {
			menu(QUEST_NPC, "Trưởng làng", "Đồng ý", "Hỏi thêm", "Từ chối");
		}

		void menu(int npc, String title, String... entries) throws IOException {
			Body b = new Body();
			b.out.writeByte(npc);
			b.out.writeUTF(title);
			b.out.writeByte(entries.length);
			for (String e : entries) {
				b.out.writeUTF(e);
			}
			send(53, b);
		}

		/**
		 * The quest NPC's menu: the quest entry (0) offers the quest, hands it in at the last step,
		 * goes on with a dialog, or takes the character where the step's fight is ("pk map"); the
		 * talk entry (1) is the step "talk".
		 */
		void questEntry(int entry) throws IOException {
			String now = stepNow();
			if (entry == 1) {
				event("talk");
			} else if (hero.step < 0) {
				menu(QUEST_NPC, "Nhiệm vụ " + hero.quest, "Nhận nhiệm vụ", "Thôi");
			} else if (now.length() == 0) {
				menu(QUEST_NPC, "Nhiệm vụ " + hero.quest, "Trả nhiệm vụ", "Thôi");
			} else if (now.startsWith("pk ")) {
				travel(Integer.parseInt(now.substring(3)), 0);
			} else if (now.startsWith("opt")) {
				dialog3();
			} else {
				event("menu");
			}
		}

		/** An answer to the quest NPC: take the quest (0), hand it in (0 at the last step), or a dialog's answer. */
		void questOption(int option) throws IOException {
			if (hero.step < 0 && option == 0) {
				hero.step = 0;
				hero.kills = 0;
				log("quest " + hero.quest + " taken by " + hero.name);
				sendQuest();
				server.groundTo(this);
			} else if (hero.step >= 0 && stepNow().length() == 0 && option == 0) {
				log("quest " + hero.quest + " handed in by " + hero.name);
				hero.quest++;
				hero.step = -1;
				hero.level++;
				sendQuest();
				sendState();
			} else {
				event("opt" + option);
			}
		}

		/** The class masters (NPC 9, 10, 11, their entry 1): the class, its weapon and its first book. */
		void joinClass(int cls) throws IOException {
			log("class " + cls + " for " + hero.name);
			hero.cls = cls;
			int free = freeSlot();
			hero.bag[free] = new int[] { 0, 94, 114, 99, 109, 105, 119 }[cls];
			hero.bag[freeSlot()] = 31 + 9 * cls;
			sendItems();
			event("class");
		}

		/** Uses a bag item: worn items (types 0-15) are put on, the rest is used up. */
		void useItem(int slot) throws IOException {
			if (slot < 0 || slot >= hero.bag.length || hero.bag[slot] < 0) {
				return;
			}
			int type = itemType(hero.bag[slot]);
			if (type >= 0 && type < 16) {
				int worn = hero.worn[type];
				int level = hero.wornLevel[type];
				hero.worn[type] = hero.bag[slot];
				hero.wornLevel[type] = hero.bagLevel[slot];
				hero.bag[slot] = worn;
				hero.bagLevel[slot] = level;
			} else if (type == 23) {
				// A lucky envelope: 100 money each, the slot empties with the last.
				hero.money += 100;
				if (--hero.bagCount[slot] <= 0) {
					hero.bag[slot] = -1;
					hero.bagCount[slot] = 1;
				}
			} else if (type != 26 && type != 40) {
				hero.bag[slot] = -1;
			}
			sendItems();
		}

		int freeSlot() {
			for (int i = 0; i < hero.bag.length; i++) {
				if (hero.bag[i] < 0) {
					return i;
				}
			}
			return -1;
		}

		/** The item templates (message 71): id, type, level, name. */
		void sendTemplates() throws IOException {
			Body b = new Body();
			b.out.writeShort(ITEMS.length);
			for (Object[] t : ITEMS) {
				b.out.writeShort((Integer) t[0]);
				b.out.writeByte((Integer) t[1]);
				b.out.writeByte((Integer) t[2]);
				b.out.writeUTF((String) t[3]);
			}
			send(71, b);
			Body u = new Body();
			for (int[] table : UPGRADES) {
				for (int v : table) {
					u.out.writeInt(v);
				}
			}
			send(77, u);
			Body o = new Body();
			o.out.writeByte(OPTIONS.length);
			for (Object[] option : OPTIONS) {
				o.out.writeByte((Integer) option[0]);
				o.out.writeByte((Integer) option[1]);
				o.out.writeByte((Integer) option[2]);
				o.out.writeUTF((String) option[3]);
			}
			send(90, o);
		}

		/** The character goes to the map and zone: the others there see it leave, then its new map. */
		void travel(int map, int zone) throws IOException {
			for (Session s : server.inZone(hero.map, hero.zone, this)) {
				s.sendLeave(hero);
			}
			boolean sameMap = hero.map == map;
			hero.map = map;
			hero.zone = zone;
			hero.x = 100;
			hero.y = map == MAP ? 240 : 528;
			sendMap(hero);
			event(sameMap ? "zone" : "visit " + map);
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

		/** An NPC menu entry: the arena keeper's (NPC 0) challenge and bet, Old Tao's arena (NPC 5 on the start map). */
		void menuChosen(int npc, int entry, int sub) throws IOException {
			if (npc == 0 && (entry == 3 || entry == 1)) {
				dialog = entry == 3 ? 11211 : 11212;
				Body b = new Body();
				b.out.writeShort(dialog);
				b.out.writeUTF(entry == 3 ? "Tên đối thủ:" : "Tiền cược:");
				send(42, b);
			} else if (npc == QUEST_NPC) {
				questEntry(entry);
			} else if ((npc == 9 || npc == 10 || npc == 11) && entry == 1) {
				joinClass(2 * (npc - 9) + 1 + (sub == 1 ? 1 : 0));
			} else if (npc == 17 && hero.quest == 17 && hero.step == 0) {
				server.escort(this);
			} else if (npc == 5 && entry == 1 && hero.map == MAP) {
				menu(5, "Lôi đài", "Chờ thách đấu", "Thôi");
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

		/** One item on the ground (message 10). */
		void sendGround(int[] item) throws IOException {
			Body b = new Body();
			b.out.writeByte(1);
			b.out.writeShort(item[0]);
			b.out.writeShort(item[1]);
			b.out.writeShort(item[4]);
			b.out.writeShort(item[5]);
			send(10, b);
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
			b.out.writeByte(MOB_TEMPLATES.length + QUEST_MOBS.length);
			for (Object[] q : QUEST_MOBS) {
				b.out.writeShort((Integer) q[0]);
				b.out.writeUTF((String) q[1]);
				b.out.write(new byte[] { 1, 1, 40, 1 });
				b.out.writeInt(30);
				b.out.write(new byte[] { 0, 0, 0, 0, 0 });
			}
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
			for (Object[] q : QUEST_MOBS) {
				if ((Integer) q[0] == template) {
					t = new Object[] { q[0], q[1], 1, 1, 40, q[2], false };
				}
			}
			Body b = new Body();
			b.out.writeShort(template);
			int frames = t == null ? 0 : (Boolean) t[6] ? 1 : 3;
			b.out.writeByte(frames);
			for (int f = 0; f < frames; f++) {
				b.blob(mobImage((Integer) t[5], f, (Boolean) t[6]));
			}
			send(21, b);
		}

		/** The monster that fights on the client (message 25): id, template, x, y, HP. */
		void sendFighter() throws IOException {
			Mob m = server.fighter;
			Body b = new Body();
			b.out.writeShort(m.id);
			b.out.writeShort(m.template);
			b.out.writeShort(m.homeX);
			b.out.writeShort(m.y);
			b.out.writeInt(m.hp);
			send(25, b);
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

	/** The quest NPC (Trưởng làng, id 7) and its map, for every quest. */
	static final int QUEST_NPC = 7, QUEST_MAP = 2, GEAR_MAP = 4;
	/**
	 * The quests' steps, each done by: "talk" (the quest NPC's talk entry), "optN" (answer N to
	 * its dialog), "menu" (its quest entry), "use", "buy", "kill map template count" (-1 any),
	 * "pick item" (a quest item the kills drop, or that lies on the map), "visit map", "class",
	 * "zone" (a zone change), "upgrade type" (an item of the type upgraded or refined; the gear of
	 * the type the character lacks drops from the monsters of GEAR_MAP), "pk map" (a character hit
	 * there), "escort". After the last the quest is handed in at the quest NPC.
	 */
	static final String[][] QUESTS = { { "talk" }, { "opt1", "opt0", "opt1", "opt2", "opt0" }, { "use", "kill 22 0 1" },
			{ "buy", "use", "kill 23 1 1", "kill 23 2 1" }, { "kill 21 -1 1", "pick 209", "pick 210" }, { "kill 20 3 1", "pick 211" },
			{ "kill 26 -1 1", "visit 2", "visit 71", "visit 26" },
			{ "kill 71 -1 1", "opt1", "opt0", "opt1", "opt1", "opt2", "opt2", "opt0", "opt2", "opt2", "opt1", "opt0", "opt1", "opt2", "opt2", "opt1" },
			{ "kill 26 -1 1", "talk" }, { "class", "kill 28 -1 2" }, { "kill 28 5 1", "kill 4 6 1", "kill 46 7 1" }, { "kill 28 -1 1", "zone" },
			{ "kill 3 -1 1", "upgrade 1", "upgrade 9", "upgrade 8" }, { "kill 4 -1 1", "pk 56", "pk 0", "pk 73" },
			{ "kill 29 -1 1", "pick 212", "pick 213" }, { "kill 8 -1 1", "menu" }, { "kill 8 -1 1", "kill 63 23 1", "kill 47 24 1" },
			{ "escort" }, { "kill 1 -1 1" }, { "kill 1 -1 1" }, { "pick 221", "pick 221" } };
	/** The item templates: id, type (0-15 worn, 16 potion, 26 crystal, 30 book, 40 quest item), level, name. */
	static final Object[][] ITEMS = { { 1, 0, 0, "Mũ vải" }, { 7, 16, 0, "Bình máu" }, { 9, 22, 0, "Bánh" }, { 20, 1, 0, "Gậy gỗ" },
			{ 26, 26, 0, "Đá 1" }, { 28, 26, 1, "Đá 2" }, { 29, 26, 2, "Đá 3" }, { 32, 26, 3, "Đá 4" }, { 30, 22, 0, "Túi quà" },
			{ 31, 27, 0, "Thư" }, { 40, 30, 0, "Sách kiếm 1" }, { 41, 30, 0, "Sách kiếm 2" }, { 42, 30, 0, "Sách kiếm 3" },
			{ 49, 30, 0, "Sách kiếm 4" }, { 58, 30, 0, "Sách cung 1" }, { 67, 30, 0, "Sách cung 2" }, { 76, 30, 0, "Sách pháp 1" },
			{ 85, 30, 0, "Sách pháp 2" }, { 94, 1, 0, "Kiếm" }, { 114, 1, 0, "Đao" }, { 99, 1, 0, "Cung" }, { 109, 1, 0, "Nỏ" },
			{ 105, 1, 0, "Trượng" }, { 119, 1, 0, "Quạt" }, { 194, 1, 0, "Gậy" }, { 174, 9, 0, "Áo giáp" }, { 124, 8, 0, "Nhẫn" },
			{ 125, 8, 0, "Vòng" }, { 209, 40, 0, "Lông gà" }, { 210, 40, 0, "Da sói" }, { 211, 40, 0, "Lông quạ" },
			{ 212, 40, 0, "Hộp gỗ" }, { 213, 40, 0, "Tơ nhện" }, { 221, 40, 0, "Thịt heo" },
			{ 33, 23, 0, "Bao lì xì" } };
	/** The upgrade tables (message 77): crystal values and needs, and the money halves, by upgrade level. */
	static final int[][] UPGRADES = { { 1, 2, 4, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8 }, { 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 550, 600, 650, 700, 750, 800 },
			{ 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32 }, { 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 550, 600, 650, 700, 750, 800 },
			{ 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34 }, { 100, 150, 200, 250, 300, 350, 400, 450, 500, 550, 600, 650, 700, 750, 800, 850 } };

	static int itemType(int tpl) {
		for (Object[] t : ITEMS) {
			if ((Integer) t[0] == tpl) {
				return (Integer) t[1];
			}
		}
		return -1;
	}

	/**
	 * A test account named q<N><flags>x... starts at quest N: level N, class 1 from quest 10 on, the
	 * class weapon worn (at +2 with flag v); flags: a the quest taken, b taken at step 1, d at its
	 * last step.
	 */
	static Hero questHero(Hero h, String account) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^q(\\d+)([a-w]*)x").matcher(account);
		if (m.find()) {
			h.quest = Integer.parseInt(m.group(1));
			String flags = m.group(2);
			h.level = Math.max(1, h.quest);
			if (h.quest >= 10) {
				h.cls = 1;
				h.worn[1] = 94;
				h.wornLevel[1] = flags.contains("v") ? 2 : 0;
			}
			int last = QUESTS[Math.min(h.quest, QUESTS.length - 1)].length;
			h.step = flags.contains("a") ? 0 : flags.contains("b") ? 1 : flags.contains("d") ? last : -1;
		}
		return h;
	}

	/** The quest items on the ground: id, template, map, zone, x, y. */
	final List<int[]> ground = new ArrayList<>();

	/** Puts a quest item on the ground and shows it to everyone on the map and zone. */
	void drop(int tpl, int map, int zone, int x, int y) throws IOException {
		int[] item = { newId() + 500, tpl, map, zone, x, y };
		synchronized (ground) {
			ground.add(item);
		}
		log("item " + item[0] + " (" + tpl + ") drops on map " + map + " zone " + zone);
		for (Session s : inZone(map, zone, null)) {
			s.sendGround(item);
		}
	}

	/** The items on a session's map and zone (message 10); box 212 lies in zone 2 of map 29. */
	void groundTo(Session s) throws IOException {
		if (s.hero.map == 29 && s.hero.zone == 2 && s.stepNow().equals("pick 212")) {
			boolean there = false;
			synchronized (ground) {
				for (int[] item : ground) {
					there |= item[1] == 212 && item[2] == 29;
				}
			}
			if (!there) {
				drop(212, 29, 2, 500, 528);
				return;
			}
		}
		synchronized (ground) {
			for (int[] item : ground) {
				if (item[2] == s.hero.map && item[3] == s.hero.zone) {
					s.sendGround(item);
				}
			}
		}
	}

	/** An item picked up: gone from the ground (message 11), into the bag. */
	void pickUp(Session by, int id) throws IOException {
		int[] found = null;
		synchronized (ground) {
			for (int[] item : ground) {
				if (item[0] == id && item[2] == by.hero.map) {
					found = item;
				}
			}
			ground.remove(found);
		}
		if (found == null) {
			return;
		}
		Body b = new Body();
		b.out.writeShort(id);
		for (Session s : inZone(found[2], found[3], null)) {
			s.send(11, b);
		}
		int free = by.freeSlot();
		if (free >= 0) {
			by.hero.bag[free] = found[1];
		}
		by.sendItems();
		by.event("pick " + found[1]);
	}

	/**
	 * Quest 17: the child to lead (a character of the stand-in's) comes next to the mother, NPC
	 * 17, and walks right while the leader is near it; at x 900 it is home and the step is done.
	 */
	void escort(Session leader) throws IOException {
		Hero child = new Hero("Bé Na", 0, 27);
		child.id = newId();
		child.map = leader.hero.map;
		child.zone = leader.hero.zone;
		child.x = 260;
		child.y = 528;
		placed.add(child);
		log("escort " + child.id + " for " + leader.hero.name);
		for (Session s : inZone(child.map, child.zone, null)) {
			s.sendCome(child);
		}
		Body b = new Body();
		b.out.writeInt(child.id);
		leader.send(73, b);
		Thread walk = new Thread(() -> {
			try {
				while (child.x < 900 && !socket.isClosed() && leader.hero.map == child.map) {
					Thread.sleep(500);
					if (Math.abs(leader.hero.x - child.x) < 250) {
						child.x += 40;
						for (Session s : inZone(child.map, child.zone, null)) {
							s.sendMove(child);
						}
					}
				}
				placed.remove(child);
				for (Session s : inZone(child.map, child.zone, null)) {
					s.sendLeave(child);
				}
				if (child.x >= 900) {
					leader.event("escort");
				}
			} catch (Exception e) {
			}
		});
		walk.setDaemon(true);
		walk.start();
	}

	/** The sessions on a map of monsters. */
	List<Session> onMobMap(int map) {
		List<Session> list = new ArrayList<>();
		synchronized (sessions) {
			for (Session s : sessions) {
				if (s.hero != null && s.hero.map == map) {
					list.add(s);
				}
			}
		}
		return list;
	}

	void toMobMap(int map, int type, Body b) {
		for (Session s : onMobMap(map)) {
			try {
				s.send(type, b);
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Once a second: a dead monster comes back after four seconds (the one that fights on the
	 * client after ten), a living one may move its home.
	 */
	void tickMobs(java.util.Random random) throws IOException {
		synchronized (fighter) {
			if (fighter.hp <= 0 && System.currentTimeMillis() - fighter.diedAt > fighter.respawn) {
				fighter.hp = fighter.maxHp;
				for (Session s : inZone(fighter.map, fighter.zone, null)) {
					s.sendFighter();
				}
			}
		}
		synchronized (mobs) {
			for (Mob m : mobs) {
				if (m.hp <= 0 && System.currentTimeMillis() - m.diedAt > m.respawn) {
					m.hp = m.maxHp;
					m.x = m.homeX;
					for (Session s : onMobMap(m.map)) {
						try {
							if (m.zone < 0 || m.zone == s.hero.zone) {
								s.sendMob(m);
							}
						} catch (IOException e) {
						}
					}
				} else if (m.hp > 0 && random.nextInt(4) == 0) {
					m.x = Math.max(m.homeX - 60, Math.min(m.homeX + 60, m.x + (random.nextBoolean() ? 30 : -30)));
					Body b = new Body();
					b.out.writeShort(m.id);
					b.out.writeShort(m.x);
					b.out.writeShort(m.y);
					toMobMap(m.map, 23, b);
				}
			}
		}
	}

	/**
	 * The monster that fights on the client stands (as a client reports): unless this came less
	 * than two seconds ago, the hunter strikes it (24), and while it has HP left it attacks the
	 * character nearest its home, the hunter or a player there (26), who loses the HP.
	 */
	void fighterStands(Session by) throws IOException {
		synchronized (fighter) {
			if (fighter.hp <= 0 || System.currentTimeMillis() - fighterAttacked < 2000) {
				return;
			}
			fighterAttacked = System.currentTimeMillis();
			fighter.hp = Math.max(0, fighter.hp - HUNTER_DAMAGE);
			fighter.diedAt = System.currentTimeMillis();
		}
		log("monster " + FIGHTER + " takes " + HUNTER_DAMAGE + " from " + hunter.name + ", HP " + fighter.hp);
		hpToMobMap(fighter, hunter.id);
		if (fighter.hp == 0) {
			return;
		}
		Hero target = hunter;
		for (Session s : inZone(fighter.map, fighter.zone, null)) {
			if (Math.abs(s.hero.x - fighter.homeX) < Math.abs(target.x - fighter.homeX)) {
				target = s.hero;
			}
		}
		target.hp = Math.max(0, target.hp - FIGHTER_DAMAGE);
		log("monster " + FIGHTER + " attacks " + target.name + " for " + FIGHTER_DAMAGE + ", HP " + target.hp);
		if (target.hp == 0 && target == hunter) {
			target.hp = target.maxHp;
		}
		Body attack = new Body();
		attack.out.writeShort(FIGHTER);
		attack.out.writeInt(target.id);
		attack.out.writeInt(FIGHTER_DAMAGE);
		toMobMap(fighter.map, 26, attack);
		by.hpToZone(target);
	}

	/** A monster's HP after an attack, to everyone on its map (24). */
	void hpToMobMap(Mob m, int attacker) throws IOException {
		Body b = new Body();
		b.out.writeShort(m.id);
		b.out.writeInt(m.hp);
		b.out.writeInt(attacker);
		toMobMap(m.map, 24, b);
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
					hpToMobMap(m, by.hero.id);
					if (m.hp == 0) {
						by.killed(m);
					}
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
		int map = MAP;
		/** The zone it lives in (-1: every zone of its map). */
		int zone = -1;
		long respawn = 4000;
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
		/** The quest (its index), the step reached (-1: none taken), the kills counted for the step. */
		int quest;
		int step = -1;
		int kills;
		/** The class (0 none, 1-6), the money, the bag and the worn items (by type): template and level. */
		int cls;
		int money = 5000;
		int[] bag = { 30, 31, 26, 28, 29, 32, 33, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
		int[] bagLevel = new int[20];
		/** How many of each bag item (the lucky envelopes, 33, come five to a slot), and since when it is had. */
		int[] bagCount = { 1, 1, 1, 1, 1, 1, 5, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
		final long since = System.currentTimeMillis();
		int[] worn = { 1, 20, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
		int[] wornLevel = new int[16];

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

	/** An image as PNG bytes. */
	static byte[] png(BufferedImage img) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/**
	 * A plain generated image for an id: a tile, a decoration or a body part frame, in a colour of
	 * its own.
	 */
	static byte[] image(int id) throws IOException {
		BufferedImage art = effectImage(id);
		if (art != null) {
			return png(art);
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
			return png(tail);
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
		return png(img);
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
		return png(img);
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
		return png(img);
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

		/** Data with its length (an int) in front. */
		void blob(byte[] data) throws IOException {
			out.writeInt(data.length);
			out.write(data);
		}
	}
}
