/*
 * Holder for a single store row that hands rendering to a PoiListView. The constructor stores the
 * activity and page param, asks the overridable createPoiView for the view, attaches an event
 * tracker built from the page param, and then calls the overridable initView. As a result,
 * subclass overrides of createPoiView and initView run before the subclass constructor bodies do.
 * bindVerticality passes each non-null item to that view.
 */
package com.sankuai.waimai.store.poilist.viewholders;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poilist.event.PoiListEventTracker;
import com.sankuai.waimai.store.poilist.view.BasePoiItemView;
import com.sankuai.waimai.store.poilist.view.PoiListView;

/**
 * Desc:单poi
 */
public class PoiVerticalityHolder extends PoiBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View topShadowView;

    protected SCBaseActivity activity;
    protected PoiListView poiView;
    protected PoiListParam pageParam;

    public PoiVerticalityHolder(View view, SCBaseActivity activity, PoiListParam pageParam) {
        super(view);
        if (PatchProxy.isSupport(new Object[]{view, activity, pageParam}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view, activity, pageParam}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = activity;
        this.pageParam = pageParam;
        // createPoiView runs after activity and pageParam are assigned, so overrides may read
        // them; pageParam must be non-null because its pageId is read on the next line.
        poiView = createPoiView(activity);
        // 埋点监听
        poiView.setEventListener(new PoiListEventTracker(pageParam, pageParam.pageId));
        initView(view);
    }

    public PoiListView createPoiView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PoiListView) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
        return new BasePoiItemView(context);
    }

    public void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        // attachView runs once per holder, from the constructor's call to initView.
        poiView.attachView(view);

        topShadowView = view.findViewById(R.id.view_top_shadow);
    }

    public void bindVerticality(PoiVerticality item, int position) {
        if (PatchProxy.isSupport(new Object[]{item, position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, position}, this, changeQuickRedirect, false, "");
            return;
        }
        if (item == null) {
            return;
        }
        poiView.bindPoiItem(item, position);
    }

    /**
     * The cast is unchecked and T is inferred from the caller's assignment, so a caller expecting
     * a different subtype than createPoiView produced gets a ClassCastException at that
     * assignment.
     */
    @SuppressWarnings("unchecked")
    public final <T extends BasePoiItemView> T getPoiView() {
        return (T) poiView;
    }
}
