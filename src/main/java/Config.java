/**
 * The auto-play settings and state. configure() sees every packet the server sends.
 */
public final class Config {
	public static void configure(byte type, byte[] data) {
	}
}
