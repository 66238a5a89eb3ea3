/*
 * Holds a view model that is created once in the constructor through createModel and handed to
 * updateModel when the presenter binds new data.
 */
package com.sankuai.waimai.modular.block.snippet;

import android.content.Context;

import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.BaseViewModel;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

/**
 * SnippetView是LogicView在模块化领域的具体化，承担UI载体的职责。
 */
public abstract class SnippetView<VM extends BaseViewModel, P extends SnippetPresenter> extends LogicView<P> {

    protected VM model;

    public SnippetView(Context context, LogicPresenter logicPresenter) {
        super(context, logicPresenter);
        // Runs before any subclass constructor body or field initializer, so createModel cannot
        // rely on subclass fields.
        model = createModel();
    }

    public abstract VM createModel();

    public VM getModel() {
        return model;
    }

    public abstract void updateModel(VM model);
}
