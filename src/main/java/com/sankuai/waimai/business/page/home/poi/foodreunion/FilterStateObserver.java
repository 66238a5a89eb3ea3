/*
 * Routes each ReunionResult from an Android LiveData-style observer into FoodReunionPresenter2. A
 * null result restarts the default feed load, and status 0 only enters the loading state. Status 1
 * hands the carried response to the presenter, directly when the preload switch is on and
 * otherwise through background processing. Any other status shows the load error.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionResult;

public final class FilterStateObserver implements Observer<ReunionResult> {
    private final FoodReunionPresenter2 presenter;

    public FilterStateObserver(FoodReunionPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(@Nullable ReunionResult result) {
        if (result == null) {
            presenter.retryFeed();
            return;
        }

        if (result.status == 0) {
            FoodReunionPresenter2.pauseScroll(presenter);
            return;
        }

        if (result.status == 1) {
            // Entering the loading state sets pending, so it is skipped when a request is already
            // pending.
            if (!FoodReunionPresenter2.getPageState(presenter).pending) {
                FoodReunionPresenter2.pauseScroll(presenter);
            }
            if (PageAbTest.isMachPreloadOptEnabled()) {
                FoodReunionPresenter2.handleResponse(presenter, result.response);
                return;
            }
            FoodReunionPresenter2.loadResponseAsync(presenter, result.response);
            return;
        }

        FoodReunionPresenter2.showLoadError(presenter);
    }
}
