/*
 * Adapter for the operation list whose goods-click and goods-add-click handlers each send one
 * tracking event through JudasTracker. Each handler first lets a patch redirect on this class take
 * the whole call. It then gathers its report values and asks the redirect stored on
 * CategoryExposeReporter whether to take the report, and sends the event itself only when that
 * redirect declines.
 */
package com.sankuai.waimai.store.goods.set.opration.adapter;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.set.common.adapter.OperationAdapter;
import com.sankuai.waimai.store.goods.set.expose.CategoryExposeReporter;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.util.StatUtils;

public final class SetOperationAdapter extends OperationAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SetOperationAdapter(Activity activity) {
        super(activity);
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
    }

    @Override // com.sankuai.waimai.store.goods.set.common.adapter.OperationAdapter
    public final void onGoodsClick(Context context, GoodsSpu goodsSpu, int index, long poiId) {
        Object[] args = {context, goodsSpu, Integer.valueOf(index), new Long(poiId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // The int index is widened to long so the report argument is a Long, e.g. 5 becomes 5L.
        long indexValue = index;
        // report body, patchable through the reporter's redirect
        Object[] exposeArgs = {new Long(indexValue)};
        ChangeQuickRedirect exposeRedirect = CategoryExposeReporter.changeQuickRedirect;
        // If the reporter's redirect takes the call, the event below is not sent.
        if (PatchProxy.isSupport(exposeArgs, null, exposeRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(exposeArgs, null, exposeRedirect, true, "");
            return;
        }
        // The click event carries only the index; context, spu and poiId are not put into it.
        JudasTracker.create("", "").put("index", Long.valueOf(indexValue)).send();
    }

    @Override // com.sankuai.waimai.store.goods.set.common.adapter.OperationAdapter
    public final void onGoodsAddClick(Context context, GoodsSpu goodsSpu, int index, long poiId) {
        Object[] args = {context, goodsSpu, Integer.valueOf(index), new Long(poiId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // A null spu is reported with id 0 and default strings instead of throwing, so the event
        // is still sent.
        long spuId = goodsSpu == null ? 0L : goodsSpu.id;
        long indexValue = index;
        String activityId = goodsSpu == null ? "" : goodsSpu.activityID;
        String picture = goodsSpu == null ? "" : goodsSpu.getPicture();
        // extraTag is state inherited from OperationAdapter and read at tap time, so the event
        // carries whatever value it holds then.
        String extra = this.extraTag;
        // report body, patchable through the reporter's redirect
        Object[] exposeArgs = {context, new Long(poiId), new Long(spuId), new Long(indexValue), activityId, picture, extra};
        ChangeQuickRedirect exposeRedirect = CategoryExposeReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(exposeArgs, null, exposeRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(exposeArgs, null, exposeRedirect, true, "");
            return;
        }
        // The page info key is derived from the context, and the stid is taken from the picture
        // string by StatUtils.
        JudasTracker.create("", "").withPageInfoKey(AppUtil.generatePageInfoKey(context))
                .put("", Long.valueOf(poiId)).put("", Long.valueOf(spuId)).put("index", Long.valueOf(indexValue))
                .put("activity_id", activityId).put("extra", extra).put("stid", StatUtils.getStid(picture)).send();
    }
}
