import java.io.DataInputStream;

/**
 * The program's message handler: the session hands it every message the server sends, and tells
 * it when the connection fails or drops. It passes each message to the part of the program it is
 * for.
 *
 * Requests (Controller2), by type: 1 login(account, password, version).
 * Messages (here), by type: 1 a message to show (text).
 */
public final class SessionHandler {
	public static final SessionHandler instance = new SessionHandler();

	public final void handlePacket(Packet p) throws Exception {
		DataInputStream in = p.getInput();
		switch (p.type) {
		case 1:
			Config2.showMessage(in.readUTF());
			break;
		}
	}

	/** The connection dropped after it was up. */
	public final void reset() {
		Config2.mainScreen.enter();
		Config2.showMessage(Strings.connectionLost);
	}

	/** The connection dropped as soon as it was made. */
	public final void advance() {
		onConnectionFailed();
	}

	public final void onConnectionFailed() {
		Config2.mainScreen.enter();
		Config2.showMessage(Strings.connectionFailed);
	}
}
