package com.sankuai.waimai.platform.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.platform.base.listener.ItemCallback;
import com.sankuai.waimai.platform.base.listener.ItemListener;

/**
 * One row of a list as a controller: it makes its view once (createView) and binds an item of
 * type T into it each time the row shows (bindData); the host's listener and callback hear the
 * row.
 */
public abstract class BaseViewBinder<T, H> extends BaseController<T> {

    protected ItemCallback<T, H> callback;
    protected ItemListener<T, H> listener;

    public BaseViewBinder(Context context) {
        super(context);
    }

    /** Makes the row's view for the parent; the caller adds it. */
    @Override
    public View createView(ViewGroup parent) {
        contentView = createView(LayoutInflater.from(context), parent);
        return contentView;
    }

    /** Makes the row's view; a row makes it itself. */
    @Override
    public abstract View createView(LayoutInflater inflater, ViewGroup parent);

    @Override
    public View obtainView(ViewGroup parent) {
        if (contentView == null) {
            createView(parent);
        }
        return contentView;
    }

    /** Binds the item at the position into the row. */
    @Override
    public void bindData(int position, T data) {
        bindItem(position, data);
    }

    /** What every row of the kind binds for the item, whatever its content. */
    public void bindItem(int position, T data) {
    }
}
