/*
 * Input filter that limits how many characters may follow a decimal point or comma, and rejects a
 * second separator or a dot typed at the start.
 */
package com.norlarix.pinpintan.util;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {
	private final int maxDecimals;

	public DecimalDigitsInputFilter(int maxDecimals) {
		this.maxDecimals = maxDecimals;
	}

	@Override
	public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned destination, int destinationStart, int destinationEnd) {
		int i;
		int dlen = destination.length();
		int dotPos = -1;
		// Finds the first '.' or ',' in the current text; dotPos stays -1 when there is none.
		for (i = 0; i < dlen; i++) {
			char c = destination.charAt(i);
			if (c == '.' || c == ',') {
				dotPos = i;
				break;
			}
		}
		// Returning an empty string rejects the edit, while returning null accepts it unchanged.
		if (source.equals(".") && destinationStart == 0 && destinationEnd == 0) {
			return "";
		}
		if (dotPos >= 0) {
			// protects against many dots
			if (source.equals(".") || source.equals(",")) {
				return "";
			}
			// if the cursor is before the dot
			if (destinationEnd <= dotPos) {
				// Edits ending at or before the separator change the integer part and are not
				// limited.
				return null;
			}
			// Counts the separator plus the characters already after it, e.g. "12.3" gives 4 - 2 =
			// 2, so with maxDecimals 2 a digit is accepted and the text becomes "12.34"; then the
			// count is 3 and further input after the dot is rejected.
			int decimals = dlen - dotPos;
			// if the decimals don't fit
			return decimals <= maxDecimals ? null : "";
		} else {
			return null;
		}
	}
}
