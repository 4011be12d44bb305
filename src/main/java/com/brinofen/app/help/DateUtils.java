/*
 * Static helpers that convert between Unix timestamps in seconds and formatted date strings, name
 * the weekday of a timestamp, and build relative labels such as today or yesterday. Second values
 * are turned into milliseconds before becoming a Date, and parsed dates are divided by 1000 back
 * into seconds. The relative methods take a reference timestamp and a target timestamp and compare
 * their calendar year and day of year in the default time zone. date2TimeStamp and
 * dateTimeFormatWithTimestamp catch any exception and return an empty string.
 */
package com.brinofen.app.help;

import android.annotation.SuppressLint;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {


    /*
     * 将时间戳转换为时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String timeStamp2Date(String seconds,String format) {
        // The literal text "null" is treated like a missing value, so a field serialized as "null"
        // yields an empty string instead of a parse error.
        if(seconds == null || seconds.isEmpty() || seconds.equals("null")){
            return "";
        }
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds into milliseconds as text, e.g. "1466741680" becomes
        // 1466741680000; non-numeric input makes Long.valueOf throw NumberFormatException, which
        // is not caught here.
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
    }

    public static String timeStamp2Date(long seconds, String format) {
        // Goes through the string overload, so the null and empty checks and the default pattern
        // apply unchanged.
        return timeStamp2Date(String.valueOf(seconds), format);
    }

    /**
     * 时间戳转换-时分秒
     * @param seconds
     * @param format
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String timeStamp2Date2(String seconds,String format) {
        if(seconds == null || seconds.isEmpty() || seconds.equals("null")){
            return "";
        }
        if(format == null || format.isEmpty()){
            format = "HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Same seconds-to-milliseconds conversion as timeStamp2Date; only the default pattern
        // differs, showing the time of day alone.
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
    }

    /*
     * 将时间转换为时间戳
     *
     * DateUtils.date2TimeStamp("2016-06-24 12:14:40", "yyyy-MM-dd HH:mm:ss")
     */
    @SuppressLint("SimpleDateFormat")
    public static String date2TimeStamp(String dateStr, String format){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Any failure, including a null or mismatched dateStr or a bad pattern, falls into the
            // catch and returns an empty string.
            return String.valueOf(sdf.parse(dateStr).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 时间戳转换成时间
     * @param timestamp
     * @param pattern
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String dateTimeFormatWithTimestamp(long timestamp, String pattern) {
        try {
            // The caller passes seconds; multiplying by 1000 gives the milliseconds that Date
            // expects.
            Date date = new Date(timestamp*1000);
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /*
     * 转换为时间戳
     *
     * String time = DateUtils.timeStamp();
     */
    public static String timeStamp(){
        // Integer division drops the milliseconds, giving whole seconds to match the format the
        // other methods accept.
        long time = System.currentTimeMillis()/1000;
        return String.valueOf(time);
    }

    /**
     *测试
     */
    public static void main(String[] args) {
        // Round trip: current seconds to text and back, so the first and last printed values
        // should match.
        String stamp = timeStamp();
        System.out.println("timeStamp="+stamp);
        String date = timeStamp2Date(stamp, "yyyy-MM-dd HH:mm:ss");
        System.out.println("date="+date);
        String stamp2 = date2TimeStamp(date, "yyyy-MM-dd HH:mm:ss");
        System.out.println(stamp2);
    }

    //获取剩余小时时间
    public static String getTimeFutureHour(long futureTimestamp) {
        // The argument is a duration in seconds; integer division truncates, so 7199 seconds gives
        // "1小时".
        StringBuffer sb = new StringBuffer();
        //小时
        long hour = futureTimestamp / 3600;
        sb.append(hour).append("小时");
        return sb.toString();
    }
    // 根据时间戳获取星期一~星期日
    @SuppressLint("SimpleDateFormat")
    public static String changeweek(String datetime) {
        // The timestamp is formatted to text and parsed back with the same pattern only to obtain
        // a Date for Calendar.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        // Integer.parseInt limits input to int range and throws NumberFormatException on
        // non-numeric text.
        int date2=Integer.parseInt(datetime);
        // The long literal forces 64-bit multiplication, so second values near the int limit do
        // not overflow when turned into milliseconds.
        long giveTime =date2*1000l;
        String givetime= sdf.format(new Date(giveTime));
        Date date = null;
        int week=0;
        try {
            date = sdf.parse(givetime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            week = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; week stays 0 if parsing
        // failed, which falls through to return null.
        if(week==1){
            return "星期日";
        }else if(week==2){
            return "星期一";
        }else if(week==3){
            return "星期二";
        }else if(week==4){
            return "星期三";
        }else if(week==5){
            return "星期四";
        }else if(week==6){
            return "星期五";
        }else if(week==7){
            return "星期六";
        }
        return null;
    }



    /**
     * @param timestamp 作为参照的时间以时间戳样式传入
     * @param currentTimestamp 将要显示的时间以时间戳样式传入
     */
    public static String convertDisplayWithTimestamp(long timestamp, long currentTimestamp) {
        // currentTimestamp is the moment being displayed and timestamp is the reference "now";
        // both are in seconds.
        Time time = new Time();
        time.set(currentTimestamp * 1000);
        Time nowTime = new Time();
        nowTime.set(timestamp * 1000);

        String tmp = "";
        String mode = "";
        // This branch catches any difference in year. The later branches
        // compare day of year only.
        if (time.year != nowTime.year) {
            // 不同年
            mode = "yyyy.MM.dd";
        } else if (time.yearDay == nowTime.yearDay) {
            // 日期相等
            mode = "HH:mm";
            tmp = "今天 ";
        } else if (time.yearDay == (nowTime.yearDay - 1)) {
            // 昨天
            mode = "HH:mm";
            tmp = "昨天 ";
        } else if (time.yearDay == (nowTime.yearDay - 2)) {
            // 前天
            mode = "HH:mm";
            tmp = "前天 ";
        } else {
            mode = "MM-dd HH:mm";
        }

        SimpleDateFormat format = new SimpleDateFormat(mode, Locale.getDefault());
        // SimpleDateFormat.format accepts a Number as milliseconds since the epoch, so the long
        // value is formatted directly.
        String strTime = format.format(currentTimestamp * 1000);
        return tmp + strTime;
    }

    /**
     * @param timestamp 作为参照的时间以时间戳样式传入
     * @param currentTimestamp 将要显示的时间以时间戳样式传入
     */
    public static String covertEvaluateTime(long timestamp, long currentTimestamp) {
        Time time = new Time();
        time.set(currentTimestamp * 1000);
        Time nowTime = new Time();
        nowTime.set(timestamp * 1000);

        String tmp = "";
        // mode stays null only in the three branches that set a prefix, and those return before a
        // formatter is built.
        String mode = null;
        if (time.year != nowTime.year) {
            // 不同年
            mode = "dd";
        } else if (time.yearDay == nowTime.yearDay) {
            // 日期相等
            tmp = "当天 ";
        } else if (time.yearDay == (nowTime.yearDay - 1)) {
            // 昨天
            tmp = "昨天 ";
        } else if (time.yearDay == (nowTime.yearDay - 2)) {
            // 前天
            tmp = "前天 ";
        } else {
            mode = "dd";
        }
        // An empty prefix means a different year or a day older than two days; then only the day
        // of month is returned.
        if(tmp.equals("")){
            SimpleDateFormat format = new SimpleDateFormat(mode, Locale.getDefault());
            String strTime = format.format(currentTimestamp * 1000);
            return tmp + strTime;
        }else{
            return tmp;
        }
    }

    /**
     * @param timestamp 作为参照的时间以时间戳样式传入
     * @param currentTimestamp 要比较的时间以时间戳样式传入
     */
    public static boolean convertWithTimestamp(long timestamp, long currentTimestamp) {
        Time time = new Time();
        time.set(currentTimestamp * 1000);
        Time nowTime = new Time();
        nowTime.set(timestamp * 1000);


        // Together these branches return false exactly when the year and the day of year both
        // match.
        if (time.year != nowTime.year) {
            return  true;
        } else if (time.yearDay == nowTime.yearDay) {
            // 日期相等
            return  false;
        } else{
            return true;
        }
    }

}
