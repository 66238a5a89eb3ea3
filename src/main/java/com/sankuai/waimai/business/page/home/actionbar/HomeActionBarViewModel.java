package com.sankuai.waimai.business.page.home.actionbar;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;

/**
 * The home's action bar, with the delivery address at its start: a tap on it (or the empty
 * state's "change address") opens the address list to pick another.
 */
public class HomeActionBarViewModel extends ViewModel {

    public void selectAddress(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Router.open(activity, PageUris.addressList);
    }
}
