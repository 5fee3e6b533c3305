/**
 * The command RepeatingTask repeats, and how many of its repetitions the server has answered
 * (message 92).
 */
public final class Commands {
	public static int command = -1;
	public static int answered;

	/** Command's repetitions are about to begin: none is answered yet. */
	public static void prepare(int repeated) {
		// Set before the repeats start, so the answers counted belong to this run only.
		command = repeated;
		answered = 0;
	}
}
