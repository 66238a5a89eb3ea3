package com.sankuai.waimai.business.page.common.arch;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * One part of a page fragment: it makes its view, binds its data and hears the page's visibility
 * and exposure. Every hook does nothing unless the part needs it.
 */
public abstract class PageComponent<T> {
    protected PageFragment fragment;
    /** The page's activity once the part's view is made (the fragment's, if it is attached). */
    protected Context context;
    protected View rootView;
    private T data;

    public PageComponent() {
    }

    public PageComponent(PageFragment fragment) {
        this.fragment = fragment;
        this.context = fragment == null ? null : fragment.getActivity();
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

    public View getView() {
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        bindData(data);
    }

    public void bindData(T data) {
        onBindData(data);
    }

    public void onBindData(Object data) {
    }

    public void refresh() {
    }

    public void bindFragment(PageFragment fragment) {
        this.fragment = fragment;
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
        return getView();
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
