/*
 * Handles a click on the sender address entry of a SendPreviewFragment. It reports the click and
 * then, once the user is logged in, opens AddAddressActivity either empty or filled with the
 * current fetch address. The static create method is the only way to build an instance, and it
 * binds the fragment and the report parameter map that each click carries. Both create and onClick
 * first ask PatchProxy whether a patch redirect handles the call, and if so the local body is
 * skipped.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.bean.CheckSupportBean;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.ui.activity.AddAddressActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class AddressPickClickListener implements View.OnClickListener {
    /**
     * Left null by this class; when it is set, PatchProxy.isSupport can divert both create and
     * onClick.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;
    /**
     * Raw map handed unchanged to reportClick as the extra report parameters on every click.
     */
    private final Map params;

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            SendPreviewFragment sendPreviewFragment = this.fragment;
            Map params = this.params;
            Object[] fragmentArgs = new Object[]{params, view};
            // The fragment's own redirect is checked as well, so a patch on the fragment side can
            // take over the whole click handling.
            ChangeQuickRedirect fragmentRedirect = SendPreviewFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "");
                return;
            }
            HashMap<String, Object> reportParams = new HashMap<>();
            // click_hasvalue is 1 when a fetch address is already filled and 0 when it is null or
            // empty.
            reportParams.put("click_hasvalue", !TextUtils.isEmpty(sendPreviewFragment.previewRequest.fetchAddress) ? 1 : 0);
            sendPreviewFragment.reportClick("", reportParams, params);
            // The click is reported even when checkLogin fails; only the page launch depends on
            // being logged in.
            if (sendPreviewFragment.checkLogin()) {
                CheckSupportBean bean = sendPreviewFragment.buildCheckSupportBean(1);
                // With no fetch address yet, a UserAddress built from zeros is passed so the add
                // page opens blank; only the landline flag is copied in.
                if (TextUtils.isEmpty(sendPreviewFragment.previewRequest.fetchAddress)) {
                    UserAddress address = new UserAddress(0L, 0, 0);
                    address.isLandLinePhone = sendPreviewFragment.senderLandLine;
                    AddAddressActivity.startFromFragment(sendPreviewFragment, false, true, false, false,
                            sendPreviewFragment.senderAddressId, 1, 1, address, bean, 20, "SendHomeOrPreview");
                    return;
                }
                // Otherwise the existing address from getAddress(1) is passed, and the fifth flag
                // is true instead of false; that is the only other difference between the two
                // launches.
                UserAddress address = sendPreviewFragment.previewRequest.getAddress(1);
                address.isLandLinePhone = sendPreviewFragment.senderLandLine;
                AddAddressActivity.startFromFragment(sendPreviewFragment, false, true, false, true,
                        sendPreviewFragment.senderAddressId, 1, 1, address, bean, 20, "SendHomeOrPreview");
            }
        }
    }

    private AddressPickClickListener(SendPreviewFragment sendPreviewFragment, Map map) {
        this.fragment = sendPreviewFragment;
        this.params = map;
    }

    /**
     * Static factory; when a patch supports it, the listener returned comes from PatchProxy
     * instead of a new instance.
     */
    public static View.OnClickListener create(SendPreviewFragment sendPreviewFragment, Map map) {
        Object[] objArr = {sendPreviewFragment, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        return new AddressPickClickListener(sendPreviewFragment, map);
    }
}
