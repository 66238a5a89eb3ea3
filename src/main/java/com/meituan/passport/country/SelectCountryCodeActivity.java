/*
 * Shows SelectCountryCodeFragment under an action bar with a back indicator and forwards the
 * caller's mark to it. onCreate copies the intent's mark string into the fragment's arguments and
 * adds the fragment on first creation. onOptionsItemSelected turns one menu item into a back
 * press.
 */
package com.meituan.passport.country;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.meituan.passport.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public final class SelectCountryCodeActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0090449ba143b1ca3061ca5a63646e3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0090449ba143b1ca3061ca5a63646e3a");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.passport_activity_select_country);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        // A fresh fragment and argument bundle are built on every onCreate, but they are used only
        // when there is no saved state.
        Fragment selectCountryCodeFragment = new SelectCountryCodeFragment();
        Bundle arguments = new Bundle();
        arguments.putString("mark", BundleUtils.getString(getIntent(), "mark"));
        selectCountryCodeFragment.setArguments(arguments);
        // When restoring from saved state, the fragment manager brings back the earlier fragment,
        // so adding another here would stack a duplicate in activity_container.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.activity_container, selectCountryCodeFragment).commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "3bebe90f9ca61112e37de9d5e6b88fec", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "3bebe90f9ca61112e37de9d5e6b88fec")).booleanValue();
        } else if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            onBackPressed();
            return true;
        }
    }
}
