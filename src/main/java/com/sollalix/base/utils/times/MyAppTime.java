/*
 * Formats schedule, party, message and chat timestamps as short display strings. Most methods take
 * text laid out as yyyy-MM-dd HH:mm:ss and cut it at fixed positions: 0-4 is the year, 5-10 the
 * month and day, 0-10 the date and 11-16 the hour and minute. Each compares the input with the
 * current time from MyTimes.getCalendarFromMillis, first by year and then by day. Only after that
 * does it parse both with MyTimes.getMillisFromDate to measure the gap. The long overloads first
 * render the millis with the given format, so that format must follow the same layout.
 */
package com.sollalix.base.utils.times;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class MyAppTime {
    /**
     * @Title: getActivityTimeOld
     * @Description: 得到日程里面的时间
     */
    protected static String getActivityTimeOld(String startTime, String endTime, String dateFormat) {
        // When both ends are present, each must have at least 16 characters or substring throws;
        // if either is empty, the raw values are joined with "~".
        String timeInfo;
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            timeInfo = startTime + "~" + endTime;
            return timeInfo;
        } else {
            String contentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
            // The year test uses the end time: an end outside the current year shrinks the result
            // to the start date alone.
            if (!contentTime.substring(0,4).equals(endTime.substring(0,4))){
                timeInfo = startTime.substring(0,10);
            } else {
                if (startTime.substring(0, 10).equals(endTime.substring(0, 10))) {//判断开始结束是否是同一天
                    timeInfo = startTime.substring(5, 10) + " " + MyTimes.getWeek(startTime,dateFormat) + " " + startTime.substring(11, 16) + "~" + endTime.substring(11, 16);
                } else {
                    // Multi-day ranges in the current year read "MM-dd~MM-dd 每天 HH:mm~HH:mm", one
                    // daily slot across the span.
                    timeInfo = startTime.substring(5, 10) + "~" + endTime.substring(5, 10) + " 每天 " + startTime.substring(11, 16) + "~" + endTime.substring(11, 16);
                }
            }
            return timeInfo;
        }
    }
    /**
     * Cuts both ends down to their yyyy-MM-dd part and joins them with "~".
     */
    public static String getActivityTime(String startTime, String endTime) {
        String timeInfo;
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            timeInfo = startTime + "~" + endTime;
        } else {
            timeInfo = startTime.substring(0, 10) + "~" + endTime.substring(0, 10);
        }
        return timeInfo;
    }
    /**
     * @Title: getPartyTimeOld
     * @Description: 得到聚会里面的时间
     */

    protected static String getPartyTimeOld(String startTime, String endTime, String dateFormat) {
        // Unlike getActivityTimeOld, the year test uses the start time, and every non-empty result
        // begins with the start year.
        String timeInfo;
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            timeInfo = startTime + "~" + endTime;
        } else {
            String contentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
            // A start outside the current year always uses the range form, even when both ends
            // fall on the same day.
            if (!contentTime.substring(0,4).equals(startTime.substring(0,4))){
                timeInfo = startTime.substring(0,4) + " " + startTime.substring(5, 10) + "~" + endTime.substring(5, 10) + " 每天 " + startTime.substring(11, 16) + "~" + endTime.substring(11, 16);
            } else {
                if (startTime.substring(0, 10).equals(endTime.substring(0, 10))) {//判断开始结束是否是同一天
                    timeInfo = startTime.substring(0,4) + " " + startTime.substring(5, 10) + " " + MyTimes.getWeek(startTime,dateFormat) + " " + startTime.substring(11, 16) + "~" + endTime.substring(11, 16);
                } else {
                    timeInfo = startTime.substring(0,4) + " " + startTime.substring(5, 10) + "~" + endTime.substring(5, 10) + " 每天 " + startTime.substring(11, 16) + "~" + endTime.substring(11, 16);
                }
            }
        }
        return timeInfo;
    }

    public static String getPartyTime(String startTime, String endTime) {
        String timeInfo;
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            timeInfo = startTime + "~" + endTime;
        } else {
            // Keeps yyyy-MM-dd HH:mm from each end and drops the seconds.
            timeInfo = startTime.substring(0,16) + "~" + endTime.substring(0,16);
        }
        return timeInfo;
    }
    /**
     * @param endTime
     * @param dateFormat
     * @return
     * @Title: getPrizeTimeHHMMSS
     * @Description: 得到晒奖时间
     */
    public static String getPrizeTimeHHMMSS(String endTime,String dateFormat) {
        // Returns at most the first 19 characters, the length of yyyy-MM-dd HH:mm:ss, or an empty
        // string for empty input.
        String timeInfo = "";
        if (!TextUtils.isEmpty(endTime)){
            if (endTime.length() > 19){
                timeInfo = endTime.substring(0, 19);
            } else {
                timeInfo = endTime;
            }
        }
        return timeInfo;
    }
    public static String getMsgTime(long msgTime,String dateFormat){
        return getMsgTime(MyTimes.getCalendarFromMillis(msgTime, dateFormat),dateFormat);
    }
    /**
     * For messages from this year but not from today, today's midnight is compared with the parsed
     * message time.
     */
    public static String getMsgTime(String msgTime,String dateFormat) {
        String timeInfo = "";

        if (!TextUtils.isEmpty(msgTime)) {
            String contentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(),"yyyy-MM-dd");
		    if (!contentTime.substring(0,4).equals(msgTime.substring(0,4))){
                timeInfo = msgTime.substring(0,10);
            } else {
                if (contentTime.substring(0,10).equals(msgTime.substring(0,10))){
                    timeInfo = msgTime.substring(11,16);
                } else {
                    long msg = MyTimes.getMillisFromDate(msgTime,dateFormat);
                    long content = MyTimes.getMillisFromDate(contentTime,"yyyy-MM-dd");
                    long everyDay = 86400000;//24*60*60*1000
                    // Example: a message at 23:00 yesterday is 1 hour before today's midnight,
                    // which is under the 86400000 ms day, so it shows 昨天. Messages from earlier
                    // days show MM-dd.
                    if ((content - msg) < everyDay){
                        timeInfo = "昨天";
                    } else {
                        timeInfo = msgTime.substring(5, 10);
                    }
                }
            }
        }
        return timeInfo;
    }
    public static String getMsgSecendTime(long msgTime,String dateFormat){
        return getMsgSecendTime(MyTimes.getCalendarFromMillis(msgTime,dateFormat),dateFormat);
    }
    /**
     * Follows the same rules as getMsgTime, except that a message from yesterday keeps its HH:mm
     * after the label.
     */
    public static String getMsgSecendTime(String msgTime,String dateFormat) {
        String timeInfo = "";

        if (!TextUtils.isEmpty(msgTime)) {
            String contentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(),"yyyy-MM-dd");
            if (!contentTime.substring(0,4).equals(msgTime.substring(0,4))){
                timeInfo = msgTime.substring(0,10);
            } else {
                if (contentTime.substring(0,10).equals(msgTime.substring(0,10))){
                    timeInfo = msgTime.substring(11,16);
                } else {
                    long msg = MyTimes.getMillisFromDate(msgTime,dateFormat);
                    long content = MyTimes.getMillisFromDate(contentTime,"yyyy-MM-dd");
                    long everyDay = 86400000;//24*60*60*1000
                    if ((content - msg) < everyDay){
                        timeInfo = "昨天 " + msgTime.substring(11,16);
                    } else {
                        timeInfo = msgTime.substring(5, 10);
                    }
                }
            }
        }
        return timeInfo;
    }

    /**
     * Parsing is non-lenient, so out-of-range fields such as month 13 fail and give false. Only
     * ParseException is caught, so a malformed pattern still throws. DateFormat.parse may stop
     * before the end of the text, so trailing characters alone do not produce false.
     */
    public static boolean IsDateFormat(String dataStr,String dateFormat){
        boolean state = false;
        try {
            SimpleDateFormat dFormat = new SimpleDateFormat(dateFormat);
            dFormat.setLenient(false);
            dFormat.parse(dataStr);
            state = true;
        } catch (ParseException e) {
        }
        return state;
    }

    /**
     * Unlike the message formatters, today is taken with seconds, so the gap is measured from now
     * rather than from midnight.
     */
    public static String getThingTime(String msgTime, String dateFormat) {
        String timeInfo = "";

        if (!TextUtils.isEmpty(msgTime)) {
            String contentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
            if (!contentTime.substring(0,4).equals(msgTime.substring(0,4))){
                timeInfo = msgTime.substring(0,10);
            } else {
                if (contentTime.substring(0,10).equals(msgTime.substring(0,10))){
                    timeInfo = "今天 " + msgTime.substring(11,16);
                } else {
                    long msg = MyTimes.getMillisFromDate(msgTime,dateFormat);
                    long content = MyTimes.getMillisFromDate(contentTime,"yyyy-MM-dd HH:mm:ss");
                    long everyDay = 86400000;//24*60*60*1000
                    // Other days already past show the full date. A time less than a day ahead of
                    // now shows 明天 and HH:mm, and times further ahead show MM-dd HH:mm.
                    if ((content - msg) > 0){
                        timeInfo = msgTime.substring(0, 10);
                    } else if ((content - msg) < 0 && Math.abs(content - msg) < everyDay){
                        timeInfo = "明天 " + msgTime.substring(11,16);
                    } else {
                        timeInfo = msgTime.substring(5, 16);
                    }
                }
            }
        }
        return timeInfo;
    }
    /**
     * 聊天时间
     * @param longTime
     * @param dateFormat
     * @return
     */
    public static String getMsgChatTime(long longTime,String dateFormat){
        return getMsgChatTime(MyTimes.getCalendarFromMillis(longTime, dateFormat),dateFormat);
    }
    /**
     * Messages from another year show yyyy-MM-dd HH:mm and today's show HH:mm. Yesterday's show 昨天
     * HH:mm, and older ones from this year show MM-dd HH:mm.
     */
    public static String getMsgChatTime(String time,String dateFormat) {
        String timeInfo = "";

        if (!TextUtils.isEmpty(time)) {
            String contentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(),"yyyy-MM-dd");
            if (!contentTime.substring(0,4).equals(time.substring(0,4))){
                timeInfo = time.substring(0,16);
            } else {
                if (contentTime.substring(0,10).equals(time.substring(0,10))){
                    timeInfo = time.substring(11,16);
                } else {
                    long msg = MyTimes.getMillisFromDate(time,dateFormat);
                    long content = MyTimes.getMillisFromDate(contentTime,"yyyy-MM-dd");
                    long everyDay = 86400000;//24*60*60*1000
                    if ((content - msg) < everyDay){
                        timeInfo = "昨天 " + time.substring(11,16);
                    } else {
                        timeInfo = time.substring(5, 16);
                    }
                }
            }
        }
        return timeInfo;
    }
    /**
     * 聊天时间
     * @param longTime
     * @param dateFormat
     * @return
     */
    public static String getSiteChatTime(long longTime,String dateFormat){
        return getSiteChatTime(MyTimes.getCalendarFromMillis(longTime, dateFormat),dateFormat);
    }
    /**
     * Both times are parsed before the day check because the same-day branch measures the gap from
     * now.
     */
    public static String getSiteChatTime(String time,String dateFormat) {
        String timeInfo = "";

        if (!TextUtils.isEmpty(time)) {
            String contentTime = MyTimes.getCalendarFromMillis(System.currentTimeMillis(),"yyyy-MM-dd");
            if (!contentTime.substring(0,4).equals(time.substring(0,4))){
                timeInfo = time.substring(0,10);
            } else {
                long msg = MyTimes.getMillisFromDate(time,dateFormat);
                long content = MyTimes.getMillisFromDate(contentTime,"yyyy-MM-dd");
                if (contentTime.substring(0,10).equals(time.substring(0,10))){
                    long everyHours = 60 * 60 * 1000;
                    long cha = System.currentTimeMillis() - msg;
                    // Example: a gap of 150000 ms is under an hour and over a minute, so integer
                    // division gives 2 and the text is 2分钟前. Gaps under 60000 ms show 刚刚. Future
                    // times and gaps of an hour or more fall back to HH:mm.
                    if (cha > 0 && cha < everyHours){
                        long everyMinutes = 60 * 1000;
                        if (cha < everyMinutes){
                            timeInfo = "刚刚";
                        } else {
                            timeInfo = cha / (60 * 1000) + "分钟前";
                        }
                    } else {
                        timeInfo = time.substring(11,16);
                    }
                } else {
                    long everyDay = 86400000;//24*60*60*1000
                    if ((content - msg) < everyDay){
                        timeInfo = "昨天 " + time.substring(11,16);
                    } else {
                        timeInfo = time.substring(5,10);
                    }
                }
            }
        }
        return timeInfo;
    }

    /**
     * Both arguments are epoch millis; wrapping them in Date leaves the values unchanged, and the
     * gap is current minus duibi.
     */
    public static int getShow(long duibi, long current){

        Date duiBiDate = new Date(duibi);
        Date msgDate = new Date(current);
        long timeLong = msgDate.getTime() - duiBiDate.getTime();
        // 返回 1：相差在5分钟以内；2：相差不超过1天；0：其它
        if (timeLong < (60 * 60 * 1000) && timeLong/1000/60 <= 5 && 0 <=  timeLong/1000/60){//1000*60    1分钟
            return 1;
        } else {
            // At most 1 whole day covers any gap under 2 days, for example 7 minutes. Every
            // negative gap not caught above also gives 2.
            if  (timeLong/1000/60/60/24 <= 1){
                return 2;
            } else {
                return 0;
            }
        }
    }
}
