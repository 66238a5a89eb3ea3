package com.sankuai.waimai.store.newwidgets.list;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A list item's holder under the name most of the store's lists use (see ListItemHolder).
 */
public abstract class BaseListHolder<T, U> extends ListItemHolder<T, U> {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeRedirect;

    public BaseListHolder() {
    }

    public BaseListHolder(U callback) {
        super(callback);
    }
}
