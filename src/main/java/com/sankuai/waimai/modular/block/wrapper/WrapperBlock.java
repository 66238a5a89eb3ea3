/*
 * Builds its view eagerly. The constructor asks createContent for a WrapperView, gives it the
 * wrapper and a back reference to this block, and stores it with setView. No presenter or model is
 * created. attach() builds a new view through createContent, not the one made by the constructor.
 * attachView calls inflateView on the stored view and then bindContent with the given view, in
 * that order.
 */
package com.sankuai.waimai.modular.block.wrapper;

import android.content.Context;
import android.view.View;

import com.sankuai.waimai.modular.block.base.TypedBlock;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;
import com.sankuai.waimai.modular.wrapper.base.BaseWrapper;

/**
 * 以WrapperView为视图的Block：构造时创建WrapperView并绑定wrapper。
 */
public abstract class WrapperBlock<V extends WrapperView> extends TypedBlock {

    public WrapperBlock(Context context, BaseWrapper wrapper) {
        // createContent is abstract and is called during construction, before any subclass field
        // initializers have run.
        V logicView = createBlock(context, null);
        logicView.setWrapper(wrapper);
        logicView.block = this;

        setView(logicView);
    }

    private V createBlock(Context context, LogicPresenter logicPresenter){
        return createContent(context);
    }

    public abstract V createContent(Context context);

    @Override
    public final LogicView getView2() {
        return getWrapperView();
    }

    public final V getWrapperView() {
        // Unchecked cast of the view stored by setView; getView2 returns this, so callers always
        // get the typed view.
        return (V) super.getView2();
    }

    @Override
    public final LogicPresenter createPresenter() {
        return null;
    }

    @Override
    public final LogicView attach(Context context, LogicPresenter logicPresenter) {
        return createBlock(context, logicPresenter);
    }

    @Override
    public final LogicModel createModel() {
        return null;
    }

    public final void attachView(View view) {
        getWrapperView().inflateView(null, null, false);
        getWrapperView().bindContent(view);
    }

    public final View getRootView() {
        return getWrapperView().getRootView();
    }
}
