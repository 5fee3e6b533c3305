/**
 * Nothing checks stepIndex against either array's length.
 */
public final class AnimationSet {

    public int stepIndex;
    public Stats[] steps;
    public Stats[] altFrames;

}
