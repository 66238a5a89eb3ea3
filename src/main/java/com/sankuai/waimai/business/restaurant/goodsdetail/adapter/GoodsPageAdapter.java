/*
 * Supplies a ViewPager with one detail fragment per GoodsSpu, choosing drug or food detail
 * fragments by drugMode. The adapter keeps its own copy of the goods list, which setGoodsList
 * replaces. getItemPosition makes the pager rebuild every page when notified, and saveState drops
 * the saved per-page fragment states, so pages are recreated rather than restored. Each method
 * first lets a PatchProxy patch handle the call if one is installed.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.goodsdetail.fragments.DrugDetailFragment;
import com.sankuai.waimai.business.restaurant.goodsdetail.fragments.FoodDetailFragment;
import com.sankuai.waimai.business.restaurant.goodsdetail.fragments.GoodsBaseFragment;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.ArrayList;

public class GoodsPageAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read each time getItem creates a fragment, so changing it affects only pages created
     * afterwards, such as after notifyDataSetChanged.
     */
    public boolean drugMode;
    /**
     * Copied into each new fragment's isFirstLoad; false until a caller sets it.
     */
    public boolean fragmentFlag;
    /**
     * Adapter-owned list; the constructor and setGoodsList copy elements in rather than keeping
     * the caller's list.
     */
    private ArrayList<GoodsSpu> goodsList;

    public GoodsPageAdapter(Context context, FragmentManager fragmentManager, ArrayList<GoodsSpu> arrayList) {
        super(fragmentManager);
        Object[] objArr = {context, fragmentManager, arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "090801b818245fd9353d8043db443c2b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "090801b818245fd9353d8043db443c2b");
            return;
        }
        // Elements are copied, so later edits to the caller's list do not change the pages; null
        // or empty input leaves this list empty and getCount returns 0.
        this.goodsList = new ArrayList<>();
        this.drugMode = false;
        if (arrayList != null && !arrayList.isEmpty()) {
            this.goodsList.addAll(arrayList);
        }
    }

    public final void setGoodsList(ArrayList<GoodsSpu> arrayList) {
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82f52c7287a86b06889f8e93b977426e", 4611686018427387904L)) {
            // A null or empty argument is ignored and the previous goods stay, so the list cannot
            // be emptied here; this method also does not notify the pager.
            if (arrayList != null && !arrayList.isEmpty()) {
                this.goodsList.clear();
                this.goodsList.addAll(arrayList);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82f52c7287a86b06889f8e93b977426e");
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE: on notifyDataSetChanged every current fragment counts
        // as gone and getItem rebuilds it, which is how a new list or drugMode takes effect.
        return -2;
    }

    @Override // android.support.v4.app.FragmentStatePagerAdapter
    public Fragment getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9efb043ddc3e1d61fa018c73d8b6bc36", 4611686018427387904L)) {
            GoodsBaseFragment goodsBaseFragment = null;
            // An index past the end yields null instead of throwing, e.g. i = 3 with three goods.
            if (this.goodsList == null || i >= this.goodsList.size()) {
                return null;
            }
            if (this.drugMode) {
                goodsBaseFragment = new DrugDetailFragment();
            } else {
                goodsBaseFragment = new FoodDetailFragment();
            }
            goodsBaseFragment.setGoodsSpu(this.goodsList.get(i));
            // The page index itself is the scroll offset, e.g. page 2 gets offset 2.
            goodsBaseFragment.setScrollOffset(i);
            goodsBaseFragment.isFirstLoad = this.fragmentFlag;
            return goodsBaseFragment;
        }
        return (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9efb043ddc3e1d61fa018c73d8b6bc36");
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf21904c3fa6b5920a4df7cff3f3ea9c", 4611686018427387904L)) {
            return (this.goodsList == null || this.goodsList.size() <= 0) ? 0 : this.goodsList.size();
        }
        return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf21904c3fa6b5920a4df7cff3f3ea9c")).intValue();
    }

    @Override
    public Parcelable saveState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c71979cbb60c71cc7a37c33d7c8c17ca", 4611686018427387904L)) {
            // The base class bundles the fragment states under "states"; nulling that entry keeps
            // pages from being restored from saved state.
            Bundle bundle = (Bundle) super.saveState();
            if (bundle != null) {
                bundle.putParcelableArray("states", null);
            }
            return bundle;
        }
        return (Parcelable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c71979cbb60c71cc7a37c33d7c8c17ca");
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Object[] objArr = {viewGroup, Integer.valueOf(i), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "976a63426b90c9755797f5c4fa0c91e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "976a63426b90c9755797f5c4fa0c91e0");
            return;
        }
        // After the base class removes the fragment, GoodsBaseFragment pages also have onDestroy
        // called on them directly.
        super.destroyItem(viewGroup, i, obj);
        Fragment fragment = (Fragment) obj;
        if (fragment instanceof GoodsBaseFragment) {
            ((GoodsBaseFragment) fragment).onDestroy();
        }
    }
}
