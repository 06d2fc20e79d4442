/*
 * Converts between date strings, second and millisecond timestamps, and readable duration strings.
 * The string forms use the pattern yyyy/MM/dd HH:mm:ss in the default time zone. Time2Str divides
 * milliseconds down to seconds and hands them to getStrTime, which multiplies back and formats.
 * The duration methods split a count into days, hours, minutes and seconds by repeated division
 * and subtraction.
 */
package com.ixrivel.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class TimeUtil {
	
	/**
	 * 将时间字符串转换为秒级时间戳。但是格式必须为字符串
	 * */
	public static String Str2Time(String user_time) {
		String re_time = null;

		// Fields are parsed as numbers, so a single-digit month such as the 9 in 2014/9/30 still
		// parses.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		//举例： 2014/9/30 18:50:54
		Date d;
		try {
			d = sdf.parse(user_time);
			long l = d.getTime();
			String str = String.valueOf(l);
			// This keeps the first ten digits of the millisecond count, dropping the last three.
			// That gives seconds whenever the millisecond value has thirteen digits.
			re_time = str.substring(0, 10);
		} catch (Exception e) {
			// When parsing fails, the trace is printed and null is returned.
			e.printStackTrace();
		}
		return re_time;
	}
	/**
	 * 将秒级时间转换为指定格式
	 * 
	 * @param cc_time
	 * @return
	 */
	private static String getStrTime(String cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// 例如：cc_time=1291778220
		long lcc_time = Long.valueOf(cc_time);
		// Seconds are multiplied by 1000 because Date takes milliseconds. For example, 1291778220
		// becomes 1291778220000 before formatting.
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));
		return re_StrTime;
	}
	/**
	 * 将毫秒时间转换为指定格式
	 * @param timeInMillis
	 * @return
	 */
	public static String Time2Str(long timeInMillis){
		// Integer division drops the sub-second part, so 1500 and 1999 milliseconds both format as
		// the same second.
		timeInMillis /= 1000;
		String time = Long.toString(timeInMillis);
		return getStrTime(time);
	}

	/**
	 * java时间格式转换(long型转字符串) 转换时间 秒 --> x天x时x分x秒
	 * @param lefttime 时间(秒)
	 */
	public static String getFormatTime(long lefttime) {
		String lasttime = String.valueOf(lefttime);
		StringBuffer result = new StringBuffer();
		// A negative value turns into a string starting with "-", which fails this check, so the
		// method returns an empty string.
		if (org.apache.commons.lang3.StringUtils.isNumericSpace(lasttime)){
			int time = Integer.parseInt(lasttime);
			int day = time / (60 * 60 * 24);
			if (day > 0){
				result.append(day).append("天");
				time -= day * 24 * 60 * 60;
			}
			int hour = time / (60 * 60);
			if (hour > 0){
				result.append(hour).append("时");
				time -= hour * 60 * 60;
			}
			int minute = time / 60;
			// Minutes are always appended, even when zero. 3725 gives 1时2分5秒, while 59 gives 0分59秒
			// because day and hour are skipped when zero.
			result.append(minute).append("分");
			if (minute > 0){
				time -= minute * 60;
			}
			int second = time;
			result.append(second).append("秒");
		}
		return result.toString();
	}
	/**
	 * java时间格式转换(long型转字符串) 转换时间 毫秒 --> x天x时x分x秒
	 * @param lefttime 时间(毫秒)
	 */
	public static String getFormatMTime(long lefttime) {
		String lasttime = String.valueOf(lefttime);
		StringBuffer result = new StringBuffer();
		if (org.apache.commons.lang3.StringUtils.isNumericSpace(lasttime)){
			// Parsed as a long so that durations above about 24.8 days of milliseconds fit.
			long time = Long.parseLong(lasttime);
			// 60*60*24*1000 is 86400000 and still fits in an int. For example, 90061000 splits
			// into one day, one hour, one minute and one second, giving 1天1时1分1秒.
			long day = time / (60 * 60 * 24 * 1000);
			if (day > 0){
				result.append(day).append("天");
				time -= day * 24 * 60 * 60 * 1000;
			}
			long hour = time / (60 * 60 * 1000);
			if (hour > 0){
				result.append(hour).append("时");
				time -= hour * 60 * 60 * 1000;
			}
			long minute = time / (60 * 1000);
			result.append(minute).append("分");
			if (minute > 0){
				time -= minute * 60 * 1000;
			}
			long second = time / 1000;
			result.append(second).append("秒");
		}
		return result.toString();
	}
	/**
	 * java时间格式转换(long型转字符串) 转换时间 毫秒 --> 00:00:00（时：分 ： 秒）
	 * @param time 时间(毫秒)
	 */
	public static String converLongTimeToStr(long time) {  
        int ss = 1000;  
        int mi = ss * 60;  
        int hh = mi * 60;  
  
        // For example, 3725000 gives hour 1, minute 2 and second 5, which formats as 01:02:05.
        // 65000 has no hours, so the hour part is left out and the result is 01:05.
        long hour = (time) / hh;  
        long minute = (time - hour * hh) / mi;  
        long second = (time - hour * hh - minute * mi) / ss;   
  
        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时  
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟  
        String strSecond = second < 10 ? "0" + second : "" + second;//秒  
        return hour > 0 ? strHour + ":" + strMinute + ":" + strSecond : strMinute + ":" + strSecond;  
    }   
}
