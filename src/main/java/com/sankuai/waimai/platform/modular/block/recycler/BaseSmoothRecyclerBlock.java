/*
 * Supplies a RecyclerBlockView variant that keeps all of its parent's behaviour and swaps in its
 * own layout resource. The constructor only forwards its arguments to the parent, and the single
 * override returns the new layout id.
 */
package com.sankuai.waimai.platform.modular.block.recycler;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlockView;

/**
 * A RecyclerBlockView that differs only in its layout resource. Return it from a
 * RecyclerBlock.attach(Context, LogicPresenter) override, because the RecyclerBlock getters cast the view to
 * RecyclerBlockView.
 */
public final class BaseSmoothRecyclerBlock<T extends DeDuplicate> extends RecyclerBlockView<T> {
    public static ChangeQuickRedirect redirect;

    public BaseSmoothRecyclerBlock(Context context, LogicPresenter logicPresenter) {
        super(context, logicPresenter);
        Object[] objArr = {context, logicPresenter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The parent constructor has already finished before this check, so a replacement
        // registered for this constructor runs on a fully built view.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c85c9b841686f530af6d0058ff28fd5b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c85c9b841686f530af6d0058ff28fd5b");
        }
    }

    @Override // com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlockView, com.sankuai.waimai.modular.logiclayer.view.LogicView
    public final int getLayoutId() {
        // Changing this id is the whole difference from RecyclerBlockView; any layout used here
        // must still contain the views that the parent looks up.
        return R.layout.wm_modular_recycler_view_block_base_smooth;
    }
}
