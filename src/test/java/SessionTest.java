import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** The server list, the login and the socket session. */
public class SessionTest {
	/**
	 * DataLoader.names stays null until a list is loaded, which is why callers null it first.
	 */
	private static void waitForList() {
		GameHost.waitFor("the server list", new GameHost.Condition() {
			public boolean holds() {
				return DataLoader.names != null;
			}
		});
	}

	@Test
	public void listComesFromTheServerElseTheCacheElseBuiltIn() {
		GameHost.start();
		DataLoader.names = null;
		GameHost.toMainScreen();
		waitForList();
		assertEquals(2, DataLoader.names.length);
		assertEquals("Stand-in 2", DataLoader.names[1]);
		assertEquals(GameServer.GAME_PORT, DataLoader.ports[1]);

		GameHost.stopServer();
		try {
			DataLoader.names = null;
			GameHost.toMainScreen();
			waitForList();
			assertEquals("the cached list", "Stand-in 2", DataLoader.names[1]);

			Preferences.write(cacheName(), new byte[0]);
			DataLoader.names = null;
			GameHost.toMainScreen();
			waitForList();
			assertEquals("the built-in list", 1, DataLoader.names.length);
			assertEquals("localhost", DataLoader.hosts[0]);
			assertEquals(14444, DataLoader.ports[0]);
		} finally {
			GameHost.startServer();
		}
	}

	/** The record store DataLoader keeps its cache in: the one that holds the list. */
	private static String cacheName() {
		String[] stores = javax.microedition.rms.RecordStore.listRecordStores();
		for (int i = 0; i < stores.length; i++) {
			byte[] data = Preferences.read(stores[i]);
			if (data != null && new String(data).indexOf("Stand-in 2") >= 0) {
				return stores[i];
			}
		}
		throw new AssertionError("no cache");
	}

	/** Chooses the second server and logs in with the dialog. */
	static void login(String account, String password) {
		ClientInfo.account = "";
		// Nulled so the main screen loads the list again and the second entry exists before it is
		// chosen.
		DataLoader.names = null;
		GameHost.toMainScreen();
		waitForList();
		GameHost.press(-2);
		logIn(account, password);
	}

	/** Logs in with the dialog on the main screen. */
	private static void logIn(String account, String password) {
		GameHost.press(-5);
		assertTrue("the login dialog", Config2.overlay instanceof DualLabelPanel);
		GameHost.type(account);
		GameHost.press(-2);
		GameHost.type(password);
		GameHost.press(-5);
	}

	/**
	 * Ten rounds of a refused empty login, its message dismissed with -5, then a real login that
	 * must reach character select each time.
	 */
	@Test
	public void aLoginRightAfterARefusedOneGoesThrough() {
		GameHost.start();
		for (int i = 0; i < 10; i++) {
			login("", "");
			GameHost.waitFor("the refusal", new GameHost.Condition() {
				public boolean holds() {
					// The waiting flag tells the final message apart from the wait dialog shown
					// while the request is out.
					return Config2.overlay instanceof MessageScreen && !Config2.waiting;
				}
			});
			GameHost.press(-5);
			logIn("frank", "pw");
			waitForCharacterSelect();
		}
	}

	@Test
	public void loginConnectsTakesTheKeyAndLogsIn() {
		GameHost.start();
		// The default address leads nowhere: the session must go to the server chosen in the list.
		String address = GameMIDlet.serverAddressSetting;
		GameMIDlet.serverAddressSetting = "socket://localhost:1";
		try {
			login("bob", "secret");
			waitForCharacterSelect();
		} finally {
			GameMIDlet.serverAddressSetting = address;
		}
		assertTrue(AppConfig.getInstance().serverEncryption);
		assertEquals("bob", ClientInfo.account);
		assertEquals("secret", ClientInfo.password);
		assertEquals("Bob", SelectionScreen.getInstance().characterNames[0]);
	}

	/** A server may send a message with the long header (a four-byte length) before the key is in. */
	@Test
	public void aKeySentWithTheLongHeaderIsTaken() throws Exception {
		GameHost.start();
		GameHost.toMainScreen();
		GameHost.stopServer();
		final ServerSocket[] listening = new ServerSocket[1];
		GameHost.waitFor("the port the stand-in let go", new GameHost.Condition() {
			public boolean holds() {
				try {
					listening[0] = new ServerSocket(GameServer.GAME_PORT, 1, InetAddress.getByName("localhost"));
					return true;
				} catch (IOException e) {
					return false;
				}
			}
		});
		ServerSocket server = listening[0];
		try {
			AppConfig.getInstance().prepare();
			AppConfig.getInstance().open("localhost", GameServer.GAME_PORT);
			Socket client = server.accept();
			DataInputStream in = new DataInputStream(client.getInputStream());
			assertEquals("the key request", -27, in.readByte());
			// Skips the request's body by the two-byte length that follows its type.
			in.skipBytes(in.readUnsignedShort());
			// The key, its length in the long form: -32, the type, four length bytes.
			DataOutputStream out = new DataOutputStream(client.getOutputStream());
			out.write(new byte[] { -32, -27, 0, 0, 0, 4, 3, 7, 23, 91 });
			out.flush();
			GameHost.waitFor("the key", new GameHost.Condition() {
				public boolean holds() {
					return AppConfig.getInstance().serverEncryption;
				}
			});
			client.close();
		} finally {
			GameHost.toMainScreen();
			server.close();
			GameHost.startServer();
		}
	}

	static void waitForCharacterSelect() {
		GameHost.waitFor("character select", new GameHost.Condition() {
			public boolean holds() {
				return Config2.currentScreen == SelectionScreen.getInstance() && Config2.overlay == null;
			}
		});
	}

	@Test
	public void noServerListeningIsReported() {
		GameHost.start();
		GameHost.stopServer();
		try {
			login("bob", "secret");
			GameHost.waitFor("the failure", new GameHost.Condition() {
				public boolean holds() {
					return Config2.overlay instanceof MessageScreen && !Config2.waiting;
				}
			});
			// The report is the connectionFailed text, and the session is left marked as not open.
			assertEquals(Strings.connectionFailed, GameHost.dialogText());
			assertFalse(AppConfig.getInstance().sessionOpen);
		} finally {
			GameHost.startServer();
		}
	}
}
