/*
 * Compares an old and a new list of ad items for DiffUtil, so that a list adapter can update only
 * the rows that changed. Both lists are kept as given and read by position. Sizes come straight
 * from them, and identity is a match of the integer item ID. Content equality compares only the
 * one content field that the shared item type selects. Every method first checks PatchProxy and,
 * when a redirect is present, returns that result instead of running its own body.
 */
package com.sankuai.waimai.business.page.home.head.optimization.ad;

import android.support.v7.util.DiffUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.optimization.model.AdItemModel;

import java.util.List;

public final class AdDiffCallback extends DiffUtil.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both lists are stored by reference and read on every callback, so neither may change while a
     * diff is being computed; a null list fails with a NullPointerException at the first size
     * call.
     */
    private List<AdItemModel> oldItems;
    private List<AdItemModel> newItems;

    public AdDiffCallback(List<AdItemModel> oldItems, List<AdItemModel> newItems) {
        Object[] objArr = {oldItems, newItems};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fda280bc02a5699b961515def15a8435", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fda280bc02a5699b961515def15a8435");
            return;
        }
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final int getOldListSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "623b4c80ef38191c25914d813118633b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "623b4c80ef38191c25914d813118633b")).intValue();
        }
        return this.oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b71c9ef214baa8af4abc7197de05fa69", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b71c9ef214baa8af4abc7197de05fa69")).intValue();
        }
        return this.newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object[] objArr = {Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "376373ff54d471038535e1ff15a9b6e6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "376373ff54d471038535e1ff15a9b6e6")).booleanValue();
        }
        AdItemModel oldItem = this.oldItems.get(oldItemPosition);
        AdItemModel newItem = this.newItems.get(newItemPosition);
        // Identity rests on the int itemId alone, and a null entry on either side is never the
        // same item. Example: IDs 7 and 7 match even when the item types differ, and
        // areContentsTheSame then decides whether the row is rebound.
        return oldItem != null && newItem != null && oldItem.itemId == newItem.itemId;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object[] objArr = {Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b42326f08a8b0c985c946c91ac2b626", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b42326f08a8b0c985c946c91ac2b626")).booleanValue();
        }
        AdItemModel oldItem = this.oldItems.get(oldItemPosition);
        AdItemModel newItem = this.newItems.get(newItemPosition);
        // Items of different types, or with a null on either side, always count as changed. For
        // matching types only the field for that type is compared: two type 2 items with equal
        // imageContent count as the same even if their textContent differs.
        if (oldItem != null && newItem != null && oldItem.itemType == newItem.itemType) {
            switch (oldItem.itemType) {
                case 1:
                    // A null content field on the old item counts as changed, even when the new
                    // item's field is also null.
                    return oldItem.textContent != null && oldItem.textContent.equals(newItem.textContent);
                case 2:
                    return oldItem.imageContent != null && oldItem.imageContent.equals(newItem.imageContent);
                case 3:
                    return oldItem.linkContent != null && oldItem.linkContent.equals(newItem.linkContent);
                // Any type other than 1, 2 or 3 is always reported as changed, so such rows are
                // rebound on every diff.
                default:
                    return false;
            }
        }
        return false;
    }
}
