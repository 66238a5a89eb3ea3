/*
 * Row holder for one goods item. It treats the row's root view as a SpuBaseCellView, keeps the row
 * type, and registers an exposure entity for the cell's view with the shared ExposeManager at
 * construction.
 */
package com.sankuai.waimai.store.goods.set.common.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;

public final class SpuViewHolder extends GoodsSetViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public ExposeEntity exposeEntity;
    public SpuBaseCellView cellView;

    public SpuViewHolder(View view, int type) {
        super(view);
        Object[] args = {view, Integer.valueOf(type)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch takes the constructor it returns here, so cellView and exposeEntity stay
        // null.
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.type = 0;
        // The passed view must be a SpuBaseCellView, or this cast throws ClassCastException.
        this.cellView = (SpuBaseCellView) view;
        this.type = type;
        if (type == 0) {
            this.exposeEntity = new ExposeEntity("", this.cellView.getView());
        } else {
            this.exposeEntity = new ExposeEntity("", this.cellView.getView());
        }
        // The view's context must be an SCBaseActivity, or this cast fails. Registration happens
        // once per holder, when it is built.
        ExposeManager.getInstance().register((SCBaseActivity) view.getContext(), this.exposeEntity);
    }
}
