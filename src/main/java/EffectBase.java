public abstract class EffectBase {
	public static SyncVector pendingList;
	
	public static SyncVector activeList;
	
	public static SyncVector tempList;
	
	public static SyncVector idleList;
	
	public abstract void update();
	
	public abstract void render(final ScaledGraphics g);
	
	static {
		EffectBase.pendingList = new SyncVector();
		EffectBase.activeList = new SyncVector();
		EffectBase.tempList = new SyncVector();
		EffectBase.idleList = new SyncVector();
	}
}
