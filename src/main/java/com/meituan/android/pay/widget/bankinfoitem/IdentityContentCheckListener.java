package com.meituan.android.pay.widget.bankinfoitem;

import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;

/** Checks the identity number as it is typed. */
public final class IdentityContentCheckListener implements EditTextWithClearAndHelpButton.ContentErrorCheckListener {
    private final OptionPickerInfoItem infoItem;

    private IdentityContentCheckListener(OptionPickerInfoItem infoItem) {
        this.infoItem = infoItem;
    }

    public static EditTextWithClearAndHelpButton.ContentErrorCheckListener create(OptionPickerInfoItem infoItem) {
        return new IdentityContentCheckListener(infoItem);
    }

    @Override
    public final void onCheckContentError() {
        infoItem.validateIdentityCard();
    }
}
