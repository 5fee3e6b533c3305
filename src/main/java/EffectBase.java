/**
 * Base for effects that update and render themselves, with four shared lists made once at class
 * load; EffectInstance adds to and removes from runningEffects.
 */
public abstract class EffectBase {
	public static SyncVector runningEffects;
	
	public static SyncVector stoppedEffects;
	
	public static SyncVector tempList;
	
	public static SyncVector idleList;
	
	public abstract void update();
	
	public abstract void render(final ScaledGraphics g);
	
	static {
		EffectBase.runningEffects = new SyncVector();
		EffectBase.stoppedEffects = new SyncVector();
		EffectBase.tempList = new SyncVector();
		EffectBase.idleList = new SyncVector();
	}
}
