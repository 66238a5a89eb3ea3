/*
 * Lays out one row of button views taken from a ButtonsAdapter. setAdapter registers an
 * AdapterDataObserver and notifies it at once, so each data change runs rebuildViews. That method
 * removes all children and asks the adapter for one view per item, offering a cached view of the
 * same view type for reuse. It adds the views in item order and routes their clicks to the current
 * OnItemClickListener with the item position. onMeasure accepts only an exact width and uses the
 * tallest child's height unless the height is exact, and onLayout places the children left to
 * right from the top-left corner.
 */
package com.sankuai.waimai.bussiness.order.detail.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderStatusButtonsLayout extends ViewGroup {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until setAdapter gets a non-null adapter; rebuildViews dereferences it, so it must only
     * run while an adapter is set.
     */
    private ButtonsAdapter adapter;
    /**
     * Horizontal gap in pixels that onLayout adds after each child; both initialising constructors
     * set it to 0.
     */
    private int spacing;
    private int maxLines = 1;
    /**
     * Kept so setAdapter can unregister it from the old adapter before switching to a new one.
     */
    private AdapterDataObserver dataObserver;
    /**
     * Read at click time through getItemClickListener, so a listener set after the buttons exist
     * still receives their clicks.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Holds at most one view per view type from the last rebuild, offered as convertView on the
     * next one; e.g. types [3, 5, 3] reuse the old 3 and 5 views, the second 3 gets null, and
     * afterwards the cache holds the third view under 3 and the second under 5.
     */
    private SparseArray<View> viewCache;

    /**
     * rebuildViews itself relies only on getCount, getItemViewType and getView from this adapter.
     */
    public abstract static class ButtonsAdapter extends BaseAdapter {
        /** The look of the buttons (a view type of the adapter). */
        public abstract void setViewType(int viewType);

        /** A new button view for the row. */
        public abstract View createView(ViewGroup parent);
    }

    /**
     * position is the adapter index of the clicked item, fixed when rebuildViews built the button.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Inner class, so each instance is tied to the layout that created it.
     */
    public final class AdapterDataObserver extends DataSetObserver {
        public static ChangeQuickRedirect patchRedirect;

        public final void onChanged() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "545a9e90de8bb5525351308dee482d5f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "545a9e90de8bb5525351308dee482d5f");
                return;
            }
            super.onChanged();
            // A change notification drops every child and rebuilds the whole row from the adapter.
            OrderStatusButtonsLayout.rebuildViews(OrderStatusButtonsLayout.this);
        }

        public final void onInvalidated() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b51403fc68ea8b2a44d4da8574269e38", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b51403fc68ea8b2a44d4da8574269e38");
                return;
            }
            // Invalidation only reaches super, so the current buttons stay on screen.
            super.onInvalidated();
        }
    }

    /**
     * Static accessor used by the click listeners made in rebuildViews to read the listener at
     * click time.
     */
    public static OnItemClickListener getItemClickListener(OrderStatusButtonsLayout orderStatusButtonsLayout) {
        return orderStatusButtonsLayout.itemClickListener;
    }

    public static void rebuildViews(OrderStatusButtonsLayout orderStatusButtonsLayout) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, orderStatusButtonsLayout, changeQuickRedirect, false, "cf82b5d224a7c07adc8bee5d254c2f7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, orderStatusButtonsLayout, changeQuickRedirect, false, "cf82b5d224a7c07adc8bee5d254c2f7f");
            return;
        }
        // Views taken from the cache still belong to this layout, and Android's addView rejects a
        // child that already has a parent, so all children are detached first.
        orderStatusButtonsLayout.removeAllViews();
        SparseArray<View> sparseArray = new SparseArray<>();
        for (int i = 0; i < orderStatusButtonsLayout.adapter.getCount(); i++) {
            int itemViewType = orderStatusButtonsLayout.adapter.getItemViewType(i);
            View view = orderStatusButtonsLayout.viewCache.get(itemViewType);
            // Removed as soon as it is handed out, so two items of the same view type never get
            // the same view.
            orderStatusButtonsLayout.viewCache.remove(itemViewType);
            View buttonView = orderStatusButtonsLayout.adapter.getView(i, view, orderStatusButtonsLayout);
            // A final copy of the loop index lets the anonymous listener keep this item's
            // position.
            final int position = i;
            orderStatusButtonsLayout.addView(buttonView);
            // Set on every pass, replacing any listener a reused view carried from an earlier
            // rebuild.
            buttonView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "acff3832ec4bdc7f46754081cc07b411", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "acff3832ec4bdc7f46754081cc07b411");
                    } else if (OrderStatusButtonsLayout.getItemClickListener(orderStatusButtonsLayout) != null) {
                        OrderStatusButtonsLayout.getItemClickListener(orderStatusButtonsLayout).onItemClick(view, position);
                    }
                }
            });
            // A later item of the same type overwrites this entry, so only the last view per type
            // is kept.
            sparseArray.put(itemViewType, buttonView);
        }
        // Cached views this pass did not reuse are dropped together with the old cache.
        orderStatusButtonsLayout.viewCache = sparseArray;
    }

    public OrderStatusButtonsLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29d1eeb63ad444ba30ef791ab4cfd928", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29d1eeb63ad444ba30ef791ab4cfd928");
            return;
        }
        this.spacing = 0;
        this.viewCache = new SparseArray<>();
    }

    public OrderStatusButtonsLayout(Context context, AttributeSet attributeSet) {
        // Delegates with a default style of 0, so both two-argument and three-argument creation
        // share one setup.
        this(context, attributeSet, 0);
    }

    public OrderStatusButtonsLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea91dd0eee2e03636365dff25a830992", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea91dd0eee2e03636365dff25a830992");
            return;
        }
        this.spacing = 0;
        this.viewCache = new SparseArray<>();
    }

    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc794c9e4c426d063f617b1a9f38aabc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc794c9e4c426d063f617b1a9f38aabc");
            return;
        }
        // Called first so a measured size is already set when there are no children and the method
        // returns below without setting one.
        super.onMeasure(i, i2);
        int size = MeasureSpec.getSize(i2);
        int size2 = MeasureSpec.getSize(i);
        int mode = MeasureSpec.getMode(i);
        int mode2 = MeasureSpec.getMode(i2);
        // Any width mode other than EXACTLY ends in the exception below.
        if (mode == MeasureSpec.EXACTLY) {
            int childCount = getChildCount();
            if (childCount != 0) {
                int maxHeight = 0;
                for (int index = 0; index < childCount; index++) {
                    View childAt = getChildAt(index);
                    // Each child is measured against the parent's own specs, so a button can be
                    // offered the full row width.
                    measureChild(childAt, i, i2);
                    int measuredHeight = childAt.getMeasuredHeight();
                    if (maxHeight < measuredHeight) {
                        maxHeight = measuredHeight;
                    }
                }
                if (mode2 != MeasureSpec.EXACTLY) {
                    size = maxHeight;
                }
                // E.g. an exact width of 1000 and an AT_MOST height of 300 with children 80 and 96
                // tall give 1000x96; an exact height of 120 gives 1000x120.
                setMeasuredDimension(size2, size);
                return;
            }
            return;
        }
        throw new IllegalArgumentException("The heightSize must be match_parent");
    }

    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea3146e51bb50c281747f6c6245c2ed6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea3146e51bb50c281747f6c6245c2ed6");
            return;
        }
        int childCount = getChildCount();
        if (childCount != 0) {
            int left = 0;
            for (int index = 0; index < childCount; index++) {
                View childAt = getChildAt(index);
                int measuredWidth = childAt.getMeasuredWidth();
                // All children sit at top 0 in one row, and x positions are not limited to the
                // layout's width; e.g. widths 200 and 150 with spacing 0 give spans 0–200 and
                // 200–350.
                childAt.layout(left, 0, left + measuredWidth, childAt.getMeasuredHeight());
                left += measuredWidth + this.spacing;
            }
        }
    }

    /** The most lines the buttons may take (the card allows two once the order is paid). */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /** The view of the button with this code (the adapter's view type is the button's code), or null. */
    public View findButtonView(int code) {
        // Stops at the smaller of the child count and item count and returns the first match; this
        // relies on child i being item i, which rebuildViews keeps by adding views in item order.
        for (int i = 0; this.adapter != null && i < getChildCount() && i < this.adapter.getCount(); i++) {
            if (this.adapter.getItemViewType(i) == code) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public ListAdapter getAdapter() {
        return this.adapter;
    }

    public void setAdapter(ButtonsAdapter buttonsAdapter) {
        Object[] objArr = {buttonsAdapter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "194047ed1c5a97b7eefdf1f0765e9fbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "194047ed1c5a97b7eefdf1f0765e9fbe");
            return;
        }
        // Unregistering first keeps the old adapter from rebuilding this layout after it has been
        // replaced.
        if (!(this.adapter == null || this.dataObserver == null)) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }
        // A null adapter leaves the layout empty, with no observer registered.
        removeAllViews();
        this.adapter = buttonsAdapter;
        if (this.adapter != null) {
            this.dataObserver = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(this.dataObserver);
            // BaseAdapter notifies its observers right away, so this builds the buttons before
            // setAdapter returns.
            this.adapter.notifyDataSetChanged();
        }
    }
}
