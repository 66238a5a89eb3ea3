/*
 * Process-wide singleton that shows or dismisses one CouponsDialogFragment under the fragment tag
 * "coupons" in an SCBaseActivity. Both show methods look up a fragment by that tag. If one is
 * found, they dismiss it and reuse the same object; otherwise they create one. They then set the
 * coupon data and call show. If show throws, the exception is logged and the fragment is added
 * through an immediate commit that allows state loss. Every instance method casts its Context to
 * SCBaseActivity, so callers must pass such an activity.
 */
package com.sankuai.waimai.store.coupons;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.platform.domain.core.poi.ActivityItem;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.List;

/** 优惠券弹窗 api。外部调用方法：showCoupons 弹出优惠券列表弹窗 */
public final class CouponsDialogManager {

  public static ChangeQuickRedirect patchRedirect;

  /**
   * volatile, so the double-checked locking in getInstance never hands another thread a partly
   * built instance.
   */
  private static volatile CouponsDialogManager instance = null;

  /**
   * Private monitor, so outside code cannot hold the lock that guards creation.
   */
  private static final Object lock = new Object();

  public static CouponsDialogManager getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "42a7751b2c6a450fd3c13d2dcffb1a83", 4611686018427387904L)) {
      return (CouponsDialogManager) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "42a7751b2c6a450fd3c13d2dcffb1a83");
    }
    // The outer check avoids locking once the instance exists. The inner check stops two threads
    // that both saw null from each creating one.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new CouponsDialogManager();
        }
      }
    }
    return instance;
  }

  public final void showCoupons(Context context, PoiManager data, List<Poi.CouponCategoryList> couponCategoryList) {
    if (PatchProxy.isSupport(new Object[]{context, data, couponCategoryList}, this, patchRedirect, false, "f5fbd039cbc701a16fbb990447a86341", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, data, couponCategoryList}, this, patchRedirect, false, "f5fbd039cbc701a16fbb990447a86341");
      return;
    }
    // This cast sits outside the try, so a Context that is not an SCBaseActivity throws
    // ClassCastException to the caller.
    FragmentManager fragmentManager = ((SCBaseActivity) context).getSupportFragmentManager();
    CouponsDialogFragment fragment = (CouponsDialogFragment) fragmentManager.findFragmentByTag("coupons");
    // An existing dialog is dismissed and then the same object is shown again with new data,
    // rather than a second fragment being added.
    if (fragment != null) {
      fragment.dismissAllowingStateLoss();
    } else {
      fragment = new CouponsDialogFragment();
    }
    try {
      // A null activity list makes this the same as showCouponsWithActivities called with null
      // activities.
      fragment.setCouponData(couponCategoryList, data, null);
      fragment.show(fragmentManager, "coupons");
    } catch (Exception e) {
      LogUtil2.logException(e);
      commitFragment(fragmentManager, fragment, "coupons");
    }
  }

  /** 展示优惠券列表弹窗，并附带活动列表 */
  public final void showCouponsWithActivities(Context context, PoiManager data, List<Poi.CouponCategoryList> couponCategoryList, List<ActivityItem> activities) {
    if (PatchProxy.isSupport(new Object[]{context, data, couponCategoryList, activities}, this, patchRedirect, false, "0c4e64c6a6aa39531c4af29d103c69f8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, data, couponCategoryList, activities}, this, patchRedirect, false, "0c4e64c6a6aa39531c4af29d103c69f8");
      return;
    }
    FragmentManager fragmentManager = ((SCBaseActivity) context).getSupportFragmentManager();
    CouponsDialogFragment fragment = (CouponsDialogFragment) fragmentManager.findFragmentByTag("coupons");
    if (fragment != null) {
      fragment.dismissAllowingStateLoss();
    } else {
      fragment = new CouponsDialogFragment();
    }
    try {
      fragment.setCouponData(couponCategoryList, data, activities);
      fragment.show(fragmentManager, "coupons");
    } catch (Exception e) {
      LogUtil2.logException(e);
      // Only the exception is logged. If the fallback also fails, commitFragment swallows that
      // too, and no dialog appears.
      commitFragment(fragmentManager, fragment, "coupons");
    }
  }

  public final void dismissCoupons(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "716d84fbfd5e794175e8ea682af88175", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "716d84fbfd5e794175e8ea682af88175");
      return;
    }
    FragmentManager fragmentManager = ((SCBaseActivity) context).getSupportFragmentManager();
    CouponsDialogFragment fragment = (CouponsDialogFragment) fragmentManager.findFragmentByTag("coupons");
    // Does nothing when no fragment with the tag is found.
    if (fragment != null) {
      fragment.dismissAllowingStateLoss();
    }
  }

  /**
   * Adds the fragment with no container view and commits synchronously with state loss allowed, so
   * it can run after the activity has saved its state. Any exception is only logged.
   */
  private void commitFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
    if (PatchProxy.isSupport(new Object[]{fragmentManager, fragment, tag}, this, patchRedirect, false, "bafb56c626bdc7f9319e0fda5ffa13e7", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{fragmentManager, fragment, tag}, this, patchRedirect, false, "bafb56c626bdc7f9319e0fda5ffa13e7");
      return;
    }
    try {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(fragment, tag);
      transaction.commitNowAllowingStateLoss();
    } catch (Exception e) {
      LogUtil2.logException(e);
    }
  }
}
