/*
 * Rebuilds the text the edit would produce, made of the kept prefix, the new input and the kept
 * suffix. It rejects the edit unless that whole text is digits with an optional point followed by
 * at most two decimals. Returning null keeps the input, and returning "" drops it.
 */
package com.baijiayun.liveshow.ui.toolbox.reward;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a money amount typed well formed: digits with at most one point and two decimals.
 */
public class MoneyValueFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // With "12.3" in the field, typing 4 at the end gives "12.34", which passes. Typing 5 next
        // would give "12.345", which is rejected, so the field stays "12.34".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // The pattern accepts "", "12", "12." and ".5", and rejects "1.2.3", "-1" and any letters
        // or spaces.
        if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            return "";
        }
        return null;
    }
}
