/*
 * Checks the income chart screen reached through the income detail screen. Incomes are added on
 * the server, and each chart view is laid out at a fixed size and drawn onto a recording canvas.
 * The recorded texts, bar heights and arc sweeps are then compared with the expected week and
 * shares. A user with no income must get the no-data view and an empty bar chart.
 */
package jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.lf.mm.activity.content.IncomeDetailChartActivity;
import com.lf.mm.activity.content.MainActivity;

import testing.Host;
import testing.Phone;
import testing.Server;

/** Income chart, opened from the income detail's head icon. */
@RunWith(RobolectricTestRunner.class)
public class IncomeChartTest {

	@Test
	public void chartsDrawTheWeekAndTheShareOfEachKind() {
		MainActivity main = Phone.startApp();
		String me = Phone.userId();
		People.earn(me, 1.5); // 万普体验
		Server.call("/money/addIncome.json", "user_id", me, "task_id", "101", "entrance_id", "10102", "type_status",
				"20"); // 签到 0.1
		// The wait makes both incomes fall before the time the app asks up to.
		Host.run(1000);
		Activity chart = openChart(main);

		Drawing bars = draw(Host.view(chart, "layout_bar_chart"));
		// seven bars, oldest first: each bar's value above it, its day below
		assertEquals(14, bars.texts.size());
		// Only the value texts match the pattern, because day labels such as "05/03" contain a
		// slash. The six earlier days are 0 and today is 1.5 + 0.1 = 1.6.
		assertEquals(Arrays.asList("0", "0", "0", "0", "0", "0", "1.6"), bars.texts.subList(0, 14).stream()
				.filter(t -> t.matches("[0-9.]+")).collect(java.util.stream.Collectors.toList()));
		// Among the last three texts only the final two day labels are not numbers, which puts
		// yesterday and today at the end.
		assertEquals(Arrays.asList("昨天", "今天"), bars.texts.subList(11, 14).stream()
				.filter(t -> !t.matches("[0-9.]+")).collect(java.util.stream.Collectors.toList()));
		// rectHeights index 6 is today's bar, the only one with income.
		assertTrue("today's bar is the only one with height", bars.rectHeights.get(6) > 0
				&& bars.rectHeights.subList(0, 6).stream().allMatch(h -> h == 0));

		Drawing pie = draw(Host.view(chart, "layout_pei_chart"));
		assertEquals(2, pie.arcSweeps.size());
		// The shares are 1.5 / 1.6 = 93.75% and 0.1 / 1.6 = 6.25%, each shown with one decimal.
		assertTrue(pie.texts.toString(), pie.texts.contains("万普体验 93.8%"));
		assertTrue(pie.texts.toString(), pie.texts.contains("签到 6.2%"));
	}

	@Test
	public void withNoIncomeTheChartSaysThereIsNoData() {
		MainActivity main = Phone.startApp();
		Activity chart = openChart(main);
		assertEquals(View.VISIBLE, Host.view(chart, "ssmm_income_detail_chart_layout_nodata").getVisibility());
		// When there is no data the bar chart draws no text at all.
		assertEquals(0, draw(Host.view(chart, "layout_bar_chart")).texts.size());
	}

	static Activity openChart(MainActivity main) {
		Activity detail = IncomeDetailTest.open(main);
		Host.view(detail, "image_head_righe_view").performClick();
		Activity chart = Host.next(detail);
		assertTrue(chart instanceof IncomeDetailChartActivity);
		View nodata = Host.view(chart, "ssmm_income_detail_chart_layout_nodata");
		View fail = Host.view(chart, "ssmm_income_detail_chart_layout_fail");
		// The result of the wait is not checked. Callers assert the state they expect: no data,
		// failure, or a drawn chart.
		Host.runUntil(15000, () -> nodata.getVisibility() == View.VISIBLE || fail.getVisibility() == View.VISIBLE
				|| draw(Host.view(chart, "layout_bar_chart")).texts.size() > 0);
		return chart;
	}

	/** What a view draws: its texts in order, its rectangles' heights, its arcs' sweeps. */
	static final class Drawing {
		final List<String> texts = new ArrayList<String>();
		final List<Float> rectHeights = new ArrayList<Float>();
		final List<Float> arcSweeps = new ArrayList<Float>();
	}

	static Drawing draw(View view) {
		final Drawing drawing = new Drawing();
		// Measuring and laying out at a fixed 480×240 gives the view a size even if it was never
		// laid out on screen, so draw has an area to fill.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 240);
		// Only these three Canvas overloads are recorded. Any other drawing call goes to the
		// bitmap and leaves no trace in the Drawing.
		view.draw(new Canvas(Bitmap.createBitmap(480, 240, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawing.texts.add(text);
			}

			@Override
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				drawing.rectHeights.add(bottom - top);
			}

			@Override
			public void drawArc(android.graphics.RectF oval, float start, float sweep, boolean center, Paint paint) {
				drawing.arcSweeps.add(sweep);
			}
		});
		return drawing;
	}
}
