/*
 * TypedBlock narrows AbsBlock's view, presenter and model getters to the type parameters V, P and
 * M through unchecked casts. Because of erasure, the cast is not checked here, so a subclass whose
 * layers don't match its type arguments fails with ClassCastException where the caller uses the
 * result.
 */
package com.sankuai.waimai.modular.block.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

/**
 * 提供范型能力的Block
 *
 * @param <V> 关联View对象的类型
 * @param <P> 关联P对象的类型
 * @param <M> 关联M对象的类型
 */
public abstract class TypedBlock<V extends LogicView, P extends LogicPresenter, M extends LogicModel> extends AbsBlock {
    /**
     * A separate static patch hook from AbsBlock.quickRedirect, consulted only by the three
     * overrides below.
     */
    public static ChangeQuickRedirect quickRedirect6;

    @Override
    public V getView2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8c5c1bb853631be95a9904f6a0c7959", 4611686018427387904L)) {
            return (V) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8c5c1bb853631be95a9904f6a0c7959");
        }
        return (V) super.getView2();
    }

    @Override
    public P getPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42672b56dc21e0b741a776861f01f3ac", 4611686018427387904L)) {
            return (P) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42672b56dc21e0b741a776861f01f3ac");
        }
        return (P) super.getPresenter();
    }

    @Override
    public final M getModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86cc767695f18b979cd05d40e373ef26", 4611686018427387904L)) {
            return (M) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86cc767695f18b979cd05d40e373ef26");
        }
        return (M) super.getModel();
    }
}
