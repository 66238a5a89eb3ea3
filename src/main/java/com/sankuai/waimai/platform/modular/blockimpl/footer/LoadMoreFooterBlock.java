/*
 * Child block that wraps a LoadMoreFooter. It has no presenter or model of its own, and attach
 * builds a fresh footer view on every call.
 */
package com.sankuai.waimai.platform.modular.blockimpl.footer;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

public final class LoadMoreFooterBlock extends AbsBlock {
    public static ChangeQuickRedirect redirect;

    @Override // com.sankuai.waimai.modular.block.base.AbsBlock
    public final LogicPresenter createPresenter() {
        // Both factories return null, so this block has no presenter or model; the footer view it
        // creates is built without a presenter as well.
        return null;
    }

    @Override // com.sankuai.waimai.modular.block.base.AbsBlock
    public final LogicModel createModel() {
        return null;
    }

    @Override // com.sankuai.waimai.modular.block.base.AbsBlock
    public final LogicView attach(Context context, LogicPresenter logicPresenter) {
        Object[] objArr = {context, logicPresenter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1cd72231325f31905986a018d7bd3df9", 4611686018427387904L)) {
            return (LogicView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1cd72231325f31905986a018d7bd3df9");
        }
        // The presenter argument is ignored, because LoadMoreFooter's constructor passes null to
        // LogicView.
        return new LoadMoreFooter(context);
    }
}
