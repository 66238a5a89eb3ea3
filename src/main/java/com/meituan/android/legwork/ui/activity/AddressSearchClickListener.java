/*
 * Click handler that opens the address search page from the add-address form and then reports the
 * click to statistics. On a click it copies the activity's address type, business type, location
 * and the order's other endpoint into one bean. It serializes that bean with Gson into a params
 * map and opens the search page for a result. Each step first asks PatchProxy whether a patch
 * replaces it, and runs its own body only when none does.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.android.legwork.bean.address.MrnAddress;
import com.meituan.android.legwork.bean.address.MrnAddressBean;
import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.android.legwork.net.util.GsonFactory;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class AddressSearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Read only inside onClick, so each click sees the activity's fields as they are at that
     * moment, not as they were at creation.
     */
    private final AddAddressActivity activity;

    private AddressSearchClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddAddressActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If a patch claims the factory, the listener it returns is used and no instance of this
        // class is made.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a5afe7e4a15efddedcf1f5b590ad245b", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a5afe7e4a15efddedcf1f5b590ad245b");
        }
        return new AddressSearchClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "21b7f3c80d5a8fd8535aed5ddd8eab16", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "21b7f3c80d5a8fd8535aed5ddd8eab16");
        } else {
            Object[] activityArgs = {v};
            ChangeQuickRedirect activityRedirect = AddAddressActivity.changeQuickRedirect;
            // When the activity-side handler is patched, that patch runs in place of everything
            // below, and nothing is opened or reported.
            if (PatchProxy.isSupport(activityArgs, activity, activityRedirect, false, "f60e45a2b3d5aba13b515644b36ed58e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(activityArgs, activity, activityRedirect, false, "f60e45a2b3d5aba13b515644b36ed58e");
                return;
            }
            Object[] searchArgs = new Object[0];
            ChangeQuickRedirect searchRedirect = AddAddressActivity.changeQuickRedirect;
            // A second patch point covers the search step; if it is taken, the bean is not built
            // and control moves on past the else block.
            if (PatchProxy.isSupport(searchArgs, activity, searchRedirect, false, "2c6246f92900402e8858bc8fa4cd55c6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(searchArgs, activity, searchRedirect, false, "2c6246f92900402e8858bc8fa4cd55c6");
            } else {
                MrnAddressBean bean = new MrnAddressBean();
                bean.addressType = activity.addressType;
                bean.businessType = activity.businessType;
                // checkSupportBean is dereferenced here and in the branch below, so it must be set
                // before any click or this line throws NullPointerException.
                bean.businessTypeTag = activity.checkSupportBean.businessTypeTag;
                bean.isAddressInfoDegrade = activity.checkSupportBean.isAddressDegrade;
                MrnAddress fetchAddress = new MrnAddress();
                MrnAddress recipientAddress = new MrnAddress();
                bean.fetchAddress = fetchAddress;
                bean.recipientAddress = recipientAddress;
                // currentAddress always carries the activity's location, whichever address is
                // being edited.
                MrnAddress currentAddress = new MrnAddress();
                currentAddress.longitude = activity.longitude;
                currentAddress.latitude = activity.latitude;
                bean.currentAddress = currentAddress;
                bean.from = activity.from;
                // The address being edited takes the current location, the other one keeps the order's coordinates.
                if (activity.addressType == 1) {
                    // Only addressType 1 takes this branch; every other value, for example 0 or 2,
                    // goes to the else branch and edits the recipient side.
                    fetchAddress.latitude = activity.latitude;
                    fetchAddress.longitude = activity.longitude;
                    recipientAddress.latitude = activity.checkSupportBean.recipientLatitude;
                    recipientAddress.longitude = activity.checkSupportBean.recipientLongitude;
                } else {
                    recipientAddress.latitude = activity.latitude;
                    recipientAddress.longitude = activity.longitude;
                    fetchAddress.latitude = activity.checkSupportBean.fetchLatitude;
                    fetchAddress.longitude = activity.checkSupportBean.fetchLongitude;
                }
                bean.address_page_map = ComponentIds.getInstance().getPageMap();
                Map<String, Object> params = new HashMap<>();
                try {
                    // If serialization throws, the error is logged and the page still opens, with
                    // an empty params map.
                    params.put("jsonParam", GsonFactory.createGson().toJson(bean));
                } catch (Exception e) {
                    LogUtils3.error(AddAddressActivity.TAG, e);
                }
                MrnRouter.getInstance().openPageForResult(activity, "legwork-poi-search", params, 13);
                // Both branches send the same event id and values; only the page id differs
                // between the isBanma flow and the other flow.
                if (activity.isBanma) {
                    StatisticsReporter.reportClick(activity, "b_rsgy9sx6", "c_banma_xgts78ad", activity.businessType, activity.addressType);
                } else {
                    StatisticsReporter.reportClick(activity, "b_rsgy9sx6", "paotui_addresseditbpage", activity.businessType,
                            activity.addressType);
                }
            }
            StatisticsReporter.reportClick(activity, "b_rsgy9sx6", "c_banma_xgts78ad", activity.businessType, activity.addressType);
        }
    }
}
