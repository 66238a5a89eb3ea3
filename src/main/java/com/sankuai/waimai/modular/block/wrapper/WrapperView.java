package com.sankuai.waimai.modular.block.wrapper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;
import com.sankuai.waimai.modular.wrapper.base.BaseWrapper;

public abstract class WrapperView extends LogicView {

    protected BaseWrapper wrapper;

    public WrapperView(Context context, LogicPresenter logicPresenter) {
        // The presenter argument is ignored. The base class always receives null, so wrapper views
        // have no presenter.
        super(context, null);
    }

    public abstract void bindContent(@NonNull View view);

    /**
     * Finds the wrapper's own views in its inflated root (see {@link #onViewCreated(View)}).
     */
    public abstract void attachView(View view);

    /**
     * Shows the content rather than the wrapper's own state; wrappers with such a state override it.
     */
    public void showEmptyState() {
    }

    @Override
    public final void onViewCreated(View view) {
        attachView(view);
    }

    public final BaseWrapper getWrapper() {
        return wrapper;
    }

    /**
     * WrapperBlock sets this after createContent returns, so the wrapper is null inside the
     * constructor.
     */
    public final void setWrapper(BaseWrapper wrapper) {
        this.wrapper = wrapper;
    }

}
