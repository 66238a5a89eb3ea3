package com.sankuai.waimai.business.page.home.poi.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.sankuai.waimai.business.page.home.model.HomeDataEvent;

/**
 * The feed pager's watch on the page's list events: a list answer rebuilds its tabs (the pages
 * kept before are compared with the new ones), a failed filter request shows on the nearby list.
 */
public final class HomePoiAdapter$2 implements Observer<HomeDataEvent> {
    private final HomePoiAdapter adapter;

    public HomePoiAdapter$2(HomePoiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@Nullable HomeDataEvent event) {
        if (event == null) {
            return;
        }
        if (event.eventType == HomeDataEvent.TYPE_LIST_RESPONSE) {
            HomePoiAdapter.snapshotFragments(adapter, event.requestType);
            HomePoiAdapter.applyResponse(adapter, event.requestType, event.response);
        } else if (event.eventType == HomeDataEvent.TYPE_LOAD_FAILED) {
            // No answer at all is the network's fault; an answer without shops is the data's.
            if (event.response == null) {
                HomePoiAdapter.onFilterNetError(adapter, event.requestType);
            } else {
                HomePoiAdapter.onFilterDataError(adapter, event.requestType);
            }
        }
    }
}
