/*
 * Block for a standalone horizontal line on the order confirm page. It binds no data, so it uses a
 * plain BlockViewModel with a CrossOrderLineView. The two setters change only the vertical spacing
 * around the line: left and right are written as 0 whatever the caller passes.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.line;

import android.widget.LinearLayout;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 独立横线区块
 *
 */
@DynamicBinder
public class CrossOrderLineBlock extends com.meituan.android.cube.pga.block.Block {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CrossOrderLineBlock(com.meituan.android.cube.pga.type.BlockContext pga) {
        super(pga);
        if (PatchProxy.isSupport(new Object[]{pga}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{pga}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (com.meituan.android.cube.pga.viewmodel.BlockViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // An untyped BlockViewModel is enough because the block has no data of its own.
        return new com.meituan.android.cube.pga.viewmodel.BlockViewModel<>();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (CrossOrderLineView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return new CrossOrderLineView(getContext());
    }

    // 动态更改上下间距
    public final void setVerticalPadding(int left, int top, int right, int bottom) {
        // The redirect also receives 0 for left and right, matching the body.
        if (PatchProxy.isSupport(new Object[]{0, top, 0, bottom}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{0, top, 0, bottom}, this, changeQuickRedirect, false, "");
        } else {
            // Example: setVerticalPadding(16, 8, 16, 12) gives padding left 0, top 8, right 0 and
            // bottom 12.
            getRootView().setPadding(0, top, 0, bottom);
        }
    }

    // 动态更改上下外边距
    @Override
    public final void setMargins(int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{0, top, 0, bottom}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{0, top, 0, bottom}, this, changeQuickRedirect, false, "");
            return;
        }
        // Existing params are reused so that their width and height are kept; the cast expects
        // LinearLayout params or none at all.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getRootView().getLayoutParams();
        if (params == null) {
            // Without params, the line fills the parent's width and wraps its height.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(0, top, 0, bottom);
        // setLayoutParams makes the changed margins take effect and attaches newly created params.
        getRootView().setLayoutParams(params);
    }
}
