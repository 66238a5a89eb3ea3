/*
 * Recycler adapter that shows a list of goods with a single view type. setSpus copies the given
 * list into the adapter's own list and signals the change, and getItemCount and getItem read from
 * that copy. onCreateViewHolder wraps a new PatchworkListSpuCell in a PatchworkSpuViewHolder that
 * shares the adapter's callback. onBindViewHolder hands each item and its position to the cell.
 * The item click listener installed in the constructor reports row taps to the callback's
 * onSpuClick.
 */
package com.sankuai.waimai.store.shopping.patchwork.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;
import com.sankuai.waimai.store.widgets.recycler.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class PatchworkListAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * The adapter owns this list. setSpus refills it in place, so later changes to the caller's
     * list do not reach the adapter.
     */
    private List<GoodsSpu> spus;

    @NonNull
    PatchworkSpuCallback callback;

    @Override
    public final int getItemViewType(int i) {
        // Every row uses the same cell layout, so type 0 is returned for all positions.
        return 0;
    }

    @Override
    public final void onBindViewHolder(
            BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
        // Every holder comes from onCreateViewHolder, so the cast matches.
        PatchworkSpuViewHolder patchworkSpuViewHolder = (PatchworkSpuViewHolder) baseRecyclerViewHolder;
        Object[] objArr = {patchworkSpuViewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (patchworkSpuViewHolder != null) {
            GoodsSpu item = getItem(i);
            Object[] objArr2 = {item, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = PatchworkSpuViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr2, patchworkSpuViewHolder, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, patchworkSpuViewHolder, changeQuickRedirect2, false, "");
            } else if (item != null) {
                patchworkSpuViewHolder.cell.bindData(item, i);
            }
        }
    }

    public PatchworkListAdapter(@NonNull PatchworkSpuCallback patchworkSpuCallback) {
        Object[] objArr = {patchworkSpuCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.spus = new ArrayList<>();
        this.callback = patchworkSpuCallback;
        // Installed once per adapter. The listener takes its last int argument as the row
        // position.
        setOnItemClickListener(new OnRecyclerItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onItemClick(BaseRecyclerAdapter adapter, BaseRecyclerViewHolder baseRecyclerViewHolder, int i,
                    int i2, int i3) {
                Object[] objArr = {adapter, baseRecyclerViewHolder, Integer.valueOf(i),
                        Integer.valueOf(i2), Integer.valueOf(i3)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                // The third int is used as the position, and both the item at that position and
                // the position itself go to onSpuClick.
                PatchworkListAdapter.this.callback
                        .onSpuClick(PatchworkListAdapter.this.getItem(i3), i3);
            }
        });
    }

    public final GoodsSpu getItem(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (GoodsSpu) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Reads the adapter's own copy, so the result reflects the last setSpus call.
        return CollectionUtils2.get(this.spus, i);
    }

    public final void setSpus(List<GoodsSpu> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Because the list is cleared before adding, a null argument empties the adapter, and
        // notifyDataChanged then signals the change.
        this.spus.clear();
        if (list != null) {
            this.spus.addAll(list);
        }
        notifyDataChanged();
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The count is the size of the copy, which is 0 before the first setSpus call.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue() : this.spus.size();
    }

    @Override
    public final BaseRecyclerViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Each holder gets a fresh cell built with the parent's context, plus the shared callback.
        return new PatchworkSpuViewHolder(new PatchworkListSpuCell(viewGroup.getContext()), this.callback);
    }
}
