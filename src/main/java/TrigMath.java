/*
 * Fixed-point trigonometry, integer square roots and distances, random numbers, a countdown
 * formatter and small geometry and screen helpers, all as static methods of a final class. The
 * static initializer runs initConstants and then fills the sine table from the shared constants
 * array. initTables must be called after that to derive the cosine and tangent tables that cos,
 * cosScaled and arcAngle read. Angles are integer degrees: normalizeAngle reduces them, and sin
 * and cos map them onto a table by mirroring and negation. The scaled variants multiply a table
 * value by a length and shift right by constants[4].
 */
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class TrigMath {
	// sine of 0..90 degrees, scaled by 1024
	private static short[] sinTable;
	/**
	 * Lookup array filled once by initConstants; the methods here take their table sizes, angle
	 * bounds, shift amounts and return values from it by index, so the entries must not change
	 * after class initialization.
	 */
	private static int[] constants;
	// tangent of 0..90 degrees, scaled by 1024; filled by initTables()
	private static int[] tanTable;
	// cosine of 0..90 degrees, scaled by 1024; filled by initTables()
	private static short[] cosTable;
	/**
	 * Shared generator created last in the static block and used by randomInt and randomRange.
	 */
	private static Random random;
	
	// remaining time until timestamp + offset as text such as "2d05h", "3h07m", "5m09s" or "07s"
	public static String formatCountdown(final long timestamp, final int offset) {
		String empty = "";
		// Integer division truncates toward zero, so any remainder under a full second is dropped
		// before formatting.
		long secondsLeft = (timestamp + offset - System.currentTimeMillis()) / 1000L;
		// A target already reached or passed yields the empty string rather than a zero or
		// negative count.
		if (isNonPositive(compareLongs(secondsLeft, 0L))) {
			return "";
		}
		long days = 0L;
		long hours = 0L;
		// Defaults that the final branch relies on: for under an hour, minutes is already the
		// whole-minute count and seconds the full total, and one branch below then narrows
		// seconds.
		long minutes = secondsLeft / 60L;
		long seconds = secondsLeft;
		// Exactly one of these branches runs, chosen by the largest unit present, and it fills
		// only the two fields that unit's format prints.
		if (isNonNegative(compareLongs(secondsLeft, 86400L))) {
			days = secondsLeft / 86400L;
			// Hours come from what is left after whole days, e.g. 190000 s gives 2 days with 17200
			// s left, which is 4 hours.
			hours = secondsLeft % 86400L / 3600L;
			"".length();
			if (" ".length() > "   ".length()) {
				return null;
			}
		}
		else if (isNonNegative(compareLongs(secondsLeft, 3600L))) {
			// Same split one unit lower, e.g. 11220 s gives 3 hours with 420 s left, which is 7
			// minutes.
			hours = secondsLeft / 3600L;
			minutes = secondsLeft % 3600L / 60L;
			"".length();
			if (null != null) {
				return null;
			}
		}
		else if (isNonNegative(compareLongs(secondsLeft, 60L))) {
			// Minutes already hold secondsLeft / 60 from the defaults, so only the leftover
			// seconds need computing, e.g. 309 s gives 5 m and 9 s.
			seconds = secondsLeft % 60L;
			"".length();
			if (-" ".length() < -" ".length()) {
				return null;
			}
		}
		else {
			// Under a minute the whole count is shown as seconds, and minutes stays 0.
			seconds = secondsLeft;
		}
		String result;
		// Days take precedence, and hours then print as the second unit, padded to two digits when
		// nonzero.
		if (isPositive(compareLongs(days, 0L))) {
			if (isNonNegative(compareLongs(days, 10L))) {
				String text;
				// Zero leftover hours prints only the day count, e.g. exactly 86400 s gives "1d".
				if (isNegative(compareLongs(hours, 1L))) {
					text = new StringBuffer().append(days).append("d").toString();
					"".length();
					if ("   ".length() == 0) {
						return null;
					}
				}
				else if (isNegative(compareLongs(hours, 10L))) {
					// A single-digit hour gets a leading zero, so 2 days and 4 hours gives
					// "2d04h".
					text = new StringBuffer().append(days).append("d0").append(hours).append("h").toString();
					"".length();
					if (" ".length() <= 0) {
						return null;
					}
				}
				else {
					text = new StringBuffer().append(days).append("d").append(hours).append("h").toString();
				}
				result = text;
				"".length();
				if (null != null) {
					return null;
				}
			}
			else {
				if (isNonNegative(compareLongs(days, 10L))) {
					return empty;
				}
				String text;
				if (isNegative(compareLongs(hours, 1L))) {
					text = new StringBuffer().append(days).append("d").toString();
					"".length();
					if (" ".length() >= "   ".length()) {
						return null;
					}
				}
				else if (isNegative(compareLongs(hours, 10L))) {
					text = new StringBuffer().append(days).append("d0").append(hours).append("h").toString();
					"".length();
					if (null != null) {
						return null;
					}
				}
				else {
					text = new StringBuffer().append(days).append("d").append(hours).append("h").toString();
				}
				result = text;
				"".length();
				if (null != null) {
					return null;
				}
			}
		}
		else if (isPositive(compareLongs(hours, 0L))) {
			// With no full day, hours lead and minutes follow with the same zero-padding rule as
			// hours did above.
			if (isNonNegative(compareLongs(hours, 10L))) {
				String text;
				if (isNegative(compareLongs(minutes, 1L))) {
					text = new StringBuffer().append(hours).append("h").toString();
					"".length();
					if (((0x53 ^ 0x5F) & ~(4 ^ 8)) != 0x0) {
						return null;
					}
				}
				else if (isNegative(compareLongs(minutes, 10L))) {
					// A single-digit minute gets a leading zero, so 3 hours and 7 minutes gives
					// "3h07m".
					text = new StringBuffer().append(hours).append("h0").append(minutes).append("m").toString();
					"".length();
					if (-"   ".length() >= 0) {
						return null;
					}
				}
				else {
					text = new StringBuffer().append(hours).append("h").append(minutes).append("m").toString();
				}
				result = text;
				"".length();
				if (null != null) {
					return null;
				}
			}
			else {
				if (isNonNegative(compareLongs(hours, 10L))) {
					return empty;
				}
				String text;
				if (isNegative(compareLongs(minutes, 1L))) {
					text = new StringBuffer().append(hours).append("h").toString();
					"".length();
					if (" ".length() < 0) {
						return null;
					}
				}
				else if (isNegative(compareLongs(minutes, 10L))) {
					text = new StringBuffer().append(hours).append("h0").append(minutes).append("m").toString();
					"".length();
					if (" ".length() > (0x4 ^ 0x3E)) {
						return null;
					}
				}
				else {
					text = new StringBuffer().append(hours).append("h").append(minutes).append("m").toString();
				}
				result = text;
				"".length();
				if ("   ".length() == " ".length()) {
					return null;
				}
			}
		}
		else {
			String text;
			// Minutes lead only when at least one full minute remains; the seconds after them are
			// padded to two digits.
			if (isPositive(compareLongs(minutes, 0L))) {
				if (isNonNegative(compareLongs(minutes, 10L))) {
					if (isNonNegative(compareLongs(seconds, 10L))) {
						text = new StringBuffer().append(minutes).append("m").append(seconds).append("s").toString();
						"".length();
						if (" ".length() <= 0) {
							return null;
						}
					}
					else {
						if (isNonNegative(compareLongs(seconds, 10L))) {
							return empty;
						}
						// A single-digit second gets a leading zero, so 5 minutes and 9 seconds
						// gives "5m09s".
						text = new StringBuffer().append(minutes).append("m0").append(seconds).append("s").toString();
						"".length();
						if (" ".length() < 0) {
							return null;
						}
					}
				}
				else {
					if (isNonNegative(compareLongs(minutes, 10L))) {
						return empty;
					}
					if (isNonNegative(compareLongs(seconds, 10L))) {
						text = new StringBuffer().append(minutes).append("m").append(seconds).append("s").toString();
						"".length();
						if ("  ".length() < ((0xa2 ^ 0xc1) & ~(0x73 ^ 0x10))) {
							return null;
						}
					}
					else {
						if (isNonNegative(compareLongs(seconds, 10L))) {
							return empty;
						}
						text = new StringBuffer().append(minutes).append("m0").append(seconds).append("s").toString();
						"".length();
						if ("   ".length() == 0) {
							return null;
						}
					}
				}
			}
			else if (isNegative(compareLongs(seconds, 10L))) {
				// Under a minute, single-digit seconds are zero-padded, e.g. 7 gives "07s".
				text = new StringBuffer("0").append(seconds).append("s").toString();
				"".length();
				if (null != null) {
					return null;
				}
			}
			else {
				// Ten or more seconds print as they are, e.g. 45 gives "45s".
				text = new StringBuffer().append(seconds).append("s").toString();
			}
			result = text;
		}
		return result;
	}
	
	// integer square root by Newton's method
	public static int isqrt(final int value) {
		// Zero and negative inputs return constants[1] without iterating.
		if (isNonPositive(value)) {
			return TrigMath.constants[1];
		}
		// Starting estimate derived from the input; the loop refines it from here.
		int estimate = (value + TrigMath.constants[8]) / TrigMath.constants[9];
		do {
			// One refinement step: estimate divided by constants[9] plus value divided by the
			// estimate shifted left by constants[8]; a zero shifted estimate would throw
			// ArithmeticException here.
			final int next = estimate / TrigMath.constants[9] + value / (estimate << TrigMath.constants[8]);
			// Converged once two successive estimates differ by at most constants[8]; the newer
			// one is returned.
			if (isAtMost(Math.abs(estimate - next), TrigMath.constants[8])) {
				return next;
			}
			estimate = next;
			"".length();
		} while ("   ".length() > " ".length());
		return (0x60 ^ 0x59) & ~(0x3d ^ 4);
	}
	
	private static boolean isNegative(final int n) {
		return n < 0;
	}
	
	/**
	 * Table sine of an integer angle: the normalized angle is sorted into one of four ranges
	 * bounded by constants[2], constants[5] and constants[6], and each range reads sinTable at a
	 * mirrored index, negated in the last two ranges.
	 */
	public static final int sin(int angle) {
		// normalizeAngle shifts by 360 at most once in each direction, so the input must already
		// lie within one turn of the table range or the index below falls outside sinTable.
		angle = normalizeAngle(angle);
		int value;
		if (isNonNegative(angle) && isLessThan(angle, TrigMath.constants[2])) {
			value = TrigMath.sinTable[angle];
		}
		else if (isAtLeast(angle, TrigMath.constants[2]) && isLessThan(angle, TrigMath.constants[5])) {
			// Second range reads the table backwards from constants[5], mirroring the first range.
			value = TrigMath.sinTable[TrigMath.constants[5] - angle];
		}
		else if (isAtLeast(angle, TrigMath.constants[5]) && isLessThan(angle, TrigMath.constants[6])) {
			// Third range repeats the first range offset by constants[5], with the sign flipped.
			value = -TrigMath.sinTable[angle - TrigMath.constants[5]];
		}
		else {
			// Last range mirrors from constants[7] and keeps the negative sign.
			value = -TrigMath.sinTable[TrigMath.constants[7] - angle];
		}
		return value;
	}
	
	/**
	 * Returns a value from 0 up to bound minus one; Random.nextInt throws IllegalArgumentException
	 * when bound is zero or negative.
	 */
	public static int randomInt(final int bound) {
		return TrigMath.random.nextInt(bound);
	}
	
	/**
	 * Splits text on every occurrence of separator. Each recursive call takes the text after the
	 * first match and one deeper index, the deepest call allocates the array, and each level
	 * stores its own piece on the way back.
	 */
	public static String[] splitString(final String text, final String separator, final int depth) {
		// separator must be non-empty: indexOf("") is 0, so the remaining text would never shrink
		// and the recursion would not end.
		final int index = text.indexOf(separator);
		String[] parts;
		int end;
		if (isNonNegative(index)) {
			// The remaining text after the first separator is split first, so the array exists
			// before this level writes into it.
			parts = splitString(text.substring(index + separator.length()), separator, depth + TrigMath.constants[8]);
			end = index;
			"".length();
			if ((0x1E ^ 0x1A) == "  ".length()) {
				return null;
			}
		}
		else {
			// No separator left, so this call is the last piece and sizes the array from its
			// depth; callers start with the depth where the first piece belongs.
			parts = new String[depth + TrigMath.constants[8]];
			end = text.length();
		}
		// Consecutive separators or a separator at either end produce empty strings in those
		// slots.
		parts[depth] = text.substring(TrigMath.constants[1], end);
		return parts;
	}
	
	/**
	 * Scales a length by the table cosine, then shifts right by constants[4]; the angle is
	 * normalized here and again inside cos, and the right shift of a negative product rounds
	 * toward negative infinity.
	 */
	public static int cosScaled(final int angle, final int length) {
		return cos(normalizeAngle(angle)) * length >> TrigMath.constants[4];
	}
	
	// angle in degrees of the vector (dx, dy), looked up in the tangent table
	public static final int arcAngle(final int dx, final int dy) {
		int angle;
		// A zero dx is handled apart because the ratio below divides by it.
		if (isNonZero(dx)) {
			// The tangent ratio in table scale, taken as an absolute value so one table search
			// serves all four quadrants; a large dy can overflow the left shift.
			final int ratio = Math.abs((dy << TrigMath.constants[4]) / dx);
			int index = TrigMath.constants[1];
			int found;
			do {
				// The search covers indices up to constants[2]; when the ratio exceeds every
				// entry, constants[1] is used as the angle.
				if (!isAtMost(index, TrigMath.constants[2])) {
					found = TrigMath.constants[1];
					break;
				}
				// Linear scan for the first index whose stored tangent reaches the ratio; that
				// index becomes the base angle.
				if (isAtLeast(TrigMath.tanTable[index], ratio)) {
					found = index;
					break;
				}
				++index;
				"".length();
			} while (((0xBB ^ 0xBF) & ~(0x61 ^ 0x65)) >= 0);
			int result = found;
			// Left half above or on the axis: the base angle is mirrored from constants[5].
			if (isNonNegative(dy) && isNegative(dx)) {
				result = TrigMath.constants[5] - result;
			}
			// Left half below the axis: the base angle is moved by 180 degrees.
			if (isNegative(dy) && isNegative(dx)) {
				result += 180;
			}
			// Every case except dy negative with dx positive is finished here; that remaining case
			// is mirrored from constants[7] below.
			if (!isNegative(dy) || isNegative(dx)) {
				return result;
			}
			angle = TrigMath.constants[7] - result;
		}
		else {
			// Vertical vectors: positive dy gives constants[2], while negative dy and the zero
			// vector both give constants[6].
			if (isPositive(dy)) {
				angle = TrigMath.constants[2];
				"".length();
				if (((0x2 ^ 0x45) & ~(0x76 ^ 0x30)) > "  ".length()) {
					return " ".length();
				}
			}
			else {
				angle = TrigMath.constants[6];
			}
		}
		return angle;
	}
	
	/**
	 * Returns a value from min up to max minus one; max must be greater than min, or
	 * Random.nextInt throws.
	 */
	public static int randomRange(final int min, final int max) {
		return min + TrigMath.random.nextInt(max - min);
	}
	
	// resets the translation and the clip to the whole screen
	public static void resetView(final ScaledGraphics graphics) {
		// Translates by the negated origin that the graphics object reports, then clips from
		// constants[1] to the Config2 screen size.
		graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
		graphics.setClip(TrigMath.constants[1], TrigMath.constants[1], Config2.screenWidth, Config2.screenHeight);
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	// builds the cosine and tangent tables from the sine table
	public static void initTables() {
		// Must run after the static block has filled sinTable and before cos, cosScaled or
		// arcAngle are called, since those read cosTable and tanTable, which stay null until here;
		// calling it again rebuilds both arrays.
		TrigMath.cosTable = new short[TrigMath.constants[0]];
		TrigMath.tanTable = new int[TrigMath.constants[0]];
		int n = TrigMath.constants[1];
		while (isAtMost(n, TrigMath.constants[2])) {
			// Cosine entries are the sine table read backwards from constants[2].
			TrigMath.cosTable[n] = TrigMath.sinTable[TrigMath.constants[2] - n];
			// Where the cosine entry is zero, constants[3] is stored instead of dividing by zero.
			if (isZero(TrigMath.cosTable[n])) {
				TrigMath.tanTable[n] = TrigMath.constants[3];
				"".length();
				if ("   ".length() == 0) {
					return;
				}
			}
			else {
				// Tangent is sine shifted left by constants[4] divided by cosine, keeping it in
				// the same fixed-point scale that arcAngle compares against.
				TrigMath.tanTable[n] = (TrigMath.sinTable[n] << TrigMath.constants[4]) / TrigMath.cosTable[n];
			}
			++n;
			"".length();
		}
	}
	
	public static Calendar getGmtPlus7Calendar() {
		// A calendar for the current time in a fixed GMT+7 zone, with no daylight-saving changes.
		return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
	}
	
	/**
	 * Three-way comparison of two longs returning a negative, zero or positive int; comparing
	 * instead of subtracting keeps large differences from overflowing when narrowed to int, and
	 * callers test only the sign.
	 */
	private static int compareLongs(final long value, final long other) {
		int result;
		if (value < other) {
			result = -" ".length();
			"".length();
			if (((0xF5 ^ 0xAC) & ~(0x2 ^ 0x5B)) < 0) {
				return (0x6D ^ 0xF ^ (0x53 ^ 0x1F)) & (0xC5 ^ 0xB9 ^ (0x9B ^ 0xC1) ^ -" ".length());
			}
		}
		else if (value == other) {
			result = "".length();
			"".length();
			if (((0x30 ^ 0x65) & ~(0x30 ^ 0x65)) != 0x0) {
				return (0xAF ^ 0x83) & ~(0x85 ^ 0xA1);
			}
		}
		else {
			result = " ".length();
		}
		return result;
	}
	
	private static boolean isPositive(final int n) {
		return n > 0;
	}
	
	/**
	 * Same scaling as cosScaled but with sine.
	 */
	public static int sinScaled(final int angle, final int length) {
		return sin(normalizeAngle(angle)) * length >> TrigMath.constants[4];
	}
	
	/**
	 * Brings an angle into range with at most one subtraction and at most one addition of 360, so
	 * a value several turns out stays out of range.
	 */
	public static final int normalizeAngle(int angle) {
		if (isAtLeast(angle, TrigMath.constants[7])) {
			angle -= 360;
		}
		if (isNegative(angle)) {
			angle += 360;
		}
		return angle;
	}
	
	private static boolean isZero(final int n) {
		return n == 0;
	}
	
	/**
	 * Table cosine of an integer angle, using the same four ranges as sin; the first range reads
	 * cosTable directly and the middle two are negated.
	 */
	public static final int cos(int angle) {
		angle = normalizeAngle(angle);
		int value;
		if (isNonNegative(angle) && isLessThan(angle, TrigMath.constants[2])) {
			value = TrigMath.cosTable[angle];
		}
		else if (isAtLeast(angle, TrigMath.constants[2]) && isLessThan(angle, TrigMath.constants[5])) {
			value = -TrigMath.cosTable[TrigMath.constants[5] - angle];
		}
		else if (isAtLeast(angle, TrigMath.constants[5]) && isLessThan(angle, TrigMath.constants[6])) {
			value = -TrigMath.cosTable[angle - TrigMath.constants[5]];
		}
		else {
			// Last range mirrors from constants[7] and stays positive, as cosine does in that part
			// of the turn.
			value = TrigMath.cosTable[TrigMath.constants[7] - angle];
		}
		return value;
	}
	
	private static boolean isAtLeast(final int n, final int other) {
		return n >= other;
	}
	
	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}
	
	private static boolean isAtMost(final int n, final int other) {
		return n <= other;
	}
	
	private static boolean isLessThan(final int n, final int other) {
		return n < other;
	}
	
	private static boolean isNonPositive(final int n) {
		return n <= 0;
	}
	
	public static int distance(final int x1, final int y1, final int x2, final int y2) {
		// The sum of squares is computed in int, so it wraps once it exceeds Integer.MAX_VALUE.
		final int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
		int result;
		// Equal points, and any wrapped negative sum, return constants[1].
		if (isNonPositive(squared)) {
			result = TrigMath.constants[1];
		}
		else {
			int estimate = (squared + TrigMath.constants[8]) / TrigMath.constants[9];
			int previous = 0;
			do {
				previous = estimate;
				// Same refinement step as isqrt; the loop ends when successive estimates differ by
				// at most constants[8], and the last estimate is the result.
				estimate = estimate / TrigMath.constants[9] + squared / (estimate << TrigMath.constants[8]);
			} while (!isAtMost(Math.abs(previous - estimate), TrigMath.constants[8]));
			result = estimate;
		}
		return result;
	}
	
	/**
	 * Zero and negatives take the negation branch, and Integer.MIN_VALUE stays negative because
	 * its negation overflows.
	 */
	public static int abs(final int value) {
		int result;
		if (isPositive(value)) {
			result = value;
		}
		else {
			result = -value;
		}
		return result;
	}
	
	/**
	 * Half-open test: the left and top edges count as inside, while rectX + width and rectY +
	 * height are already outside.
	 */
	public static boolean isInsideRect(final int x, final int y, final int rectX, final int rectY, final int width, final int height) {
		return isAtLeast(x, rectX) && isLessThan(x, rectX + width) && isAtLeast(y, rectY) && isLessThan(y, rectY + height) && TrigMath.constants[8] != 0;
	}
	
	/**
	 * Fills every entry of the constants array; the static block calls it first because the sine
	 * table's size, indices and values all come from this array.
	 */
	private static void initConstants() {
		(TrigMath.constants = new int[0xB3])[0] = 0x65 ^ 0x3e;
		TrigMath.constants[1] = (0x36 ^ 0x31 ^ (0x6f ^ 0x59)) & (0x39 ^ 0x13 ^ (0xb1 ^ 0xaa) ^ -" ".length());
		TrigMath.constants[2] = 200 + 110 - 81 + 20 ^ 127 + 135 - 154 + 55;
		TrigMath.constants[3] = ~0 & 0x7fffffff;
		TrigMath.constants[4] = 0x3e ^ 0x34;
		TrigMath.constants[5] = 143 + 114 - 230 + 153;
		TrigMath.constants[6] = ~0x5e90 & 0x5f9e;
		TrigMath.constants[7] = -(~0x3120 & 0x3fb4) & (~0 & 0xffb);
		TrigMath.constants[8] = " ".length();
		TrigMath.constants[9] = "  ".length();
		TrigMath.constants[10] = 0xb5 ^ 0xa7;
		TrigMath.constants[11] = 0x6f ^ 0x3d ^ (0xcd ^ 0xbb);
		TrigMath.constants[12] = "   ".length();
		TrigMath.constants[13] = 0x26 ^ 0x10;
		TrigMath.constants[14] = 59 + 160 - 54 + 20 ^ 165 + 171 - 330 + 183;
		TrigMath.constants[15] = 0x15 ^ 0x52;
		TrigMath.constants[16] = 0x6d ^ 0x68;
		TrigMath.constants[17] = 4 + 66 - -65 + 70 ^ 74 + 100 - 168 + 142;
		TrigMath.constants[18] = 0x8f ^ 0x89;
		TrigMath.constants[19] = 0xc5 ^ 0xae;
		TrigMath.constants[20] = 0x7d ^ 0x74 ^ (0x2a ^ 0x24);
		TrigMath.constants[21] = 7 ^ 0x35 ^ (0xf7 ^ 0xb8);
		TrigMath.constants[22] = 141 + 128 - 238 + 169 ^ 162 + 116 - 151 + 65;
		TrigMath.constants[23] = 111 + 51 - 62 + 43;
		TrigMath.constants[24] = 0x97 ^ 0x9e;
		TrigMath.constants[25] = (0x19 ^ 0x10) + (0xb6 ^ 0x89) - -(0x6d ^ 0x51) + (9 ^ 0x15);
		TrigMath.constants[26] = 29 + 55 - -51 + 43;
		TrigMath.constants[27] = 9 ^ 0x23 ^ (0xaf ^ 0x8e);
		TrigMath.constants[28] = 171 + 93 - 205 + 136;
		TrigMath.constants[29] = 0x4a ^ 0x69 ^ (0x99 ^ 0xb6);
		TrigMath.constants[30] = (0x59 ^ 0x2c) + (0x62 ^ 0x72) - -(0x14 ^ 0x5f) + (0xa7 ^ 0xa2);
		TrigMath.constants[31] = 121 + 2 - 121 + 157 ^ 58 + 105 - 135 + 118;
		TrigMath.constants[32] = 48 + 99 - 23 + 17 + (63 + 77 - 122 + 110) - (134 + 131 - 142 + 99) + (153 + 67 - 189 + 152);
		TrigMath.constants[33] = " ".length() ^ (0xb3 ^ 0xbc);
		TrigMath.constants[34] = (0x5c ^ 0x53) + (0xb3 ^ 0xc4) - "  ".length() + (0x57 ^ 0x23);
		TrigMath.constants[35] = 0xbd ^ 0xb2;
		TrigMath.constants[36] = ~0x2eb2 & 0x2fbb;
		TrigMath.constants[37] = 0x5e ^ 0x4e;
		TrigMath.constants[38] = ~0x54e1 & 0x55fb;
		TrigMath.constants[39] = 0x31 ^ 0x20;
		TrigMath.constants[40] = -(~0x58e & 0x57df) & (~0x2800 & 0x7b7b);
		TrigMath.constants[41] = ~0x6681 & 0x67bd;
		TrigMath.constants[42] = 0xd0 ^ 0xb4 ^ (0x56 ^ 0x21);
		TrigMath.constants[43] = -(~0x500 & 0x37b1) & (~0xc02 & 0x3fff);
		TrigMath.constants[44] = 0xb8 ^ 0xac;
		TrigMath.constants[45] = -(~0x4364 & 0x7fe6) & (~0x4000 & 0x7ddf);
		TrigMath.constants[46] = 0x18 ^ 0x6d ^ (0x65 ^ 5);
		TrigMath.constants[47] = ~0x4690 & 0x47ff;
		TrigMath.constants[48] = 0x2f ^ 0x6d ^ (0x4e ^ 0x1a);
		TrigMath.constants[49] = ~0x6605 & 0x6785;
		TrigMath.constants[50] = 0x46 ^ 0x51;
		TrigMath.constants[51] = -(~0x1898 & 0x7cbf) & (~0x1048 & 0x75fe);
		TrigMath.constants[52] = 0x18 ^ 0x68 ^ (0xdc ^ 0xb4);
		TrigMath.constants[53] = ~0x4246 & 0x43e6;
		TrigMath.constants[54] = 0x1b ^ 2;
		TrigMath.constants[55] = ~0x7e0a & 0x7fbb;
		TrigMath.constants[56] = 0x3d ^ 0x33 ^ (0xd0 ^ 0xc4);
		TrigMath.constants[57] = -(~0x110 & 0x5f3d) & (~0x12 & 0x5fff);
		TrigMath.constants[58] = 0x18 ^ 3;
		TrigMath.constants[59] = -(~0x340 & 0x7f67) & (~0 & 0x7df7);
		TrigMath.constants[60] = 153 + 146 - 298 + 160 ^ 13 + 66 - 66 + 176;
		TrigMath.constants[61] = ~0x2218 & 0x23f9;
		TrigMath.constants[62] = 0x68 ^ 0x75;
		TrigMath.constants[63] = ~0x2e01 & 0x2ff1;
		TrigMath.constants[64] = 0xc ^ 0x12;
		TrigMath.constants[65] = ~0x78c0 & 0x7ac0;
		TrigMath.constants[66] = 0x1e ^ 0x2d ^ (0x48 ^ 0x64);
		TrigMath.constants[67] = ~0x4970 & 0x4b7f;
		TrigMath.constants[68] = (0xE6 ^ 0xC6);
		TrigMath.constants[69] = -(~0x5250 & 0x5af1) & (~0x7000 & 0x7abf);
		TrigMath.constants[70] = 17 + 88 - 16 + 45 ^ 91 + 104 - 30 + 2;
		TrigMath.constants[71] = -(~0xeea & 0x1eeb) & (~0x41c0 & 0x53ee);
		TrigMath.constants[72] = 0xb8 ^ 0x9a;
		TrigMath.constants[73] = -(~0x6048 & 0x70cb) & (~0x6440 & 0x76ff);
		TrigMath.constants[74] = 0xa3 ^ 0x80;
		TrigMath.constants[75] = ~0x5c00 & 0x5e4b;
		TrigMath.constants[76] = ~0x35a5 & 0x37ff;
		TrigMath.constants[77] = 0x3c ^ 0xa ^ (0x3c ^ 0x2f);
		TrigMath.constants[78] = -(~0x18b5 & 0x7db7) & (~0x1806 & 0x7f6f);
		TrigMath.constants[79] = 4 ^ 0x22;
		TrigMath.constants[80] = -(~0x1276 & 0x57ff) & (~0x2800 & 0x6ffe);
		TrigMath.constants[81] = 0xe5 ^ 0xbb ^ (0x43 ^ 0x3a);
		TrigMath.constants[82] = -(~0x4a3 & 0x2dff) & (~0x5000 & 0x7bdf);
		TrigMath.constants[83] = 0x89 ^ 0xa1;
		TrigMath.constants[84] = -(~0xa09 & 0x2f4b) & (~0x828 & 0x2ffb);
		TrigMath.constants[85] = 216 + 196 - 283 + 109 ^ 0 + 48 - 37 + 188;
		TrigMath.constants[86] = -(~0x382 & 0x2f86) & (~0x510c & 0x7faf);
		TrigMath.constants[87] = (0xD ^ 0x27);
		TrigMath.constants[88] = ~0x3052 & 0x32ff;
		TrigMath.constants[89] = 7 ^ 0x2c;
		TrigMath.constants[90] = ~0x3845 & 0x3aff;
		TrigMath.constants[91] = 0xc4 ^ 0xa2 ^ (0x7e ^ 0x34);
		TrigMath.constants[92] = -(~0x704 & 0x5f1d) & (~0x20 & 0x5aff);
		TrigMath.constants[93] = 0xa6 ^ 0xa2 ^ (0x15 ^ 0x3c);
		TrigMath.constants[94] = ~0x1001 & 0x12d5;
		TrigMath.constants[95] = 0x34 ^ 0x1a;
		TrigMath.constants[96] = ~0x551e & 0x57ff;
		TrigMath.constants[97] = 0x55 ^ 0x7a;
		TrigMath.constants[98] = ~0x3400 & 0x36ed;
		TrigMath.constants[99] = 0x3c ^ 0xc;
		TrigMath.constants[100] = ~0x5c02 & 0x5efb;
		TrigMath.constants[101] = 0x5f ^ 0x6e;
		TrigMath.constants[102] = ~0x6c7a & 0x6f7f;
		TrigMath.constants[103] = 0x24 ^ 0x7c ^ (0xde ^ 0xb4);
		TrigMath.constants[104] = ~0x6c63 & 0x6f73;
		TrigMath.constants[105] = 0x70 ^ 0x43;
		TrigMath.constants[106] = -(~0x5892 & 0x7cf6) & (~0x880 & 0x2fff);
		TrigMath.constants[107] = 153 + 52 - 79 + 39 ^ 73 + 110 - 99 + 61;
		TrigMath.constants[108] = -(~0x6562 & 0x7563) & (~0xc8 & 0x13ef);
		TrigMath.constants[109] = 0x36 ^ 3;
		TrigMath.constants[110] = -(~0x232 & 0x6ab7) & (~0x440 & 0x6ff6);
		TrigMath.constants[111] = ~0x5480 & 0x57bc;
		TrigMath.constants[112] = 0x3a ^ 1 ^ (1 ^ 0xd);
		TrigMath.constants[113] = -(~0x156 & 0x5957) & (~0x2020 & 0x7b67);
		TrigMath.constants[114] = 0x8d ^ 0xa3 ^ (0xac ^ 0xba);
		TrigMath.constants[115] = ~0x1400 & 0x1751;
		TrigMath.constants[116] = 91 + 155 - 153 + 86 ^ 44 + 29 - -13 + 52;
		TrigMath.constants[117] = ~0x5c04 & 0x5f5f;
		TrigMath.constants[118] = 57 + 28 - -52 + 47 ^ 40 + 46 - -37 + 7;
		TrigMath.constants[119] = ~0x7c88 & 0x7fec;
		TrigMath.constants[120] = 0x30 ^ 0x6a ^ (0x56 ^ 0x37);
		TrigMath.constants[121] = -(~0x4e9 & 0x34eb) & (~0x4090 & 0x73ff);
		TrigMath.constants[122] = 0x3b ^ 7;
		TrigMath.constants[123] = -(~0x6120 & 0x7d21) & (~0x88 & 0x1fff);
		TrigMath.constants[124] = 0xb ^ 0x36;
		TrigMath.constants[125] = ~0x7070 & 0x73f0;
		TrigMath.constants[126] = 0x72 ^ 0x4c;
		TrigMath.constants[127] = ~0x3802 & 0x3b8a;
		TrigMath.constants[128] = 0xe6 ^ 0x97 ^ (0xfe ^ 0xb0);
		TrigMath.constants[129] = ~0x4865 & 0x4bf5;
		TrigMath.constants[130] = 232 + 79 - 212 + 154 ^ 120 + 20 - 4 + 53;
		TrigMath.constants[131] = -(~0xac8 & 0x5eee) & (~0 & 0x57bd);
		TrigMath.constants[132] = 45 + 230 - 199 + 171 ^ 123 + 136 - 121 + 44;
		TrigMath.constants[133] = -(~0x713d & 0x797f) & (~0x7414 & 0x7ff5);
		TrigMath.constants[134] = 0xb1 ^ 0x95 ^ (0x40 ^ 0x26);
		TrigMath.constants[135] = -(~0x1f9c & 0x5fdd) & (~0x2800 & 0x6be7);
		TrigMath.constants[136] = 0xb8 ^ 0x98 ^ (0x6b ^ 8);
		TrigMath.constants[137] = -(~0x374 & 0x2b75) & (~0x5040 & 0x7bef);
		TrigMath.constants[138] = 148 + 109 - 77 + 12 ^ 81 + 27 - 55 + 79;
		TrigMath.constants[139] = ~0x5c08 & 0x5fbd;
		TrigMath.constants[140] = 0x2d ^ 0x74 ^ (0x20 ^ 0x3c);
		TrigMath.constants[141] = ~0x4840 & 0x4bfc;
		TrigMath.constants[142] = 0xec ^ 0xaa;
		TrigMath.constants[143] = ~0x4825 & 0x4be7;
		TrigMath.constants[144] = -(~0x4014 & 0x7435) & (~0x4800 & 0x7fe8);
		TrigMath.constants[145] = 0xd8 ^ 0x90;
		TrigMath.constants[146] = ~0x2010 & 0x23de;
		TrigMath.constants[147] = 0x50 ^ 0x69 ^ (0x2c ^ 0x5c);
		TrigMath.constants[148] = -(~0x3e0 & 0x5fed) & (~0x2000 & 0x7fdf);
		TrigMath.constants[149] = 0xeb ^ 0x84 ^ (0x6d ^ 0x48);
		TrigMath.constants[150] = -(~0x62b0 & 0x7eb6) & (~0x2002 & 0x3fdf);
		TrigMath.constants[151] = 0x62 ^ 0x29;
		TrigMath.constants[152] = -(~0x3184 & 0x71a7) & (~0x1000 & 0x53ff);
		TrigMath.constants[153] = 0x55 ^ 0x19;
		TrigMath.constants[154] = -(~0x4024 & 0x783d) & (~0 & 0x3bfa);
		TrigMath.constants[155] = 0x7d ^ 0x30;
		TrigMath.constants[156] = ~0x2009 & 0x23ef;
		TrigMath.constants[157] = 62 + 128 - 84 + 32 ^ 175 + 114 - 239 + 146;
		TrigMath.constants[158] = ~0x6015 & 0x63ff;
		TrigMath.constants[159] = 0xe3 ^ 0xae ^ "  ".length();
		TrigMath.constants[160] = -(~0x32f4 & 0x7ef5) & (~0x10 & 0x4ffd);
		TrigMath.constants[161] = 240 + 199 - 253 + 63 ^ 126 + 22 - 34 + 55;
		TrigMath.constants[162] = ~0x3c07 & 0x3ff7;
		TrigMath.constants[163] = 0x95 ^ 0xc4;
		TrigMath.constants[164] = -(~0x26f2 & 0x3efb) & (~0x4000 & 0x5bfb);
		TrigMath.constants[165] = 0x31 ^ 0x63;
		TrigMath.constants[166] = -(~0xb2 & 0x10b3) & (~0 & 0x13f6);
		TrigMath.constants[167] = 0x33 ^ 0xf ^ (0xd0 ^ 0xbf);
		TrigMath.constants[168] = ~0xc05 & 0xffd;
		TrigMath.constants[169] = 0x7d ^ 0x29;
		TrigMath.constants[170] = -(~0x2114 & 0x3915) & (~0 & 0x1bfa);
		TrigMath.constants[171] = 1 ^ 0x79 ^ (0xbe ^ 0x93);
		TrigMath.constants[172] = ~0x4003 & 0x43ff;
		TrigMath.constants[173] = 0xc1 ^ 0x97;
		TrigMath.constants[174] = ~0x801 & 0xbff;
		TrigMath.constants[175] = 0x4d ^ 0x1a;
		TrigMath.constants[176] = -(~0x41ac & 0x6dad) & (~0x5000 & 0x7fff);
		TrigMath.constants[177] = 0x10 ^ 0x48;
		TrigMath.constants[178] = ~0x20b1 & 0x24b1;
	}
	
	static {
		// Must come first, since the sine table's size and every index and value written to it
		// below are read from constants.
		initConstants();
		(TrigMath.sinTable = new short[TrigMath.constants[0]])[TrigMath.constants[1]] = (short)TrigMath.constants[1];
		// Each assignment writes one scaled sine entry at an index taken from constants.
		TrigMath.sinTable[TrigMath.constants[8]] = (short)TrigMath.constants[10];
		TrigMath.sinTable[TrigMath.constants[9]] = (short)TrigMath.constants[11];
		TrigMath.sinTable[TrigMath.constants[12]] = (short)TrigMath.constants[13];
		TrigMath.sinTable[TrigMath.constants[14]] = (short)TrigMath.constants[15];
		TrigMath.sinTable[TrigMath.constants[16]] = (short)TrigMath.constants[17];
		TrigMath.sinTable[TrigMath.constants[18]] = (short)TrigMath.constants[19];
		TrigMath.sinTable[TrigMath.constants[20]] = (short)TrigMath.constants[21];
		TrigMath.sinTable[TrigMath.constants[22]] = (short)TrigMath.constants[23];
		TrigMath.sinTable[TrigMath.constants[24]] = (short)TrigMath.constants[25];
		TrigMath.sinTable[TrigMath.constants[4]] = (short)TrigMath.constants[26];
		TrigMath.sinTable[TrigMath.constants[27]] = (short)TrigMath.constants[28];
		TrigMath.sinTable[TrigMath.constants[29]] = (short)TrigMath.constants[30];
		TrigMath.sinTable[TrigMath.constants[31]] = (short)TrigMath.constants[32];
		TrigMath.sinTable[TrigMath.constants[33]] = (short)TrigMath.constants[34];
		TrigMath.sinTable[TrigMath.constants[35]] = (short)TrigMath.constants[36];
		TrigMath.sinTable[TrigMath.constants[37]] = (short)TrigMath.constants[38];
		TrigMath.sinTable[TrigMath.constants[39]] = (short)TrigMath.constants[40];
		TrigMath.sinTable[TrigMath.constants[10]] = (short)TrigMath.constants[41];
		TrigMath.sinTable[TrigMath.constants[42]] = (short)TrigMath.constants[43];
		TrigMath.sinTable[TrigMath.constants[44]] = (short)TrigMath.constants[45];
		TrigMath.sinTable[TrigMath.constants[46]] = (short)TrigMath.constants[47];
		TrigMath.sinTable[TrigMath.constants[48]] = (short)TrigMath.constants[49];
		TrigMath.sinTable[TrigMath.constants[50]] = (short)TrigMath.constants[51];
		TrigMath.sinTable[TrigMath.constants[52]] = (short)TrigMath.constants[53];
		TrigMath.sinTable[TrigMath.constants[54]] = (short)TrigMath.constants[55];
		TrigMath.sinTable[TrigMath.constants[56]] = (short)TrigMath.constants[57];
		TrigMath.sinTable[TrigMath.constants[58]] = (short)TrigMath.constants[59];
		TrigMath.sinTable[TrigMath.constants[60]] = (short)TrigMath.constants[61];
		TrigMath.sinTable[TrigMath.constants[62]] = (short)TrigMath.constants[63];
		TrigMath.sinTable[TrigMath.constants[64]] = (short)TrigMath.constants[65];
		TrigMath.sinTable[TrigMath.constants[66]] = (short)TrigMath.constants[67];
		TrigMath.sinTable[TrigMath.constants[68]] = (short)TrigMath.constants[69];
		TrigMath.sinTable[TrigMath.constants[70]] = (short)TrigMath.constants[71];
		TrigMath.sinTable[TrigMath.constants[72]] = (short)TrigMath.constants[73];
		TrigMath.sinTable[TrigMath.constants[74]] = (short)TrigMath.constants[75];
		TrigMath.sinTable[TrigMath.constants[11]] = (short)TrigMath.constants[76];
		TrigMath.sinTable[TrigMath.constants[77]] = (short)TrigMath.constants[78];
		TrigMath.sinTable[TrigMath.constants[79]] = (short)TrigMath.constants[80];
		TrigMath.sinTable[TrigMath.constants[81]] = (short)TrigMath.constants[82];
		TrigMath.sinTable[TrigMath.constants[83]] = (short)TrigMath.constants[84];
		TrigMath.sinTable[TrigMath.constants[85]] = (short)TrigMath.constants[86];
		TrigMath.sinTable[TrigMath.constants[87]] = (short)TrigMath.constants[88];
		TrigMath.sinTable[TrigMath.constants[89]] = (short)TrigMath.constants[90];
		TrigMath.sinTable[TrigMath.constants[91]] = (short)TrigMath.constants[92];
		TrigMath.sinTable[TrigMath.constants[93]] = (short)TrigMath.constants[94];
		TrigMath.sinTable[TrigMath.constants[95]] = (short)TrigMath.constants[96];
		TrigMath.sinTable[TrigMath.constants[97]] = (short)TrigMath.constants[98];
		TrigMath.sinTable[TrigMath.constants[99]] = (short)TrigMath.constants[100];
		TrigMath.sinTable[TrigMath.constants[101]] = (short)TrigMath.constants[102];
		TrigMath.sinTable[TrigMath.constants[103]] = (short)TrigMath.constants[104];
		TrigMath.sinTable[TrigMath.constants[105]] = (short)TrigMath.constants[106];
		TrigMath.sinTable[TrigMath.constants[107]] = (short)TrigMath.constants[108];
		TrigMath.sinTable[TrigMath.constants[109]] = (short)TrigMath.constants[110];
		TrigMath.sinTable[TrigMath.constants[13]] = (short)TrigMath.constants[111];
		TrigMath.sinTable[TrigMath.constants[112]] = (short)TrigMath.constants[113];
		TrigMath.sinTable[TrigMath.constants[114]] = (short)TrigMath.constants[115];
		TrigMath.sinTable[TrigMath.constants[116]] = (short)TrigMath.constants[117];
		TrigMath.sinTable[TrigMath.constants[118]] = (short)TrigMath.constants[119];
		TrigMath.sinTable[TrigMath.constants[120]] = (short)TrigMath.constants[121];
		TrigMath.sinTable[TrigMath.constants[122]] = (short)TrigMath.constants[123];
		TrigMath.sinTable[TrigMath.constants[124]] = (short)TrigMath.constants[125];
		TrigMath.sinTable[TrigMath.constants[126]] = (short)TrigMath.constants[127];
		TrigMath.sinTable[TrigMath.constants[128]] = (short)TrigMath.constants[129];
		TrigMath.sinTable[TrigMath.constants[130]] = (short)TrigMath.constants[131];
		TrigMath.sinTable[TrigMath.constants[132]] = (short)TrigMath.constants[133];
		TrigMath.sinTable[TrigMath.constants[134]] = (short)TrigMath.constants[135];
		TrigMath.sinTable[TrigMath.constants[136]] = (short)TrigMath.constants[137];
		TrigMath.sinTable[TrigMath.constants[138]] = (short)TrigMath.constants[139];
		TrigMath.sinTable[TrigMath.constants[140]] = (short)TrigMath.constants[141];
		TrigMath.sinTable[TrigMath.constants[142]] = (short)TrigMath.constants[143];
		TrigMath.sinTable[TrigMath.constants[15]] = (short)TrigMath.constants[144];
		TrigMath.sinTable[TrigMath.constants[145]] = (short)TrigMath.constants[146];
		TrigMath.sinTable[TrigMath.constants[147]] = (short)TrigMath.constants[148];
		TrigMath.sinTable[TrigMath.constants[149]] = (short)TrigMath.constants[150];
		TrigMath.sinTable[TrigMath.constants[151]] = (short)TrigMath.constants[152];
		TrigMath.sinTable[TrigMath.constants[153]] = (short)TrigMath.constants[154];
		TrigMath.sinTable[TrigMath.constants[155]] = (short)TrigMath.constants[156];
		TrigMath.sinTable[TrigMath.constants[157]] = (short)TrigMath.constants[158];
		TrigMath.sinTable[TrigMath.constants[159]] = (short)TrigMath.constants[160];
		TrigMath.sinTable[TrigMath.constants[161]] = (short)TrigMath.constants[162];
		TrigMath.sinTable[TrigMath.constants[163]] = (short)TrigMath.constants[164];
		TrigMath.sinTable[TrigMath.constants[165]] = (short)TrigMath.constants[166];
		TrigMath.sinTable[TrigMath.constants[167]] = (short)TrigMath.constants[168];
		TrigMath.sinTable[TrigMath.constants[169]] = (short)TrigMath.constants[170];
		TrigMath.sinTable[TrigMath.constants[171]] = (short)TrigMath.constants[172];
		TrigMath.sinTable[TrigMath.constants[173]] = (short)TrigMath.constants[174];
		TrigMath.sinTable[TrigMath.constants[175]] = (short)TrigMath.constants[176];
		TrigMath.sinTable[TrigMath.constants[177]] = (short)TrigMath.constants[176];
		TrigMath.sinTable[TrigMath.constants[17]] = (short)TrigMath.constants[178];
		TrigMath.sinTable[TrigMath.constants[2]] = (short)TrigMath.constants[178];
		// The generator is created only after the tables are filled; randomInt and randomRange
		// rely on it being set during class initialization.
		TrigMath.random = new Random();
	}
}
