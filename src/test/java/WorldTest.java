import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/** The game world: entering a map, the figures on it, moving. */
public class WorldTest {
	/** Logs in with account and taps its first character. */
	static void chooseFirst(String account) {
		GameHost.start();
		SessionTest.login(account, "pw");
		SessionTest.waitForCharacterSelect();
		SelectionScreen s = SelectionScreen.getInstance();
		int w = GameHost.intField(s, "cellWidth");
		// The tap lands half a cell width right of the grid origin and 10 px below it, inside the
		// first character's cell.
		GameHost.tap(GameHost.intField(s, "originX") + w / 2, GameHost.intField(s, "originY") + 10);
	}

	/** Logs in with account and enters the game with its first character. */
	static void enterGame(String account) {
		chooseFirst(account);
		GameHost.waitFor("the game", new GameHost.Condition() {
			public boolean holds() {
				// The game counts as entered only once the world is the current screen with no
				// overlay over it; the five frames after let its first updates run.
				return Config2.currentScreen == World.getInstance() && Config2.overlay == null;
			}
		});
		GameHost.frames(5);
	}

	static Char other(String name) {
		for (int i = 0; i < World.actors.size(); i++) {
			Char c = (Char) World.actors.elementAt(i);
			if (c.nameTag.equals(name)) {
				return c;
			}
		}
		// Null when no actor has the name tag, so callers can wait for a figure to come or to go.
		return null;
	}

	@Test
	public void theMapShowsWithItsFiguresAndTheCameraFollows() {
		enterGame("fay");
		Char own = Char.getInstance();
		assertEquals("Fay", own.nameTag);
		assertEquals(GameServer.MAP, TileMap.mapId);
		assertEquals(GameServer.COLUMNS * TileMap.TILE, TileMap.mapWidth);
		assertEquals(6, World.npcs.size());
		assertEquals("Old Tao", ((AnimatedTile) World.npcs.elementAt(0)).sheet.name);
		assertTrue(other("Lan") != null && other("Minh") != null);
		assertEquals("two decorations", 2, World.decorations.size());
		assertEquals("standing on the ground", 240, own.posY);
		own.posX = 700;
		GameHost.frames(2);
		// The camera centres on the character, so with x at 700 the view's origin is 700 minus
		// half the view width.
		assertEquals(700 - World.viewWidth / 2, World.originX);
	}

	@Test
	public void keysAndThePadMoveTheCharacterAndTheServerHearsIt() {
		enterGame("gail");
		Char own = Char.getInstance();
		int x = own.posX;
		Config2.instance.onKeyPressed(-4);
		GameHost.frames(10);
		Config2.instance.onKeyReleased(-4);
		GameHost.frames(5);
		assertTrue("walked right", own.posX >= x + 40);
		final int walked = own.posX;
		GameHost.waitFor("the server's record", new GameHost.Condition() {
			public boolean holds() {
				return AutoPlayTest.hero("Gail").x == walked;
			}
		});

		// The pad: a press low on the left, dragged straight right.
		int y = Config2.screenHeight - 40;
		Config2.instance.onPointerPressed(10, y);
		GameHost.frames(2);
		Config2.instance.onPointerDragged(40, y);
		Config2.instance.onPointerDragged(70, y);
		GameHost.frames(10);
		Config2.instance.onPointerReleased(70, y);
		GameHost.frames(3);
		assertTrue("the pad walked right", own.posX >= walked + 30);
		int stopped = own.posX;
		GameHost.frames(5);
		assertEquals("released, it stops", stopped, own.posX);

		// Dragged up and right past the pad's edge, the knob stays on the edge.
		Config2.instance.onPointerPressed(10, y);
		GameHost.frames(2);
		Config2.instance.onPointerDragged(40, y - 15);
		Config2.instance.onPointerDragged(70, y - 30);
		GameHost.frames(3);
		Object pad = GameHost.field(World.getInstance(), "pad");
		// The drag is 60 right and 30 up; isqrt(4500) is 67, so the knob, kept 28 px from the
		// centre along that line, sits at 10 + 1680 / 67 = 35.
		assertEquals(10 + 60 * 28 / TrigMath.isqrt(60 * 60 + 30 * 30), GameHost.intField(pad, "knobX"));
		Config2.instance.onPointerReleased(70, y - 30);
		GameHost.frames(20);

		Config2.instance.onKeyPressed(-1);
		GameHost.frames(4);
		// Key -1 jumps: four frames in, the character is above the ground, and twenty more bring
		// it back to 240.
		assertTrue("up jumps", own.posY < 240);
		GameHost.frames(20);
		assertEquals(240, own.posY);
	}

	@Test
	public void aSecondClientInTheZoneIsSeenMovesAndLeaves() throws IOException {
		enterGame("hana");
		final RawClient second = ChatTest.enter("ivan");
		GameHost.waitFor("Ivan on the map", new GameHost.Condition() {
			public boolean holds() {
				return other("Ivan") != null;
			}
		});
		second.send(4, new RawClient.Writer() {
			public void write(DataOutputStream out) throws IOException {
				out.writeShort(300);
				out.writeShort(240);
			}
		});
		GameHost.waitFor("Ivan walking there", new GameHost.Condition() {
			public boolean holds() {
				return other("Ivan").posX == 300;
			}
		});

		// The second client hears the own character's moves.
		Char own = Char.getInstance();
		Config2.instance.onKeyPressed(-3);
		GameHost.frames(6);
		Config2.instance.onKeyReleased(-3);
		// Message 8 starts with the mover's id, so its first int must be the own character's.
		RawClient.Message moved = second.await(8);
		assertEquals(own.charId, moved.in.readInt());

		second.close();
		GameHost.waitFor("Ivan gone", new GameHost.Condition() {
			public boolean holds() {
				return other("Ivan") == null;
			}
		});
	}

	@Test
	public void aDroppedConnectionIsMadeAgainAndTheCharacterSelected() {
		enterGame("jack");
		final int token = Config2.sessionToken;
		// Closing the server's side of the session drops the client's connection; the client must
		// log in again, get a new session token and select the character, which can take up to a
		// minute.
		SkillTest.session("jack").close();
		GameHost.waitFor("the game again", new GameHost.Condition() {
			public boolean holds() {
				return Config2.sessionToken != token && World.expectedToken == Config2.sessionToken
						&& Config2.currentScreen == World.getInstance();
			}
		}, 60000);
		assertEquals("Jack", Char.getInstance().nameTag);
		assertTrue(AppConfig.getInstance().serverEncryption);
	}
}
