// The app's pull-to-refresh component of React Native pages (no first-commit file is
// in this package): a container of the page's content.
package com.sankuai.waimai.reactnative.pullrefresh;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class WMPullRefreshManager extends ViewGroupManager<FrameLayout> {

    @Override
    public String getName() {
        return "WMPullRefreshLayout";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
