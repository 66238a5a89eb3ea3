/*
 * Hosts MTCFlashPaySMSVerifyFragment in a translucent window with no action bar. onCreate adjusts
 * the window after the base setup. createFragment returns a new fragment with no arguments on each
 * call. A patch redirect can replace either method.
 */
package com.meituan.android.cashier.activity;

import android.os.Bundle;

import com.meituan.android.cashier.fragment.MTCFlashPaySMSVerifyFragment;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class MTCFlashPaySMSVerifyActivity extends PayBaseFragmentActivity {
    public static ChangeQuickRedirect patchRedirect;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "935b01127baf1d2da1603db941b9b598", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "935b01127baf1d2da1603db941b9b598");
            return;
        }
        // Runs before the action bar and window changes below, which rely on the base setup;
        // getSupportActionBar() must return non-null at this point.
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // The translucent background lets whatever lies underneath show around the fragment's
        // content.
        getWindow().setBackgroundDrawableResource(R.color.cashier__translucent);
    }

    @Override
    public final PayBaseFragment createFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "18a55faa197cf2011d5e0cbf323b7313", 4611686018427387904L)) {
            return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "18a55faa197cf2011d5e0cbf323b7313");
        }
        // A fresh instance with no arguments bundle, so the fragment gets no launch extras from
        // this activity.
        return new MTCFlashPaySMSVerifyFragment();
    }
}
