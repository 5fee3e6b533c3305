/**
 * Plain holder. The values of mode and count are signed bytes, from -128 to 127.
 */
public final class Slot2{
 public byte
  mode,
  count;
 public short length;
}
