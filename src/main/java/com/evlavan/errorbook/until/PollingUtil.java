/*
 * Schedules or cancels a daily repeating alarm that starts NotificationService, based on a
 * reminder switch and a last-saved date kept in shared preferences. showAlarmRemind reads the
 * switch: an absent or "notremind" value cancels the alarm through stopPollingService, and
 * "remind" works out the first trigger at 20:00 and registers it through startPollingService with
 * a one-day interval. Start and stop build the same service Intent with the same action and
 * request code 0. Because of this, the PendingIntent passed to cancel matches the registered one,
 * and a new start replaces any earlier schedule.
 */
package com.evlavan.errorbook.until;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evlavan.errorbook.service.NotificationService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 轮询的工具类
 * 
 */
public class PollingUtil {  
	
	/**
	 * 提醒同步的定时器
	 * @param context
	 */
	public static void showAlarmRemind(Context context){
		SharedPreferencesHelper sh = SharedPreferencesHelper.instance(context, "NOTREMIND_SETTING");
		SharedPreferencesHelper lastDateSH = SharedPreferencesHelper.instance(context, "LAST_SAVE_CT_DATE");
		String isRemind = sh.getValue("notremindtopic");
		if(isRemind == null || "notremind".equals(isRemind)){
			//现默认是关闭提醒开关
			PollingUtil.stopPollingService(context, NotificationService.class, "com.evlavan.errorbook");
		}else{
			// Reached only with a non-null value other than "notremind"; any value besides
			// "remind" leaves existing alarms as they are.
			if(isRemind == null || "remind".equals(isRemind)){
				//开启提醒
				SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm");//可以方便地修改日期格式

				// The current time is formatted to whole minutes and parsed back below, so seconds
				// are dropped before it is compared with 20:00.
				String ctDateStr = dateFormat.format(new Date());
				
				SimpleDateFormat dateFormat2= new SimpleDateFormat("yyyy-MM-dd");//可以方便地修改日期格式
				String newDate = dateFormat2.format(new Date());
				// Date last stored under lastsavectdate, compared as text with newDate in the same
				// yyyy-MM-dd form; when the two are equal, the first reminder moves one day later.
				String lastDate = lastDateSH.getValue("lastsavectdate");
				
				try {
					Date ctDate = dateFormat.parse(ctDateStr);
					String[] rs = ctDateStr.split(" ");
					String today = rs[0];
					
					// Today's 20:00, built from the date part of the formatted current time.
					String dateStr2 = today + " 20:00";
					Date date2 = dateFormat.parse(dateStr2);
					// Example: at 19:30 the first alarm is today at 20:00, or tomorrow at 20:00 if
					// lastDate is today; exactly 20:00 is not before date2 and takes the else
					// branch.
					if(ctDate.before(date2)){
						long ntiem = date2.getTime();
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date2);
						calendar.add(Calendar.DAY_OF_MONTH, 1);// 今天＋1天
						Date tomorrow = calendar.getTime();
						long tomorrowTime = tomorrow.getTime();
						if(lastDate != null && lastDate.equals(newDate)){
							// 24 * 60 * 60 = 86400 seconds, one day; startPollingService converts
							// it to milliseconds.
							startPollingService(context, tomorrowTime, 24 * 60 * 60, NotificationService.class, "com.evlavan.errorbook");
						}else{
							startPollingService(context, ntiem, 24 * 60 * 60, NotificationService.class, "com.evlavan.errorbook");
						}
					}else{				
						//已过今天20点，从明天开始提醒
						Calendar calendar2 = Calendar.getInstance();
						calendar2.setTime(date2);
						calendar2.add(Calendar.DAY_OF_MONTH, 1);// 今天＋1天
						Date tomorrow = calendar2.getTime();
						long tomorrowTime = tomorrow.getTime();
						
						// 往后一天
						calendar2.add(Calendar.DAY_OF_MONTH, 1);// 再＋1天
						// Day after tomorrow at 20:00, used when lastDate is today.
						Date noc = calendar2.getTime();
						long nocTime = noc.getTime();
						// Example: at 21:10 the first alarm is tomorrow at 20:00, or the day after
						// if lastDate is today.
						if(lastDate != null && lastDate.equals(newDate)){
							startPollingService(context, nocTime, 24 * 60 * 60, NotificationService.class, "com.evlavan.errorbook");
						}else{
							startPollingService(context, tomorrowTime, 24 * 60 * 60, NotificationService.class, "com.evlavan.errorbook");
						}
					}
				} catch (ParseException e) {
					// A parse failure starts nothing and cancels nothing, so any existing alarm
					// stays as it was.
					e.printStackTrace();
				}
			}
		}
	}
    
    /**
     * 开启轮询服务
     * 
     */
    public static void  startPollingService(Context context, long everyDayTime, int newDate, Class<?> cls, String action){
        //获取AlarmManager系统服务  
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
          
        // newDate carries the interval in seconds; 86400 gives 86,400,000 ms, and because the
        // product is an int it holds for intervals up to 2,147,483 seconds.
        int anHour = newDate*1000; // 由秒换算成毫秒,设置时间间隔  
          
        Intent intent = new Intent(context, cls);  
        intent.setAction(action); 
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent, so
        // registering again replaces the previous alarm instead of adding a second one.
        PendingIntent pendIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);  
          
        //进行闹铃注册  
        manager.setRepeating(AlarmManager.RTC, everyDayTime, anHour, pendIntent);
    }  
      
      
    /**
     * 停止轮询服务
     * 
     */
    public static void stopPollingService(Context context, Class<?> cls, String action){  
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);         
        Intent intent = new Intent(context, cls);  
        intent.setAction(action);         
        // Must match the Intent, action and request code used in startPollingService, or cancel
        // finds no alarm to remove.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);  
          
        //取消正在执行的服务  
        manager.cancel(pendingIntent);  
    }  
  
}
