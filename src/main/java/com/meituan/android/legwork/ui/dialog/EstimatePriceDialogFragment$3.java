package com.meituan.android.legwork.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Input watcher of the estimate price dialog: keeps the four-character prefix in front of the
 * number, marks the max tip when the number is over the max price, and enables confirm only for a
 * price from 1 to the max.
 */
public final class EstimatePriceDialogFragment$3 implements TextWatcher {
    private static final int PREFIX_LENGTH = 4;
    public final EstimatePriceDialogFragment fragment;

    public EstimatePriceDialogFragment$3(EstimatePriceDialogFragment estimatePriceDialogFragment) {
        this.fragment = estimatePriceDialogFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || !EstimatePriceDialogFragment.getPriceInput(fragment).hasFocus()) {
            return;
        }
        if (s.length() < PREFIX_LENGTH) {
            String prefix = "\u9884\u4f30\u00a5 ";
            EstimatePriceDialogFragment.getPriceInput(fragment).setText(prefix);
            EstimatePriceDialogFragment.getPriceInput(fragment).setSelection(prefix.length());
            EstimatePriceDialogFragment.getConfirmView(fragment).setEnabled(false);
            return;
        }
        long price = 0L;
        try {
            price = Long.parseLong(s.subSequence(PREFIX_LENGTH, s.length()).toString());
        } catch (Exception ignored) {
        }
        boolean overMax = price > EstimatePriceDialogFragment.getMaxPrice(fragment);
        EstimatePriceDialogFragment.getMaxTipView(fragment).setSelected(overMax);
        EstimatePriceDialogFragment.getConfirmView(fragment).setEnabled(price > 0 && !overMax);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
