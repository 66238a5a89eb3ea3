/*
 * Wraps another RecyclerView adapter and lays out a combined list: first the views held in
 * footerViews, then every item of the wrapped adapter, then footerView as one last item when it is
 * set. getItemViewType, onBindViewHolder and the data observer registered in the constructor shift
 * wrapped indices by getFooterCount, the number of leading views. The fixed views get
 * FixedViewHolders under the two ViewTypes codes and are never bound, while grid and staggered
 * grid layout managers give them a wider span. Most methods first let PatchProxy dispatch to a
 * replacement registered through changeQuickRedirect.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of all non-fixed items; its positions and view types pass through with the offset of
     * getFooterCount.
     */
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Trailing view shown at the last position when non-null; getItemCount adds exactly one item
     * for it. setFooterView ignores null, so that method cannot clear it.
     */
    public View footerView;
    /**
     * Views shown before the wrapped items, one per leading position; its size is getFooterCount,
     * and it starts empty in the constructor.
     */
    private List<View> footerViews;
    /**
     * Span that the GridLayoutManager lookup gives every fixed view; it defaults to 0 and is set
     * by setFooterView.
     */
    int footerSpanSize;
    /**
     * Index of the footerViews entry for the next new HEADER holder; it is reset to 0 once it
     * passes the end.
     */
    private int footerCursor = 0;

    /**
     * Keeps the adapter and subscribes to its changes; when the PatchProxy branch is taken, no
     * fields are set and no observer is registered.
     */
    public FooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        if (PatchProxy.isSupport(new Object[]{wrappedAdapter}, this, changeQuickRedirect, false, "89e0550484a9e836493fffe6def66250", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{wrappedAdapter}, this, changeQuickRedirect, false, "89e0550484a9e836493fffe6def66250");
            return;
        }
        this.wrappedAdapter = wrappedAdapter;
        footerViews = new ArrayList<>();
        // forward changes of the wrapped adapter, shifted past the leading views
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "323e92ac10eef24e7d612ee1c170d40e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "323e92ac10eef24e7d612ee1c170d40e");
                } else {
                    // A full change of the wrapped data can change the count, so the whole
                    // combined list is refreshed.
                    FooterAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            public final void onItemRangeChanged(int positionStart, int itemCount) {
                if (PatchProxy.isSupport(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, "1ed262dd3572f8dcb828e4b8ae7f9add", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, "1ed262dd3572f8dcb828e4b8ae7f9add");
                } else {
                    // Example: with two leading views, a change at wrapped position 3 is reported
                    // at position 5 of this adapter.
                    FooterAdapter.this.notifyItemRangeChanged(positionStart + getFooterCount(), itemCount);
                }
            }

            @Override
            public final void onItemRangeInserted(int positionStart, int itemCount) {
                if (PatchProxy.isSupport(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, "5f9046ab8542d4bf4120190c7a6421f1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, "5f9046ab8542d4bf4120190c7a6421f1");
                } else {
                    int start = positionStart + getFooterCount();
                    FooterAdapter.this.notifyItemRangeInserted(start, itemCount);
                }
            }

            @Override
            public final void onItemRangeRemoved(int positionStart, int itemCount) {
                if (PatchProxy.isSupport(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, "cdd0baa58fee8eb654d587fa424d245a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, "cdd0baa58fee8eb654d587fa424d245a");
                } else {
                    int start = positionStart + getFooterCount();
                    FooterAdapter.this.notifyItemRangeRemoved(start, itemCount);
                }
            }

            @Override
            public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (PatchProxy.isSupport(new Object[]{fromPosition, toPosition, itemCount}, this, changeQuickRedirect, false, "cf1074916188184a86fe3d847306fadc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{fromPosition, toPosition, itemCount}, this, changeQuickRedirect, false, "cf1074916188184a86fe3d847306fadc");
                } else {
                    // Both ends shift by the same offset, so the distance of the move stays the
                    // same.
                    FooterAdapter.this.notifyItemMoved(fromPosition + getFooterCount(), toPosition + getFooterCount());
                }
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "e037efa018f1372da5967f2ec6f43d4a", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "e037efa018f1372da5967f2ec6f43d4a");
        }
        // The two fixed codes are checked first and every other type is created by the wrapped
        // adapter, which therefore must not return -2 or -1 as its own view types.
        if (viewType == ViewTypes.HEADER) {
            // leading views are handed out in turn, starting over at the end of the list
            if (footerCursor >= footerViews.size()) {
                footerCursor = 0;
            }
            // Holders are created without a position, so the leading view a holder gets depends
            // only on how many HEADER holders came before it. Example: with two views, the first
            // three holders get views 0, 1 and then 0 again after the reset.
            return new FixedViewHolder(footerViews.get(footerCursor++));
        } else if (viewType == ViewTypes.FOOTER) {
            // A FOOTER holder wraps the footerView of its time. It is not recycled, so after
            // setFooterView the last position gets a new holder with the new view.
            RecyclerView.ViewHolder holder = new FixedViewHolder(footerView);
            holder.setIsRecyclable(false);
            return holder;
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "d34fb85d7d8516b49b8dbc7636709bd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "d34fb85d7d8516b49b8dbc7636709bd2");
            return;
        }
        // The three flags plus the final else cover the four mixes of a trailing footerView and
        // leading views. In each case fixed positions are left unbound because their holders
        // already carry their views, and the other positions go to the wrapped adapter with the
        // leading count subtracted.
        final boolean hasHeaders = hasFooterView() && hasFooters();
        final boolean hasHeadersOnly = hasFooterView() && !hasFooters();
        final boolean hasFootersOnly = !hasFooterView() && hasFooters();
        if (hasHeaders) {
            // Example: two leading views, five wrapped items and a footerView give 8 items;
            // positions 0, 1 and 7 are skipped, and position 4 binds wrapped item 2.
            if (position < getFooterCount() || position == getItemCount() - 1) {
                // do nothing
            } else {
                wrappedAdapter.onBindViewHolder(holder, position - getFooterCount());
            }
        } else if (hasHeadersOnly) {
            if (position == getItemCount() - 1) {
                // do nothing
            } else {
                // With no leading views, the position is already the wrapped index.
                wrappedAdapter.onBindViewHolder(holder, position);
            }
        } else if (hasFootersOnly) {
            if (position < getFooterCount()) {
                // do nothing
            } else {
                wrappedAdapter.onBindViewHolder(holder, position - getFooterCount());
            }
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22d95049f35d597d4874d4e93f425c01", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22d95049f35d597d4874d4e93f425c01")).intValue();
        }
        // Example: five wrapped items, two leading views and a footerView give 5 + 2 + 1 = 8.
        return wrappedAdapter.getItemCount() + getFooterCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "3731112de87e51cc5833e7023855f554", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "3731112de87e51cc5833e7023855f554")).intValue();
        }
        final int count = wrappedAdapter.getItemCount();
        // The ranges are tested in list order: leading views first, then wrapped items, and
        // anything after them is the trailing footer.
        if (position < getFooterCount()) {
            return ViewTypes.HEADER;
        } else if (position >= getFooterCount() && position < count + getFooterCount()) {
            return wrappedAdapter.getItemViewType(position - getFooterCount());
        } else {
            // For a position below getItemCount, this branch is reached only at the last position,
            // and that position exists only when footerView is set.
            return ViewTypes.FOOTER;
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, "1a8325e3e40a05f67102e1ce4a3b4cbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, "1a8325e3e40a05f67102e1ce4a3b4cbc");
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read only once, here, so the span lookup is installed only if a
        // GridLayoutManager is already set when this adapter is attached. It replaces any lookup
        // set earlier.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final int getSpanSize(int position) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "cbb5d6efecfd1eddb1b278f5e4b79fce", 4611686018427387904L)) {
                        return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "cbb5d6efecfd1eddb1b278f5e4b79fce")).intValue();
                    } else if (getItemViewType(position) == ViewTypes.HEADER || getItemViewType(position) == ViewTypes.FOOTER) {
                        return footerSpanSize;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "da96c112a17540f9e1c21031343cc10d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "da96c112a17540f9e1c21031343cc10d");
            return;
        }
        super.onViewAttachedToWindow(holder);
        // In a staggered grid, the trailing footerView and each leading view are stretched across
        // all spans; this is set on the holder's layout params as the holder reaches the window.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if ((holder.getLayoutPosition() == getItemCount() - 1 && hasFooterView())
                    || holder.getLayoutPosition() < getFooterCount() && hasFooters()) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /**
     * Installs or swaps the trailing view and the span used by fixed views in a grid. A full
     * refresh follows because the item count can grow by one and the old FOOTER holder must give
     * way to a new one.
     */
    public final void setFooterView(View footerView, int footerSpanSize) {
        if (PatchProxy.isSupport(new Object[]{footerView, new Integer(footerSpanSize)}, this, changeQuickRedirect, false, "55e300b84ebcde08fba7bfe223f4925f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{footerView, new Integer(footerSpanSize)}, this, changeQuickRedirect, false, "55e300b84ebcde08fba7bfe223f4925f");
            return;
        }
        if (footerView == null) {
            return; // don't permit null footer views
        }
        this.footerView = footerView;
        this.footerSpanSize = footerSpanSize;
        notifyDataSetChanged();
    }

    private boolean hasFooters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d17821cd9e82eff9b41dbbd0a86dbca", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d17821cd9e82eff9b41dbbd0a86dbca")).booleanValue();
        }
        return footerViews != null && footerViews.size() > 0;
    }

    /**
     * Number of leading positions; the observer and the binding code add or subtract it to map
     * wrapped indices to this adapter's positions.
     */
    public final int getFooterCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56d52ebf8b5ee5fce5744f3a23d30eb6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56d52ebf8b5ee5fce5744f3a23d30eb6")).intValue();
        }
        return footerViews.size();
    }

    public final boolean hasFooterView() {
        return footerView != null;
    }

    /**
     * Negative codes reserved for the fixed views: HEADER marks entries of footerViews and FOOTER
     * marks footerView.
     */
    private static final class ViewTypes {
        private ViewTypes() {
        }

        public static final int HEADER = -2;
        public static final int FOOTER = -1;
    }

    /**
     * Plain holder around a ready-made view; this adapter creates it only for fixed views and
     * never binds it.
     */
    public static final class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

}
