/*
 * Shows the user's daily income records in a list under a menu gallery and opens a chart screen
 * from the header's right image. onCreate binds every view and listener, then calls loadData,
 * which shows the loading dialog and passes an IncomeDetailReloadCallback to
 * IncomeManager.loadItems. The alive flag turns false in onDestroy and is never set back.
 */
package com.lf.mm.activity.content;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lf.mm.activity.content.adapter.IncomeDetailMenuAdapter;
import com.lf.mm.activity.tools.MenuGallery;
import com.lf.mm.control.money.IncomeManager;
import com.lf.mm.control.money.info.MoneyRecord;
import com.lf.mm.view.tools.AutoListView;
import com.lf.mm.view.tools.LoadingDialog;
import com.lf.mm.view.tools.RequestFailView;
import com.fentalix.tool.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IncomeDetailActivity extends Activity {
	MenuGallery gallery;
	int selectedIndex = -1;
	Context context;
	List dayList;
	View headView;
	AutoListView listView;
	IncomeDetailMenuAdapter adapter;
	RequestFailView failView;
	LoadingDialog loadingDialog;
	View noDataView;
	private ImageView headRightView;

	final void loadData() {
		loadingDialog.show();
		IncomeManager.getInstance(this.context).loadItems(
				new IncomeDetailReloadCallback(this));
	}

	// Inserts placeholder records for those of the last seven days that
	// have no record in the list.
	static List fillMissingDays(IncomeDetailActivity activity, List list) {
		// Handles today and the six days before it. The insert positions assume the list is
		// ordered oldest first; an empty list ends up as seven placeholders in that order.
		int dayOffset = 0;
		while (dayOffset < 7) {
			Calendar calendar = Calendar.getInstance();
			// Calendar field 5 is Calendar.DATE, so each pass moves one more day back from now.
			calendar.add(5, -dayOffset);
			dayOffset++;
			long timeInMillis = calendar.getTimeInMillis();
			// Zero-padded yyyy/MM/dd strings sort in date order, so the compareTo calls below
			// compare days as text.
			String day = new SimpleDateFormat("yyyy/MM/dd")
					.format(new Date(timeInMillis));
			int index = 0;
			int insertPosition = 0;
			while (true) {
				boolean found;
				MoneyRecord inserted;
				// Scans from the tail toward the head, at most seven records; index counts back
				// from the last element.
				if (index < list.size() && index < 7) {
					String recordDay = new SimpleDateFormat("yyyy/MM/dd")
							.format(new Date(((MoneyRecord) list.get(list
									.size() - index - 1)).getTime()));
					// An earlier record means the placeholder goes just after it, at size - index.
					// With [three days ago, today] and target yesterday, index 0 holds today,
					// which is later, so index becomes 1; three days ago is earlier, so the
					// placeholder lands at 2 - 1 = 1, giving [three days ago, yesterday, today].
					if (recordDay.compareTo(day) < 0) {
						inserted = new MoneyRecord();
						// Cutting at the first slash drops the year, leaving MM/dd as the label.
						inserted.setLabel(day.substring(day.indexOf("/") + 1));
						inserted.setTime(timeInMillis);
						list.add(list.size() - index, inserted);
						found = false;
					} else {
						if (recordDay.compareTo(day) != 0) {
							if (insertPosition == 0
									&& index == list.size() - 1) {
								insertPosition = list.size() - index - 1;
							}
							index++;
							continue;
						}
						found = true;
						inserted = null;
					}
				} else {
					found = false;
					inserted = null;
				}
				// Reached when the scan ran past the list, or past seven records, without a
				// same-day or earlier record; the placeholder then goes at insertPosition, the
				// front of the list.
				if (inserted == null && !found) {
					MoneyRecord record = new MoneyRecord();
					record.setLabel(day.substring(day.indexOf("/") + 1));
					record.setTime(timeInMillis);
					list.add(insertPosition, record);
				}
				break;
			}
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R
				.layout(this, "ssmm_activity_income_detail"));
		this.context = this;

		this.headRightView = ((ImageView) findViewById(R.id(
				this.context, "image_head_righe_view")));
		this.headRightView.setVisibility(View.VISIBLE);
		this.headRightView
				.setOnClickListener(new IncomeDetailChartClickListener(this));

		this.gallery = ((MenuGallery) findViewById(com.fentalix.tool.R.id(
				this.context, "layout_gallery")));
		this.gallery.setUnselectedAlpha(1.0F);
		this.gallery.setSpacing(0);
		this.failView = ((RequestFailView) findViewById(R.id(this,
				"ssmm_income_detail_layout_fail")));
		this.failView.setRefreshable(new DataRefreshListener(this));
		this.noDataView = findViewById(R.id(this,
				"ssmm_income_detail_layout_nodata"));
		this.listView = ((AutoListView) findViewById(R.id(this.context,
				"layout_list")));
		this.listView.removeFooter(false);
		this.listView
				.setOnRefreshListener(new IncomeDetailRefresher(this));
		this.listView.setOnLoadMoreListener(new NoOpIncomeDetailListener(this));
		this.loadingDialog = new LoadingDialog(this, "数据加载中...", true, true);
		this.gallery.setTapListener(new ItemStyleApplier(this));
		this.gallery.setOnItemSelectedListener(new ItemSelectionListener(this));
		findViewById(R.id(this, "image_head_back"))
				.setOnClickListener(new IncomeDetailFinishClickListener(this));
		loadData();
	}

	@Override
	protected void onDestroy() {
		this.alive = false;
		super.onDestroy();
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
		// Refetches on return only when no load is showing its dialog and the fail or no-data view
		// is up, so a filled list is not reloaded.
		if ((!this.loadingDialog.isShowing())
				&& ((this.failView.getVisibility() == View.VISIBLE) || (this.noDataView
						.getVisibility() == View.VISIBLE)))
			loadData();
	}

	boolean alive = true;
}
