import java.io.DataInputStream;

/**
 * The program's message handler: the session hands it every message the server sends, and tells
 * it when the connection fails or drops. It passes each message to the part of the program it is
 * for.
 *
 * Requests (Controller2), by type: 1 login(account, password, version), 2 create a character
 * (name, row, head part), 3 select a character (name).
 * Messages (here), by type: 1 a message to show (text), 2 the account's characters, 3 the body
 * parts (id, type, then the frames the type has: image, x and y offset).
 */
public final class SessionHandler {
	public static final SessionHandler instance = new SessionHandler();

	public final void handlePacket(Packet p) throws Exception {
		DataInputStream in = p.getInput();
		switch (p.type) {
		case 1:
			Config2.showMessage(in.readUTF());
			break;
		case 2: {
			SelectionScreen screen = SelectionScreen.getInstance();
			int n = in.readByte();
			int cells = Math.max(3, n);
			screen.labels = new String[cells];
			screen.values = new int[cells];
			screen.descriptions = new String[cells];
			screen.topIds = new int[cells];
			screen.rightIds = new int[cells];
			screen.midIds = new int[cells];
			screen.bottomIds = new int[cells];
			screen.iconIds = new byte[cells];
			for (int i = 0; i < n; i++) {
				screen.labels[i] = in.readUTF();
				screen.values[i] = in.readInt();
				screen.descriptions[i] = in.readUTF();
				screen.topIds[i] = in.readShort();
				screen.rightIds[i] = in.readShort();
				screen.midIds[i] = in.readShort();
				screen.bottomIds[i] = in.readShort();
				screen.iconIds[i] = in.readByte();
			}
			Config2.endDialog();
			screen.enter();
			break;
		}
		case 3:
			for (int n = in.readShort(); n > 0; n--) {
				int id = in.readShort();
				SlotArray part = new SlotArray(in.readByte());
				World.slotArrays[id] = part;
				for (int k = 0; k < part.slots.length; k++) {
					part.slots[k] = new Slot2();
					part.slots[k].imageId = in.readShort();
					part.slots[k].offsetX = in.readByte();
					part.slots[k].offsetY = in.readByte();
				}
			}
			break;
		}
	}

	/** The connection dropped after it was up: it is opened again, or the user is told. */
	public final void reset() {
		if (AppConfig.autoReconnect) {
			new Thread(new ReconnectTask(AppConfig.instance)).start();
		} else {
			Config2.mainScreen.enter();
			Config2.showMessage(Strings.connectionLost);
		}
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
