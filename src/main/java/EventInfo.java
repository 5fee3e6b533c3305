/** An event of the server's (the arena's): how long it lasts and when it started, in seconds. */
public final class EventInfo {
	public int duration;
	/**
	 * Also in seconds, so the event ends at startedAt + duration.
	 */
	public int startedAt;
}
