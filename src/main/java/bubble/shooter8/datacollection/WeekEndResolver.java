/*
 * Decides, from the device clock and the last known country, whether the current moment falls on a
 * weekend and whether it lies in working hours. A static table, filled once when the class loads
 * and only read afterwards, maps country names to their weekend days. getIsWeekEnd looks up the
 * country and tests today's day of week against each digit of its entry. getIsAtWork combines that
 * answer with an hour window of 8 to 19. Both methods read the current time afresh on each call,
 * so the table is the only state they share.
 */
package bubble.shooter8.datacollection;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members, so callers use the class name directly and need no instance.
 */
public class WeekEndResolver {
	// Country name -> weekend days, each digit a Calendar.DAY_OF_WEEK value (1 = Sunday ... 7 = Saturday)
	private final static Map<String, String> COUNTRIES_WEEK_END = new HashMap<String, String>();
	static {
		COUNTRIES_WEEK_END.put("Bangladesh", "6");
		COUNTRIES_WEEK_END.put("India", "1");
		COUNTRIES_WEEK_END.put("Dominican Republic", "17");
		COUNTRIES_WEEK_END.put("Albania", "17");
		COUNTRIES_WEEK_END.put("Angola", "17");
		COUNTRIES_WEEK_END.put("Argentina", "17");
		COUNTRIES_WEEK_END.put("Armenia", "17");
		COUNTRIES_WEEK_END.put("Azerbaijan", "17");
		COUNTRIES_WEEK_END.put("Austria", "17");
		COUNTRIES_WEEK_END.put("Australia", "17");
		COUNTRIES_WEEK_END.put("Benin", "17");
		COUNTRIES_WEEK_END.put("Belarus", "17");
		COUNTRIES_WEEK_END.put("Belgium", "17");
		COUNTRIES_WEEK_END.put("Brazil", "17");
		COUNTRIES_WEEK_END.put("Burundi", "17");
		COUNTRIES_WEEK_END.put("Bulgaria", "17");
		COUNTRIES_WEEK_END.put("Canada", "17");
		COUNTRIES_WEEK_END.put("Cameroon", "17");
		COUNTRIES_WEEK_END.put("Chile", "17");
		COUNTRIES_WEEK_END.put("China", "17");
		COUNTRIES_WEEK_END.put("Croatia", "17");
		COUNTRIES_WEEK_END.put("Czech Republic", "17");
		COUNTRIES_WEEK_END.put("Denmark", "17");
		COUNTRIES_WEEK_END.put("Ethiopia", "17");
		COUNTRIES_WEEK_END.put("Estonia", "17");
		COUNTRIES_WEEK_END.put("Finland", "17");
		COUNTRIES_WEEK_END.put("France", "17");
		COUNTRIES_WEEK_END.put("Gabon", "17");
		COUNTRIES_WEEK_END.put("Gambia", "17");
		COUNTRIES_WEEK_END.put("Germany", "17");
		COUNTRIES_WEEK_END.put("Ghana", "17");
		COUNTRIES_WEEK_END.put("Greece", "17");
		COUNTRIES_WEEK_END.put("Hungary", "17");
		COUNTRIES_WEEK_END.put("Indonesia", "17");
		COUNTRIES_WEEK_END.put("Ireland", "17");
		COUNTRIES_WEEK_END.put("Italy", "17");
		COUNTRIES_WEEK_END.put("Côte d'Ivoire", "17");
		COUNTRIES_WEEK_END.put("Japan", "17");
		COUNTRIES_WEEK_END.put("Kazakhstan", "17");
		COUNTRIES_WEEK_END.put("Kenya", "17");
		COUNTRIES_WEEK_END.put("Lao People’s Democratic Republic", "17");
		COUNTRIES_WEEK_END.put("Latvia", "17");
		COUNTRIES_WEEK_END.put("Lebanon", "17");
		COUNTRIES_WEEK_END.put("Lesotho", "17");
		COUNTRIES_WEEK_END.put("Lithuania", "17");
		COUNTRIES_WEEK_END.put("Madagascar", "17");
		COUNTRIES_WEEK_END.put("Malawi", "17");
		COUNTRIES_WEEK_END.put("Mali", "17");
		COUNTRIES_WEEK_END.put("Malta", "17");
		COUNTRIES_WEEK_END.put("Mauritania", "17");
		COUNTRIES_WEEK_END.put("Mongolia", "17");
		COUNTRIES_WEEK_END.put("Morocco", "17");
		COUNTRIES_WEEK_END.put("Mozambique", "17");
		COUNTRIES_WEEK_END.put("The Netherlands", "17");
		COUNTRIES_WEEK_END.put("New Zealand", "17");
		COUNTRIES_WEEK_END.put("Nigeria", "17");
		COUNTRIES_WEEK_END.put("North Korea", "17");
		COUNTRIES_WEEK_END.put("Norway", "17");
		COUNTRIES_WEEK_END.put("Pakistan", "17");
		COUNTRIES_WEEK_END.put("Philippines", "17");
		COUNTRIES_WEEK_END.put("Poland", "17");
		COUNTRIES_WEEK_END.put("Portugal", "17");
		COUNTRIES_WEEK_END.put("Romania", "17");
		COUNTRIES_WEEK_END.put("Russia", "17");
		COUNTRIES_WEEK_END.put("Rwanda", "17");
		COUNTRIES_WEEK_END.put("Senegal", "17");
		COUNTRIES_WEEK_END.put("Singapore", "17");
		COUNTRIES_WEEK_END.put("Slovakia (Slovak Republic)", "17");
		COUNTRIES_WEEK_END.put("Spain", "17");
		COUNTRIES_WEEK_END.put("Sri Lanka", "17");
		COUNTRIES_WEEK_END.put("South Africa", "17");
		COUNTRIES_WEEK_END.put("South Korea", "17");
		COUNTRIES_WEEK_END.put("Suriname", "17");
		COUNTRIES_WEEK_END.put("Swaziland", "17");
		COUNTRIES_WEEK_END.put("Sweden", "17");
		COUNTRIES_WEEK_END.put("Switzerland", "17");
		COUNTRIES_WEEK_END.put("Seychelles", "17");
		COUNTRIES_WEEK_END.put("Taiwan", "17");
		COUNTRIES_WEEK_END.put("Tanzania", "17");
		COUNTRIES_WEEK_END.put("Togo", "17");
		COUNTRIES_WEEK_END.put("Thailand", "17");
		COUNTRIES_WEEK_END.put("Trinidad and Tobago", "17");
		COUNTRIES_WEEK_END.put("Tunisia", "17");
		COUNTRIES_WEEK_END.put("Turkey", "17");
		COUNTRIES_WEEK_END.put("Ukraine", "17");
		COUNTRIES_WEEK_END.put("United Kingdom", "17");
		COUNTRIES_WEEK_END.put("United States", "17");
		COUNTRIES_WEEK_END.put("Vietnam", "17");
		COUNTRIES_WEEK_END.put("Congo, Democratic Republic of", "17");
		COUNTRIES_WEEK_END.put("Zambia", "17");
		COUNTRIES_WEEK_END.put("Zimbabwe", "17");
		COUNTRIES_WEEK_END.put("Colombia", "17");
		// A single digit means a one-day weekend: here only Sunday (1) counts.
		COUNTRIES_WEEK_END.put("Costa Rica", "1");
		COUNTRIES_WEEK_END.put("Equatorial Guinea", "1");
		COUNTRIES_WEEK_END.put("Hong Kong", "1");
		COUNTRIES_WEEK_END.put("Mexico", "1");
		COUNTRIES_WEEK_END.put("Uganda", "1");
		COUNTRIES_WEEK_END.put("Brunei Darussalam", "6");
		COUNTRIES_WEEK_END.put("Iran", "6");
		COUNTRIES_WEEK_END.put("Djibouti", "6");
		COUNTRIES_WEEK_END.put("Nepal", "7");
		COUNTRIES_WEEK_END.put("Afghanistan", "67");
		COUNTRIES_WEEK_END.put("Algeria", "67");
		COUNTRIES_WEEK_END.put("Bahrain", "67");
		COUNTRIES_WEEK_END.put("Egypt", "67");
		COUNTRIES_WEEK_END.put("Iraq", "67");
		COUNTRIES_WEEK_END.put("Israel", "67");
		COUNTRIES_WEEK_END.put("Jordan", "67");
		COUNTRIES_WEEK_END.put("Kuwait", "67");
		COUNTRIES_WEEK_END.put("Libya", "67");
		COUNTRIES_WEEK_END.put("Maldives", "67");
		COUNTRIES_WEEK_END.put("Oman", "67");
		COUNTRIES_WEEK_END.put("Palestine", "67");
		COUNTRIES_WEEK_END.put("Qatar", "67");
		COUNTRIES_WEEK_END.put("Saudi Arabia", "67");
		COUNTRIES_WEEK_END.put("Sudan", "67");
		COUNTRIES_WEEK_END.put("Syria", "67");
		COUNTRIES_WEEK_END.put("Yemen", "67");
		// Digit order carries no meaning because getIsWeekEnd tests every digit, so "71" matches
		// Saturday and Sunday just as "17" does.
		COUNTRIES_WEEK_END.put("Malaysia", "71");
		COUNTRIES_WEEK_END.put("United Arab Emirates", "67");
	}

	/**
	 * Returns true only on a non-weekend day whose hour lies between 8 and 19 inclusive, using
	 * Calendar's default time zone. HOUR_OF_DAY runs 0 to 23, so 19:59 still counts as working
	 * time and 20:00 does not. Example: Tuesday 19:30 in Germany gives hour 19 and no weekend, so
	 * the result is true.
	 */
	public static boolean getIsAtWork() {
		Calendar cal = Calendar.getInstance();
		int nowHour = cal.get(Calendar.HOUR_OF_DAY);
		boolean isBetweenWorkHour = nowHour >= 8 && nowHour <= 19;
		boolean isWeekEnd = getIsWeekEnd();
		return !isWeekEnd && isBetweenWorkHour;
	}

	public static boolean getIsWeekEnd() {
		Calendar cal = Calendar.getInstance();
		boolean isWeekEnd = false;
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), the same scale as the table digits, so
		// the two compare directly.
		int weekday = cal.get(Calendar.DAY_OF_WEEK);
		String countryNameStr = getCountryName();
		// The key must match the country name exactly, including case and punctuation. Laos
		// uses a curly apostrophe in its key, so a straight one would not match. A name with no
		// entry, or a null name, gives null here, and the day is then treated as a working day.
		String weekEndDays = COUNTRIES_WEEK_END.get(countryNameStr);
		// TextUtils.isEmpty is true for both null and an empty string, so a country with no entry
		// skips the loop and the method returns false.
		if (!TextUtils.isEmpty(weekEndDays)) {
			for (int i = 0; i < weekEndDays.length(); i++) {

				// Each character stands for one day, since every day number is a single digit. A
				// non-digit character would throw NumberFormatException, but every table value
				// holds digits only. Example: Egypt's "67" on a Saturday tests 6, then 7, which
				// equals weekday 7 and ends the loop with true.
				int weekEndDay = Integer.valueOf(String.valueOf(weekEndDays.charAt(i)));
				if (weekEndDay == weekday) {
					isWeekEnd = true;
					break;
				}
			}
		}

		return isWeekEnd;
	}

	/**
	 * Passes on LocationManager's last known country name unchanged, with no trimming or case
	 * folding, so it must match a table key exactly.
	 */
	private static String getCountryName() {
		return LocationManager.getLastKnownCountryName();
	}

}
