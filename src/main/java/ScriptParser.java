/**
 * Converts comma-separated rule lines into prefixed text lines collected in result.
 */
public final class ScriptParser {
  
  public ScriptEntry[] entries;
  
  public int mode;
  
  public String header;
  
  public String name;
  
  public String result;
  
  public String body;
  
  public int pageNumber;
  
  public int lineCount;
  
  public int offset;
  
  public int width;
  
  public int height;
  
  public String label;
  
  public int status;
  
  public int depth;
  
  public int maxLength;
  
  public int flags;
  
  public ScriptParser() {
    this.label = "";
    this.header = "";
    this.name = "";
    this.result = "";
    this.body = "";
    new OwnerInfo();
  }
  
  // Each non-empty line holds "name,type,value,target"; lines that fail to parse are skipped.
  public final void parse(String paramString) {
    String[] arrayOfString = TrigMath.splitString(paramString, "\n", 0);
    // Reset first, so each call replaces the previous output rather than appending to it.
    this.result = "";
    try {
      for (int index = 0; index < arrayOfString.length; index++) {
        String str1 = arrayOfString[index].trim();
        if (!str1.equals("")) {
          // A short line or a non-numeric type throws here and drops only that line.
          try {
            String[] arrayOfString1 = TrigMath.splitString(str1, ",", 0);
            String str4 = arrayOfString1[0];
            int i = Integer.parseInt(arrayOfString1[1]);
            // Example: "foo,1,x,y" gives "c1foo " + ruleWords[2] + " " + format("x") + " " +
            // ruleWords[0] + " y". Types 0 and 4 put no space before the rule word. A type outside
            // 0–5 leaves just the bare name.
            if (i == 0) {
              str4 = "c0" + str4 + Strings.ruleWords[1] + " " + TextUtil.format(arrayOfString1[2]) + " " + Strings.ruleWords[0] + " " + arrayOfString1[3];
            } else if (i == 1) {
              str4 = "c1" + str4 + " " + Strings.ruleWords[2] + " " + TextUtil.format(arrayOfString1[2]) + " " + Strings.ruleWords[0] + " " + arrayOfString1[3];
            } else if (i == 2) {
              str4 = "c2" + str4 + " " + Strings.ruleWords[3] + " " + TextUtil.format(arrayOfString1[2]) + " " + Strings.ruleWords[0] + " " + arrayOfString1[3];
            } else if (i == 3) {
              str4 = "c1" + str4 + " " + Strings.ruleWords[4] + " " + TextUtil.format(arrayOfString1[2]) + " " + Strings.ruleWords[0] + " " + arrayOfString1[3];
            } else if (i == 4) {
              str4 = "c1" + str4 + Strings.ruleWords[5] + " " + TextUtil.format(arrayOfString1[2]) + " " + Strings.ruleWords[0] + " " + arrayOfString1[3];
            } else if (i == 5) {
              str4 = "c2" + str4 + " " + Strings.ruleWords[6] + " " + TextUtil.format(arrayOfString1[2]) + " " + Strings.ruleWords[0] + " " + arrayOfString1[3];
            } 
            this.result += str4 + "\n";
          } catch (Exception exception) {}
        } 
      } 
    } catch (Exception exception) {}
  }
}
