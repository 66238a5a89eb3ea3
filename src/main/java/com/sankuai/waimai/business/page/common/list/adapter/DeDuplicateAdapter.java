/*
 * Extends DataAdapter for DeDuplicate items, running DeDuplicate.deleteDuplicate over the whole of
 * mData after each setData and addData while mIsEnableDeDup is true. Each override repeats the
 * parent's early checks instead of calling super, so the flow matches DataAdapter with the
 * deleteDuplicate step placed just before notifyDataSetChanged. The flag is private and only the
 * constructor assigns it, to true. clear needs no such step and behaves like the parent's.
 */
package com.sankuai.waimai.business.page.common.list.adapter;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;

import java.util.List;

public abstract class DeDuplicateAdapter<T extends DeDuplicate> extends DataAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gates deleteDuplicate in setData and both addData overloads.
     */
    private boolean mIsEnableDeDup;
    /**
     * Kept for subclasses; nothing in this class reads it.
     */
    protected Context mContext;

    public DeDuplicateAdapter(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the redirect takes construction, neither field is assigned, so mIsEnableDeDup keeps
        // Java's default false and mContext stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ecb74f210a88c6c4ebb5ddad90f7bf8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ecb74f210a88c6c4ebb5ddad90f7bf8");
            return;
        }
        this.mIsEnableDeDup = true;
        this.mContext = context;
    }

    @Override // com.sankuai.waimai.business.page.common.list.adapter.DataAdapter
    @MainThread
    public boolean setData(@Nullable List<T> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26e8302b33428ee91705d8e290105312", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26e8302b33428ee91705d8e290105312")).booleanValue();
        }
        if (list == this.mData) {
            return false;
        }
        this.mData.clear();
        if (!(list == null || list.isEmpty())) {
            this.mData.addAll(list);
        }
        // Runs even when list was null or empty, in which case mData is already empty.
        if (this.mIsEnableDeDup) {
            DeDuplicate.deleteDuplicate(this.mData);
        }
        notifyDataSetChanged();
        return true;
    }

    @Override // com.sankuai.waimai.business.page.common.list.adapter.DataAdapter
    @MainThread
    public boolean addData(T t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "502f0a9c20640a914244521a8210dcbe", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "502f0a9c20640a914244521a8210dcbe")).booleanValue();
        } else if (t == null) {
            return false;
        } else {
            this.mData.add(t);
            if (this.mIsEnableDeDup) {
                DeDuplicate.deleteDuplicate(this.mData);
            }
            notifyDataSetChanged();
            return true;
        }
    }

    @Override // com.sankuai.waimai.business.page.common.list.adapter.DataAdapter
    @MainThread
    public boolean addData(@Nullable List<T> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a989a969fdd647b8221eed7d86d7fbb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a989a969fdd647b8221eed7d86d7fbb")).booleanValue();
        } else if (list == null || list.isEmpty()) {
            return false;
        } else {
            this.mData.addAll(list);
            if (this.mIsEnableDeDup) {
                DeDuplicate.deleteDuplicate(this.mData);
            }
            notifyDataSetChanged();
            return true;
        }
    }

    @Override // com.sankuai.waimai.business.page.common.list.adapter.DataAdapter
    @MainThread
    public boolean clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42e83f0388f138f0c4c6b1727466e4af", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "42e83f0388f138f0c4c6b1727466e4af")).booleanValue();
        } else if (this.mData.isEmpty()) {
            return false;
        } else {
            this.mData.clear();
            notifyDataSetChanged();
            return true;
        }
    }

    /**
     * Reports the flag that gates deleteDuplicate.
     */
    public boolean isEnableDeDup() {
        return this.mIsEnableDeDup;
    }
}
