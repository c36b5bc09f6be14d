/*
 * Checks the input rules of two EditText subclasses built with an empty attribute set. The phone
 * field takes only digits, eleven at most, and is valid for eleven digits starting with 1. The QQ
 * field takes only digits and is valid for five to eleven digits not starting with 0.
 */
package com.lf.mm.activity.login.editText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputCheckTest {

	private PhoneCheckEditText phone() {
		return new PhoneCheckEditText(RuntimeEnvironment.getApplication(),
				Robolectric.buildAttributeSet().build());
	}

	private QQCheckEditText qq() {
		return new QQCheckEditText(RuntimeEnvironment.getApplication(),
				Robolectric.buildAttributeSet().build());
	}

	@Test
	public void phoneNumberMustBeOneAndTenDigits() {
		PhoneCheckEditText edit = phone();
		edit.setText("13800138000");
		assertTrue(edit.isValid());
		// First ten digits, too short; then eleven digits starting with 2; then empty, each
		// refused.
		edit.setText("1380013800");
		assertFalse(edit.isValid());
		edit.setText("23800138000");
		assertFalse(edit.isValid());
		edit.setText("");
		assertFalse(edit.isValid());
	}

	@Test
	public void phoneFieldRefusesLettersAndTwelfthDigit() {
		PhoneCheckEditText edit = phone();
		edit.setText("138");
		// A character added with append is refused by the field, and the text stays as it was.
		edit.append("a");
		assertEquals("138", edit.getText().toString());
		edit.setText("13800138000");
		edit.append("1");
		assertEquals("13800138000", edit.getText().toString());
	}

	@Test
	public void qqNumberHasFiveToElevenDigitsNotStartingWithZero() {
		QQCheckEditText edit = qq();
		edit.setText("12345");
		assertTrue(edit.isInputValid());
		edit.setText("12345678901");
		assertTrue(edit.isInputValid());
		edit.setText("1234");
		assertFalse(edit.isInputValid());
		// Eight digits is within the length range, so only the leading 0 makes it invalid.
		edit.setText("01234567");
		assertFalse(edit.isInputValid());
	}

	@Test
	public void qqFieldRefusesNonDigits() {
		QQCheckEditText edit = qq();
		edit.setText("1234");
		edit.append("x");
		assertEquals("1234", edit.getText().toString());
	}
}
