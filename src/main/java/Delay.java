/**
 * The one sleep of the auto-play modes. A mode stopped while its tick sleeps ends the tick here.
 */
public final class Delay {
	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Unchecked, so it unwinds the caller's whole tick without a throws clause.
			throw new RuntimeException("stopped");
		}
	}
}
