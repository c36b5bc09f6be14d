package jobs.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.address.AddressActivity;
import com.lf.mm.activity.content.address.edit.AddressEditActivity;
import com.lf.mm.activity.content.exchange.goods.detail.GoodsDetailActivity;

import testing.Host;

/** Job 3's address list: one added there becomes the default; one tapped there is the order's address. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {

	@Test
	public void anAddressPickedInTheListIsTheOrdersAddress() throws Exception {
		MainActivity main = App.start();
		App.topUp(App.userId(), 15);
		App.loadIncome();
		// the order screen, as the detail of the store's goods 2 opens it
		final Activity detail = Host.start(GoodsDetailActivity.class,
				new Intent(main, GoodsDetailActivity.class).putExtra("good_key", "2"));
		assertTrue(Host.runUntil(30000, () -> App.find(detail, "goods_detail_button_exchange") != null
				&& "保温杯".equals(App.text(detail, "goods_title_text_head_title"))));
		App.find(detail, "goods_detail_button_exchange").performClick();
		final Activity order = App.next(detail);
		assertTrue(Host.runUntil(30000, () -> App.find(order, "goods_order_layout_main").getVisibility() == View.VISIBLE));
		if (App.find(order, "goods_order_layout_address_add").getVisibility() == View.VISIBLE) {
			App.find(order, "goods_order_layout_address_add").performClick();
			add(order, "李四", "13912345678");
		}

		App.find(order, "goods_order_layout_address_exist").performClick();
		Intent askedList = shadowOf(order).peekNextStartedActivity();
		final Activity list = App.next(order);
		assertTrue(list instanceof AddressActivity);
		final ListView rows = (ListView) App.find(list, "goods_address_listview");
		assertTrue(Host.runUntil(30000, () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
		int before = rows.getAdapter().getCount();
		String first = ((com.lf.mm.control.account.model.Address) rows.getAdapter().getItem(0)).getName();

		// a new address, added from the list, is listed and becomes the default
		App.find(list, "goods_address_layout_add").performClick();
		add(list, "赵六", "15812345678");
		final ListView shown = (ListView) App.find(list, "goods_address_listview");
		assertEquals(before + 1, shown.getAdapter().getCount());
		assertTrue(App.withText(shown.getAdapter().getView(before, null, shown), "赵六  15812345678") != null);

		// the user picks the first one for the order
		shown.performItemClick(shown.getAdapter().getView(0, null, shown), 0, 0);
		assertTrue(list.isFinishing());
		shadowOf(order).receiveResult(askedList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertTrue(App.text(order, "goods_order_text_address_exist_value").contains("\n" + first + " "));
	}

	/** In the address form the activity just opened: picks a region, fills it in, saves it, returns its result. */
	private static void add(Activity from, String name, String phone) {
		Intent asked = shadowOf(from).peekNextStartedActivity();
		final Activity edit = App.next(from);
		assertTrue(edit instanceof AddressEditActivity);
		GoodsOrderTest.pick(edit, "goods_address_edit_select_list_provice", "浙江省");
		GoodsOrderTest.pick(edit, "goods_address_edit_select_list_city", "杭州市");
		GoodsOrderTest.pick(edit, "goods_address_edit_select_list_area", "西湖区");
		((TextView) App.find(edit, "goods_address_edit_detail")).setText("文三路2号");
		((TextView) App.find(edit, "goods_address_edit_name")).setText(name);
		((TextView) App.find(edit, "goods_address_edit_phone")).setText(phone);
		App.find(edit, "goods_address_edit_button_save").performClick();
		assertTrue("saved", Host.runUntil(30000, edit::isFinishing));
		shadowOf(from).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
	}
}
