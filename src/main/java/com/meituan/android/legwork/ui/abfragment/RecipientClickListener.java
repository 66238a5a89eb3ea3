package com.meituan.android.legwork.ui.abfragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.bean.CheckSupportBean;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.ui.activity.AddAddressActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The send preview's recipient cell: opens the address editor for the recipient (address type 2),
 * whose answer comes back to the fragment under request code 21.
 */
public final class RecipientClickListener implements View.OnClickListener {
    private final SendPreviewFragment fragment;
    private final Map params;

    private RecipientClickListener(SendPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    public static View.OnClickListener create(SendPreviewFragment fragment, Map params) {
        return new RecipientClickListener(fragment, params);
    }

    @Override
    public final void onClick(View view) {
        HashMap<String, Object> reportParams = new HashMap<>();
        reportParams.put("click_hasvalue", !TextUtils.isEmpty(fragment.previewRequest.recipientAddress) ? 1 : 0);
        fragment.reportClick("", reportParams, params);
        if (fragment.checkLogin()) {
            CheckSupportBean bean = fragment.buildCheckSupportBean(2);
            boolean edit = !TextUtils.isEmpty(fragment.previewRequest.recipientAddress);
            UserAddress address = edit ? fragment.previewRequest.getAddress(2) : new UserAddress(0L, 0, 0);
            address.isLandLinePhone = fragment.recipientLandLine;
            AddAddressActivity.startFromFragment(fragment, false, true, false, edit,
                    fragment.recipientAddressId, 2, 1, address, bean, 21, "SendHomeOrPreview");
        }
    }
}
