/**
 * Nothing checks count against either array's length.
 */
public final class AnimationSet {

    public int count;
    public Stats[] frames;
    public Stats[] altFrames;

}
