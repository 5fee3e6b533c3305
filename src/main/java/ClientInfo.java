/**
 * The account the client logs in with: its name and password, sent again when it reconnects.
 */
public final class ClientInfo {
	/**
	 * Empty until set; both are kept so that a reconnect can log in again.
	 */
	public static String account = "";
	public static String password = "";
}
