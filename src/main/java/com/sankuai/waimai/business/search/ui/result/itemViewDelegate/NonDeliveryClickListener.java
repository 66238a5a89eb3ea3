/*
 * Click handler for a non-delivery store row. It logs a click event with the row index, collects
 * the current search's entrance, category, keyword and sort state into a Bundle, and opens the
 * delegate's mrnUrl page through Router with that Bundle. It reads the context and shared search
 * data through the delegate's static getters.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.ui.GlobalSearchActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class NonDeliveryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final int position;
    public final NonDeliveryPoiDelegate delegate;

    public NonDeliveryClickListener(NonDeliveryPoiDelegate delegate, int position) {
        this.delegate = delegate;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        // The index is sent as a string built from the position captured at bind time. For
        // example, position 3 is sent as "3".
        JudasLogger.newEvent("").put("index", "" + position).send();
        Bundle bundle = new Bundle();
        // The delegate's context must be a GlobalSearchActivity, or this cast throws
        // ClassCastException. searchParam supplies the entrance and category values below.
        GlobalSearchActivity.SearchParam param = ((GlobalSearchActivity) NonDeliveryPoiDelegate.getRouterContext(delegate)).searchParam;
        // The entrance id is sent as a string through concatenation, while both category values
        // stay ints.
        bundle.putString("entranceID", "" + param.entranceId);
        bundle.putInt("categoryType", param.categoryType);
        bundle.putInt("subcategoryType", param.subCategoryType);
        bundle.putString("keyword", NonDeliveryPoiDelegate.getKeywordShareData(delegate).suggestKeyword);
        bundle.putInt("queryType", NonDeliveryPoiDelegate.getQueryShareData(delegate).sortMode);
        // Taken at the moment of the tap, just before Router.open starts the page.
        bundle.putLong("pageStartTime", System.currentTimeMillis());
        Router.open(NonDeliveryPoiDelegate.getRouterContext(delegate), delegate.mrnUrl, bundle);
    }
}
