import java.util.Hashtable;
import java.util.Vector;

/**
 * The current map: its id and zone, its tiles in a grid of 24-pixel cells, and the images of its
 * decorations. A cell holds flags (2 = solid: figures stand on it); its art is image 500 + the
 * cell's value.
 */
public final class TileMap {
	public static final int TILE = 24;
	/** The pre-game background picked at random on the language and login screens. */
	public static byte backgroundIndex;
	public static int mapId = -1;
	public static int zoneId = -1;
	/** The map's size in cells, and in pixels across. */
	public static int columns;
	public static int rows;
	public static int mapWidth;
	public static byte[] tiles = new byte[0];
	/** The decoration images by id (ImageTile). */
	public static Hashtable images = new Hashtable();
	/** Shown in the top notice in place of its own text, where set. */
	public static String overrideText;

	public static void load(int map, int zone, int w, int h, byte[] cells) {
		mapId = map;
		zoneId = zone;
		columns = w;
		rows = h;
		mapWidth = w * TILE;
		tiles = cells;
		loads++;
	}

	/** The flags of the cell under the map point x, y; outside the map, none. */
	public static int tileAt(int x, int y) {
		int c = x / TILE;
		int r = y / TILE;
		if (x < 0 || y < 0 || c >= columns || r >= rows) {
			return 0;
		}
		return tiles[r * columns + c];
	}

	public static boolean isSolid(int x, int y, int flags) {
		return (tileAt(x, y) & flags) == flags;
	}

	/** The top of the cell y lies in. */
	public static int snapToTile(int y) {
		return y / TILE * TILE;
	}

	public static void draw(ScaledGraphics g, int fromX, int fromY, int w, int h) {
		int c0 = Math.max(0, fromX / TILE);
		int r0 = Math.max(0, fromY / TILE);
		int c1 = Math.min(columns - 1, (fromX + w) / TILE);
		int r1 = Math.min(rows - 1, (fromY + h) / TILE);
		for (int r = r0; r <= r1; r++) {
			for (int c = c0; c <= c1; c++) {
				int cell = tiles[r * columns + c];
				if (cell != 0) {
					Draw.drawIcon(g, 500 + cell, c * TILE, r * TILE, 0, 20);
				}
			}
		}
	}

	/** Monsters: how far the map's art sits below its cells (0 here). */
	public static int offsetY;

	/** A map's name as the auto-play notice shows it. */
	public static String getZoneInfo(int map) {
		return Strings.mapLabel + " " + map;
	}

	/** How many maps have been entered. */
	public static int loads;

	/** Waits (at most three seconds) for the map the last request asked for to come in. */
	public static void refresh() {
		int seen = loads;
		for (int i = 0; i < 30 && loads == seen; i++) {
			Delay.sleep(100);
		}
	}

	// Upkeep: the maps the map message brought, each { { map, zone, columns, rows },
	// cells }; the last one is shown, the one before it is the map left.
	public static final Vector entries = new Vector();

	/** Makes entry i the current map. */
	public static void selectEntry(int i) {
		Object[] entry = (Object[]) entries.elementAt(i);
		int[] size = (int[]) entry[0];
		load(size[0], size[1], size[2], size[3], (byte[]) entry[1]);
	}

	/** The map of entry entryIndex is left: its entry goes, and its decorations' images. */
	public static void release(int entryIndex) {
		if (entryIndex >= 0) {
			entries.removeElementAt(entryIndex);
		}
		images.clear();
	}
}
