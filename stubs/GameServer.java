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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class GameServer {
	public static final int HTTP_PORT = 14480;
	public static final int GAME_PORT = 14444;

	final List<Session> sessions = new ArrayList<>();
	/** Each account's characters, kept while the stand-in runs. */
	final Map<String, List<Hero>> accounts = new HashMap<>();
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
					b.out.writeByte(type == 3 ? 0 : -6);
					b.out.writeByte(type == 0 ? -10 : -6);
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

		void message(String text) throws IOException {
			Body b = new Body();
			b.out.writeUTF(text);
			send(1, b);
		}
	}

	/** A character of an account. */
	static class Hero {
		final String name;
		final int row;
		final int head;
		int level = 1;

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

	/** A message body being written. */
	static class Body {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);

		byte[] bytes() {
			return bytes.toByteArray();
		}
	}
}
