/*
 * An abstract base for nested list adapters that owns a presenter built over a new data source and
 * wires the presenter's data-change events back into the adapter. Subclasses and callers reach the
 * list logic through the presenter. Callbacks are forwarded to it with setCallback, and it is
 * exposed through getPresenter as ButtonEvents. Each method starts with a Robust PatchProxy check.
 * If that check supports the call, the call goes to accessDispatch and the method's own body is
 * skipped.
 */
package com.sankuai.waimai.platform.widget.nestedlist.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.nestedlist.impl.NestedListDataSource;
import com.sankuai.waimai.platform.widget.nestedlist.impl.NestedListPresenter;
import com.sankuai.waimai.platform.widget.nestedlist.interfaces.ButtonEvents;
import com.sankuai.waimai.platform.widget.nestedlist.interfaces.NestedListCallback;
import com.sankuai.waimai.platform.widget.recycler.RecyclerCallback;
import com.sankuai.waimai.platform.widget.recycler.RecyclerViewHolder;

public abstract class BaseNestedListAdapter<Holder extends RecyclerViewHolder, Group, Child> extends NestedListAdapter<Holder, Group, Child> {
    /**
     * Static redirect read by PatchProxy.isSupport in the constructor and in every method of this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public NestedListPresenter presenter;

    public BaseNestedListAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1ebfdaeb4b2993c8add0ac989c4b868", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1ebfdaeb4b2993c8add0ac989c4b868");
            return;
        }
        // The presenter has to exist before the listener can be registered on it.
        this.presenter = new NestedListPresenter(new NestedListDataSource());
        // Refresh the adapter whenever the presenter reports a data change
        this.presenter.setOnDataChangedListener(new RecyclerCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.sankuai.waimai.platform.widget.recycler.RecyclerCallback
            public final void onChanged() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0d72d29e7a82e1ecbaf1c4687a50123c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0d72d29e7a82e1ecbaf1c4687a50123c");
                } else {
                    // The qualified outer reference is needed inside the anonymous callback, so
                    // that each presenter change refreshes this adapter.
                    BaseNestedListAdapter.this.notifyDataChanged();
                }
            }
        });
    }

    public final void setCallback(@Nullable NestedListCallback<Group, Child> nestedListCallback) {
        Object[] objArr = {nestedListCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e7afa35564acbb3536901884e9447aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e7afa35564acbb3536901884e9447aa");
            return;
        }
        // Null is accepted by the annotation and passed straight through to the presenter.
        this.presenter.setCallback(nestedListCallback);
    }

    @Override // com.sankuai.waimai.platform.widget.nestedlist.adapter.NestedListAdapter
    @NonNull
    public final ButtonEvents getPresenter() {
        // Returns the same presenter object, typed as the ButtonEvents that NestedListAdapter
        // declares.
        return this.presenter;
    }
}
