/*
 * Turns a block into a view built from a layout resource. attach() wraps the block in an inner
 * LayoutView, whose constructor passes the Context to attachContext, so getContext and the
 * inflater work from then on. When the LogicView lifecycle delivers the inflated view, LayoutView
 * copies its container and root into the block and calls onBindView, where subclasses wire up
 * their views. Both the presenter and model factories return null, so getLayoutId and onBindView
 * carry all the behaviour.
 */
package com.sankuai.waimai.modular.block.compat;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.modular.block.base.TypedBlock;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;

/**
 * 基于布局资源的Block：由内部类LayoutView加载getLayoutId()返回的布局，并回调onBindView。
 */
public abstract class LayoutBlock<T> extends TypedBlock {

    @NonNull
    protected LayoutInflater inflater;

    protected ViewGroup container;

    public View rootView;

    public String instanceTag;

    @NonNull
    public Context context3;

    /**
     * Stays uncalled until attach() builds a LayoutView, so context3 and inflater are unset before
     * then.
     */
    public final void attachContext(@NonNull Context context) {
        context3 = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public final Context getContext() {
        return context3;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public final LogicPresenter createPresenter() {
        return null;
    }

    @Override
    public final LogicView attach(Context context, LogicPresenter logicPresenter) {
        return new LayoutView(context, logicPresenter, this);
    }

    @Override
    public final LogicModel createModel() {
        return null;
    }

    public void onBindView(View rootView) {
    }

    /**
     * Before onViewCreated runs, rootView is null and this does nothing; false maps to GONE, so
     * the view also gives up its layout space.
     */
    public final void setVisible(boolean visible) {
        if(rootView!=null)
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //生命周期兼容到logicView
    public final class LayoutView extends LogicView {

        private LayoutBlock layoutOwner;

        public LayoutView(Context context, LogicPresenter presenter, LayoutBlock layoutOwner) {
            super(context, presenter);

            this.layoutOwner = layoutOwner;
            layoutOwner.attachContext(context);
        }

        @Override
        public final int getLayoutId() {
            return layoutOwner.getLayoutId();
        }

        @Override
        public final void onViewCreated(View view) {
            // The container field comes from LogicView, and copying it here lets onBindView reach
            // the parent.
            layoutOwner.container = this.container;
            layoutOwner.rootView = view;
            layoutOwner.onBindView(view);
        }
    }

    //Block的生命周期兼容到layoutBlock里的相关方法
    @Override
    public void create() {
        super.create();
        // The tag is the simple class name plus the current time in milliseconds, e.g. "MyBlock"
        // followed by the millis. Two blocks of one class created in the same millisecond
        // therefore share a tag.
        this.instanceTag = getClass().getSimpleName() + System.currentTimeMillis();
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
    }
}
