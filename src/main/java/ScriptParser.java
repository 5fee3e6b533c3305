/**
 * Holds public display fields and turns rule text into readable lines. parse rebuilds result from
 * scratch. Each line splits on commas into name, type, value and target, and becomes a phrase that
 * starts with a "c" code and is built from Strings.ruleWords.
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
  public final void parse(String ruleText) {
    String[] ruleLines = TrigMath.splitString(ruleText, "\n", 0);
    // Cleared before the loop. A line that throws is skipped but keeps the lines already added.
    this.result = "";
    try {
      for (int index = 0; index < ruleLines.length; index++) {
        String ruleLine = ruleLines[index].trim();
        if (!ruleLine.equals("")) {
          try {
            String[] lineFields = TrigMath.splitString(ruleLine, ",", 0);
            // A type outside 0 to 5 leaves the bare name here, and that name is still added.
            String shownLine = lineFields[0];
            // A type that is not numeric, or fewer than four fields for types 0 to 5, throws and
            // drops only this line.
            int ruleType = Integer.parseInt(lineFields[1]);
            if (ruleType == 0) {
              // Types 0 and 4 join their word straight to the name with no space, unlike the other
              // types. For example, "gate,1,5,hall" gives "c1gate", then ruleWords[2], then the
              // formatted "5", then ruleWords[0], then "hall".
              shownLine = "c0" + shownLine + Strings.ruleWords[1] + " " + TextUtil.format(lineFields[2]) + " " + Strings.ruleWords[0] + " " + lineFields[3];
            } else if (ruleType == 1) {
              shownLine = "c1" + shownLine + " " + Strings.ruleWords[2] + " " + TextUtil.format(lineFields[2]) + " " + Strings.ruleWords[0] + " " + lineFields[3];
            } else if (ruleType == 2) {
              shownLine = "c2" + shownLine + " " + Strings.ruleWords[3] + " " + TextUtil.format(lineFields[2]) + " " + Strings.ruleWords[0] + " " + lineFields[3];
            } else if (ruleType == 3) {
              shownLine = "c1" + shownLine + " " + Strings.ruleWords[4] + " " + TextUtil.format(lineFields[2]) + " " + Strings.ruleWords[0] + " " + lineFields[3];
            } else if (ruleType == 4) {
              shownLine = "c1" + shownLine + Strings.ruleWords[5] + " " + TextUtil.format(lineFields[2]) + " " + Strings.ruleWords[0] + " " + lineFields[3];
            } else if (ruleType == 5) {
              shownLine = "c2" + shownLine + " " + Strings.ruleWords[6] + " " + TextUtil.format(lineFields[2]) + " " + Strings.ruleWords[0] + " " + lineFields[3];
            } 
            // Each kept line ends in a newline, so a non-empty result always ends with one.
            this.result += shownLine + "\n";
          } catch (Exception exception) {}
        } 
      } 
    } catch (Exception exception) {}
  }
}
