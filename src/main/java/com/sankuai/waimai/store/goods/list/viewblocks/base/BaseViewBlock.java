/*
 * Base presenter for the blocks of a goods-list page, built on the page's GoodsListContext. Every
 * lifecycle and data hook here does nothing, so a subclass overrides only the callbacks it needs.
 * The defaults give no view from createView or getExtraView and report the header as not expanded,
 * so callers must cope with a block that supplies no view.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.base.GoodsListBasePresenter;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.platform.widget.coordinator.ExpandableHeaderBehavior;

public class BaseViewBlock extends GoodsListBasePresenter {
    /**
     * Static patch hook shared by all instances; the constructor and onShow consult it before
     * running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseViewBlock(@NonNull GoodsListContext goodsListContext) {
        // The context goes to the superclass before the patch check, as Java requires, so a
        // patched constructor still receives it there.
        super(goodsListContext);
        Object[] objArr = {goodsListContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Hot-patch dispatch: a loaded patch replaces this body
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
    }

    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // No view by default; a block that shows something on screen must override this.
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onMenuLoaded(RestMenuResponse restMenuResponse) {
    }

    public void onHeaderChanged(ExpandableHeaderBehavior.OnScrollListener listener) {
    }

    public boolean isHeaderExpanded() {
        // Blocks without a header report it as not expanded.
        return false;
    }

    public void onRefresh() {
    }

    @Override
    public void onShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unless a patch claims this call, onShow does nothing beyond this check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
    }

    public void onHide() {
    }

    /**
     * The page shows again (its header shows anew).
     */
    public void onShow2() {
    }

    /**
     * The block puts its header back where it rests.
     */
    public void release() {
    }

    public View getExtraView() {
        return null;
    }

    public void onLoad() {
    }

    public void onUnload() {
    }
}
