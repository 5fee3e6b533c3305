/**
 * The current map.
 */
public final class TileMap {
	/** The pre-game background picked at random on the language and login screens. */
	public static byte backgroundIndex;
}
