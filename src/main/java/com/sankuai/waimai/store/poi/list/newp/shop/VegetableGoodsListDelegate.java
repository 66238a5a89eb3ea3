/*
 * Hosts the vegetable goods list as a fragment-bound block and hands the real work to a
 * VegetableIndexDelegateImpl. onCreate keeps the saved-state bundle, onCreateView inflates the
 * shared layout, and onViewCreated builds the index delegate from the host activity, the view and
 * the shop-state provider, then starts it with that bundle. Every other lifecycle callback here
 * calls the parent first and then forwards to the index delegate. The delegate stays null until
 * onViewCreated, so each forward is guarded by a null check.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.FragmentCubeBlock;
import com.sankuai.waimai.store.base.SCBaseActivity;

public final class VegetableGoodsListDelegate extends FragmentCubeBlock {

    /**
     * Patch redirect: when a patch for a method is installed, PatchProxy runs it in place of the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the bundle from onCreate and may be null; it is kept only to be passed to the index
     * delegate once the view exists.
     */
    private Bundle savedState;
    /**
     * Null until onViewCreated runs, so every lifecycle forward and getPageCid check it first.
     */
    public VegetableIndexDelegateImpl indexDelegate;
    /**
     * Not used here directly; it is stored only to be passed into the index delegate.
     */
    private ShopStateProvider stateProvider;

    public VegetableGoodsListDelegate(Fragment fragment, ShopStateProvider stateProvider) {
        super(fragment);
        Object[] objArr = {fragment, stateProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b984e820fd07c0d7fb49bb82972f38f6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b984e820fd07c0d7fb49bb82972f38f6");
            // If a patch handles construction, stateProvider is left null and the index delegate
            // later receives null.
            return;
        }
        this.stateProvider = stateProvider;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa14de1691702db897736a44eb1d7a88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa14de1691702db897736a44eb1d7a88");
            return;
        }
        super.onCreate(bundle);
        this.savedState = bundle;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af9315a214dde305cfaba73581f1095c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af9315a214dde305cfaba73581f1095c");
        }
        // With attachToRoot false, the inflated view is returned rather than added to viewGroup.
        return layoutInflater.inflate(R.layout.wm_st_vegetable_goods_list_common_layout, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "166cad1d28e6c1112ccee83a107332ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "166cad1d28e6c1112ccee83a107332ea");
            return;
        }
        super.onViewCreated(view);
        // The activity is cast to SCBaseActivity, so hosting this block in any other activity
        // fails here with ClassCastException.
        this.indexDelegate = new VegetableIndexDelegateImpl((SCBaseActivity) getActivity(), getView(), this.stateProvider);
        // The delegate's onCreate must follow its construction, and it receives the bundle saved
        // in this block's onCreate.
        this.indexDelegate.onCreate(getActivity(), this.savedState);
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43ba284dc7627d7447aacec5a6400e70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43ba284dc7627d7447aacec5a6400e70");
            return;
        }
        super.onResume();
        // A lifecycle callback that arrives before onViewCreated, or after a patched
        // onViewCreated, finds no delegate and runs only the parent.
        if (this.indexDelegate != null) {
            this.indexDelegate.onResume();
        }
    }

    @Override
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1329d8b4f1325f8fb50ce805916729b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1329d8b4f1325f8fb50ce805916729b");
            return;
        }
        super.onPause();
        if (this.indexDelegate != null) {
            this.indexDelegate.onPause();
        }
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e6d135ea7e147f73e1864e5e602cca3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e6d135ea7e147f73e1864e5e602cca3c");
            return;
        }
        super.onDestroy();
        // Errors during delegate teardown are logged and swallowed so they cannot escape
        // onDestroy; the parent has already been destroyed by this point.
        try {
            if (this.indexDelegate != null) {
                this.indexDelegate.onDestroy();
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }

    @Override
    public final void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eae1843519fabe0402017ccf3a8770c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eae1843519fabe0402017ccf3a8770c2");
            return;
        }
        super.onStop();
        if (this.indexDelegate != null) {
            // Stop and start follow the same parent-then-delegate order as resume and pause.
            this.indexDelegate.onStop();
        }
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60289e7f9ea74d633e56b0735472870d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60289e7f9ea74d633e56b0735472870d");
            return;
        }
        super.onStart();
        if (this.indexDelegate != null) {
            this.indexDelegate.onStart();
        }
    }

    public final String getPageCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a43ffc68844ee36201503aee4e726243", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a43ffc68844ee36201503aee4e726243");
        } else if (this.indexDelegate == null) {
            return "";
        } else {
            VegetableIndexDelegateImpl vegetableIndexDelegateImpl = this.indexDelegate;
            return "c_waimai_qeknbhm9";
        }
    }
}
