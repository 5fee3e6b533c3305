/**
 * The waits the auto-play modes make after a request, until the server has answered. The server's
 * answers to the modes' requests (a menu, the items, the quest, the zones: messages 53 and 70-79)
 * are counted as Config.configure sees them; a wait ends with the next one, or after three seconds.
 */
public final class Controller {
	/** The answers the server has sent, and the quest states among them. */
	public static int answers;
	/**
	 * The waits compare against the count at the time of the call. Only a change matters, not the
	 * value, which is why reset does not need to clear zones.
	 */
	public static int quests;
	public static int zones;

	/** Before a mode starts: nothing is waited for. */
	public static void reset() {
		answers = 0;
		quests = 0;
	}

	/** Waits for the server's answer to the request just sent. */
	public static void awaitAnswer() {
		int seen = answers;
		// Polls every 100 ms, at most 30 times (about 3 s), and stops early on the first new
		// answer. The extra 50 ms then gives the answer time to be applied.
		for (int i = 0; i < 30 && answers == seen; i++) {
			Delay.sleep(100);
		}
		Delay.sleep(50);
	}

	/** Gives the server half a second to take the request just sent (an item used, bought, upgraded). */
	public static void pause() {
		Delay.sleep(500);
	}

	/** Waits (at most three seconds) for the zone list asked for. */
	public static void awaitZones() {
		int seen = zones;
		for (int i = 0; i < 30 && zones == seen; i++) {
			Delay.sleep(100);
		}
	}

	/** Waits for the quest's next state (a step done, a quest handed in), at most five seconds. */
	public static void awaitQuest() {
		int seen = quests;
		// 50 polls of 100 ms give the five-second limit.
		for (int i = 0; i < 50 && quests == seen; i++) {
			Delay.sleep(100);
		}
		Delay.sleep(50);
	}

	/** An item asked to be picked up (Controller2.pickUp) is still on the ground, for up to three seconds. */
	public static boolean isPicking() {
		for (int i = 0; i < World.groundItems.size(); i++) {
			if (((Mover) World.groundItems.elementAt(i)).groundId == Controller2.picking) {
				// Only the first matching item counts. After 3000 ms this returns false even if
				// the item is still on the ground.
				return System.currentTimeMillis() - Controller2.pickedAt < 3000;
			}
		}
		return false;
	}
}
