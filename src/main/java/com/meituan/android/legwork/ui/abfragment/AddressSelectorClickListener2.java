/*
 * Handles a click on the sender address entry by reporting it and, once the user is logged in,
 * opening the page "legwork-address-selector" through MrnRouter for a result with request code 22.
 * It passes no UserAddress object directly. Instead it packs the address type, business type,
 * chosen id, business type tag, fetch and recipient coordinates and the degrade flag into one JSON
 * string under jsonParam. create binds the fragment and the report map. Both entry points defer to
 * PatchProxy when a patch redirect claims the call.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.meituan.android.legwork.bean.CheckSupportBean;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.android.legwork.net.util.GsonFactory;
import com.meituan.android.legwork.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class AddressSelectorClickListener2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;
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
            ChangeQuickRedirect fragmentRedirect = SendPreviewFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "");
                return;
            }
            HashMap<String, Object> reportParams = new HashMap<>();
            // Same reporting as the direct add flow: 1 when a fetch address exists, 0 when it is
            // null or empty.
            reportParams.put("click_hasvalue", !TextUtils.isEmpty(sendPreviewFragment.previewRequest.fetchAddress) ? 1 : 0);
            sendPreviewFragment.reportClick("", reportParams, params);
            if (sendPreviewFragment.checkLogin()) {
                HashMap<String, Object> pageParams = new HashMap<>();
                try {
                    // Building the bean and serializing happen inside try, so a failure there is
                    // only logged under "send_preview" and pageParams is left without jsonParam.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("addressType", Integer.valueOf(1));
                    jsonObject.addProperty("businessType", Integer.valueOf(1));
                    jsonObject.addProperty("choosedAddressId", Long.valueOf(sendPreviewFragment.senderAddressId));
                    CheckSupportBean bean = sendPreviewFragment.buildCheckSupportBean(1);
                    jsonObject.addProperty("businessTypeTag", Integer.valueOf(bean.businessTypeTag));
                    // Each address carries only coordinates from the bean and id 0; the
                    // constructor receives longitude before latitude.
                    UserAddress recipientAddress = new UserAddress(0L, bean.recipientLongitude, bean.recipientLatitude);
                    UserAddress fetchAddress = new UserAddress(0L, bean.fetchLongitude, bean.fetchLatitude);
                    // toJsonTree nests each address as a JSON object inside the payload rather
                    // than as a quoted string.
                    jsonObject.add("recipientAddress", GsonFactory.createGson().toJsonTree(recipientAddress));
                    jsonObject.add("fetchAddress", GsonFactory.createGson().toJsonTree(fetchAddress));
                    jsonObject.addProperty("isAddressDegrade", Boolean.valueOf(bean.isAddressDegrade));
                    // The receiving page gets the whole payload as a single string value, not as
                    // separate map keys.
                    pageParams.put("jsonParam", jsonObject.toString());
                } catch (Exception e) {
                    LogUtils.error("send_preview", "" + Log.getStackTraceString(e));
                }
                // This launch runs even when the try block failed, so the selector can open with
                // an empty parameter map; its result comes back to the fragment's activity under
                // request code 22.
                MrnRouter.getInstance().startForResult(sendPreviewFragment.getActivity(),
                        "legwork-address-selector", pageParams, 22);
            }
        }
    }

    private AddressSelectorClickListener2(SendPreviewFragment sendPreviewFragment, Map map) {
        this.fragment = sendPreviewFragment;
        this.params = map;
    }

    /**
     * Static factory; a patch that supports it supplies the listener instead.
     */
    public static View.OnClickListener create(SendPreviewFragment sendPreviewFragment, Map map) {
        Object[] objArr = {sendPreviewFragment, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        return new AddressSelectorClickListener2(sendPreviewFragment, map);
    }
}
