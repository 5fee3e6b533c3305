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

	/** NPC templates: name, head, body, legs, kind, menu. */
	static final Object[][] NPCS = {
			{ "Old Tao", 2, 0, 1, 5, new String[][] { { "Talk", "Quest" } } },
			{ "Zone keeper", 11, 9, 10, 13, new String[][] { { "Change zone" } } },
			{ "Shopkeeper", 23, 0, 1, 3, new String[][] { { "Buy", "Sell" } } } };
	/** The NPCs placed on the map: template, x, y. */
	static final int[][] NPC_PLACES = { { 0, 200, 240 }, { 1, 520, 240 }, { 2, 860, 240 } };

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

	static void log(String text) {
		System.out.println("[stand-in] " + text);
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
			Body t = new Body();
			t.out.writeByte(NPCS.length);
			for (Object[] npc : NPCS) {
				t.out.writeUTF((String) npc[0]);
				t.out.writeShort((Integer) npc[1]);
				t.out.writeShort((Integer) npc[2]);
				t.out.writeShort((Integer) npc[3]);
				t.out.writeByte((Integer) npc[4]);
				String[][] menus = (String[][]) npc[5];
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
			m.out.writeShort(COLUMNS);
			m.out.writeShort(ROWS);
			m.out.write(CELLS);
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
			n.out.writeByte(NPC_PLACES.length);
			for (int[] place : NPC_PLACES) {
				n.out.writeByte(place[0]);
				n.out.writeShort(place[1]);
				n.out.writeShort(place[2]);
				n.out.writeByte(0);
			}
			send(6, n);
			if (h.map == MAP) {
				for (Hero other : server.placed) {
					sendCome(other);
				}
			}
			for (Session s : server.inZone(h.map, h.zone, this)) {
				sendCome(s.hero);
				s.sendCome(h);
			}
			welcome(h);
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

		void message(String text) throws IOException {
			Body b = new Body();
			b.out.writeUTF(text);
			send(1, b);
		}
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

	/** A message body being written. */
	static class Body {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);

		byte[] bytes() {
			return bytes.toByteArray();
		}
	}
}
