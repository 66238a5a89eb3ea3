/*
 * Hosts NewSelectCountryCodeFragment. When the base activity calls loadData, it sets the
 * country-selection layout and puts a new fragment into the activity container.
 */
package com.meituan.passport.country;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.passport.BasePassportActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class NewSelectCountryCodeActivity extends BasePassportActivity {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void loadData(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00b3d276e58330a71d33afaa3818c5c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00b3d276e58330a71d33afaa3818c5c9");
            return;
        }
        setContentView(R.layout.passport_activity_select_country);
        Fragment newSelectCountryCodeFragment = new NewSelectCountryCodeFragment();
        // Uses replace rather than add, so each loadData call swaps whatever fragment already sits
        // in activity_container for the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, newSelectCountryCodeFragment).commit();
    }
}
