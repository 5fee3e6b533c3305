/**
 * What a mode does each tick while it stands at its spot (Config.combat): an HP or MP potion where
 * either is below half, at most every two seconds. autoAttack and targets are the hunt's
 * counter-attack: the characters and monsters that hit the own character.
 */
public final class Combat {
	public static boolean autoAttack;
	public static SyncVector targets = new SyncVector();
	private long potionAt;

	public final void tick() {
		Char own = Char.getInstance();
		// No potion while dead, and at most one potion every two seconds.
		if (own.currentHp <= 0 || System.currentTimeMillis() - potionAt < 2000) {
			return;
		}
		// HP comes first; MP is topped up only when HP is at or above half.
		if (own.currentHp < own.maxHp / 2) {
			own.usePotion(16);
			potionAt = System.currentTimeMillis();
		} else if (own.currentMp < own.maxMp / 2) {
			own.usePotion(17);
			potionAt = System.currentTimeMillis();
		}
	}

	/** Between fights: no monster in focus. */
	public static boolean noMonsterInFocus() {
		return Char.getInstance().focusedMonster == null;
	}
}
