// The store's list item holder of another list version (no first-commit file is in
// this package): it is the store's BaseListHolder under a second name (its callback is `contract`).
package com.sankuai.waimai.store.newwidgets.list;

public abstract class BaseItemViewHolder<T, U> extends BaseListHolder<T, U> {
}
