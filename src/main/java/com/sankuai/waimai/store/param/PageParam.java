package com.sankuai.waimai.store.param;

import android.app.Activity;
import android.net.Uri;

import com.sankuai.waimai.store.router.Router;

/**
 * What a store page's link says of where the page was opened from.
 */
public class PageParam {
    public static final String KEY_PAGE_SOURCE = "page_source";

    public String pageSource = "";
    private boolean enabled = true;

    public void parseRouterData(Uri data) {
        if (enabled && data != null && data.isHierarchical() && data.getQueryParameter(KEY_PAGE_SOURCE) != null) {
            pageSource = data.getQueryParameter(KEY_PAGE_SOURCE);
        }
    }

    public void parseActivity(Activity activity) {
        if (enabled && activity != null && activity.getIntent() != null) {
            pageSource = Router.getStringParam(activity.getIntent(), KEY_PAGE_SOURCE, pageSource);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
