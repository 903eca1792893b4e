/*
 * Holds a calendar date as year, month and day plus a seconds-of-day value, and keeps a dashed
 * string and a worded string in step through updateDateString. Setters clamp month to 1..12 and
 * day to the month's length, so setDate sets year, month and day in that order. A blank flag makes
 * the string getters return "" and save write 0; any setter clears it. Dates go to a PacketQueue
 * as one compound integer, year*10000 + month*100 + day.
 */
package quaneza.core.tools;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.PacketQueue;
import quaneza.core.tools.util.Utils;

// Uses YYYY-MM-DD format. (e.g. 2021-05-10)

public class Date {
	/**
	 * Index 0 is a placeholder, so a month number indexes these tables directly.
	 */
	private static String[] monthNames = { "", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
	private static int[] monthDays = { 0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	private static int[] leapYearMonthDays = { 0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	
	private boolean blank;
	private int year;
	private int month;
	private int day;
	private long sec;
	private String dateString;
	private String wordDateString;
	
	public Date() {
		this(false);
	}
	
	/**
	 * setDateCurrent clears blank, so the flag is set afterwards to make it stick.
	 */
	public Date(boolean blankDate) {
		setDateCurrent();
		// This is the number of seconds since midnight UTC, taken from epoch milliseconds.
		sec = (System.currentTimeMillis() / 1000) % 86400;
		blank = blankDate;
	}
	
	public Date(int compoundDate) {
		setDateCompound(compoundDate);
	}
	
	public Date(PacketQueue data) {
		load(data);
		sec = (System.currentTimeMillis() / 1000) % 86400;
	}
	
	public Date(int year, int month, int day) {
		setDate(year, month, day);
	}
	
	public Date(Date otherDate) {
		setDate(otherDate.year, otherDate.month, otherDate.day);
		sec = otherDate.sec;
	}
	
	public Date copyOf() {
		Date temp = new Date();
		temp.year = year;
		temp.month = month;
		temp.day = day;
		temp.sec = sec;
		temp.updateDateString();
		return temp;
	}
	
	public void save(PacketQueue data) {
		data.startPut();
		if(blank) {
			data.putInteger(0);
		} else {
			// For example, year 1234, month 5 and day 6 are stored as 12340506.
			data.putInteger(year * 10000 + month * 100 + day);
		}
		data.endPut();
	}
	
	public void load(PacketQueue data) {
		data.startGet();
		int compoundDate =  data.getInteger(0);
		// A zero or negative value marks the date blank and leaves the fields as they were.
		if(compoundDate <= 0) {
			blank = true;
		} else setDateCompound(compoundDate);
		data.endGet();
	}
	
	public void setDateCompound(int compoundDate) {
		// 12340506 splits into 1234, 5 and 6, and the setters then clamp the parts.
		setDate(compoundDate / 10000, (compoundDate / 100) % 100, compoundDate % 100);
	}
	
	public void setDateCurrent() {
		setDate(Utils.getDateCurrentYear(), Utils.getDateCurrentMonth(), Utils.getDateCurrentDay());
	}
	
	public void setYear(int year) { setYear(year, true); }
	public void setYear(int year, boolean updateDateString) {
		this.year = year;
		if(updateDateString) updateDateString();
	}
	
	public void setMonth(int month) { setMonth(month, true); }
	public void setMonth(int month, boolean updateDateString) {
		if(month < 1) {
			month = 1;
		} else if(month > 12) month = 12;
		this.month = month;
		if(updateDateString) updateDateString();
	}
	
	public void setDay(int day) { setDay(day, true); }
	public void setDay(int day, boolean updateDateString) {
		// The limit uses the current year and month, so with month 2 in a non-leap year a day of
		// 30 becomes 28.
		int maxDaysInMonth = getMonthDays(year, month);
		if(day < 1) {
			day = 1;
		} else if(day > maxDaysInMonth) day = maxDaysInMonth;
		this.day = day;
		if(updateDateString) updateDateString();
	}
	
	public void setDate(int year, int month, int day) {
		setYear(year, false);
		setMonth(month, false);
		setDay(day, false);
		updateDateString();
	}
	
	/**
	 * Months and days below 10 get a leading zero, as in 1234-05-06, and the worded form reads
	 * "May 6, 1234".
	 */
	private void updateDateString() {
		blank = false;
		if(month > 9) {
			if(day > 9) {
				dateString = year + "-" + month + '-' + day;
			} else dateString = year + "-" + month + "-0" + day;
		} else {
			if(day > 9) {
				dateString = year + "-0" + month + "-" + day;
			} else dateString = year + "-0" + month + "-0" + day;
		}
		wordDateString = toMonthString(month) + " " + day + ", " + year;
	}
	
	public String toMonthString(int month) {
		return monthNames[month];
	}
	
	public boolean isLeapYear(int year) {
		// A leap year is divisible by 4 but not by 100, or is divisible by 400.
		return (year % 4 == 0 && year % 100 != 0) | (year % 400 == 0);
	}
	
	/**
	 * Also returns true when the date is today.
	 */
	public boolean isExpired() {
		// Checks if this date event has already passed today:
		if(Utils.getDateCurrentYear() > year) {
			return true;
		} else if(Utils.getDateCurrentYear() == year) {
			if(Utils.getDateCurrentMonth() > month) {
				return true;
			} else if(Utils.getDateCurrentMonth() == month) {
				if(Utils.getDateCurrentDay() >= day) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns 0 when equal, 1 when this date is later and -1 when it is earlier.
	 */
	public int compare(Date otherDate) {
		if(isEqualTo(otherDate)) {
			return 0;
		} else if(isLargerThan(otherDate)) {
			return 1;
		} else return -1;
	}
	
	public boolean isEqualTo(Date otherDate) {
		if(year == otherDate.year && month == otherDate.month && day == otherDate.day) {
			return true;
		} else return false;
	}
	
	public boolean isLargerThan(Date otherDate) {
		if(year > otherDate.year) {
			return true;
		} else if(year == otherDate.year) {
			if(month > otherDate.month) {
				return true;
			} else if(month == otherDate.month) {
				if(day > otherDate.day) {
					return true;
				}
			}
		} return false;
	}
	
	public boolean isSmallerThan(Date otherDate) {
		if(year < otherDate.year) {
			return true;
		} else if(year == otherDate.year) {
			if(month < otherDate.month) {
				return true;
			} else if(month == otherDate.month) {
				if(day < otherDate.day) {
					return true;
				}
			}
		} return false;
	}
	
	public int getMonthDays(int year, int month) {
		// The month must be 0..12, or the array index throws.
		return (isLeapYear(year)) ? leapYearMonthDays[month] : monthDays[month];
	}
	
	public int getCompoundDate(int year, int month, int day) {
		return (year * 10000) + (month * 100) + day;
	}
	
	public int getCompoundDate() {
		return (year * 10000) + (month * 100) + day;
	}
	
	public String getDateStringYYYY_MM_DD() {
		if(blank) {
			return "";
		} else return dateString;
	}
	
	public String getDateStringYYYY_MM_DD_SEC() {
		if(blank) {
			return "";
		} else return dateString + "-" + sec;
	}
	
	public String getDateStringMonth_Day_Year() {
		if(blank) {
			return "";
		} else return wordDateString;
	}
	
	public int getYear() {
		return year;
	}
	
	public int getMonth() {
		return month;
	}
	
	public int getDay() {
		return day;
	}
	
	public static Date parseDateString(String possibleDateString) {
		// Null, empty, or any text that doesn't split into exactly three dash-separated parts
		// gives a blank date.
		if(possibleDateString != null && possibleDateString.length() >= 1) { //  YYYY-MM-DD
			List<String> dateComponents = Utils.argumentsList(possibleDateString, '-');
			if(dateComponents.size() != 3) return new Date(true);
			return new Date(Utils.parseInt(dateComponents.get(0)), Utils.parseInt(dateComponents.get(1)), Utils.parseInt(dateComponents.get(2)));
		} else return new Date(true);
	}
	
	public void decrementDay() {
		day--;
		// Stepping back from the first of a month lands on the last day of the previous month, and
		// January wraps to December of the year before.
		if(day < 1) {
			month--;
			if(month < 1) {
				month = 12;
				year--;
			}
			day = getMonthDays(year, month);
		}
		updateDateString();
	}
	
	public void incrementDay() {
		day++;
		// Going past the month's last day moves to day 1 of the next month, and December wraps to
		// January of the next year.
		if(day > getMonthDays(year, month)) {
			day = 1;
			month++;
			if(month > 12) {
				month = 1;
				year++;
			}
		}
		updateDateString();
	}
}
