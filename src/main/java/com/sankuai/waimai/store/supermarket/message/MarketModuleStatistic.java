/*
 * Feeds the statistics base class a page name chosen by the caller plus two fixed event codes, one
 * for views and one for clicks. The page name is set only in the constructor and read back
 * unchanged.
 */
package com.sankuai.waimai.store.supermarket.message;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.statistic.BaseStatisticHelper;

public final class MarketModuleStatistic extends BaseStatisticHelper {
    public static ChangeQuickRedirect patchRedirect;
    private String pageName;

    public MarketModuleStatistic(@NonNull SCBaseActivity activity, String pageName) {
        // Java requires the super call first, so the base helper is built with the activity even
        // when a patch then takes over.
        super(activity);
        Object[] objArr = {activity, pageName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07f91958b3586471eaac3c6b08d4aab6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07f91958b3586471eaac3c6b08d4aab6");
            return;
        }
        this.pageName = pageName;
    }

    @Override
    public final String getPageName() {
        return pageName;
    }

    @Override
    public final String getViewCode() {
        // The same view code for every instance, whatever pageName is.
        return "b_waimai_1f89fno0_mv";
    }

    @Override
    public final String getClickCode() {
        return "b_waimai_1f89fno0_mc";
    }
}
