package com.meituan.android.mrn.component.pullrefresh;

import android.support.v4.widget.SwipeRefreshLayout;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * The pull-to-refresh container of React Native pages (PullRefreshPackage registers it): it
 * holds the script's content; a pull tells the script ("topRefresh"), and the script's
 * refreshing property shows or ends the spinner.
 */
public class PullRefreshManager extends ViewGroupManager<SwipeRefreshLayout> {

    @Override
    public String getName() {
        return "MRNPullRefreshView";
    }

    @Override
    protected SwipeRefreshLayout createViewInstance(final ThemedReactContext reactContext) {
        final SwipeRefreshLayout layout = new SwipeRefreshLayout(reactContext);
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(layout.getId(), "topRefresh", new WritableNativeMap());
            }
        });
        return layout;
    }

    @ReactProp(name = "refreshing", defaultBoolean = false)
    public void setRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
        layout.setRefreshing(refreshing);
    }
}
