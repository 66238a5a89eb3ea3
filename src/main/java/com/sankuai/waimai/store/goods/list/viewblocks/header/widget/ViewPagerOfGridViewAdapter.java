/*
 * Backs a ViewPager with a caller-built list of GridViews, one page per grid. Each GridView serves
 * as its own page key object, so isViewFromObject is a plain identity check. instantiateItem
 * attaches the grid for a position and destroyItem detaches it, both looking it up by position in
 * the same list. The list must therefore keep its order between the two calls. The adapter keeps
 * the caller's list itself, not a copy.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header.widget;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;

import java.util.List;

public class ViewPagerOfGridViewAdapter extends PagerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    private List<GridView> gridViews;

    public ViewPagerOfGridViewAdapter(@NonNull List<GridView> gridViews) {
        Object[] objArr = {gridViews};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            this.gridViews = gridViews;
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        // A null or empty list gives zero pages, so the pager never asks for a position.
        if (CollectionUtils2.isEmpty(this.gridViews)) {
            return 0;
        }
        return this.gridViews.size();
    }

    /**
     * Matches because instantiateItem returns the GridView it added; a null return from there
     * never matches any view.
     */
    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Casts container to ViewPager without checking and removes the grid now found at position, so
     * position must still be valid in the list.
     */
    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(View container, int position, Object object) {
        Object[] objArr = {container, Integer.valueOf(position), object};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            ((ViewPager) container).removeView(this.gridViews.get(position));
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public Object instantiateItem(View container, int position) {
        Object[] objArr = {container, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        GridView grid = this.gridViews.get(position);
        // Returns null without adding anything when the list slot is null, the grid is still
        // attached to some parent, or the container is not a ViewPager. For example, instantiating
        // position 0 again before its page was destroyed finds the grid already parented and
        // returns null. Otherwise the grid is added at child index 0 and returned as the page key.
        if (grid == null || grid.getParent() != null || !(container instanceof ViewPager)) {
            return null;
        }
        ((ViewPager) container).addView(grid, 0);
        return grid;
    }
}
