/*
 * A ViewPager whose swipe paging can be switched off, and which tells a nested-scroll parent
 * whether the current page's list is scrolled to its top. The canScrollHorizontal flag, set
 * through setCanScrollHorizontal, gates both touch handlers. isFirstChildVisible goes from the
 * adapter's current fragment to that fragment's view, then uses findRecyclerView to reach the
 * first RecyclerView inside it. Every method first asks PatchProxy whether a replacement is
 * registered; if one is, it runs that and returns its result instead of the body.
 */
package com.sankuai.waimai.business.page.home.poi.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.view.nested.NestedScrollChild;

public class HomeViewPager extends ViewPager implements NestedScrollChild {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true by both constructors. While it is false the pager ignores touches, so swipes
     * cannot change the page, but setCurrentItem is not gated by it.
     */
    private boolean canScrollHorizontal;

    public HomeViewPager(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "411f2796835f992242aaa7bf01fac5af", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "411f2796835f992242aaa7bf01fac5af");
            return;
        }
        this.canScrollHorizontal = true;
    }

    public HomeViewPager(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5325f18fe7c5451bf254f921f0ab6c53", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5325f18fe7c5451bf254f921f0ab6c53");
            return;
        }
        this.canScrollHorizontal = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4436463731f27714517fb4e144630298", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4436463731f27714517fb4e144630298")).booleanValue();
        }
        // Returning false while paging is off means the pager does not consume the gesture, so it
        // falls through to the views above it.
        return !this.canScrollHorizontal ? false : super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7295e58763dbc8b22807e8b30754e7e9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7295e58763dbc8b22807e8b30754e7e9")).booleanValue();
        }
        // Not intercepting leaves the events with child views, such as the page's vertical list,
        // instead of the pager claiming horizontal drags.
        return !this.canScrollHorizontal ? false : super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean isFirstChildVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9b532739e2cbe4e2a55e0c829edbcbe", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9b532739e2cbe4e2a55e0c829edbcbe")).booleanValue();
        }
        // A missing adapter, fragment, view or list counts as not at the top. The one exception is
        // a fragment whose root is a plain View, which counts as at the top.
        int currentItem = getCurrentItem();
        FragmentStatePagerAdapter fragmentStatePagerAdapter = (FragmentStatePagerAdapter) getAdapter();
        if (fragmentStatePagerAdapter == null) {
            return false;
        }
        int count = fragmentStatePagerAdapter.getCount();
        // With count 3 and currentItem 1 the check passes and the fragment for page 1 is fetched.
        // An empty adapter or a negative index stops here.
        if (count == 0 || count < currentItem || currentItem < 0) {
            return false;
        }
        Fragment item = fragmentStatePagerAdapter.getItem(currentItem);
        if (item == null) {
            return false;
        }
        // A fragment whose view has not been created yet gives null here, so the answer is false.
        View view = item.getView();
        if (view == null) {
            return false;
        }
        // A root that is not a ViewGroup cannot hold a list, so it is treated as already at its
        // top.
        if (!(view instanceof ViewGroup)) {
            return true;
        }
        RecyclerView findRecyclerView = findRecyclerView((ViewGroup) view);
        if (findRecyclerView == null) {
            return false;
        }
        // INVISIBLE and GONE both give false. A list that can still scroll
        // up is not showing its first item.
        return findRecyclerView.getVisibility() == View.VISIBLE && !findRecyclerView.canScrollVertically(-1);
    }

    @Override
    public final int getViewTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fde418081a2f2992c218c5cf35302358", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fde418081a2f2992c218c5cf35302358")).intValue();
        }
        // getTop is measured from this pager's parent, not from the screen.
        return getTop();
    }

    // Depth-first search for the first RecyclerView in the given view tree.
    private RecyclerView findRecyclerView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "abd3609d158ce8b8225e7c2fa49ea183", 4611686018427387904L)) {
            return (RecyclerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "abd3609d158ce8b8225e7c2fa49ea183");
        } else if (viewGroup instanceof RecyclerView) {
            return (RecyclerView) viewGroup;
        } else {
            int childCount = viewGroup.getChildCount();
            // Each direct child is tested before the search goes into it, so the first list in
            // child order wins and a later sibling's list is never reached. Null means there is no
            // list anywhere under the root.
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof RecyclerView) {
                    return (RecyclerView) childAt;
                }
                if (childAt instanceof ViewGroup) {
                    RecyclerView findRecyclerView = findRecyclerView((ViewGroup) childAt);
                    if (findRecyclerView != null) {
                        return findRecyclerView;
                    }
                }
            }
            return null;
        }
    }

    /**
     * This takes effect from the next touch event the pager receives.
     */
    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }
}
