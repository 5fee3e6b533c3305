import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A second client for the tests, speaking the session's framing on a plain socket: it takes the
 * key, decodes what the server sends, and keeps every message it gets.
 */
public final class RawClient {
	public static final class Message {
		public final int type;
		public final DataInputStream in;

		Message(int type, byte[] body) {
			this.type = type;
			this.in = new DataInputStream(new ByteArrayInputStream(body));
		}
	}

	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;
	private byte[] key;
	private int keyIndex;
	/**
	 * Filled by the reader thread and drained by await, so every access locks on it.
	 */
	public final List<Message> received = new ArrayList<Message>();

	public RawClient() throws IOException {
		socket = new Socket("localhost", GameServer.GAME_PORT);
		in = new DataInputStream(socket.getInputStream());
		out = new DataOutputStream(socket.getOutputStream());
		send(-27, new byte[0]);
		// Read on this thread, before the reader starts, because the reply carries the key that
		// next applies to every byte after it.
		read();
		Thread reader = new Thread() {
			public void run() {
				try {
					while (true) {
						Message m = read();
						synchronized (received) {
							received.add(m);
						}
					}
				} catch (IOException e) {
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	private byte next() throws IOException {
		byte b = in.readByte();
		if (key != null) {
			b ^= key[keyIndex];
			// Wraps around the key and is never reset, so a key of length 3 uses indexes 0, 1, 2,
			// 0, 1 and so on across message boundaries.
			keyIndex = (keyIndex + 1) % key.length;
		}
		return b;
	}

	private Message read() throws IOException {
		int type = next();
		int length = (next() & 0xFF) << 8 | (next() & 0xFF);
		byte[] body = new byte[length];
		for (int i = 0; i < length; i++) {
			body[i] = next();
		}
		if (type == -27) {
			// body[0] is the key's length and the key bytes follow it in the body.
			key = new byte[body[0]];
			System.arraycopy(body, 1, key, 0, key.length);
			// Each key byte becomes the XOR of itself and all earlier ones: a body {3, a, b, c}
			// gives the key {a, a^b, a^b^c}.
			for (int i = 0; i < key.length - 1; i++) {
				key[i + 1] ^= key[i];
			}
		}
		return new Message(type, body);
	}

	public void send(int type, byte[] body) throws IOException {
		out.writeByte(type);
		out.writeShort(body.length);
		out.write(body);
		out.flush();
	}

	/** A body written with a DataOutputStream. */
	public interface Writer {
		void write(DataOutputStream out) throws IOException;
	}

	public void send(int type, Writer writer) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		writer.write(new DataOutputStream(bytes));
		send(type, bytes.toByteArray());
	}

	/** The first message of a type, waiting for it. */
	public Message await(final int type) {
		final Message[] found = new Message[1];
		GameHost.waitFor("message " + type, new GameHost.Condition() {
			public boolean holds() {
				synchronized (received) {
					for (int i = 0; i < received.size(); i++) {
						if (received.get(i).type == type) {
							// Removing the match means two awaits for the same type take two
							// different messages, in arrival order.
							found[0] = received.remove(i);
							return true;
						}
					}
				}
				return false;
			}
		});
		return found[0];
	}

	public void close() throws IOException {
		socket.close();
	}
}
