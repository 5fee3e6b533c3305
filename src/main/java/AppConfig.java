import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.SocketConnection;

/**
 * The socket session: the connection, its streams, the reader, sender and connect threads, the
 * send queue and the traffic key. ConnectTask opens it on connectThread, PacketReader reads it,
 * QueueWorker sends what Controller2 queues once the key is in.
 */
public final class AppConfig {
	public static final AppConfig instance = new AppConfig();
	/** The connect watchdog gave up on the last connect. */
	public static boolean connectTimedOut;
	/** The server the session is opened with, and its address as a connection URL. */
	public static String host;
	public static int port;
	public static String loginUrl;
	/** A dropped logged-in session is opened again by ReconnectTask. */
	public static boolean autoReconnect;

	/** True while connecting. */
	public boolean connecting;
	/** True from the start of a connect until the session is closed. */
	public boolean sessionOpen;
	/** The reader and sender loops run while this is set. */
	public boolean running;
	/** The key is in: what the server sends is XOR-encoded, and the queue is sent. */
	public boolean serverEncryption;
	public SocketConnection connection;
	public DataInputStream inputStream;
	private DataOutputStream outputStream;
	public Thread readerThread;
	public Thread senderThread;
	public Thread connectThread;
	public long connectTime;
	public SessionHandler handler = SessionHandler.instance;
	public byte[] key;
	private int keyIndex;
	private SyncVector queue = new SyncVector();
	/** Bytes received and sent, and the two as text ("12.3Kb"). */
	public int bytesRead;
	public int bytesSent;
	public String progressText;

	public static AppConfig getInstance() {
		return instance;
	}

	public static void pause(long ms) throws InterruptedException {
		Thread.sleep(ms);
	}

	/**
	 * Drops what is left of the last connection, so that the next one starts clean: its reader and
	 * sender are waited for, as the reader closes the session it reads when it ends and a sender
	 * still running would take from the next session's queue.
	 */
	public final void prepare() {
		// Running is cleared and the connection closed first, so the old reader and sender loops
		// can end and the joins below can return.
		closeConnection();
		try {
			if (readerThread != null) {
				readerThread.join();
			}
			if (senderThread != null) {
				senderThread.join();
			}
		} catch (InterruptedException e) {
		}
		connectTimedOut = false;
		// A fresh queue, so nothing queued for the old session is sent on the next one.
		queue = new SyncVector();
	}

	/**
	 * Connects to host:port on connectThread and returns when the connect has ended, so that what is
	 * queued after it waits for the key.
	 */
	public final void open(String host, int port) {
		AppConfig.host = host;
		AppConfig.port = port;
		loginUrl = "socket://" + host + ":" + port;
		// Set before the connect thread starts, as the reader and sender loops run only while it
		// is set.
		running = true;
		connectThread = new Thread(new ConnectTask(this));
		TaskDescriptor.startConnectThread();
		try {
			// Blocks the caller until the connect ends; an interrupt returns early with the
			// connect still going.
			connectThread.join();
		} catch (InterruptedException e) {
		}
	}

	/** The user ends the session: it is closed and not opened again. */
	public final void close() {
		autoReconnect = false;
		closeConnection();
	}

	/**
	 * Synchronized on the same object as sendPacket's writes, so the streams are never dropped
	 * while a packet is half written.
	 */
	public final synchronized void closeConnection() {
		running = false;
		connecting = false;
		sessionOpen = false;
		serverEncryption = false;
		// The key and its position go with the session, so the next key starts at its first byte.
		key = null;
		keyIndex = 0;
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (Exception e) {
		}
		connection = null;
		inputStream = null;
		outputStream = null;
	}

	static void setOutputStream(AppConfig session, DataOutputStream out) {
		session.outputStream = out;
	}

	static Runnable createSender(AppConfig session) {
		return new QueueWorker(session);
	}

	static SyncVector getQueue(AppConfig session) {
		return session.queue;
	}

	static void setQueue(AppConfig session, SyncVector queue) {
		session.queue = queue;
	}

	/** Writes a packet: its type, its length in two bytes, its body. */
	static void sendPacket(AppConfig session, Packet p) {
		try {
			// The body is built outside the lock and only the writes hold it, so packets sent from
			// two threads never interleave.
			byte[] body = p.getOutputBytes();
			synchronized (session) {
				// This is null after closeConnection; the write then throws, the exception is only
				// printed, and nothing is counted.
				DataOutputStream out = session.outputStream;
				out.writeByte(p.type);
				// Two bytes, big-endian: a 300-byte body goes out as 0x01 0x2C.
				out.writeShort(body.length);
				out.write(body);
				out.flush();
			}
			// The three header bytes count too: a 10-byte body adds 13.
			session.bytesSent += body.length + 3;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Decodes a received byte with the key the server sent. */
	static byte decode(AppConfig session, byte b) {
		// The key runs as a stream, one key byte per received byte and wrapping at its end, so
		// bytes must be decoded in the order they arrive. With a 4-byte key, the fifth byte uses
		// key[0]. This needs key set, which serverEncryption marks.
		byte result = (byte) (b ^ session.key[session.keyIndex]);
		session.keyIndex = (session.keyIndex + 1) % session.key.length;
		return result;
	}
}
