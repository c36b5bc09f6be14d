/*
 * Draws two charts from the day list that BaseIncomeDetailActivity holds: seven bars of daily
 * income and a pie of income summed per task type. onCreate sets the layout and turns loading off
 * before the base onCreate runs, and dataLoadOver builds both charts from getDayList().
 */
package com.lf.mm.activity.content;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lf.mm.control.charts.BarChart;
import com.lf.mm.control.charts.ChartEntry;
import com.lf.mm.control.charts.PieChart;
import com.lf.mm.control.money.info.MoneyRecord;
import com.lf.mm.control.money.info.TaskRecord;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class IncomeDetailChartActivity extends BaseIncomeDetailActivity
		implements View.OnClickListener {
	private BarChart barChart;
	private View headBackView;
	private PieChart pieChart;

	@Override
	public void dataLoadOver(List paramList) {
		// Bar chart: income of each of the last seven days, oldest first.
		ArrayList localArrayList = new ArrayList();
		Calendar localCalendar = Calendar.getInstance();
		List localList = getDayList();
		// Each pass formats the calendar's current day and looks for a record with the same
		// yyyy/MM/dd among the first seven entries of the day list. A day without a record still
		// gets a bar, with value 0.
		while (localArrayList.size() < 7) {
			String str1 = new SimpleDateFormat("yyyy/MM/dd")
					.format(new Date(localCalendar.getTimeInMillis()));
			double d = 0.0D;
			for (int i = 0;; i++) {
				if ((i >= 7) || (i >= localList.size()))
					break;
				String str2 = new SimpleDateFormat("yyyy/MM/dd")
						.format(new Date(((MoneyRecord) localList.get(i))
								.getTime()));
				if (str2.equals(str1)) {
					d = ((MoneyRecord) localList.get(i)).getAmount();
					break;
				}
			}
			String str3;
			// The first entry is labelled today (今天), the second yesterday (昨天); the rest get
			// MM/dd by cutting off the year.
			if (localArrayList.size() == 0) {
				str3 = "今天";
			} else if (localArrayList.size() == 1) {
				str3 = "昨天";
			} else {
				int j = str1.indexOf("/");
				str3 = str1.substring(1 + j);
			}
			// Calendar field 5 is Calendar.DATE, so the next pass covers the previous day.
			localCalendar.add(5, -1);
			ChartEntry localChartEntry = new ChartEntry();
			localChartEntry.setName(str3);
			localChartEntry.setValue((float) d);
			localArrayList.add(0, localChartEntry);
		}
		this.barChart.setBarColor(-33535);
		this.barChart.setEntries(localArrayList);
		// Pie chart: total income per task type.
		HashMap localHashMap = new HashMap();
		Iterator localIterator1 = getDayList().iterator();
		while (localIterator1.hasNext()) {
			Iterator localIterator2 = ((MoneyRecord) localIterator1.next())
					.getTaskRecords().iterator();
			while (localIterator2.hasNext()) {
				TaskRecord localTaskRecord = (TaskRecord) localIterator2
						.next();
				String str4 = localTaskRecord.getTypeName();
				// Values for the same type name are added together; two records of one type worth
				// 1.5 and 2.0 become a single slice of 3.5.
				if (localHashMap.containsKey(str4))
					localHashMap.put(str4,
							Double.valueOf(((Double) localHashMap.get(str4))
									.doubleValue() + localTaskRecord.getValue()));
				else
					localHashMap
							.put(str4, Double.valueOf(localTaskRecord.getValue()));
			}
		}
		ArrayList localArrayList2 = new ArrayList();
		// Slices come out in HashMap key order, not in the order the types were met.
		Iterator localIterator3 = localHashMap.keySet().iterator();
		while (localIterator3.hasNext()) {
			String str5 = (String) localIterator3.next();
			ChartEntry localChartEntry2 = new ChartEntry();
			localChartEntry2.setName(str5);
			localChartEntry2.setValue((float) ((Double) localHashMap.get(str5))
					.doubleValue());
			localArrayList2.add(localChartEntry2);
		}
		this.pieChart.setEntries(localArrayList2);
	}

	@Override
	public void init() {
		super.init();
		((TextView) $("text_head_title")).setText("收益分析");
		this.headBackView = $("image_head_back");
		this.headBackView.setOnClickListener(this);
		this.barChart = ((BarChart) $("layout_bar_chart"));
		this.pieChart = ((PieChart) $("layout_pei_chart"));

		// A view holds only one click listener, so this replaces the one set on headBackView
		// above, and ChartCloseListener handles the back image.
		findViewById(R.id(this, "image_head_back"))
				.setOnClickListener(new ChartCloseListener(this));
	}

	@Override
	public void onClick(View paramView) {
		if (paramView == this.headBackView)
			finish();
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		// setContentView and setIsNeedLoad(false) both run before super.onCreate, so they are in
		// place when the base class's onCreate runs.
		setContentView(R
				.layout(this, "ssmm_activity_income_detail_chart"));
		setIsNeedLoad(false);
		super.onCreate(paramBundle);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
