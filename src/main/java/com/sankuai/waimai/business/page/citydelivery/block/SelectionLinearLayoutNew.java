/*
 * Holds a row of tab views and keeps at most one of them selected, with selectedIndex as the
 * single record of the selection (-1 for none). Every add or remove calls refreshChildStates,
 * which tags each child with its current index and clears a selection that has fallen out of
 * range. All added children share one click listener, which reads that tag and calls setSelection.
 * setSelection marks each child view, restyles the matching CategoryTab in tabBlockList, tells
 * every SelectionListener about the new tab's sub-category, and only then stores the new index.
 */
package com.sankuai.waimai.business.page.citydelivery.block;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.model.ChannelSubCategory;
import com.sankuai.waimai.foundation.utils.log.LogUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectionLinearLayoutNew extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * CategoryTab controllers in child order. setSelection calls get(i) for each child index, so
     * once set, this list must hold at least getChildCount() entries. While it is null, child
     * views are still marked but no tab is restyled and no listener is told.
     */
    private List<CategoryTab> tabBlockList;
    /**
     * -1 means nothing is selected. The index is never shifted when children move; only
     * setSelection changes it.
     */
    private int selectedIndex;
    /**
     * A HashSet, so adding the same listener twice keeps one copy, and the order in which
     * listeners are called is not defined.
     */
    public Set<SelectionListener> selectionListeners;
    /**
     * One listener shared by all children. It finds the clicked position from the index tag that
     * refreshChildStates sets.
     */
    private OnClickListener tabClickListener;

    /**
     * Only stores the reference; the current selection style is not reapplied to the tabs in the
     * new list.
     */
    public void setTabBlockList(List<CategoryTab> tabBlockList) {
        this.tabBlockList = tabBlockList;
    }

    public void addSelectionListener(SelectionListener listener) {
        this.selectionListeners.add(listener);
    }

    public SelectionLinearLayoutNew(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32094787c707afede657a66b8341d2a4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32094787c707afede657a66b8341d2a4");
            return;
        }
        // Each constructor that is not redirected sets the same state: no selection, an empty
        // listener set and the shared click listener.
        this.selectedIndex = -1;
        this.selectionListeners = new HashSet(1);
        this.tabClickListener = new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = new Object[]{view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "e028dd8c3521ffdda2fe36b917f28980", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "e028dd8c3521ffdda2fe36b917f28980");
                    return;
                }
                // The tag is an Integer set by refreshChildStates. Clicking the already selected
                // tab does nothing, because setSelection ignores an unchanged index.
                SelectionLinearLayoutNew.this.setSelection(((Integer) view.getTag(R.id.wm_page_tab_layout_index)).intValue());
            }
        };
    }

    public SelectionLinearLayoutNew(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aedffd96fff74065fd76cd32f0c1a12c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aedffd96fff74065fd76cd32f0c1a12c");
            return;
        }
        this.selectedIndex = -1;
        this.selectionListeners = new HashSet(1);
        this.tabClickListener = new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = new Object[]{view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "e028dd8c3521ffdda2fe36b917f28980", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "e028dd8c3521ffdda2fe36b917f28980");
                    return;
                }
                SelectionLinearLayoutNew.this.setSelection(((Integer) view.getTag(R.id.wm_page_tab_layout_index)).intValue());
            }
        };
    }

    public SelectionLinearLayoutNew(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6d28d4fe9c74c5fac7774b3d817d514", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6d28d4fe9c74c5fac7774b3d817d514");
            return;
        }
        this.selectedIndex = -1;
        this.selectionListeners = new HashSet(1);
        this.tabClickListener = new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = new Object[]{view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "e028dd8c3521ffdda2fe36b917f28980", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "e028dd8c3521ffdda2fe36b917f28980");
                    return;
                }
                SelectionLinearLayoutNew.this.setSelection(((Integer) view.getTag(R.id.wm_page_tab_layout_index)).intValue());
            }
        };
    }

    @TargetApi(21)
    public SelectionLinearLayoutNew(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Object[] objArr = new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d64f881d8c7ffc67d397f1b0d30944b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d64f881d8c7ffc67d397f1b0d30944b");
            return;
        }
        this.selectedIndex = -1;
        this.selectionListeners = new HashSet(1);
        this.tabClickListener = new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = new Object[]{view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "e028dd8c3521ffdda2fe36b917f28980", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "e028dd8c3521ffdda2fe36b917f28980");
                    return;
                }
                SelectionLinearLayoutNew.this.setSelection(((Integer) view.getTag(R.id.wm_page_tab_layout_index)).intValue());
            }
        };
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        Object[] objArr = new Object[]{view, Integer.valueOf(index), layoutParams};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33411ecb3c405d4bc9314bb328e15882", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33411ecb3c405d4bc9314bb328e15882");
            return;
        }
        // ViewGroup routes its other addView overloads into this one, so every added child gets
        // tagged and gets the listener.
        super.addView(view, index, layoutParams);
        // refreshChildStates runs before the listener is attached, so the child's index tag
        // already exists by the time it can be clicked.
        refreshChildStates();
        view.setOnClickListener(this.tabClickListener);
    }

    @Override
    public void removeView(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "450d3c6351f4063fb90555cb2d04d339", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "450d3c6351f4063fb90555cb2d04d339");
            return;
        }
        // Removal shifts later children down, so the tags are rewritten. Example: with three
        // children and 2 selected, removing child 0 leaves two children; index 2 is now out of
        // range and the selection is reset to -1.
        super.removeView(view);
        refreshChildStates();
    }

    @Override
    public void removeViewAt(int index) {
        Object[] objArr = new Object[]{Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a03206da141962edb0362adc89aaa1cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a03206da141962edb0362adc89aaa1cc");
            return;
        }
        // Same re-tagging and range check as removeView.
        super.removeViewAt(index);
        refreshChildStates();
    }

    @Override
    public void removeViewInLayout(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58c35d9b9728da48d1877a62f9869309", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58c35d9b9728da48d1877a62f9869309");
            return;
        }
        super.removeViewInLayout(view);
        refreshChildStates();
    }

    @Override
    public void removeViews(int start, int count) {
        Object[] objArr = new Object[]{Integer.valueOf(start), Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d6d10fa3d908c92d35c83ce8cb119d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d6d10fa3d908c92d35c83ce8cb119d1");
            return;
        }
        super.removeViews(start, count);
        refreshChildStates();
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        Object[] objArr = new Object[]{Integer.valueOf(start), Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "863d7b0cfe9aae30c4cb41d3aac954ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "863d7b0cfe9aae30c4cb41d3aac954ae");
            return;
        }
        super.removeViewsInLayout(start, count);
        refreshChildStates();
    }

    @Override
    public void removeAllViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1511b6cc4bf53a2cd29e6d93b6e8036b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1511b6cc4bf53a2cd29e6d93b6e8036b");
            return;
        }
        // With no children left, any selection other than -1 is out of range and is cleared. No
        // listener is told, because -1 never counts as a valid selection.
        super.removeAllViews();
        refreshChildStates();
    }

    @Override
    public void removeAllViewsInLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ded192cb01a2a074727505f0071d3b45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ded192cb01a2a074727505f0071d3b45");
            return;
        }
        super.removeAllViewsInLayout();
        refreshChildStates();
    }

    private boolean isIndexSelected(int index) {
        return this.selectedIndex == index;
    }

    /**
     * Returns without effect for the current index. The index is not range-checked: a value past
     * the last child deselects every child, and the next add or remove resets it to -1.
     */
    public void setSelection(int selection) {
        Object[] objArr = new Object[]{Integer.valueOf(selection)};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2602ea100e33a9908e149b2d5f2ee0ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2602ea100e33a9908e149b2d5f2ee0ef");
        } else if (this.selectedIndex != selection) {
            int childCount = getChildCount();
            // Each child view and its tabBlockList entry are updated in the same pass, so both
            // show the same state.
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (childAt != null) {
                    boolean selected = true;
                    if (selection != i) {
                        selected = false;
                    }
                    childAt.setSelected(selected);
                }
                // A null list skips restyling entirely; a null entry skips only that tab.
                if (!(this.tabBlockList == null || this.tabBlockList.get(i) == null)) {
                    boolean selected = true;
                    if (selection != i) {
                        selected = false;
                    }
                    this.tabBlockList.get(i).setSelectedState(selected);
                }
            }
            // Listeners run before selectedIndex is updated, so during the callback it still holds
            // the previous index.
            notifySelectionChanged(selection, this.selectedIndex);
            this.selectedIndex = selection;
        }
    }

    private void notifySelectionChanged(int selection, int preSelection) {
        Object[] objArr = new Object[]{Integer.valueOf(selection), Integer.valueOf(preSelection)};
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8131cdf1b7dd5b6043f0f17868a99848", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8131cdf1b7dd5b6043f0f17868a99848");
            return;
        }
        Object[] objArr2 = new Object[]{Integer.valueOf(selection)};
        ChangeQuickRedirect changeQuickRedirect2 = SelectionLinearLayoutNew.changeQuickRedirect;
        boolean isValidSelection;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "57d6e16502f8ec7d870645fa9d4f54e9", 4611686018427387904L)) {
            isValidSelection = ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "57d6e16502f8ec7d870645fa9d4f54e9")).booleanValue();
        } else {
            // Validity is checked against the size of tabBlockList, not the child count. -1 fails
            // the check, so clearing the selection notifies no one.
            isValidSelection = selection >= 0 && this.tabBlockList != null && selection < this.tabBlockList.size();
        }
        if (isValidSelection) {
            for (SelectionListener listener : this.selectionListeners) {
                LogUtils.log("KKK", "select=" + selection + ",preSelection=" + preSelection);
                // Each listener receives the sub-category bound to the selected tab, which is null
                // if bindView never ran for that tab.
                listener.onSelectionChanged(selection, preSelection, this.tabBlockList.get(selection).subCategory);
            }
        }
    }

    private void refreshChildStates() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SelectionLinearLayoutNew.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d95204dfe89894cfffa78db8e7753cdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d95204dfe89894cfffa78db8e7753cdb");
            return;
        }
        // When isInEditMode is true, the first child is selected before the range check below
        // runs.
        if (isInEditMode()) {
            setSelection(0);
        }
        int childCount = getChildCount();
        // Only a real index outside [0, childCount) is cleared, while -1 is left alone. Example:
        // selectedIndex 3 with 3 children is reset to -1.
        if (this.selectedIndex != -1 && (this.selectedIndex < 0 || this.selectedIndex >= childCount)) {
            setSelection(-1);
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt != null) {
                childAt.setSelected(isIndexSelected(i));
                // The click listener reads this tag, so it must match the current child order
                // after every change.
                childAt.setTag(R.id.wm_page_tab_layout_index, Integer.valueOf(i));
            }
        }
    }

    /**
     * preSelection is -1 when nothing was selected before; subCategory is the value bound to the
     * newly selected CategoryTab.
     */
    public interface SelectionListener {
        void onSelectionChanged(int selection, int preSelection, ChannelSubCategory subCategory);
    }
}
