/*
 * Base for cart list entries that know their own view type and build their own item view. The view
 * type starts at -1 to mark it as unset. The field is package-private, so only code in this
 * package can assign it, and it must be assigned before getViewType is read. Subclasses supply
 * createItem for their own data, extra and tag types.
 */
package com.sankuai.waimai.globalcart.model;

import android.annotation.SuppressLint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressLint("SerializableCheck")
public abstract class BaseViewTypeItem<T, G, C> extends CartNode {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays -1 until code in this package assigns a real type.
     */
    int viewType;

    public BaseViewTypeItem() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69059d78f9603c237a021f43eeab0868", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69059d78f9603c237a021f43eeab0868");
            return;
        }
        // -1 is the unset marker that getViewType checks.
        this.viewType = -1;
    }

    /**
     * Returns the assigned type, or throws a RuntimeException naming the subclass when it is still
     * -1, so a missing assignment fails here instead of passing -1 on as a type.
     */
    public final int getViewType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89e16db7e85e1fa3d9d3a9eab1e0f459", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89e16db7e85e1fa3d9d3a9eab1e0f459")).intValue();
        } else if (this.viewType != -1) {
            return this.viewType;
        } else {
            throw new RuntimeException(getClass().getSimpleName() + "doesn't have a proper view type");
        }
    }

    /** Makes the list item of this view type for the data; extra and tag go to the item. */
    public abstract BaseCartItemView createItem(T data, G extra, C tag);
}
