/**
 * The auto-play settings and state. configure() sees every packet the server sends.
 */
public final class Config {
	/** Monsters stand still while this is set. */
	public static boolean paused;
	/** Skills: sizes that replace a skill's own while set. */
	public static boolean widthOverridden;
	public static boolean heightOverridden;
	public static boolean depthOverridden;
	public static int overrideWidth;
	public static int overrideHeight;
	public static int overrideDepth;

	public static void configure(byte type, byte[] data) {
	}
}
