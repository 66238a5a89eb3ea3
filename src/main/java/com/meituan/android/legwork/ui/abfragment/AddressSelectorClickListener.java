/*
 * Handles a tap on the recipient address field of SendPreviewFragment. It reports the click and
 * then, for a logged-in user who already has a sender address, opens the address selector screen
 * for a result. Both create and onClick first ask PatchProxy whether a patch takes over, and the
 * normal path runs only when none does. onClick reads the fragment's previewRequest,
 * recipientAddressId and buildCheckSupportBean, packs them into one JSON string and starts the
 * selector through MrnRouter with request code 23.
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
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unused", "ConstantConditions"})
public final class AddressSelectorClickListener implements View.OnClickListener {
    // Static patch hook shared by all instances and handed to PatchProxy.isSupport before any
    // normal work in create or onClick.
    public static ChangeQuickRedirect changeRedirect;

    private final SendPreviewFragment fragment;
    // Click parameters owned by the fragment. They are passed unchanged to reportClick and never
    // read or copied here.
    private final Map params;

    private AddressSelectorClickListener(SendPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    // Boxes both arguments for PatchProxy. If a patch applies, its returned object is cast to
    // View.OnClickListener and used in place of a new instance.
    public static View.OnClickListener create(SendPreviewFragment fragment, Map params) {
        Object[] objects = new Object[]{
                fragment, params
        };
        ChangeQuickRedirect changeRedirect = AddressSelectorClickListener.changeRedirect;
        return PatchProxy.isSupport(objects, null, changeRedirect, true, "626e7133e63fc146a144f5db99b070c9", 4611686018427387904L
        ) ? (View.OnClickListener)PatchProxy.accessDispatch(objects, null, changeRedirect, true, "626e7133e63fc146a144f5db99b070c9") : new AddressSelectorClickListener(fragment, params);
    }

    @Override
    public void onClick(View v) {
        Object[] objects = new Object[]{
                v
        };
        ChangeQuickRedirect changeRedirect = AddressSelectorClickListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "f8396ef92a4ee3a868ee51668b88a4e3", 4611686018427387906L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "f8396ef92a4ee3a868ee51668b88a4e3");
            return;
        }
        // This second check uses the fragment's own redirect with the fragment as receiver, so a
        // patch registered on SendPreviewFragment can replace this whole body, including the
        // report.
        Object[] fragmentObjects = new Object[]{
                params, v
        };
        ChangeQuickRedirect fragmentRedirect = SendPreviewFragment.patchRedirect;
        if (PatchProxy.isSupport(fragmentObjects, fragment, fragmentRedirect, false, "6985e064d39cb588de6f403c46d0c1b1", 4611686018427387904L
        )) {
            PatchProxy.accessDispatch(fragmentObjects, fragment, fragmentRedirect, false, "6985e064d39cb588de6f403c46d0c1b1");
            return;
        }
        HashMap<String, Object> clickParams = new HashMap<>();
        // click_hasvalue is 1 when a recipient address is already filled in and 0 when it is null
        // or empty; an empty recipientAddress reports 0.
        clickParams.put("click_hasvalue", !TextUtils.isEmpty(fragment.previewRequest.recipientAddress) ? 1 : 0);
        fragment.reportClick("b_o4r5izua", clickParams, params);
        // Nothing beyond the click report happens unless checkLogin returns true.
        if (fragment.checkLogin()) {
            // A sender address must be set first. With none, a toast is shown and the selector
            // does not open.
            if (TextUtils.isEmpty(fragment.previewRequest.fetchAddress)) {
                ToastUtil.show("\u8bf7\u5148\u9009\u62e9\u53d1\u4ef6\u5730\u5740");
                return;
            }
            // Parameters for the address selector page
            HashMap<String, Object> selectorParams = new HashMap<>();
            try {
                JsonObject jsonParam = new JsonObject();
                jsonParam.addProperty("addressType", Integer.valueOf(2));
                jsonParam.addProperty("businessType", Integer.valueOf(1));
                jsonParam.addProperty("choosedAddressId", Long.valueOf(fragment.recipientAddressId));
                // buildCheckSupportBean(2) supplies both coordinate pairs, the business type tag
                // and the degrade flag. Each UserAddress below is built with id 0 and carries only
                // its longitude and latitude.
                CheckSupportBean checkSupportBean = fragment.buildCheckSupportBean(2);
                jsonParam.addProperty("businessTypeTag", Integer.valueOf(checkSupportBean.businessTypeTag));
                UserAddress recipientAddress = new UserAddress(0L, checkSupportBean.recipientLongitude, checkSupportBean.recipientLatitude);
                UserAddress fetchAddress = new UserAddress(0L, checkSupportBean.fetchLongitude, checkSupportBean.fetchLatitude);
                jsonParam.add("recipientAddress", GsonFactory.createGson().toJsonTree(recipientAddress));
                jsonParam.add("fetchAddress", GsonFactory.createGson().toJsonTree(fetchAddress));
                jsonParam.addProperty("isAddressDegrade", Boolean.valueOf(checkSupportBean.isAddressDegrade));
                selectorParams.put("jsonParam", jsonParam.toString());
            } catch (Exception e) {
                LogUtils3.error("send_preview",
                        "\u6784\u5efa\u8df3\u8f6c\u53c2\u6570\u9519\u8bef:" + Log.getStackTraceString(e));
            }
            // Runs whenever the login check passed and a sender address exists, even if the JSON
            // build failed. The result returns to the fragment's activity under request code 23.
            MrnRouter.getInstance().startForResult(fragment.getActivity(), "legwork-address-selector", selectorParams, 23);
        }
    }
}
