/*
 * Reports taps in a polymerized goods list as tracking events. Both click handlers, for a tap on a
 * goods item and for a tap on its add control, run the same steps. First an installed Robust patch
 * may take over the method. Then a patch on CategoryExposeReporter may take over the report.
 * Otherwise they build a JudasTracker event holding j and the spu id and send it with the given
 * context. The activity passed to the constructor goes straight to OperationAdapter.
 */
package com.sankuai.waimai.store.goods.set.polymerize.adapter;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.set.common.adapter.OperationAdapter;
import com.sankuai.waimai.store.goods.set.expose.CategoryExposeReporter;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

public final class PolymerizeAdapter extends OperationAdapter {
    /**
     * Robust patch hook: when PatchProxy.isSupport accepts it for a method, accessDispatch runs
     * the patched body and the original code after it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PolymerizeAdapter(Activity activity) {
        super(activity);
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override
    public final void onGoodsClick(Context context, GoodsSpu goodsSpu, int i, long j) {
        Object[] objArr = {context, goodsSpu, Integer.valueOf(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // A null goodsSpu is reported with spu id 0 instead of failing.
        long spuId = goodsSpu == null ? 0 : goodsSpu.getId();
        Object[] reportArgs = {context, new Long(j), new Long(spuId)};
        // The reporter's own patch hook is checked with a null target; when it applies, the
        // patched report replaces the tracker call below and the method returns.
        ChangeQuickRedirect reporterRedirect = CategoryExposeReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(reportArgs, null, reporterRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(reportArgs, null, reporterRedirect, true, "");
            return;
        }
        // Reached only when neither patch hook took over; the event carries j first, then the spu
        // id.
        JudasTracker.create("", "").put("", Long.valueOf(j))
                .put("", Long.valueOf(spuId)).withContext(context).send();
    }

    @Override
    public final void onGoodsAddClick(Context context, GoodsSpu goodsSpu, int i, long j) {
        Object[] objArr = {context, goodsSpu, Integer.valueOf(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Same steps as onGoodsClick, so an add tap yields an identical event with j and the spu
        // id (0 for a null goodsSpu).
        long spuId = goodsSpu == null ? 0 : goodsSpu.getId();
        Object[] reportArgs = {context, new Long(j), new Long(spuId)};
        ChangeQuickRedirect reporterRedirect = CategoryExposeReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(reportArgs, null, reporterRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(reportArgs, null, reporterRedirect, true, "");
            return;
        }
        JudasTracker.create("", "").put("", Long.valueOf(j))
                .put("", Long.valueOf(spuId)).withContext(context).send();
    }
}
