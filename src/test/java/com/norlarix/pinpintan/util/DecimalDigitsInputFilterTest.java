/*
 * Checks the amount-field filters by typing characters one by one into an EditText that has a
 * DecimalDigitsInputFilter(2) and an 8-character LengthFilter, then reading what is left.
 */
package com.norlarix.pinpintan.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 金额输入框（转账、红包）：最多两位小数、只能有一个小数点、不能以小数点开头、总长 8 位。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DecimalDigitsInputFilterTest {

    /** Types key by key into an amount field set up as TransferActivity does. */
    private static String typeAmount(String keys) {
        EditText amount = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
        // Appending one character at a time makes each keystroke its own insertion for the
        // filters; appending the whole string would be filtered as one change.
        for (char c : keys.toCharArray()) {
            amount.append(String.valueOf(c));
        }
        return amount.getText().toString();
    }

    @Test
    public void amountKeepsOneDotAndTwoDecimals() {
        // In order: the third decimal 5 is refused, the second dot is refused, a leading dot is
        // refused and leaves 5, and the ninth digit is cut by the length limit.
        assertEquals("12.34", typeAmount("12.345"));
        assertEquals("1.25", typeAmount("1..25"));
        assertEquals("5", typeAmount(".5"));
        assertEquals("12345678", typeAmount("123456789"));
    }
}
