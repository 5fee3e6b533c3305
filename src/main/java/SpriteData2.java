import javax.microedition.lcdui.Image;

/**
 * Provides sprite data.
 *
 */
public final class SpriteData2 {
    /**
     * Class initialization fills constants before any instance exists, so this initializer can
     * read it.
     */
    public byte flags = (byte) constants[0];
    public String label;
    public SpriteData[] frames;
    public Image[] images;
    public Bounds[] sprites;
    public byte[] frameSequence, palette, buffer;
    /**
     * Only layers gets an outer array; attackFrames stays null, and every inner array is null until
     * assigned.
     */
    public byte[][] attackFrames, layers = new byte[constants[1]][];
    public int size;
    public byte walkStep;
    public byte wanderRange;
    public byte moveType;
    public short duration;
    /** The template id, and whether the monster turns to face its target (directional > 0). */
    public short type;
    public byte directional;
    /** FightingMonster: the template's max HP and the skill type of its attack. */
    public int maxHp;
    public int skillType;
    private static int[] constants;

    static {
        initConstants();
    }

    public SpriteData2() {
        buffer = new byte[constants[1]];
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = (110 + 89 - 186 + 121 ^ 104 + 116 - 163 + 92) & (0xfc ^ 0xbd ^ (0xf3 ^ 0xa1) ^ -" ".length());
        constants[1] = 0xd1 ^ 0xad ^ (2 ^ 0x7a);
    }
}
