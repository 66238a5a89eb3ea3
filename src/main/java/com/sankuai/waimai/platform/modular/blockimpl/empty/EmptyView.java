package com.sankuai.waimai.platform.modular.blockimpl.empty;

import android.content.Context;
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
}
