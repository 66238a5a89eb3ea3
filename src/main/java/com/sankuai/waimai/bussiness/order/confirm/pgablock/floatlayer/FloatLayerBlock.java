/*
 * Coordinates the expand state of the page's float layers. On each refreshView the block empties
 * its list and lets handlers of floatLayerCollectAction fill it with ExpandToggle objects. It then
 * sorts the list and schedules updateFloatLayers. floatLayerUpdateAction reruns only the update
 * step, on the current list. The update runs 200 ms later and picks at most one toggle as
 * currentView, collapsing it after expanding every other toggle. The static helpers let the
 * anonymous callbacks read and change the block's private state.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.floatlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.helper.ExpandToggle;
import com.sankuai.waimai.foundation.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FloatLayerBlock extends com.meituan.android.cube.pga.block.Block<com.meituan.android.cube.pga.view.BlockView, com.meituan.android.cube.pga.viewmodel.BlockViewModel, OrderConfirmPage> {
    public static ChangeQuickRedirect redirect;
    /**
     * The toggle most recently chosen by updateFloatLayers. It is null until then, and the code
     * here only ever replaces it with another toggle.
     */
    private ExpandToggle currentView;
    /**
     * Refilled on every refreshView. It may hold null entries, which every loop skips.
     */
    private List<ExpandToggle> views;

    public static ExpandToggle setCurrentView(FloatLayerBlock floatLayerBlock, ExpandToggle expandToggle) {
        floatLayerBlock.currentView = expandToggle;
        return expandToggle;
    }

    public static void callUpdateFloatLayers(FloatLayerBlock floatLayerBlock) {
        floatLayerBlock.updateFloatLayers();
    }

    public static List getViews(FloatLayerBlock floatLayerBlock) {
        return floatLayerBlock.views;
    }

    public static ExpandToggle getCurrentView(FloatLayerBlock floatLayerBlock) {
        return floatLayerBlock.currentView;
    }

    /**
     * Sets every non-null toggle expanded, including the one the caller is about to collapse.
     */
    public static void expandAll(FloatLayerBlock floatLayerBlock) {
        if (PatchProxy.isSupport(new Object[0], floatLayerBlock, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], floatLayerBlock, redirect, false, "");
            return;
        }
        for (ExpandToggle next : floatLayerBlock.views) {
            if (next != null) {
                next.setExpanded(true);
            }
        }
    }

    public FloatLayerBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        if (PatchProxy.isSupport(new Object[]{orderConfirmPage}, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{orderConfirmPage}, this, redirect, false, "");
            return;
        }
        this.currentView = null;
        // Capacity 3 is only a starting size, not a limit on the number of layers.
        this.views = new ArrayList(3);
        if (PatchProxy.isSupport(new Object[]{orderConfirmPage}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderConfirmPage}, this, redirect, false, "");
            return;
        }
        // The update action carries no data. Each trigger reuses the list from the last
        // refreshView rather than collecting again.
        orderConfirmPage.floatLayerUpdateAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onAction(Object obj) {
                if (PatchProxy.isSupport(new Object[]{(Void) obj}, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{(Void) obj}, this, redirect, false, "");
                    return;
                }
                FloatLayerBlock.callUpdateFloatLayers(FloatLayerBlock.this);
            }
        });
    }

    @Override
    public final void refreshView() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        super.refreshView();
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        } else {
            // Cleared before the trigger so toggles from the previous refresh don't remain
            // alongside the new ones.
            this.views.clear();
            this.host.floatLayerCollectAction.trigger(this.views);
            // Order matters: updateFloatLayers stops at the first qualifying toggle, so the sort
            // decides which layer wins.
            Collections.sort(this.views, new FloatLayerOrderComparator(this));
        }
        updateFloatLayers();
    }

    private void updateFloatLayers() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        // Runs after a 200 ms delay and reads views at that time, so a refresh in between changes
        // the list it walks.
        ThreadUtils.postDelayed(new Runnable() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
                    return;
                }
                for (ExpandToggle next : (List<ExpandToggle>) FloatLayerBlock.getViews(FloatLayerBlock.this)) {
                    if (next != null) {
                        // A toggle qualifies only if it is expanded and either no currentView is
                        // set or it is the currentView. Every other toggle is set expanded exactly
                        // when it is disabled. Example: views [A, B], currentView null, A enabled
                        // and not expanded, B expanded. A gets setExpanded(false). Then B
                        // qualifies, so expandAll expands both A and B, B collapses, and B becomes
                        // currentView.
                        if (!next.isExpanded() || (FloatLayerBlock.getCurrentView(FloatLayerBlock.this) != null && !next.equals(FloatLayerBlock.getCurrentView(FloatLayerBlock.this)))) {
                            next.setExpanded(!next.isEnabled());
                        } else {
                            FloatLayerBlock.expandAll(FloatLayerBlock.this);
                            next.collapse();
                            FloatLayerBlock.setCurrentView(FloatLayerBlock.this, next);
                            // Returning here leaves the later toggles as expandAll set them; the
                            // else-branch rule is never applied to them.
                            return;
                        }
                    }
                }
            }
        }, 200L);
    }

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            return (com.meituan.android.cube.pga.viewmodel.BlockViewModel) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
        return new com.meituan.android.cube.pga.viewmodel.BlockViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            return (com.meituan.android.cube.pga.view.BlockView) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
        return new com.meituan.android.cube.pga.view.BlockView(getContext()) {
            @Override
            public final int getLayoutId() {
                return R.layout.wm_order_confirm_float_layer_layout;
            }
        };
    }
}
