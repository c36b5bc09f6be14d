/*
 * Checks how IntentEntry turns a JSON record into an Android Intent under Robolectric. A full
 * record maps its keys onto the intent's package, component class, action, data and extras. Empty
 * strings leave those parts unset, and an extra given as a JSON string is still read as an object.
 * apply merges further extras into the same intent, and a record without the intent keys makes the
 * constructor throw JSONException.
 */
package com.fentalix.controler.tools.entry.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Intent;

import com.fentalix.controler.tools.entry.ParseableIntent;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentEntryTest {

	private static JSONObject json(String text) throws JSONException {
		return new JSONObject(text);
	}

	@Test
	public void jsonBecomesTheIntent() throws Exception {
		IntentEntry entry = new IntentEntry(RuntimeEnvironment.getApplication(), json("{\"id\":\"7\","
				+ "\"matchs\":\"EntryMatcherPop\",\"packages\":\"com.x\",\"classes\":\"com.x.Main\","
				+ "\"action\":\"android.intent.action.VIEW\",\"data\":\"http://a.example/p\","
				+ "\"extra\":{\"uri\":\"x://y\",\"platform\":3}}"));
		Intent intent = entry.getIntent();
		// getMatch is read from the object getIntent returns, so that intent type carries the
		// matchs value beside the standard fields.
		assertEquals("EntryMatcherPop", entry.getIntent().getMatch());
		assertEquals("com.x", intent.getPackage());
		assertEquals("com.x.Main", intent.getComponent().getClassName());
		assertEquals("android.intent.action.VIEW", intent.getAction());
		assertEquals("http://a.example/p", intent.getData().toString());
		assertEquals("x://y", intent.getStringExtra("uri"));
		// The numeric platform value 3 comes back through getStringExtra as "3", so extras are
		// read as strings whatever their JSON type.
		assertEquals("3", intent.getStringExtra("platform"));
	}

	@Test
	public void emptyFieldsLeaveTheIntentBareAndApplyAddsExtras() throws Exception {
		IntentEntry entry = new IntentEntry(RuntimeEnvironment.getApplication(), json("{\"matchs\":\"\","
				+ "\"packages\":\"\",\"classes\":\"\",\"action\":\"\",\"extra\":\"{\\\"toast_err\\\":\\\"e\\\"}\"}"));
		ParseableIntent extras = new ParseableIntent();
		extras.putExtra("down_x", 5);
		entry.apply(extras);
		assertNull(entry.getIntent().getPackage());
		assertNull(entry.getIntent().getAction());
		assertEquals("e", entry.getIntent().getStringExtra("toast_err"));
		assertEquals(5, entry.getIntent().getIntExtra("down_x", 0));
	}

	@Test(expected = JSONException.class)
	public void anEntryWithoutItsIntentKeysIsRefused() throws Exception {
		new IntentEntry(RuntimeEnvironment.getApplication(), json("{\"id\":\"7\"}"));
	}
}
