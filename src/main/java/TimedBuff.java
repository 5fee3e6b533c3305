/**
 * Holds one timed status entry: a label, an icon id, a type and a mode. Mode 1 counts down:
 * expiresAt becomes an absolute millisecond time, checkExpiry raises expired once it passes, and
 * draw shows the remaining time. Type -1 draws text only. Other types draw an icon from the shared
 * Draw.images cache, decoded from Preferences or requested through Controller2. Missing icons are
 * re-requested at most once a minute.
 */
public final class TimedBuff {

    public short type;
    public short imageId;
    public String label;
    public boolean expired;
    /**
     * Holds absolute milliseconds when mode is not 0, and the raw time argument when mode is 0.
     */
    long expiresAt;
    private byte mode;
    private static int[] constants;

    public TimedBuff(short imageId, short type, long time, String label, byte mode) {
        // For example, time 90 gives now plus 90000 ms.
        this.expiresAt = System.currentTimeMillis() + time * 1000L;
        this.label = label;
        this.imageId = imageId;
        this.type = type;
        this.mode = mode;
        // Mode 0 keeps the given time as it is.
        if (isZero(this.mode)) {
            // Mode 0 values are never checked for expiry, since checkExpiry only acts in mode 1.
            this.expiresAt = time;
        }
    }

    public final void checkExpiry() {
        // This fires in mode 1 once now is at or past expiresAt. expired is set to true, because
        // constants[1] is 1, and nothing here sets it back.
        if (isEqual(this.mode, constants[1]) && isNonNegative(compareTo(System.currentTimeMillis() - this.expiresAt, 0))) {
            this.expired = constants[1] != 0;
        }
    }

    private static int compareTo(long rv, long rv1) {
        // Compares two longs as -1, 0 or 1 without narrowing their difference to int.
        return rv < rv1 ? -1 : rv == rv1 ? 0 : 1;
    }

    private static int compareMillis(long rv, long rv1) {
        // Gives the same three-way result as compareTo, and is used for the 60-second retry check.
        return rv < rv1 ? -1 : rv == rv1 ? 0 : 1;
    }

    public final void draw(ScaledGraphics gfx, int x, int y) {
        int secs;
        CachedImage image;
        // Type -1 draws text only and never touches the image cache. Outside mode 1 it shows just
        // the label, with its shadow one pixel right and down.
        if (isEqual(this.type, constants[0])) {
            if (isNotEqual(this.mode, constants[1])) {
                Fonts.fontShadow.drawString(gfx, this.label, x + constants[1], y + constants[1], constants[1]);
                Fonts.fontMain.drawString(gfx, this.label, x, y, constants[1]);
            } else if (isPositive(secs = (int) ((this.expiresAt - System.currentTimeMillis()) / 1000))) {
                // The shadow sits 5 pixels left of x and the main text 4 pixels left, which gives
                // a one-pixel shadow offset.
                Fonts.fontShadow.drawString(gfx, new StringBuffer().append(this.label).append(" : ").append(formatTime(secs)).toString(), x - constants[2], y + constants[1], constants[1]);
                Fonts.fontMain.drawString(gfx, new StringBuffer().append(this.label).append(" : ").append(formatTime(secs)).toString(), x - constants[3], y, constants[1]);
            }
            return;
        } else if (isNull(image = (CachedImage) Draw.images.get(String.valueOf(this.imageId)))) {
            // The entry is stored before loading, so later frames take the retry branch instead of
            // creating it again.
            image = new CachedImage();
            Draw.images.put(String.valueOf(this.imageId), image);
            // If nothing decodes from Preferences, the request time is stamped and the image is
            // asked for.
            image.image = Decoder.decode(Preferences.read(String.valueOf(this.imageId)));
            if (isNull(image.image)) {
                image.lastRequestTime = System.currentTimeMillis();
                Controller2.getInstance().requestImage(this.imageId);
            }
        } else if (isNull(image.image) && isPositive(compareMillis(System.currentTimeMillis() - image.lastRequestTime, 60000))) {
            image.lastRequestTime = System.currentTimeMillis();
            Controller2.getInstance().requestImage(this.imageId);
        }
        // The image field can stay null while a request is pending, and nothing is drawn that
        // frame.
        if (isNotNull(image) && isNotNull(image.image)) {
            // Mode 0 draws the icon followed by the label, and mode 1 the icon followed by " :
            // time". Other modes draw nothing here.
            if (isZero(this.mode)) {
                int width = Fonts.fontShadow.stringWidth(new StringBuffer().append(this.label).append(" : ").toString());
                // The icon is shifted left by the text width plus twice its width (getWidth
                // shifted left by 1) and lowered by a quarter of its height. The text then starts
                // at the icon's right edge.
                gfx.drawImage(image.image, (x - width) - (image.image.getWidth() << constants[1]), y + (ScaledGraphics.getImageHeight(image.image) / constants[3]), constants[4]);
                Fonts.fontShadow.drawString(gfx, this.label, (((x - width) - (image.image.getWidth() << constants[1])) + constants[1]) + ScaledGraphics.getImageWidth(image.image), y + constants[1] + (ScaledGraphics.getImageHeight(image.image) / constants[3]), constants[4]);
                Fonts.fontMain.drawString(gfx, this.label, ((x - width) - (image.image.getWidth() << constants[1])) + ScaledGraphics.getImageWidth(image.image), y + (ScaledGraphics.getImageHeight(image.image) / constants[3]), constants[4]);
            } else if (isEqual(this.mode, constants[1])) {
                int secs2 = (int) ((this.expiresAt - System.currentTimeMillis()) / 1000);
                // The width is measured on the time string plus ":". For example, 125 seconds
                // measures "2:05:".
                int width2 = Fonts.fontShadow.stringWidth(new StringBuffer().append(formatTime(secs2)).append(":").toString());
                gfx.drawImage(image.image, (x - width2) - (image.image.getWidth() << constants[1]), y + (ScaledGraphics.getImageHeight(image.image) / constants[3]), constants[4]);
                Fonts.fontShadow.drawString(gfx, new StringBuffer(" : ").append(formatTime(secs2)).toString(), (((x - width2) - (image.image.getWidth() << constants[1])) + constants[1]) + ScaledGraphics.getImageWidth(image.image), y + constants[1] + (ScaledGraphics.getImageHeight(image.image) / constants[3]), constants[4]);
                Fonts.fontMain.drawString(gfx, new StringBuffer(" : ").append(formatTime(secs2)).toString(), ((x - width2) - (image.image.getWidth() << constants[1])) + ScaledGraphics.getImageWidth(image.image), y + (ScaledGraphics.getImageHeight(image.image) / constants[3]), constants[4]);
            }
        }
    }

    private static String formatTime(int total) {
        // Splits seconds using base 60. For example, 3725 gives sec 5, min 2 and hours 1.
        int sec = total % constants[5];
        int min = (total / constants[5]) % constants[5];
        int hours = (total / constants[5]) / constants[5];
        if (isPositive(hours)) {
            // With hours present, the seconds are dropped, so 3725 gives "1:02".
            return new StringBuffer().append(hours).append(min < 10 ? ":0" : ":").append(min).toString();
        }
        // For example, 125 gives "2:05" and 45 gives "45". A negative total such as -5 leaves min
        // at 0 and gives "0:-5".
        return isPositive(min) ? new StringBuffer().append(min).append(sec < 10 ? ":0" : ":").append(sec).toString() : isNegative(sec) ? new StringBuffer("0:").append(sec).toString() : String.valueOf(sec);
    }

    private static boolean isNotNull(Object rv) {
        return rv != null;
    }

    private static boolean isNull(Object rv) {
        return rv == null;
    }

    private static boolean isEqual(int rv, int rv1) {
        return rv == rv1;
    }

    private static boolean isZero(int rv) {
        return rv == 0;
    }

    private static boolean isPositive(int rv) {
        return rv > 0;
    }

    private static boolean isNonNegative(int rv) {
        return rv >= 0;
    }

    private static boolean isNotEqual(int rv, int rv1) {
        return rv != rv1;
    }

    private static boolean isNegative(int rv) {
        return rv < 0;
    }

    private static void initConstants() {
        constants = new int[6];
        // -1 selects text-only drawing by type. 1 serves as the countdown mode and the one-pixel
        // offset. 60 is the time base.
        constants[0] = -1;
        constants[1] = 1;
        constants[2] = 5;
        constants[3] = 4;
        constants[4] = 0;
        constants[5] = 60;
    }

    static {
        initConstants();
    }

}
