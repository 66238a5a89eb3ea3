/*
 * Gives a block typed access to the presenter and view it holds. getPresenter and getView2 route
 * through unchecked casts to P and V, so a type mismatch only fails where the result is used. No
 * model is created, and getTitle defaults to null.
 */
package com.sankuai.waimai.modular.block.snippet;

import com.sankuai.waimai.modular.block.base.TypedBlock;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

public abstract class SnippetBlock<V extends SnippetView, P extends SnippetPresenter> extends TypedBlock {

    @Override
    public LogicPresenter getPresenter() {
        return getPresenterImpl();
    }

    @Override
    public LogicView getView2() {
        return getViewImpl();
    }

    public P getPresenterImpl() {
        return (P) presenter;
    }

    public V getViewImpl() {
        return (V) view;
    }

    @Override
    public LogicModel createModel() {
        return null;
    }

    public String getTitle() {
        return null;
    }
}
