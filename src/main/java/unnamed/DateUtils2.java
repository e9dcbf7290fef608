/*
 * Converts between Date, Timestamp, Calendar and strings using fixed patterns, mostly
 * Chinese-labelled ones, and computes day, year and relative-time differences against the current
 * clock. Most methods build their own Calendar or SimpleDateFormat on each call. The static
 * formats, the static calendar and the shared StringBuilder are reused across calls, so callers of
 * parseCalendar, getDayOfWeek and the Calendar-formatting methods share state. Strings without an
 * explicit pattern are parsed with Constants.dateFormatTwentyFourHour. Several string methods
 * return null or an empty string instead of throwing when input is empty or unparsable.
 */
package unnamed;

import android.text.TextUtils;

import com.quavario.hongniang.util.Constants;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
	/**
	 * Shared by getDayOfWeek and parseCalendar, and each call overwrites its time. parseCalendar
	 * hands this same instance to callers, so a later call changes a Calendar that a caller may
	 * still hold.
	 */
	private static Calendar calendar = Calendar.getInstance();
	private static DateFormat dateTimeCommaFormat;
	private static DateFormat cnDateTimeFormat;
	private static DateFormat timeOnlyFormat;
	/**
	 * Reused by formatFullDateTime, formatTimeRange and formatDateOnly; each clears it with
	 * setLength(0) before appending and returns a new String from toString.
	 */
	private static StringBuilder sharedBuilder;
	private static DateFormat monthDayFormat = new SimpleDateFormat(
			"MM'月'dd'日'");
	private static DateFormat monthDayTimeFormat = new SimpleDateFormat(
			"MM'月'dd'日 'HH':'mm");
	private static DateFormat monthDayFormatAlt = new SimpleDateFormat(
			"MM'月'dd'日'");
	private static DateFormat fullDateTimeSecondFormat = new SimpleDateFormat(
			"yyyy'年'MM'月'dd'日，'HH'：'mm':'ss");
	private static DateFormat fullDateTimeCommaFormat = new SimpleDateFormat(
			"yyyy'年'MM'月'dd'日，'HH':'mm");
	private static DateFormat monthDayTimeCommaFormat = new SimpleDateFormat(
			"MM'月'dd'日，'HH':'mm");
	private static DateFormat yearMonthDayFormat = new SimpleDateFormat(
			"yyyy'年'MM'月'dd'日'");
	private static DateFormat isoDateFormat = new SimpleDateFormat(
			"yyyy'-'MM'-'dd");
	private static DateFormat isoDateTimeFormat = new SimpleDateFormat(
			"yyyy'-'MM'-'dd'  'HH':'mm");
	private static DateFormat shortIsoDateTimeFormat = new SimpleDateFormat(
			"MM'-'dd' 'HH':'mm");
	
	
	static {
		dateTimeCommaFormat = new SimpleDateFormat("yyyy'年'MM'月'dd'日，'HH':'mm");
		cnDateTimeFormat = new SimpleDateFormat("yyyy'年'MM'月'dd'日 'HH':'mm");
		// Renders the end of a range, for example ' - 15：30', with a full-width colon, unlike the
		// start part.
		timeOnlyFormat = new SimpleDateFormat("' - 'HH'：'mm");
		sharedBuilder = new StringBuilder();
	}

	// Full years elapsed between the given time and now
	public static int yearsSince(long birthMillis) {
		Calendar birth = Calendar.getInstance();
		birth.setTimeInMillis(birthMillis);
		Calendar now = Calendar.getInstance();
		int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// Subtracts one while this year's anniversary, compared by month and then by day, is still
		// ahead. With the birth date on the 15th of a month and today the 14th of that month, the
		// plain year difference is one too many.
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
			years--;
		}
		return years;
	}

	/**
	 * Compares the two dates after zeroing the time of day in the default time zone, so 00:05 and
	 * 23:50 on the same calendar day count as equal.
	 */
	public static boolean isSameDay(Date first, Date second) {
		first = truncateToDay(first);
		second = truncateToDay(second);
		return first.equals(second);
	}

	public static Date daysAgoDate(int daysAgo) {
		Calendar c = Calendar.getInstance();
		// Relies on the lenient Calendar, where a day-of-month below 1 rolls back into earlier
		// months. On the 3rd with daysAgo 5 the field becomes -2, which normalises to two days
		// before the last day of the previous month; the time of day is kept.
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - daysAgo);
		return c.getTime();
	}

	public static Date daysLaterDate(int daysLater) {
		Calendar c = Calendar.getInstance();
		// Uses the same lenient roll-over as daysAgoDate, but forward into later months; the time
		// of day is kept.
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + daysLater);
		return c.getTime();
	}

	/**
	 * Measures how far the timestamp lies after today's midnight, rounded up to whole days by
	 * daysBetween. A timestamp at noon tomorrow gives 1.5 days and returns 2; any timestamp at or
	 * before midnight today returns 0.
	 */
	public static int daysSince(Timestamp timestamp) {
		Date now = new Date();
		Timestamp d48 = new Timestamp(now.getTime());
		d48 = DateUtils2.truncateTimestampToDay(d48);
		int n = DateUtils2.daysBetween(timestamp, d48);
		return n;
	}

	/**
	 * Returns the Calendar.DAY_OF_WEEK value, 1 for Sunday through 7 for Saturday, read through
	 * the shared calendar.
	 */
	public static int getDayOfWeek(Date date) {
		calendar.setTime(date);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		return dayOfWeek;
	}

	public static int daysBetween(Timestamp earlier, Timestamp later) {
		// Subtracts the second argument from the first, so the result is positive only when the
		// first lies after the second. The float day count is then rounded up: 2.25 becomes 3,
		// while exactly 2.0 stays 2.
		float diff = (earlier.getTime() - later.getTime()) / 1000f / 3600 / 24;
		if (diff <= 0)
			return 0;
		if (diff == (int) diff)
			return (int) diff;
		return (int) diff + 1;
	}

	private static String formatWith(Date date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}

	/**
	 * The leading space is part of the output, so the result can be appended straight after a
	 * label such as the yesterday prefix in formatRelativeDay.
	 */
	private static String formatTimeOfDay(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm");
		return sdf.format(date);
	}

	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}

	public static String formatNow(String pattern) {
		DateFormat df = new SimpleDateFormat(pattern);
		Date today = new Date();
		return df.format(today);
	}

	public static Timestamp currentTimestamp() {
		Calendar calendar = Calendar.getInstance();
		Timestamp nowStamp = new Timestamp(calendar.getTimeInMillis());
		return nowStamp;
	}

	public static String currentDateTimeString() {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
		Date today = new Date();
		return df.format(today);
	}

	/**
	 * Unlike daysAgoDate, this uses Calendar.add, which crosses month and year boundaries
	 * directly; a negative count goes back in time.
	 */
	public static Date offsetDaysFromNow(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	/**
	 * Builds the result from a new Calendar, so the passed Timestamp is left unchanged.
	 */
	public static Timestamp addMinutes(Timestamp oldStamp, int minutes) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(oldStamp.getTime());
		calendar.add(Calendar.MINUTE, minutes);
		Timestamp newStamp = new Timestamp(calendar.getTimeInMillis());
		return newStamp;
	}

	/**
	 * Picks a label by comparing with now. Today gives only ' HH:mm'. Yesterday gives the
	 * yesterday label, followed by the time unless plainTime is set. Any other day gives ' HH:mm'
	 * when plainTime is set, otherwise month, day and time.
	 */
	public static String formatRelativeDay(Date date, boolean plainTime) {
		Calendar c0 = Calendar.getInstance();
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date);
		boolean sameYear = c0.get(Calendar.YEAR) == c1.get(Calendar.YEAR);
		boolean sameDay = c0.get(Calendar.DAY_OF_YEAR) == c1
				.get(Calendar.DAY_OF_YEAR);
		// Finds yesterday by stepping a clone of now back one day and comparing both year and
		// day-of-year. This also holds across New Year, where comparing day-of-year alone would
		// not.
		Calendar cY = (Calendar) c0.clone();
		cY.add(Calendar.DAY_OF_YEAR, -1);
		boolean yesterday = cY.get(Calendar.YEAR) == c1.get(Calendar.YEAR)
				&& cY.get(Calendar.DAY_OF_YEAR) == c1.get(Calendar.DAY_OF_YEAR);
		if (sameYear && sameDay) {
			return formatTimeOfDay(c1.getTime());
		} else if (yesterday) {
			if (plainTime) {
				return "昨天";
			} else {
				return "昨天" + formatTimeOfDay(c1.getTime());
			}
		} else {
			if (plainTime) {
				return formatWith(c1.getTime(), " HH:mm");
			}
			return formatWith(c1.getTime(), "MM'月'dd'日' HH:mm");
		}
	}

	public static Date parseDate(String dateString, String pattern)
			throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.parse(dateString);
	}

	/**
	 * Returns null instead of throwing when the string is null or does not match the pattern.
	 */
	public static Date parseDateTime(String dateString) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
		try {
			return sdf.parse(dateString);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Empty input yields null; non-empty input that does not match the 'T'-separated pattern
	 * throws ParseException.
	 */
	public static Timestamp parseIsoTimestamp(String dateString)
			throws ParseException {
		if (StringUtils.isEmpty(dateString)) {
			return null;
		}
		Date date = parseDate(dateString, "yyyy-MM-dd'T'HH:mm:ss");
		return new Timestamp(date.getTime());
	}

	/**
	 * Uses the shared static isoDateFormat, which formatIsoDate also uses; throws ParseException
	 * on a mismatch.
	 */
	public static Date parseIsoDate(String dateString) throws ParseException {
		return isoDateFormat.parse(dateString);
	}

	/**
	 * Reparses a string in the Constants.dateFormatTwentyFourHour pattern and keeps only
	 * year-month-day. Returns null for empty input or when parsing fails.
	 */
	public static String formatIsoDate(String isoDate) {
		if (TextUtils.isEmpty(isoDate)) {
			return null;
		}
		String result = null;
		try {
			Date d = Constants.dateFormatTwentyFourHour.parse(isoDate);
			result = isoDateFormat.format(d);
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Follows the same flow as formatIsoDate but writes the Chinese year-month-day form.
	 */
	public static String formatYearMonthDay(String dateStr) {
		String result = null;
		if (!TextUtils.isEmpty(dateStr)) {
			try {
				Date d = Constants.dateFormatTwentyFourHour.parse(dateStr);
				result = yearMonthDayFormat.format(d);
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Converts a 'T'-separated timestamp to 'yyyy-MM-dd  HH:mm', with two spaces between date and
	 * time. On a parse failure it prints the stack trace and returns null.
	 */
	public static String formatIsoToDateTime(String isoDateTime) {
		DateFormat isoInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		String result = null;
		try {
			Date d = isoInput.parse(isoDateTime);
			result = isoDateTimeFormat.format(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Works as formatIsoToDateTime does, but the output has only month-day and time.
	 */
	public static String formatIsoToShortDateTime(String isoDateTime) {
		DateFormat isoInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		String result = null;
		try {
			Date d = isoInput.parse(isoDateTime);
			result = shortIsoDateTimeFormat.format(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Zeroes hour, minute, second and millisecond in the default time zone and returns a new
	 * Timestamp; the argument is not changed.
	 */
	public static Timestamp truncateTimestampToDay(Timestamp timestamp) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp.getTime());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return new Timestamp(cal.getTimeInMillis());
	}

	public static Date truncateToDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date.getTime());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return new Date(cal.getTimeInMillis());
	}

	public static String formatFullDateTime(Calendar cal) {
		if (cal == null) {
			return null;
		} else {
			sharedBuilder.setLength(0);
			sharedBuilder.append(cnDateTimeFormat.format(cal.getTime()));
			return sharedBuilder.toString();
		}
	}

	/**
	 * Builds 'start - end' from the calendar. For example, a 14:00 start with 1.5 hours gives
	 * '…日，14:00 - 15：30'.
	 */
	public static String formatTimeRange(Calendar cal, float hourDuration) {
		if (cal == null) {
			return null;
		} else {
			sharedBuilder.setLength(0);
			sharedBuilder.append(dateTimeCommaFormat.format(cal.getTime()));
			// Advances the passed Calendar itself, so the caller's Calendar ends at the range end.
			// Minutes are truncated: 1.5 hours adds 90 minutes and 0.99 adds 59.
			cal.add(Calendar.MINUTE, (int) (hourDuration * 60));
			sharedBuilder.append(timeOnlyFormat.format(cal.getTime()));
			return sharedBuilder.toString();
		}
	}

	public static String formatTimeRangeOf(String startTime, float hourDuration) {
		// Because parseCalendar returns the shared static calendar, this call leaves that calendar
		// moved to the range end.
		return formatTimeRange(parseCalendar(startTime), hourDuration);
	}

	// Returns the shared calendar set to the parsed time, or null
	public static Calendar parseCalendar(String dateStr) {
		Calendar result = null;
		if (!TextUtils.isEmpty(dateStr)) {
			try {
				calendar.setTime(Constants.dateFormatTwentyFourHour.parse(dateStr));
			} catch (ParseException e) {
				// A parse failure returns null, and the shared calendar keeps whatever time it
				// held before.
				return result;
			}
			result = calendar;
		}
		return result;
	}

	/**
	 * The flag chooses between the year-month-day-time form and the month-day-time form; neither
	 * pattern includes seconds. Returns null on empty or unparsable input.
	 */
	public static String formatParsedDate(String parseDate,
			boolean includeYearAndSeconds) {
		String output = null;
		if (!TextUtils.isEmpty(parseDate)) {
			try {
				Date d = Constants.dateFormatTwentyFourHour.parse(parseDate);
				if (includeYearAndSeconds) {
					output = fullDateTimeCommaFormat.format(d);
				} else {
					output = monthDayTimeCommaFormat.format(d);
				}
			} catch (Exception e) {
			}
		}
		return output;
	}

	/**
	 * Returns an empty string when the input is null or unparsable; otherwise delegates to
	 * formatRelativeTime.
	 */
	public static String formatRelativeTimeString(String parseDate) {
		Date date = null;
		try {
			date = Constants.dateFormatTwentyFourHour.parse(parseDate);
			if (date == null) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return formatRelativeTime(date);
	}

	/**
	 * Sorts the age in seconds into buckets: under a minute, then minutes, hours, days up to ten
	 * days, month-day up to 100 days, and the full date beyond that. For example, 5400 seconds
	 * gives 1小时前 by integer division. A future date has a negative age and falls into the first
	 * bucket.
	 */
	public static String formatRelativeTime(Date date) {
		Date now = new Date();
		long toNow = (now.getTime() - date.getTime()) / 1000;
		if (toNow < 60) {
			return "刚刚";
		} else if (toNow < 60 * 60) {
			return toNow / 60 + "分钟前";
		} else if (toNow < 24 * 60 * 60) {
			return toNow / (60 * 60) + "小时前";
		} else if (toNow < 24 * 60 * 60 * 10) {
			return toNow / (24 * 60 * 60) + "天前";
		} else if (toNow < 24 * 60 * 60 * 100 && toNow >= 24 * 60 * 60 * 10) {
			return formatDate(date, "MM'-'dd");
		} else if (toNow >= 24 * 60 * 60 * 100) {
			return formatDate(date, "yyyy'-'MM'-'dd");
		} else {
			return "";
		}
	}

	public static String formatDateOnly(Calendar cal) {
		if (cal == null) {
			return null;
		} else {
			sharedBuilder.setLength(0);
			sharedBuilder.append(yearMonthDayFormat.format(cal.getTime()));
			return sharedBuilder.toString();
		}
	}

	public static Date parseDateSafe(String dateStr) {
		Date date = null;
		try {
			date = Constants.dateFormatTwentyFourHour.parse(dateStr);
		} catch (Exception e) {
		}
		return date;
	}

	/**
	 * Integer division truncates toward zero, so 2.9 hours gives '2'.
	 */
	public static String millisToHours(long millis) {
		return String.valueOf(millis / 1000 / 60 / 60);
	}

	private static String millisToMinutes(long millis) {
		return String.valueOf(millis / 1000 / 60);
	}

	/**
	 * Splits the time left until endTimeStr into whole hours and the remaining whole minutes; 2 h
	 * 35 min 40 s gives 2小时35分. The hours string is parsed back so those hours can be removed
	 * before minutes are counted.
	 */
	public static String formatHoursMinutes(String endTimeStr)
			throws ParseException {
		String format = "yyyy-MM-dd'T'HH:mm:ss";
		Date date = parseDate(endTimeStr, format);
		long millis = date.getTime() - new Date().getTime();

		String hours = millisToHours(millis);
		String minutes = millisToMinutes(millis - Integer.parseInt(hours)
				* 60 * 60 * 1000L);

		return hours + "小时" + minutes + "分";
	}

	/**
	 * Works like formatRelativeTime with coarser buckets: under three minutes counts as just now,
	 * days run up to 60, and older times get a fixed label. Returns null for empty input.
	 */
	public static String formatTimeSince(String dateStr) {
		String result = null;
		if (!StringUtils.isEmpty(dateStr)) {
			long timerDraw = parseDateSafe(dateStr).getTime();
			/** 取得当前系统时间 */
			long currentTime = new Date().getTime();
			/** 时间差(单位：s) */
			long timeDur = (currentTime - timerDraw) / 1000;
			if (timeDur < 3 * 60) {
				result = "刚刚";
			} else if (timeDur < 60 * 60) {
				result = timeDur / 60 + "分钟前";
			} else if (timeDur < 24 * 60 * 60) {
				result = timeDur / (60 * 60) + "小时前";
			} else if (timeDur < 60 * 24 * 60 * 60) {
				result = timeDur / (60 * 60 * 24) + "天之前";
			} else {
				result = "很久之前";
			}
		}
		return result;
	}
}
