/*
 * Reports exposure and click tracking for on-sale items on behalf of one activity, using a fixed
 * source and an optional base parameter map given at construction. getExposeEntity wraps a view in
 * a new ExposeEntity, and recordExpose then keys that entity by list position, adds the base
 * params and the per-call map, and hands it to ExposeManager for the stored activity. recordEvent
 * sends a click event through JudasTracker with the same source and both maps. Each constructor
 * and method first asks PatchProxy whether the call is redirected and, if so, dispatches there and
 * skips its own body.
 */
package com.sankuai.waimai.store.goods.list.statistics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.statistic.ExposeTracker;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

import java.util.Map;

public final class OnSaleStatistics implements ExposeTracker {
    public static ChangeQuickRedirect patchRedirect;
    private SCBaseActivity activity;
    private String source;
    /**
     * Base parameters attached to every exposure and click; may be null, as the constructor
     * annotation allows.
     */
    private Map<String, Object> params;

    public OnSaleStatistics(@NonNull SCBaseActivity scBaseActivity, @NonNull String source, @Nullable Map<String, Object> params) {
        Object[] objArr = {scBaseActivity, source, params};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = scBaseActivity;
        this.source = source;
        this.params = params;
    }

    @Override
    @NonNull
    public final ExposeEntity getExposeEntity(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ExposeEntity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // The key set here is replaced in recordExpose, so only the wrapped view matters at this
        // point.
        return new ExposeEntity("", view);
    }

    @Override
    public final void recordExpose(@Nullable ExposeEntity exposeEntity, int position, Map<String, Object> map) {
        Object[] objArr = {exposeEntity, position, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (exposeEntity != null) {
            // The key differs per position, e.g. position 3 gives "_on_sale_statistics_3", so each
            // list slot is reported under its own key.
            exposeEntity.exposeKey = "_on_sale_statistics_" + position;
            // Constructor params are added first and the call's map second.
            exposeEntity.putParams(this.params);
            exposeEntity.putParams(map);
            ExposeManager.getInstance().expose(this.activity, exposeEntity);
        }
    }

    @Override
    public final void recordEvent(Map<String, Object> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // The click carries the stored source, then the base params, then this call's map, in
            // that order.
            JudasTracker.click(this.activity, "").withSource(this.source).withParams(this.params).withParams(map).send();
        }
    }
}
