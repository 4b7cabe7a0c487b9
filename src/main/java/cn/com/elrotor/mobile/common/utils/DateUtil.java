/*
 * Turns times into display strings for a Chinese-language UI: clip durations, relative phrases
 * such as seconds, minutes or hours ago, today or yesterday, weekday names, and fixed date
 * patterns. Most public methods take Unix seconds and multiply by 1000, while formatTimestamp and
 * nowTimestamp work in milliseconds. The formatSmart* and formatRelativeDateTime wrappers turn
 * seconds into a date-time string with the shared DATE_TIME_FORMAT, parse it back, and pass the
 * Date to formatSmartDate or formatRelativeTime. Four SimpleDateFormat instances are static and
 * shared by every caller, while the calendar-day comparisons build fresh formatters in the default
 * time zone.
 */
package cn.com.elrotor.mobile.common.utils;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Millisecond spans used as the upper bounds of the relative-time buckets below.
     */
    private static final long MILLIS_PER_MINUTE = 60 * 1000;
    private static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
    private static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
    private static final long MILLIS_PER_WEEK = MILLIS_PER_DAY * 7;

    /**
     * Suffixes appended to a count for past times, so 5 plus the minute suffix gives "5分钟前".
     */
    private static final String SECOND_AGO_SUFFIX = "秒前";
    private static final String MINUTE_AGO_SUFFIX = "分钟前";
    private static final String HOUR_AGO_SUFFIX = "小时前";
    private static final String DAY_AGO_SUFFIX = "天前";
    private static final String MONTH_AGO_SUFFIX = "月前";
    private static final String YEAR_AGO_SUFFIX = "年前";

    /**
     * Matching suffixes for future times, which only go up to hours.
     */
    private static final String SECOND_LATER_SUFFIX = "秒后";
    private static final String MINUTE_LATER_SUFFIX = "分钟后";
    private static final String HOUR_LATER_SUFFIX = "小时后";
    private static final String DAY_LATER_SUFFIX = "天后";

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String MONTH_DAY_PATTERN = "MM月dd日";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final String YEAR_MONTH_DAY_PATTERN = "yyyy年MM月dd日";


    /**
     * Shared formatters built with the default locale and time zone. DATE_TIME_FORMAT both formats
     * and parses in the wrappers below, so its pattern must stay one that round-trips.
     */
    private static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            DATE_TIME_PATTERN);
    private static SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat(
            MONTH_DAY_PATTERN);
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            DATE_PATTERN);

    private static SimpleDateFormat YEAR_MONTH_DAY_FORMAT = new SimpleDateFormat(
            YEAR_MONTH_DAY_PATTERN);

    /**
     * The unit helpers chain integer divisions, so each step floors: 7,199,999 ms gives 7199 s,
     * then 119 min, then 1 h.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    /**
     * A month is taken as 30 days here.
     */
    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 365L;
    }

    /**
     * 将视频、音频的秒转成标准的日期格式（00:00） eg: 10min 7s --> 10:07
     */
    public static String formatDuration(Integer seconds) {
        // Null, zero and negative input all show one second, so the result is never "00:00".
        if (seconds == null || seconds < 1)
            return "00:01";
        // Hours appear only when they are non-zero. For example, 3725 s gives hr 1, rem 125, mn 2
        // and sec 5, so "01:02:05", while 125 s gives "02:05". %02d is a minimum width, so 100
        // hours prints as "100:00:00".
        int hr = seconds / 3600;
        int rem = seconds % 3600;
        int mn = rem / 60;
        int sec = rem % 60;
        return hr > 0 ? String.format("%02d:%02d:%02d", hr, mn, sec) : String.format("%02d:%02d", mn, sec);
    }

    /**
     * Buckets the gap between now and then into seconds, minutes or hours, with a past or future
     * suffix. Gaps of a day or more in either direction fall through to the month-day pattern.
     * then must not be null.
     */
    public static String formatRelativeTime(final Date then) {
        Date now = new Date();

        long duration = now.getTime() - then.getTime();

        // Time is in the future
        if (duration < 0L) {
            // Negated so the same thresholds serve future times: a time 90 s ahead becomes 90,000
            // ms and reads "1分钟后".
            duration *= -1;

            if (duration < MILLIS_PER_MINUTE) {
                long seconds = toSeconds(duration);
                // Anything under one second floors to 0 and is shown as 1, so the text never reads
                // zero.
                return (seconds > 0 ? seconds : 1) + SECOND_LATER_SUFFIX;
            } else if (duration < MILLIS_PER_HOUR) {
                long minutes = toMinutes(duration);
                return (minutes > 0 ? minutes : 1) + MINUTE_LATER_SUFFIX;
            } else if (duration < MILLIS_PER_DAY) {
                long hours = toHours(duration);
                return (hours > 0 ? hours : 1) + HOUR_LATER_SUFFIX;
            }
        }
        // Time is in the past
        else {
            if (duration < MILLIS_PER_MINUTE) {
                long seconds = toSeconds(duration);
                return (seconds > 0 ? seconds : 1) + SECOND_AGO_SUFFIX;
            } else if (duration < MILLIS_PER_HOUR) {
                long minutes = toMinutes(duration);
                return (minutes > 0 ? minutes : 1) + MINUTE_AGO_SUFFIX;
            } else if (duration < MILLIS_PER_DAY) {
                long hours = toHours(duration);
                return (hours > 0 ? hours : 1) + HOUR_AGO_SUFFIX;
            }
        }
        // Reached for gaps of 24 hours or more in either direction, giving output like "03月05日"
        // with no year.
        return MONTH_DAY_FORMAT.format(then);
    }

    /**
     * Gives relative labels within the last day, then a date whose form depends on the app flags.
     * Any future date makes limit negative and reads as just now. hideDate and getYears only
     * matter when BaseApplication.sIsXinhunan is set.
     */
    public static String formatSmartDate(Date date, boolean hideDate, boolean getYears) {
        long now = System.currentTimeMillis();
        long limit = now - date.getTime();
        // Calendar years of the date and of today, compared further down to decide whether the
        // year is printed.
        int realYears = Integer.valueOf(new SimpleDateFormat("yyyy").format(date));
        int curYears = Integer.valueOf(new SimpleDateFormat("yyyy").format(new Date()));
        // Any gap under a minute, including every future time, gives "刚刚".
        if (limit < (MILLIS_PER_MINUTE)) {
            toSeconds(limit);
            return "刚刚";
        } else if (limit < (MILLIS_PER_HOUR)) {
            int min = (int) toMinutes(limit);
            return (min > 0 ? min : 1) + "分钟前";
        } else if (limit < (MILLIS_PER_DAY)) {
            int hour = (int) toHours(limit);
            return (hour > 0 ? hour : 1) + "小时前";
        } else {
            // In this branch hideDate takes precedence over getYears, so with both true the result
            // is still an empty string.
            if (BaseApplication.sIsXinhunan) {
                if (hideDate) {
                    return "";
                }
                if (getYears) {
                    return DATE_FORMAT.format(date);
                }
                return MONTH_DAY_FORMAT.format(date);
            } else {
                // When the time_type integer resource is 1, dates under three days show a day
                // count, so 50 hours floors to 2 and reads "2天前". Older dates show yyyy-MM-dd.
                if (BaseApplication.INSTANCE.getApplicationContext().getResources().getInteger(R.integer.time_type) == 1) {
                    if (limit < 3 * MILLIS_PER_DAY) {
                        int days = (int) toDays(limit);
                        return (days > 0 ? days : 1) + "天前";
                    } else {
                        return DATE_FORMAT.format(date);
                    }
                }
                // Otherwise every gap from 24 to under 48 hours reads "1天前". Older dates include
                // the year only when it is before the current year.
                if (limit < 2 * MILLIS_PER_DAY) {
                    return "1天前";
                } else {
                    if (realYears < curYears) {
                        return YEAR_MONTH_DAY_FORMAT.format(date);
                    } else {
                        return MONTH_DAY_FORMAT.format(date);
                    }
                }
            }
        }
    }

    /**
     * Unlike most methods here, timestamp is in milliseconds and format is any SimpleDateFormat
     * pattern. An invalid pattern makes the constructor throw IllegalArgumentException.
     */
    public static String formatTimestamp(long timestamp, String format) {
        Date date = new Date(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * 格式化时间戳（相对天）
     *
     * <p>
     * 如：
     * <p>
     * 今天；昨天；12月13日；yyyy年MM月dd日
     */
    public static String formatDateWithRelativeDay(long timestamp) {
        long now = System.currentTimeMillis();
        Date nowDate = new Date(now);
        // The input is in seconds.
        long time = timestamp * 1000L;
        Date date = new Date(time);


        // The calendar fields of both moments are compared as numbers rather than as elapsed time,
        // so 23:59 yesterday and 00:01 today still count as one day apart.
        int realYears = Integer
                .valueOf(new SimpleDateFormat("yyyy").format(date));
        int tempmonth = Integer
                .valueOf(new SimpleDateFormat("MM").format(date));
        int tempday = Integer
                .valueOf(new SimpleDateFormat("dd").format(date));

        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        int curyear = Integer.valueOf(new SimpleDateFormat("yyyy")
                .format(curDate));
        int curmonth = Integer.valueOf(new SimpleDateFormat("MM").format(curDate));
        int curday = Integer.valueOf(new SimpleDateFormat("dd").format(curDate));

        if (curyear == realYears) {
            // In the previous month, with today being the 1st, the date counts as yesterday only
            // if it was the last day of its month.
            if ((curmonth - tempmonth) == 1) {
                if (curday == 1) {

                    // The last day of each month counts as yesterday; February's last day follows
                    // the Gregorian leap rule: divisible by 400, or by 4 but not by 100. For
                    // example 2000 and 2024 are leap years, 1900 is not.
                    if (tempmonth == 1 || tempmonth == 3 || tempmonth == 5
                            || tempmonth == 7 || tempmonth == 8
                            || tempmonth == 10 || tempmonth == 12) {
                        if (tempday == 31) {
                            return "昨天";
                        }
                    } else if (tempmonth == 4 || tempmonth == 6 || tempmonth == 9
                            || tempmonth == 11) {
                        if (tempday == 30) {
                            return "昨天";
                        }
                    } else if (realYears % 400 == 0) {
                        if (tempday == 29) {
                            return "昨天";
                        }
                    } else if ((realYears % 4 == 0) && (realYears % 100 != 0)) {
                        if (tempday == 29) {
                            return "昨天";
                        }
                    } else {
                        if (tempday == 28) {
                            return "昨天";
                        }
                    }
                }
            } else if (curmonth == tempmonth) {
                // Within the same month, a difference of one day is yesterday and zero is today.
                // Later days of this month, and every other month, fall through to the date form.
                if ((curday - tempday) == 1)
                    return "昨天";
                if ((curday - tempday) == 0)
                    return "今天";
            }


            String dateStringOld = new SimpleDateFormat("MM月dd日")
                    .format(date);
            // Only a leading zero of the month is dropped: "03月05日" becomes "3月05日", while
            // "12月05日" is kept.
            if (dateStringOld.indexOf("0") == 0) {
                return dateStringOld.replaceFirst("0", "");
            }
            return dateStringOld;
        } else {
            // Across a year boundary, only 31 December seen on 1 January counts as yesterday.
            // Every other date, including dates in future years, gets the full year form.
            if ((curyear - realYears) == 1) {
                if (tempmonth == 12) {
                    if (curmonth == 1) {
                        if (curday == 1) {
                            if (tempday == 31) {
                                return "昨天";
                            }
                        }
                    }
                }
            }
            return new SimpleDateFormat("yyyy年MM月dd日").format(date);
        }
    }

    /**
     * Converts seconds to a 24-hour clock time such as 14:05.
     */
    public static String formatHourMinute(long timestamp) {
        long time = timestamp * 1000L;
        Date date = new Date(time);
        return new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * Uses the same day classification as formatDateWithRelativeDay, but day starts as "昨天" and is
     * cleared whenever the case is not yesterday or today. A label gives output like "今天 09:30",
     * while an empty label gives "yyyy-MM-dd HH:mm".
     */
    public static String formatDayWithTime(long timestamp) {
        long now = System.currentTimeMillis();
        Date nowDate = new Date(now);

        long time = timestamp * 1000L;
        Date date = new Date(time);

        int realYears = Integer
                .valueOf(new SimpleDateFormat("yyyy").format(date));
        int tempmonth = Integer
                .valueOf(new SimpleDateFormat("MM").format(date));
        int tempday = Integer
                .valueOf(new SimpleDateFormat("dd").format(date));

        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        int curyear = Integer.valueOf(new SimpleDateFormat("yyyy")
                .format(curDate));
        int curmonth = Integer.valueOf(new SimpleDateFormat("MM").format(curDate));
        int curday = Integer.valueOf(new SimpleDateFormat("dd").format(curDate));

        String day = "昨天";
        if (curyear == realYears) {
            if ((curmonth - tempmonth) == 1) {
                // Only the 1st of a month can follow the last day of the previous month, so any
                // other day clears the label.
                if (curday == 1) {

                    // Months other than February are matched first, so only February goes through
                    // the leap-year checks.
                    if (tempmonth == 1 || tempmonth == 3 || tempmonth == 5
                            || tempmonth == 7 || tempmonth == 8
                            || tempmonth == 10 || tempmonth == 12) {
                        if (tempday != 31) {
                            day = "";
                        }
                    } else if (tempmonth == 4 || tempmonth == 6
                            || tempmonth == 9 || tempmonth == 11) {
                        if (tempday != 30) {
                            day = "";
                        }
                    } else if (realYears % 400 == 0) {
                        if (tempday != 29) {
                            day = "";
                        }
                    } else if ((realYears % 4 == 0) && (realYears % 100 != 0)) {
                        if (tempday != 29) {
                            day = "";
                        }
                    } else {
                        if (tempday != 28) {
                            day = "";
                        }
                    }
                } else {
                    day = "";
                }
            } else if (curmonth == tempmonth) {
                // Sets yesterday or empty first, then today overrides when the days match. Future
                // days of this month stay empty.
                if ((curday - tempday) == 1)
                    day = "昨天";
                else
                    day = "";
                if ((curday - tempday) == 0)
                    day = "今天";
            } else
                day = "";
        } else {
            if ((curyear - realYears) == 1) {
                if (tempmonth == 12) {
                    if (curmonth == 1) {
                        if (curday == 1) {
                            if (tempday != 31) {
                                day = "";
                            }
                        } else {
                            day = "";
                        }
                    } else {
                        day = "";
                    }
                } else {
                    day = "";
                }
            } else {
                day = "";
            }
        }
        if (TextUtils.isEmpty(day)) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        }
        return day + " " + new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * Formats seconds as "yyyy-MM-dd HH:mm:ss" through the shared formatter, and returns null if
     * formatting throws.
     */
    public static String formatDateTime(long timeStamp) {
        String updateTime = null;
        try {
            updateTime = DATE_TIME_FORMAT.format(new Date(timeStamp * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateTime;

    }

    /**
     * Returns milliseconds, not seconds, as a decimal string.
     */
    public static String nowTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String formatSmartDateTime(long dateTimeStamp) {
        // Non-positive stamps and parse failures both give an empty string.
        if (dateTimeStamp > 0) {
            try {
                // Formatting and then parsing with the same pattern turns seconds into a Date in
                // the default time zone before the smart formatting.
                String dateStr = formatDateTime(dateTimeStamp);

                return formatSmartDate(DATE_TIME_FORMAT.parse(dateStr), false, false);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Same path with getYears set, which only changes the output in the sIsXinhunan branch.
     */
    public static String formatSmartDateWithYear(long dateTimeStamp) {
        if (dateTimeStamp > 0) {
            try {
                String dateStr = formatDateTime(dateTimeStamp);

                return formatSmartDate(DATE_TIME_FORMAT.parse(dateStr), false, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Same round trip, followed by the ago and later wording of formatRelativeTime.
     */
    public static String formatRelativeDateTime(long dateTimeStamp) {
        if (dateTimeStamp > 0) {
            try {
                String dateStr = formatDateTime(dateTimeStamp);

                return formatRelativeTime(DATE_TIME_FORMAT.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Sets hideDate, so in the sIsXinhunan branch dates older than a day become empty.
     */
    public static String formatSmartDateOrEmpty(long dateTimeStamp) {
        if (dateTimeStamp > 0) {
            try {
                String dateStr = formatDateTime(dateTimeStamp);

                return formatSmartDate(DATE_TIME_FORMAT.parse(dateStr), true, false);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Takes seconds. Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the
     * default branch handles 7.
     */
    public static String getChineseWeekday(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(timeStamp * 1000L);
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        String weekday;
        switch (dayOfWeek) {
            case 1:
                weekday = "周日";
                break;
            case 2:
                weekday = "周一";
                break;
            case 3:
                weekday = "周二";
                break;
            case 4:
                weekday = "周三";
                break;
            case 5:
                weekday = "周四";
                break;
            case 6:
                weekday = "周五";
                break;
            default:
                weekday = "周六";
                break;
        }
        return weekday;
    }

    /**
     * Parses both strings as yyyy-MM-dd and returns true only when the first day is strictly
     * earlier, so equal dates give false.
     */
    public static boolean isBeforeDate(String date, String isBeforeDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = dateFormat.parse(date);
            date2 = dateFormat.parse(isBeforeDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1.getTime() < date2.getTime() && date1.getTime() < date2.getTime() ? true : false;

    }

}
