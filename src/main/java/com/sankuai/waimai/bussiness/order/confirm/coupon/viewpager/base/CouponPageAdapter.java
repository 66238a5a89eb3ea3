/*
 * Pager adapter that builds each page by reflectively creating the fragment class at that
 * position, and labels tabs from a separate titles array indexed the same way.
 * FragmentStatePagerAdapter calls getItem only when it needs a fresh fragment for a position.
 * getCount is the length of the class array.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager.base;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;

public class CouponPageAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and assigned by the caller after construction. Entry i labels the page built from
     * fragmentClasses[i].
     */
    public String[] titles;
    /**
     * Stored as passed in. It must be non-null, since getCount reads its length.
     */
    private Class<? extends Fragment>[] fragmentClasses;

    public CouponPageAdapter(FragmentManager fragmentManager, Class<? extends Fragment>[] clsArr) {
        super(fragmentManager);
        Object[] objArr = {fragmentManager, clsArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8bf4bd705ac8aa881d66fd2fc4ad371", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8bf4bd705ac8aa881d66fd2fc4ad371");
        } else {
            this.fragmentClasses = clsArr;
        }
    }

    @Override // android.support.v4.app.FragmentStatePagerAdapter
    public Fragment getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a6fc11e862ae7155714b70e2c5960203", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a6fc11e862ae7155714b70e2c5960203");
        }
        try {
            // newInstance needs an accessible no-argument constructor. Any failure, including an
            // index outside the array (which throws inside the try), falls back to a blank
            // Fragment, so the pager still gets a page.
            return this.fragmentClasses[i].newInstance();
        } catch (Exception unused) {
            return new Fragment();
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        return this.fragmentClasses.length;
    }

    @Override // android.support.v4.view.PagerAdapter
    @Nullable
    public CharSequence getPageTitle(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aaaf67abf6fc7e102a695df3e33095e6", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aaaf67abf6fc7e102a695df3e33095e6");
        }
        // Delegates the lookup to CollectionUtils2.get with the same index used to build the
        // fragment.
        return CollectionUtils2.get(this.titles, i);
    }
}
