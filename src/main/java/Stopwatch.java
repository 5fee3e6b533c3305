/** A clock a mode starts: whether it runs, and when it started (ms). */
public final class Stopwatch {
	public boolean running;
	/**
	 * Milliseconds; elapsed time is now minus this.
	 */
	public long startedAt;
}
