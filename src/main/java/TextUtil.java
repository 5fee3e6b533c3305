/** Text helpers. */
public final class TextUtil {
	/** A number text with its digits grouped in threes ("1500000" gives "1,500,000"); other text is kept. */
	public static String format(String value) {
		String digits = value.trim();
		int start = digits.startsWith("-") ? 1 : 0;
		for (int i = start; i < digits.length(); i++) {
			if (digits.charAt(i) < '0' || digits.charAt(i) > '9') {
				return value;
			}
		}
		StringBuffer out = new StringBuffer(digits);
		for (int i = digits.length() - 3; i > start; i -= 3) {
			out.insert(i, ',');
		}
		return out.toString();
	}
}
