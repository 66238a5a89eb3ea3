/*
 * Supplies the non-null item and key for a list position, and the holders read both from it.
 */
package com.sankuai.waimai.store.poi.list.newp.sg.idata;

import android.support.annotation.NonNull;

public interface ItemProvider<T, K> {
    @NonNull
    T getItem(int position);

    @NonNull
    K getKey(int position);
}
