/*
 * Walks from a goods detail screen to its order screen and makes sure an address exists. It then
 * opens the address list, adds an address there and picks the first one for the order. Robolectric
 * does not pass results between activities by itself. So at each step the test peeks at the intent
 * the parent started, builds the child with Host.next, and hands the child's result code and
 * intent back with receiveResult.
 */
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
import testing.Phone;
import testing.Server;

/** Job 3's address list: one added there becomes the default; one tapped there is the order's address. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {

	@Test
	public void anAddressPickedInTheListIsTheOrdersAddress() throws Exception {
		MainActivity main = Phone.startApp();
		// The user is topped up on the server and the balance is loaded into the app before the
		// detail screen opens.
		Server.topUp(Phone.userId(), 15);
		App.loadIncome();
		// the order screen, as the detail of the store's goods 2 opens it
		final Activity detail = Host.start(GoodsDetailActivity.class,
				new Intent(main, GoodsDetailActivity.class).putExtra("good_key", "2"));
		// The wait lasts until the detail has loaded goods 2, which shows in its title.
		assertTrue(Host.runUntil(30000, () -> Host.view(detail, "goods_detail_button_exchange") != null
				&& "保温杯".equals(Host.text(detail, "goods_title_text_head_title"))));
		Host.view(detail, "goods_detail_button_exchange").performClick();
		final Activity order = Host.next(detail);
		assertTrue(Host.runUntil(30000, () -> Host.view(order, "goods_order_layout_main").getVisibility() == View.VISIBLE));
		// A user without an address sees the add row. One address is added first so that the
		// existing-address row can be tapped.
		if (Host.view(order, "goods_order_layout_address_add").getVisibility() == View.VISIBLE) {
			Host.view(order, "goods_order_layout_address_add").performClick();
			add(order, "李四", "13912345678");
		}

		Host.view(order, "goods_order_layout_address_exist").performClick();
		// Peeking keeps the request intent for the receiveResult call below without taking it off
		// the queue.
		Intent askedList = shadowOf(order).peekNextStartedActivity();
		final Activity list = Host.next(order);
		assertTrue(list instanceof AddressActivity);
		final ListView rows = (ListView) Host.view(list, "goods_address_listview");
		assertTrue(Host.runUntil(30000, () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
		int before = rows.getAdapter().getCount();
		// This is the first row's name, which the order must show after the pick.
		String first = ((com.lf.mm.control.account.model.Address) rows.getAdapter().getItem(0)).getName();

		// a new address, added from the list, is listed and becomes the default
		Host.view(list, "goods_address_layout_add").performClick();
		add(list, "赵六", "15812345678");
		final ListView shown = (ListView) Host.view(list, "goods_address_listview");
		// Right after the add, the list must have one more row, with the new entry at index
		// before.
		assertEquals(before + 1, shown.getAdapter().getCount());
		// A row's text is the name, two spaces, then the phone.
		assertTrue(Host.withText(shown.getAdapter().getView(before, null, shown), "赵六  15812345678") != null);

		// the user picks the first one for the order
		shown.performItemClick(shown.getAdapter().getView(0, null, shown), 0, 0);
		assertTrue(list.isFinishing());
		// The list's result is passed to the order screen by hand. The address label then holds
		// the picked name at the start of a line, followed by a space.
		shadowOf(order).receiveResult(askedList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertTrue(Host.text(order, "goods_order_text_address_exist_value").contains("\n" + first + " "));
	}

	/** In the address form the activity just opened: picks a region, fills it in, saves it, returns its result. */
	private static void add(Activity from, String name, String phone) {
		// The form's request is peeked before Host.next so it can be paired with the form's result
		// at the end.
		Intent asked = shadowOf(from).peekNextStartedActivity();
		final Activity edit = Host.next(from);
		assertTrue(edit instanceof AddressEditActivity);
		GoodsOrderTest.pick(edit, "goods_address_edit_select_list_provice", "浙江省");
		GoodsOrderTest.pick(edit, "goods_address_edit_select_list_city", "杭州市");
		GoodsOrderTest.pick(edit, "goods_address_edit_select_list_area", "西湖区");
		((TextView) Host.view(edit, "goods_address_edit_detail")).setText("文三路2号");
		((TextView) Host.view(edit, "goods_address_edit_name")).setText(name);
		((TextView) Host.view(edit, "goods_address_edit_phone")).setText(phone);
		Host.view(edit, "goods_address_edit_button_save").performClick();
		// The form finishes only after the save, so its result code and intent are read after this
		// wait.
		assertTrue("saved", Host.runUntil(30000, edit::isFinishing));
		shadowOf(from).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
	}
}
