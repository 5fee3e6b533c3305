/**
 * Builds two lookup tables and eight public key ints once, when the class loads, all taken from a
 * private constant pool that initConstants fills first. In transitionTable, each row maps a fixed
 * set of slots to values that are row indexes of the same table, or to a negative end value.
 * offsetTable holds one int per row index. Callers only read the public static fields, so they see
 * fully built tables.
 */
public final class LookupTables {
   public static int[][] transitionTable;
   public static int[] offsetTable;
   private static int[] constants;
   public static int tableRows;
   public static int keyB;
   public static int keyC;
   public static int keyD;
   public static int keyE;
   public static int keyF;
   public static int keyG;
   public static int keyH;

   static {
      // Must run first, because every line below reads constants, which stays null until this call
      // fills it.
      initConstants();
      
      // tableRows and keyB to keyH copy the first eight pool entries; keyG equals constants[6],
      // which is also used below as a slot and a row index.
      tableRows = constants[0];
      keyB = constants[1];
      keyC = constants[2];
      keyD = constants[3];
      keyE = constants[4];
      keyF = constants[5];
      keyG = constants[6];
      keyH = constants[7];
      
      // The outer array has constants[0] rows. Each row below has length constants[9] and sets the
      // same four slots, indexed by constants[8], [10], [11] and [6]; a row index never assigned
      // would hold null.
      int[][] trans = new int[constants[0]][];
      // The rows at constants[8] and constants[11] are fresh arrays left all zero, so every slot
      // in them reads 0.
      trans[constants[8]] = new int[constants[9]];
      int[] row = new int[constants[9]];
      // The row at constants[10] maps every slot to constants[10] itself, so a lookup that starts
      // there never leaves it.
      row[constants[8]] = constants[10];
      row[constants[10]] = constants[10];
      row[constants[11]] = constants[10];
      row[constants[6]] = constants[10];
      trans[constants[10]] = row;
      trans[constants[11]] = new int[constants[9]];
      // The row at constants[6] sends every slot to constants[11], whose row is all zero. The next
      // row, at constants[9], sends every slot to constants[6], which makes a short fixed chain.
      row = new int[constants[9]];
      row[constants[8]] = constants[11];
      row[constants[10]] = constants[11];
      row[constants[11]] = constants[11];
      row[constants[6]] = constants[11];
      trans[constants[6]] = row;
      row = new int[constants[9]];
      row[constants[8]] = constants[6];
      row[constants[10]] = constants[6];
      row[constants[11]] = constants[6];
      row[constants[6]] = constants[6];
      trans[constants[9]] = row;
      row = new int[constants[9]];
      row[constants[8]] = constants[9];
      // The row at constants[12] splits by slot. Two slots go to row constants[9], and the other
      // two go to constants[13], which is minus one. Indexing transitionTable with minus one
      // throws ArrayIndexOutOfBoundsException, so a caller must check for it first.
      row[constants[10]] = constants[13];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[9];
      trans[constants[12]] = row;
      row = new int[constants[9]];
      row[constants[8]] = constants[12];
      row[constants[10]] = constants[12];
      row[constants[11]] = constants[12];
      // Only slot constants[6] gives minus one here; the other three lead to row constants[12].
      row[constants[6]] = constants[13];
      trans[constants[7]] = row;
      row = new int[constants[9]];
      row[constants[8]] = constants[7];
      row[constants[10]] = constants[7];
      row[constants[11]] = constants[7];
      row[constants[6]] = constants[12];
      trans[constants[14]] = row;
      row = new int[constants[9]];
      row[constants[8]] = constants[14];
      row[constants[10]] = constants[14];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[13];
      trans[constants[15]] = row;
      row = new int[constants[9]];
      row[constants[8]] = constants[15];
      row[constants[10]] = constants[15];
      row[constants[11]] = constants[15];
      row[constants[6]] = constants[14];
      trans[constants[16]] = row;
      row = new int[constants[9]];
      row[constants[8]] = constants[16];
      row[constants[10]] = constants[13];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[15];
      trans[constants[17]] = row;
      row = new int[constants[9]];
      row[constants[8]] = constants[17];
      row[constants[10]] = constants[13];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[16];
      trans[constants[18]] = row;
      row = new int[constants[9]];
      // The row at constants[19] leads on only from slot constants[8], to constants[18]; every
      // other slot gives minus one.
      row[constants[8]] = constants[18];
      row[constants[10]] = constants[13];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[13];
      trans[constants[19]] = row;
      row = new int[constants[9]];
      // Each row from constants[20] to constants[23] maps its leading slots back to its own index,
      // so those states repeat, and its remaining slots give minus one.
      row[constants[8]] = constants[20];
      row[constants[10]] = constants[20];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[13];
      trans[constants[20]] = row;
      row = new int[constants[9]];
      row[constants[8]] = constants[21];
      row[constants[10]] = constants[21];
      row[constants[11]] = constants[21];
      row[constants[6]] = constants[13];
      trans[constants[21]] = row;
      row = new int[constants[9]];
      row[constants[8]] = constants[22];
      row[constants[10]] = constants[22];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[13];
      trans[constants[22]] = row;
      row = new int[constants[9]];
      row[constants[8]] = constants[23];
      row[constants[10]] = constants[23];
      row[constants[11]] = constants[23];
      row[constants[6]] = constants[13];
      trans[constants[23]] = row;
      transitionTable = trans;
      // Offsets are stored by row index and are not unique. The rows at constants[12], [17] and
      // [20] all get constants[8], constants[6] and [9] share constants[27], and constants[18] and
      // [19] share constants[32].
      int[] offsets = new int[constants[0]];
      offsets[constants[8]] = constants[24];
      offsets[constants[10]] = constants[25];
      offsets[constants[11]] = constants[26];
      offsets[constants[6]] = constants[27];
      offsets[constants[9]] = constants[27];
      offsets[constants[12]] = constants[8];
      offsets[constants[7]] = constants[28];
      offsets[constants[14]] = constants[29];
      offsets[constants[15]] = constants[30];
      offsets[constants[16]] = constants[31];
      offsets[constants[17]] = constants[8];
      offsets[constants[18]] = constants[32];
      offsets[constants[19]] = constants[32];
      offsets[constants[20]] = constants[8];
      offsets[constants[21]] = constants[33];
      offsets[constants[22]] = constants[34];
      offsets[constants[23]] = constants[35];
      offsetTable = offsets;
   }

   // Constant pool from which the key fields and both tables are built.
   private static void initConstants() {
      // The pool size of 36 matches the highest index read, 35. Entries 0 to 23 serve as counts,
      // keys, indexes or row values, and entries 24 onward are used only as offsetTable values.
      constants = new int[36];
      constants[0] = 0x58 ^ 0x49;
      constants[1] = 0x6f ^ 0x7b;
      constants[2] = 0x87 ^ 0x9f;
      constants[3] = 0x53 ^ 0x49 ^ (0x55 ^ 0x6e);
      constants[4] = 0x97 ^ 0xb3;
      constants[5] = 0x6a ^ 0x42;
      // The string-length entries give 3, 1 and 2, and negated give minus one at constants[13];
      // the other entries come from bitwise and arithmetic expressions evaluated once here.
      constants[6] = "   ".length();
      constants[7] = 0xbe ^ 0xb8;
      constants[8] = (0x22 ^ 0x29) & ~(0x99 ^ 0x92);
      constants[9] = 0x42 ^ 0x46;
      constants[10] = " ".length();
      constants[11] = "  ".length();
      constants[12] = 0xa4 ^ 0xa1;
      constants[13] = -" ".length();
      constants[14] = 0x11 ^ 0x16;
      constants[15] = 140 + 176 - 140 + 8 ^ 67 + 131 - 182 + 160;
      constants[16] = 0x58 ^ 0x51;
      constants[17] = 125 + 154 - 244 + 124 ^ 147 + 1 - 63 + 64;
      constants[18] = 0x1c ^ 0x17;
      constants[19] = 0xb2 ^ 0xbb ^ (0x2d ^ 0x28);
      constants[20] = 0x4b ^ 0x2e ^ (0x59 ^ 0x31);
      constants[21] = 0x47 ^ 0x79 ^ (2 ^ 0x32);
      constants[22] = 45 + 158 - 81 + 62 ^ 37 + 21 - -36 + 89;
      constants[23] = 45 + 1 - 2 + 83 ^ (0x76 ^ 0x19);
      constants[24] = -(~0x27c & 0x577e) & (~0 & 0x55ffef);
      constants[25] = -(~0x250 & 0x7752) & (~0x206 & 0x48f7ff);
      constants[26] = -(~0x3024 & 0x796d) & (~0x2224 & 0x107b7c);
      constants[27] = -(~0x64e4 & 0x7ce7) & (~0x2400 & 0x1ffff7);
      constants[28] = -(~0x5075 & 0x577d) & (~0x2000 & 0xa0ffff);
      constants[29] = ~0x28 & 0x268dee;
      constants[30] = ~0x66e1 & 0x177ee9;
      constants[31] = ~0x4041 & 0xfffffd;
      constants[32] = -(~0x1639 & 0x773f) & (~0 & 0x13fdaf);
      constants[33] = -(~0x2a80 & 0x2bc3) & (~8 & 0x4a7fff);
      constants[34] = -(~0x3894 & 0x3ff6) & (~0x800 & 0x2e1f6b);
      constants[35] = ~0x1532 & 0x427fb6;
   }
}
