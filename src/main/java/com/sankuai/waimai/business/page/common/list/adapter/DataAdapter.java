/*
 * Keeps list items in one owned ArrayList and exposes them to Android list views through
 * BaseAdapter. The mutators replace, append to or clear that list and call notifyDataSetChanged
 * only when they changed it, returning true in exactly that case. getCount, getItem and
 * getWithBounds read the same list. Every method except getData and getItemId first asks
 * PatchProxy.isSupport and, when it agrees, returns what PatchProxy.accessDispatch gives without
 * running its own body. Subclasses still have to supply getView.
 */
package com.sankuai.waimai.business.page.common.list.adapter;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class DataAdapter<T> extends BaseAdapter {
    /**
     * Shared by all instances; when it is set and PatchProxy.isSupport accepts a call, that call's
     * body is replaced by PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter's only item store; getData hands out this same list, so a caller that edits it
     * directly must call update for the view to refresh.
     */
    @NonNull
    protected ArrayList<T> mData;

    public DataAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the redirect takes the constructor, it returns before mData is assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "246011ccc8d98792520ef632f03f51ad", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "246011ccc8d98792520ef632f03f51ad");
            return;
        }
        this.mData = new ArrayList<>();
    }

    @NonNull
    public ArrayList<T> getData() {
        return this.mData;
    }

    @MainThread
    public boolean setData(@Nullable List<T> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9fc3cf5d387adb919c96afb829412f4f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9fc3cf5d387adb919c96afb829412f4f")).booleanValue();
        } else if (list == this.mData) {
            return false;
        } else {
            this.mData.clear();
            if (!(list == null || list.isEmpty())) {
                this.mData.addAll(list);
            }
            notifyDataSetChanged();
            return true;
        }
    }

    @MainThread
    public boolean addData(T t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a9b58fe326bd8e083625e9e55b2fc7a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a9b58fe326bd8e083625e9e55b2fc7a")).booleanValue();
        } else if (t == null) {
            return false;
        } else {
            this.mData.add(t);
            notifyDataSetChanged();
            return true;
        }
    }

    @MainThread
    public boolean addData(@Nullable List<T> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24212e1f37915245565a58009d7ed278", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24212e1f37915245565a58009d7ed278")).booleanValue();
        } else if (list == null || list.isEmpty()) {
            return false;
        } else {
            this.mData.addAll(list);
            notifyDataSetChanged();
            return true;
        }
    }

    @MainThread
    public boolean clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "58e68b86e569c7d278229349118c448e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "58e68b86e569c7d278229349118c448e")).booleanValue();
        } else if (this.mData.isEmpty()) {
            return false;
        } else {
            this.mData.clear();
            notifyDataSetChanged();
            return true;
        }
    }

    /**
     * Same count as getCount, by a direct read of mData.
     */
    public int size() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d28f4b4f8db81d6f29a73c2995d7eab1", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d28f4b4f8db81d6f29a73c2995d7eab1")).intValue() : this.mData.size();
    }

    /**
     * Negates BaseAdapter.isEmpty, which by default tests getCount() == 0.
     */
    public boolean notEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4076df12c12ca5e4c17229081a16dc04", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4076df12c12ca5e4c17229081a16dc04")).booleanValue() : !isEmpty();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "92c9e66a828f0cc19f691b2925a7631b", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "92c9e66a828f0cc19f691b2925a7631b")).intValue() : this.mData.size();
    }

    @Nullable
    public T getWithBounds(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1a92447a2d474789aa08a7666d5649d", 4611686018427387904L) ? (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1a92447a2d474789aa08a7666d5649d") : (i < 0 || i >= getCount()) ? null : getItem(i);
    }

    @Override // android.widget.Adapter
    public T getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ee365b08f3b2f8ea575a78df8c66d02", 4611686018427387904L) ? (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ee365b08f3b2f8ea575a78df8c66d02") : this.mData.get(i);
    }

    /**
     * Refreshes the view after mData was changed through getData or its items were mutated in
     * place.
     */
    public void update() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "189292529281097b961bf9ca9c570fed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "189292529281097b961bf9ca9c570fed");
        } else {
            notifyDataSetChanged();
        }
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return (long) i;
    }
}
