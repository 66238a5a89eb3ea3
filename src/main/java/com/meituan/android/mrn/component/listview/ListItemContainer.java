/*
 * Hosts a list item view in a row. setItemView attaches the item to fill the row's width,
 * onMeasure takes the row's height from the item's last measured height, and onLayout pins every
 * visible child at the top-left corner. Children are never measured here, so their sizes must come
 * from measurement done elsewhere before the row is laid out.
 */
package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ListItemContainer extends ViewGroup {
    /**
     * Item the row sizes itself by; null until set, or after release with setItemView(null).
     */
    private SelectableItemView itemView;

    /**
     * When PatchProxy.isSupport reports a patch for a method, the call is dispatched to it and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ListItemContainer(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "41fce70478889af02e1ebc3195aa43ac",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "41fce70478889af02e1ebc3195aa43ac");
            return;
        }
    }

    /**
     * Only the newest view is kept in itemView, but each non-null call adds another child, so a
     * caller swapping items must remove the old one itself. Passing null clears the reference and
     * leaves any attached child in place. The view must not already have a parent, or addView
     * throws.
     */
    public final void setItemView(SelectableItemView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "572b0585f3867ae4259d978819200292",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "572b0585f3867ae4259d978819200292");
            return;
        }
        itemView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public final SelectableItemView getItemView() {
        return itemView;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "b92377fa84e65b9a6ab4b1a048e62782", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "b92377fa84e65b9a6ab4b1a048e62782");
            return;
        }
        // With an item, the height spec becomes EXACTLY the item's last measured height, whatever
        // the parent asked: an item measured at 120 px gives a 120 px row even under an AT_MOST 80
        // spec. An item not yet measured reports 0, giving a 0 px row. Without an item, the
        // parent's spec passes through unchanged.
        final int unspecifiedHeight = itemView != null
                ? MeasureSpec.makeMeasureSpec(itemView.getMeasuredHeight(), MeasureSpec.EXACTLY)
                : heightMeasureSpec;
        // The inherited onMeasure only records this view's own size from the specs; it does not
        // measure the children.
        super.onMeasure(widthMeasureSpec, unspecifiedHeight);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)}, this, changeQuickRedirect, false, "8edd6a4545d5fb4df428e33cd932a8f6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)}, this, changeQuickRedirect, false, "8edd6a4545d5fb4df428e33cd932a8f6");
            return;
        }
        // Each child that is not GONE is placed at (0, 0) with its measured size. The l, t, r and
        // b bounds are ignored, so children neither shift nor stretch with the row.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (v.getVisibility() != GONE) {
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            }
        }
    }
}
