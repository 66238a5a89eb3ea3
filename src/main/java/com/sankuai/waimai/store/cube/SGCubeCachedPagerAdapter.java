/*
 * A ViewPager adapter that keeps each page's CubeBlock in a map so each page is built only once.
 * instantiateItem looks a page up by container id and position. On a miss it asks the subclass's
 * createItem for a block, stores it and attaches it under the parent cube. It then re-adds the
 * block's view and calls bindItem. destroyItem only detaches the view, so the cached block is
 * reused when the page returns. setPrimaryItem switches the selected state on SelectablePage
 * blocks, and getCachedItem gives callers the block already built for a position.
 */
package com.sankuai.waimai.store.cube;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.core.CubeBlock;
import com.meituan.android.cube.core.pager.SelectablePage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public abstract class SGCubeCachedPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The block last passed to setPrimaryItem; it is null until the first call and is used to
     * deselect that block when another page becomes primary.
     */
    private CubeBlock primaryItem;
    private CubeBlock cube;
    /**
     * Cache keyed by buildKey; nothing here removes entries, so it holds one block per distinct
     * container-and-position pair seen so far.
     */
    private Map<String, CubeBlock> pages;


    public SGCubeCachedPagerAdapter(CubeBlock cube) {
        Object[] objArr = {cube};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5f01b9dcc4d40a9ae3aec8191c165b3f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "5f01b9dcc4d40a9ae3aec8191c165b3f");
            return;
        }
        this.cube = cube;
        this.pages = new HashMap<>();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4392a5fa0258970e7d696b11025083a1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "4392a5fa0258970e7d696b11025083a1")).booleanValue();
        }
        // instantiateItem returns the CubeBlock itself, so a view belongs to an object only if it
        // is that block's own view.
        return view == ((CubeBlock) obj).getView();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        Object[] objArr = {viewGroup, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6b0d88d76725a94a5b36a66cf7fe5a24", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, redirect, false, "6b0d88d76725a94a5b36a66cf7fe5a24");
        }
        String buildKey = buildKey(position, viewGroup);
        CubeBlock block = this.pages.get(buildKey);
        // On a cache miss the block is created, stored and attached to the parent cube; a hit
        // skips all three, so attachChild runs once per key.
        if (block == null) {
            CubeBlock createItem = createItem(viewGroup, position);
            this.pages.put(buildKey, createItem);
            CubeBlock.attachChild(viewGroup, this.cube, createItem);
            block = createItem;
        }
        // The view is added on every call because destroyItem removed it, and bindItem runs even
        // for a cached block, so subclasses must handle rebinding an already-bound block.
        viewGroup.addView(block.getView());
        bindItem(block, position);
        return block;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        Object[] objArr = {viewGroup, Integer.valueOf(position), obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1d2114844e0b0160793edb4bf48c85e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "1d2114844e0b0160793edb4bf48c85e8");
        } else {
            // Only the view is taken out of the container; the block stays in the cache for the
            // next instantiateItem at this position.
            viewGroup.removeView(((CubeBlock) obj).getView());
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
        Object[] objArr = {viewGroup, Integer.valueOf(position), obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c1b16b256e0c57196ee5d98a1091bc44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c1b16b256e0c57196ee5d98a1091bc44");
            return;
        }
        super.setPrimaryItem(viewGroup, position, obj);
        // ViewPager can report the same primary object repeatedly, so work happens only on a
        // change. For example, going from page 0 to 1 calls setPageSelected(false) on block 0 and
        // setPageSelected(true) on block 1, and blocks that are not SelectablePage are still
        // recorded.
        if (this.primaryItem != obj) {
            CubeBlock previous = this.primaryItem;
            if (previous instanceof SelectablePage) {
                ((SelectablePage) previous).setPageSelected(false);
            }
            if (obj instanceof SelectablePage) {
                ((SelectablePage) obj).setPageSelected(true);
            }
            this.primaryItem = (CubeBlock) obj;
        }
    }

    @Nullable
    public final CubeBlock getCachedItem(int position, @NonNull ViewGroup viewGroup) {
        Object[] objArr = {Integer.valueOf(position), viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7563ad7092ac61ca0591e284301628f2", 4611686018427387904L)) {
            return (CubeBlock) PatchProxy.accessDispatch(objArr, this, redirect, false, "7563ad7092ac61ca0591e284301628f2");
        } else if (this.pages != null) {
            return this.pages.get(buildKey(position, viewGroup));
        } else {
            return null;
        }
    }

    /**
     * Builds a key from the container id and position, for example id 7 and position 2 give
     * "CubeBlock:ViewPager:7:2", so containers with the same id share entries.
     */
    private String buildKey(int position, @NonNull ViewGroup viewGroup) {
        Object[] objArr = {Integer.valueOf(position), viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a68173e3a0340ec2e1ea89d2b7aa477f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "a68173e3a0340ec2e1ea89d2b7aa477f");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CubeBlock:ViewPager:");
        sb.append(viewGroup.getId());
        sb.append(":");
        sb.append(position);
        return sb.toString();
    }

    public abstract void bindItem(CubeBlock block, int position);

    public abstract CubeBlock createItem(ViewGroup viewGroup, int position);
}
