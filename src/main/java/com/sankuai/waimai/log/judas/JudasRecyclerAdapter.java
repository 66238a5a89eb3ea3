/*
 * Wraps RecyclerView.Adapter so that each non-null view holder a subclass creates gets a click
 * listener on its item view. That listener forwards each click, with the holder's current adapter
 * position, to itemClickListener. Subclasses build holders in createItemViewHolder and may
 * post-process them in onViewHolderCreated. onCreateViewHolder is final, so subclasses cannot skip
 * this click wiring.
 */
package com.sankuai.waimai.log.judas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class JudasRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Package-private and read at click time, not at holder creation, so setting or clearing it
     * later also affects holders that already exist.
     */
    StatisticsRecyclerView.OnItemClickListener itemClickListener;

    /**
     * Builds the holder for view type i. It may return null, in which case no click wiring is done
     * and null is passed to onViewHolderCreated and returned.
     */
    public abstract VH createItemViewHolder(ViewGroup viewGroup, int i);

    // Hook called after each view holder is created; does nothing by default
    public void onViewHolderCreated(ViewGroup viewGroup, int i, VH vh) {
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports a replacement for this method, that result is returned and the
        // default creation and wiring below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0875f269011bc5463c4e3307c7c4a856", 4611686018427387904L)) {
            return (VH) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0875f269011bc5463c4e3307c7c4a856");
        }
        VH viewHolder = createItemViewHolder(viewGroup, i);
        if (viewHolder != null) {
            // The holder is stored as the tag so the click handler can find its position
            viewHolder.itemView.setTag(viewHolder);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a19992ed65d785179db6a12705615a8e", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a19992ed65d785179db6a12705615a8e");
                        return;
                    }
                    if (JudasRecyclerAdapter.this.itemClickListener != null) {
                        StatisticsRecyclerView.OnItemClickListener clickListener = JudasRecyclerAdapter.this.itemClickListener;
                        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
                        // The position is read at click time, so it reflects inserts or removals
                        // since binding. It can be RecyclerView.NO_POSITION (-1) while the item is
                        // being removed.
                        clickListener.onItemClick(view, holder.getAdapterPosition());
                    }
                }
            });
        }
        // Called even when viewHolder is null, so overrides must handle a null holder.
        onViewHolderCreated(viewGroup, i, viewHolder);
        return viewHolder;
    }
}
