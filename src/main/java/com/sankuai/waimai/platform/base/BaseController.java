package com.sankuai.waimai.platform.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of a page that makes and binds its own view: a subclass names its layout and finds its
 * views in onViewCreated; obtainView makes the view once. A list row's controller binds its data
 * of type T (bindData).
 */
public abstract class BaseController<T> {

    protected final Context context;
    protected Activity activity;
    protected View contentView;
    protected LayoutInflater layoutInflater;

    public BaseController(Context context) {
        this.context = context;
        this.layoutInflater = context == null ? null : LayoutInflater.from(context);
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    public BaseController(Activity activity) {
        this((Context) activity);
    }

    /** The layout of the view; 0 when the subclass makes its view in createView. */
    protected int getLayoutId() {
        return 0;
    }

    /** Makes the view for the parent: from the layout, or by onCreateView when there is none. */
    public View createView(ViewGroup parent) {
        if (getLayoutId() == 0) {
            return createView(LayoutInflater.from(context), parent);
        }
        return LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
    }

    protected void onViewCreated(View view) {
    }

    /** Shows the data of a list's row at this position; a list row's controller binds its views. */
    public void bindData(int position, T data) {
    }

    public View obtainView(ViewGroup parent) {
        if (contentView == null) {
            contentView = createView(LayoutInflater.from(context), parent);
            onViewCreated(contentView);
        }
        return contentView;
    }

    /** Makes the view for the parent; by default onCreateView. */
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return onCreateView(inflater, parent);
    }

    /** Makes the view for the parent; by default from the layout. */
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return createView(parent);
    }

    public boolean isViewCreated() {
        return contentView != null;
    }

    public void showView() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void hideView() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /** The view was made: onViewCreated(View) looks up its children. */
    public void onViewCreated() {
        onViewCreated(contentView);
    }

    /** Makes the view for the parent, which the caller adds. */
    public View inflateView(ViewGroup parent) {
        contentView = createView(LayoutInflater.from(context), parent);
        onViewCreated();
        return contentView;
    }

    /** Makes the view and adds it to the parent. */
    public View attachToParent(ViewGroup parent) {
        contentView = createView(LayoutInflater.from(context), parent);
        parent.addView(contentView);
        onViewCreated();
        return contentView;
    }

    /** Makes the view into the container with this id in root. */
    public View bindView(View root, int containerId) {
        return attachToParent((ViewGroup) root.findViewById(containerId));
    }

    public void setVisible(boolean visible) {
        if (contentView != null) {
            contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setAlpha(float alpha) {
        if (contentView != null) {
            contentView.setAlpha(alpha);
        }
    }

    /** Makes the view in the constructor of a controller that shows it itself (the parent may be null). */
    public View initView(ViewGroup parent) {
        return inflateView(parent);
    }

    public View getRootView() {
        return contentView;
    }

    public View getView() {
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }
}
