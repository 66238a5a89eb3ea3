/*
 * Handles the click that lets the user pick an address from the home empty view. It sends a
 * tracking event and a page log, marks the page view model so that an address change and a refresh
 * are pending, and then opens address selection through the action bar view model.
 */
package com.sankuai.waimai.business.page.home;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.log.PageLogConfig;
import com.sankuai.waimai.business.page.home.actionbar.HomeActionBarViewModel;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.log.LogReporter;

public final class HomeEmptyViewHelper$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final HomeEmptyViewHelper helper;

    public HomeEmptyViewHelper$2(HomeEmptyViewHelper homeEmptyViewHelper) {
        this.helper = homeEmptyViewHelper;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.event("").setCategory("").send();
        LogReporter.report(new PageLogConfig().setName("").setCode("").build());
        // Both view models come from the fragment's ViewModelProviders scope, so they are the same
        // instances that other code in the fragment gets.
        HomePageViewModel homePageViewModel = ViewModelProviders.of(helper.fragment, null).get(HomePageViewModel.class);
        // Both flags are set before selectAddress opens the picker, so they are already in place
        // when a selection is made.
        homePageViewModel.pendingAddressChange = true;
        homePageViewModel.pendingRefresh = true;
        ViewModelProviders.of(helper.fragment, null).get(HomeActionBarViewModel.class).selectAddress(helper.fragment.activity);
    }
}
