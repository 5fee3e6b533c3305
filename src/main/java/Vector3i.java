/**
 * Mutable holder of three integer coordinates, with no behavior of its own.
 */
public final class Vector3i {
	public int x;
	public int y;
	public int z;
}
