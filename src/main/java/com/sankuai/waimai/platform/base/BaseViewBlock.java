package com.sankuai.waimai.platform.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of a page that makes its own view and binds an item to it.
 */
public abstract class BaseViewBlock<T, E> {

    protected Context context;
    protected View view;

    public BaseViewBlock(@NonNull Context context) {
        this.context = context;
    }

    public View createView(ViewGroup parent) {
        view = createView(LayoutInflater.from(context), parent);
        return view;
    }

    public View createView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return onCreateView(inflater, parent);
    }

    protected View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    public void onBindItem(int position, @NonNull T item) {
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }
}
