/*
 * Drives TimerRefresh on Robolectric's paused main looper, counting callbacks as fake time
 * advances, and checks the date line it logs.
 */
package com.bridebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TimerRefreshTest {
	private int updates = 0;
	/**
	 * The callback stops the timer itself on its sixth run, so updates never exceeds 6.
	 */
	private TimerRefresh timer = new TimerRefresh(() -> { if (++updates == 6) this.timer.stopTimer(); });

	private void after(int ms, int expected) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		assertEquals(expected, updates);
	}

	@Test
	public void timerUpdatesEachIntervalUntilStopped() {
		timer.startTimer(500);
		// Starting fires one update at once, then one each 500 ms.
		after(0, 1);
		after(500, 2);
		// Restarting while running fires nothing at once; the next update comes 500 ms later, not
		// 100.
		timer.startTimer(100);
		after(400, 2);
		after(100, 3);
		timer.stopTimer();
		after(5000, 3);
		// After a stop, a negative interval restarts with an immediate update, then one every 1000
		// ms.
		timer.startTimer(-5);
		after(999, 4);
		after(1, 5);
		after(1000, 6);
		after(5000, 6);
	}

	@Test
	public void printDateInfoLogsMonthFromOne() {
		// The line logged under tag ju must begin year-month-day with a 1-based month, so January
		// logs as 1, since Calendar.MONTH counts from 0.
		new TimerRefresh(null).printDateInfo();
		Calendar c = Calendar.getInstance();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ju");
		String logged = logs.get(logs.size() - 1).msg;
		assertTrue(logged, logged.startsWith(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE) + " "));
	}
}
