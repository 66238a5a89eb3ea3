package com.sankuai.waimai.business.page.common.arch;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BaseViewModel;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.android.cube.pga.viewmodel.DataViewModel;

/**
 * One part of a page fragment: it makes its view, binds its data and hears the page's visibility
 * and exposure. Every hook does nothing unless the part needs it. A part is also a block, so that
 * a dynamic layout (the home head) builds it by its factory and hands it its view model's data.
 */
public abstract class PageComponent<T> extends Block<BlockView, BlockViewModel, BlockContext> {
    protected PageFragment fragment;
    /** The page fragment, under the name some parts read. */
    protected PageFragment pageFragment;
    /** The page's activity once the part's view is made (the fragment's, if it is attached). */
    protected Context context;
    /** The page's activity. */
    protected Activity activity;
    protected View rootView;
    protected T data;

    public PageComponent() {
        super(null);
    }

    public PageComponent(PageFragment fragment) {
        super(null);
        this.fragment = fragment;
        this.pageFragment = fragment;
        this.context = fragment == null ? null : fragment.getActivity();
        this.activity = fragment == null ? null : fragment.getActivity();
    }

    @Override
    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public BlockViewModel createViewModel() {
        return new BlockViewModel();
    }

    /** The block's view is the part's own view, made in a frame when no parent is given. */
    @Override
    public BlockView createView() {
        return new BlockView(context) {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup parent) {
                return PageComponent.this.createView(parent != null ? parent : new FrameLayout(context));
            }
        };
    }

    /**
     * What the view model shows, as a dynamic layout binds it, is the part's data: a data view
     * model's view data, a base view model's model, else its view data (by default its data).
     */
    @Override
    public void refreshData() {
        BlockViewModel model = getViewModel();
        if (model instanceof DataViewModel) {
            setData(((DataViewModel) model).getViewData());
        } else if (model instanceof BaseViewModel) {
            setData(((BaseViewModel) model).getModel());
        } else {
            setData(model.getViewData());
        }
    }

    /** Makes the part's view; by default through onCreateView. */
    public View createView(ViewGroup parent) {
        if (context == null && parent != null) {
            context = parent.getContext();
        }
        rootView = onCreateView(parent);
        return rootView;
    }

    public View onCreateView(ViewGroup parent) {
        return null;
    }

    /** The part's view; a block made by a layout makes it here. */
    @Override
    public View getRootView() {
        if (rootView == null && context != null) {
            BlockView blockView = getView();
            rootView = blockView == null ? null : blockView.getView();
        }
        return rootView;
    }

    public T getData() {
        return data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setData(Object data) {
        this.data = (T) data;
        bindData((T) data);
    }

    public void bindData(T data) {
        onBindData(data);
    }

    public void onBindData(Object data) {
    }

    public void refresh() {
    }

    /** The state of a view model the part follows changed. */
    public void onStateChanged(BaseViewModel viewModel) {
    }

    public void bindFragment(PageFragment fragment) {
        this.fragment = fragment;
        this.pageFragment = fragment;
        onAttachFragment(fragment);
    }

    public void onAttachFragment(PageFragment fragment) {
    }

    public void onShow() {
    }

    /** Whether the part reports when it is seen. */
    public boolean isExposeEnabled() {
        return false;
    }

    public boolean isExposureEnabled() {
        return isExposeEnabled();
    }

    public View getExposeView() {
        return getRootView();
    }

    /** The part of the page that shows, each time it changes. */
    public void onVisibleRectChanged(Rect rect) {
        onViewVisible(rect);
    }

    public void onViewVisible(Rect rect) {
    }

    /** The part was seen within this rect of the page. */
    public void reportExposure(Rect rect) {
        onExpose(rect);
    }

    public void onExpose(Rect rect) {
    }
}
