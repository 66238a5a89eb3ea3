package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 费用明细关闭：hands the close of the send home's fee detail to the fragment.
 */
public final class FeeDetailPopupListener implements DeliverFeeDetailPopup.DismissCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final SendMapFragment fragment;

    public FeeDetailPopupListener(SendMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.onFeeDetailDismiss();
    }
}
