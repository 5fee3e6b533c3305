/**
 * The waits the auto-play modes make after a request, until the server has answered. Every
 * message the server sends is counted (Config.configure); a wait ends at the next message, or
 * after three seconds.
 */
public final class Controller {
	/** The messages the server has sent. */
	public static int answers;

	/** Before a mode starts: nothing is waited for. */
	public static void reset() {
		answers = 0;
	}
}
