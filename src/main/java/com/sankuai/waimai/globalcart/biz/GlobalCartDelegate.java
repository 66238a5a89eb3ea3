package com.sankuai.waimai.globalcart.biz;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * What the cross-shop cart page lends the list: the page's answer to a tap on the prompt row, and
 * whether taps are ignored for now (blocked).
 */
public final class GlobalCartDelegate {
    public static ChangeQuickRedirect redirect;
    public boolean blocked;
    public final Callback callback;

    public interface Callback {
        /**
         * The prompt row was tapped: the page shows the items the prompt names.
         */
        void handlePromptClick();
    }

    public GlobalCartDelegate(Callback callback) {
        this.callback = callback;
    }
}
