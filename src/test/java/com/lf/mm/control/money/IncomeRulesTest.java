/*
 * Exercises income bookkeeping through its parsing and callback entry points without a server.
 * Records are built by hand and grouped with PushBean.groupByCategory, while IncomeReportCallback
 * and TaskCompleteCallback are handed raw JSON through onResponse. State is read back through
 * IncomeImpl's snapshot and InstallChecker. The locale test restores the default locale in finally
 * so later tests keep their own number formatting.
 */
package com.lf.mm.control.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.lf.mm.control.callback.ResultCallback;
import com.lf.mm.control.common.InstallChecker;
import com.lf.mm.control.money.info.MoneyRecord;
import com.lf.mm.control.money.info.TaskRecord;
import com.lf.mm.control.task.info.TaskItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IncomeRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static TaskRecord record(String time, double value) throws Exception {
		TaskRecord record = new TaskRecord();
		// The timestamp comes from the full text, and the date label comes from the month and day,
		// turning "MM-dd" into "MM/dd".
		record.setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime());
		record.setDate(time.substring(5, 10).replace('-', '/'));
		record.setValue(value);
		return record;
	}

	/** Income records are grouped per day, oldest day first, each with its total, newest record first. */
	@Test
	public void recordsAreGroupedPerDay() throws Exception {
		List<TaskRecord> records = new ArrayList<TaskRecord>();
		records.add(record("2026-12-14 09:00", 1.0));
		records.add(record("2026-12-13 10:00", 0.5));
		records.add(record("2026-12-14 18:00", 0.25));
		List groups = PushBean.groupByCategory(records);
		assertEquals(2, groups.size());
		MoneyRecord first = (MoneyRecord) groups.get(0);
		MoneyRecord second = (MoneyRecord) groups.get(1);
		assertEquals("2026/12/13", first.getCategory());
		assertEquals(0.5, first.getAmount(), 1e-9);
		// The later day totals 1.0 + 0.25 = 1.25, and its evening record of 0.25 is listed before
		// the morning one.
		assertEquals(1.25, second.getAmount(), 1e-9);
		assertEquals(0.25, second.getTaskRecords().get(0).getValue(), 1e-9);
		assertEquals("2026/12/14", new SimpleDateFormat("yyyy/MM/dd").format(second.getTime()));
	}

	/** On a phone that writes a decimal comma, reported incomes still add up from one report to the next. */
	@Test
	public void reportedIncomesAddUpWhereADecimalCommaIsUsual() {
		Locale usual = Locale.getDefault();
		// Under a German locale, a default number format writes 2.5 as 2,5, so this shows the
		// total is stored in a form Double.parseDouble still reads.
		Locale.setDefault(Locale.GERMANY);
		try {
			IncomeImpl income = new IncomeImpl(context);
			String paid = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"value\":1.25}}";
			new IncomeReportCallback(income, new TaskItem(), null).onResponse(paid);
			new IncomeReportCallback(income, new TaskItem(), null).onResponse(paid);
			// Two reports of 1.25 each add up to 2.5.
			assertEquals(2.5, Double.parseDouble(income.getSnapshot().getTotalMoney()), 1e-9);
		} finally {
			Locale.setDefault(usual);
		}
	}

	/** A refused (-9, already credited) claim of an app task reaches the caller and marks the app installed. */
	@Test
	public void refusedClaimRecordsTheApp() {
		TaskItem task = new TaskItem();
		task.setPackageName("com.example.game");
		final int[] code = { 0 };
		new TaskCompleteCallback(new IncomeImpl(context), task, new ResultCallback() {
			@Override
			public void onFailure(int c, String msg) {
				code[0] = c;
			}
		}).onResponse("{\"code\":-9,\"msg\":\"已领取\",\"data\":null}");
		// Runs anything posted to the main looper, so the failure callback has been delivered
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-9, code[0]);
		// The package was never installed on the device, so true here comes from the refused claim
		// being recorded.
		assertTrue(InstallChecker.isInstalled(context, "com.example.game"));
	}
}
