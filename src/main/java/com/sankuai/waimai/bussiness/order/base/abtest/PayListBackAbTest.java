/*
 * Decides from an A/B test strategy whether the caller falls in the orderDetail bucket, letting an
 * installed hot patch supply the answer first.
 */
package com.sankuai.waimai.bussiness.order.base.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.platform.capacity.abtest.ABTestManager;
import com.sankuai.waimai.platform.capacity.abtest.BaseABTest;

public final class PayListBackAbTest extends BaseABTest {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前是否在回退到投放详情
     *
     * @return 投回详情页，true:改跳转，false:不改变，默认不改变
     */
    @Deprecated
    public static boolean isOrderDetailBucket(Context context) {
        // Robust hot-patch dispatch
        Object[] args = {context};
        // Read once into a local so the support check and the dispatch use the same redirect
        // value.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "343baf69f60645bee9f00f39401cc86c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "343baf69f60645bee9f00f39401cc86c");
        }
        // The experiment key depends on the flavor flag: true picks the tuan key, false the plain
        // one.
        ABStrategy strategy = ABTestManager.getInstance(context).getStrategy(
                context.getResources().getBoolean(R.bool.wm_is_mt_flavor) ? "wm_paylist_back_AB_tuan" : "wm_paylist_back_AB", null);
        // A missing strategy or an empty experiment name counts as outside the bucket; only the
        // exact name orderDetail yields true.
        if (strategy != null && !TextUtils.isEmpty(strategy.expName)) {
            if (strategy.expName.equals("orderDetail")) {
                return true;
            }
        }
        return false;
    }

}
