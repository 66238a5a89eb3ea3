/*
 * Keeps at most one child of this LinearLayout in the selected state, tracking it by its position
 * in selectedIndex, where -1 means none. Each added child is tagged with its current index and
 * given one shared click listener; a click reads that tag and passes it to setSelection, which
 * marks only the matching child selected. Every add or remove override then calls
 * refreshSelection, which re-tags all children and drops the stored index to -1 once it no longer
 * points at a child. Most methods first ask PatchProxy.isSupport and, when it answers true, hand
 * the call to PatchProxy.accessDispatch and skip their own body.
 */
package com.sankuai.waimai.platform.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 带有选择状态的LinearLayout, 点击子View时同一时间只有一个子View处于选中状态
 */
public class SelectionLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Position of the selected child, or -1 when none is selected; it is a position and not a
     * view, so it stays put while children shift around it.
     */
    private int selectedIndex;
    /**
     * Created with room for one entry and read only by onSelectionChanged.
     */
    private Set<Object> listeners;
    /**
     * One instance shared by every child; it works only because refreshSelection has put an
     * Integer index tag on each child before the listener is attached.
     */
    private View.OnClickListener clickListener;

    public SelectionLinearLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d80f8e68a6bff91c33f808074ce20260", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d80f8e68a6bff91c33f808074ce20260");
            return;
        }
        // Starts with nothing selected, so the first valid setSelection always counts as a change.
        this.selectedIndex = -1;
        this.listeners = new HashSet(1);
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "dc31c8f2f71d0f2a69c33b2d144f0273", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "dc31c8f2f71d0f2a69c33b2d144f0273");
                } else {
                    // The tag holds the child's position as last written by refreshSelection, so a
                    // click selects whatever index that child has now.
                    SelectionLinearLayout.this.setSelection(((Integer) view.getTag(R.id.selection_linear_layout_tag)).intValue());
                }
            }
        };
    }

    public SelectionLinearLayout(Context context, @Nullable AttributeSet attributeSet) {
        // Passes 0 as the default style attribute, so this constructor shares the three-argument
        // one's setup.
        this(context, attributeSet, 0);
    }

    /**
     * Sets the same initial state as the one-argument constructor. The one-argument and
     * three-argument constructors do not chain, so both must be kept in step.
     */
    public SelectionLinearLayout(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c752267e741f07d08358c876cba0075", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c752267e741f07d08358c876cba0075");
            return;
        }
        this.selectedIndex = -1;
        this.listeners = new HashSet(1);
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "dc31c8f2f71d0f2a69c33b2d144f0273", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "dc31c8f2f71d0f2a69c33b2d144f0273");
                } else {
                    SelectionLinearLayout.this.setSelection(((Integer) view.getTag(R.id.selection_linear_layout_tag)).intValue());
                }
            }
        };
    }

    @Override // android.widget.LinearLayout, android.view.ViewGroup
    public void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        Object[] objArr = {view, Integer.valueOf(i), layoutParams};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37a11abaa0870b7662581daf3cd8ceab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37a11abaa0870b7662581daf3cd8ceab");
            return;
        }
        super.addView(view, i, layoutParams);
        // Inserting at index i shifts later children, so all tags are rewritten; with A(0), B(1,
        // selected), adding C at 0 gives C, A, B and index 1 now marks A.
        refreshSelection();
        // Attached after refreshSelection so the tag the click handler casts to Integer already
        // exists; this replaces any click listener the child had.
        view.setOnClickListener(this.clickListener);
    }

    @Override // android.view.ViewGroup
    public void removeView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b22352ee1d75958e6935a364b350b5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b22352ee1d75958e6935a364b350b5d");
            return;
        }
        // Removing a child shifts the indices of later children, so the tags and the stored index
        // must be checked again.
        super.removeView(view);
        refreshSelection();
    }

    @Override // android.view.ViewGroup
    public void removeViewAt(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f68812d1625dfa21d2db5c16557e3095", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f68812d1625dfa21d2db5c16557e3095");
            return;
        }
        super.removeViewAt(i);
        refreshSelection();
    }

    @Override // android.view.ViewGroup
    public void removeViewInLayout(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0809b3a3c3f4c615baa9cefd2b1ed5cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0809b3a3c3f4c615baa9cefd2b1ed5cd");
            return;
        }
        super.removeViewInLayout(view);
        refreshSelection();
    }

    @Override // android.view.ViewGroup
    public void removeViews(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55a04d4a8aca671514e480164392bfb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55a04d4a8aca671514e480164392bfb2");
            return;
        }
        // With three children and index 2 selected, removing one child leaves a count of 2, so
        // refreshSelection turns the index into -1 and reports the change from 2 to -1.
        super.removeViews(i, i2);
        refreshSelection();
    }

    @Override // android.view.ViewGroup
    public void removeViewsInLayout(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1127e6f442090021fe2a34f5b5b831e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1127e6f442090021fe2a34f5b5b831e3");
            return;
        }
        super.removeViewsInLayout(i, i2);
        refreshSelection();
    }

    @Override // android.view.ViewGroup
    public void removeAllViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f708373d6a93fac0557790e76c38ad0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f708373d6a93fac0557790e76c38ad0e");
            return;
        }
        // With no children left, any stored index becomes -1.
        super.removeAllViews();
        refreshSelection();
    }

    @Override // android.view.ViewGroup
    public void removeAllViewsInLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91c40a7b2a85c6712b98bbd29a275914", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91c40a7b2a85c6712b98bbd29a275914");
            return;
        }
        super.removeAllViewsInLayout();
        refreshSelection();
    }

    /**
     * Any index outside 0 to childCount-1 becomes -1 and clears every child; setSelection(5) with
     * three children and index 1 selected deselects all and reports -1 over 1.
     */
    public void setSelection(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ae6985bc4bc386db9d49417de960311", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ae6985bc4bc386db9d49417de960311");
            return;
        }
        int childCount = getChildCount();
        int validateIndex = validateIndex(i);
        // Selecting the index that is already selected does nothing and reports no change.
        if (this.selectedIndex != validateIndex) {
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                View childAt = getChildAt(childIndex);
                if (childAt != null) {
                    childAt.setSelected(validateIndex == childIndex);
                }
            }
            // Runs before selectedIndex is updated, so code called from here still sees the old
            // value through getSelection.
            onSelectionChanged(validateIndex, this.selectedIndex);
            this.selectedIndex = validateIndex;
        }
    }

    /**
     * Returns -1 when no child is selected, including when the layout is empty.
     */
    public int getSelection() {
        return this.selectedIndex;
    }

    /**
     * Realigns tags and selection after the child list changes; unlike setSelection it writes
     * every child's selected state even when the index has not changed, because the children at
     * each position may be new.
     */
    private void refreshSelection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6485fffc14bab41a5847a11cd499b7a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6485fffc14bab41a5847a11cd499b7a8");
            return;
        }
        // In the layout editor preview the first child is shown selected; with no children
        // validateIndex turns the 0 into -1.
        if (isInEditMode()) {
            this.selectedIndex = 0;
        }
        int oldIndex = this.selectedIndex;
        // Only a stored index that now lies past the last child changes here; a valid index is
        // kept, even if a different view now sits at it.
        this.selectedIndex = validateIndex(oldIndex);
        int childCount = getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View childAt = getChildAt(childIndex);
            if (childAt != null) {
                childAt.setSelected(this.selectedIndex == childIndex);
                // Tags are rewritten on every refresh so each one equals the child's current
                // position, which the click listener relies on.
                childAt.setTag(R.id.selection_linear_layout_tag, Integer.valueOf(childIndex));
            }
        }
        // A change is reported only when the stored index had to be corrected.
        if (this.selectedIndex != oldIndex) {
            onSelectionChanged(this.selectedIndex, oldIndex);
        }
    }

    // Returns the index if it points at a child, otherwise -1
    private int validateIndex(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e40283190d325e614c46248c7e1f4bf0", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e40283190d325e614c46248c7e1f4bf0")).intValue() : (i >= 0 && i < getChildCount()) ? i : -1;
    }

    /**
     * Takes the new index first and the previous index second, each possibly -1.
     */
    private void onSelectionChanged(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe41e1504b2a54c287014fb038dc49e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe41e1504b2a54c287014fb038dc49e3");
            return;
        }
        for (Object obj : this.listeners) {
        }
    }
}
