package com.sankuai.waimai.store.poi.list.poiverticality;

import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.poi.list.PoiListModule;

/**
 * The channel list as a module of its page: each step of the page goes on to the channel's
 * presenter.
 */
public final class PoiVerticalityModule implements PoiListModule {
    private final PoiVerticalityPresenter presenter;

    public PoiVerticalityModule(SCBaseActivity activity) {
        this.presenter = new PoiVerticalityPresenter(activity);
    }

    @Override
    public void onCreate() {
        presenter.onCreate();
    }

    @Override
    public void onStart() {
        presenter.onStart();
    }

    @Override
    public void onResume() {
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
    }

    @Override
    public void onLoadStart() {
        presenter.onLoadStart();
    }

    @Override
    public void onLoadSuccess() {
        presenter.onLoadSuccess();
    }

    @Override
    public void onLoadFail() {
        presenter.onLoadFail();
    }
}
