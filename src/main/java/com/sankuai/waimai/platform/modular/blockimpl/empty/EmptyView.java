package com.sankuai.waimai.platform.modular.blockimpl.empty;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;

/**
 * The empty or error state that a modular block's list shows in its footer; found in a view tree
 * by {@link com.sankuai.waimai.platform.modular.blockimpl.EmptyViewFinder}.
 */
public class EmptyView extends EmptyLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The maker's view had several looks (mode, style); this one has one, so nothing changes. */
    public void setMode(int mode, int style) {
    }

    /** The error state with its text (the title, else the subtitle) and a retry action. */
    public void showError(int iconRes, String subtitle, String title, OnClickListener retryListener) {
        setOnRetryClickListener(retryListener);
        showError(TextUtils.isEmpty(title) ? subtitle : title);
    }
}
