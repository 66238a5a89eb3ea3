/*
 * Exposes the view and block of a LogicPresenter as SnippetView and SnippetBlock by casting the
 * superclass results. The overrides of getView and getBlock go through those same casts.
 */
package com.sankuai.waimai.modular.block.snippet;

import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.BaseViewModel;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

/**
 * SnippetPresenter是Presenter在模块化领域的具体化，承担着对LogicView的操作和数据管理的过程。
 */
public abstract class SnippetPresenter<V extends SnippetView, T> extends LogicPresenter {

    public V getTypedView() {
        return (V) super.getView();
    }

    @Override
    public LogicView getView() {
        return getTypedView();
    }

    public SnippetBlock getBlockImpl() {
        return (SnippetBlock) super.getBlock();
    }

    @Override
    public AbsBlock getBlock() {
        return getBlockImpl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Stores the data in the model that the SnippetView constructor created, then asks the view to
     * refresh. If that model is null, the data is dropped and updateModel still receives null.
     */
    public void bindModel(T model) {
        BaseViewModel viewModel = getTypedView().getModel();
        if(viewModel != null) {
            viewModel.setValue(model);
        }
        getTypedView().updateModel(viewModel);
    }
}
