package com.meituan.android.legwork.ui.dialog;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 保价金额输入过滤：只收数字，总位数不超过 maxLength（最大保价金额的位数），且不以 0 开头。
 */
public final class ValueInputFilter implements InputFilter {
    private final int maxLength;

    public ValueInputFilter(InsuranceDialogFragment fragment, int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        int room = maxLength - (dest.length() - (dend - dstart));
        if (digits.length() > room) {
            digits.setLength(Math.max(room, 0));
        }
        while (dstart == 0 && digits.length() > 0 && digits.charAt(0) == '0') {
            digits.deleteCharAt(0);
        }
        if (dstart == 0 && digits.length() == 0 && dend < dest.length() && dest.charAt(dend) == '0') {
            return dest.subSequence(dstart, dend);
        }
        return digits.length() == end - start && digits.toString().contentEquals(source.subSequence(start, end)) ? null : digits;
    }
}
