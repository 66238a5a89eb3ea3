/*
 * Hosts MTCPasswordVerifyFragment in a translucent window with no action bar, set up the same way
 * as MTCFlashPaySMSVerifyActivity. createFragment forwards one optional launch extra,
 * "failTooManyTimesToGoToPSW", from this activity's intent into the fragment's arguments. A patch
 * redirect can replace either method.
 */
package com.meituan.android.cashier.activity;

import android.os.Bundle;

import com.meituan.android.cashier.fragment.MTCPasswordVerifyFragment;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class MTCPasswordVerifyActivity extends PayBaseFragmentActivity {
    public static ChangeQuickRedirect patchRedirect;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "7a9939f50990e66305b5f4b94a18ff02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "7a9939f50990e66305b5f4b94a18ff02");
            return;
        }
        super.onCreate(savedInstanceState);
        // The action bar is dereferenced without a null check, so the base onCreate must have
        // provided one.
        getSupportActionBar().hide();
        getWindow().setBackgroundDrawableResource(R.color.cashier__translucent);
    }

    @Override
    final public PayBaseFragment createFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ba70b5544cc7d18056fdb9e8cc137164", 4611686018427387904L)) {
            return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ba70b5544cc7d18056fdb9e8cc137164");
        }
        MTCPasswordVerifyFragment fragment = new MTCPasswordVerifyFragment();
        // The extra is copied only when the intent exists and holds a non-null value for the key.
        // Otherwise the fragment gets no arguments bundle at all, not an empty one. The value is
        // read twice through BundleUtils, once to test and once to store.
        if (getIntent() != null && BundleUtils.getSerializableExtra(getIntent(), "failTooManyTimesToGoToPSW") != null) {
            Bundle bundle = new Bundle();
            // The value is stored under the same key it was read from, so the fragment sees the
            // caller's extra unchanged.
            bundle.putSerializable("failTooManyTimesToGoToPSW", BundleUtils.getSerializableExtra(getIntent(), "failTooManyTimesToGoToPSW"));
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
