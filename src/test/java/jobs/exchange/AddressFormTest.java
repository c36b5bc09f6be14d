/*
 * Opens AddressEditActivity directly with a result key and picks a region. It then submits the
 * form five times, each time with one field empty or a bad phone. For each refusal it checks the
 * toast, and at the end it checks that the screen stays open and that no address save reached the
 * server.
 */
package jobs.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lf.mm.activity.content.MainActivity;
import com.lf.mm.activity.content.address.edit.AddressEditActivity;

import testing.Host;
import testing.Phone;

/** The address form's checks: an incomplete form or a wrong phone is refused before it reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class AddressFormTest {

	@Test
	public void incompleteFormsAndWrongPhonesAreNotSaved() {
		MainActivity main = Phone.startApp();
		Intent intent = new Intent(main, AddressEditActivity.class).putExtra("address_result_key", 18);
		Activity edit = Host.start(AddressEditActivity.class, intent);
		GoodsOrderTest.pick(edit, "goods_address_edit_select_list_provice", "北京市");
		GoodsOrderTest.pick(edit, "goods_address_edit_select_list_city", "北京市");
		GoodsOrderTest.pick(edit, "goods_address_edit_select_list_area", "海淀区");
		// Earlier saves in the recorded paths are counted now, so the final check compares against
		// this baseline.
		int saves = Collections.frequency(Host.server().requestedPaths(), "/OrderReturn/updateAddress.json");

		assertEquals("请填写详细地址", submit(edit, "", "王五", "13812345678"));
		assertEquals("请填写收货人姓名", submit(edit, "中关村1号", "", "13812345678"));
		assertEquals("请填写手机号码", submit(edit, "中关村1号", "王五", ""));
		// Ten digits fail the length check. The next number has eleven digits, yet the format
		// check still refuses it.
		assertEquals("手机号码必须为11位", submit(edit, "中关村1号", "王五", "1381234567"));
		assertEquals("手机号码格式不正确", submit(edit, "中关村1号", "王五", "12812345678"));
		Host.run(500);
		assertFalse(edit.isFinishing());
		assertEquals(saves, Collections.frequency(Host.server().requestedPaths(), "/OrderReturn/updateAddress.json"));
	}

	/** Fills the form, taps save, returns the toast it shows. */
	private static String submit(Activity edit, String detail, String name, String phone) {
		// The toast record is cleared first, so the text returned can only come from this tap.
		ShadowToast.reset();
		((TextView) Host.view(edit, "goods_address_edit_detail")).setText(detail);
		((TextView) Host.view(edit, "goods_address_edit_name")).setText(name);
		((TextView) Host.view(edit, "goods_address_edit_phone")).setText(phone);
		Host.view(edit, "goods_address_edit_button_save").performClick();
		return ShadowToast.getTextOfLatestToast();
	}
}
