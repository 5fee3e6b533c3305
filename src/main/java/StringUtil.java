/** Text helpers. */
public final class StringUtil {
	/** src with every token replaced by value. */
	public static String replace(String src, String token, String value) {
		StringBuffer out = new StringBuffer();
		int from = 0;
		// Search resumes after each match: "aaa" with token "aa" gives one replacement.
		for (int at = src.indexOf(token); at >= 0; at = src.indexOf(token, from)) {
			out.append(src.substring(from, at)).append(value);
			from = at + token.length();
		}
		return out.append(src.substring(from)).toString();
	}
}
