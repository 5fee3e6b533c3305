/*
 * Draws interface pieces onto a caller-supplied ScaledGraphics: framed or plain panels, strips
 * tiled from World.spriteSheet with a text label, stacked text lines inside a panel, a bottom
 * separator and three soft-key labels. Every drawing method is static and writes no fields, so the
 * only shared state is the constant table and the colour fields filled once from it at class load.
 * Config2.wideLayout steers the output: the wide layout adds corner images around frames and arrow
 * icons beside soft keys, while the narrow layout draws plain labels and the separator bar.
 * drawLines builds on drawPanel, and the two strip methods share the same tiling steps.
 */
import javax.microedition.lcdui.Image;

public final class WidgetPainter{
 public static int
  bottomBarHeight,
  lightColor,
  darkColor,
  panelColor,
  textColor,
  accentColor;
 private static int[] intConstants;
 static {
  // initConstants must run before the six assignments below, because they read the table; placed
  // after them, the assignments would index a null array and class initialisation would fail.
  initConstants();
  // These public fields are copied once from the table, so writing to them later changes what
  // fillBox, fillPanel and drawPanel use, while drawFrame's outline colours still come straight
  // from the table.
  panelColor        = intConstants[30];
  lightColor        = intConstants[31];
  darkColor         = intConstants[32];
  accentColor       = intConstants[33];
  textColor         = intConstants[34];
  bottomBarHeight = intConstants[35];
 }
 // Builds a local colour table that is never stored or read.
 public WidgetPainter(){
  int[] i = new int[intConstants[0]];
  i[intConstants[1]] = intConstants[2];
  i[intConstants[3]] = intConstants[4];
  i[intConstants[5]] = intConstants[6];
  i[intConstants[7]] = intConstants[8];
  i[intConstants[9]] = intConstants[10];
  i[intConstants[11]] = intConstants[12];
  i[intConstants[13]] = intConstants[14];
 }

 /**
  * Draws a one-row strip of width w at (x, y), then the string s at (l, t); the text position does
  * not depend on the strip, so the caller must place it inside. d changes only the region
  * arguments of each tile, never where the tiles go.
  */
 public static void drawMarkedText(
  ScaledGraphics g, boolean d,
  int x, int y, int w, int l, int t, String s){


  g.setColor(intConstants[1]);


  if(isNonZero(d ? 1 : 0)){

   // The first tile sits at x; every tile here uses the same size arguments, intConstants[21] by
   // intConstants[22].
   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[20],
    intConstants[21], intConstants[22],
    intConstants[1],
    x, y, intConstants[1]
   );


   // Both end tiles are placed from the right edge, at x + w - intConstants[21] and x + w -
   // intConstants[25], so their position depends only on w and not on how many middle tiles fit.
   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[23],
    intConstants[21], intConstants[22],
    intConstants[1],
    x + w - intConstants[21], y,
    intConstants[1]
   );


   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[24],
    intConstants[21], intConstants[22],
    intConstants[1],
    x + w - intConstants[25], y,
    intConstants[1]
   );


   // Middle tiles start one tile width past x and step by intConstants[21]; the count (w -
   // intConstants[25]) / intConstants[21] uses integer division, so a w below intConstants[25]
   // yields zero or less and draws no middle tiles.
   for(int i = intConstants[1]; isLessThan(i, (w - intConstants[25]) / intConstants[21]); i++){

    g.drawRegion(
     World.spriteSheet,
     intConstants[1],
     intConstants[24],
     intConstants[21], intConstants[22],
     intConstants[1],
     x + intConstants[21] + i * intConstants[21], y,
     intConstants[1]
    );
   }
  }else{
   // Same placement as the branch above, with different region arguments for the left, right and
   // middle tiles.
   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[1],
    intConstants[21], intConstants[22],
    intConstants[1],
    x, y, intConstants[1]
   );


   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[26],
    intConstants[21], intConstants[22],
    intConstants[1],
    x + w - intConstants[21], y,
    intConstants[1]
   );


   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[22],
    intConstants[21], intConstants[22],
    intConstants[1],
    x + w - intConstants[25], y,
    intConstants[1]
   );


   for(int i = intConstants[1]; isLessThan(i, (w - intConstants[25]) / intConstants[21]); i++){

    g.drawRegion(
     World.spriteSheet,
     intConstants[1],
     intConstants[22],
     intConstants[21], intConstants[22],
     intConstants[1],
     x + intConstants[21] + i * intConstants[21], y,
     intConstants[1]
    );
   }
  }


  // Drawn last so the label lies over the tiles.
  Fonts.regular.drawString(g, s, l, t, intConstants[1]);
 }

 private static boolean isLessThan(int i, int i1){ return i < i1; }

 /**
  * Uses lightColor, unlike fillPanel, which uses panelColor; neither draws an outline.
  */
 public static void fillBox(int x, int y, int w, int h, ScaledGraphics g){
  g.setColor(lightColor);
  g.fillRect(x, y, w, h);
 }


 private static boolean isNonZero(int i){ return i != 0; }

 /**
  * The panel is drawn first so the text lands on its fill, then one line per array element at x +
  * w / 2, where integer division makes w = 7 give x + 3. textLines must not be null since its
  * length is read; an empty array leaves only the panel.
  */
 public static void drawLines(
  ScaledGraphics g,
  int x, int y, int w, int h,
  String[] textLines, Image img){

  drawPanel(x, y, w, h, g);

  // The first line's y is y + intConstants[27] minus one font height and each later line is one
  // height lower, so line i lands at y + intConstants[27] + (i - 1) * height.
  int ty = y + intConstants[27] - Fonts.regular.getHeight();
  for(int i = intConstants[1]; isLessThan(i, textLines.length); i++){
   Fonts.regular.drawString(
    g, textLines[i],
    x + w / intConstants[5], ty,
    intConstants[5]
   );
   ty += Fonts.regular.getHeight();
  }
 }

 /**
  * Any of the three keys may be null and is then skipped. Every text label's y is screenHeight -
  * MenuScreen.softKeyHeight + intConstants[9] + labelShift, so the labels follow softKeyHeight.
  */
 public static void drawSoftKeys(
  ScaledGraphics g,
  SpriteItem left, SpriteItem mid, SpriteItem right){

  // The wide layout uses the large font and moves labels down by 3 instead of 1.
  Fonts f = Config2.wideLayout
  ? Fonts.large
  : Fonts.regular;
  int labelShift = Config2.wideLayout
  ? intConstants[7]
  : intConstants[3];

  // Narrow layout, text only: left label intConstants[11] from the left edge, mid at Config2.midX,
  // right intConstants[11] from the right edge, each with a different anchor argument.
  if(isZero(Config2.wideLayout ? 1 : 0)){

   if(isNotNull(left)) f.drawString(
    g, left.text, intConstants[11],
    Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[9] + labelShift,
    intConstants[1]);

   if(isNotNull(mid)) f.drawString(
    g, mid.text, Config2.midX,
    Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[9] + labelShift,
    intConstants[5]);

   if(isNotNull(right)){
    // An icon replaces the right label. It is placed from the screen corner and ignores
    // MenuScreen.softKeyHeight.
    if(isNotNull(right.icon)){

     g.drawImage(
      right.icon,
      Config2.screenWidth - intConstants[11],
      Config2.screenHeight - intConstants[15],
      intConstants[16]);
    } else{
     f.drawString(
      g, right.text, Config2.screenWidth - intConstants[11],
      Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[9] + labelShift,
      intConstants[3]);
    }
   }
  }else{


   // Wide layout: a key is drawn only when it is non-null and its text measures a positive width,
   // so a key whose text measures zero draws neither arrow nor label.
   if(isNotNull(left) && isPositive(f.stringWidth(left.text))){
    // A key whose left and top are both above zero paints itself; a zero or negative value on
    // either axis falls back to the arrow and label drawn here.
    if(isPositive(left.left) && isPositive(left.top)) left.paint(g);
    else{
     // The value of hoveredSoftKey picks arrowA for one slot: 0 for left, 1 for mid, 2 for right. The
     // other slots get arrowB.
     if(isZero(MenuScreen.hoveredSoftKey)) g.drawImage(
      World.arrowA, intConstants[3],
      Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[3],
      intConstants[1]); else{
      g.drawImage(
       World.arrowB, intConstants[3],
       Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[3],
       intConstants[1]
      );
     }

     // The label sits intConstants[17] from the left edge, to the right of the arrow drawn at x =
     // 1.
     f.drawString(
      g, left.text, intConstants[17],
      Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[9] + labelShift,
      intConstants[5]);
    }
   }

   if(isNotNull(mid) && isPositive(f.stringWidth(mid.text))){
    if(isPositive(mid.left) && isPositive(mid.top)) mid.paint(g);
    else{
     // The mid arrow goes intConstants[17] left of Config2.midX and its label at midX itself.
     if(isEqual(MenuScreen.hoveredSoftKey, intConstants[3])) g.drawImage(
      World.arrowA, Config2.midX - intConstants[17],
      Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[3],
      intConstants[1]); else{
      g.drawImage(
       World.arrowB,
       Config2.midX - intConstants[17],
       Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[3],
       intConstants[1]
      );
     }

     f.drawString(
      g, mid.text, Config2.midX,
      Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[9] + labelShift,
      intConstants[5]);
    }
   }

   if(isNotNull(right) && isPositive(f.stringWidth(right.text))){
    if(isPositive(right.left) && isPositive(right.top)) right.paint(g);
    else{
     // The right arrow is intConstants[18] in from Config2.screenWidth and its label
     // intConstants[17] in.
     if(isEqual(MenuScreen.hoveredSoftKey, intConstants[5])) g.drawImage(
      World.arrowA,
      Config2.screenWidth - intConstants[18],
      Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[3],
      intConstants[1]); else{
      g.drawImage(
       World.arrowB,
       Config2.screenWidth - intConstants[18],
       Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[3],
       intConstants[1]
      );
     }

     f.drawString(
      g, right.text, Config2.screenWidth - intConstants[17],
      Config2.screenHeight - MenuScreen.softKeyHeight + intConstants[9] + labelShift,
      intConstants[5]);
    }
   }
  }
 }

 /**
  * Only the narrow layout draws this. It fills a strip bottomBarHeight + 1 high from screenHeight -
  * bottomBarHeight, then draws a 1-pixel line one row below the strip's top.
  */
 public static void drawSeparator(ScaledGraphics g){
  if(isZero(Config2.wideLayout ? 1 : 0)){
   g.setColor(intConstants[1]);
   g.fillRect(
    intConstants[1], Config2.screenHeight - bottomBarHeight,
    Config2.screenWidth, bottomBarHeight + intConstants[3]);
   g.setColor(intConstants[19]);
   g.fillRect(
    intConstants[1], Config2.screenHeight - (bottomBarHeight - intConstants[3]),
    Config2.screenWidth, intConstants[3]);
  }
 }


 private static boolean isPositive(int i){ return i > 0; }

 /**
  * Draws the same strip and label as drawMarkedText; h is used only to size the clip around the
  * text.
  */
 public static void drawTabbedMarkedText(
  ScaledGraphics g, boolean d,
  int x, int y, int w, int h, int l, int t, String s){


  g.setColor(intConstants[1]);


  if(isNonZero(d ? 1 : 0)){

   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[20],
    intConstants[21], intConstants[22],
    intConstants[1],
    x, y, intConstants[1]
   );


   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[23],
    intConstants[21], intConstants[22],
    intConstants[1],
    x + w - intConstants[21], y,
    intConstants[1]
   );


   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[24],
    intConstants[21], intConstants[22],
    intConstants[1],
    x + w - intConstants[25], y,
    intConstants[1]
   );


   for(int i = intConstants[1]; isLessThan(i, (w - intConstants[25]) / intConstants[21]); i++){

    g.drawRegion(
     World.spriteSheet,
     intConstants[1],
     intConstants[24],
     intConstants[21], intConstants[22],
     intConstants[1],
     x + intConstants[21] + i * intConstants[21], y,
     intConstants[1]
    );
   }
  }else{
   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[1],
    intConstants[21], intConstants[22],
    intConstants[1],
    x, y, intConstants[1]
   );


   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[26],
    intConstants[21], intConstants[22],
    intConstants[1],
    x + w - intConstants[21], y,
    intConstants[1]
   );


   g.drawRegion(
    World.spriteSheet,
    intConstants[1],
    intConstants[22],
    intConstants[21], intConstants[22],
    intConstants[1],
    x + w - intConstants[25], y,
    intConstants[1]
   );


   for(int i = intConstants[1]; isLessThan(i, (w - intConstants[25]) / intConstants[21]); i++){

    g.drawRegion(
     World.spriteSheet,
     intConstants[1],
     intConstants[22],
     intConstants[21], intConstants[22],
     intConstants[1],
     x + intConstants[21] + i * intConstants[21], y,
     intConstants[1]
    );
   }
  }


  // The clip is inset 3 across and 1 down from the strip's top-left and is intConstants[9] smaller
  // on both axes than w and h. Nothing here resets it, so it still limits g after return.
  g.setClip(
   x + intConstants[7], y + intConstants[3],
   w - intConstants[9], h - intConstants[9]);
  Fonts.regular.drawString(g, s, l, t, intConstants[1]);
 }

 private static boolean isEqual(int i, int i1){ return i == i1; }

 /**
  * Outlines the box at (x, y, w, h) with three nested rectangles without filling it, then in the
  * wide layout adds corner and top images from Config2.frameImages.
  */
 public static void drawFrame(
  int x, int y, int w, int h, ScaledGraphics g){

  g.setColor(intConstants[1]);
  // Each origin steps one pixel further out (x, x - 1, x - 2) while the size argument grows by 2
  // (w - 1, w + 1, w + 3), so each outline reaches one pixel further on both sides.
  g.drawRect(
   x - intConstants[5], y - intConstants[5],
   w + intConstants[7], h + intConstants[7]);

  g.setColor(intConstants[28]);
  g.drawRect(
   x - intConstants[3], y - intConstants[3],
   w + intConstants[3], h + intConstants[3]);

  g.setColor(intConstants[29]);
  g.drawRect(x, y, w - intConstants[3], h - intConstants[3]);

  // Corners use frameImages[0]: drawn as is at the top-left, and through drawRegion with transform
  // arguments 2, 1 and 3 at the top-right, bottom-left and bottom-right, each offset
  // intConstants[9] across and 3 vertically outside the box.
  if(isNonZero(Config2.wideLayout ? 1 : 0)){

   g.drawImage(
    Config2.frameImages[intConstants[1]],
    x - intConstants[9], y - intConstants[7],
    intConstants[27]);
   g.drawRegion(
    Config2.frameImages[intConstants[1]],
    intConstants[1], intConstants[1],
    Config2.sliceWidth, Config2.sliceHeight,
    intConstants[5],
    x + w + intConstants[9], y - intConstants[7],
    LookupTables.keyC);
   g.drawRegion(
    Config2.frameImages[intConstants[1]],
    intConstants[1], intConstants[1],
    Config2.sliceWidth, Config2.sliceHeight,
    intConstants[3],
    x - intConstants[9], y + h + intConstants[7],
    LookupTables.keyE);
   g.drawRegion(
    Config2.frameImages[intConstants[1]],
    intConstants[1], intConstants[1],
    Config2.sliceWidth, Config2.sliceHeight,
    intConstants[7],
    x + w + intConstants[9], y + h + intConstants[7],
    LookupTables.keyF);

   // frameImages[1] is placed at x + w / 2, intConstants[9] above y.
   g.drawImage(
    Config2.frameImages[intConstants[3]],
    x + w / intConstants[5], y - intConstants[9],
    LookupTables.tableRows);
  }
 }

 /**
  * Fills with panelColor, then repeats drawFrame's outlines and corner images step for step; a
  * change to one copy does not reach the other.
  */
 public static void drawPanel(
  int x, int y, int w, int h, ScaledGraphics g){

  g.setColor(panelColor);
  g.fillRect(x, y, w, h);

  g.setColor(intConstants[1]);
  g.drawRect(
   x - intConstants[5], y - intConstants[5],
   w + intConstants[7], h + intConstants[7]);

  g.setColor(intConstants[28]);
  g.drawRect(
   x - intConstants[3], y - intConstants[3],
   w + intConstants[3], h + intConstants[3]);

  g.setColor(intConstants[29]);
  g.drawRect(x, y, w - intConstants[3], h - intConstants[3]);

  if(isNonZero(Config2.wideLayout ? 1 : 0)){

   g.drawImage(
    Config2.frameImages[intConstants[1]],
    x - intConstants[9], y - intConstants[7],
    intConstants[27]);
   g.drawRegion(
    Config2.frameImages[intConstants[1]],
    intConstants[1], intConstants[1],
    Config2.sliceWidth, Config2.sliceHeight,
    intConstants[5],
    x + w + intConstants[9], y - intConstants[7],
    LookupTables.keyC);
   g.drawRegion(
    Config2.frameImages[intConstants[1]],
    intConstants[1], intConstants[1],
    Config2.sliceWidth, Config2.sliceHeight,
    intConstants[3],
    x - intConstants[9], y + h + intConstants[7],
    LookupTables.keyE);
   g.drawRegion(
    Config2.frameImages[intConstants[1]],
    intConstants[1], intConstants[1],
    Config2.sliceWidth, Config2.sliceHeight,
    intConstants[7],
    x + w + intConstants[9], y + h + intConstants[7],
    LookupTables.keyF);

   g.drawImage(
    Config2.frameImages[intConstants[3]],
    x + w / intConstants[5], y - intConstants[9],
    LookupTables.tableRows);
  }
 }

 /**
  * Fills with panelColor only, without the outlines or corners drawPanel adds.
  */
 public static void fillPanel(
  int x, int y, int w, int h, ScaledGraphics g){

  g.setColor(panelColor);
  g.fillRect(x, y, w, h);
 }

 private static boolean isZero(int i){ return i == 0; }

 private static boolean isNotNull(Object o){ return o != null; }

 // Fills the table of numeric constants used throughout this class.
 private static void initConstants(){
  // Entries 3, 5 and 7 come from string lengths and equal 1, 2 and 3; entries 30 to 35 are copied
  // into the public colour fields and bottomBarHeight by the static block.
  intConstants = new int[36];
  intConstants[0] = 0x2b ^ 0x2c;
  intConstants[1] = 0x8d ^ 0x9c ^ (0x76 ^ 0x67);
  intConstants[2] = -(~0x1400 & 0x559f) & 0xf3fbfe & ~0xa00;
  intConstants[3] = " ".length();
  intConstants[4] = -(-(~0x74 & 0x40ff) & (~0x100 & 0x325059af));
  intConstants[5] = "  ".length();
  intConstants[6] = 0x227dd5 & ~0x2891;
  intConstants[7] = "   ".length();
  intConstants[8] = 0xf9dfdf & -(0xb5 ^ 0xb0) & ~0x458;
  intConstants[9] = 0xba ^ 0xbe;
  intConstants[10] = -(~0x27e2 & 0x2fe3) & 0xf2fffd & ~0x4090;
  intConstants[11] = 0x27 ^ 0x22;
  intConstants[12] = 0xc57eb7 & ((~0x2e82) & 0xffffff);
  intConstants[13] = 0x59 ^ 0x5f;
  intConstants[14] = 0x2f755a & ~0x500;
  intConstants[15] = 0x6f ^ 0x6b ^ (0x3c ^ 0x33);
  intConstants[16] = (86 + 96 - 77 + 47) ^ (71 + 53 - 30 + 52);
  intConstants[17] = 0x8b ^ 0xa8;
  intConstants[18] = 6 ^ 0x41;
  intConstants[19] = -(~0x825 & 0x5d77) & 0x88dfdf & ~0x206;
  intConstants[20] = 0xee ^ 0xbf;
  intConstants[21] = 0xa0 ^ 0x92 ^ (0x36 ^ 0x19);
  intConstants[22] = (124 + 68 - 79 + 23) ^ (109 + 6 - 3 + 35);
  intConstants[23] = (0x8f ^ 0xb3) + (0x25 ^ 0x2e) - -(0x84 ^ 0x96) + (0x9c ^ 0xb2);
  intConstants[24] = (226 + 152 - 164 + 34) ^ (39 + 17 - 37 + 129);
  intConstants[25] = 0x5f ^ 2 ^ (0xd2 ^ 0xb5);
  intConstants[26] = (32 + 17 - 29 + 150) ^ (86 + 23 - -36 + 11);
  intConstants[27] = 0xd3 ^ 0xc7;
  intConstants[28] = (-(~0x6476 & 0x6f77)) & 0xd4dffe & ~0x2a;
  intConstants[29] = 0x574d7f & ~0x436;
  intConstants[30] = (-(~0x34b4 & 0x35f6)) & 0x646745 & ~0x4404;
  intConstants[31] = (-(~0x1242 & 0x1f4f)) & 0x927f2c & ~0x4020;
  intConstants[32] = 0x3c5fa3 & ((~0x4ba3) & 0xffffff);
  intConstants[33] = 0xe85f02 & ((~0x1002) & 0xffffff);
  // Masking all bits down to 24 gives 0xFFFFFF, the value that becomes textColor.
  intConstants[34] = (~0) & 0xffffff;
  intConstants[35] = 0x4c ^ 0x7f ^ (0x83 ^ 0xa8);
 }
}
