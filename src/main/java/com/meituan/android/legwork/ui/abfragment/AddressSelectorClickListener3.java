/*
 * Builds the click handler that takes the preview fragment to the address selector screen and then
 * logs the click. create wraps the fragment and the tapped anchor view. On click, the call is
 * first offered to this class's redirector and then to the fragment's. If neither takes it, the
 * handler reads the fragment's request, its selected address id and check-support data into a JSON
 * string, opens the selector for a result, and reports a click event tagged with whether a
 * recipient address was already filled.
 */
package com.meituan.android.legwork.ui.abfragment;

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
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 下单前页面跳转到选址页面点击监听器
 */
public final class AddressSelectorClickListener3 implements View.OnClickListener {
    /**
     * Static redirect point: when PatchProxy.isSupport accepts it for a method,
     * PatchProxy.accessDispatch runs that call instead and the body here is skipped.
     */
    public static ChangeQuickRedirect redirector;

    private final BuyPreviewFragment fragment;
    private final View anchorView;

    private AddressSelectorClickListener3(BuyPreviewFragment fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    /**
     * Goes through the redirector first, so callers must use the returned listener rather than
     * assume a new AddressSelectorClickListener3.
     */
    public static View.OnClickListener create(BuyPreviewFragment fragment, View anchorView) {
        Object[] objArr = {fragment, anchorView};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eced9bb9b0993bef671c21444074d4d5", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eced9bb9b0993bef671c21444074d4d5");
        }
        return new AddressSelectorClickListener3(fragment, anchorView);
    }

    @Override
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0c3339587de364cbd797e3ae21ef3d1", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0c3339587de364cbd797e3ae21ef3d1");
            return;
        }
        // A second redirect check keyed on BuyPreviewFragment.redirector with the fragment as
        // target, so the fragment's redirector can take over the whole click too.
        Object[] fragmentArgs = {anchorView, v};
        ChangeQuickRedirect fragmentRedirector = BuyPreviewFragment.redirector;
        if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirector, false, "46078b0bc22489516d4b65bcb1817369", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirector, false, "46078b0bc22489516d4b65bcb1817369");
            return;
        }
        HashMap<String, Object> jumpParams = new HashMap<>();
        try {
            JsonObject jsonParam = new JsonObject();
            jsonParam.addProperty("addressType", Integer.valueOf(2));
            jsonParam.addProperty("businessType", Integer.valueOf(2));
            // The tag comes from the fragment's request, while the coordinates below come from the
            // check-support bean.
            jsonParam.addProperty("businessTypeTag", Integer.valueOf(fragment.request.businessTypeTag));
            jsonParam.addProperty("title", fragment.getString(R.string.legwork_address_recipient_choose));
            jsonParam.addProperty("choosedAddressId", Long.valueOf(fragment.addressId));
            CheckSupportBean checkSupportBean = fragment.getCheckSupportBean(2);
            // Both UserAddress objects carry id 0 and only coordinates, so the selector gets
            // positions without saved-address identity.
            UserAddress recipientAddress = new UserAddress(0L, checkSupportBean.recipientLongitude, checkSupportBean.recipientLatitude);
            UserAddress fetchAddress = new UserAddress(0L, checkSupportBean.fetchLongitude, checkSupportBean.fetchLatitude);
            jsonParam.add("recipientAddress", GsonFactory.createGson().toJsonTree(recipientAddress));
            jsonParam.add("fetchAddress", GsonFactory.createGson().toJsonTree(fetchAddress));
            jsonParam.addProperty("isAddressDegrade", Boolean.valueOf(checkSupportBean.isAddressDegrade));
            jumpParams.put("jsonParam", jsonParam.toString());
        } catch (Exception e) {
            LogUtils.error("buy_preview",
                    "\u6784\u5efa\u8df3\u8f6c\u53c2\u6570\u9519\u8bef:" + Log.getStackTraceString(e));
        }
        // Request code 20; the sender search in PoiSearchClickListener uses 21.
        MrnRouter.getInstance().startForResult(fragment.getActivity(), "legwork-address-selector", jumpParams, 20);
        // Reference comparison: the first id is used only when the anchor is the very
        // recipientView instance, the other for any other anchor.
        String bid = anchorView == fragment.recipientView ? "b_xgpqsw92" : "paotui_c_cfmord_rcvradd_ck";
        Map<String, Object> valLab = new HashMap<>();
        // TextUtils.isEmpty treats null as empty, so a null recipientAddress reports 0 and any
        // text reports 1.
        valLab.put("click_hasvalue", !android.text.TextUtils.isEmpty(fragment.request.recipientAddress) ? 1 : 0);
        // The A/B parameters always come from recipientView, even when the anchor is a different
        // view.
        fragment.reportClick(bid, valLab, fragment.recipientView.withAbTest((Map) null));
    }
}
