public final class SlotArray{
 private static int[] intConstants;
 public Slot2[] slots;
 static {
  initConstants();
 }

 private static void initConstants(){
  intConstants = new int[6];
  intConstants[0] = 6 ^ 0x53 ^ (0xd2 ^ 0x8f);
  intConstants[1] = " ".length();
  intConstants[2] = 0xb6 ^ 0xa4;
  intConstants[3] = "  ".length();
  intConstants[4] = 0x8a ^ 0x96 ^ (0x81 ^ 0x97);
  intConstants[5] = "   ".length();
 }

 private static boolean isEqual(int i, int i1){ return i == i1; }

 private static boolean isZero(int i){ return i == 0; }

 /**
  * Values 0 to 3 of sizeKind choose the array length, and any other value leaves slots null. The elements
  * themselves start null.
  */
 public SlotArray(int sizeKind){
  if(isZero(sizeKind)){
   slots = new Slot2[intConstants[0]];
  }
  if(isEqual(sizeKind, intConstants[1])){
   slots = new Slot2[intConstants[2]];
  }
  if(isEqual(sizeKind, intConstants[3])){
   slots = new Slot2[intConstants[4]];
  }
  if(isEqual(sizeKind, intConstants[5])){
   slots = new Slot2[intConstants[3]];
  }
 }
}
