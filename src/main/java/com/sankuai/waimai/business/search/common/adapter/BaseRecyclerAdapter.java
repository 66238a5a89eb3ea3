/*
 * Generic RecyclerView adapter base that owns its item list and leaves view building and binding
 * to subclasses. onCreateViewHolder asks the subclass for a view through createItemView and wraps
 * it with createViewHolder. The BaseViewHolder constructor then calls initView on that view, so
 * child views are found before any bindData call. onBindViewHolder attaches a new
 * ItemViewClickListener and calls bindData with the item from getItem. Most methods first ask
 * PatchProxy.isSupport; when it returns true they hand the call to accessDispatch and skip their
 * own body.
 */
package com.sankuai.waimai.business.search.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<D> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder<D>> {
    /**
     * Read by each guarded method of the adapter and passed to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    /**
     * May be null. Clicks are then ignored.
     */
    public OnItemClickListener<D> itemClickListener;
    /**
     * Created empty in the constructor and never reassigned. setItems copies into it, so a
     * caller's list is never kept.
     */
    protected List<D> items;

    public static abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * data is null whenever getItem finds no item at position.
         */
        public abstract void bindData(D data, int position);

        /**
         * Runs inside the base constructor, before the subclass's field initializers and
         * constructor body. Any field it sets that also has an initializer will be overwritten
         * afterwards.
         */
        public abstract void initView(View convertView);

        public BaseViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = new Object[]{itemView};
            ChangeQuickRedirect changeQuickRedirect = BaseViewHolder.changeQuickRedirect;
            // When the patch path is taken, initView is never called for this holder.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1db61d1273fb18dff15a96df29bf9f33", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1db61d1273fb18dff15a96df29bf9f33");
                return;
            }
            initView(itemView);
        }
    }

    public interface OnItemClickListener<D> {
        void onItemClick(View view, int position, int type, D data);
    }

    /**
     * Forwards clicks on a holder's item view to the adapter's item click listener.
     */
    public static final class ItemViewClickListener<D> implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final BaseRecyclerAdapter<D> adapter;
        public final BaseViewHolder<D> holder;

        public ItemViewClickListener(BaseRecyclerAdapter<D> adapter, BaseViewHolder<D> holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {
            Object[] objArr = new Object[]{v};
            ChangeQuickRedirect changeQuickRedirect = ItemViewClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9eb5e29f92ab16ca95f95884c9788a64", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9eb5e29f92ab16ca95f95884c9788a64");
            } else if (adapter.itemClickListener != null) {
                // The position is read at click time, not bind time, so the item still resolves
                // after moves. A holder already removed reports -1; getItem then returns null, and
                // getItemViewType receives -1.
                int pos = holder.getAdapterPosition();
                adapter.itemClickListener.onItemClick(v, pos, adapter.getItemViewType(pos), adapter.getItem(pos));
            }
        }
    }

    public abstract View createItemView(Context context, ViewGroup parent, int type);

    public abstract BaseViewHolder<D> createViewHolder(ViewGroup parent, View itemView, int type);

    public BaseRecyclerAdapter(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = BaseRecyclerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7442c260a4e759ecdcf63d6a6bda0e38", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7442c260a4e759ecdcf63d6a6bda0e38");
            return;
        }
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<D> holder, int position) {
        Object[] objArr = new Object[]{holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = BaseRecyclerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c48ba8a2c7f2ece2e7f160148df7365b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c48ba8a2c7f2ece2e7f160148df7365b");
            return;
        }
        // Set on every bind, so a recycled view's old listener is replaced instead of stacked.
        holder.itemView.setOnClickListener(new ItemViewClickListener<D>(this, holder));
        holder.bindData(getItem(position), position);
    }

    public final void setItems(List<D> items) {
        Object[] objArr = new Object[]{items};
        ChangeQuickRedirect changeQuickRedirect = BaseRecyclerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3fb4a55c571961cc64dafd6fee13b1eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3fb4a55c571961cc64dafd6fee13b1eb");
            return;
        }
        // Cleared first, so passing null or an empty list empties the adapter.
        // notifyDataSetChanged then redraws every row.
        this.items.clear();
        if (!ListUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public final D getItem(int index) {
        Object[] objArr = new Object[]{Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect = BaseRecyclerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1559d2433d866d75688c3afe7765950", 4611686018427387904L)) {
            return (D) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1559d2433d866d75688c3afe7765950");
        } else if (ListUtils.isEmpty(this.items)) {
            return null;
        } else {
            if (index < 0 || index >= this.items.size()) {
                return null;
            }
            return this.items.get(index);
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaseRecyclerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bcb8a4312392634cee282302185b410a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bcb8a4312392634cee282302185b410a")).intValue();
        }
        return this.items.size();
    }

    @Override
    public BaseViewHolder<D> onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = new Object[]{parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = BaseRecyclerAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a15a00e3f62192ccc40f7e11ed61243f", 4611686018427387904L)) {
            return (BaseViewHolder<D>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a15a00e3f62192ccc40f7e11ed61243f");
        }
        // The view is built first, and the same viewType is passed to both factory methods so that
        // a holder matches its view.
        return createViewHolder(parent, createItemView(this.context, parent, viewType), viewType);
    }
}
