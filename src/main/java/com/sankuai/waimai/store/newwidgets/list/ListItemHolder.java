package com.sankuai.waimai.store.newwidgets.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view of one list item (a row or a pinned header, ListBlock): made from getLayoutId, set up
 * once by initView, initViews, bindViews and onViewCreated, then
 * given each item by bindData (bindItem, onBind). callback is the list's callback (also named contentHolder and
 * contract in the holders).
 */
public abstract class ListItemHolder<T, U> {
    public U callback;
    public U contentHolder;
    public U contract;
    public View itemView;
    public Context context;
    public int position = -1;

    public ListItemHolder() {
    }

    public ListItemHolder(U callback) {
        setCallback(callback);
    }

    public void setCallback(U callback) {
        this.callback = callback;
        this.contentHolder = callback;
        this.contract = callback;
    }

    public int getLayoutId() {
        return 0;
    }

    public View createView(ViewGroup parent) {
        Context ctx = parent.getContext();
        View view = getLayoutId() == 0 ? new View(ctx) : LayoutInflater.from(ctx).inflate(getLayoutId(), parent, false);
        setItemView(view);
        return view;
    }

    public void setItemView(View view) {
        this.itemView = view;
        this.context = view.getContext();
        initView(view);
        initViews(view);
        bindViews(view);
        onViewCreated(view);
    }

    public void initView(View itemView) {
    }

    public void initViews(View itemView) {
    }

    public void bindViews(View itemView) {
    }

    public void onViewCreated(View itemView) {
    }

    public void bind(T data, int position) {
        this.position = position;
        bindData(data, position);
    }

    public void bindData(T data, int position) {
        bindItem(data, position);
    }

    public void bindItem(T data, int position) {
        onBind(data, position);
    }

    public void onBind(T data, int position) {
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return itemView == null ? null : (V) itemView.findViewById(id);
    }

    /**
     * In a grid, whether this item takes the whole row.
     */
    public boolean isFullSpan(int position) {
        return false;
    }

    public void onDetach() {
    }

    public void release() {
    }
}
