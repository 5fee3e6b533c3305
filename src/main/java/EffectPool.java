/**
 * FightingMonsters of a positive variant that have left the map, kept to be used again for the
 * next one the server places.
 */
public final class EffectPool {
	private static final SyncVector pool = new SyncVector();

	public static void recycle(FightingMonster m) {
		pool.addElement(m);
	}

	/** A kept monster, or a new one. */
	public static FightingMonster obtain() {
		synchronized (pool) {
			if (pool.size() > 0) {
				// A kept monster comes back with every field as it was left; the caller must set
				// them again.
				FightingMonster m = (FightingMonster) pool.lastElement();
				pool.removeElement(m);
				return m;
			}
		}
		return new FightingMonster();
	}
}
