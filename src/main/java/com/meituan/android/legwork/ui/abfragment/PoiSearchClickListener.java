/*
 * Click listener that opens the sender-address search screen from the preview fragment. A click
 * passes through three redirect checks: this class's redirector, then two keyed on the fragment.
 * The first two end the click entirely, while the third replaces only the navigation step. Without
 * a redirect, an MrnAddressBean is filled from the fragment's request and check-support data,
 * serialized to JSON and sent to the search screen with request code 21. The click report at the
 * end still runs after the third check, whichever way it goes.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.bean.CheckSupportBean;
import com.meituan.android.legwork.bean.address.MrnAddress;
import com.meituan.android.legwork.bean.address.MrnAddressBean;
import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.android.legwork.net.util.GsonFactory;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.android.legwork.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 下单前预览页面点击搜地址监听器
 */
public final class PoiSearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;

    private final BuyPreviewFragment fragment;
    private final Map params;

    private PoiSearchClickListener(BuyPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    public static View.OnClickListener create(BuyPreviewFragment fragment, Map params) {
        Object[] objArr = {fragment, params};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b07b8788f8797fc6775713d0e1b1c004", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b07b8788f8797fc6775713d0e1b1c004");
        }
        return new PoiSearchClickListener(fragment, params);
    }

    @Override
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4ba5bc38962420ca63753d21129efa3", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4ba5bc38962420ca63753d21129efa3");
            return;
        }
        // Taking this redirect returns before both the navigation and the click report.
        Object[] fragmentArgs = {params, v};
        ChangeQuickRedirect fragmentRedirector = BuyPreviewFragment.redirector;
        if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirector, false, "1884a34d9ad309dcf70c5d1492a9db22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirector, false, "1884a34d9ad309dcf70c5d1492a9db22");
            return;
        }
        Object[] jumpArgs = new Object[0];
        ChangeQuickRedirect jumpRedirector = BuyPreviewFragment.redirector;
        // Unlike the two checks above, this one carries no arguments and only replaces the
        // navigation block; the report below runs either way.
        if (PatchProxy.isSupport(jumpArgs, fragment, jumpRedirector, false, "6122dde3c2bfb1756b4ebb14e577f858", 4611686018427387904L)) {
            PatchProxy.accessDispatch(jumpArgs, fragment, jumpRedirector, false, "6122dde3c2bfb1756b4ebb14e577f858");
        } else {
            // 组装搜地址页面的参数并跳转
            MrnAddressBean addressBean = new MrnAddressBean();
            // Constant selector settings for this screen: addressType 1 and businessType 2.
            addressBean.addressType = 1;
            addressBean.businessType = 2;
            // Argument 1 selects the bean used here, whereas AddressSelectorClickListener3 asks
            // for 2; a null result would throw outside any try block.
            CheckSupportBean checkSupportBean = fragment.getCheckSupportBean(1);
            addressBean.businessTypeTag = checkSupportBean.businessTypeTag;
            addressBean.isAddressInfoDegrade = checkSupportBean.isAddressDegrade;
            MrnAddress fetchAddress = new MrnAddress();
            MrnAddress recipientAddress = new MrnAddress();
            addressBean.fetchAddress = fetchAddress;
            addressBean.recipientAddress = recipientAddress;
            // The fetch and current positions both come from the request, while the recipient
            // position comes from the check-support bean.
            fetchAddress.longitude = fragment.request.fetchLongitude;
            fetchAddress.latitude = fragment.request.fetchLatitude;
            recipientAddress.longitude = checkSupportBean.recipientLongitude;
            recipientAddress.latitude = checkSupportBean.recipientLatitude;
            MrnAddress currentAddress = new MrnAddress();
            currentAddress.longitude = fragment.request.fetchLongitude;
            currentAddress.latitude = fragment.request.fetchLatitude;
            addressBean.currentAddress = currentAddress;
            addressBean.address_page_map = ComponentIds.getInstance().getPageMap();
            // The extension is copied only when h5OrderInfo exists and its extension is non-empty,
            // so a missing or blank value leaves hotSaleExtension unset.
            if (fragment.h5OrderInfo != null && !TextUtils.isEmpty(fragment.h5OrderInfo.extension)) {
                addressBean.hotSaleExtension = fragment.h5OrderInfo.extension;
            }
            Map<String, Object> jumpParams = new HashMap<>();
            try {
                // A serialization failure is logged, and the search still opens with an empty
                // parameter map.
                jumpParams.put("jsonParam", GsonFactory.createGson().toJson(addressBean));
            } catch (Exception e) {
                LogUtils.error("buy_preview", e);
            }
            MrnRouter.getInstance().startForResult(fragment.getActivity(), "legwork-poi-search", jumpParams, 21);
        }
        Map<String, Object> valLab = new HashMap<>();
        // Unlike the recipient listener, the has-value flag comes from the sender view's text
        // rather than the request.
        valLab.put("click_hasvalue", fragment.senderView.hasAddressText() ? 1 : 0);
        fragment.reportClick("paotui_c_cfmord_sndadd_ck", valLab, params);
    }
}
