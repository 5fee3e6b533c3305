/**
 * Holds a short position and frame index plus two byte tags; the constructor narrows its int
 * arguments, so values beyond the short range wrap.
 */
public final class Coord3{
 public short
  x,
  y,
  frameIndex;
 public byte
  kind,
  backLayer;
 private static int[] intConstants;
 static {
  initConstants();
 }

 private static void initConstants(){
  intConstants = new int[1];
  intConstants[0] = (0x6b ^ 0x5e) & ~(0xb3 ^ 0x86);
 }
 public Coord3(int px, int py, int frameIndex){
  backLayer = (byte) intConstants[0];
  this.frameIndex = (short) frameIndex;
  this.x = (short) px;
  this.y = (short) py;
 }
}
