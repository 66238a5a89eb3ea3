package com.sankuai.waimai.platform.modular.blockimpl.empty;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.waimai.modular.wrapper.empty.EmptyView2;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;

/**
 * The empty or error state that a modular block's list shows in its footer; found in a view tree
 * by {@link com.sankuai.waimai.platform.modular.blockimpl.EmptyViewFinder}.
 */
public class EmptyView extends EmptyLayout implements EmptyView2 {

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The maker's view had several looks (mode, style); this one has one, so nothing changes. */
    public void setMode(int mode, int style) {
    }

    /** The error state with its text (the title over the subtitle, else the subtitle) and a retry action. */
    public void showError(int iconRes, String subtitle, String title, OnClickListener retryListener) {
        setOnRetryClickListener(retryListener);
        showError(TextUtils.isEmpty(title) ? subtitle : title, TextUtils.isEmpty(title) ? null : subtitle);
    }

    @Override
    public View getView() {
        return this;
    }

    /** The empty wrapper's message state (a page's loading text). */
    @Override
    public void setEmptyMessage(int msgResId) {
        showMessage(getContext().getText(msgResId));
    }

    @Override
    public void setEmptyAction(int drawableId, String emptyMessage, String actionText, OnClickListener actionClickListener) {
        showError(drawableId, actionText, emptyMessage, actionClickListener);
    }
}
