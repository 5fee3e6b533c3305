/**
 * Holds per-instance effect state; every default and reset value is read from the shared static
 * constants table, so that table must be filled before any instance is built.
 */
public final class SkillEffect extends Painter {
    public boolean enabled;
    public Char target;
    public int frameCount;
    /**
     * Field initializers run at construction, so this read throws NullPointerException if
     * initConstants7 has not yet filled the table.
     */
    public int bufferSize = SkillEffect.constants[0];
    private int mask;
    private int phase;
    private long startTime;
    private static int[] constants;
    private int limit;
    public int animFrame;
    public boolean active;

    /**
     * Restarts the effect, reading indexes 0, 1, 2 and 112 of the table. The table must be at
     * least 113 entries long, or this throws ArrayIndexOutOfBoundsException.
     */
    public final void reset() {
        this.frameCount = SkillEffect.constants[1];
        // Wall-clock milliseconds, so the start time moves if the system clock is changed.
        this.startTime = System.currentTimeMillis();
        // When isNotNull(target) reports true, only frameCount, startTime and active are touched.
        // animFrame, limit, mask and phase keep whatever values they already had.
        if (isNotNull(this.target)) {
            this.active = (SkillEffect.constants[0] != 0);
        }
        else {
            this.active = (SkillEffect.constants[0] != 0);
            this.frameCount = SkillEffect.constants[1];
            this.animFrame = SkillEffect.constants[0];
            // constants[112] is built by negating a whole xor expression, so it can be negative.
            this.limit = SkillEffect.constants[112];
            // Unary minus binds tighter than <<, so this is (-bufferSize) << 2, since constants[2]
            // is "  ".length(). With the default bufferSize of 1 the result is -4, and with 3 it
            // is -12. A large bufferSize wraps, because int shifts discard high bits.
            this.mask = -this.bufferSize << SkillEffect.constants[2];
            this.phase = SkillEffect.constants[1];
        }
    }

    /**
     * Allocates a fresh 175-entry array and replaces any earlier one, so readers must stay within
     * indexes 0 to 174. Every entry comes only from literals and string-literal lengths, so
     * repeated calls store the same values. Instances read the table as it stands at that moment.
     */
    private static void initConstants7() {
        (SkillEffect.constants = new int[175])[0] = " ".length();
        // In Java, & binds tighter than ^, and + and - bind tighter than both. Regrouping any part
        // of this expression changes the stored value.
        SkillEffect.constants[1] = (0x38 ^ 0x6B ^ (0xD3 ^ 0xA8)) & (0x11 ^ 0x4F ^ (0xF0 ^ 0x86) ^ -" ".length()) & ((0x45 ^ 0xD ^ (0x43 ^ 0x58)) & (0 + 200 - -21 + 18 ^ 177 + 48 - 94 + 57 ^ -" ".length()) ^ -" ".length());
        SkillEffect.constants[2] = "  ".length();
        // Evaluates to -1, because " ".length() is 1.
        SkillEffect.constants[3] = -" ".length();
        SkillEffect.constants[4] = (0x72 ^ 0x59) + (71 + 19 - -23 + 21) - (101 + 135 - 235 + 137) + (11 + 102 - 52 + 68);
        SkillEffect.constants[5] = (0xA2 ^ 0x85) + (109 + 112 - 67 + 1) - (0x4E ^ 0x10) + (0xC6 ^ 0x89);
        SkillEffect.constants[6] = (0x7B ^ 0x27) + (2 ^ 0x3F) - "  ".length() + (0x22 ^ 0x3A);
        SkillEffect.constants[7] = (0x42 ^ 0x2D) + (29 + 139 - 62 + 35) - (0x10 ^ 0x46) + (0x97 ^ 0x9C);
        SkillEffect.constants[8] = (0x18 ^ 0x4F) + (62 + 88 - 71 + 121) - (0xCB ^ 0x96) + (0x5A ^ 0x52);
        // The sums on each side are evaluated before the ^, because arithmetic operators take
        // precedence over xor.
        SkillEffect.constants[9] = 111 + 13 - -17 + 9 ^ 153 + 39 - 161 + 127;
        SkillEffect.constants[10] = 0xDE ^ 0xBA;
        // The unary minus applies only to the first masked term, and the result is then and-ed
        // with the second term.
        SkillEffect.constants[11] = -(~0xE02 & 0x7E0B) & (~0x4 & 0x77DC);
        SkillEffect.constants[12] = -(~0x46A & 0x647B) & (~0x42 & 0x6DFE);
        SkillEffect.constants[13] = "   ".length();
        SkillEffect.constants[14] = 88 + 20 - 52 + 104 ^ 32 + 65 - -85 + 12;
        SkillEffect.constants[15] = 0x49 ^ 0x2A;
        SkillEffect.constants[16] = 0xE ^ 0x46;
        SkillEffect.constants[17] = 0xA6 ^ 0xAF;
        SkillEffect.constants[18] = 0x47 ^ 0x23 ^ (0x30 ^ 0x51);
        SkillEffect.constants[19] = 170 + 194 - 356 + 201;
        SkillEffect.constants[20] = 104 + 197 - 238 + 147;
        SkillEffect.constants[21] = 72 + 69 - -27 + 8;
        SkillEffect.constants[22] = 34 + 128 - 114 + 132;
        SkillEffect.constants[23] = (0x45 ^ 0x3F) + (50 + 119 - 74 + 59) - (207 + 44 - 125 + 94) + (52 + 73 - 85 + 95);
        SkillEffect.constants[24] = 104 + 124 - 144 + 54 + (0x3E ^ 0x31) - (0xF7 ^ 0x82) + (126 + 99 - 150 + 67);
        SkillEffect.constants[25] = 21 + 155 - 110 + 115;
        SkillEffect.constants[26] = 76 + 101 - 53 + 59;
        SkillEffect.constants[27] = 62 + 169 - 114 + 68;
        SkillEffect.constants[28] = (0x3D ^ 0x45) + (0xBC ^ 0xA4) - (0x17 ^ 0x72) + (5 + 10 - -17 + 113);
        SkillEffect.constants[29] = (0x10 ^ 0x5E) + (9 + 45 - -44 + 60) - (0xD9 ^ 0x8B) + (0x75 ^ 0x53);
        SkillEffect.constants[30] = 137 + 148 - 128 + 37;
        SkillEffect.constants[31] = 116 + 99 - 191 + 119 + (0x3F ^ 0x22) - (0xF6 ^ 0xC7) + (0xA6 ^ 0x94);
        SkillEffect.constants[32] = (0xF0 ^ 0x9D) + (0xC6 ^ 0x89) - (0xC ^ 0x6D) + (0x12 ^ 0x4F);
        SkillEffect.constants[33] = 159 + 106 - 127 + 28 + (0xB ^ 0x44) - (0x29 ^ 0x67) + "   ".length();
        SkillEffect.constants[34] = 61 + 148 - 130 + 116;
        SkillEffect.constants[35] = 3 + 35 - 1 + 94 + (0x47 ^ 0x5D) - (0x6E ^ 0x8) + (46 + 103 - 81 + 73);
        SkillEffect.constants[36] = 13 + 122 - 43 + 79 + ((0x8 ^ 0x2) & ~(0x16 ^ 0x1C)) - (0x49 ^ 0x8) + (0x47 ^ 0x1C);
        SkillEffect.constants[37] = 121 + 101 - 139 + 103;
        SkillEffect.constants[38] = 15 + 111 - 30 + 89 + (60 + 146 - 194 + 161) - (~0x7847 & 0x797F) + (95 + 87 - 44 + 5);
        SkillEffect.constants[39] = 66 + 163 - 75 + 36;
        SkillEffect.constants[40] = (0xCF ^ 0xB1) + (0x88 ^ 0xAD) - (46 + 17 - -20 + 61) + (30 + 125 - 150 + 163);
        SkillEffect.constants[41] = (0xA5 ^ 0x94) + (88 + 19 - 76 + 141) - (0xCE ^ 0xBD) + (0x12 ^ 0x45);
        SkillEffect.constants[42] = 22 + 81 - -38 + 33;
        SkillEffect.constants[43] = 65 + 68 - 118 + 119 ^ 99 + 56 - 41 + 26;
        SkillEffect.constants[44] = 13 + 29 - 15 + 160 ^ 188 + 19 - 178 + 160;
        SkillEffect.constants[45] = 0xB2 ^ 0xB6;
        SkillEffect.constants[46] = 0xD ^ 0xA;
        SkillEffect.constants[47] = 0x7A ^ 0x62;
        // The leading minus negates the whole xor result, not just its first sum.
        SkillEffect.constants[48] = -(117 + 74 - 105 + 74 ^ 21 + 63 - 23 + 103);
        SkillEffect.constants[49] = 0xB5 ^ 0xA5;
        SkillEffect.constants[50] = 0x65 ^ 0x21 ^ (0x7E ^ 0x5F);
        SkillEffect.constants[51] = 0x95 ^ 0xA5;
        SkillEffect.constants[52] = 0x5E ^ 0x78 ^ (0x9 ^ 0x3B);
        SkillEffect.constants[53] = 0x48 ^ 0x7D ^ (0x1E ^ 0x24);
        SkillEffect.constants[54] = 0xB6 ^ 0xBA;
        SkillEffect.constants[55] = 78 + 134 - 83 + 37;
        SkillEffect.constants[56] = (0x79 ^ 0x45) + (0xB2 ^ 0xAE) - (0xD2 ^ 0x92) + (47 + 86 - 30 + 40);
        SkillEffect.constants[57] = 35 + 31 - -48 + 28;
        SkillEffect.constants[58] = 0xD ^ 0x61;
        SkillEffect.constants[59] = 0x2F ^ 0x66 ^ (0xB9 ^ 0x82);
        SkillEffect.constants[60] = 0x15 ^ 0x5A;
        SkillEffect.constants[61] = 72 + 25 - -102 + 17 ^ 54 + 170 - 221 + 168;
        SkillEffect.constants[62] = 0xFC ^ 0x8F ^ (0x50 ^ 0x72);
        SkillEffect.constants[63] = 0x81 ^ 0xA9;
        SkillEffect.constants[64] = 0x4A ^ 0x60 ^ (0x52 ^ 0xC);
        SkillEffect.constants[65] = 31 + 155 - -14 + 29 ^ 119 + 137 - 222 + 145;
        SkillEffect.constants[66] = 0x9F ^ 0xC3 ^ (0x71 ^ 0x75);
        SkillEffect.constants[67] = 33 + 113 - -28 + 33 ^ 39 + 9 - 16 + 120;
        SkillEffect.constants[68] = (0x89 ^ 0xB0) + (0xB0 ^ 0x88) - -(0x64 ^ 0x62) + (0x72 ^ 0x61);
        SkillEffect.constants[69] = 15 + 242 - 53 + 43 ^ 92 + 23 - 57 + 116;
        SkillEffect.constants[70] = 0x65 ^ 0x3F;
        SkillEffect.constants[71] = 5 + 60 - -25 + 49;
        SkillEffect.constants[72] = 0xA ^ 0x79 ^ (0x9F ^ 0xB7);
        SkillEffect.constants[73] = 139 + 33 - 57 + 25;
        SkillEffect.constants[74] = (0xA6 ^ 0xBA) + (0xC5 ^ 0x87) - -(0x3F ^ 0x26) + (0xB5 ^ 0x9F);
        SkillEffect.constants[75] = 91 + 83 - 60 + 20 + (0x24 ^ 0x33) - (0x47 ^ 0xD) + (0x9E ^ 0xA4);
        SkillEffect.constants[76] = 95 + 92 - 118 + 84 + (137 + 87 - 220 + 149) - (158 + 14 - 127 + 143) + (0x4F ^ 0x63);
        SkillEffect.constants[77] = 112 + 91 - 152 + 93;
        SkillEffect.constants[78] = 114 + 87 - 114 + 76;
        SkillEffect.constants[79] = 126 + 117 - 130 + 26 + (0x8D ^ 0x95) - (100 + 46 - 88 + 93) + (96 + 99 - 64 + 17);
        SkillEffect.constants[80] = 0xE2 ^ 0x99;
        SkillEffect.constants[81] = (0x50 ^ 0x17) + (0x7F ^ 0xB) - (0x53 ^ 0x72) + (0x2B ^ 0x21);
        SkillEffect.constants[82] = (0x52 ^ 0xC) + (0xFE ^ 0x9F) - (0xCD ^ 0x99) + (0x82 ^ 0xB8);
        SkillEffect.constants[83] = 0x76 ^ 0xB;
        SkillEffect.constants[84] = 95 + 107 - 122 + 118;
        SkillEffect.constants[85] = 36 + 78 - 99 + 128;
        SkillEffect.constants[86] = 137 + 40 - -2 + 20;
        SkillEffect.constants[87] = 111 + 152 - 67 + 4;
        SkillEffect.constants[88] = 57 + 129 - -2 + 13;
        SkillEffect.constants[89] = (0x1C ^ 0x4A) + (0xA0 ^ 0xAD) - (0x25 ^ 0x9) + (91 + 1 - -53 + 3);
        SkillEffect.constants[90] = 43 + 121 - 25 + 20;
        SkillEffect.constants[91] = 121 + 85 - 177 + 127;
        SkillEffect.constants[92] = (0x7C ^ 0x3E) + (0x2C ^ 0x3F) - -(0x35 ^ 0x3A) + (0x5B ^ 0x33);
        SkillEffect.constants[93] = 161 + 117 - 257 + 184 ^ 77 + 138 - 179 + 153;
        SkillEffect.constants[94] = 0xC6 ^ 0xAB;
        SkillEffect.constants[95] = 0xC7 ^ 0xBD;
        SkillEffect.constants[96] = 0x4E ^ 0x1A;
        SkillEffect.constants[97] = 0x7B ^ 0x16 ^ (0x2F ^ 0x11);
        SkillEffect.constants[98] = 0x15 ^ 0x50 ^ (0xFB ^ 0xA0);
        SkillEffect.constants[99] = 0x2B ^ 0x57;
        SkillEffect.constants[100] = 0x25 ^ 0x79;
        SkillEffect.constants[101] = (0x29 ^ 0x6B) + (0xAC ^ 0x9B) - (0x83 ^ 0x9B) + (0x2C ^ 0x18);
        SkillEffect.constants[102] = 114 + 33 - 8 + 14;
        SkillEffect.constants[103] = 0xDA ^ 0xA4;
        SkillEffect.constants[104] = 0xE5 ^ 0x9C;
        // The & is applied to the two grouped terms before either ^, so this is not a
        // left-to-right xor chain.
        SkillEffect.constants[105] = 0x39 ^ 0x57 ^ (0x5D ^ 0x1) & ~(0xE3 ^ 0xBF);
        SkillEffect.constants[106] = 0x36 ^ 0x5E;
        SkillEffect.constants[107] = (0x5C ^ 0x45) + (0x77 ^ 0x19) - (0x19 ^ 0x28) + (0xC ^ 0x5F);
        SkillEffect.constants[108] = (0x17 ^ 0x4F) + (0x49 ^ 0x5A) - -(0x67 ^ 0x78) + (0xE2 ^ 0xC3);
        SkillEffect.constants[109] = 116 + 65 - 139 + 85 + (0xF1 ^ 0x92) - (0xD2 ^ 0x81) + (0x6C ^ 0x71);
        SkillEffect.constants[110] = (0xD4 ^ 0xA9) + (0x1C ^ 0x14) - -(0x8C ^ 0x94) + (0x63 ^ 0x7A);
        SkillEffect.constants[111] = 0x6A ^ 0x49 ^ (0x57 ^ 0x79);
        SkillEffect.constants[112] = -(38 + 73 - 10 + 98 ^ 22 + 30 - -30 + 112);
        SkillEffect.constants[113] = (0xDC ^ 0xAE) + "  ".length() - -(0xB2 ^ 0xA4) + (0x5B ^ 0x39);
        SkillEffect.constants[114] = 32 + 22 - -138 + 13;
        SkillEffect.constants[115] = (0x6A ^ 0x78) + (96 + 86 - 22 + 13) - (0x26 ^ 0x6E) + (0x94 ^ 0xC3);
        SkillEffect.constants[116] = (0x11 ^ 0x69) + (0x64 ^ 0x2F) - (139 + 141 - 211 + 118) + (17 + 85 - 8 + 105);
        SkillEffect.constants[117] = (0x77 ^ 0x3C) + (0x4C ^ 0x56) - -(0xA4 ^ 0x8D) + (0x50 ^ 0x12);
        SkillEffect.constants[118] = 186 + 180 - 199 + 52;
        SkillEffect.constants[119] = -(~0x29CC & 0x6FCF) & (~0x3834 & 0x7FFF);
        SkillEffect.constants[120] = ~0x4421 & 0x45EB;
        SkillEffect.constants[121] = -(~0x114A & 0x7F7F) & (~0x0 & 0x6FFF);
        // Evaluates to 0xFFFFFF, because ~0x0 has every bit set and the mask keeps the low 24
        // bits.
        SkillEffect.constants[122] = ~0x0 & 0xFFFFFF;
        SkillEffect.constants[123] = -(~0x1055 & 0x5477) & (~0x3802 & 0x7FFF);
        SkillEffect.constants[124] = 2 + 54 - -17 + 76 ^ 174 + 136 - 301 + 171;
        SkillEffect.constants[125] = 0xA8 ^ 0xB0 ^ "  ".length();
        SkillEffect.constants[126] = -(~0x41C8 & 0x75D9) & (~0x0 & 0x35FE);
        SkillEffect.constants[127] = 0x53 ^ 0x59 ^ (0x20 ^ 0x36);
        SkillEffect.constants[128] = 0x64 ^ 0xD ^ 20 + 97 - 79 + 89;
        SkillEffect.constants[129] = -(~0x2 & 0x7AC3) & (~0x5 & 0x7EFF);
        SkillEffect.constants[130] = ~0x1980 & 0x1DBC;
        SkillEffect.constants[131] = -(~0x7301 & 0x77C7) & (~0xA00 & 0xFE7);
        SkillEffect.constants[132] = ~0x1 & 0x3E9;
        SkillEffect.constants[133] = -(~0x3142 & 0x714B) & (~0xC10 & 0x4FFF);
        SkillEffect.constants[134] = -(~0x6AC & 0x6EBD) & (~0x0 & 0x6BF6);
        SkillEffect.constants[135] = -(~0x2CE8 & 0x7CE9) & (~0x2808 & 0x7BFD);
        SkillEffect.constants[136] = -(~0x20F5 & 0x7CFF) & (~0x2000 & 0x7FFF);
        SkillEffect.constants[137] = -(~0x12B4 & 0x7EBD) & (~0x0 & 0x6FFF);
        SkillEffect.constants[138] = ~0x2004 & 0x23FC;
        SkillEffect.constants[139] = 0x4D ^ 0x54 ^ (0x1D ^ 0xF);
        SkillEffect.constants[140] = 95 + 36 - 22 + 20 ^ 108 + 15 - 38 + 58;
        // The second mask spans more than 16 bits, so this entry can exceed the 15-bit range of
        // the neighbouring entries.
        SkillEffect.constants[141] = -(~0x110 & 0x4F57) & (~0x1121 & 0xFF5F67);
        SkillEffect.constants[142] = ~0x5000 & 0xD0FF;
        SkillEffect.constants[143] = ~0x401C & 0x71D57F;
        SkillEffect.constants[144] = 0x85 ^ 0xBE;
        SkillEffect.constants[145] = 32 + 54 - -20 + 21 ^ (0x7F ^ 0x67);
        SkillEffect.constants[146] = 0x6D ^ 0x7B ^ 83 + 77 - 94 + 61;
        SkillEffect.constants[147] = 0xA3 ^ 0x96;
        SkillEffect.constants[148] = 0x2B ^ 0x3A;
        SkillEffect.constants[149] = 6 ^ 0x4D ^ (0xD3 ^ 0x8A);
        SkillEffect.constants[150] = 0xD7 ^ 0xC4;
        SkillEffect.constants[151] = 0x35 ^ 0x20;
        SkillEffect.constants[152] = 0xC ^ 0x1B;
        SkillEffect.constants[153] = 0x22 ^ 0x3B;
        SkillEffect.constants[154] = 0xFA ^ 0xBF ^ (0xFB ^ 0xA5);
        SkillEffect.constants[155] = 0x45 ^ 0x4D ^ (0xAA ^ 0xBF);
        SkillEffect.constants[156] = 92 + 153 - 212 + 136 ^ 37 + 45 - 26 + 126;
        SkillEffect.constants[157] = 0x76 ^ 0x56;
        SkillEffect.constants[158] = 0x52 ^ 0x39 ^ (0x13 ^ 0x5A);
        SkillEffect.constants[159] = "   ".length() ^ (0x67 ^ 0x47);
        SkillEffect.constants[160] = 0x22 ^ 0x6;
        SkillEffect.constants[161] = 0x96 ^ 0xB3;
        SkillEffect.constants[162] = 0x7E ^ 0x58;
        SkillEffect.constants[163] = 0x61 ^ 0x46;
        SkillEffect.constants[164] = 0x64 ^ 0x2A ^ (0xD2 ^ 0xB5);
        SkillEffect.constants[165] = 69 + 94 - 84 + 103 ^ 4 + 107 - -1 + 44;
        SkillEffect.constants[166] = 0x9F ^ 0xB4;
        SkillEffect.constants[167] = 0x96 ^ 0xBA;
        SkillEffect.constants[168] = 126 + 95 - 127 + 62 ^ 138 + 57 - 178 + 160;
        SkillEffect.constants[169] = 0x76 ^ 0x69 ^ (0x5B ^ 0x6A);
        SkillEffect.constants[170] = 0xB7 ^ 0x98;
        SkillEffect.constants[171] = 0xBE ^ 0x8F;
        SkillEffect.constants[172] = 190 + 186 - 200 + 15 ^ 49 + 29 - 37 + 100;
        SkillEffect.constants[173] = 0x2F ^ 0x3A ^ (0x71 ^ 0x57);
        SkillEffect.constants[174] = 0xC ^ 0x38;
    }
}
