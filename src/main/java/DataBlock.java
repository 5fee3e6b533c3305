/** The data of a layered skill effect (SpriteAnimation) as the server sent it; null while asked for. */
public final class DataBlock {
	/**
	 * Kept as received; this class neither checks nor parses the bytes.
	 */
	public byte[] data;
}
