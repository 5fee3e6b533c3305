/**
 * Builds a shared int table once, then uses it to size each instance's public table and three
 * local lookup arrays during class initialization. initConstants fills every slot of the 42-entry
 * constants array, and the static block calls it before anything reads that array. The static
 * block then uses entries of constants both as indices and as values to fill tilesAllowed,
 * subBorders and pos. Each instance only gets a zero-filled table whose length is constants[0].
 */
public final class ConstantTable
{
    /**
     * Private and static, so it is written only inside this class. It stays null until
     * initConstants runs, which the static block does first.
     */
    private static int[] constants;
    /**
     * Java runs static initialization before the first instance is built, so constants is already
     * filled when this array is sized. Each element starts at zero.
     */
    public int[] table = new int[constants[0]];
    
    static {
        // Must stay the first statement, because every later line reads constants and would throw
        // NullPointerException before it is filled.
        initConstants();
        // These tables are only built here and are not kept afterwards.
        final byte[] tilesAllowed = new byte[constants[1]];
        // Values are read from constants[2], [3], [4], [3] in a repeating cycle across the index
        // list. The byte cast keeps only the low eight bits of each value. An index outside
        // constants[1] would throw during class initialization and make the class unusable.
        tilesAllowed[constants[2]] = (byte)constants[2];
        tilesAllowed[constants[3]] = (byte)constants[3];
        tilesAllowed[constants[4]] = (byte)constants[4];
        tilesAllowed[constants[0]] = (byte)constants[3];
        tilesAllowed[constants[5]] = (byte)constants[2];
        tilesAllowed[constants[6]] = (byte)constants[3];
        tilesAllowed[constants[7]] = (byte)constants[4];
        tilesAllowed[constants[8]] = (byte)constants[3];
        tilesAllowed[constants[9]] = (byte)constants[2];
        tilesAllowed[constants[10]] = (byte)constants[3];
        tilesAllowed[constants[11]] = (byte)constants[4];
        tilesAllowed[constants[12]] = (byte)constants[3];
        tilesAllowed[constants[13]] = (byte)constants[2];
        tilesAllowed[constants[14]] = (byte)constants[3];
        tilesAllowed[constants[15]] = (byte)constants[4];
        tilesAllowed[constants[16]] = (byte)constants[3];
        tilesAllowed[constants[17]] = (byte)constants[2];
        tilesAllowed[constants[18]] = (byte)constants[3];
        tilesAllowed[constants[19]] = (byte)constants[4];
        tilesAllowed[constants[20]] = (byte)constants[3];
        tilesAllowed[constants[21]] = (byte)constants[2];
        tilesAllowed[constants[22]] = (byte)constants[3];
        tilesAllowed[constants[23]] = (byte)constants[4];
        tilesAllowed[constants[24]] = (byte)constants[3];
        tilesAllowed[constants[25]] = (byte)constants[2];
        // Slot keys follow the same index list as tilesAllowed. The values come from constants[2],
        // then constants[16], then constants[26] through constants[41] in ascending order.
        final int[] subBorders = new int[constants[19]];
        subBorders[constants[2]] = constants[2];
        subBorders[constants[3]] = constants[16];
        subBorders[constants[4]] = constants[26];
        subBorders[constants[0]] = constants[27];
        subBorders[constants[5]] = constants[28];
        subBorders[constants[6]] = constants[29];
        subBorders[constants[7]] = constants[30];
        subBorders[constants[8]] = constants[31];
        subBorders[constants[9]] = constants[32];
        subBorders[constants[10]] = constants[33];
        subBorders[constants[11]] = constants[34];
        subBorders[constants[12]] = constants[35];
        subBorders[constants[13]] = constants[36];
        subBorders[constants[14]] = constants[37];
        subBorders[constants[15]] = constants[38];
        subBorders[constants[16]] = constants[39];
        subBorders[constants[17]] = constants[40];
        subBorders[constants[18]] = constants[41];
        // Neighbouring slots often receive the same value, such as three from constants[2] and
        // three from constants[7]. Any slot not assigned keeps the default zero.
        final int[] pos = new int[constants[17]];
        pos[constants[2]] = constants[2];
        pos[constants[3]] = constants[2];
        pos[constants[4]] = constants[2];
        pos[constants[0]] = constants[8];
        pos[constants[5]] = constants[7];
        pos[constants[6]] = constants[7];
        pos[constants[7]] = constants[7];
        pos[constants[8]] = constants[4];
        pos[constants[9]] = constants[4];
        pos[constants[10]] = constants[0];
        pos[constants[11]] = constants[0];
        pos[constants[12]] = constants[5];
        pos[constants[13]] = constants[6];
        pos[constants[14]] = constants[6];
        pos[constants[15]] = constants[6];
        pos[constants[16]] = constants[3];
    }
    
    /**
     * Allocates the 42-slot array and writes all 42 entries in order from index 0. Each value is
     * computed only from integer literals, string lengths and bitwise operators, so every run
     * gives the same results.
     */
    private static void initConstants() {
        (ConstantTable.constants = new int[42])[0] = "   ".length();
        ConstantTable.constants[1] = (0x86 ^ 0x9F);
        // Java evaluates + and - before ^, and ^ before &, so each parenthesized group is summed
        // first and then combined bitwise.
        ConstantTable.constants[2] = (94 + 141 - 171 + 135 ^ 45 + 48 - 24 + 96) & (3 + 148 - 104 + 119 ^ 112 + 133 - 153 + 104 ^ -" ".length());
        ConstantTable.constants[3] = " ".length();
        ConstantTable.constants[4] = "  ".length();
        ConstantTable.constants[5] = (0x11 ^ 0x15);
        ConstantTable.constants[6] = (0xAE ^ 0xAB);
        ConstantTable.constants[7] = (0x71 ^ 0x77);
        ConstantTable.constants[8] = (0xD ^ 0xA);
        ConstantTable.constants[9] = (0x9F ^ 0xB3 ^ (0x95 ^ 0xB1));
        ConstantTable.constants[10] = (" ".length() ^ (0x47 ^ 0x4F));
        ConstantTable.constants[11] = (0x53 ^ 0x31 ^ (0x58 ^ 0x30));
        ConstantTable.constants[12] = (0x79 ^ 0x72);
        ConstantTable.constants[13] = (0xD ^ 0x1D ^ (0x1A ^ 0x6));
        ConstantTable.constants[14] = (0x6F ^ 0x62);
        ConstantTable.constants[15] = (0x94 ^ 0x9A);
        ConstantTable.constants[16] = (0x9D ^ 0xC7 ^ (0xFC ^ 0xA9));
        ConstantTable.constants[17] = (0x1A ^ 0x77 ^ (0x7E ^ 0x3));
        ConstantTable.constants[18] = (0xB1 ^ 0xA0);
        ConstantTable.constants[19] = (12 + 46 - -80 + 30 ^ 16 + 167 - 35 + 38);
        ConstantTable.constants[20] = (0xD1 ^ 0x94 ^ (0x22 ^ 0x74));
        ConstantTable.constants[21] = (0x34 ^ 0x20);
        ConstantTable.constants[22] = (0xC0 ^ 0x96 ^ (0x4F ^ 0xC));
        ConstantTable.constants[23] = (0x1E ^ 0x8);
        ConstantTable.constants[24] = (0x7A ^ 0x64 ^ (0x2C ^ 0x25));
        ConstantTable.constants[25] = (0x3C ^ 0x30 ^ (0x49 ^ 0x5D));
        ConstantTable.constants[26] = (0x59 ^ 0x71 ^ (0x8 ^ 0x5));
        ConstantTable.constants[27] = (0x54 ^ 0x60);
        ConstantTable.constants[28] = (0x23 ^ 0x68);
        ConstantTable.constants[29] = (0x1 ^ 0x68);
        ConstantTable.constants[30] = 75 + 47 - 108 + 113;
        ConstantTable.constants[31] = 132 + 108 - 189 + 91;
        ConstantTable.constants[32] = (0xE7 ^ 0x94) + (3 + 89 - 68 + 127) - (180 + 171 - 127 + 8) + (80 + 34 - 77 + 94);
        ConstantTable.constants[33] = 170 + 39 - 71 + 57;
        ConstantTable.constants[34] = 142 + 95 - 95 + 75;
        ConstantTable.constants[35] = 139 + 100 - 101 + 94;
        ConstantTable.constants[36] = 173 + 64 - 140 + 105 + (143 + 151 - 280 + 172) - (~0x5E80 & 0x5FE7) + (149 + 18 - 15 + 74);
        // Unary minus applies to the first parenthesized mask before the & with the second mask is
        // taken.
        ConstantTable.constants[37] = -(~0x5048 & 0x7ECB) & (~0x1040 & 0x3FDF);
        ConstantTable.constants[38] = -(~0x620 & 0x2E6D) & (~0x5480 & 0x7DFF);
        ConstantTable.constants[39] = ~0x1480 & 0x15C2;
        ConstantTable.constants[40] = ~0x2602 & 0x275B;
        ConstantTable.constants[41] = ~0x481 & 0x5F3;
    }
}
