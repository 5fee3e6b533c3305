/**
 * Parses a packet into static lookup tables of TileData records, each keyed by the decimal string
 * of a signed short key, so key -1 is stored as "-1". parse empties decorationPlaces, tables B to
 * F and collisionGrids before any read, then reads in a fixed order. First come three sections
 * sharing one unsigned-byte count, filling decorationPlaces, tilesB and tilesC. Then come an
 * objects section, three sections for tilesD, tilesE and tilesF sharing a second count, and a
 * final block of collision grids. Each record holds a layer and a children table of TileData, and
 * those children carry only x and y.
 */
public final class TileData
{
	/**
	 * Child records keyed by the decimal string of their child key; a later child with the same
	 * key replaces the earlier one.
	 */
	public SyncHashtable children;
	public int x;
	public int y;
	public int layer;
	/**
	 * The static tables are refilled in place by parse, so references other code holds to them
	 * stay valid across parses.
	 */
	public static SyncHashtable decorationPlaces;
	public static SyncHashtable tilesB;
	public static SyncHashtable tilesC;
	public static SyncHashtable tilesD;
	public static SyncHashtable tilesE;
	public static SyncHashtable tilesF;
	/**
	 * Filled by the objects section of parse; its entries hold only a layer.
	 */
	private static SyncHashtable objects;
	/**
	 * Maps a key to the array of short-valued int arrays read in the last block of parse.
	 */
	public static SyncHashtable collisionGrids;
	private static int[] consts;
	
	private static void initConstants()
	{
		TileData.consts = new int[3];
		TileData.consts[0] = (15 + 122 - 45 + 105 ^ 1 + 63 - 7 + 99) & (0xEF ^ 0x8A ^ (0x33 ^ 0xF) ^ -" ".length());
		TileData.consts[1] = "  ".length();
		TileData.consts[2] = 0x4A ^ 0x4C;
	}
	
	/**
	 * x and y start at consts[0], which is 0; only child records get positions from the packet.
	 */
	public TileData()
	{
		this.children = new SyncHashtable();
		this.x = TileData.consts[0];
		this.y = TileData.consts[0];
	}
	
	// Reads all tile tables from the packet; a read error leaves them partly filled.
	// The error is passed on to the caller.
	public static void parse(final Packet packet) throws Exception
	{
		try
		{
			// These seven tables are emptied before the first read, so after a failure they hold
			// only entries from this packet.
			TileData.tilesC.clear();
			TileData.decorationPlaces.clear();
			TileData.tilesB.clear();
			TileData.tilesF.clear();
			TileData.tilesD.clear();
			TileData.tilesE.clear();
			TileData.collisionGrids.clear();
			// decorationPlaces and tables B and C each read count entries, in that order, so the
			// packet must list them the same way.
			final int count = packet.getInput().readUnsignedByte();
			int n = TileData.consts[0];
			while (isLessThan(n, count))
			{
				// Each entry is a size byte, a key, a layer, then child triples; the inner loop
				// runs while n2 < size - 2 in steps of 3, so size 2 yields no children, 5 one and
				// 8 two, and a negative size yields none.
				final byte size = packet.getInput().readByte();
				final short key = packet.getInput().readShort();
				final short layer = packet.getInput().readShort();
				final TileData tileData;
				(tileData = new TileData()).layer = layer;
				int n2 = TileData.consts[0];
				while (isLessThan(n2, size - TileData.consts[1]))
				{
					final short childKey = packet.getInput().readShort();
					final short childX = packet.getInput().readShort();
					final short childY = packet.getInput().readShort();
					final TileData child;
					(child = new TileData()).x = childX;
					child.y = childY;
					tileData.children.put(String.valueOf(childKey), child);
					"".length();
					n2 += 3;
					"".length();
					if (((0x9C ^ 0x86) & ~(0x11 ^ 0xB)) < -" ".length())
					{
						return;
					}
				}
				// A repeated key replaces the earlier record in the table.
				TileData.decorationPlaces.put(String.valueOf(key), tileData);
				"".length();
				++n;
				"".length();
				if ("   ".length() < 0)
				{
					return;
				}
			}
			// Same layout and same count as the decorationPlaces section, filling tilesB.
			int n3 = TileData.consts[0];
			while (isLessThan(n3, count))
			{
				final byte size = packet.getInput().readByte();
				final short key = packet.getInput().readShort();
				final short layer = packet.getInput().readShort();
				final TileData tileData;
				(tileData = new TileData()).layer = layer;
				int n4 = TileData.consts[0];
				while (isLessThan(n4, size - TileData.consts[1]))
				{
					final short childKey = packet.getInput().readShort();
					final short childX = packet.getInput().readShort();
					final short childY = packet.getInput().readShort();
					final TileData child;
					(child = new TileData()).x = childX;
					child.y = childY;
					tileData.children.put(String.valueOf(childKey), child);
					"".length();
					n4 += 3;
					"".length();
					if (null != null)
					{
						return;
					}
				}
				TileData.tilesB.put(String.valueOf(key), tileData);
				"".length();
				++n3;
				"".length();
				if (null != null)
				{
					return;
				}
			}
			// Third section with the same layout and count, filling tilesC.
			int n5 = TileData.consts[0];
			while (isLessThan(n5, count))
			{
				final byte size = packet.getInput().readByte();
				final short key = packet.getInput().readShort();
				final short layer = packet.getInput().readShort();
				final TileData tileData;
				(tileData = new TileData()).layer = layer;
				int n6 = TileData.consts[0];
				while (isLessThan(n6, size - TileData.consts[1]))
				{
					final short childKey = packet.getInput().readShort();
					final short childX = packet.getInput().readShort();
					final short childY = packet.getInput().readShort();
					final TileData child;
					(child = new TileData()).x = childX;
					child.y = childY;
					tileData.children.put(String.valueOf(childKey), child);
					"".length();
					n6 += 3;
					"".length();
					if ((1 + 80 - -35 + 21 ^ 90 + 104 - 101 + 48) <= -" ".length())
					{
						return;
					}
				}
				TileData.tilesC.put(String.valueOf(key), tileData);
				"".length();
				++n5;
				"".length();
				if ((0x44 ^ 0x21 ^ (0x41 ^ 0x21)) <= 0)
				{
					return;
				}
			}
			// Objects have their own unsigned count, and each entry has no size byte or children,
			// just key and layer.
			final int objectCount = packet.getInput().readUnsignedByte();
			int n7 = TileData.consts[0];
			while (isLessThan(n7, objectCount))
			{
				final short key = packet.getInput().readShort();
				final short layer = packet.getInput().readShort();
				final TileData tileData;
				(tileData = new TileData()).layer = layer;
				TileData.objects.put(String.valueOf(key), tileData);
				"".length();
				// The counter steps by 2, so objectCount 4 reads two key/layer pairs and
				// objectCount 5 reads three.
				n7 += 2;
				"".length();
				if (-(0x21 ^ 0x3E ^ (0xDA ^ 0xC0)) >= 0)
				{
					return;
				}
			}
			// A second unsigned count, read only after the objects section, is shared by the D, E
			// and F sections.
			final int count2 = packet.getInput().readUnsignedByte();
			int n8 = TileData.consts[0];
			while (isLessThan(n8, count2))
			{
				final byte size = packet.getInput().readByte();
				final short key = packet.getInput().readShort();
				final short layer = packet.getInput().readShort();
				final TileData tileData;
				(tileData = new TileData()).layer = layer;
				int n9 = TileData.consts[0];
				while (isLessThan(n9, size - TileData.consts[1]))
				{
					final short childKey = packet.getInput().readShort();
					final short childX = packet.getInput().readShort();
					final short childY = packet.getInput().readShort();
					final TileData child;
					(child = new TileData()).x = childX;
					child.y = childY;
					tileData.children.put(String.valueOf(childKey), child);
					"".length();
					n9 += 3;
					"".length();
					if ((0x54 ^ 0x50) <= 0)
					{
						return;
					}
				}
				TileData.tilesD.put(String.valueOf(key), tileData);
				"".length();
				++n8;
				"".length();
				if (-" ".length() < -" ".length())
				{
					return;
				}
			}
			// Same layout and count2 as the tilesD section, filling tilesE.
			int n10 = TileData.consts[0];
			while (isLessThan(n10, count2))
			{
				final byte size = packet.getInput().readByte();
				final short key = packet.getInput().readShort();
				final short layer = packet.getInput().readShort();
				final TileData tileData;
				(tileData = new TileData()).layer = layer;
				int n11 = TileData.consts[0];
				while (isLessThan(n11, size - TileData.consts[1]))
				{
					final short childKey = packet.getInput().readShort();
					final short childX = packet.getInput().readShort();
					final short childY = packet.getInput().readShort();
					final TileData child;
					(child = new TileData()).x = childX;
					child.y = childY;
					tileData.children.put(String.valueOf(childKey), child);
					"".length();
					n11 += 3;
					"".length();
					if ("   ".length() > (133 + 136 - 236 + 112 ^ 6 + 62 - 15 + 96))
					{
						return;
					}
				}
				TileData.tilesE.put(String.valueOf(key), tileData);
				"".length();
				++n10;
				"".length();
				if (" ".length() < -" ".length())
				{
					return;
				}
			}
			// Last section with the same layout and count2, filling tilesF.
			int n12 = TileData.consts[0];
			while (isLessThan(n12, count2))
			{
				final byte size = packet.getInput().readByte();
				final short key = packet.getInput().readShort();
				final short layer = packet.getInput().readShort();
				final TileData tileData;
				(tileData = new TileData()).layer = layer;
				int n13 = TileData.consts[0];
				while (isLessThan(n13, size - TileData.consts[1]))
				{
					final short childKey = packet.getInput().readShort();
					final short childX = packet.getInput().readShort();
					final short childY = packet.getInput().readShort();
					final TileData child;
					(child = new TileData()).x = childX;
					child.y = childY;
					tileData.children.put(String.valueOf(childKey), child);
					"".length();
					n13 += 3;
					"".length();
					if (null != null)
					{
						return;
					}
				}
				TileData.tilesF.put(String.valueOf(key), tileData);
				"".length();
				++n12;
				"".length();
				if (((43 + 16 - 26 + 174 ^ 78 + 60 - 132 + 124) & (205 + 98 - 216 + 129 ^ 18 + 5 - -102 + 24 ^ -" ".length())) < 0)
				{
					return;
				}
			}
			// gridCount and each length are signed bytes; a negative length makes the array
			// allocation throw, the catch below passes it on, and parsing stops there.
			final byte gridCount = packet.getInput().readByte();
			int n14 = TileData.consts[0];
			// readByte is signed, so a negative gridCount makes the loop condition fail at once
			// and no grids are read.
			while (isLessThan(n14, gridCount))
			{
				final short key = packet.getInput().readShort();
				// Each grid entry holds consts[2] arrays, which is 6, each preceded by its own
				// length byte; a length of 0 gives an empty array.
				final int[][] grids = new int[TileData.consts[2]][];
				int n15 = TileData.consts[0];
				while (isLessThan(n15, TileData.consts[2]))
				{
					final byte length = packet.getInput().readByte();
					grids[n15] = new int[length];
					int n16 = TileData.consts[0];
					while (isLessThan(n16, length))
					{
						// Values are read as signed shorts and widened to int.
						grids[n15][n16] = packet.getInput().readShort();
						++n16;
						"".length();
						if ("   ".length() <= ((0x6A ^ 0xB ^ (0xD6 ^ 0x8D)) & (0x4F ^ 0x6D ^ (0x27 ^ 0x3F) ^ -" ".length())))
						{
							return;
						}
					}
					++n15;
					"".length();
					if (null != null)
					{
						return;
					}
				}
				// A repeated grid key replaces the earlier grid set.
				TileData.collisionGrids.put(String.valueOf(key), grids);
				"".length();
				++n14;
				"".length();
				if (-" ".length() > ((0x71 ^ 0x57) & ~(0x1E ^ 0x38)))
				{
					return;
				}
			}
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}
	
	static
	{
		initConstants();
		// The tables are created here, after the constants, and start empty until parse runs.
		TileData.decorationPlaces = new SyncHashtable();
		TileData.tilesB = new SyncHashtable();
		TileData.tilesC = new SyncHashtable();
		TileData.tilesD = new SyncHashtable();
		TileData.tilesE = new SyncHashtable();
		TileData.tilesF = new SyncHashtable();
		TileData.objects = new SyncHashtable();
		TileData.collisionGrids = new SyncHashtable();
	}
	
	private static boolean isLessThan(final int n, final int n2)
	{
		return n < n2;
	}
}
