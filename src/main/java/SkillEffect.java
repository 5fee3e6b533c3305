/*
 * Models a map entity whose numeric mobState drives a per-frame state machine in update(), with
 * drawing in paintSprite() and frame lookups in three static byte tables. Class loading runs
 * initConstants7 to fill constants6 and then builds walkFrames, idleFrames and appearFrames.
 * Nearly every size, index, id and threshold in the class is read from constants6, so that table
 * has to exist before anything else runs. The constructor copies the spawn data, takes the spawn
 * point as home and asks Controller2 to load a template's images the first time that template
 * appears. setTarget, setGroundTarget, startHurt, startDying and configure prepare a state, and
 * update() then dispatches to updateAttack, to stepTowardTarget plus updateMovement, to updateWalk
 * or to updateHurt. Those methods move posX/posY within homePosX plus or minus the definition's
 * wanderRange, pick currentFrame and spawn hit effects through EffectManager or EffectInstance,
 * and paintSprite draws from the fields they leave behind.
 */
import javax.microedition.lcdui.Image;

/**
 * A monster on the map (Mob in the auto-play code) of the template definitions[templateId], with
 * its HP, rank, state (mobState, see update()) and home. The world keeps the monsters in
 * World.monsters, calls update() and paintSprite() every frame.
 *
 * SkillEffect is a Painter that holds three static byte tables built once at class load, plus
 * per-instance state. idleFrames is looked up through templateId, and triggerEffect maps templateId to
 * an EffectManager call.
 */
public final class SkillEffect extends Painter {
    public static Char defaultPanel;
    /**
     * The rows are read by idleFrame and indexed by templateId minus constants6[4]. Any slot the
     * static block leaves unassigned stays null.
     */
    private static byte[][] idleFrames;
    /**
     * The rows are read by walkFrame and frameRow(0, id) and are indexed by templateId minus
     * constants6[4]. The outer length is constants6[147], not the constants6[174] used for the
     * other two tables, so the range of valid template ids is not the same across the three
     * tables.
     */
    private static byte[][] walkFrames;
    /**
     * This has the same outer length as idleFrames. It is filled in the last part of the static
     * block.
     */
    private static byte[][] appearFrames;
    /**
     * Indexed by templateId directly, without the constants6[4] offset that the frame tables use.
     * The constructor gives an entry a placeholder images array and asks Controller2 to load it
     * the first time an effect of that template is built. getDefinition and most paint and update
     * paths read this array on every call.
     */
    public static SpriteData2[] definitions;
    /**
     * Shared by all instances. In this class only the constructor adds to it, appending one
     * StateCheck for each effect built with templateId constants6[8].
     */
    public static SyncVector stateChecks;
    /**
     * Narrowed from the constructor's int argument. findByKey matches against this field after
     * widening it back to int.
     */
    public short key;
    private ItemTemplate groundTarget;
    private boolean finished;
    /**
     * startDying sets this true. paintSprite reads it to draw a ring of cycling icons around the
     * frame.
     */
    public boolean active;
    private static StateCheck stateCheck;
    /**
     * Read when the hurt countdown expires and when done is set in updateWalk; its facingDir sets
     * throwSpeedX and this effect's facing. updateHurt drops the reference each time the countdown
     * expires.
     */
    public Char attacker;
    /**
     * The start of the death timing. startDying stamps it, update's case 1 measures the 1200 ms
     * wait from it, and paintSprite's shrinking steps measure from it too.
     */
    private long startTime;
    /**
     * Each instance gets its own list here, unlike the static stateChecks that all instances share.
     */
    private SyncVector scratchBuffer = new SyncVector();
    /**
     * homePosX and homePosY hold the spawn position. The wander window in updateWalk and the
     * return-home easing in updateAttack and updateMovement are measured from them.
     */
    public int homePosY;
    /**
     * startHurt only acts while this is positive. When the hurt countdown expires, a zero value
     * sends the effect into the dying state.
     */
    public int currentHp;
    public short id;
    /**
     * The denominator of the HP bar percentage. paintSprite uses currentHp instead when maxHp is
     * the smaller of the two, so the bar cannot overfill.
     */
    public int maxHp;
    public int maxCount;
    /**
     * Stamped when updateWalk's random roll makes the effect stand. update's cases 2 and 4 compare
     * the time elapsed since then with the shared standDuration.
     */
    private long standingSince;
    /**
     * An index into Char.bobOffsets. A negative value means no vertical bob is applied. It starts
     * at constants6[3] (-1), and updateWalk sets it back to that value on vertical steps.
     */
    private byte bobIndex;
    /**
     * The effect id spawned at the target. On the EffectManager path, stepTowardTarget and
     * updateMovement replace the value constants6[3] with constants6[144]. A negative value blocks
     * the EffectInstance path in all three spawn sites.
     */
    private short hitEffectId;
    /**
     * In updateWalk's follow path, isFinished forces facingDir to constants6[3] and dirty forces
     * it to constants6[0] while they are set. Both flags keep their values across ticks until a
     * branch writes them again.
     */
    private boolean isFinished;
    /**
     * A copy of currentSet, taken at the top of updateAttack and updateMovement and used there for
     * the row-length checks.
     */
    private int currentSet2;
    /**
     * Selects the row of the definition's attackFrames that the attack animation plays. configure
     * sets it.
     */
    private byte currentSet;
    /**
     * Selects the rendering mode. When true, sprite parts are drawn from frames; when false, whole
     * images are drawn from images[currentFrame]. It also changes which frame rules update
     * follows, how wide the HP bar is, and whether findByKey can return this effect.
     */
    public boolean drawnFromParts;
    private boolean dirty;
    /**
     * The horizontal speed while dying. update's case 1 adds it to posX on each call, and
     * startDying and the hurt expiry derive it from a facingDir shifted left.
     */
    private int throwSpeedX;
    /**
     * The current position in the definition's frameSequence. It wraps to constants6[1] past the
     * end, and currentFrame is read from the sequence at this position.
     */
    private int counter;
    private int levelIndex;
    /**
     * Indexes definitions directly and indexes the three frame tables after subtracting
     * constants6[4]. Most special cases in this class compare it against constants6 entries.
     */
    public int templateId;
    public boolean disabled;
    /**
     * Picks the label from Strings.rankLabels. Three values also get a taller, wider HP bar.
     */
    public short rank;
    /**
     * The horizontal step multiplier in updateWalk and the facing used by the paint methods. Its
     * sign picks the transform in paintSprite, and the value constants6[0] triggers the part
     * mirroring in paintBottom.
     */
    public int facingDir = constants6[0];
    /**
     * Followed in updateWalk's moveType 4 path for templateIds at or above constants6[113]. Its
     * state and its distance change the step size, but not the direction of travel.
     */
    public Char other;
    public boolean isEnabled;
    public boolean blocked;
    /** Marked by a skill (HangTask casts skill 43 only on a marked one). */
    public boolean tagged;
    /**
     * The position in the attack row (attackFrames) or in frameSequence, depending on which update
     * path is running.
     */
    public int frameIndex;
    /**
     * While set, updateWalk shows frame constants6[1] and does not move the effect, and
     * paintSprite draws an icon that alternates between two images.
     */
    public boolean grounded;
    public boolean isFlipped;
    public int homePosX;
    public int posX;
    public int posY;
    public boolean done;
    /**
     * This starts from the same constants6 entry as facingDir, for the same reason: static
     * initialisation has already completed when it is read.
     */
    private int verticalDirection = constants6[0];
    /**
     * The numeric state read by the switch in update, by isVisible and by paintSprite's shrink and
     * bar logic.
     */
    public int mobState;
    /**
     * frameWidth and frameHeight place the bar, labels and icons. Whole-image effects take them
     * from the first image; parts-drawn ones are set to constants6[63]. frameHeight also pushes
     * down the line past which a dying effect counts as fallen off the map.
     */
    public int frameHeight;
    public int frameWidth;
    public int barColorIndex;
    /**
     * Selects the hit spawn path. Zero uses EffectManager.addDirectedEffect, constants6[0] uses
     * EffectInstance.spawn, and any other value spawns nothing.
     */
    private byte hitSpawnKind;
    /**
     * For whole-image effects this indexes definitions[templateId].images. For parts-drawn effects
     * it indexes the definition's frames.
     */
    public int currentFrame;
    /**
     * The character followed by stepTowardTarget and updateMovement. It is cleared after its hit
     * spawns or when the attack row runs out.
     */
    private Char chasedChar;
    /**
     * The character attacked through setTarget. update calls updateAttack while this is non-null
     * and drops it once mobState leaves constants6[13].
     */
    private Char attackedChar;
    /** The vertical speed while dying (state 1); in an attack 0 while it closes in, 1 on its way home. */
    private int limit;
    /**
     * The remaining hurt ticks. startHurt sets it and updateHurt counts it down on each unpaused
     * call.
     */
    private int hurtTicks;
    private int phase;
    /**
     * The monster followed by stepTowardTarget and updateMovement, set through setChasedMonster.
     * It is cleared after its hit spawns or when the attack row runs out.
     */
    private SkillEffect chasedMonster;
    /**
     * A table of 175 ints filled by initConstants7. Sizes, indexes, effect ids, colors and
     * thresholds throughout the class are read from it.
     */
    private static int[] constants6;
    /**
     * The shared wait, in milliseconds, for standing effects. Every constructor call draws a new
     * random value for it.
     */
    private static long standDuration;

    static {
        // This has to run first, because every array size, index and value below reads constants6.
        // Moving it later would make the first table statement throw NullPointerException, and the
        // class would fail to initialise.
        SkillEffect.initConstants7();
        // stateChecks is created before the tables, so it exists even if a later table statement
        // throws during initialisation.
        SkillEffect.stateChecks = new SyncVector();
        // walkRows has outer length constants6[147]. Any slot the statements below do not assign
        // stays null, and walkFrame on such a slot throws NullPointerException, which updateWalk's
        // catch turns into an early return for that tick.
        final byte[][] walkRows = new byte[SkillEffect.constants6[147]][];
        final int n = SkillEffect.constants6[1];
        // Every row is built the same way: allocate it with its length, write selected indexes,
        // then store it in the outer array. Indexes that are not written keep the byte default of
        // zero, so a row can be longer than its number of writes.
        final byte[] array = new byte[SkillEffect.constants6[45]];
        array[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[18];
        array[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[44];
        walkRows[n] = array;
        // constants6[0] is " ".length(), so this row and the others of that length hold one
        // element, left at zero. walkFrame reduces any non-negative tick to index 0 for them.
        walkRows[SkillEffect.constants6[0]] = new byte[SkillEffect.constants6[0]];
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
        walkRows[n2] = array2;
        final int n3 = SkillEffect.constants6[13];
        final byte[] array3 = new byte[SkillEffect.constants6[2]];
        array3[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array3[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        walkRows[n3] = array3;
        final int n4 = SkillEffect.constants6[45];
        final byte[] array4 = new byte[SkillEffect.constants6[2]];
        array4[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array4[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        walkRows[n4] = array4;
        final int n5 = SkillEffect.constants6[18];
        final byte[] array5 = new byte[SkillEffect.constants6[13]];
        array5[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array5[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array5[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[18];
        walkRows[n5] = array5;
        // Another one-element zero row. It is a separate array from the earlier ones, even though
        // the contents are equal.
        walkRows[SkillEffect.constants6[44]] = new byte[SkillEffect.constants6[0]];
        final int n6 = SkillEffect.constants6[46];
        final byte[] array6 = new byte[SkillEffect.constants6[44]];
        array6[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array6[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[13];
        array6[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[45];
        array6[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[45];
        array6[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[18];
        array6[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[18];
        walkRows[n6] = array6;
        walkRows[SkillEffect.constants6[9]] = new byte[SkillEffect.constants6[0]];
        final int n7 = SkillEffect.constants6[17];
        final byte[] array7 = new byte[SkillEffect.constants6[13]];
        array7[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array7[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array7[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[18];
        walkRows[n7] = array7;
        final int n8 = SkillEffect.constants6[43];
        final byte[] array8 = new byte[SkillEffect.constants6[18]];
        array8[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array8[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array8[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        array8[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[13];
        array8[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[45];
        walkRows[n8] = array8;
        final int n9 = SkillEffect.constants6[139];
        final byte[] array9 = new byte[SkillEffect.constants6[13]];
        array9[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array9[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array9[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[18];
        walkRows[n9] = array9;
        final int n10 = SkillEffect.constants6[54];
        final byte[] array10 = new byte[SkillEffect.constants6[13]];
        array10[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[45];
        array10[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[18];
        array10[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[44];
        walkRows[n10] = array10;
        // This slot also gets its own one-element zero row, so walkFrame returns zero for this
        // template whenever its id escapes the special cases.
        walkRows[SkillEffect.constants6[111]] = new byte[SkillEffect.constants6[0]];
        final int n11 = SkillEffect.constants6[140];
        final byte[] array11 = new byte[SkillEffect.constants6[2]];
        array11[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array11[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        walkRows[n11] = array11;
        final int n12 = SkillEffect.constants6[53];
        final byte[] array12 = new byte[SkillEffect.constants6[2]];
        array12[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array12[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        walkRows[n12] = array12;
        final int n13 = SkillEffect.constants6[49];
        final byte[] array13 = new byte[SkillEffect.constants6[44]];
        array13[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array13[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[13];
        array13[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[45];
        array13[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[45];
        array13[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[18];
        array13[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[18];
        walkRows[n13] = array13;
        final int n14 = SkillEffect.constants6[148];
        final byte[] array14 = new byte[SkillEffect.constants6[13]];
        array14[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array14[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array14[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        walkRows[n14] = array14;
        final int n15 = SkillEffect.constants6[149];
        final byte[] array15 = new byte[SkillEffect.constants6[13]];
        array15[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array15[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array15[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        walkRows[n15] = array15;
        final int n16 = SkillEffect.constants6[150];
        final byte[] array16 = new byte[SkillEffect.constants6[45]];
        array16[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array16[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[44];
        array16[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[46];
        array16[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[9];
        walkRows[n16] = array16;
        final int n17 = SkillEffect.constants6[52];
        final byte[] array17 = new byte[SkillEffect.constants6[13]];
        array17[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array17[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array17[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        walkRows[n17] = array17;
        final int n18 = SkillEffect.constants6[151];
        final byte[] array18 = new byte[SkillEffect.constants6[13]];
        array18[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array18[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array18[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        walkRows[n18] = array18;
        final int n19 = SkillEffect.constants6[128];
        final byte[] array19 = new byte[SkillEffect.constants6[13]];
        array19[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array19[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array19[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        walkRows[n19] = array19;
        final int n20 = SkillEffect.constants6[152];
        final byte[] array20 = new byte[SkillEffect.constants6[45]];
        array20[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[13];
        array20[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array20[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[18];
        array20[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[44];
        walkRows[n20] = array20;
        final int n21 = SkillEffect.constants6[47];
        final byte[] array21 = new byte[SkillEffect.constants6[13]];
        array21[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array21[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array21[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        walkRows[n21] = array21;
        final int n22 = SkillEffect.constants6[153];
        final byte[] array22 = new byte[SkillEffect.constants6[45]];
        array22[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array22[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array22[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        array22[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[13];
        walkRows[n22] = array22;
        final int n23 = SkillEffect.constants6[125];
        final byte[] array23 = new byte[SkillEffect.constants6[13]];
        array23[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array23[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array23[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        walkRows[n23] = array23;
        final int n24 = SkillEffect.constants6[154];
        final byte[] array24 = new byte[SkillEffect.constants6[13]];
        array24[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array24[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array24[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        walkRows[n24] = array24;
        final int n25 = SkillEffect.constants6[127];
        final byte[] array25 = new byte[SkillEffect.constants6[13]];
        array25[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array25[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array25[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        walkRows[n25] = array25;
        final int n26 = SkillEffect.constants6[155];
        final byte[] array26 = new byte[SkillEffect.constants6[13]];
        array26[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array26[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array26[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        walkRows[n26] = array26;
        // Four consecutive slots get separate one-element zero rows. Writing to one of them at
        // runtime leaves the others unchanged.
        walkRows[SkillEffect.constants6[98]] = new byte[SkillEffect.constants6[0]];
        walkRows[SkillEffect.constants6[156]] = new byte[SkillEffect.constants6[0]];
        walkRows[SkillEffect.constants6[157]] = new byte[SkillEffect.constants6[0]];
        walkRows[SkillEffect.constants6[124]] = new byte[SkillEffect.constants6[0]];
        final int n27 = SkillEffect.constants6[158];
        final byte[] array27 = new byte[SkillEffect.constants6[13]];
        array27[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array27[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        array27[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[2];
        walkRows[n27] = array27;
        walkRows[SkillEffect.constants6[159]] = new byte[SkillEffect.constants6[0]];
        walkRows[SkillEffect.constants6[160]] = new byte[SkillEffect.constants6[0]];
        final int n28 = SkillEffect.constants6[161];
        final byte[] array28 = new byte[SkillEffect.constants6[44]];
        // From this row on, each value is written into two index slots in turn, constants6[1] and
        // constants6[0] first, then constants6[2] and constants6[13], and so on.
        array28[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array28[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array28[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array28[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array28[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array28[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        walkRows[n28] = array28;
        final int n29 = SkillEffect.constants6[162];
        // This row has length constants6[43] and ten writes, continuing the same paired pattern
        // two steps further than the eight-write rows.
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
        walkRows[n29] = array29;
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
        walkRows[n30] = array30;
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
        walkRows[n31] = array31;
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
        walkRows[n32] = array32;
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
        walkRows[n33] = array33;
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
        walkRows[n34] = array34;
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
        walkRows[n35] = array35;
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
        walkRows[n36] = array36;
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
        walkRows[n37] = array37;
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
        walkRows[n38] = array38;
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
        walkRows[n39] = array39;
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
        walkRows[n40] = array40;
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
        walkRows[n41] = array41;
        final int n42 = SkillEffect.constants6[173];
        final byte[] array42 = new byte[SkillEffect.constants6[2]];
        array42[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array42[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        walkRows[n42] = array42;
        final int n43 = SkillEffect.constants6[174];
        final byte[] array43 = new byte[SkillEffect.constants6[2]];
        array43[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array43[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[0];
        walkRows[n43] = array43;
        // The table is published to the static field only after every row is built. Other threads
        // that touch the class wait for static initialisation to finish, so they never see a
        // partly filled walkFrames.
        SkillEffect.walkFrames = walkRows;
        // idleRows is sized by constants6[174]. The same constants6[174] is also used as a slot
        // index in walkRows above, so the two tables cover different index ranges.
        final byte[][] idleRows = new byte[SkillEffect.constants6[174]][];
        final int n44 = SkillEffect.constants6[1];
        // The first idle row uses the eight-write paired pattern that every idle row except the
        // last repeats. constants6[9] is its length.
        final byte[] array44 = new byte[SkillEffect.constants6[9]];
        array44[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[1];
        array44[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[1];
        array44[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[0];
        array44[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[0];
        array44[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[2];
        array44[SkillEffect.constants6[18]] = (byte) SkillEffect.constants6[2];
        array44[SkillEffect.constants6[44]] = (byte) SkillEffect.constants6[13];
        array44[SkillEffect.constants6[46]] = (byte) SkillEffect.constants6[13];
        // Most idleFrames rows repeat the same write pattern, but each row is its own array.
        // Changing one row at runtime affects only that slot.
        idleRows[n44] = array44;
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
        idleRows[n45] = array45;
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
        idleRows[n46] = array46;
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
        idleRows[n47] = array47;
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
        idleRows[n48] = array48;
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
        idleRows[n49] = array49;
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
        idleRows[n50] = array50;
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
        idleRows[n51] = array51;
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
        idleRows[n52] = array52;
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
        idleRows[n53] = array53;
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
        idleRows[n54] = array54;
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
        idleRows[n55] = array55;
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
        idleRows[n56] = array56;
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
        idleRows[n57] = array57;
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
        idleRows[n58] = array58;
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
        idleRows[n59] = array59;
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
        idleRows[n60] = array60;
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
        idleRows[n61] = array61;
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
        idleRows[n62] = array62;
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
        idleRows[n63] = array63;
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
        idleRows[n64] = array64;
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
        idleRows[n65] = array65;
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
        idleRows[n66] = array66;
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
        idleRows[n67] = array67;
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
        idleRows[n68] = array68;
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
        idleRows[n69] = array69;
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
        idleRows[n70] = array70;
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
        idleRows[n71] = array71;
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
        idleRows[n72] = array72;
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
        idleRows[n73] = array73;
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
        idleRows[n74] = array74;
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
        idleRows[n75] = array75;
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
        idleRows[n76] = array76;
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
        idleRows[n77] = array77;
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
        idleRows[n78] = array78;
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
        idleRows[n79] = array79;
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
        idleRows[n80] = array80;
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
        idleRows[n81] = array81;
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
        idleRows[n82] = array82;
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
        idleRows[n83] = array83;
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
        idleRows[n84] = array84;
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
        idleRows[n85] = array85;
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
        idleRows[n86] = array86;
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
        idleRows[n87] = array87;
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
        idleRows[n88] = array88;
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
        idleRows[n89] = array89;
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
        idleRows[n90] = array90;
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
        idleRows[n91] = array91;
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
        idleRows[n92] = array92;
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
        idleRows[n93] = array93;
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
        idleRows[n94] = array94;
        final int n95 = SkillEffect.constants6[173];
        // This row is allocated with length constants6[0] and never written. If that length is
        // zero, idleFrame hits a modulo by zero on this slot and returns its fallback value.
        final byte[] array95 = new byte[SkillEffect.constants6[0]];
        idleRows[n95] = array95;
        // Like walkFrames, idleFrames is assigned only once its whole table is built.
        SkillEffect.idleFrames = idleRows;
        // The outer length matches idleFrames, constants6[174], so the same slot indexes are valid
        // in both tables.
        final byte[][] appearRows = new byte[SkillEffect.constants6[174]][];
        // Slot constants6[1] of appearRows, and the three after it with the same writes, hold five
        // values. The row length is constants6[18].
        final int n96 = SkillEffect.constants6[1];
        final byte[] array96 = new byte[SkillEffect.constants6[18]];
        array96[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array96[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array96[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[13];
        array96[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[2];
        array96[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[0];
        appearRows[n96] = array96;
        // Slots given new byte[constants6[1]] get that many zero bytes and no writes. frameRow(2,
        // id) hands such a row back to its caller unchanged.
        appearRows[SkillEffect.constants6[0]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[2]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[13]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[45]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[18]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[44]] = new byte[SkillEffect.constants6[1]];
        final int n97 = SkillEffect.constants6[46];
        final byte[] array97 = new byte[SkillEffect.constants6[18]];
        array97[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array97[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array97[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[13];
        array97[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[2];
        array97[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[0];
        appearRows[n97] = array97;
        final int n98 = SkillEffect.constants6[9];
        final byte[] array98 = new byte[SkillEffect.constants6[18]];
        array98[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array98[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array98[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[13];
        array98[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[2];
        array98[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[0];
        appearRows[n98] = array98;
        final int n99 = SkillEffect.constants6[17];
        final byte[] array99 = new byte[SkillEffect.constants6[18]];
        array99[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array99[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array99[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[13];
        array99[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[2];
        array99[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[0];
        appearRows[n99] = array99;
        // Single slots between the five-value rows also get these unwritten constants6[1]-length
        // rows.
        appearRows[SkillEffect.constants6[43]] = new byte[SkillEffect.constants6[1]];
        final int n100 = SkillEffect.constants6[139];
        final byte[] array100 = new byte[SkillEffect.constants6[18]];
        array100[SkillEffect.constants6[1]] = (byte) SkillEffect.constants6[18];
        array100[SkillEffect.constants6[0]] = (byte) SkillEffect.constants6[45];
        array100[SkillEffect.constants6[2]] = (byte) SkillEffect.constants6[13];
        array100[SkillEffect.constants6[13]] = (byte) SkillEffect.constants6[2];
        array100[SkillEffect.constants6[45]] = (byte) SkillEffect.constants6[0];
        appearRows[n100] = array100;
        appearRows[SkillEffect.constants6[54]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[111]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[140]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[53]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[49]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[148]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[149]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[150]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[52]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[151]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[128]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[152]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[47]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[153]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[125]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[154]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[127]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[155]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[98]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[156]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[157]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[124]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[158]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[159]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[160]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[161]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[162]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[163]] = new byte[SkillEffect.constants6[1]];
        appearRows[SkillEffect.constants6[63]] = new byte[SkillEffect.constants6[1]];
        // From slot constants6[164] onward, the rows repeat the eight-write pattern used in
        // idleFrames. They are separate arrays and are not shared with idleFrames.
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
        appearRows[n101] = array101;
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
        appearRows[n102] = array102;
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
        appearRows[n103] = array103;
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
        appearRows[n104] = array104;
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
        appearRows[n105] = array105;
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
        appearRows[n106] = array106;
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
        appearRows[n107] = array107;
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
        appearRows[n108] = array108;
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
        appearRows[n109] = array109;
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
        appearRows[n110] = array110;
        // The last slot, constants6[173], again gets a row of length constants6[0], as in
        // idleFrames.
        appearRows[SkillEffect.constants6[173]] = new byte[SkillEffect.constants6[0]];
        // appearFrames is assigned last, so all three tables exist once static initialisation
        // returns.
        SkillEffect.appearFrames = appearRows;
    }

    // Cycles through the idle row selected by templateId; any lookup failure yields the default value.
    private int idleFrame(final int step) {
        // The lookup and the read below share one try block, so a failure at either step returns
        // the same fallback.
        try {
            // The row is chosen by templateId minus constants6[4], and step is reduced modulo that
            // row's length so the value cycles. For a row of length 8, step 10 gives index 2 and
            // step 17 gives index 1. Java keeps the sign of the dividend, so step -3 gives -3, the
            // read throws, and the catch below takes over.
            final int n = step % SkillEffect.idleFrames[this.templateId - SkillEffect.constants6[4]].length;
            return SkillEffect.idleFrames[this.templateId - SkillEffect.constants6[4]][n];
        } catch (Exception ex) {
            "".length();
            // This fallback covers several cases that callers cannot tell apart. It is returned
            // for a null row slot, a zero-length row (modulo by zero throws ArithmeticException),
            // an templateId below constants6[4] or past the end of the table, and a negative step. A
            // row that really stores this same value looks the same to the caller.
            return SkillEffect.constants6[1];
        }
    }

    /**
     * At most one effect is spawned per call. If templateId matches none of the compared entries,
     * the method returns without spawning anything.
     */
    public final void triggerEffect() {
        // The tests run from top to bottom, and the first match spawns and returns. A templateId
        // that appears in two tests only gets the first test's effect. Up to this point the effect
        // is placed on Char.getInstance(), with constants6[0] as the last argument.
        if (intEquals(this.templateId, SkillEffect.constants6[64])) {
            EffectManager.addEffectOn(SkillEffect.constants6[96], Char.getInstance(), SkillEffect.constants6[0]);
            return;
        }
        if (intEquals(this.templateId, SkillEffect.constants6[61])) {
            EffectManager.addEffectOn(SkillEffect.constants6[62], Char.getInstance(), SkillEffect.constants6[0]);
            return;
        }
        if (intEquals(this.templateId, SkillEffect.constants6[68])) {
            EffectManager.addEffectOn(SkillEffect.constants6[70], Char.getInstance(), SkillEffect.constants6[0]);
            return;
        }
        if (intEquals(this.templateId, SkillEffect.constants6[71])) {
            EffectManager.addEffectOn(SkillEffect.constants6[72], Char.getInstance(), SkillEffect.constants6[0]);
            return;
        }
        // This outer test passes only when templateId differs from both constants6[73] and
        // constants6[74]. An templateId equal to either of them goes to the else branch at the end
        // instead.
        if (intNotEquals(this.templateId, SkillEffect.constants6[73]) && intNotEquals(this.templateId, SkillEffect.constants6[74])) {
            // Negating intNotEquals on either side makes this branch match when templateId equals
            // constants6[75] or constants6[76].
            if (!intNotEquals(this.templateId, SkillEffect.constants6[75]) || !intNotEquals(this.templateId, SkillEffect.constants6[76])) {
                // This branch and the next one both spawn constants6[104], so four templateId
                // values share that effect id.
                EffectManager.addEffectOn(SkillEffect.constants6[104], Char.getInstance(), SkillEffect.constants6[0]);
                return;
            }
            if (!intNotEquals(this.templateId, SkillEffect.constants6[77]) || !intNotEquals(this.templateId, SkillEffect.constants6[78])) {
                EffectManager.addEffectOn(SkillEffect.constants6[104], Char.getInstance(), SkillEffect.constants6[0]);
                return;
            }
            // templateId constants6[79] spawns constants6[99] on the player character. It is the
            // last test in this group that uses Char.getInstance().
            if (intEquals(this.templateId, SkillEffect.constants6[79])) {
                EffectManager.addEffectOn(SkillEffect.constants6[99], Char.getInstance(), SkillEffect.constants6[0]);
                return;
            }
            // From this branch on, the spawn target is this.chasedChar instead of Char.getInstance().
            // The result therefore depends on what chasedChar holds at the moment of the call.
            if (!intNotEquals(this.templateId, SkillEffect.constants6[81]) || !intNotEquals(this.templateId, SkillEffect.constants6[82])) {
                EffectManager.addEffectOn(SkillEffect.constants6[103], this.chasedChar, SkillEffect.constants6[0]);
                return;
            }
            if (intEquals(this.templateId, SkillEffect.constants6[55])) {
                EffectManager.addEffectOn(SkillEffect.constants6[145], this.chasedChar, SkillEffect.constants6[0]);
                return;
            }
            if (intEquals(this.templateId, SkillEffect.constants6[56])) {
                EffectManager.addEffectOn(SkillEffect.constants6[146], this.chasedChar, SkillEffect.constants6[0]);
                return;
            }
        } else {
            // This is the only branch that passes constants6[2] as the last argument; every other
            // branch passes constants6[0]. It also runs for templateIds that none of the earlier
            // single tests matched.
            EffectManager.addEffectOn(SkillEffect.constants6[105], Char.getInstance(), SkillEffect.constants6[2]);
        }
    }

    public boolean enabled;

    public Char target;


    /**
     * Starts its dying (state 1), reading indexes 0, 1, 2 and 112 of the table. The table must be at
     * least 113 entries long, or this throws ArrayIndexOutOfBoundsException.
     */
    public final void startDying() {
        // currentHp is set before the branch, so both outcomes leave it at constants6[1]. The else
        // branch writes the same value again.
        this.currentHp = SkillEffect.constants6[1];
        // This timestamp is what update's 1200 ms timer for templateIds constants6[14] and
        // constants6[15] measures from, and what paintSprite's 400, 800 and 1200 ms shrink steps
        // measure from.
        this.startTime = System.currentTimeMillis();
        // When isNotNull(target) reports true, only currentHp, startTime and active are touched.
        // mobState, limit, throwSpeedX and phase keep whatever values they already had.
        if (isNotNull(this.target)) {
            // constants6[0] is " ".length(), so active becomes true on both paths, and paintSprite
            // starts drawing its cycling icon ring around the frame.
            this.active = (SkillEffect.constants6[0] != 0);
        }
        else {
            this.active = (SkillEffect.constants6[0] != 0);
            this.currentHp = SkillEffect.constants6[1];
            // constants6[0] is 1, which update handles as case 1. Each later update adds
            // throwSpeedX to posX and a growing limit to posY until the effect drops below the
            // map.
            this.mobState = SkillEffect.constants6[0];
            // constants6[112] is built by negating a whole xor expression, so it can be negative.
            this.limit = SkillEffect.constants6[112];
            // Unary minus binds tighter than <<, so this is (-facingDir) << 2, since constants6[2]
            // is "  ".length(). With the default facingDir of 1 the result is -4, and with 3 it
            // is -12. A large facingDir wraps, because int shifts discard high bits.
            this.throwSpeedX = -this.facingDir << SkillEffect.constants6[2];
            // phase is reset alongside the launch values. The hurt expiry in updateHurt writes the
            // same value in the same place.
            this.phase = SkillEffect.constants6[1];
        }
    }


    private static void initConstants7() {
        (SkillEffect.constants6 = new int[175])[0] = " ".length();
        // constants6[1] is the value returned by the fallbacks of idleFrame, appearFrame,
        // walkFrame and pickFrame. It is also the start index of the part loops in the paint
        // methods and the reset value of most counters.
        SkillEffect.constants6[1] = (0x38 ^ 0x6B ^ (0xD3 ^ 0xA8)) & (0x11 ^ 0x4F ^ (0xF0 ^ 0x86) ^ -" ".length()) & ((0x45 ^ 0xD ^ (0x43 ^ 0x58)) & (0 + 200 - -21 + 18 ^ 177 + 48 - 94 + 57 ^ -" ".length()) ^ -" ".length());
        SkillEffect.constants6[2] = "  ".length();
        SkillEffect.constants6[3] = -" ".length();
        // constants6[4] is the offset subtracted from templateId before indexing any of the three
        // frame tables. It is also a templateId tested in several special cases.
        SkillEffect.constants6[4] = (0x72 ^ 0x59) + (71 + 19 - -23 + 21) - (101 + 135 - 235 + 137) + (11 + 102 - 52 + 68);
        SkillEffect.constants6[5] = (0xA2 ^ 0x85) + (109 + 112 - 67 + 1) - (0x4E ^ 0x10) + (0xC6 ^ 0x89);
        SkillEffect.constants6[6] = (0x7B ^ 0x27) + (2 ^ 0x3F) - "  ".length() + (0x22 ^ 0x3A);
        SkillEffect.constants6[7] = (0x42 ^ 0x2D) + (29 + 139 - 62 + 35) - (0x10 ^ 0x46) + (0x97 ^ 0x9C);
        SkillEffect.constants6[8] = (0x18 ^ 0x4F) + (62 + 88 - 71 + 121) - (0xCB ^ 0x96) + (0x5A ^ 0x52);
        // constants6[9] is the length of the eight-write rows in all three frame tables. It is
        // also the modulus of paintSprite's overlay icon timing and the mobState the constructor
        // forces for some templateIds.
        SkillEffect.constants6[9] = 111 + 13 - -17 + 9 ^ 153 + 39 - 161 + 127;
        SkillEffect.constants6[10] = 0xDE ^ 0xBA;
        // constants6[11] and constants6[12] bound the random draw of standDuration in the
        // constructor.
        SkillEffect.constants6[11] = -(~0xE02 & 0x7E0B) & (~0x4 & 0x77DC);
        SkillEffect.constants6[12] = -(~0x46A & 0x647B) & (~0x42 & 0x6DFE);
        SkillEffect.constants6[13] = "   ".length();
        SkillEffect.constants6[14] = 88 + 20 - 52 + 104 ^ 32 + 65 - -85 + 12;
        SkillEffect.constants6[15] = 0x49 ^ 0x2A;
        SkillEffect.constants6[16] = 0xE ^ 0x46;
        SkillEffect.constants6[17] = 0xA6 ^ 0xAF;
        SkillEffect.constants6[18] = 0x47 ^ 0x23 ^ (0x30 ^ 0x51);
        SkillEffect.constants6[19] = 170 + 194 - 356 + 201;
        SkillEffect.constants6[20] = 104 + 197 - 238 + 147;
        SkillEffect.constants6[21] = 72 + 69 - -27 + 8;
        SkillEffect.constants6[22] = 34 + 128 - 114 + 132;
        SkillEffect.constants6[23] = (0x45 ^ 0x3F) + (50 + 119 - 74 + 59) - (207 + 44 - 125 + 94) + (52 + 73 - 85 + 95);
        SkillEffect.constants6[24] = 104 + 124 - 144 + 54 + (0x3E ^ 0x31) - (0xF7 ^ 0x82) + (126 + 99 - 150 + 67);
        SkillEffect.constants6[25] = 21 + 155 - 110 + 115;
        SkillEffect.constants6[26] = 76 + 101 - 53 + 59;
        SkillEffect.constants6[27] = 62 + 169 - 114 + 68;
        SkillEffect.constants6[28] = (0x3D ^ 0x45) + (0xBC ^ 0xA4) - (0x17 ^ 0x72) + (5 + 10 - -17 + 113);
        SkillEffect.constants6[29] = (0x10 ^ 0x5E) + (9 + 45 - -44 + 60) - (0xD9 ^ 0x8B) + (0x75 ^ 0x53);
        SkillEffect.constants6[30] = 137 + 148 - 128 + 37;
        SkillEffect.constants6[31] = 116 + 99 - 191 + 119 + (0x3F ^ 0x22) - (0xF6 ^ 0xC7) + (0xA6 ^ 0x94);
        SkillEffect.constants6[32] = (0xF0 ^ 0x9D) + (0xC6 ^ 0x89) - (0xC ^ 0x6D) + (0x12 ^ 0x4F);
        SkillEffect.constants6[33] = 159 + 106 - 127 + 28 + (0xB ^ 0x44) - (0x29 ^ 0x67) + "   ".length();
        SkillEffect.constants6[34] = 61 + 148 - 130 + 116;
        SkillEffect.constants6[35] = 3 + 35 - 1 + 94 + (0x47 ^ 0x5D) - (0x6E ^ 0x8) + (46 + 103 - 81 + 73);
        SkillEffect.constants6[36] = 13 + 122 - 43 + 79 + ((0x8 ^ 0x2) & ~(0x16 ^ 0x1C)) - (0x49 ^ 0x8) + (0x47 ^ 0x1C);
        SkillEffect.constants6[37] = 121 + 101 - 139 + 103;
        SkillEffect.constants6[38] = 15 + 111 - 30 + 89 + (60 + 146 - 194 + 161) - (~0x7847 & 0x797F) + (95 + 87 - 44 + 5);
        SkillEffect.constants6[39] = 66 + 163 - 75 + 36;
        SkillEffect.constants6[40] = (0xCF ^ 0xB1) + (0x88 ^ 0xAD) - (46 + 17 - -20 + 61) + (30 + 125 - 150 + 163);
        SkillEffect.constants6[41] = (0xA5 ^ 0x94) + (88 + 19 - 76 + 141) - (0xCE ^ 0xBD) + (0x12 ^ 0x45);
        SkillEffect.constants6[42] = 22 + 81 - -38 + 33;
        SkillEffect.constants6[43] = 65 + 68 - 118 + 119 ^ 99 + 56 - 41 + 26;
        SkillEffect.constants6[44] = 13 + 29 - 15 + 160 ^ 188 + 19 - 178 + 160;
        // constants6[45] is the divisor for the return-home easing in updateAttack and
        // updateMovement and for the chase step in stepTowardTarget. It is also the start value of
        // the hurt countdown in startHurt.
        SkillEffect.constants6[45] = 0xB2 ^ 0xB6;
        SkillEffect.constants6[46] = 0xD ^ 0xA;
        SkillEffect.constants6[47] = 0x7A ^ 0x62;
        SkillEffect.constants6[48] = -(117 + 74 - 105 + 74 ^ 21 + 63 - 23 + 103);
        SkillEffect.constants6[49] = 0xB5 ^ 0xA5;
        SkillEffect.constants6[50] = 0x65 ^ 0x21 ^ (0x7E ^ 0x5F);
        SkillEffect.constants6[51] = 0x95 ^ 0xA5;
        SkillEffect.constants6[52] = 0x5E ^ 0x78 ^ (0x9 ^ 0x3B);
        SkillEffect.constants6[53] = 0x48 ^ 0x7D ^ (0x1E ^ 0x24);
        SkillEffect.constants6[54] = 0xB6 ^ 0xBA;
        SkillEffect.constants6[55] = 78 + 134 - 83 + 37;
        SkillEffect.constants6[56] = (0x79 ^ 0x45) + (0xB2 ^ 0xAE) - (0xD2 ^ 0x92) + (47 + 86 - 30 + 40);
        SkillEffect.constants6[57] = 35 + 31 - -48 + 28;
        SkillEffect.constants6[58] = 0xD ^ 0x61;
        SkillEffect.constants6[59] = 0x2F ^ 0x66 ^ (0xB9 ^ 0x82);
        SkillEffect.constants6[60] = 0x15 ^ 0x5A;
        SkillEffect.constants6[61] = 72 + 25 - -102 + 17 ^ 54 + 170 - 221 + 168;
        SkillEffect.constants6[62] = 0xFC ^ 0x8F ^ (0x50 ^ 0x72);
        // constants6[63] is the fixed frameWidth and frameHeight that paintSprite gives
        // parts-drawn effects. It is also a slot index in all three frame tables.
        SkillEffect.constants6[63] = 0x81 ^ 0xA9;
        SkillEffect.constants6[64] = 0x4A ^ 0x60 ^ (0x52 ^ 0xC);
        SkillEffect.constants6[65] = 31 + 155 - -14 + 29 ^ 119 + 137 - 222 + 145;
        SkillEffect.constants6[66] = 0x9F ^ 0xC3 ^ (0x71 ^ 0x75);
        SkillEffect.constants6[67] = 33 + 113 - -28 + 33 ^ 39 + 9 - 16 + 120;
        SkillEffect.constants6[68] = (0x89 ^ 0xB0) + (0xB0 ^ 0x88) - -(0x64 ^ 0x62) + (0x72 ^ 0x61);
        SkillEffect.constants6[69] = 15 + 242 - 53 + 43 ^ 92 + 23 - 57 + 116;
        SkillEffect.constants6[70] = 0x65 ^ 0x3F;
        SkillEffect.constants6[71] = 5 + 60 - -25 + 49;
        SkillEffect.constants6[72] = 0xA ^ 0x79 ^ (0x9F ^ 0xB7);
        SkillEffect.constants6[73] = 139 + 33 - 57 + 25;
        SkillEffect.constants6[74] = (0xA6 ^ 0xBA) + (0xC5 ^ 0x87) - -(0x3F ^ 0x26) + (0xB5 ^ 0x9F);
        SkillEffect.constants6[75] = 91 + 83 - 60 + 20 + (0x24 ^ 0x33) - (0x47 ^ 0xD) + (0x9E ^ 0xA4);
        SkillEffect.constants6[76] = 95 + 92 - 118 + 84 + (137 + 87 - 220 + 149) - (158 + 14 - 127 + 143) + (0x4F ^ 0x63);
        SkillEffect.constants6[77] = 112 + 91 - 152 + 93;
        SkillEffect.constants6[78] = 114 + 87 - 114 + 76;
        SkillEffect.constants6[79] = 126 + 117 - 130 + 26 + (0x8D ^ 0x95) - (100 + 46 - 88 + 93) + (96 + 99 - 64 + 17);
        SkillEffect.constants6[80] = 0xE2 ^ 0x99;
        SkillEffect.constants6[81] = (0x50 ^ 0x17) + (0x7F ^ 0xB) - (0x53 ^ 0x72) + (0x2B ^ 0x21);
        SkillEffect.constants6[82] = (0x52 ^ 0xC) + (0xFE ^ 0x9F) - (0xCD ^ 0x99) + (0x82 ^ 0xB8);
        SkillEffect.constants6[83] = 0x76 ^ 0xB;
        SkillEffect.constants6[84] = 95 + 107 - 122 + 118;
        SkillEffect.constants6[85] = 36 + 78 - 99 + 128;
        SkillEffect.constants6[86] = 137 + 40 - -2 + 20;
        SkillEffect.constants6[87] = 111 + 152 - 67 + 4;
        SkillEffect.constants6[88] = 57 + 129 - -2 + 13;
        SkillEffect.constants6[89] = (0x1C ^ 0x4A) + (0xA0 ^ 0xAD) - (0x25 ^ 0x9) + (91 + 1 - -53 + 3);
        SkillEffect.constants6[90] = 43 + 121 - 25 + 20;
        SkillEffect.constants6[91] = 121 + 85 - 177 + 127;
        SkillEffect.constants6[92] = (0x7C ^ 0x3E) + (0x2C ^ 0x3F) - -(0x35 ^ 0x3A) + (0x5B ^ 0x33);
        SkillEffect.constants6[93] = 161 + 117 - 257 + 184 ^ 77 + 138 - 179 + 153;
        SkillEffect.constants6[94] = 0xC6 ^ 0xAB;
        SkillEffect.constants6[95] = 0xC7 ^ 0xBD;
        SkillEffect.constants6[96] = 0x4E ^ 0x1A;
        SkillEffect.constants6[97] = 0x7B ^ 0x16 ^ (0x2F ^ 0x11);
        SkillEffect.constants6[98] = 0x15 ^ 0x50 ^ (0xFB ^ 0xA0);
        SkillEffect.constants6[99] = 0x2B ^ 0x57;
        SkillEffect.constants6[100] = 0x25 ^ 0x79;
        SkillEffect.constants6[101] = (0x29 ^ 0x6B) + (0xAC ^ 0x9B) - (0x83 ^ 0x9B) + (0x2C ^ 0x18);
        SkillEffect.constants6[102] = 114 + 33 - 8 + 14;
        SkillEffect.constants6[103] = 0xDA ^ 0xA4;
        SkillEffect.constants6[104] = 0xE5 ^ 0x9C;
        SkillEffect.constants6[105] = 0x39 ^ 0x57 ^ (0x5D ^ 0x1) & ~(0xE3 ^ 0xBF);
        SkillEffect.constants6[106] = 0x36 ^ 0x5E;
        SkillEffect.constants6[107] = (0x5C ^ 0x45) + (0x77 ^ 0x19) - (0x19 ^ 0x28) + (0xC ^ 0x5F);
        SkillEffect.constants6[108] = (0x17 ^ 0x4F) + (0x49 ^ 0x5A) - -(0x67 ^ 0x78) + (0xE2 ^ 0xC3);
        SkillEffect.constants6[109] = 116 + 65 - 139 + 85 + (0xF1 ^ 0x92) - (0xD2 ^ 0x81) + (0x6C ^ 0x71);
        SkillEffect.constants6[110] = (0xD4 ^ 0xA9) + (0x1C ^ 0x14) - -(0x8C ^ 0x94) + (0x63 ^ 0x7A);
        SkillEffect.constants6[111] = 0x6A ^ 0x49 ^ (0x57 ^ 0x79);
        SkillEffect.constants6[112] = -(38 + 73 - 10 + 98 ^ 22 + 30 - -30 + 112);
        SkillEffect.constants6[113] = (0xDC ^ 0xAE) + "  ".length() - -(0xB2 ^ 0xA4) + (0x5B ^ 0x39);
        SkillEffect.constants6[114] = 32 + 22 - -138 + 13;
        SkillEffect.constants6[115] = (0x6A ^ 0x78) + (96 + 86 - 22 + 13) - (0x26 ^ 0x6E) + (0x94 ^ 0xC3);
        SkillEffect.constants6[116] = (0x11 ^ 0x69) + (0x64 ^ 0x2F) - (139 + 141 - 211 + 118) + (17 + 85 - 8 + 105);
        SkillEffect.constants6[117] = (0x77 ^ 0x3C) + (0x4C ^ 0x56) - -(0xA4 ^ 0x8D) + (0x50 ^ 0x12);
        SkillEffect.constants6[118] = 186 + 180 - 199 + 52;
        SkillEffect.constants6[119] = -(~0x29CC & 0x6FCF) & (~0x3834 & 0x7FFF);
        SkillEffect.constants6[120] = ~0x4421 & 0x45EB;
        SkillEffect.constants6[121] = -(~0x114A & 0x7F7F) & (~0x0 & 0x6FFF);
        // constants6[122] is the color paintSprite fills the HP bar background with, before it
        // draws the fill and the outline.
        SkillEffect.constants6[122] = ~0x0 & 0xFFFFFF;
        SkillEffect.constants6[123] = -(~0x1055 & 0x5477) & (~0x3802 & 0x7FFF);
        SkillEffect.constants6[124] = 2 + 54 - -17 + 76 ^ 174 + 136 - 301 + 171;
        SkillEffect.constants6[125] = 0xA8 ^ 0xB0 ^ "  ".length();
        SkillEffect.constants6[126] = -(~0x41C8 & 0x75D9) & (~0x0 & 0x35FE);
        SkillEffect.constants6[127] = 0x53 ^ 0x59 ^ (0x20 ^ 0x36);
        SkillEffect.constants6[128] = 0x64 ^ 0xD ^ 20 + 97 - 79 + 89;
        SkillEffect.constants6[129] = -(~0x2 & 0x7AC3) & (~0x5 & 0x7EFF);
        SkillEffect.constants6[130] = ~0x1980 & 0x1DBC;
        SkillEffect.constants6[131] = -(~0x7301 & 0x77C7) & (~0xA00 & 0xFE7);
        SkillEffect.constants6[132] = ~0x1 & 0x3E9;
        SkillEffect.constants6[133] = -(~0x3142 & 0x714B) & (~0xC10 & 0x4FFF);
        SkillEffect.constants6[134] = -(~0x6AC & 0x6EBD) & (~0x0 & 0x6BF6);
        SkillEffect.constants6[135] = -(~0x2CE8 & 0x7CE9) & (~0x2808 & 0x7BFD);
        SkillEffect.constants6[136] = -(~0x20F5 & 0x7CFF) & (~0x2000 & 0x7FFF);
        SkillEffect.constants6[137] = -(~0x12B4 & 0x7EBD) & (~0x0 & 0x6FFF);
        SkillEffect.constants6[138] = ~0x2004 & 0x23FC;
        SkillEffect.constants6[139] = 0x4D ^ 0x54 ^ (0x1D ^ 0xF);
        SkillEffect.constants6[140] = 95 + 36 - 22 + 20 ^ 108 + 15 - 38 + 58;
        SkillEffect.constants6[141] = -(~0x110 & 0x4F57) & (~0x1121 & 0xFF5F67);
        SkillEffect.constants6[142] = ~0x5000 & 0xD0FF;
        SkillEffect.constants6[143] = ~0x401C & 0x71D57F;
        SkillEffect.constants6[144] = 0x85 ^ 0xBE;
        SkillEffect.constants6[145] = 32 + 54 - -20 + 21 ^ (0x7F ^ 0x67);
        SkillEffect.constants6[146] = 0x6D ^ 0x7B ^ 83 + 77 - 94 + 61;
        SkillEffect.constants6[147] = 0xA3 ^ 0x96;
        SkillEffect.constants6[148] = 0x2B ^ 0x3A;
        SkillEffect.constants6[149] = 6 ^ 0x4D ^ (0xD3 ^ 0x8A);
        SkillEffect.constants6[150] = 0xD7 ^ 0xC4;
        SkillEffect.constants6[151] = 0x35 ^ 0x20;
        SkillEffect.constants6[152] = 0xC ^ 0x1B;
        SkillEffect.constants6[153] = 0x22 ^ 0x3B;
        SkillEffect.constants6[154] = 0xFA ^ 0xBF ^ (0xFB ^ 0xA5);
        SkillEffect.constants6[155] = 0x45 ^ 0x4D ^ (0xAA ^ 0xBF);
        SkillEffect.constants6[156] = 92 + 153 - 212 + 136 ^ 37 + 45 - 26 + 126;
        SkillEffect.constants6[157] = 0x76 ^ 0x56;
        SkillEffect.constants6[158] = 0x52 ^ 0x39 ^ (0x13 ^ 0x5A);
        SkillEffect.constants6[159] = "   ".length() ^ (0x67 ^ 0x47);
        SkillEffect.constants6[160] = 0x22 ^ 0x6;
        SkillEffect.constants6[161] = 0x96 ^ 0xB3;
        SkillEffect.constants6[162] = 0x7E ^ 0x58;
        SkillEffect.constants6[163] = 0x61 ^ 0x46;
        SkillEffect.constants6[164] = 0x64 ^ 0x2A ^ (0xD2 ^ 0xB5);
        SkillEffect.constants6[165] = 69 + 94 - 84 + 103 ^ 4 + 107 - -1 + 44;
        SkillEffect.constants6[166] = 0x9F ^ 0xB4;
        SkillEffect.constants6[167] = 0x96 ^ 0xBA;
        SkillEffect.constants6[168] = 126 + 95 - 127 + 62 ^ 138 + 57 - 178 + 160;
        SkillEffect.constants6[169] = 0x76 ^ 0x69 ^ (0x5B ^ 0x6A);
        SkillEffect.constants6[170] = 0xB7 ^ 0x98;
        SkillEffect.constants6[171] = 0xBE ^ 0x8F;
        SkillEffect.constants6[172] = 190 + 186 - 200 + 15 ^ 49 + 29 - 37 + 100;
        SkillEffect.constants6[173] = 0x2F ^ 0x3A ^ (0x71 ^ 0x57);
        // constants6[174] is the outer length of idleFrames and appearFrames. templateId minus
        // constants6[4] must stay below it for idle and appear lookups to succeed.
        SkillEffect.constants6[174] = 0xC ^ 0x38;
    }



   /**
    * Paints nothing unless isVisible() is true. The order is: bob offset, body, overlay, then bar,
    * label and status icons on top. Later draws cover earlier ones.
    */
   public final void paintSprite(ScaledGraphics g) {
      // Nothing is drawn, and bobIndex does not advance, while isVisible() is false. That check
      // also confirms the definition exists and, for whole-image effects, that
      // images[currentFrame] is present.
      if(this.isVisible()) {
         // baseY carries the bob offset. The back and front effect layers, the whole-image draws,
         // the bar and the icons use it, while the animated part loop and paintBottom place parts
         // from posY without the bob.
         int baseY = this.posY;
         // For these action ids, bobIndex steps through Char.bobOffsets and wraps to constants6[1]
         // past the last entry. baseY then bobs by that table's value.
         if(!notEquals(this.templateId, constants6[114]) || !notEquals(this.templateId, constants6[115]) || !notEquals(this.templateId, constants6[116]) || intEquals(this.templateId, constants6[117])) {
            // bobIndex is a byte, so += narrows the result back to a byte. The wrap check below
            // resets it before it can leave Char.bobOffsets.
            this.bobIndex += constants6[0];
            if(isGreaterThan(this.bobIndex, Char.bobOffsets.length - constants6[0])) {
               this.bobIndex = (byte)constants6[1];
            }
         }

         // A negative bobIndex leaves baseY unshifted.
         if(isNonNegative(this.bobIndex)) {
            baseY += Char.bobOffsets[this.bobIndex];
         }

         // This read happens before the try below, so a templateId outside definitions throws out
         // of paintSprite. isVisible has already indexed the same array, so in practice it throws
         // there first.
         SpriteData2 def = definitions[this.templateId];
         // When drawnFromParts is false, the size comes from the first image, and only while the field is
         // still zero. When drawnFromParts is true, both are reset to constants6[63] on every paint.
         if(isZero(this.drawnFromParts ? 1 : 0)) {
            if(isZero(this.frameWidth)) {
               // The width is read from images[constants6[1]]. An image that reports zero width
               // leaves frameWidth at zero, so the read is repeated on the next paint.
               this.frameWidth = ScaledGraphics.getImageWidth(def.images[constants6[1]]);
            }

            if(isZero(this.frameHeight)) {
               this.frameHeight = ScaledGraphics.getImageHeight(def.images[constants6[1]]);
            }
         } else {
            this.frameWidth = constants6[63];
            this.frameHeight = constants6[63];
         }

         // attachedEffects are painted before the body, so the body covers them.
         this.paintBackEffects(g, this.posX, baseY, constants6[1]);

         try {
            // The sign of facingDir picks the facing. A positive value uses constants6[1],
            // anything else uses constants6[2].
            int facingTransform = isPositive(this.facingDir)?constants6[1]:constants6[2];
            int drawTransform = facingTransform;
            // templateId constants6[118] ignores the facing and always draws whole images with
            // transform constants6[1].
            if(intEquals(this.templateId, constants6[118])) {
               drawTransform = constants6[1];
            }

            // Because && binds before ||, the normal draw runs when templateId is neither
            // constants6[14] nor constants6[15], or when mobState differs from constants6[0].
            // Those two templateIds in the dying state take the timed shrink branch at the end
            // instead.
            if(notEquals(this.templateId, constants6[14]) && !intEquals(this.templateId, constants6[15]) || !intEquals(this.mobState, constants6[0])) {
               if(isTrue(this.drawnFromParts ? 1 : 0)) {
                  if(isNotNull(this.getDefinition().frames)) {
                     // Below constants6[113], parts are drawn as stored, with no animation, no
                     // partLayers filter and no source clipping. At or above it, the frameSequence
                     // advances, only the layered parts are drawn here with clipping, and
                     // paintBottom adds the remaining parts.
                     if(isLessThan(this.templateId, constants6[113])) {
                        SpriteData frame = this.getDefinition().frames[this.currentFrame];
                        int part = constants6[1];

                        while(true) {
                           if(!isLessThan(part, frame.partX.length)) {
                              break;
                           }

                           SpriteData2 definition = this.getDefinition();
                           byte spriteId = frame.partSprites[part];
                           Bounds box = definition.sprites[spriteId];
                           if(isPositive(this.facingDir)) {
                              // Facing right adds the part's x offset and uses anchor
                              // constants6[52]. The other facing mirrors the offset and uses
                              // anchor constants6[47]. Both lift each part by constants6[0] pixel.
                              g.drawRegion(this.getDefinition().images[constants6[1]], box.x, box.y, box.width, box.height, constants6[1], this.posX + frame.partX[part], baseY + frame.partY[part] - constants6[0], constants6[52]);
                           } else {
                              g.drawRegion(this.getDefinition().images[constants6[1]], box.x, box.y, box.width, box.height, constants6[2], this.posX - frame.partX[part], baseY + frame.partY[part] - constants6[0], constants6[47]);
                           }

                           ++part;
                        }
                     } else {

                        try {
                           // The animation only advances on ticks where tick % constants6[2] is
                           // zero, and not while mobState equals constants6[13]. counter walks
                           // the frameSequence and wraps, and currentFrame is read from it.
                           if(isZero(Config2.tick % constants6[2]) && notEquals(this.mobState, constants6[13])) {
                              this.counter += constants6[0];
                              if(isGreaterThan(this.counter, this.getDefinition().frameSequence.length - constants6[0])) {
                                 this.counter = constants6[1];
                              }

                              this.currentFrame = this.getDefinition().frameSequence[this.counter];
                           }

                           SpriteData frame = this.getDefinition().frames[this.currentFrame];
                           int part = constants6[1];

                           while(true) {
                              if(!isLessThan(part, frame.partX.length)) {
                                 break;
                              }

                              // Parts whose partLayers entry is false are skipped.
                              if(isTrue(frame.partLayers[part])) {
                                 SpriteData2 definition = this.getDefinition();
                                 byte spriteId = frame.partSprites[part];
                                 Bounds box = definition.sprites[spriteId];
                                 int srcX = box.x;
                                 int srcY = box.y;
                                 int width = box.width;
                                 int height = box.height;
                                 int offsetX = frame.partX[part];
                                 short offsetY = frame.partY[part];
                                 // The source rectangle is clipped to images[constants6[1]]. For a
                                 // 100-pixel-wide image, srcX 90 with width 20 becomes width 10.
                                 // srcX 110 first resets srcX to constants6[1], and width is then
                                 // clipped against that new start.
                                 if(isGreaterThan(srcX, this.getDefinition().images[constants6[1]].getWidth())) {
                                    srcX = constants6[1];
                                 }

                                 if(isGreaterThan(srcY, this.getDefinition().images[constants6[1]].getHeight())) {
                                    srcY = constants6[1];
                                 }

                                 if(isGreaterThan(srcX + width, this.getDefinition().images[constants6[1]].getWidth())) {
                                    width = this.getDefinition().images[constants6[1]].getWidth() - srcX;
                                 }

                                 if(isGreaterThan(srcY + height, this.getDefinition().images[constants6[1]].getHeight())) {
                                    height = this.getDefinition().images[constants6[1]].getHeight() - srcY;
                                 }

                                 // A partFlips entry equal to constants6[0] selects transform
                                 // constants6[2]; any other value selects constants6[1].
                                 int transform = intEquals(frame.partFlips[part], constants6[0])?constants6[2]:constants6[1];
                                 // mirror the part when facing the other way
                                 if(intEquals(this.facingDir, constants6[0])) {
                                    if(intEquals(transform, constants6[2])) {
                                       transform = constants6[1];
                                       // Turning a flipped part back to transform constants6[1]
                                       // shifts it right by its width. For example, offsetX 5 with
                                       // width 10 becomes 15.
                                       offsetX += width;
                                    } else {
                                       transform = constants6[2];
                                       // For an unflipped part, the offset is negated and moved
                                       // left by the width, which puts the part on the other side
                                       // of posX. For example, offsetX 5 with width 10 becomes
                                       // -15.
                                       offsetX = -(offsetX + width);
                                    }
                                 }

                                 // This draw uses posY rather than baseY, so the parts drawn on
                                 // this path do not bob.
                                 g.drawRegion(this.getDefinition().images[constants6[1]], srcX, srcY, width, height, transform, this.posX + offsetX, this.posY + offsetY, constants6[1]);
                              }

                              ++part;
                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                           // Any failure in the animated part path is printed together with the
                           // templateId. Drawing then continues with paintBottom.
                           System.err.println(new StringBuffer("Err paintTopMobNew:").append(this.templateId).toString());
                        }

                        // paintBottom draws the parts whose partLayers entry is zero. It runs
                        // after the layered parts above, so those parts end up on top of them.
                        this.paintBottom(g);
                     }
                  }
               } else {
                  if(intEquals(this.templateId, constants6[4])) {
                     int frameIndex = this.mobState;
                     int step = constants6[9];
                  }

                  // In whole-image mode, currentFrame indexes def.images directly, and the full
                  // image is drawn at (posX, baseY) with anchor constants6[124]. isVisible has
                  // already checked that the index is in range and the image is not null.
                  g.drawRegion(def.images[this.currentFrame], constants6[1], constants6[1], ScaledGraphics.getImageWidth(def.images[this.currentFrame]), ScaledGraphics.getImageHeight(def.images[this.currentFrame]), drawTransform, this.posX, baseY, constants6[124]);
               }
            } else {
               long now = System.currentTimeMillis();
               // The time since startTime picks the step. Under 400 ms the full height is drawn,
               // under 800 ms constants6[13]/constants6[18] of it, and under 1200 ms a third;
               // after that no body is drawn. A 60-pixel image gives 60, then 180 /
               // constants6[18], then 20.
               if(isNegative(compareLongOrder(now - this.startTime, 400L))) {
                  g.drawRegion(def.images[this.currentFrame], constants6[1], constants6[1], ScaledGraphics.getImageWidth(def.images[this.currentFrame]), ScaledGraphics.getImageHeight(def.images[this.currentFrame]), drawTransform, this.posX, baseY, constants6[124]);
               } else if(isNegative(compareLongOrder(now - this.startTime, 800L))) {
                  g.drawRegion(def.images[this.currentFrame], constants6[1], constants6[1], ScaledGraphics.getImageWidth(def.images[this.currentFrame]), constants6[13] * ScaledGraphics.getImageHeight(def.images[this.currentFrame]) / constants6[18], drawTransform, this.posX, baseY, constants6[124]);
               } else if(isNegative(compareLongOrder(now - this.startTime, 1200L))) {
                  g.drawRegion(def.images[this.currentFrame], constants6[1], constants6[1], ScaledGraphics.getImageWidth(def.images[this.currentFrame]), ScaledGraphics.getImageHeight(def.images[this.currentFrame]) / constants6[13], drawTransform, this.posX, baseY, constants6[124]);
               }

               // The overlay icon depends on Config2.tick % constants6[9]. Below constants6[2] it
               // is icon constants6[119], below constants6[45] icon constants6[120], below
               // constants6[44] icon constants6[121], and the remaining residues draw no icon.
               if(isLessThan(Config2.tick % constants6[9], constants6[2])) {
                  Draw.drawIcon(g, constants6[119], this.posX, baseY, constants6[1], constants6[124]);
               } else if(isLessThan(Config2.tick % constants6[9], constants6[45])) {
                  Draw.drawIcon(g, constants6[120], this.posX, baseY, constants6[1], constants6[124]);
               } else if(isLessThan(Config2.tick % constants6[9], constants6[44])) {
                  Draw.drawIcon(g, constants6[121], this.posX, baseY, constants6[1], constants6[124]);
               }
            }

            // Front effects are drawn after the body and overlay, so they cover both.
            this.paintFrontEffects(g, this.posX, baseY, constants6[1]);
         } catch (Exception e) {
            // An exception anywhere in the body drawing is printed. The bar, labels and icons
            // below are still drawn afterwards.
            e.printStackTrace();
         }

         // barY starts at the bobbed baseY. Two templateIds lift it further below.
         int barY = baseY;
         // The bar is only shown for the effect that Char.getInstance().focusedMonster equals, and
         // only while mobState is not constants6[0].
         if(isNotNull(Char.getInstance().focusedMonster) && isTrue(Char.getInstance().focusedMonster.equals(this) ? 1 : 0) && notEquals(this.mobState, constants6[0])) {
            if(isTrue(this.drawnFromParts ? 1 : 0)) {
               // maxValue is raised to at least currentHp, so percent never exceeds 100. Example:
               // currentHp 30, maxHp 120 gives 25. The long multiply keeps currentHp * 100
               // from overflowing int.
               int maxValue = this.maxHp;
               if(isLessThan(maxValue, this.currentHp)) {
                  maxValue = this.currentHp;
               }

               int percent = (int)(this.currentHp * 100L / Math.max(maxValue, 1));
               int barWidth = this.frameWidth;
               int barHeight = constants6[45];
               if(!notEquals(this.rank, constants6[0]) || !notEquals(this.rank, constants6[2]) || !notEquals(this.rank, constants6[13]) || isTrue(this.drawnFromParts ? 1 : 0)) {
                  barHeight = constants6[44];
                  // For these rank values, or when drawnFromParts is set, the bar is taller and
                  // widened by barWidth / constants6[2].
                  barWidth += barWidth / constants6[2];
               }

               // The two extra pixels are added after any widening. For frameWidth 40 with a
               // widening rank, the bar is 40 + 20 + 2 = 62 pixels.
               barWidth += 2;
               // fillWidth scales barWidth by percent over constants6[10]. It is floored at
               // constants6[2] (2) pixels, so a nearly empty bar still shows a sliver of color.
               int fillWidth = barWidth * percent / constants6[10];
               if(isLessThan(fillWidth, constants6[2])) {
                  fillWidth = constants6[2];
               }

               // templateIds constants6[73] and constants6[79] have their bar, label and icons
               // moved up by constants6[52].
               if(!notEquals(this.templateId, constants6[73]) || intEquals(this.templateId, constants6[79])) {
                  barY = baseY - constants6[52];
               }

               // templateIds constants6[57] and constants6[85] get icon constants6[123] in place
               // of a bar.
               if(notEquals(this.templateId, constants6[57]) && notEquals(this.templateId, constants6[85])) {
                  g.setColor(constants6[122]);
                  // All three rectangles share one box. Its left edge is posX minus half of
                  // barWidth minus constants6[0], and its top is barY minus frameHeight minus
                  // constants6[54]. The background is drawn first, then the fill from the left
                  // edge in getBarColor(), then the outline in color constants6[1].
                  g.fillRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.frameHeight - constants6[54], barWidth, barHeight);
                  g.setColor(getBarColor());
                  g.fillRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.frameHeight - constants6[54], fillWidth, barHeight);
                  g.setColor(constants6[1]);
                  g.drawRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.frameHeight - constants6[54], barWidth, barHeight);
               } else {
                  Draw.drawIcon(g, constants6[123], this.posX, barY - this.frameHeight, constants6[1], constants6[124]);
               }
            } else {
               // This branch repeats the bar logic for whole-image effects. It differs only in the
               // narrower width it gives templateIds above constants6[56].
               int maxValue = this.maxHp;
               if(isLessThan(maxValue, this.currentHp)) {
                  maxValue = this.currentHp;
               }

               int percent = (int)(this.currentHp * 100L / Math.max(maxValue, 1));
               int barWidth = this.frameWidth;
               // When drawnFromParts is false, action ids above constants6[56] use a narrower bar of
               // frameWidth / constants6[2].
               if(isGreaterThan(this.templateId, constants6[56])) {
                  barWidth = this.frameWidth / constants6[2];
               }

               int barHeight = constants6[45];
               // drawnFromParts is false in this branch, so only the three rank values widen the
               // bar here.
               if(!notEquals(this.rank, constants6[0]) || !notEquals(this.rank, constants6[2]) || !notEquals(this.rank, constants6[13]) || isTrue(this.drawnFromParts ? 1 : 0)) {
                  barHeight = constants6[44];
                  barWidth += barWidth / constants6[2];
               }

               barWidth += 2;
               int fillWidth = barWidth * percent / constants6[10];
               if(isLessThan(fillWidth, constants6[2])) {
                  fillWidth = constants6[2];
               }

               if(!notEquals(this.templateId, constants6[73]) || intEquals(this.templateId, constants6[79])) {
                  barY = baseY - constants6[52];
               }

               if(notEquals(this.templateId, constants6[57]) && notEquals(this.templateId, constants6[85])) {
                  g.setColor(constants6[122]);
                  g.fillRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.frameHeight - constants6[54], barWidth, barHeight);
                  g.setColor(getBarColor());
                  g.fillRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.frameHeight - constants6[54], fillWidth, barHeight);
                  g.setColor(constants6[1]);
                  g.drawRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.frameHeight - constants6[54], barWidth, barHeight);
               } else {
                  Draw.drawIcon(g, constants6[123], this.posX, barY - this.frameHeight, constants6[1], constants6[124]);
               }
            }

            // Labels are drawn only for a positive rank. Rank values other than constants6[0],
            // constants6[2] and constants6[13] get no label, but can still get the isEnabled icon.
            if(isPositive(this.rank)) {
               if(intEquals(this.rank, constants6[0])) {
                  // Strings.rankLabels is indexed by rank, so it must have an entry for every
                  // value drawn here.
                  Fonts.outline.drawStringWithShadow(g, Strings.rankLabels[this.rank], this.posX, barY - this.frameHeight - constants6[125], constants6[2], Fonts.shadow);
               } else if(intEquals(this.rank, constants6[2])) {
                  Fonts.outline.drawStringWithShadow(g, Strings.rankLabels[this.rank], this.posX, barY - this.frameHeight - constants6[125], constants6[2], Fonts.shadow);
               } else if(intEquals(this.rank, constants6[13])) {
                  Fonts.plain.drawStringWithShadow(g, Strings.rankLabels[this.rank], this.posX, barY - this.frameHeight - constants6[125], constants6[2], Fonts.shadow);
               }

               if(isTrue(this.isEnabled ? 1 : 0)) {
                  // When a rank label is drawn, the isEnabled icon sits higher, constants6[127]
                  // above the frame top, than the constants6[53] used without a label.
                  Draw.drawIcon(g, constants6[126], this.posX, barY - this.frameHeight - constants6[127], constants6[1], constants6[124]);
               }
            } else if(isTrue(this.isEnabled ? 1 : 0)) {
               Draw.drawIcon(g, constants6[126], this.posX, barY - this.frameHeight - constants6[53], constants6[1], constants6[124]);
            }
         } else if(isPositive(this.rank)) {
            if(intEquals(this.rank, constants6[0])) {
               Fonts.outline.drawStringWithShadow(g, Strings.rankLabels[this.rank], this.posX, baseY - this.frameHeight - constants6[52], constants6[2], Fonts.shadow);
            } else if(intEquals(this.rank, constants6[2])) {
               Fonts.outline.drawStringWithShadow(g, Strings.rankLabels[this.rank], this.posX, baseY - this.frameHeight - constants6[52], constants6[2], Fonts.shadow);
            } else if(intEquals(this.rank, constants6[13])) {
               Fonts.plain.drawStringWithShadow(g, Strings.rankLabels[this.rank], this.posX, baseY - this.frameHeight - constants6[52], constants6[2], Fonts.shadow);
            }

            if(isTrue(this.isEnabled ? 1 : 0)) {
               Draw.drawIcon(g, constants6[126], this.posX, baseY - this.frameHeight - constants6[128], constants6[1], constants6[124]);
            }
         } else if(isTrue(this.isEnabled ? 1 : 0)) {
            Draw.drawIcon(g, constants6[126], this.posX, baseY - this.frameHeight - constants6[18], constants6[1], constants6[124]);
         }

         if(isTrue(this.grounded ? 1 : 0)) {
            // The grounded icon switches between constants6[129] and constants6[130] on even and
            // odd ticks. It is drawn at half the frame height.
            if(isZero(Config2.tick % constants6[2])) {
               Draw.drawIcon(g, constants6[129], this.posX, baseY - this.frameHeight / constants6[2], constants6[1], constants6[13]);
            } else {
               Draw.drawIcon(g, constants6[130], this.posX, baseY - this.frameHeight / constants6[2], constants6[1], constants6[13]);
            }
         }

         if(isTrue(this.blocked ? 1 : 0)) {
            Draw.drawIcon(g, constants6[131], this.posX, baseY, constants6[1], constants6[124]);
         }

         if(isTrue(this.disabled ? 1 : 0)) {
            // The disabled icon cycles with Config2.tick % constants6[44]. Phases 0 and
            // constants6[0] show icon constants6[134], constants6[2] and constants6[13] show
            // constants6[133], constants6[45] and constants6[18] show constants6[132], and any
            // other phase shows nothing.
            int phase = Config2.tick % constants6[44];
            if(isTrue(phase) && notEquals(phase, constants6[0])) {
               if(notEquals(phase, constants6[2]) && notEquals(phase, constants6[13])) {
                  if(!notEquals(phase, constants6[45]) || intEquals(phase, constants6[18])) {
                     Draw.drawIcon(g, constants6[132], this.posX, baseY - this.frameHeight - constants6[18], constants6[1], constants6[13]);
                  }
               } else {
                  Draw.drawIcon(g, constants6[133], this.posX, baseY - this.frameHeight - constants6[18], constants6[1], constants6[13]);
               }
            } else {
               Draw.drawIcon(g, constants6[134], this.posX, baseY - this.frameHeight - constants6[18], constants6[1], constants6[13]);
            }
         }

         if(isTrue(this.active ? 1 : 0)) {
            // Config2.tick % constants6[49] picks both the icon (constants6[135] to
            // constants6[138] in turn) and which of four spots around the frame it appears at.
            // Residues past the last value compared draw nothing.
            int phase = Config2.tick % constants6[49];
            if(isZero(phase)) {
               Draw.drawIcon(g, constants6[135], this.posX - this.frameWidth / constants6[2], baseY - this.frameHeight + this.frameHeight / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[0])) {
               Draw.drawIcon(g, constants6[136], this.posX - this.frameWidth / constants6[2], baseY - this.frameHeight + this.frameHeight / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[2])) {
               Draw.drawIcon(g, constants6[137], this.posX - this.frameWidth / constants6[2], baseY - this.frameHeight + this.frameHeight / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[13])) {
               Draw.drawIcon(g, constants6[138], this.posX - this.frameWidth / constants6[2], baseY - this.frameHeight + this.frameHeight / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[45])) {
               Draw.drawIcon(g, constants6[135], this.posX + this.frameWidth / constants6[2], baseY - this.frameHeight, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[18])) {
               Draw.drawIcon(g, constants6[136], this.posX + this.frameWidth / constants6[2], baseY - this.frameHeight, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[44])) {
               Draw.drawIcon(g, constants6[137], this.posX + this.frameWidth / constants6[2], baseY - this.frameHeight, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[46])) {
               Draw.drawIcon(g, constants6[138], this.posX + this.frameWidth / constants6[2], baseY - this.frameHeight, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[9])) {
               Draw.drawIcon(g, constants6[135], this.posX - this.frameWidth / constants6[2], baseY, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[17])) {
               Draw.drawIcon(g, constants6[136], this.posX - this.frameWidth / constants6[2], baseY, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[43])) {
               Draw.drawIcon(g, constants6[137], this.posX - this.frameWidth / constants6[2], baseY, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[139])) {
               Draw.drawIcon(g, constants6[138], this.posX - this.frameWidth / constants6[2], baseY, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[54])) {
               Draw.drawIcon(g, constants6[135], this.posX + this.frameWidth / constants6[2], baseY - this.frameHeight / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[111])) {
               Draw.drawIcon(g, constants6[136], this.posX + this.frameWidth / constants6[2], baseY - this.frameHeight / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[140])) {
               Draw.drawIcon(g, constants6[137], this.posX + this.frameWidth / constants6[2], baseY - this.frameHeight / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[53])) {
               Draw.drawIcon(g, constants6[138], this.posX + this.frameWidth / constants6[2], baseY - this.frameHeight / constants6[45], constants6[1], constants6[13]);
            }
         }
      }

   }


	private static byte[][] buffer;


	private static byte[][] extraBuffer;


	// Facing of the effect: 0 or 1, depending on the side of the target
	public int direction = SkillEffect.constants6[0];


	private int count;


	/**
	 * Clears limit and throwSpeedX so the next updateAttack starts in the approach branch, and stores the
	 * target it reads positions from. It must run before updateAttack, which dereferences
	 * attackedChar without a null check.
	 */
	public final void setTarget(Char target) {
		this.isFlipped = constants6[0] != 0;
		// attackedChar is read without a null check by updateAttack. update only calls it while
		// this field is non-null, so passing null here ends the attack path and leaves the chase
		// path.
		this.attackedChar = target;
		this.limit = constants6[1];
		this.throwSpeedX = constants6[1];
		// mobState constants6[13] (3) sends update to case 3, which calls updateAttack while
		// attackedChar is set.
		this.mobState = constants6[13];

		// templateIds constants6[19] and constants6[20] skip the lookup and start at
		// constants6[1]. For every other id, the first matching group sets the starting frame, so
		// a templateId listed in several groups gets the first group's value.
		if (ne(templateId, constants6[19]) && ne(templateId, constants6[20])) {
			if (!ne(templateId, constants6[4]) || !ne(templateId, constants6[21])
					|| !ne(templateId, constants6[7]) || !ne(templateId, constants6[5])) {
				this.frameIndex = constants6[44];
			} else if (!ne(templateId, constants6[107]) || !ne(templateId, constants6[108])
					|| !ne(templateId, constants6[109]) || !ne(templateId, constants6[110])) {
				this.frameIndex = constants6[2];
			} else if (eq(templateId, constants6[6])) {
				this.frameIndex = constants6[46];
			} else if (!ne(templateId, constants6[25]) || !ne(templateId, constants6[27])
					|| !ne(templateId, constants6[28]) || !ne(templateId, constants6[30])
					|| !ne(templateId, constants6[29])) {
				this.frameIndex = constants6[13];
			} else if (!ne(templateId, constants6[26]) || !ne(templateId, constants6[33])
					|| !ne(templateId, constants6[41])) {
				this.frameIndex = constants6[45];
			} else if (!ne(templateId, constants6[40]) || !ne(templateId, constants6[4])
					|| !ne(templateId, constants6[6]) || !ne(templateId, constants6[21])
					|| !ne(templateId, constants6[5]) || eq(templateId, constants6[42])) {
				// pickFrame derives the starting frame from Config2.tick, so these templates begin
				// the attack on a frame that depends on the current tick.
				this.frameIndex = this.pickFrame(Config2.tick);
			} else {
				this.frameIndex = constants6[1];
			}
		} else {
			this.frameIndex = constants6[1];
		}
		// currentSet2 is reset here. updateAttack copies currentSet into it on its first call.
		this.currentSet2 = constants6[1];
	}


	/**
	 * Copies the spawn data, takes the spawn position as home, and requests images for a template
	 * the first time it is seen. Each call also overwrites the shared standDuration, and for one
	 * templateId it replaces the shared stateCheck.
	 */
	public SkillEffect(short id, boolean isEnabled, boolean grounded, boolean active, boolean blocked,
			boolean disabled, int templateId, int barColorIndex, int hp,
				int key, int maxHp, short posX, short posY, byte mobState,
					byte rank, boolean drawnFromParts, boolean finished) {
		super();

		this.startTime = 0L;
		this.frameIndex = constants6[1];

		this.isFlipped = constants6[0] != 0;
		this.done = constants6[1] != 0;
		// bobIndex starts at constants6[3] (-1). paintSprite treats that as no bob offset until it
		// counts the index up for the bobbing templateIds.
		this.bobIndex = (byte) constants6[3];
		this.count = constants6[1];

		this.isEnabled = isEnabled;
		this.grounded = grounded;
		this.active = active;
		this.blocked = blocked;
		this.disabled = disabled;
		this.barColorIndex = barColorIndex;
		this.id = id;
		this.templateId = templateId;
		this.currentHp = hp;
		// The key argument is narrowed to short, so a value outside the short range is stored
		// wrapped. findByKey then has to be called with the wrapped value to find this effect.
		this.key = (short) key;
		this.posX = posX;
		// The spawn position is stored as home too. The wander window in updateWalk and the
		// return-home easing in updateAttack and updateMovement are measured from it.
		this.homePosX = posX;
		this.posY = posY;
		this.homePosY = posY;

		// For the five templateIds listed here, the passed mobState is ignored and constants6[9]
		// is stored instead. isVisible hides templateIds constants6[5], constants6[6] and
		// constants6[8] while mobState holds that value.
		if (ne(templateId, constants6[4]) && ne(templateId, constants6[5])
				&& ne(templateId, constants6[6]) && ne(templateId, constants6[7])
					&& ne(templateId, constants6[8])) {
			
			this.mobState = mobState;
		} else {
			this.mobState = constants6[9];
		}

		this.maxHp = maxHp;
		this.rank = rank;
		this.drawnFromParts = drawnFromParts;

		// The stateCheck is placed above the effect's origin, and each new effect of this action replaces
		// the static stateCheck and matchedEntry, so only the latest one is linked.
		if (eq(templateId, constants6[8])) {
			stateCheck = new StateCheck(
					this.homePosX, this.homePosY - constants6[10]);
			stateChecks.addElement(stateCheck);
			StateCheck.matchedEntry = this;
		}

		// Images of this effect are loaded on first use
		if (isNull(definitions[templateId].images)) {
			// The placeholder array is set before loadSkillEffect is called, so the null check
			// fails for later effects of the same templateId. The load is therefore requested once
			// per template, unless images is set back to null.
			definitions[templateId].images =
					new Image[constants6[1]];
			Controller2.getInstance().loadSkillEffect(templateId);
		}

		// standDuration is static, so every construction overwrites the value for all effects.
		standDuration = TrigMath.randomRange(constants6[11], constants6[12]);
		this.finished = finished;
	}


	private static int compareLongs(long l, long l1) {
		if (l < l1) return -1;
		if (l == l1) return 0;
		return 1;
	}


	/**
	 * There is no range check, so a templateId outside definitions throws
	 * ArrayIndexOutOfBoundsException. The paint methods call this repeatedly inside their part
	 * loops.
	 */
	public final SpriteData2 getDefinition() {
		return definitions[templateId];
	}


	private static boolean lez(int i) {
		return i <= 0;
	}


	private static boolean gz(int i) {
		return i > 0;
	}


	private static int compareLongPair(long l, long l1) {
		if (l < l1) return -1;
		if (l == l1) return 0;
		return 1;
	}


	/**
	 * Draws only the parts whose partLayers entry is zero, taking source rectangles from the
	 * definition's sprites and always using images[constants6[1]].
	 */
	public final void paintBottomEffects(ScaledGraphics g, int cx, int cy) {
		try {
			SpriteData spriteData;

			// currentFrame must be a valid index into frames. An out-of-range frame, a null image
			// or a bad sprite id throws, and the catch below prints it with the templateId.
			spriteData = this.getDefinition().frames[this.currentFrame];

			int i = constants6[1];

			while (lt(i, spriteData.partX.length)) {
				int layer;

				layer = spriteData.partLayers[i];

				if (ez(layer)) {
					SpriteData2 definition;

					definition = this.getDefinition();
					int index;

					index = spriteData.partSprites[i];

					Bounds bounds;

					bounds = definition.sprites[index];

					int sx, sy, sw, sh;

					sx = bounds.x;
					sy = bounds.y;
					sw = bounds.width;
					sh = bounds.height;

					int offsetX, offsetY;

					offsetX = spriteData.partX[i];
					offsetY = spriteData.partY[i];

					// Clip the source region to the image bounds
					if (gt(sx, this.getDefinition().images[constants6[1]].getWidth()))
							sx = constants6[1];
					if (gt(sy, this.getDefinition().images[constants6[1]].getHeight()))
							sy = constants6[1];
					if (gt(sx + sw, this.getDefinition().images[constants6[1]].getWidth()))
							sw = this.getDefinition().images[constants6[1]].getWidth() - sx;
					if (gt(sy + sh, this.getDefinition().images[constants6[1]].getHeight()))
							sh = this.getDefinition().images[constants6[1]].getHeight() - sy;

					// The x anchor is shifted left by the part's x offset plus its clipped
					// width, so the region is laid out leftwards from cx.
					g.drawRegion(this.getDefinition().images[constants6[1]],
							sx, sy, sw, sh,
								constants6[2],
									cx + -(offsetX + sw),
										cy + offsetY,
											constants6[1] );
				}
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Err DataSkillEff  paintBottomEff:"  + this.templateId);
		}
	}


	/**
	 * Resets the same chase fields as setTarget and sets mobState to constants6[13], but leaves
	 * frameIndex unchanged. currentSet2 gets constants6[0] here where setTarget uses
	 * constants6[1], and updateAttack and updateMovement overwrite it from currentSet in either
	 * case.
	 */
	public final void setGroundTarget(ItemTemplate groundTarget) {
		this.groundTarget = groundTarget;
		this.limit = constants6[1];
		this.throwSpeedX = constants6[1];
		this.mobState = constants6[13];
		this.currentSet2 = constants6[0];
	}


	// False while off screen, while its images are missing or once the animation is over
	public final boolean isVisible() {
		// These four checks compare posX and posY against the World view window. The bottom edge
		// gets an extra constants6[98], so effects just below the view still count as visible.
		if (lt(this.posX, World.originX)) return constants6[1] != 0;
		if (gt(this.posX, World.originX + World.viewWidth)) return constants6[1] != 0;
		if (lt(this.posY, World.originY)) return constants6[1] != 0;
		if (gt(this.posY, World.originY + World.viewHeight + constants6[98])) return constants6[1] != 0;

		// A null definition hides the effect before any of its images are read.
		if (isNull(definitions[this.templateId])) return constants6[1] != 0;

		if (ez(this.drawnFromParts ? 1 : 0)) {
			// In whole-image mode these two checks keep paintSprite's images[currentFrame] reads
			// in range and non-null.
			if (ge(this.currentFrame, definitions[this.templateId].images.length)) return constants6[1] != 0;

			if (isNull(definitions[this.templateId].images[this.currentFrame])) return constants6[1] != 0;

			if (ne(templateId, constants6[5]) && ne(templateId, constants6[6])
					&& ne(templateId, constants6[8]) ) {
				
				// templateId constants6[21] is hidden on frames constants6[0] and 0.
				if (eq(this.templateId, constants6[21])
						&& (!ne(this.currentFrame, constants6[0]) || ez(this.currentFrame))) {
					return constants6[1] != 0;
				}
			} else if (eq(this.mobState, constants6[9])) {
				return constants6[1] != 0;
			}
		}

		// Reached only after all checks above pass; a zero mobState still counts as not visible.
		if (nz(this.mobState))
				return constants6[0] != 0;

		return constants6[1] != 0;
	}


	// Picks an animation frame from a counter, with one sequence per action
	private int pickFrame(int index) {
		// index is reduced modulo constants6[18]. Java keeps the sign of the dividend, so a
		// negative tick gives a negative index that matches no case and falls to the constants6[1]
		// fallback.
		index = index
				% constants6[18];

		// templateId constants6[24] lists only four cases, so a residue of 4 falls through to the
		// fallback like any other unmatched value.
		if (eq(this.templateId, constants6[24])) {
			switch (index) {
				case 0:
					return constants6[18];
				case 1:
					return constants6[44];
				case 2:
					return constants6[46];
				case 3:
					return constants6[9];
			}
		} else if (eq(this.templateId, constants6[4])) {
			switch (index) {
				case 0:
					return constants6[0];
				case 1:
					return constants6[2];
				case 2:
					return constants6[13];
				case 3:
					return constants6[45];
				case 4:
					return constants6[18];
			}
		} else if (eq(this.templateId, constants6[5])) {
			switch (index) {
				case 0:
					return constants6[1];
				case 1:
					return constants6[2];
				case 2:
					return constants6[13];
				case 3:
					return constants6[45];
				case 4:
					return constants6[18];
			}
		} else if (eq(this.templateId, constants6[6])) {
			switch (index) {
				case 0:
					return constants6[1];
				case 1:
					return constants6[2];
				case 2:
					return constants6[13];
				case 3:
					return constants6[45];
				case 4:
					return constants6[18];
			}
		} else if (eq(this.templateId, constants6[21])) {
			switch (index) {
				case 0:
					return constants6[2];
				case 1:
					return constants6[13];
				case 2:
					return constants6[45];
				case 3:
					return constants6[18];
				case 4:
					return constants6[44];
			}
		} else if (eq(this.templateId, constants6[7])) {
			switch (index) {
				case 0:
					return constants6[0];
				case 1:
					return constants6[2];
				case 2:
					return constants6[13];
				case 3:
					return constants6[45];
				case 4:
					return constants6[18];
			}
		} else if (eq(this.templateId, constants6[42])) {
			switch (index) {
				case 0:
					return constants6[18];
				case 1:
					return constants6[44];
				case 2:
					return constants6[46];
				case 3:
					return constants6[9];
				case 4:
					return constants6[17];
			}
		}

		return constants6[1];
	}


	private static boolean ge(int ii, int i) { return ii
			>= i; }


	private static boolean gt(int ii, int i) { return ii > i; }


	private static boolean same(Object o, Object o1) {
		return o == o1;
	}


	public static SkillEffect findByKey(int key) {
		// Walks from the end of the list, so the most recently added match wins. Null entries and
		// effects with drawnFromParts set are skipped, and null is returned when nothing matches.
		int i = World.monsters.size() - constants6[0];

		while (gez(i)) {
			SkillEffect skillEffect;

			// Each element is cast to SkillEffect before the null check, so World.monsters must
			// hold only SkillEffect objects or null. eq widens the short key, so an int key
			// outside the short range matches nothing.
			if (notNull(skillEffect =
					(SkillEffect) World.monsters.elementAt(i))
					&& eq(skillEffect.key, key)
					&& ez(skillEffect.drawnFromParts ? 1 : 0)) {
				return skillEffect;
			}
			i--;
		}
		return null;
	}


	/**
	 * Runs while attackedChar is set. With limit zero it approaches the target, plays the attack
	 * row and spawns the hit; with limit constants6[0] it eases home and returns to mobState
	 * constants6[2] on arrival.
	 */
	private void updateAttack() {
		if (ez(this.limit)) {
			int targetPosX, targetPosY;
			// The target position is read once at the top of the call. Both the hit spawn and the
			// approach step in this call use that snapshot.
			targetPosX = this.attackedChar.posX;
			targetPosY = this.attackedChar.posY;
			// currentSet2 mirrors currentSet for the length checks below, while the frame read at
			// the end indexes currentSet directly.
			this.currentSet2 = this.currentSet;

			// Only definitions with a positive directional value update direction. It becomes
			// constants6[1] when the effect is at or to the right of the target, and constants6[0]
			// otherwise.
			if (gz(definitions[this.templateId].directional)) {
				boolean rightOfTarget = ge(this.posX, targetPosX);
				this.direction = rightOfTarget ? constants6[1] : constants6[0];
			}

			if (nz(this.drawnFromParts ? 1 : 0)) {
				// frameIndex advances one step per update call, but only for parts-drawn effects.
				this.frameIndex =
						this.frameIndex
								+ constants6[0];

				if (ge(this.frameIndex,
						definitions[this.templateId].attackFrames[this.currentSet2].length )) {
					
					// Running past the row ends the attack. mobState constants6[2] (2) is the
					// standing state handled by update's case 2, and update then drops
					// attackedChar because mobState is no longer constants6[13].
					this.frameIndex = constants6[1];
					this.mobState = constants6[2];
					this.chasedMonster = null;
					this.chasedChar = null;

					this.limit = constants6[1];
					this.throwSpeedX = constants6[1];
				}

				// On the last frame the hit effect is spawned at the target
				if (eq(this.frameIndex, definitions[this.templateId].attackFrames[this.currentSet2].length - constants6[0])) {
					// hitSpawnKind chooses between the two spawn calls. The second also requires a
					// non-negative hitEffectId, and any other hitSpawnKind spawns nothing.
					if (ez(this.hitSpawnKind)) {
						// The facing argument is constants6[3] when direction is zero and
						// constants6[0] otherwise. The spawn uses the target position read at the
						// top of this call.
						EffectManager.addDirectedEffect(this.hitEffectId,
								targetPosX, targetPosY,
								constants6[0],
								(byte) (ez(this.direction)
										? constants6[3]
										: constants6[0]));
					} else if (eq(this.hitSpawnKind, constants6[0]) && gez(this.hitEffectId)) {
						EffectInstance.spawn(
								this.hitEffectId, 
								targetPosX, targetPosY,
								(byte) constants6[0],
								(short) constants6[3],
								ez(this.direction) ?
										constants6[3] :
										constants6[0]
										);
					}
				}

				// Reads attackFrames[currentSet] with the index just advanced or reset, so frameIndex
				// stays within that row.
				this.currentFrame = definitions[this.templateId]
								.attackFrames[this.currentSet][this.frameIndex];
			} else {
				// Whole-image effects spawn the directed hit on every call during the approach,
				// not just on one frame.
				EffectManager.addDirectedEffect(this.hitEffectId, targetPosX, targetPosY, constants6[0],
						(byte) (ez(this.direction) ?
							constants6[3] : constants6[0]));
			}

			// Each call covers a third of the remaining x distance, truncated toward zero. Moving
			// from 0 toward 90, the positions are 30, 50 and 63. Only posX moves during the
			// approach; posY is left as it is.
			if (nz(definitions[this.templateId].moveType) && ez(this.grounded ? 1 : 0)
					&& ez(this.blocked ? 1 : 0)
					&& ez(this.disabled ? 1 : 0)) {
				this.posX = this.posX + (targetPosX - this.posX)
								/ constants6[13];
			}

			// Leaving the band of width wanderRange on either side of homePosX switches to the return
			// phase.
			if (gt(this.posX, this.homePosX + definitions[this.templateId].wanderRange)) {
				this.limit = constants6[0];
			}

			if (lt(this.posX, this.homePosX - definitions[this.templateId].wanderRange)) {
				this.limit = constants6[0];
			}
		} else if (eq(this.limit, constants6[0])) {
			if (nz(definitions[this.templateId].moveType)
					&& ez(this.grounded ? 1 : 0)
					&& ez(this.blocked ? 1 : 0)
					&& ez(this.disabled ? 1 : 0)) {
				// The return eases both axes by the remaining distance divided by constants6[45],
				// truncated toward zero, so each step gets smaller as the effect nears home.
				this.posX = this.posX + (this.homePosX - this.posX)
						/ constants6[45];
				this.posY = this.posY + (this.homePosY - this.posY)
						/ constants6[45];
			}

			// Arrival requires both axis gaps to be below constants6[18]. mobState then becomes
			// constants6[2], and frameIndex, limit and throwSpeedX are reset for the next attack.
			if (lt(TrigMath.abs(this.homePosX - this.posX), constants6[18])
					&&
					lt(TrigMath.abs(this.homePosY - this.posY)
					, constants6[18])) {
				this.mobState = constants6[2];
				this.frameIndex = constants6[1];

				this.limit = constants6[1];
				this.throwSpeedX = constants6[1];
			}
		}
	}


	private static boolean ltz(int i) {
		return i < 0;
	}


	private static boolean nz(int i) {
		return i != 0;
	}

private static byte[][] data;

private static byte[][] extraData;


/** Per-tick update: picks the frame for the effect type and advances the countdown. */
private void updateHurt() {
    // While Config.paused is set nothing runs, so the countdown and the frame both hold.
    if (SkillEffect.isZero(Config.paused ? 1 : 0))
    {
        int hurtFrame;
        // Parts-drawn effects pick the hurt frame from getDefinition().type, while whole-image
        // effects use constants6[2]. The type here is read from the definition, not from
        // templateId.
        if (SkillEffect.isTrue(this.drawnFromParts?1:0))
        {
            if (SkillEffect.intEquals(getDefinition().type,constants6[92]))
            {
                hurtFrame = constants6[17];
            }
            else if (SkillEffect.intEquals(getDefinition().type,constants6[89]))
            {
                hurtFrame = constants6[17];
            }
            else if (SkillEffect.intEquals(getDefinition().type,constants6[71]))
            {
                hurtFrame = constants6[45];
            }
            else if (SkillEffect.intEquals(getDefinition().type,constants6[79]))
            {
                hurtFrame = constants6[54];
            }
            else
            {
                hurtFrame = constants6[43];
            }
        }
        else
        {
            hurtFrame = constants6[2];
        }
        // This is the frame chosen from drawnFromParts and the type. The type checks that follow can
        // still replace it.
        this.currentFrame = hurtFrame;
        // Some effect types override the frame chosen above
        if (SkillEffect.isNotEqual(getDefinition().type, constants6[19]) && SkillEffect.isNotEqual(getDefinition().type, constants6[20]))
        {
            // Types constants6[107], [33], [108], [109] and [110] end at constants6[13]; [4],
            // [21], [7], [5] and [22] at constants6[46]; [31] and [32] at constants6[44]; [25],
            // [24], [27] and [8] at constants6[45]. Types [42], [26] and [6] then get their own
            // frames, and any other type keeps hurtFrame.
            if (SkillEffect.intEquals(getDefinition().type, constants6[75]))
            {
                this.currentFrame = constants6[111];
            }
            else if (SkillEffect.isNotEqual(getDefinition().type, constants6[107]) && SkillEffect.isNotEqual(getDefinition().type, constants6[33])
                    && SkillEffect.isNotEqual(getDefinition().type, constants6[108]) && SkillEffect.isNotEqual(getDefinition().type, constants6[109])
                    && SkillEffect.isNotEqual(getDefinition().type, constants6[110]))
            {
                if (SkillEffect.isNotEqual(getDefinition().type, constants6[4]) && SkillEffect.isNotEqual(getDefinition().type, constants6[21])
                        && SkillEffect.isNotEqual(getDefinition().type, constants6[7]) && SkillEffect.isNotEqual(getDefinition().type, constants6[5])
                        && SkillEffect.isNotEqual(getDefinition().type, constants6[22]))
                {
                    if (SkillEffect.isNotEqual(getDefinition().type, constants6[31]) && SkillEffect.isNotEqual(getDefinition().type, constants6[32]))
                    {
                        if (SkillEffect.isNotEqual(getDefinition().type, constants6[25]) && SkillEffect.isNotEqual(getDefinition().type, constants6[24])
                                && SkillEffect.isNotEqual(getDefinition().type, constants6[27]) && SkillEffect.isNotEqual(getDefinition().type, constants6[8]))
                        {
                            if (SkillEffect.intEquals(getDefinition().type, constants6[42]))
                            {
                                this.currentFrame = constants6[43];
                            }
                            else if (SkillEffect.intEquals(getDefinition().type, constants6[26]))
                            {
                                this.currentFrame = constants6[18];
                            }
                            else if (SkillEffect.intEquals(getDefinition().type, constants6[6]))
                            {
                                this.currentFrame = constants6[9];
                            }
                        }
                        else
                        {
                            this.currentFrame = constants6[45];
                        }
                    }
                    else
                    {
                        this.currentFrame = constants6[44];
                    }
                }
                else
                {
                    this.currentFrame = constants6[46];
                }
            }
            else
            {
                this.currentFrame = constants6[13];
            }
        }
        else
        {
            this.currentFrame = constants6[13];
        }
        // hurtTicks counts down once per unpaused tick. While it stays positive, the expiry
        // block below does not run.
        this.hurtTicks -= constants6[0];
        if (SkillEffect.isPositive(this.hurtTicks))
        {
            if (SkillEffect.isTrue(definitions[this.templateId].moveType) && SkillEffect.isGreaterThan(this.posX, this.homePosX - definitions[this.templateId].wanderRange))
            {
                definitions[this.templateId].getClass();
                return;
            }
        }
        else
        {
            // Here && binds before ||, so this reads as (attacker set and done) or the currentHp
            // test. The currentHp test alone is enough to take this branch.
            if (SkillEffect.isNotNull(this.attacker) && !SkillEffect.isZero(this.done ? 1 : 0) || !SkillEffect.isTrue(this.currentHp))
            {
                // mobState constants6[0] puts the effect into update's case 1. This is the same
                // dying setup startDying writes: limit constants6[112] as the launch speed and
                // throwSpeedX from the attacker's facing.
                this.mobState = constants6[0];
                // throwSpeedX is the attacker's facingDir shifted left by constants6[13] (3). A
                // facingDir of 1 gives 8, and -1 gives -8.
                this.throwSpeedX = this.attacker.facingDir << constants6[13];
                this.limit = constants6[112];                    //Limit for moving effect
                this.phase = constants6[1];
            }
            else
            {
                // Otherwise the effect leaves the hurt state for mobState constants6[18]. It goes
                // to standing (constants6[2]) instead when the attacker is within constants6[47]
                // pixels horizontally.
                this.mobState = constants6[18];
                if (SkillEffect.isNotNull(this.attacker))
                {
                    // The negated attacker direction is stored in facingDir. paintBottom compares
                    // facingDir with constants6[0] to decide whether to mirror each part.
                    this.facingDir = -this.attacker.facingDir;
                    if (SkillEffect.isLessThan(TrigMath.abs(this.posX - this.attacker.posX), constants6[47]))
                    {
                        this.mobState = constants6[2];
                    }
                }
                // phase, throwSpeedX and limit all get the same value here, and hurtTicks is set to
                // constants6[1] as well.
                this.phase = constants6[1];
                this.throwSpeedX = constants6[1];
                this.limit = constants6[1];
                this.hurtTicks = constants6[1];
            }
            // The attacker is dropped on every expiry, whichever branch ran. A later expiry sees no
            // attacker unless one is assigned again.
            this.attacker = null;
        }
    }
}



/** Shows the monster hurt (state 7) for a few ticks, while it has HP left. */
public final void startHurt() {
    // The countdown only restarts while currentHp is positive. Otherwise the hurtTicks and
    // mobState values are left as they are.
    if (SkillEffect.isPositive(this.currentHp)) {
        // Each call with positive HP restarts the countdown at constants6[45], even if a hurt is
        // already running.
        this.hurtTicks = constants6[45];
        this.mobState = constants6[46];
    }
}


private static boolean isLessOrEqual(int i, int i1) {
    return i <= i1;
}


private void paintBottom(ScaledGraphics g)
{
    try
    {
        // currentFrame selects the frame. Any bad index, bad sprite id or missing image is caught
        // below and printed with the templateId.
        SpriteData _data = this.getDefinition().frames[this.currentFrame];

        for (int i = constants6[1]; SkillEffect.isLessThan(i, _data.partX.length); i++)
        {
            // paintBottom draws only the parts whose partLayers entry is zero. paintTop applies its
            // own partLayers test to pick the parts it draws.
            if (SkillEffect.isZero(_data.partLayers[i]))
            {
                SpriteData2 _img = this.getDefinition();
                byte _spr = _data.partSprites[i];
                Bounds rec;
                int _recX = (rec = _img.sprites[_spr]).x;
                int _recY = rec.y;
                int _recWidth = rec.width;
                int _recHeight = rec.height;
                int _frmX = _data.partX[i];
                short _frmY = _data.partY[i];
                // Clamp the source region to the sprite sheet
                if (SkillEffect.isGreaterThan(_recX, getDefinition().images[constants6[1]].getWidth()))
                {
                    _recX = constants6[1];
                }
                if (SkillEffect.isGreaterThan(_recY, getDefinition().images[constants6[1]].getHeight()))
                {
                    _recY = constants6[1];
                }
                if (SkillEffect.isGreaterThan(_recX + _recWidth, getDefinition().images[constants6[1]].getWidth()))
                {
                    _recWidth = getDefinition().images[constants6[1]].getWidth() - _recX;
                }
                if (SkillEffect.isGreaterThan(_recY + _recHeight, getDefinition().images[constants6[1]].getHeight()))
                {
                    _recHeight = getDefinition().images[constants6[1]].getHeight() - _recY;
                }
                // The base transform comes from the part's partFlips entry. The mirror step below
                // may swap it.
                int _tra = SkillEffect.intEquals(_data.partFlips[i], constants6[0]) ? constants6[2] : constants6[1];
                int _dx = _frmX;
                // Mirror the part when the effect faces the other way
                if(SkillEffect.intEquals(this.facingDir, constants6[0])){
                    if(SkillEffect.intEquals(_tra ,constants6[2])){
                        _tra=constants6[1];
                        _dx= _frmX+_recWidth;

                    }else{
                        _tra=constants6[2];
                        _dx=-(_frmX+_recWidth);
                    }
                }
                // Parts are placed from posX and posY, so paintSprite's bob offset does not apply
                // to them.
                g.drawRegion(this.getDefinition().images[constants6[1]], _recX, _recY, _recWidth, _recHeight, _tra, this.posX+_dx, this.posY+_frmY, constants6[1]);
            }
        }
    }
    catch (Exception e)
    {
        e.printStackTrace();
        System.err.println("Err DataSkillEff  paintBottomEff:"+this.templateId);
    }
}



public final void setChasedMonster(SkillEffect monster)
{
    this.chasedMonster = monster;
}


private static boolean isZero(int i)
{
    return i == 0;
}


private static boolean isNotNull(Object o)
{
    return o != null;
}


/**
 * Maps barColorIndex to the RGB value that paintSprite passes to setColor for the bar fill. Only
 * constants6[2] and constants6[13] select colors different from the default.
 */
public final int getBarColor()
{
    // Any index up to constants6[0] is handled first, so the equality checks below only see larger
    // values. Indexes matching no case fall back to the same result as this one.
    if (isLessOrEqual(this.barColorIndex, constants6[0]))
    {
        return constants6[141];
    }
    if (SkillEffect.intEquals(this.barColorIndex, constants6[2]))
    {
        return constants6[142];
    }
    if (SkillEffect.intEquals(this.barColorIndex, constants6[13]))
    {
        return constants6[143];
    }
    return constants6[141];
}


public final void setChasedChar(Char character)
{
    this.chasedChar = character;
}


/**
 * Draws the layered parts (partLayers non-zero) at the caller's bx, by. It advances the same
 * counter and currentFrame that paintSprite's animated part path advances.
 */
public final void paintTop(ScaledGraphics g, int bx, int by)
{
    try
    {
        // Advance the animation every other tick
        if (SkillEffect.isZero(Config2.tick % constants6[2]))
        {
            // When mobState equals constants6[13], the frame stays fixed and the counter does not
            // move.
            if (SkillEffect.isNotEqual(this.mobState, constants6[13]))
            {
                this.counter += constants6[0];
                // The counter wraps to the start once it passes the last index, so frameSequence[counter]
                // never reads past the array.
                if (SkillEffect.isGreaterThan(this.counter, getDefinition().frameSequence.length - constants6[0]))
                {
                    this.counter = constants6[1];
                }
                this.currentFrame = getDefinition().frameSequence[this.counter];
            }
        }
        // The frame is read after the counter may have moved, so the parts drawn are those of the
        // new frame.
        SpriteData _data = this.getDefinition().frames[this.currentFrame];
        int i;
        for (i = constants6[1]; SkillEffect.isLessThan(i, _data.partX.length); i++)
        {
            if (SkillEffect.isTrue(_data.partLayers[i]))
            {
                SpriteData2 _img = this.getDefinition();
                byte _spr = _data.partSprites[i];
                Bounds rec;
                int _recX = (rec = _img.sprites[_spr]).x;
                int _recY = rec.y;
                int _recWidth = rec.width;
                int _recHeight = rec.height;
                short _frmX = _data.partX[i];
                short _frmY = _data.partY[i];

                if (SkillEffect.isGreaterThan(_recX, getDefinition().images[constants6[1]].getWidth()))
                {
                    _recX = constants6[1];
                }
                if (SkillEffect.isGreaterThan(_recY, getDefinition().images[constants6[1]].getHeight()))
                {
                    _recY = constants6[1];
                }
                if (SkillEffect.isGreaterThan(_recX + _recWidth, getDefinition().images[constants6[1]].getWidth()))
                {
                    _recWidth = getDefinition().images[constants6[1]].getWidth() - _recX;
                }
                if (SkillEffect.isGreaterThan(_recY + _recHeight, getDefinition().images[constants6[1]].getHeight()))
                {
                    _recHeight = getDefinition().images[constants6[1]].getHeight() - _recY;
                }



                // Unlike paintBottom, this draws at the caller's bx/by rather than posX/posY. It
                // always uses transform constants6[2] with the offset mirrored.
                g.drawRegion(getDefinition().images[constants6[1]], _recX, _recY, _recWidth, _recHeight, constants6[2], bx + -(_frmX + _recWidth), by + _frmY, constants6[1]);
            }
        }
    }
    catch (Exception e)
    {
        e.printStackTrace();
        System.err.println("Err paintTopMobNew:"+this.templateId);
    }
}


private static boolean isNonNegative(int i)
{
    return i >= 0;
}

    private static byte[][] byteTables;

    public short state;


    /**
     * Returns the integer Euclidean distance between (a1, b1) and (a2, b2), found by Newton's
     * iteration on the squared distance.
     */
    public static int distance(int a1, int b1, int a2, int b2) {
        int dx = a1 - a2;
        int dy = b1 - b2;
        int distSq;
        // If the squares sum to zero, or wrap to a negative value for large differences, the early
        // return gives constants6[1] without iterating.
        if (isNotPositive(distSq = dx * dx + dy * dy))
            return SkillEffect.constants6[1];
        // The first guess is half the square, rounded up. For (0,0) to (3,4), distSq is 25, and
        // the estimate goes 13, 6, 5. The last change is 1, so the loop stops and returns 5.
        int estimate = (distSq + SkillEffect.constants6[0]) / SkillEffect.constants6[2];

        int previous;
        do {
            previous = estimate;
            // Iteration stops once two successive estimates differ by no more than constants6[0].
            estimate = estimate / SkillEffect.constants6[2] + distSq / (estimate << SkillEffect.constants6[0]);
        } while (!isAtMost(Math.abs(previous - estimate), SkillEffect.constants6[0]));
        return estimate;
    }


    private static boolean isLessThan(int iParamA, int iParamB) {
        return iParamA < iParamB;
    }


    /**
     * 向目标角色移动，满足条件时生成命中效果并清除目标
     */
    private void stepTowardTarget() {
        if (!isNotNull7(this.chasedMonster)) {
            // 没有跟随的特效目标
        } else {
            int locXDistance;
            if (isTrue(this.drawnFromParts ? 1 : 0)) {
			     // Parts-drawn effects do not move here. They are set to mobState constants6[13]
			     // (3) and keep the chasedMonster, and updateMovement's frame-driven chase handles
			     // them.
			     this.mobState = SkillEffect.constants6[13];
            } else {
                // 向目标角色移动的位置距离
                locXDistance = this.chasedMonster.posX - this.posX;
                int locYDistance = this.chasedMonster.posY - this.posY;
                // 目标角色位置 - 此移动效果位置 得到位置差值除以多次移动到距离
                this.posX += locXDistance / SkillEffect.constants6[45];// 得到每次移动到位置
                this.posY += locYDistance / SkillEffect.constants6[45];
                // 判断移动到位置是否大于等于目标位置
                this.facingDir = isAtLeast(this.posX, this.chasedMonster.posX) ? SkillEffect.constants6[1] : SkillEffect.constants6[0];
                // 目标状态改变或已接近目标时触发
                if (!isEqual3(this.chasedMonster.mobState, SkillEffect.constants6[0])
                        || !isTrue(this.chasedMonster.mobState)
                        || (isLessThan(TrigMath.abs(locXDistance), SkillEffect.constants6[52])
                        && isLessThan(TrigMath.abs(locYDistance), SkillEffect.constants6[52]))) {
                    // 生成命中效果
                    if (isNonZero4(this.hitSpawnKind)) {
                        // A hitEffectId equal to constants6[3] is replaced by constants6[144] as the
                        // effect id.
                        int locEffectID = intEquals(this.hitEffectId, SkillEffect.constants6[3]) ? SkillEffect.constants6[144] : this.hitEffectId;
                        // facingDir records whether posX has reached the target's x and picks the
                        // last spawn argument.
                        EffectManager.addDirectedEffect(locEffectID,this.chasedMonster.posX,this.chasedMonster.posY,SkillEffect.constants6[0],(byte) (isNonZero4(this.facingDir) ? SkillEffect.constants6[3] : SkillEffect.constants6[0]));
                    } else if (intEquals(this.hitSpawnKind, SkillEffect.constants6[0]) && isNonNegative(this.hitEffectId)) {
                        EffectInstance.spawn(this.hitEffectId,this.chasedMonster.posX, this.chasedMonster.posY,(byte) SkillEffect.constants6[0], (short) SkillEffect.constants6[3],isNonZero4(this.facingDir) ? SkillEffect.constants6[3] : SkillEffect.constants6[0]);
                    }
                    // Clearing the chasedMonster makes the hit spawn only once; later calls skip this
                    // block.
                    this.chasedMonster = null;
                }
            }
        }
        // The chasedChar target is followed independently of the chasedMonster, so both can move the effect
        // in the same call.
        if (!isNotNull7(this.chasedChar)) {
            // 没有跟随的角色目标
        } else {
            int locXDistance;
            if (isTrue(this.drawnFromParts ? 1 : 0)) {
                this.mobState = SkillEffect.constants6[13];
            } else {
                // 向目标角色移动的位置距离
                locXDistance = this.chasedChar.posX - this.posX;
                int locYDistance = this.chasedChar.posY - this.posY;
                // 目标角色位置 - 此移动效果位置 得到位置差值除以多次移动到距离
                this.posX += locXDistance / SkillEffect.constants6[45];// 得到每次移动到位置
                this.posY += locYDistance / SkillEffect.constants6[45];
                // 判断移动到位置是否大于等于目标位置
                this.facingDir = isAtLeast(this.posX, this.chasedChar.posX) ? SkillEffect.constants6[1] : SkillEffect.constants6[0];
                // 目标状态改变或已接近目标时触发
                if (!isEqual3(this.chasedChar.state, SkillEffect.constants6[18])
                        || !isEqual3(this.chasedChar.state, SkillEffect.constants6[140])
                        || (isLessThan(TrigMath.abs(locXDistance), SkillEffect.constants6[52])
                            && isLessThan(TrigMath.abs(locYDistance), SkillEffect.constants6[52]))) {
                    // 生成命中效果
                    if (isNonZero4(this.hitSpawnKind)) {
						// Here too, a facingDir of zero selects constants6[3] as the facing
						// argument of the spawn.
						int locEffectID = intEquals(this.hitEffectId, SkillEffect.constants6[3]) ? SkillEffect.constants6[144] : this.hitEffectId;
                        EffectManager.addDirectedEffect(locEffectID,this.chasedChar.posX,this.chasedChar.posY,SkillEffect.constants6[0],(byte) (isNonZero4(this.facingDir) ? SkillEffect.constants6[3] : SkillEffect.constants6[0]));
                    } else if (intEquals(this.hitSpawnKind, SkillEffect.constants6[0]) && isNonNegative(this.hitEffectId)) {
                        EffectInstance.spawn(this.hitEffectId,this.chasedChar.posX, this.chasedChar.posY,(byte) SkillEffect.constants6[0], (short) SkillEffect.constants6[3],isNonZero4(this.facingDir) ? SkillEffect.constants6[3] : SkillEffect.constants6[0]);
                    }
					// Clearing the chasedChar makes its hit spawn only once.
					this.chasedChar = null;
                }
            }
        }
    }


    /**
     * The same backward walk as findByKey, but on id and without skipping parts-drawn effects. The
     * short id is widened, so an int id outside the short range matches nothing.
     */
    public static SkillEffect findById(int id) {
        int index = World.monsters.size() - SkillEffect.constants6[0];
        while (isNonNegative(index)) {
            SkillEffect skillEffect;
            if (isNotNull7(skillEffect = (SkillEffect) World.monsters.elementAt( index))&& intEquals(skillEffect.id, id))
                return skillEffect;
            index--;
        }
        return null;
    }


    /**
     * Returns true when the values differ. Callers write !isEqual3 to test for equality.
     */
    private static boolean isEqual3(int iParamA, int iParamB) {
        return iParamA != iParamB;
    }


    private static boolean isNull(Object o) {
        return o == null;
    }


	// Per-tick movement and frame selection, driven by the definition's motion type.
	private void updateWalk() {
		// Any exception here, such as an out-of-range templateId or frameIndex or a null attacker,
		// ends the tick silently and leaves any fields already written in this tick as they are.
		try {
			if (isTrue(Config.paused ? 1 : 0)) {
				return;
			}
			// After the reset the tick continues; only blocked returns early below. The reset
			// needs a non-null attacker.
			if (isTrue(done ? 1 : 0)) {
				mobState = SkillEffect.constants6[0];
				throwSpeedX = attacker.facingDir << SkillEffect.constants6[13];
				limit = SkillEffect.constants6[112];
				phase = SkillEffect.constants6[1];
			}
			if (isTrue(blocked ? 1 : 0)) {
				return;
			}
			// isNonZero4 is true for zero, so this reads as grounded or disabled. Either one stops
			// the movement and shows frame constants6[1].
			if (!isNonZero4(grounded ? 1 : 0) || isTrue(disabled ? 1 : 0)) {
				currentFrame = SkillEffect.constants6[1];
				return;
			}
			// moveType picks the pattern. 0 stays in place, 1 to 3 walk horizontally, 4 moves on
			// both axes or follows other, and 5 moves on both axes and reacts to solid tiles. Any
			// other value does nothing.
			switch (definitions[templateId].moveType) {
			case 0: {
				// templateId constants6[21] is switched to mobState constants6[17] on every tick
				// it reaches this case.
				if (intEquals(templateId, SkillEffect.constants6[21])) {
					mobState = SkillEffect.constants6[17];
				}
				currentFrame = SkillEffect.constants6[1];
				return;
			}
			case 1:
			case 2:
			case 3: {
				byte step;
				// A walkStep equal to constants6[0] (1) moves only on even ticks. Above 2, id % 2
				// is added, so odd ids step one further. Otherwise odd ticks take one off a
				// non-zero walkStep. walkStep 2 gives 2 on even ticks and 1 on odd ones; walkStep
				// 4 gives 4 for id 10 and 5 for id 11.
				if (intEquals(step = definitions[templateId].walkStep, SkillEffect.constants6[0])) {
					if (intEquals(Config2.tick % SkillEffect.constants6[2], SkillEffect.constants6[0])) {
						return;
					}
				} else if (isGreaterThan(step, SkillEffect.constants6[2])) {
					step += id % SkillEffect.constants6[2];
				} else if (intEquals(Config2.tick % SkillEffect.constants6[2], SkillEffect.constants6[0])
						&& isTrue(definitions[templateId].walkStep)) {
					step -= SkillEffect.constants6[0];
				}
				// facingDir acts as the horizontal direction multiplier. It is flipped only after
				// the move, so posX can overshoot the window by up to one step.
				posX += step * facingDir;
				// wanderRange sets both the half-width of the wander window and the range of this random
				// roll.
				if (intEquals(
						TrigMath.randomRange(SkillEffect.constants6[1], definitions[templateId].wanderRange),
						definitions[templateId].wanderRange / SkillEffect.constants6[13])) {
					// mobState constants6[2] is the standing state. standingSince starts the
					// standDuration wait that update's case 2 checks.
					mobState = SkillEffect.constants6[2];
					standingSince = System.currentTimeMillis();
				}
				// Crossing the right edge turns facingDir to constants6[3] (-1). For templateIds
				// constants6[4] and constants6[7] (the negated isEqual3 tests for equality), it
				// also switches to mobState constants6[17] and clears limit.
				if (isGreaterThan(posX, homePosX + definitions[templateId].wanderRange)) {
					facingDir = SkillEffect.constants6[3];
					if (!isEqual3(templateId, SkillEffect.constants6[4])
							|| intEquals(templateId, SkillEffect.constants6[7])) {
						mobState = SkillEffect.constants6[17];
						limit = SkillEffect.constants6[1];
					}
				} else if (
						isLessThan(posX, homePosX - definitions[templateId].wanderRange)) {
					facingDir = SkillEffect.constants6[0];
					if (!isEqual3(templateId, SkillEffect.constants6[4])
							|| intEquals(templateId, SkillEffect.constants6[7])) {
						mobState = SkillEffect.constants6[17];
						limit = SkillEffect.constants6[1];
					}
				}
				// isNonZero4 is true for zero, so this branch runs for whole-image effects. Below
				// constants6[4] they alternate between two frames by tick; otherwise they take
				// walkFrame(tick). Parts-drawn effects read frameSequence at frameIndex instead.
				if (isNonZero4(drawnFromParts ? 1 : 0)) {
					if (isLessThan(templateId, SkillEffect.constants6[4])) {
						int frame;
						if (isGreaterThan(Config2.tick % SkillEffect.constants6[45],
								SkillEffect.constants6[0])) {
							// The frame is constants6[1] when tick % constants6[45] exceeds
							// constants6[0], and constants6[0] otherwise.
							frame = SkillEffect.constants6[1];
						} else {
							frame = SkillEffect.constants6[0];
						}
						currentFrame = frame;
						return;
					}
					currentFrame = walkFrame(Config2.tick);
					return;
				}
				currentFrame = definitions[templateId].frameSequence[frameIndex];
				return;
			}
			case 4: {
				// Below constants6[113], case 4 moves on both axes inside the wander window. At or
				// above it, the effect follows other.
				if (isLessThan(templateId, SkillEffect.constants6[113])) {
					final byte step = (byte) (definitions[templateId].walkStep + id % SkillEffect.constants6[2]);
					posX += step * facingDir;
					// Vertical steps happen only when tick % constants6[43] exceeds constants6[2]
					// and the templateId is none of the four bobbing ids that paintSprite
					// animates. A vertical step also resets bobIndex to constants6[3] (-1), which
					// turns the bob offset off.
					if (isGreaterThan(Config2.tick % SkillEffect.constants6[43], SkillEffect.constants6[2])
							&& isEqual3(templateId, SkillEffect.constants6[114])
							&& isEqual3(templateId, SkillEffect.constants6[115])
							&& isEqual3(templateId, SkillEffect.constants6[116])
							&& isEqual3(templateId, SkillEffect.constants6[117])) {
						bobIndex = (byte) SkillEffect.constants6[3];
						posY += step * verticalDirection;
					}
					if (isGreaterThan(posX, homePosX + definitions[templateId].wanderRange)) {
						facingDir = SkillEffect.constants6[3];
						// The negated isEqual3 tests are equality tests: templateIds constants6[5]
						// and constants6[6] switch to mobState constants6[17] at an edge. limit is
						// cleared for every templateId.
						if (!isEqual3(templateId, SkillEffect.constants6[5])
								|| intEquals(templateId, SkillEffect.constants6[6])) {
							mobState = SkillEffect.constants6[17];
						}
						limit = SkillEffect.constants6[1];
					} else if (isLessThan(posX, homePosX - definitions[templateId].wanderRange)) {
						facingDir = SkillEffect.constants6[0];
						if (!isEqual3(templateId, SkillEffect.constants6[5])
								|| intEquals(templateId, SkillEffect.constants6[6])) {
							mobState = SkillEffect.constants6[17];
						}
						limit = SkillEffect.constants6[1];
					}
					// The vertical band is asymmetric. Its lower bound is homePosY plus
					// constants6[47], and its upper bound is homePosY minus constants6[52] minus
					// tick % constants6[43], so the upper bound shifts from tick to tick.
					if (isGreaterThan(posY, homePosY + SkillEffect.constants6[47])) {
						verticalDirection = SkillEffect.constants6[3];
					} else if (
							isLessThan(posY, homePosY - (SkillEffect.constants6[52] + Config2.tick % SkillEffect.constants6[43]))) {
						verticalDirection = SkillEffect.constants6[0];
					}
					// Unlike cases 1–3, here drawnFromParts selects the definition's frameSequence rather than
					// the tick-driven frames.
					if (isTrue(drawnFromParts ? 1 : 0)) {
						currentFrame = definitions[templateId].frameSequence[frameIndex];
						return;
					}
					if (isLessThan(templateId, SkillEffect.constants6[4])) {
						int frame;
						if (isGreaterThan(Config2.tick % SkillEffect.constants6[45],
								SkillEffect.constants6[0])) {
							frame = SkillEffect.constants6[1];
						} else {
							frame = SkillEffect.constants6[0];
						}
						currentFrame = frame;
						return;
					}
					currentFrame = walkFrame(Config2.tick);
					return;
				} else {
					// Follows the other character horizontally, speeding up when it is far away
					if (isNotNull7(other)) {
						byte xStep = definitions[templateId].walkStep;
						final byte yStep = definitions[templateId].walkStep;
						// The step grows by constants6[2] when the other character is farther away
						// than wanderRange.
						if (isEqual3(other.state, SkillEffect.constants6[0])
								&& isEqual3(other.state, SkillEffect.constants6[44])
								&& isGreaterThan(
								distance(posX, posY, other.posX, other.posY),
								definitions[templateId].wanderRange)) {
							xStep = (byte) (definitions[templateId].walkStep + SkillEffect.constants6[2]);
						}
						final byte xSpeed = (byte) (xStep + id % SkillEffect.constants6[2]);
						final byte ySpeed = (byte) (yStep + id % SkillEffect.constants6[2]);
						// When other.state is neither of those values, the effect bounces off the
						// window edges as in the branch above. Otherwise it is turned back toward
						// home once it is wanderRange or more from homePosX.
						if (isEqual3(other.state, SkillEffect.constants6[0])
								&& isEqual3(other.state, SkillEffect.constants6[44])) {
							dirty = (SkillEffect.constants6[1] != 0);
							isFinished = (SkillEffect.constants6[1] != 0);
							if (isLessOrEqual(posX, homePosX + definitions[templateId].wanderRange)) {
								if (isLessThan(posX, homePosX - definitions[templateId].wanderRange)) {
									facingDir = SkillEffect.constants6[0];
									if (!isEqual3(templateId, SkillEffect.constants6[5])
											|| intEquals(templateId, SkillEffect.constants6[6])) {
										mobState = SkillEffect.constants6[17];
									}
									limit = SkillEffect.constants6[1];
								}
							} else {
								facingDir = SkillEffect.constants6[3];
								if (!isEqual3(templateId, SkillEffect.constants6[5])
										|| intEquals(templateId, SkillEffect.constants6[6])) {
									mobState = SkillEffect.constants6[17];
								}
								limit = SkillEffect.constants6[1];
							}
						} else if (isAtLeast(posX - homePosX, definitions[templateId].wanderRange)) {
							isFinished = (SkillEffect.constants6[0] != 0);
							dirty = (SkillEffect.constants6[1] != 0);
						} else if (isAtLeast(homePosX - posX, definitions[templateId].wanderRange)) {
							dirty = (SkillEffect.constants6[0] != 0);
							isFinished = (SkillEffect.constants6[1] != 0);
						}
						// The flags were assigned above or kept from earlier ticks. dirty is
						// tested second, so it wins when both are set.
						if (isTrue(isFinished ? 1 : 0)) {
							facingDir = SkillEffect.constants6[3];
						}
						if (isTrue(dirty ? 1 : 0)) {
							facingDir = SkillEffect.constants6[0];
						}
						// The move follows facingDir only. The other character's position affects
						// the step size through distance(), not the direction.
						posX += xSpeed * facingDir;
						if (isGreaterThan(Config2.tick % SkillEffect.constants6[43], SkillEffect.constants6[2])
								&& isEqual3(templateId, SkillEffect.constants6[114])
								&& isEqual3(templateId, SkillEffect.constants6[115])
								&& isEqual3(templateId, SkillEffect.constants6[116])
								&& isEqual3(templateId, SkillEffect.constants6[117])) {
							bobIndex = (byte) SkillEffect.constants6[3];
							posY += ySpeed * verticalDirection;
						}
						if (isGreaterThan(posY, homePosY + SkillEffect.constants6[47])) {
							verticalDirection = SkillEffect.constants6[3];
						} else if (
								isLessThan(posY, homePosY - (SkillEffect.constants6[52] + Config2.tick % SkillEffect.constants6[43]))) {
							verticalDirection = SkillEffect.constants6[0];
						}
						// Parts-drawn effects keep their current frame on this follow path; only
						// whole-image effects get a new currentFrame.
						if (isNonZero4(drawnFromParts ? 1 : 0)) {
							if (isLessThan(templateId, SkillEffect.constants6[4])) {
								int frame;
								if (isGreaterThan(Config2.tick % SkillEffect.constants6[45],
										SkillEffect.constants6[0])) {
									frame = SkillEffect.constants6[1];
								} else {
									frame = SkillEffect.constants6[0];
								}
								currentFrame = frame;
								return;
							}
							currentFrame = walkFrame(Config2.tick);
							return;
						}
					}
					return;
				}
			}
			case 5: {
				// The horizontal speed adds id % 2 to walkStep, and the vertical step adds a
				// further (tick + id) % 2, so effects with neighbouring ids move out of step with
				// each other.
				final byte stepX = (byte) (definitions[templateId].walkStep + id % SkillEffect.constants6[2]);
				posX += stepX * facingDir;
				final byte stepY = (byte) (stepX + (Config2.tick + id) % SkillEffect.constants6[2]);
				if (isGreaterThan(Config2.tick % SkillEffect.constants6[43], SkillEffect.constants6[2])) {
					posY += stepY * verticalDirection;
				}
				if (isGreaterThan(posX, homePosX + definitions[templateId].wanderRange)) {
					facingDir = SkillEffect.constants6[3];
					// Here isEqual3 is used without negation. Ids other than constants6[5] and
					// constants6[6] stand (constants6[2]) at an edge, and those two switch to
					// constants6[17].
					if (isEqual3(templateId, SkillEffect.constants6[5])
							&& isEqual3(templateId, SkillEffect.constants6[6])) {
						mobState = SkillEffect.constants6[2];
					} else {
						mobState = SkillEffect.constants6[17];
					}
					limit = SkillEffect.constants6[1];
				} else if (isLessThan(posX, homePosX - definitions[templateId].wanderRange)) {
					facingDir = SkillEffect.constants6[0];
					if (isEqual3(templateId, SkillEffect.constants6[5])
							&& isEqual3(templateId, SkillEffect.constants6[6])) {
						mobState = SkillEffect.constants6[2];
					} else {
						mobState = SkillEffect.constants6[17];
					}
					limit = SkillEffect.constants6[1];
				}
				if (isGreaterThan(posY, homePosY + SkillEffect.constants6[47])) {
					verticalDirection = SkillEffect.constants6[3];
				} else if (
						isLessThan(posY, homePosY - (SkillEffect.constants6[52] + Config2.tick % SkillEffect.constants6[43]))) {
					verticalDirection = SkillEffect.constants6[0];
				}
				// On a solid tile the vertical direction turns to constants6[3]. When tick %
				// constants6[43] also exceeds constants6[18], the effect is snapped to the tile
				// grid and put in mobState constants6[45] with limit cleared.
				if (isTrue(TileMap.isSolid(posX, posY, SkillEffect.constants6[2]) ? 1 : 0)) {
					if (isGreaterThan(Config2.tick % SkillEffect.constants6[43],
							SkillEffect.constants6[18])) {
						posY = TileMap.snapToTile(posY);
						mobState = SkillEffect.constants6[45];
						limit = SkillEffect.constants6[1];
					}
					verticalDirection = SkillEffect.constants6[3];
				}
				if (isNonZero4(drawnFromParts ? 1 : 0)) {
					if (isLessThan(templateId, SkillEffect.constants6[4])) {
						int frame;
						if (isGreaterThan(Config2.tick % SkillEffect.constants6[45],
								SkillEffect.constants6[0])) {
							// Case 5 alternates between constants6[13] and constants6[0], not the
							// constants6[1]/constants6[0] pair used in cases 1 to 4.
							frame = SkillEffect.constants6[13];
						} else {
							frame = SkillEffect.constants6[0];
						}
						currentFrame = frame;
						return;
					}
					currentFrame = walkFrame(Config2.tick);
					break;
				}
				currentFrame = definitions[templateId].frameSequence[frameIndex];
				return;
			}
			default:
				return;
			}
		} catch (Exception ex) {
			return;
		}
	}


	/**
	 * Returns the walk frame for a tick from the template's walkFrames row. The six templateIds
	 * listed below get constants6[1] instead.
	 */
	private int walkFrame(final int value) {

		// walkFrames rows are indexed by templateId minus constants6[4], so this is only valid for
		// templateId at or above constants6[4]. In this method an out-of-range or negative index
		// throws to the caller.
		final int idx = value % SkillEffect.walkFrames[templateId - SkillEffect.constants6[4]].length;

		// isEqual3 is inequality, so the row value is used only when templateId differs from all
		// six ids. For those six, the row is still indexed above and has to exist.
		if (isEqual3(templateId, SkillEffect.constants6[84])
				&& isEqual3(templateId, SkillEffect.constants6[86])
				&& isEqual3(templateId, SkillEffect.constants6[87])
				&& isEqual3(templateId, SkillEffect.constants6[88])
				&& isEqual3(templateId, SkillEffect.constants6[89])
				&& isEqual3(templateId, SkillEffect.constants6[92])) {
			return SkillEffect.walkFrames[templateId - SkillEffect.constants6[4]][idx];
		}
		return SkillEffect.constants6[1];

	}


	/**
	 * hitEffectId is the spawned effect id, currentSet picks the attackFrames row, and hitSpawnKind picks
	 * which spawn path updateMovement takes.
	 */
	public final void configure(final short hitEffectId, final byte currentSet, final byte hitSpawnKind) {
		// These three fields are read by updateAttack, stepTowardTarget and updateMovement when
		// they spawn the hit. configure does not touch mobState, so it can be called before or
		// after setTarget.
		this.hitEffectId = hitEffectId;
		this.currentSet = currentSet;
		this.hitSpawnKind = hitSpawnKind;
	}


	/**
	 * Returns the appear-table value for a tick, cycling through the template's appearFrames row.
	 */
	private int appearFrame(final int value) {
		try {
			// Same indexing as walkFrame, but any failure yields constants6[1] instead of
			// throwing.
			final int index = value % SkillEffect.appearFrames[templateId - SkillEffect.constants6[4]].length;
			return SkillEffect.appearFrames[templateId - SkillEffect.constants6[4]][index];
		} catch (Exception ex) {
			return SkillEffect.constants6[1];
		}
	}


	// Moves toward the chasedMonster or chasedChar target, or back toward the origin, and spawns the
	// follow-up effect near the end of the animation set.
	private void updateMovement() {
		// A zero limit is the chase phase. A limit equal to constants6[0] is the
		// return-to-origin phase.
		if (isNonZero4(limit)) {
			int targetX = SkillEffect.constants6[1];
			// The return branch further down eases toward homePosX, homePosY instead.
			int targetY = SkillEffect.constants6[1];
			if (isNotNull7(chasedMonster)) {
				targetX = chasedMonster.posX;
				targetY = chasedMonster.posY;
			}
			// The chasedChar is assigned after the chasedMonster, so it wins when both are set. With neither
			// set, the target stays at the constants6[1] defaults.
			if (isNotNull7(chasedChar)) {
				targetX = chasedChar.posX;
				targetY = chasedChar.posY;
			}
			currentSet2 = currentSet;
			int direction;
			// facingDir becomes constants6[1] when the effect is at or to the right of the target,
			// and constants6[0] otherwise. With no target set, the comparison is against the
			// constants6[1] default.
			if (isAtLeast(posX, targetX)) {
				direction = SkillEffect.constants6[1];
			} else {
				direction = SkillEffect.constants6[0];
			}
			facingDir = direction;
			if (isTrue(drawnFromParts ? 1 : 0)) {
				// frameIndex advances once per call, but only for parts-drawn effects; whole-image
				// effects skip the attack row entirely.
				frameIndex += SkillEffect.constants6[0];
				// Running past the end of the row ends the chase. It clears both targets and
				// resets the frame, limit and throwSpeedX.
				if (isAtLeast(frameIndex, definitions[templateId].attackFrames[currentSet2].length)) {
					frameIndex = SkillEffect.constants6[1];
					mobState = SkillEffect.constants6[2];
					chasedMonster = null;
					chasedChar = null;
					limit = SkillEffect.constants6[1];
					throwSpeedX = SkillEffect.constants6[1];
				}
				// The hit here fires at the row length minus constants6[2], one frame earlier than
				// updateAttack's length minus constants6[0]. targetX and targetY still hold the
				// position read at the top of the call, even if the row has just ended and cleared
				// the targets.
				if (intEquals(frameIndex, definitions[templateId].attackFrames[currentSet2].length
						- SkillEffect.constants6[2])) {
					if (isNonZero4(hitSpawnKind)) {
						int effectId;
						// A hitEffectId equal to constants6[3] maps to effect constants6[144]. Any other
						// value is used as the effect id directly.
						if (intEquals(hitEffectId, SkillEffect.constants6[3])) {
							effectId = SkillEffect.constants6[144];
						} else {
							effectId = hitEffectId;
						}
						final int spawnFlag = SkillEffect.constants6[0];
						int facing;
						if (isNonZero4(facingDir)) {
							facing = SkillEffect.constants6[3];
						} else {
							facing = SkillEffect.constants6[0];
						}
						EffectManager.addDirectedEffect(effectId, targetX, targetY, spawnFlag, (byte) facing);
					} else if (intEquals(hitSpawnKind, SkillEffect.constants6[0])
							&& isNonNegative(hitEffectId)) {
						final int spawnFlag = SkillEffect.constants6[0];
						final int spawnCount = SkillEffect.constants6[3];
						int facing;
						if (isNonZero4(facingDir)) {
							facing = SkillEffect.constants6[3];
						} else {
							facing = SkillEffect.constants6[0];
						}
						EffectInstance.spawn(hitEffectId, targetX, targetY, (byte) spawnFlag, (short) spawnCount, facing);
					}
				}
				// frameIndex has just been advanced or reset, so this read stays inside the
				// currentSet row as long as currentSet2 and currentSet are the same.
				currentFrame = definitions[templateId].attackFrames[currentSet][frameIndex];
			}
			// isNonZero4 is true for zero, so this moves only when moveType is set and grounded,
			// blocked and disabled are all false. Each call covers a third of the x gap, as in
			// updateAttack.
			if (isTrue(definitions[templateId].moveType) && isNonZero4(grounded ? 1 : 0)
					&& isNonZero4(blocked ? 1 : 0) && isNonZero4(disabled ? 1 : 0)) {
				posX += (targetX - posX) / SkillEffect.constants6[13];
			}
			// Leaving the homePosX ± wanderRange window switches to the return phase.
			if (isGreaterThan(posX, homePosX + definitions[templateId].wanderRange)) {
				limit = SkillEffect.constants6[0];
			}
			if (isLessThan(posX, homePosX - definitions[templateId].wanderRange)) {
				limit = SkillEffect.constants6[0];
				return;
			}
		}
		else {
			if (intEquals(limit, SkillEffect.constants6[0])) {
				if (isTrue(definitions[templateId].moveType) && isNonZero4(grounded ? 1 : 0)
						&& isNonZero4(blocked ? 1 : 0) && isNonZero4(disabled ? 1 : 0)) {
					posX += (homePosX - posX) / SkillEffect.constants6[45];
					posY += (homePosY - posY) / SkillEffect.constants6[45];
				}
				// Reaching home within constants6[18] on both axes ends the cycle in the standing
				// state, with frameIndex, limit and throwSpeedX reset.
				if (isLessThan(TrigMath.abs(homePosX - posX), SkillEffect.constants6[18])
						&& isLessThan(TrigMath.abs(homePosY - posY), SkillEffect.constants6[18])) {
					mobState = SkillEffect.constants6[2];
					frameIndex = SkillEffect.constants6[1];
					limit = SkillEffect.constants6[1];
					throwSpeedX = SkillEffect.constants6[1];
				}
			}
		}
	}


	private static boolean intEquals(final int n, final int n2) {
		return n == n2;
	}

    /**
     * The per-frame update: the routine of the monster's state (mobState) runs. 1 dying: thrown
     * up and aside (limit, throwSpeedX) until it has fallen off the map (then 0, gone; 98 and 99 shrink
     * in place for 1200 ms); 2 standing and 4 landed: walks again after standDuration; 3 attacking a
     * character (setTarget) or the chasedMonster/chasedChar; 5 walking; 7 hurt.
     */
    public final void update() {
        switch (mobState) {
        case 1:
            // templateIds constants6[14] and constants6[15] do not fall. They stay in place and
            // drop to mobState 0 after 1200 ms, which matches the last step of paintSprite's
            // shrink.
            if (intEquals(templateId, constants6[14]) || intEquals(templateId, constants6[15])) {
                if (System.currentTimeMillis() - startTime > 1200L) {
                    mobState = 0;
                }
                break;
            }
            // limit acts as the vertical speed, with a gravity of 1 per update. Starting from -5,
            // the y steps are -4, -3, -2, -1, 0, 1 and so on, so the effect rises, stops and then
            // falls.
            limit++;
            posX += throwSpeedX;
            posY += limit;
            // The effect is gone once posY passes the map height, TileMap.rows * TileMap.TILE, by
            // more than frameHeight.
            if (posY > TileMap.rows * TileMap.TILE + frameHeight) {
                mobState = 0;
            }
            break;
        case 2:
        case 4:
            // standDuration is static, so the wait uses whatever value the most recent constructor
            // call drew.
            if (System.currentTimeMillis() - standingSince > standDuration) {
                mobState = constants6[18];
            }
            break;
        case 3:
            if (isNotNull7(attackedChar)) {
                updateAttack();
                // updateAttack changes mobState when the attack row ends or the effect gets home.
                // Only then is attackedChar dropped, so the attack carries on over later calls
                // until one of those happens.
                if (notEquals(mobState, constants6[13])) {
                    attackedChar = null;
                }
                break;
            }
            // Without attackedChar, the chase path runs. stepTowardTarget moves toward the targets
            // and spawns the hit when close, and updateMovement then advances the frame row or the
            // return home.
            stepTowardTarget();
            // Without drawnFromParts the hit ends the approach: the walk home begins.
            if (isNull(chasedMonster) && isNull(chasedChar) && !drawnFromParts && ez(limit)) {
                limit = constants6[0];
            }
            updateMovement();
            break;
        case 5:
            updateWalk();
            break;
        case 7:
            updateHurt();
            break;
        }
    }

    /** The constant table and the frame tables (0 walkFrames, 1 idleFrames, 2 appearFrames), for FightingMonster. */
    static int[] constantTable() {
        // Returns the live array, not a copy, so a write through it changes the constants that
        // every method here reads.
        return constants6;
    }

    static byte[] frameRow(int table, int id) {
        // Table 0 picks walkFrames, table 1 picks idleFrames, and any other value picks
        // appearFrames. id is offset by constants6[4] with no range check, and a null row is
        // returned as it is.
        return (table == 0 ? walkFrames : table == 1 ? idleFrames : appearFrames)[id - constants6[4]];
    }

    /**
     * Each of these helpers wraps a single operator. intNotEquals, notEquals, isNotEqual and ne
     * all test inequality, and eq and intEquals both test equality.
     */
    private static boolean intNotEquals(int a, int b) { return a != b; }
    private static boolean notEquals(int a, int b) { return a != b; }
    private static boolean isNotEqual(int a, int b) { return a != b; }
    private static boolean ne(int a, int b) { return a != b; }
    private static boolean eq(int a, int b) { return a == b; }
    private static boolean ez(int a) { return a == 0; }
    private static boolean lt(int a, int b) { return a < b; }
    private static boolean gez(int a) { return a >= 0; }
    private static boolean notNull(Object o) { return o != null; }
    private static boolean isNotNull7(Object o) { return o != null; }
    private static boolean isGreaterThan(int a, int b) { return a > b; }
    private static boolean isAtLeast(int a, int b) { return a >= b; }
    private static boolean isAtMost(int a, int b) { return a <= b; }
    private static boolean isPositive(int a) { return a > 0; }
    private static boolean isNotPositive(int a) { return a <= 0; }
    private static boolean isNegative(int a) { return a < 0; }
    private static boolean isTrue(int a) { return a != 0; }
    // As its callers read it (the ez of the same lines elsewhere): true when the value is 0.
    private static boolean isNonZero4(int a) { return a == 0; }
    private static int compareLongOrder(long a, long b) { return a < b ? -1 : a == b ? 0 : 1; }
}
