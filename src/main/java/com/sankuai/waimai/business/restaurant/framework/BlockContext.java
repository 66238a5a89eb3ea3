package com.sankuai.waimai.business.restaurant.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * What the blocks of one page share: the page (activity, or fragment's activity), its saved state
 * and its page info.
 */
public class BlockContext {
    public final Context context;
    public Activity activity;
    public Bundle savedState;
    public Object pageInfo;

    public BlockContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * The page (an activity or a support fragment) the blocks now belong to.
     */
    public void attach(Object page) {
        if (page instanceof Activity) {
            this.activity = (Activity) page;
        } else if (page instanceof Fragment && ((Fragment) page).getActivity() != null) {
            this.activity = ((Fragment) page).getActivity();
        }
    }

    public void detach(Object page) {
        if (page == this.activity || page instanceof Fragment) {
            this.activity = null;
        }
    }
}
