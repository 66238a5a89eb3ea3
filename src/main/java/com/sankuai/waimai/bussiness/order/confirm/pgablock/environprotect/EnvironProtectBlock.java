/*
 * Shows a store's project line on the order confirm page. The block builds an EnvironProtectView
 * and an EnvironProtectViewModel, and refreshView copies the model's PoiProjectInfo into the view,
 * hiding the row unless both the description and the URL are present. When the page's judasEvent
 * fires, the info stored on the view sets the event's status. onResume logs one view event the
 * first time the row is visible. Most methods first ask PatchProxy whether a redirect handles the
 * call and, if so, skip their own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.environprotect;

import android.text.TextUtils;

import android.view.View;
import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.business.order.api.confirm.model.judas.OrderJudasEvent;
import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * 环保的小Block
 */
@DynamicBinder
public class EnvironProtectBlock extends com.meituan.android.cube.pga.block.Block {
    public static ChangeQuickRedirect redirect;

    /**
     * Static accessor that lets the anonymous event callback reach the block's view field; the
     * callback casts the result to EnvironProtectView.
     */
    public static com.meituan.android.cube.pga.view.BlockView getBlockView(EnvironProtectBlock block) {
        return block.view;
    }

    /**
     * 创建EnvironProtectBlock
     *
     * @param page page
     */
    public EnvironProtectBlock(OrderConfirmPage page) {
        super(page);
        if (PatchProxy.isSupport(new Object[]{page}, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{page}, this, redirect, false, "");
            return;
        }
        ((OrderConfirmPage) host).judasEvent.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onAction(Object o) {
                // The status comes from whatever info the last refreshView stored on the view. An
                // event that arrives before the first refresh finds info null and gets status 0.
                OrderJudasEvent orderJudasEvent = (OrderJudasEvent) o;
                if (PatchProxy.isSupport(new Object[]{orderJudasEvent}, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{orderJudasEvent}, this, redirect, false, "");
                } else if (orderJudasEvent != null) {
                    EnvironProtectView view = (EnvironProtectView) EnvironProtectBlock.getBlockView(EnvironProtectBlock.this);
                    boolean hasContent;
                    if (PatchProxy.isSupport(new Object[0], view, EnvironProtectView.redirect, false, "", 4611686018427387904L)) {
                        hasContent = ((Boolean) PatchProxy.accessDispatch(new Object[0], view, EnvironProtectView.redirect, false, "")).booleanValue();
                    } else {
                        // Only the description counts here, not the URL. refreshView stores info
                        // before its emptiness check, so a description with an empty URL gives
                        // status 1 while the row stays hidden.
                        hasContent = view.info != null && !TextUtils.isEmpty(view.info.description);
                    }
                    // 1 when a project description is present
                    orderJudasEvent.status = hasContent ? 1 : 0;
                }
            }
        });
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            return (EnvironProtectView) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
        // The view casts this context to Activity, so the block must be hosted in an Activity.
        return new EnvironProtectView(getContext(), 1);
    }

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            return (EnvironProtectViewModel) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
        return new EnvironProtectViewModel();
    }

    @Override
    public final void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        super.refreshView();
        EnvironProtectView view = (EnvironProtectView) getView();
        PoiProjectInfo poiProjectInfo = ((EnvironProtectViewModel) viewModel).getInfo();
        if (PatchProxy.isSupport(new Object[]{poiProjectInfo}, view, EnvironProtectView.redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiProjectInfo}, view, EnvironProtectView.redirect, false, "");
            return;
        }
        view.info = poiProjectInfo;
        // Both strings are required. If either is null or empty (TextUtils.isEmpty covers both),
        // the container goes GONE and no click is bound on this refresh.
        if (TextUtils.isEmpty(poiProjectInfo.description) || TextUtils.isEmpty(poiProjectInfo.descriptionUrl)) {
            view.container.setVisibility(View.GONE);
            return;
        }
        view.container.setVisibility(View.VISIBLE);
        view.titleView.setText(poiProjectInfo.description);
        // The view's constructor sets mode to 1, so only the icon opens the URL and clicks are
        // logged. Any other mode makes the whole row clickable.
        if (view.mode == 1) {
            view.bindJumpUrl(view.iconView, poiProjectInfo.descriptionUrl);
        } else {
            view.bindJumpUrl(view.container, poiProjectInfo.descriptionUrl);
        }
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        } else if (((EnvironProtectView) view).getView().getVisibility() != View.GONE) {
            EnvironProtectView view = (EnvironProtectView) this.view;
            if (PatchProxy.isSupport(new Object[0], view, EnvironProtectView.redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], view, EnvironProtectView.redirect, false, "");
                return;
            }
            // shown is never cleared here, so the view event is sent at most once per view
            // instance, on the first resume where the row is not GONE.
            if (!view.shown) {
                JudasLogger.viewEvent("").setTag("").send();
                view.shown = true;
            }
        }
    }
}
