/*
 * Repeating callback driven by a Handler: startTimer posts this Runnable, and run() calls
 * IUpdate.onTimerUpdate and then reposts itself after mTimeSpan for as long as bStarted is true.
 * stopTimer removes pending posts and clears the flag. The handler is created with the object, so
 * updates run on the constructing thread's Looper.
 */
package com.bridebex;

import android.os.Handler;
import android.util.Log;

import java.util.Calendar;

public class TimerRefresh implements Runnable {
	public static final int TIMESPAN1 = 1000; 
	public static final int TIMESPAN2 = 2000; 
	
	
	HandlerRefresh handler = new HandlerRefresh();
	IUpdate updateMethod;
	int mTimeSpan = TIMESPAN1;
	boolean bStarted = false;
	
	class HandlerRefresh extends Handler {
	}
	
	// 设置一个接口，包含需要调用的方法   
	interface IUpdate {  
	    public void onTimerUpdate();    
	} 

	public TimerRefresh(IUpdate update) {
		updateMethod = update;
	}

	public void run() {
		updateMethod.onTimerUpdate();

		// If onTimerUpdate calls stopTimer, bStarted is already false here, so no repost follows.
		if(bStarted) {
			handler.postDelayed(this, mTimeSpan);
		}
	}
	
	public void startTimer(int timeSpan_ms) {
		// A second start is ignored, which keeps only one posting chain alive; to change the
		// interval, call stopTimer first.
		if(bStarted) {
			return;
		}
		
		bStarted = true;
		// A negative interval falls back to 1000 ms, while zero is kept and reposts with no delay.
		if(timeSpan_ms < 0) {
			mTimeSpan = TIMESPAN1;
		}
		else {
			mTimeSpan = timeSpan_ms;
		}
		// The first update runs at once rather than after one interval.
		handler.post(this);
	}
	
	public void stopTimer() {
		handler.removeCallbacks(this);
		bStarted = false;
	}
	
	public void printDateInfo() {

		// 使用Calendar获得系统的日期
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		// Calendar months start at zero, so one is added. No field is zero-padded.
		int mMonth = c.get(Calendar.MONTH) + 1;
		int mDay = c.get(Calendar.DATE) ;
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE) ;
		int mSec = c.get(Calendar.SECOND) ;
		int mMillsec = c.get(Calendar.MILLISECOND) ;

		Log.i("ju", "" + mYear + "-" + mMonth + "-" + mDay + " " + mHour + ":"
				+ mMinute + ":" + mSec + "." + mMillsec);
	}
	
}
