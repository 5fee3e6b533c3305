/**
 * The units an item's remaining time is told in (Item.formatElapsed), in the language picked.
 */
public final class Texts {
	public static String noTime;
	public static String monthsUnit;
	public static String weeksUnit;
	public static String daysUnit;
	public static String hoursUnit;
	public static String minutesUnit;

	static {
		boolean vi = Strings.languageIndex == 0;
		noTime = vi ? "Vĩnh viễn" : "Forever";
		monthsUnit = vi ? "tháng" : "months";
		weeksUnit = vi ? "tuần" : "weeks";
		daysUnit = vi ? "ngày" : "days";
		hoursUnit = vi ? "giờ" : "hours";
		minutesUnit = vi ? "phút" : "minutes";
	}
}
