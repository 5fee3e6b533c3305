/**
 * One frame of a body part: its image and its offsets. The offsets are signed bytes, from -128 to
 * 127.
 */
public final class Slot2{
 public byte
  offsetX,
  offsetY;
 public short imageId;
}
