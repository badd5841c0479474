package com.norlarix.pinpintan.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 获取一段时间戳的格式化字符串
     *
     * @param millis 毫秒为单位的时间戳
     * @param pattern 时间戳的格式
     * @return String 返回一段时间戳的格式化字符串
     */
    public static  String formatTime(long millis,String pattern){
        // A new formatter on every call because SimpleDateFormat is not safe to share between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 获取当前时间的标准格式字符串
     * @return 返回当前时间的标准格式字符串
     */
    public static String currentTimeString(){
        return formatTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将符合标准格式的time字符串转换为Date对象
     *
     * @param time 以标准格式构造的时间字符串
     * @return Date 返回转换的Date对象
     */
    public static Date parseDate(String time){
        return parseDateWithPattern(time,"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Returns -1 when the text does not match the standard pattern.
     */
    public static long parseMillis(String time){
        return parseMillisWithPattern(time,"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取一段时间戳的格式化字符串
     *
     * @param millis 毫秒为单位的时间戳
     * @return String 返回一段时间戳的格式化字符串
     */
    public static  String formatDateTime(long millis){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 返回两个时间段之间的时间差
     *
     * @param time1 时间字符串1
     * @param time2 时间字符串2
     * @param unit 时间单位
     * @return long 以指定时间单位返回两个时间字符串对应的时间戳的差值
     */
    public static long timeDifference(String time1,String time2,DurationUnit unit){
        return timeDifferenceWithPattern(time1,time2,unit,"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 格式化当前时间
     *
     * @param pattern 格式描述，如 "yyyy-MM-dd HH:mm:ss"
     * @return String 返回当前时间的格式化字符串
     */
    public static String formatNow(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    /**
     * 将符合标准格式的字符串转换为Date对象
     *
     * @param time 时间字符串
     * @param pattern 时间字符串格式
     * @return Date 返回Date对象
     */
    public static Date parseDateWithPattern(String time, String pattern) {
        // A failed parse turns into a Date one millisecond before the epoch rather than null.
        long millis = parseMillisWithPattern(time, pattern);
        return new Date(millis);
    }

    /**
     * 将符合标准格式的字符串转换为毫秒时间戳
     *
     * @param time 时间字符串
     * @param pattern 时间字符串格式
     * @return long 返回毫秒时间戳，转换失败返回 -1
     */
    public static long parseMillisWithPattern(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 返回两个时间字符串之间的时间差
     *
     * @param time1 时间字符串1
     * @param time2 时间字符串2
     * @param unit 时间单位
     * @param pattern 时间字符串格式
     * @return long 以指定时间单位返回差值
     */
    public static long timeDifferenceWithPattern(String time1, String time2, DurationUnit unit, String pattern) {
        // If either string fails to parse, -1 enters the difference and the result is wrong
        // without any error.
        long millis1 = parseMillisWithPattern(time1, pattern);
        long millis2 = parseMillisWithPattern(time2, pattern);
        // The absolute value is used, so argument order does not matter.
        return ConvertUtils.convertTime(Math.abs(millis1 - millis2), unit);
    }

    /**
     * 格式化时间字符串为更易读的字符串
     * 如：刚刚、x秒前、x分钟前、今天、昨天、日期 等
     *
     * @param time 时间字符串，格式必须是 "yyyy-MM-dd HH:mm:ss"
     * @return String 返回更易读的字符串
     */
    public static String friendlyTime(String time) {
        return friendlyTimeWithPattern(time,"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 格式化时间字符串为更易读的字符串
     *
     * @param time 时间字符串
     * @param pattern 时间字符串格式
     * @return String 返回更易读的字符串
     */
    public static String friendlyTimeWithPattern(String time, String pattern) {
        long millis = parseMillisWithPattern(time, pattern);
        return friendlyTimeAgo(millis);
    }

    /**
     * 格式化毫秒时间戳为易读字符串
     *
     * @param millis 毫秒时间戳
     * @return String 返回更易读的字符串
     */
    @SuppressLint("DefaultLocale")
    public static String formatSmartDate(long millis){
        //当前毫秒值
        long nowMillis = System.currentTimeMillis();
        //当天零点时间（北京时间要-8小时）的毫秒值
        long todayTimeZero = ((nowMillis + 8 * 60 * 60 * 1000) / (86400 * 1000)) * 86400 * 1000 - 8 * 60 * 60 * 1000;

        // Midnight is found by shifting to UTC+8, rounding down to a day and then subtracting
        // 8 hours, which holds only for UTC+8. Example: at 10:00 UTC+8 (02:00 UTC) the day start
        // minus 8h is 16:00 on the previous UTC day, which is 00:00 UTC+8.
        if(millis >= todayTimeZero){
            //今天
            return String.format("今天%tR",millis);
        }else if(millis >= (todayTimeZero - 24*60*60*1000)){
            //昨天
            return String.format("昨天%tR",millis);
        }else {
            //更早
            return String.format("%tF",millis);
        }
    }

    /**
     * 将时间字符串格式化为今天、昨天或日期形式的字符串
     *
     * @param time 时间字符串
     * @param pattern 时间字符串格式
     * @return String 返回更易读的字符串
     */
    public static String formatStringDate(String time, String pattern) {
        return formatSmartDate(parseMillisWithPattern(time, pattern));
    }

    /**
     * 格式化毫秒值为简短易读的时间字符串
     *
     * @param millis 时间戳（毫秒为单位）
     * @return String 返回 刚刚|xx秒前|xx分钟前|今天 xx:xx|昨天 xx:xx|日期
     */
    @SuppressLint("DefaultLocale")
    public static String friendlyTimeAgo(long millis) {
        //当前毫秒值
        long nowMillis = System.currentTimeMillis();

        // A timestamp in the future gives a negative difference and is reported as just now.
        long diffMillis = nowMillis - millis;

        // Under one second is just now, under one minute counts seconds, under one hour counts
        // minutes; anything older falls through to the day checks.
        if (diffMillis < 1000) {
            return "刚刚";
        } else if (diffMillis < 60 * 1000) {
            return String.format("%d秒前", diffMillis / 1000);
        } else if (diffMillis < 60 * 60 * 1000) {
            return String.format("%d分钟前", diffMillis / (60 * 1000));
        }

        //格式化时间差到天
        //当天零点时间（北京时间要-8小时）的毫秒值
        long todayTimeZero = ((nowMillis + 8 * 60 * 60 * 1000) / (86400 * 1000)) * 86400 * 1000 - 8 * 60 * 60 * 1000;

        // Same UTC+8 midnight rule as formatSmartDate; yesterday is the 24 hours before it.
        if (millis >= todayTimeZero) {
            //今天
            return String.format("今天%tR", millis);
        } else if (millis >= (todayTimeZero - 24 * 60 * 60 * 1000)) {
            //昨天
            return String.format("昨天%tR", millis);
        } else {
            //更早
            return String.format("%tF", millis);
        }
    }

    /**
     * Renders mm:ss with both parts padded to two digits, e.g. 75000 ms gives 01:15. Minutes are
     * not capped, so 100 minutes gives 100:00.
     */
    public static String formatDuration(long duration){
        // The cast applies to duration before the division, so values above the int range wrap
        // around before being divided.
        int time = (int) duration / 1000;
        int min = time / 60;
        int sec = time % 60;
        if (min<10){
            if (sec<10){
                return "0" + min + ":" + "0" + sec;
            }else {
                return "0" + min + ":" + sec;
            }
        }else {
            if (sec<10){
                return min + ":" + "0" + sec;
            }else {
                return min + ":" + sec;
            }
        }
    }

    /**
     * 获取当前年份
     *
     * @return int 当前年份，如 2024
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取当前月份（1-12）
     *
     * @return int 当前月份
     */
    public static int getCurrentMonth() {
        // Calendar months start at 0, the pickers count from 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 时间缩放某个时间长度
     *
     * @param time 要缩放的时间毫秒时间戳，若为0，则默认当前时间
     * @param duration 缩放时间的大小
     * @param unit 缩放时间的维度
     * @return long 缩放后的时间
     */

    public static long shiftTime(long time, int duration, DurationUnit unit) {
        //1. 获取系统日历
        Calendar calendar = Calendar.getInstance();
        //2. 给日历设置时间
        if (time == 0) {
            // Zero means now, so the epoch itself can never be shifted.
            calendar.setTime(new Date());
        } else {
            calendar.setTime(toDate(time));
        }

        switch (unit) {
            case SEC:
                calendar.add(Calendar.SECOND, duration);
                return calendar.getTimeInMillis();
            case MIN:
                calendar.add(Calendar.MINUTE, duration);
                return calendar.getTimeInMillis();
            case HOUR:
                // HOUR adds to the 12-hour field, but Calendar.add still moves the total time by
                // whole hours.
                calendar.add(Calendar.HOUR, duration);
                return calendar.getTimeInMillis();
            case DAY:
                calendar.add(Calendar.DAY_OF_MONTH, duration);
                return calendar.getTimeInMillis();
            case MONTH:
                calendar.add(Calendar.MONTH, duration);
                return calendar.getTimeInMillis();
            // Any unit without its own case is treated as milliseconds.
            default:
                calendar.add(Calendar.MILLISECOND, duration);
                return calendar.getTimeInMillis();
        }

    }

    /**
     * 获得一个date对象
     *
     * @param time 毫秒时间戳
     * @return Date 构造好的date对象
     */
    public static Date toDate(long time) {
        return new Date(time);
    }


    /**
     * 获得一定时间长度之后的时间的格式化字符串
     *
     * @param duration 时间单位的大小
     * @param unit 时间单位
     * @param pattern 时间格式
     * @return String 当前时间添加duration个时间单位后的格式化字符串
     */
    public static String formatShiftedTime(long duration, DurationUnit unit, String pattern) {
        long curTime = currentMillis();
        switch (unit) {
            case SEC:
                return formatTime(curTime + duration * 1000, pattern);
            case MIN:
                return formatTime(curTime + duration * 60 * 1000, pattern);
            case HOUR:
                return formatTime(curTime + duration * 60 * 60 * 1000, pattern);
            case DAY:
                return formatTime(curTime + duration * 24 * 60 * 60 * 1000, pattern);
            // Here MONTH and any other unit fall back to adding raw milliseconds.
            default:
                return formatTime(curTime + duration, pattern);
        }
    }
}
