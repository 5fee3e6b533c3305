/*
 * Opens the session's socket on a background thread and wires its streams and worker threads into
 * the shared AppConfig session. run starts a DelayedDisconnect thread and marks the session as
 * connecting and open. It then chooses an address and sets both the output and the input stream
 * before the sender and reader threads start, so each thread finds its stream in place. Last, it
 * stamps connectTime and sends a first packet. On any exception it pauses, then closes the session
 * and tells the handler, unless AppConfig.connectTimedOut is set.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

final class ConnectTask implements Runnable {

	private AppConfig session;
	private final String serverAddress;
	/**
	 * Filled once by the static initializer when the class loads, before run can read it.
	 */
	private static int[] constants;

	private static boolean isZero(int n0) {
		return n0 == 0;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static void initConstants() {
		int i = 3;
		constants = new int[i];
		constants[0] = (0xef ^ 0x82 ^ (0x48 ^ 0x12))
				& (0x89 ^ 0x90 ^ (0xb7 ^ 0x99) ^ -" ".length());
		constants[1] = " ".length();
		constants[2] = -(0xea ^ 0x94 ^ (0xc3 ^ 0xa6));
	}

	ConnectTask(AppConfig session) {
		this.session = session;
		serverAddress = new String(TaskDescriptor.decodeBase64(""
				+ "c29ja2V0Oi8vMTQuMjI1LjIwMi4xMjE6MTQ0NDQ"));
	}

	public final void run() {
		AppConfig.connectTimedOut = (constants[0] != 0);
		new Thread(new DelayedDisconnect()).start();
		session.connecting = (constants[1] != 0);
		// constants[1] is 1, which is Thread.MIN_PRIORITY, so the connect runs at the lowest
		// priority.
		Thread.currentThread().setPriority(constants[1]);
		session.sessionOpen = (constants[1] != 0);
		try {
			// A non-null AppConfig.host selects AppConfig.loginUrl. Otherwise the GameMIDlet
			// setting is used when present, and the built-in address when it is not.
			String host = AppConfig.host != null ? AppConfig.loginUrl
					: GameMIDlet.serverAddressSetting != null ? GameMIDlet.serverAddressSetting : serverAddress;
			session.connection = (SocketConnection) Connector
					.open(host);
			AppConfig.setOutputStream(session,
					((OutputConnection) session.connection)
							.openDataOutputStream());
			session.inputStream = ((InputConnection) session.connection)
					.openDataInputStream();
			(session.senderThread = new Thread(AppConfig.createSender(session))).start();
			session.readerThread = new Thread(
					new PacketReader(session));
			session.readerThread.start();
			session.connectTime = System.currentTimeMillis();
			AppConfig.sendPacket(session, new Packet(
					(byte) constants[2]));
			session.connecting = (constants[0] != 0);
			System.out.println("Connect ok");
		} catch (Exception e) {
			// After a failure it waits 500 ms. It then closes and reports only when the connect did not
			// time out and a handler exists.
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e1) {
			}
			if ((isZero(AppConfig.connectTimedOut ? 1 : 0))
					&& (isNotNull(session.handler))) {
				session.closeConnection();
				session.handler.onConnectionFailed();
			}
		}
	}

	static {
		initConstants();
	}
}
