public abstract class EffectBase {
	public static ElementList pendingList;
	
	public static ElementList activeList;
	
	public static ElementList tempList;
	
	public static ElementList idleList;
	
	public abstract void update();
	
	public abstract void render(final ScaledGraphics g);
	
	static {
		EffectBase.pendingList = new ElementList();
		EffectBase.activeList = new ElementList();
		EffectBase.tempList = new ElementList();
		EffectBase.idleList = new ElementList();
	}
}
