/**
 * Pairs a Char model and skin with a frame position in an animation sequence.
 */
public final class Sprite {
	public int getDelay() {
		return this.sequence.frames[this.frame].frameTicks;
	}
	public Char model;
	public SkillEffect skin;
	public boolean visible;
	public Animation sequence;
	public int frame;
}
