/**
 * SkillEffect is a Painter that holds three static byte tables built once at class load, plus
 * per-instance state. pixelData is looked up through actionId, and triggerEffect maps actionId to
 * an EffectSpawner call.
 */
public final class SkillEffect extends Painter {
    public static Char defaultPanel;
    /**
     * The rows are read by getPixelValue and indexed by actionId minus constants6[4]. Any slot the
     * static block leaves unassigned stays null.
     */
    private static byte[][] pixelData;
    /**
     * The outer length is constants6[147]. It is filled and published once during static
     * initialisation.
     */
    private static byte[][] frameData;
    /**
     * This has the same outer length as pixelData. It is filled in the last part of the static
     * block.
     */
    private static byte[][] secondaryFrames;
    public static SpriteData2[] definitions;
    /**
     * This one list is shared by every instance. It is created right after the constants are
     * loaded and before any table is built.
     */
    public static SyncVector effectList;
    public short key;
    private ItemTemplate animation;
    private boolean finished;
    public boolean active;
    private static StateCheck barPalette;
    public Char anchor;
    private long startTime;
    /**
     * Each instance gets its own list here, unlike the static effectList that all instances share.
     */
    private SyncVector scratchBuffer = new SyncVector();
    public int targetY;
    public int frameCount;
    public short id;
    public int bankIndex;
    public int maxCount;
    private long lastUpdate;
    private byte animStep;
    private short speed;
    private boolean isFinished;
    private int currentSet2;
    private byte currentSet;
    public boolean active2;
    private boolean dirty;
    private int mask;
    private int counter;
    private int levelIndex;
    public int actionId;
    public boolean disabled;
    public short flagMask;
    /**
     * The start value comes from constants6. This is valid because the JVM finishes static
     * initialisation, which fills constants6, before any constructor or field initialiser runs.
     */
    public int bufferSize = constants6[0];
    public Char other;
    public boolean isEnabled;
    public boolean blocked;
    public int frameIndex;
    public boolean grounded;
    public boolean isFlipped;
    public int originX;
    public int posX;
    public int posY;
    public boolean done;
    /**
     * This starts from the same constants6 entry as bufferSize, for the same reason: static
     * initialisation has already completed when it is read.
     */
    private int pendingCount = constants6[0];
    public int animFrame;
    public int jumpCounter;
    private int frameWidth;
    public int index;
    private byte checkByte;
    public int currentFrame;
    private Char overlay;
    private Char fallbackPanel;
    private int limit;
    private int segmentIndex;
    private int phase;
    private SkillEffect leader;
    /**
     * Every index, length and comparison value in this class is looked up here. The array is
     * filled by initConstants7 at the top of the static block.
     */
    private static int[] constants6;
    private static long baseTime;

    static {
        // initConstants7 has to run before anything else in this block. Every array length, slot
        // index and stored byte below is read from constants6. Moving any statement above this
        // call makes class initialisation throw, and the class then never loads.
        SkillEffect.initConstants7();
        // effectList is created before the tables, so it exists even if a later table statement
        // throws during initialisation.
        SkillEffect.effectList = new SyncVector();
        // The outer length is constants6[147], but slot indexes used below go up to
        // constants6[174]. Every one of them must stay below constants6[147], or an
        // ArrayIndexOutOfBoundsException aborts class loading. Slots that are never assigned stay
        // null.
        final byte[][] army = new byte[SkillEffect.constants6[147]][];
        final int n = SkillEffect.constants6[1];
        // Each row's length is itself a constants6 entry, and every index written into the row
        // must be below it. Elements that are not written keep Java's default byte value of 0.
        final byte[] array = new byte[SkillEffect.constants6[45]];
        // Each stored value is cast to byte, so a constants6 entry outside -128..127 wraps rather
        // than failing. For example, 200 would be stored as -56.
        array[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[18];
        array[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[44];
        army[n] = array;
        // This slot gets a fresh array of length constants6[0] with no writes, so every element it
        // has is 0.
        army[SkillEffect.constants6[0]] = new byte[SkillEffect.constants6[0]];
        final int n2 = SkillEffect.constants6[2];
        final byte[] array2 = new byte[SkillEffect.constants6[9]];
        array2[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[2];
        array2[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[2];
        array2[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        array2[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[2];
        array2[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[13];
        array2[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[13];
        array2[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array2[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n2] = array2;
        final int n3 = SkillEffect.constants6[13];
        final byte[] array3 = new byte[SkillEffect.constants6[2]];
        array3[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array3[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        army[n3] = array3;
        final int n4 = SkillEffect.constants6[45];
        final byte[] array4 = new byte[SkillEffect.constants6[2]];
        array4[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array4[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        army[n4] = array4;
        final int n5 = SkillEffect.constants6[18];
        final byte[] array5 = new byte[SkillEffect.constants6[13]];
        array5[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array5[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array5[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[18];
        army[n5] = array5;
        // This is another slot with a fresh unwritten row of length constants6[0], separate from
        // the other empty rows.
        army[SkillEffect.constants6[44]] = new byte[SkillEffect.constants6[0]];
        final int n6 = SkillEffect.constants6[46];
        final byte[] array6 = new byte[SkillEffect.constants6[44]];
        array6[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array6[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[13];
        array6[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[45];
        array6[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[45];
        array6[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[18];
        array6[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[18];
        army[n6] = array6;
        army[SkillEffect.constants6[9]] = new byte[SkillEffect.constants6[0]];
        final int n7 = SkillEffect.constants6[17];
        final byte[] array7 = new byte[SkillEffect.constants6[13]];
        array7[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array7[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array7[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[18];
        army[n7] = array7;
        final int n8 = SkillEffect.constants6[43];
        final byte[] array8 = new byte[SkillEffect.constants6[18]];
        array8[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array8[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array8[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        array8[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[13];
        array8[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[45];
        army[n8] = array8;
        final int n9 = SkillEffect.constants6[139];
        final byte[] array9 = new byte[SkillEffect.constants6[13]];
        array9[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array9[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array9[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[18];
        army[n9] = array9;
        final int n10 = SkillEffect.constants6[54];
        final byte[] array10 = new byte[SkillEffect.constants6[13]];
        array10[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[45];
        array10[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[18];
        array10[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[44];
        army[n10] = array10;
        army[SkillEffect.constants6[111]] = new byte[SkillEffect.constants6[0]];
        final int n11 = SkillEffect.constants6[140];
        final byte[] array11 = new byte[SkillEffect.constants6[2]];
        array11[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array11[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        army[n11] = array11;
        final int n12 = SkillEffect.constants6[53];
        final byte[] array12 = new byte[SkillEffect.constants6[2]];
        array12[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array12[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        army[n12] = array12;
        final int n13 = SkillEffect.constants6[49];
        final byte[] array13 = new byte[SkillEffect.constants6[44]];
        array13[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array13[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[13];
        array13[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[45];
        array13[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[45];
        array13[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[18];
        array13[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[18];
        army[n13] = array13;
        final int n14 = SkillEffect.constants6[148];
        final byte[] array14 = new byte[SkillEffect.constants6[13]];
        array14[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array14[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array14[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        army[n14] = array14;
        final int n15 = SkillEffect.constants6[149];
        final byte[] array15 = new byte[SkillEffect.constants6[13]];
        array15[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array15[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array15[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        army[n15] = array15;
        final int n16 = SkillEffect.constants6[150];
        final byte[] array16 = new byte[SkillEffect.constants6[45]];
        array16[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array16[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[44];
        array16[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[46];
        array16[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[9];
        army[n16] = array16;
        final int n17 = SkillEffect.constants6[52];
        final byte[] array17 = new byte[SkillEffect.constants6[13]];
        array17[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array17[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array17[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        army[n17] = array17;
        final int n18 = SkillEffect.constants6[151];
        final byte[] array18 = new byte[SkillEffect.constants6[13]];
        array18[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array18[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array18[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        army[n18] = array18;
        final int n19 = SkillEffect.constants6[128];
        final byte[] array19 = new byte[SkillEffect.constants6[13]];
        array19[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array19[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array19[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        army[n19] = array19;
        final int n20 = SkillEffect.constants6[152];
        final byte[] array20 = new byte[SkillEffect.constants6[45]];
        array20[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array20[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array20[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[18];
        array20[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[44];
        army[n20] = array20;
        final int n21 = SkillEffect.constants6[47];
        final byte[] array21 = new byte[SkillEffect.constants6[13]];
        array21[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array21[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array21[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        army[n21] = array21;
        final int n22 = SkillEffect.constants6[153];
        final byte[] array22 = new byte[SkillEffect.constants6[45]];
        array22[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array22[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array22[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        array22[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[13];
        army[n22] = array22;
        final int n23 = SkillEffect.constants6[125];
        final byte[] array23 = new byte[SkillEffect.constants6[13]];
        array23[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array23[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array23[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        army[n23] = array23;
        final int n24 = SkillEffect.constants6[154];
        final byte[] array24 = new byte[SkillEffect.constants6[13]];
        array24[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array24[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array24[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        army[n24] = array24;
        final int n25 = SkillEffect.constants6[127];
        final byte[] array25 = new byte[SkillEffect.constants6[13]];
        array25[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array25[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array25[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        army[n25] = array25;
        final int n26 = SkillEffect.constants6[155];
        final byte[] array26 = new byte[SkillEffect.constants6[13]];
        array26[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array26[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array26[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        army[n26] = array26;
        // These four slots each get their own unwritten row of length constants6[0]. The index
        // entries used must all differ, or a later assignment replaces an earlier row.
        army[SkillEffect.constants6[98]] = new byte[SkillEffect.constants6[0]];
        army[SkillEffect.constants6[156]] = new byte[SkillEffect.constants6[0]];
        army[SkillEffect.constants6[157]] = new byte[SkillEffect.constants6[0]];
        army[SkillEffect.constants6[124]] = new byte[SkillEffect.constants6[0]];
        final int n27 = SkillEffect.constants6[158];
        final byte[] array27 = new byte[SkillEffect.constants6[13]];
        array27[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array27[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array27[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        army[n27] = array27;
        army[SkillEffect.constants6[159]] = new byte[SkillEffect.constants6[0]];
        army[SkillEffect.constants6[160]] = new byte[SkillEffect.constants6[0]];
        final int n28 = SkillEffect.constants6[161];
        // This row and the ones that follow use a repeating pair-wise pattern. Each written index
        // must stay below the row's length entry, here constants6[44].
        final byte[] array28 = new byte[SkillEffect.constants6[44]];
        array28[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array28[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array28[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array28[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array28[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array28[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        army[n28] = array28;
        final int n29 = SkillEffect.constants6[162];
        // This row is allocated with length constants6[43] and written up to index constants6[17],
        // so constants6[17] must be below constants6[43].
        final byte[] array29 = new byte[SkillEffect.constants6[43]];
        array29[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array29[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array29[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array29[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array29[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array29[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array29[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array29[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        array29[SkillEffect.constants6[9]] = (byte) SkillEffect.constants6[45];
        array29[SkillEffect.constants6[17]] = (byte) SkillEffect.constants6[45];
        army[n29] = array29;
        final int n30 = SkillEffect.constants6[163];
        final byte[] array30 = new byte[SkillEffect.constants6[9]];
        array30[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array30[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array30[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array30[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array30[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array30[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array30[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array30[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n30] = array30;
        final int n31 = SkillEffect.constants6[63];
        final byte[] array31 = new byte[SkillEffect.constants6[9]];
        array31[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array31[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array31[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array31[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array31[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array31[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array31[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array31[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n31] = array31;
        final int n32 = SkillEffect.constants6[164];
        final byte[] array32 = new byte[SkillEffect.constants6[9]];
        array32[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array32[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array32[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array32[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array32[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array32[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array32[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array32[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n32] = array32;
        final int n33 = SkillEffect.constants6[165];
        final byte[] array33 = new byte[SkillEffect.constants6[9]];
        array33[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array33[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array33[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array33[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array33[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array33[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array33[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array33[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n33] = array33;
        final int n34 = SkillEffect.constants6[166];
        final byte[] array34 = new byte[SkillEffect.constants6[9]];
        array34[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array34[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array34[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array34[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array34[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array34[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array34[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array34[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n34] = array34;
        final int n35 = SkillEffect.constants6[167];
        final byte[] array35 = new byte[SkillEffect.constants6[9]];
        array35[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array35[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array35[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array35[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array35[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array35[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array35[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array35[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n35] = array35;
        final int n36 = SkillEffect.constants6[168];
        final byte[] array36 = new byte[SkillEffect.constants6[9]];
        array36[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array36[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array36[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array36[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array36[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array36[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array36[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array36[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n36] = array36;
        final int n37 = SkillEffect.constants6[169];
        final byte[] array37 = new byte[SkillEffect.constants6[9]];
        array37[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array37[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array37[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array37[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array37[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array37[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array37[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array37[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n37] = array37;
        final int n38 = SkillEffect.constants6[170];
        final byte[] array38 = new byte[SkillEffect.constants6[9]];
        array38[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array38[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array38[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array38[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array38[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array38[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array38[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array38[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n38] = array38;
        final int n39 = SkillEffect.constants6[51];
        final byte[] array39 = new byte[SkillEffect.constants6[9]];
        array39[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array39[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array39[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array39[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array39[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array39[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array39[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array39[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n39] = array39;
        final int n40 = SkillEffect.constants6[171];
        final byte[] array40 = new byte[SkillEffect.constants6[9]];
        array40[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array40[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array40[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array40[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array40[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array40[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array40[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array40[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n40] = array40;
        final int n41 = SkillEffect.constants6[172];
        final byte[] array41 = new byte[SkillEffect.constants6[9]];
        array41[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array41[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array41[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array41[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array41[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array41[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array41[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array41[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        army[n41] = array41;
        final int n42 = SkillEffect.constants6[173];
        final byte[] array42 = new byte[SkillEffect.constants6[2]];
        array42[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array42[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        army[n42] = array42;
        final int n43 = SkillEffect.constants6[174];
        final byte[] array43 = new byte[SkillEffect.constants6[2]];
        array43[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array43[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        army[n43] = array43;
        // The table is published to the static field only after every row is built. Other threads
        // that touch the class wait for static initialisation to finish, so they never see a
        // partly filled frameData.
        SkillEffect.frameData = army;
        // The outer length is constants6[174], and the highest slot filled is constants6[173].
        // That entry must be smaller than constants6[174] for this block to complete.
        final byte[][] pixelData2 = new byte[SkillEffect.constants6[174]][];
        final int n44 = SkillEffect.constants6[1];
        // This row has length constants6[9] and receives writes at eight indexes. Each of
        // constants6[1], [0], [2], [13], [45], [18], [44] and [46] must be below constants6[9].
        final byte[] array44 = new byte[SkillEffect.constants6[9]];
        array44[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array44[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array44[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array44[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array44[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array44[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array44[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array44[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        // Most pixelData rows repeat the same write pattern, but each row is its own array.
        // Changing one row at runtime affects only that slot.
        pixelData2[n44] = array44;
        final int n45 = SkillEffect.constants6[0];
        final byte[] array45 = new byte[SkillEffect.constants6[9]];
        array45[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array45[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array45[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array45[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array45[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array45[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array45[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array45[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n45] = array45;
        final int n46 = SkillEffect.constants6[2];
        final byte[] array46 = new byte[SkillEffect.constants6[9]];
        array46[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array46[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array46[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array46[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array46[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array46[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array46[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array46[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n46] = array46;
        final int n47 = SkillEffect.constants6[13];
        final byte[] array47 = new byte[SkillEffect.constants6[9]];
        array47[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array47[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array47[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array47[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array47[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array47[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array47[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array47[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n47] = array47;
        final int n48 = SkillEffect.constants6[45];
        final byte[] array48 = new byte[SkillEffect.constants6[9]];
        array48[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array48[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array48[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array48[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array48[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array48[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array48[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array48[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n48] = array48;
        final int n49 = SkillEffect.constants6[18];
        final byte[] array49 = new byte[SkillEffect.constants6[9]];
        array49[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array49[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array49[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array49[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array49[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array49[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array49[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array49[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n49] = array49;
        final int n50 = SkillEffect.constants6[44];
        final byte[] array50 = new byte[SkillEffect.constants6[9]];
        array50[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array50[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array50[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array50[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array50[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array50[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array50[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array50[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n50] = array50;
        final int n51 = SkillEffect.constants6[46];
        final byte[] array51 = new byte[SkillEffect.constants6[9]];
        array51[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array51[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array51[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array51[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array51[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array51[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array51[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array51[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n51] = array51;
        final int n52 = SkillEffect.constants6[9];
        final byte[] array52 = new byte[SkillEffect.constants6[9]];
        array52[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array52[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array52[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array52[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array52[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array52[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array52[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array52[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n52] = array52;
        final int n53 = SkillEffect.constants6[17];
        final byte[] array53 = new byte[SkillEffect.constants6[9]];
        array53[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array53[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array53[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array53[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array53[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array53[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array53[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array53[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n53] = array53;
        final int n54 = SkillEffect.constants6[43];
        final byte[] array54 = new byte[SkillEffect.constants6[9]];
        array54[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array54[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array54[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array54[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array54[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array54[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array54[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array54[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n54] = array54;
        final int n55 = SkillEffect.constants6[139];
        final byte[] array55 = new byte[SkillEffect.constants6[9]];
        array55[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array55[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array55[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array55[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array55[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array55[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array55[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array55[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n55] = array55;
        final int n56 = SkillEffect.constants6[54];
        final byte[] array56 = new byte[SkillEffect.constants6[9]];
        array56[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array56[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array56[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array56[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array56[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array56[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array56[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array56[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n56] = array56;
        final int n57 = SkillEffect.constants6[111];
        final byte[] array57 = new byte[SkillEffect.constants6[9]];
        array57[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array57[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array57[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array57[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array57[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array57[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array57[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array57[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n57] = array57;
        final int n58 = SkillEffect.constants6[140];
        final byte[] array58 = new byte[SkillEffect.constants6[9]];
        array58[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array58[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array58[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array58[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array58[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array58[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array58[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array58[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n58] = array58;
        final int n59 = SkillEffect.constants6[53];
        final byte[] array59 = new byte[SkillEffect.constants6[9]];
        array59[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array59[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array59[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array59[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array59[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array59[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array59[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array59[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n59] = array59;
        final int n60 = SkillEffect.constants6[49];
        final byte[] array60 = new byte[SkillEffect.constants6[9]];
        array60[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array60[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array60[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array60[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array60[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array60[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array60[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array60[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n60] = array60;
        final int n61 = SkillEffect.constants6[148];
        final byte[] array61 = new byte[SkillEffect.constants6[9]];
        array61[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array61[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array61[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array61[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array61[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array61[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array61[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array61[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n61] = array61;
        final int n62 = SkillEffect.constants6[149];
        final byte[] array62 = new byte[SkillEffect.constants6[9]];
        array62[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array62[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array62[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array62[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array62[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array62[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array62[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array62[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n62] = array62;
        final int n63 = SkillEffect.constants6[150];
        final byte[] array63 = new byte[SkillEffect.constants6[9]];
        array63[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array63[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array63[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array63[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array63[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array63[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array63[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array63[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n63] = array63;
        final int n64 = SkillEffect.constants6[52];
        final byte[] array64 = new byte[SkillEffect.constants6[9]];
        array64[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array64[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array64[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array64[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array64[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array64[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array64[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array64[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n64] = array64;
        final int n65 = SkillEffect.constants6[151];
        final byte[] array65 = new byte[SkillEffect.constants6[9]];
        array65[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array65[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array65[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array65[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array65[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array65[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array65[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array65[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n65] = array65;
        final int n66 = SkillEffect.constants6[128];
        final byte[] array66 = new byte[SkillEffect.constants6[9]];
        array66[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array66[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array66[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array66[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array66[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array66[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array66[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array66[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n66] = array66;
        final int n67 = SkillEffect.constants6[152];
        final byte[] array67 = new byte[SkillEffect.constants6[9]];
        array67[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array67[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array67[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array67[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array67[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array67[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array67[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array67[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n67] = array67;
        final int n68 = SkillEffect.constants6[47];
        final byte[] array68 = new byte[SkillEffect.constants6[9]];
        array68[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array68[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array68[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array68[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array68[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array68[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array68[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array68[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n68] = array68;
        final int n69 = SkillEffect.constants6[153];
        final byte[] array69 = new byte[SkillEffect.constants6[9]];
        array69[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array69[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array69[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array69[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array69[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array69[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array69[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array69[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n69] = array69;
        final int n70 = SkillEffect.constants6[125];
        final byte[] array70 = new byte[SkillEffect.constants6[9]];
        array70[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array70[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array70[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array70[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array70[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array70[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array70[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array70[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n70] = array70;
        final int n71 = SkillEffect.constants6[154];
        final byte[] array71 = new byte[SkillEffect.constants6[9]];
        array71[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array71[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array71[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array71[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array71[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array71[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array71[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array71[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n71] = array71;
        final int n72 = SkillEffect.constants6[127];
        final byte[] array72 = new byte[SkillEffect.constants6[9]];
        array72[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array72[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array72[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array72[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array72[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array72[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array72[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array72[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n72] = array72;
        final int n73 = SkillEffect.constants6[155];
        final byte[] array73 = new byte[SkillEffect.constants6[9]];
        array73[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array73[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array73[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array73[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array73[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array73[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array73[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array73[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n73] = array73;
        final int n74 = SkillEffect.constants6[98];
        final byte[] array74 = new byte[SkillEffect.constants6[9]];
        array74[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array74[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array74[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array74[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array74[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array74[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array74[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array74[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n74] = array74;
        final int n75 = SkillEffect.constants6[156];
        final byte[] array75 = new byte[SkillEffect.constants6[9]];
        array75[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array75[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array75[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array75[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array75[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array75[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array75[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array75[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n75] = array75;
        final int n76 = SkillEffect.constants6[157];
        final byte[] array76 = new byte[SkillEffect.constants6[9]];
        array76[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array76[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array76[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array76[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array76[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array76[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array76[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array76[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n76] = array76;
        final int n77 = SkillEffect.constants6[124];
        final byte[] array77 = new byte[SkillEffect.constants6[9]];
        array77[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array77[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array77[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array77[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array77[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array77[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array77[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array77[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n77] = array77;
        final int n78 = SkillEffect.constants6[158];
        final byte[] array78 = new byte[SkillEffect.constants6[9]];
        array78[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array78[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array78[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array78[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array78[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array78[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array78[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array78[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n78] = array78;
        final int n79 = SkillEffect.constants6[159];
        final byte[] array79 = new byte[SkillEffect.constants6[9]];
        array79[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array79[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array79[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array79[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array79[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array79[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array79[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array79[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n79] = array79;
        final int n80 = SkillEffect.constants6[160];
        final byte[] array80 = new byte[SkillEffect.constants6[9]];
        array80[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array80[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array80[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array80[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array80[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array80[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array80[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array80[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n80] = array80;
        final int n81 = SkillEffect.constants6[161];
        final byte[] array81 = new byte[SkillEffect.constants6[9]];
        array81[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array81[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array81[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array81[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array81[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array81[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array81[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array81[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n81] = array81;
        final int n82 = SkillEffect.constants6[162];
        final byte[] array82 = new byte[SkillEffect.constants6[9]];
        array82[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array82[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array82[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array82[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array82[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array82[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array82[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array82[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n82] = array82;
        final int n83 = SkillEffect.constants6[163];
        final byte[] array83 = new byte[SkillEffect.constants6[9]];
        array83[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array83[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array83[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array83[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array83[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array83[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array83[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array83[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n83] = array83;
        final int n84 = SkillEffect.constants6[63];
        final byte[] array84 = new byte[SkillEffect.constants6[9]];
        array84[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array84[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array84[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array84[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array84[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array84[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array84[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array84[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n84] = array84;
        final int n85 = SkillEffect.constants6[164];
        final byte[] array85 = new byte[SkillEffect.constants6[9]];
        array85[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array85[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array85[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array85[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array85[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array85[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array85[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array85[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n85] = array85;
        final int n86 = SkillEffect.constants6[165];
        final byte[] array86 = new byte[SkillEffect.constants6[9]];
        array86[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array86[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array86[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array86[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array86[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array86[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array86[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array86[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n86] = array86;
        final int n87 = SkillEffect.constants6[166];
        final byte[] array87 = new byte[SkillEffect.constants6[9]];
        array87[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array87[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array87[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array87[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array87[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array87[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array87[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array87[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n87] = array87;
        final int n88 = SkillEffect.constants6[167];
        final byte[] array88 = new byte[SkillEffect.constants6[9]];
        array88[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array88[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array88[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array88[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array88[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array88[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array88[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array88[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n88] = array88;
        final int n89 = SkillEffect.constants6[168];
        final byte[] array89 = new byte[SkillEffect.constants6[9]];
        array89[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array89[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array89[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array89[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array89[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array89[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array89[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array89[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n89] = array89;
        final int n90 = SkillEffect.constants6[169];
        final byte[] array90 = new byte[SkillEffect.constants6[9]];
        array90[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array90[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array90[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array90[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array90[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array90[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array90[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array90[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n90] = array90;
        final int n91 = SkillEffect.constants6[170];
        final byte[] array91 = new byte[SkillEffect.constants6[9]];
        array91[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array91[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array91[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array91[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array91[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array91[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array91[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array91[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n91] = array91;
        final int n92 = SkillEffect.constants6[51];
        final byte[] array92 = new byte[SkillEffect.constants6[9]];
        array92[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array92[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array92[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array92[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array92[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array92[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array92[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array92[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n92] = array92;
        final int n93 = SkillEffect.constants6[171];
        final byte[] array93 = new byte[SkillEffect.constants6[9]];
        array93[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array93[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array93[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array93[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array93[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array93[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array93[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array93[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n93] = array93;
        final int n94 = SkillEffect.constants6[172];
        final byte[] array94 = new byte[SkillEffect.constants6[9]];
        array94[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array94[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array94[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array94[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array94[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array94[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array94[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array94[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        pixelData2[n94] = array94;
        final int n95 = SkillEffect.constants6[173];
        // This row is allocated with length constants6[0] and never written. If that length is
        // zero, getPixelValue hits a modulo by zero on this slot and returns its fallback value.
        final byte[] array95 = new byte[SkillEffect.constants6[0]];
        pixelData2[n95] = array95;
        // Like frameData, pixelData is assigned only once its whole table is built.
        SkillEffect.pixelData = pixelData2;
        // The outer length matches pixelData, constants6[174], so the same slot indexes are valid
        // in both tables.
        final byte[][] secondaryFrames2 = new byte[SkillEffect.constants6[174]][];
        final int n96 = SkillEffect.constants6[1];
        final byte[] array96 = new byte[SkillEffect.constants6[18]];
        array96[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array96[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array96[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[13];
        array96[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[2];
        array96[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[0];
        secondaryFrames2[n96] = array96;
        // Many slots in this table get rows of length constants6[1] rather than the constants6[0]
        // used for the empty rows in the other two tables. Code reading these rows must not assume
        // one length from the other.
        secondaryFrames2[SkillEffect.constants6[0]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[2]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[13]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[45]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[18]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[44]] = new byte[SkillEffect.constants6[1]];
        final int n97 = SkillEffect.constants6[46];
        final byte[] array97 = new byte[SkillEffect.constants6[18]];
        array97[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array97[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array97[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[13];
        array97[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[2];
        array97[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[0];
        secondaryFrames2[n97] = array97;
        final int n98 = SkillEffect.constants6[9];
        final byte[] array98 = new byte[SkillEffect.constants6[18]];
        array98[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array98[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array98[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[13];
        array98[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[2];
        array98[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[0];
        secondaryFrames2[n98] = array98;
        final int n99 = SkillEffect.constants6[17];
        final byte[] array99 = new byte[SkillEffect.constants6[18]];
        array99[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array99[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array99[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[13];
        array99[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[2];
        array99[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[0];
        secondaryFrames2[n99] = array99;
        secondaryFrames2[SkillEffect.constants6[43]] = new byte[SkillEffect.constants6[1]];
        final int n100 = SkillEffect.constants6[139];
        final byte[] array100 = new byte[SkillEffect.constants6[18]];
        array100[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array100[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array100[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[13];
        array100[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[2];
        array100[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[0];
        secondaryFrames2[n100] = array100;
        secondaryFrames2[SkillEffect.constants6[54]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[111]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[140]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[53]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[49]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[148]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[149]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[150]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[52]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[151]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[128]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[152]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[47]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[153]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[125]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[154]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[127]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[155]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[98]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[156]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[157]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[124]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[158]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[159]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[160]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[161]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[162]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[163]] = new byte[SkillEffect.constants6[1]];
        secondaryFrames2[SkillEffect.constants6[63]] = new byte[SkillEffect.constants6[1]];
        // From slot constants6[164] onward, the rows repeat the eight-write pattern used in
        // pixelData. They are separate arrays and are not shared with pixelData.
        final int n101 = SkillEffect.constants6[164];
        final byte[] array101 = new byte[SkillEffect.constants6[9]];
        array101[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array101[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array101[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array101[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array101[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array101[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array101[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array101[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        secondaryFrames2[n101] = array101;
        final int n102 = SkillEffect.constants6[165];
        final byte[] array102 = new byte[SkillEffect.constants6[9]];
        array102[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array102[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array102[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array102[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array102[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array102[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array102[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array102[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        secondaryFrames2[n102] = array102;
        final int n103 = SkillEffect.constants6[166];
        final byte[] array103 = new byte[SkillEffect.constants6[9]];
        array103[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array103[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array103[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array103[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array103[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array103[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array103[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array103[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        secondaryFrames2[n103] = array103;
        final int n104 = SkillEffect.constants6[167];
        final byte[] array104 = new byte[SkillEffect.constants6[9]];
        array104[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array104[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array104[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array104[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array104[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array104[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array104[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array104[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        secondaryFrames2[n104] = array104;
        final int n105 = SkillEffect.constants6[168];
        final byte[] array105 = new byte[SkillEffect.constants6[9]];
        array105[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array105[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array105[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array105[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array105[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array105[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array105[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array105[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        secondaryFrames2[n105] = array105;
        final int n106 = SkillEffect.constants6[169];
        final byte[] array106 = new byte[SkillEffect.constants6[9]];
        array106[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array106[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array106[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array106[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array106[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array106[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array106[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array106[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        secondaryFrames2[n106] = array106;
        final int n107 = SkillEffect.constants6[170];
        final byte[] array107 = new byte[SkillEffect.constants6[9]];
        array107[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array107[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array107[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array107[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array107[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array107[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array107[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array107[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        secondaryFrames2[n107] = array107;
        final int n108 = SkillEffect.constants6[51];
        final byte[] array108 = new byte[SkillEffect.constants6[9]];
        array108[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array108[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array108[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array108[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array108[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array108[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array108[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array108[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        secondaryFrames2[n108] = array108;
        final int n109 = SkillEffect.constants6[171];
        final byte[] array109 = new byte[SkillEffect.constants6[9]];
        array109[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array109[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array109[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array109[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array109[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array109[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array109[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array109[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        secondaryFrames2[n109] = array109;
        final int n110 = SkillEffect.constants6[172];
        final byte[] array110 = new byte[SkillEffect.constants6[9]];
        array110[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array110[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array110[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array110[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array110[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array110[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array110[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array110[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        secondaryFrames2[n110] = array110;
        // The last slot, constants6[173], again gets a row of length constants6[0], as in
        // pixelData.
        secondaryFrames2[SkillEffect.constants6[173]] = new byte[SkillEffect.constants6[0]];
        // secondaryFrames is assigned last, so all three tables exist once static initialisation
        // returns.
        SkillEffect.secondaryFrames = secondaryFrames2;
    }

    // Cycles through the pixel row selected by actionId; any lookup failure yields the default value.
    private int getPixelValue(final int step) {
        // One try covers both the modulo and the array read, so a failure in either one produces
        // the same fallback.
        try {
            // The row is chosen by actionId minus constants6[4], and step is reduced modulo that
            // row's length so the value cycles. For a row of length 8, step 10 gives index 2 and
            // step 17 gives index 1. Java keeps the sign of the dividend, so step -3 gives -3, the
            // read throws, and the catch below takes over.
            final int n = step % SkillEffect.pixelData[this.actionId - SkillEffect.constants6[4]].length;
            return SkillEffect.pixelData[this.actionId - SkillEffect.constants6[4]][n];
        } catch (Exception ex) {
            "".length();
            // This fallback covers several cases that callers cannot tell apart. It is returned
            // for a null row slot, a zero-length row (modulo by zero throws ArithmeticException),
            // an actionId below constants6[4] or past the end of the table, and a negative step. A
            // row that really stores this same value looks the same to the caller.
            return SkillEffect.constants6[1];
        }
    }

    /**
     * At most one effect is spawned per call. If actionId matches none of the compared entries,
     * the method returns without spawning anything.
     */
    public final void triggerEffect() {
        // The checks run in order, and the first match spawns its effect and returns. If two of
        // the compared constants6 entries ever held the same value, only the earlier branch would
        // run, so reordering branches changes behaviour.
        if (intEquals(this.actionId, SkillEffect.constants6[64])) {
            // Char.getInstance() is called again for each spawn rather than stored. The effect
            // goes to whatever instance that call returns at the time.
            EffectSpawner.spawn(SkillEffect.constants6[96], Char.getInstance(), SkillEffect.constants6[0]);
            return;
        }
        if (intEquals(this.actionId, SkillEffect.constants6[61])) {
            EffectSpawner.spawn(SkillEffect.constants6[62], Char.getInstance(), SkillEffect.constants6[0]);
            return;
        }
        if (intEquals(this.actionId, SkillEffect.constants6[68])) {
            EffectSpawner.spawn(SkillEffect.constants6[70], Char.getInstance(), SkillEffect.constants6[0]);
            return;
        }
        if (intEquals(this.actionId, SkillEffect.constants6[71])) {
            EffectSpawner.spawn(SkillEffect.constants6[72], Char.getInstance(), SkillEffect.constants6[0]);
            return;
        }
        // This outer test passes only when actionId differs from both constants6[73] and
        // constants6[74]. An actionId equal to either of them goes to the else branch at the end
        // instead.
        if (intNotEquals(this.actionId, SkillEffect.constants6[73]) && intNotEquals(this.actionId, SkillEffect.constants6[74])) {
            // Negating intNotEquals on either side makes this branch match when actionId equals
            // constants6[75] or constants6[76].
            if (!intNotEquals(this.actionId, SkillEffect.constants6[75]) || !intNotEquals(this.actionId, SkillEffect.constants6[76])) {
                EffectSpawner.spawn(SkillEffect.constants6[104], Char.getInstance(), SkillEffect.constants6[0]);
                return;
            }
            // This branch matches constants6[77] or constants6[78]. It spawns the same effect id,
            // constants6[104], with the same target and flag as the previous pair.
            if (!intNotEquals(this.actionId, SkillEffect.constants6[77]) || !intNotEquals(this.actionId, SkillEffect.constants6[78])) {
                EffectSpawner.spawn(SkillEffect.constants6[104], Char.getInstance(), SkillEffect.constants6[0]);
                return;
            }
            if (intEquals(this.actionId, SkillEffect.constants6[79])) {
                EffectSpawner.spawn(SkillEffect.constants6[99], Char.getInstance(), SkillEffect.constants6[0]);
                return;
            }
            // From this branch on, the spawn target is this.overlay instead of Char.getInstance().
            // The result therefore depends on what overlay holds at the moment of the call.
            if (!intNotEquals(this.actionId, SkillEffect.constants6[81]) || !intNotEquals(this.actionId, SkillEffect.constants6[82])) {
                EffectSpawner.spawn(SkillEffect.constants6[103], this.overlay, SkillEffect.constants6[0]);
                return;
            }
            if (intEquals(this.actionId, SkillEffect.constants6[55])) {
                EffectSpawner.spawn(SkillEffect.constants6[145], this.overlay, SkillEffect.constants6[0]);
                return;
            }
            if (intEquals(this.actionId, SkillEffect.constants6[55])) {
                EffectSpawner.spawn(SkillEffect.constants6[146], this.overlay, SkillEffect.constants6[0]);
                return;
            }
        } else {
            // This is the only spawn that passes constants6[2] as the third argument; every other
            // branch passes constants6[0]. No return is needed because the method ends here.
            EffectSpawner.spawn(SkillEffect.constants6[105], Char.getInstance(), SkillEffect.constants6[2]);
        }
    }
}
