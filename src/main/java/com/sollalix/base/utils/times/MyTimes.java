/*
 * Converts between date strings, epoch milliseconds and Calendar values, and compares parsed times
 * with each other or with the current clock. The string-parsing methods go through
 * getMillisFromDate, which maps an empty or "-1" string to 0 and an unparseable one to -1, so the
 * comparisons reject only -1 while 0 is treated as the epoch. Formatting goes through
 * getCalendarFromMillis, and each method builds its own SimpleDateFormat with the default time
 * zone and locale, so no formatter is shared between calls. The class also loads an asset image
 * into an ImageView and has several page-tag getters that return empty strings.
 */
package com.sollalix.base.utils.times;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sollalix.base.utils.log.LogUtils;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Lint's SimpleDateFormat warning is suppressed because every formatter here takes the default
 * locale implicitly.
 */
@SuppressLint("SimpleDateFormat")
public class MyTimes {

    /**
     * Log tag for the debug output of getDaysFromMillis and getRiQiformat.
     */
    private static final String PAGETAG = "MyTimes";

    public MyTimes() {
    }

    /**
     * Zodiac for the instant in the default time zone; unlike getConstellation, 0 is not
     * special-cased and is converted as the epoch.
     */
    public static String getZodiac(long millis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        return MyZodiacOrConstellation.date2Zodiac(time);
    }

    public static String getConstellation(long millis) {
        String s;
        // 0 is treated as no date and gives an empty string instead of the constellation of the
        // epoch.
        if (millis == 0L) {
            s = "";
        } else {
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(millis);
            s = MyZodiacOrConstellation.date2Constellation(time);
        }
        return s;
    }

    /**
     * Returns the day after the calendar's date as yyyy-MM-dd: the day is taken one ahead, and
     * when that passes the month's last day the switch returns the first of the next month, e.g.
     * 31 January gives year-02-01.
     */
    public static String getFormatTime(Calendar calendar) {
        String pattern = "00";
        DecimalFormat decimal = new DecimalFormat(pattern);
        int year = calendar.get(Calendar.YEAR);
        int month = (calendar.get(Calendar.MONTH) + 1);
        // One past the calendar's day, so it can reach 32 for a 31-day month; the switch below
        // catches that overflow.
        int day = (calendar.get(Calendar.DAY_OF_MONTH) + 1);
        switch (month) {
            case 1:
                if (day == 32) {
                    return year + "-0" + (month + 1) + "-01";
                }
                break;
            case 2:
                // February rolls over after its last day: 28 February gives 1 March in a common
                // year and 29 February in a leap year.
                if (day == 29 && calendar.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                    return year + "-0" + (month + 1) + "-01";
                } else if (day == 30) {
                    return year + "-0" + (month + 1) + "-01";
                } else if (day == 31) {
                    return year + "-0" + (month + 1) + "-01";
                }
                break;
            case 3:
                if (day == 32) {
                    return year + "-0" + (month + 1) + "-01";
                }
                break;
            case 4:
                if (day == 31) {
                    return year + "-0" + (month + 1) + "-01";
                }
                break;
            case 5:
                if (day == 32) {
                    return year + "-0" + (month + 1) + "-01";
                }
                break;
            case 6:
                if (day == 31) {
                    return year + "-0" + (month + 1) + "-01";
                }
                break;
            case 7:
                if (day == 32) {
                    return year + "-0" + (month + 1) + "-01";
                }
                break;
            case 8:
                if (day == 32) {
                    return year + "-0" + (month + 1) + "-01";
                }
                break;
            case 9:
                if (day == 31) {
                    // From September on the next month has two digits, so no "0" is inserted: 30
                    // September gives year-10-01.
                    return year + "-" + (month + 1) + "-01";
                }
                break;
            case 10:
                if (day == 32) {
                    return year + "-" + (month + 1) + "-01";
                }
                break;
            case 11:
                if (day == 31) {
                    return year + "-" + (month + 1) + "-01";
                }
                break;
            case 12:
                if (day == 32) {
                    // 31 December rolls the year as well, e.g. 2014-12-31 gives 2015-01-01.
                    return (year + 1) + "-01-01";
                }
                break;
        }
        // No rollover, so both parts are padded to two digits by the "00" pattern, e.g. 5 March
        // gives year-03-06.
        return year + "-" + decimal.format(month) + "-" + decimal.format(day);
    }

    /**
     * Return true if timePoint is now or in the past
     *
     * @param timePoint      timePoint value
     * @param formatTimePoint timePoint pattern
     */
    public static boolean isTimeOut(String timePoint, String formatTimePoint) {
        boolean isTimeOut = false;
        long timePointMillis = getMillisFromDate(timePoint, formatTimePoint);
        // -1 marks a parse failure and never counts as timed out; an empty or "-1" timePoint maps
        // to 0, which is always in the past, so it does count.
        if (timePointMillis != -1L && timePointMillis <= System.currentTimeMillis()) {
            isTimeOut = true;
        }
        return isTimeOut;
    }


    /**
     * Return true if begin is after end
     *
     * @param begin       begin value
     * @param formatBegin begin pattern
     * @param end         end value
     * @param formatEnd   end pattern
     */
    public static boolean isTimeOut(String begin, String formatBegin, String end, String formatEnd) {
        boolean isTimeOut = false;
        long beginMillis = getMillisFromDate(begin, formatBegin);
        long endMillis = getMillisFromDate(end, formatEnd);
        // If either string fails to parse the result is false; equal instants are not timed out
        // here, unlike isTimeOutAndEqual.
        if (beginMillis != -1L && endMillis != -1L && beginMillis > endMillis) {
            isTimeOut = true;
        }
        return isTimeOut;
    }

    /**
     * Return true if begin is after or equal to end
     *
     * @param begin       begin value
     * @param formatBegin begin pattern
     * @param end         end value
     * @param formatEnd   end pattern
     */
    public static boolean isTimeOutAndEqual(String begin, String formatBegin, String end, String formatEnd) {
        boolean isTimeOut = false;
        long beginMillis = getMillisFromDate(begin, formatBegin);
        long endMillis = getMillisFromDate(end, formatEnd);
        // Same as the four-argument isTimeOut except that equal instants also return true.
        if (beginMillis != -1L && endMillis != -1L && beginMillis >= endMillis) {
            isTimeOut = true;
        }
        return isTimeOut;
    }

    /**
     * Return true if now is between begin and end
     *
     * @param begin       begin value
     * @param formatBegin begin pattern
     * @param end         end value
     * @param formatEnd   end pattern
     */
    public static boolean isNow(String begin, String formatBegin, String end, String formatEnd) {
        boolean isNow = false;
        long beginMillis = getMillisFromDate(begin, formatBegin);
        long endMillis = getMillisFromDate(end, formatEnd);
        // Both bounds are inclusive, and the clock is read separately for each check.
        if (beginMillis != -1L && endMillis != -1L
                && beginMillis <= System.currentTimeMillis()
                && endMillis >= System.currentTimeMillis()) {
            isNow = true;
        }
        return isNow;
    }

    /**
     * 根据出生日期 计算年龄
     *
     * @param date
     * @param format
     * @return
     */
    public static int getAge(String date, String format) {

        int i;
        // Empty or "-1" means no birth date and gives age 0 without parsing.
        if (!TextUtils.isEmpty(date) && !"-1".equals(date)) {
            long dateMillis = getMillisFromDate(date, format);
            // Whole 365-day years since the date, truncated: 3652 days elapsed gives 10; leap days
            // are not counted, so the age goes up a few days before the actual birthday.
            i = (int) ((System.currentTimeMillis() - dateMillis) / 24 / 60 / 60 / 1000 / 365);
        } else {
            i = 0;
        }
        return i;
    }


    /**
     * 把其他格式的时间转换为毫秒 String
     *
     * @param date
     * @param format
     * @return
     */
    public static long getMillisFromDate(String date, String format) {
        long l;
        // Empty or "-1" returns 0, distinct from the -1 returned when parsing fails.
        if (TextUtils.isEmpty(date) || "-1".equals(date)) {
            l = 0;
        } else {
            l = -1;
            try {
                // An invalid pattern throws IllegalArgumentException from this constructor, which
                // the ParseException handler below does not catch.
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                Date d = sdf.parse(date);
                l = d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return l;
    }

    /**
     * 根据一种时间格式，过得另一种时间Format
     *
     * @param time
     * @param fromFormat
     * @param toFormat
     * @return
     */
    public static String getFormatTiem(String time, String fromFormat, String toFormat) {
        String calendarFromMillis;
        // Empty or "-1" input yields an empty string without using either format.
        if (TextUtils.isEmpty(time) || "-1".equals(time)) {
            calendarFromMillis = "";
        } else {
            long haoMiao = getMillisFromDate(time, fromFormat);
            calendarFromMillis = getCalendarFromMillis(haoMiao, toFormat);
        }
        return calendarFromMillis;
    }


    /**
     * 根据毫秒返回距今天数
     *
     * @param Millis
     * @return
     */
    public static int getDaysFromMillis(long Millis) {
        // Milliseconds per day; the int product 86,400,000 fits in an int before being widened.
        long everyDay = 24 * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        long chaZhi = Millis - now;
        int NianJianDays;
        // Anything from now up to just under one day ahead counts as 1 day, so a time later today
        // is never reported as 0.
        if (chaZhi < everyDay && chaZhi >= 0) {
            LogUtils.d(PAGETAG, "chaZhi < everyDay && chaZhi >= 0 ;");
            NianJianDays = 1;
        } else {
            // Otherwise whole days truncated toward zero: 50 hours ahead gives 2, 12 hours ago
            // gives 0 and 36 hours ago gives -1.
            NianJianDays = (int) (chaZhi / everyDay);
            LogUtils.d(PAGETAG, "NianJianDays = " + NianJianDays + ";");
        }
        return NianJianDays;
    }

    /**
     * 根据 时间返回 format 的 日期字符串 *
     */
    public static String getCalendarFromMillis(long millis, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // 亦可为"yyyyMMddHH"、"yyyyMMddHHmm"、"yyyyMMddHHmmss"格式
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(millis);

        // DateFormat.format accepts a Number and treats it as epoch milliseconds, so millis is
        // formatted directly in the default time zone.
        String riQi = formatter.format(millis);

        return riQi;
    }

    /**
     * 获取当天时间
     *
     * @param format
     * @return
     */
    public static String getToDay(String format) {
        // Current time formatted with the given pattern, e.g. "yyyy-MM-dd".
        long millis = System.currentTimeMillis();
        String calendarFromMillis = MyTimes.getCalendarFromMillis(millis,
                format);
        return calendarFromMillis;
    }


    /**
     * 读取本地assets里面的图片
     *
     * @param context
     * @param carLogoName
     * @param imageview
     */
    public static void readCarLogo(Context context, String carLogoName, ImageView imageview) {
        // Does nothing unless all three arguments are present; the image is read from the "car/"
        // folder of the app's assets.
        if (null != context && !TextUtils.isEmpty(carLogoName) && null != imageview) {

            Bitmap reBitmap = null;
            try {
                InputStream is = context.getAssets().open("car/" + carLogoName);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // false is the default and means the full bitmap is decoded, not only its size.
                options.inJustDecodeBounds = false;
                reBitmap = BitmapFactory.decodeStream(is, null, options);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If opening or decoding failed, reBitmap is still null and the view's image is
            // cleared.
            imageview.setImageBitmap(reBitmap);
        }
    }

    /**
     * 把传过来的时间格式输出标准格式
     *
     * @param time
     * @return
     */
    public static String getRiQiformat(String time) {

        String tempTime = "";
        // Splits on each "-" or space, so "14-8-8 9:30:00" gives year, month, day and time; input
        // with fewer than three parts throws on the indexing below.
        String[] myStr = time.split("(-)|( )"); // 按照年月日来解析字符串

        LogUtils.d(PAGETAG, "查询结果解析getRiQiformat():tempTime" + tempTime + ";");

        LogUtils.d(PAGETAG, "查询结果解析getRiQiformat():myStr.length" + myStr.length + ";");


        if (myStr[0].length() == 2) {
            LogUtils.d(PAGETAG, "查询结果解析getRiQiformat():myStr[0].length() == 2:myStr[0] = " + myStr[0] + ";");
            // A two-digit year is taken to be in the 2000s: "14" becomes "2014".
            myStr[0] = "20" + myStr[0];
        }

        if (myStr[1].length() == 1) {
            LogUtils.d(PAGETAG, "查询结果解析getRiQiformat():myStr[1].length() == 1:myStr[1] = " + myStr[1] + ";");
            myStr[1] = "0" + myStr[1];
        }

        if (myStr[2].length() == 1) {
            LogUtils.d(PAGETAG, "查询结果解析getRiQiformat():myStr[2].length() == 1:myStr[2] = " + myStr[2] + ";");
            myStr[2] = "0" + myStr[2];
        }

        // 只有日期没有时间时不处理时间部分
        if (myStr.length > 3) {
            // The checks run in this order so each padding step ends at length 8: "09" becomes
            // "09:00:00", "09:30" becomes "09:30:00", "9:30:00" becomes "09:30:00", and
            // "09:30:00.0" is cut to "09:30:00"; other lengths such as "9:30" pass unchanged.
            if (myStr[3].length() == 2) {
                LogUtils.d(PAGETAG, "查询结果解析getRiQiformat():myStr[3].length() == 2:myStr[3] = " + myStr[3] + ";");
                myStr[3] = myStr[3] + ":00:00";
            }

            if (myStr[3].length() == 5) {
                LogUtils.d(PAGETAG, "查询结果解析getRiQiformat():myStr[3].length() == 5:myStr[3] = " + myStr[3] + ";");
                myStr[3] = myStr[3] + ":00";
            }

            if (myStr[3].length() == 7) {
                LogUtils.d(PAGETAG, "查询结果解析getRiQiformat():myStr[3].length() == 7:myStr[3] = " + myStr[3] + ";");
                myStr[3] = "0" + myStr[3];
            }

            if (myStr[3].length() > 8) {
                LogUtils.d(PAGETAG, "查询结果解析getRiQiformat():myStr[3].length() >8 2:myStr[3] = " + myStr[3] + ";");
                myStr[3] = myStr[3].substring(0, 8);
                LogUtils.d(PAGETAG, "查询结果解析getRiQiformat():sssssmyStr[3].length() >8 2:myStr[3] = " + myStr[3] + ";");
            }
        }

        // Three parts give a date, four give date and time, and more than four return an empty
        // string; "14-8-8 9:30:00" returns "2014-08-08 09:30:00".
        switch (myStr.length) {
            case 3:// myStr = 2014 08 08
                tempTime = myStr[0] + "-" + myStr[1] + "-" + myStr[2];
                break;
            case 4:

                tempTime = myStr[0] + "-" + myStr[1] + "-" + myStr[2] + " " + myStr[3];
                break;
            default:

                break;
        }


        LogUtils.d(PAGETAG, "查询结果解析getRiQiformat():myStr = " + tempTime + ";");
        return tempTime;
    }


    /**
     * 获取日期
     */
    public static Date getData(String time, String dateFormat) {
        // Stays null when the text cannot be parsed with dateFormat.
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取星期
     */
    public static String getWeek(String time, String dateFormat) {
        Date date = getData(time, dateFormat);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        // An unparseable time gives no date and so an empty week.
        String week = date == null ? "" : sdf.format(date);
        return week;
    }

    /**
     * 获取星期
     */
    public static String getWeek(Date date) {
        // EEEE gives the full weekday name in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");

        String week = sdf.format(date);

        return week;
    }

    /**
     * 获取 UmengMsgOneItemPage pageTag
     *
     * @param time
     * @return
     */
    public static String getMsgPageYiJi(long time) {
        // Always returns an empty string; time is not used.
        String pageTag = "";
        return pageTag;
    }

    /**
     * 获取 UmengMsgYiJiPage PageTag
     *
     * @param time
     * @return
     */
    public static String getMsgPageErJi(long time) {
        // Always returns an empty string; time is not used.
        String pageTag = "";

        return pageTag;
    }

    /**
     * 获取 ChatPage PageTag
     */
    public static String getChatPage(long time) {
        // Always returns an empty string; time is not used.
        String pageTag = "";

        return pageTag;
    }

    /**
     * Always returns an empty string; time is not used.
     */
    public static String getSiteDatingPage(long time) {
        String pageTag = "";
        return pageTag;
    }

}
