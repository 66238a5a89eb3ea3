package com.sankuai.waimai.store.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A piece of a store page that owns one view: either made by the block (createView, from
 * onCreateView or getLayoutId) or an existing view handed to it (attach, bindView). Once it has
 * its view, the hooks run in this order: onInflate, onViewCreated, initView, initViews, bindViews,
 * setupViews.
 */
public abstract class BaseBlock {
    public static ChangeQuickRedirect quickRedirect;

    public final Context context;
    /**
     * The page's activity, when the block's context is one.
     */
    public final Activity activity;
    public View contentView;
    public View rootView;
    public View blockView;

    public BaseBlock(Context context) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return contentView;
    }

    /**
     * The layout that onCreateView inflates; 0 when the block makes its view itself.
     */
    public int getLayoutId() {
        return 0;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        int layoutId = getLayoutId();
        return layoutId == 0 ? null : inflater.inflate(layoutId, parent, false);
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        takeView(onCreateView(inflater, parent));
        return contentView;
    }

    /**
     * Makes the block's view (not yet added to parent) and returns it.
     */
    public View createView(ViewGroup parent) {
        return createView(LayoutInflater.from(parent != null ? parent.getContext() : context), parent);
    }

    /**
     * Makes the block's view and adds it to parent.
     */
    public View attachTo(ViewGroup parent) {
        View view = createView(parent);
        if (view != null && parent != null) {
            parent.addView(view);
        }
        return view;
    }

    /**
     * Makes the block's view and adds it to the container of this id in root.
     */
    public View attachTo(View root, int containerId) {
        return attachTo((ViewGroup) root.findViewById(containerId));
    }

    /**
     * Takes an existing view as the block's view.
     */
    public void attach(View view) {
        takeView(view);
    }

    public void bindView(View view) {
        takeView(view);
    }

    public void attachView(View view) {
        takeView(view);
    }

    public void setView(View view) {
        takeView(view);
    }

    /**
     * The block's own hook chain for its view (a block may give setView another meaning).
     */
    private void takeView(View view) {
        contentView = view;
        rootView = view;
        blockView = view;
        if (view == null) {
            return;
        }
        onInflate();
        onViewCreated();
        findIndicatorContainer();
        initView();
        initViews();
        bindViews();
        setupViews();
    }

    public void onInflate() {
    }

    public void onViewCreated() {
    }

    /**
     * A tab indicator block finds its tabs' container in the view here.
     */
    public void findIndicatorContainer() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void bindViews() {
    }

    public void setupViews() {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    public void dismiss() {
        hide();
    }

    public void setVisible(boolean visible) {
        if (contentView != null) {
            contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isVisible() {
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    /**
     * The page the block is on shows again.
     */
    public void onShow() {
    }

    /**
     * The page the block is on goes to the background.
     */
    public void onPause() {
    }

    public void onDetach() {
    }

    /**
     * The block's view goes (its host drops it or makes a new one).
     */
    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
