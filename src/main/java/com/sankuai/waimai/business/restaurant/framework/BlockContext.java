package com.sankuai.waimai.business.restaurant.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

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

    public void attach(BaseFrameworkActivity<?> page) {
        this.activity = page;
    }

    public void attach(BaseFrameworkFragment<?> page) {
        if (page.getActivity() != null) {
            this.activity = page.getActivity();
        }
    }

    public void detach(BaseFrameworkActivity<?> page) {
        if (this.activity == page) {
            this.activity = null;
        }
    }

    public void detach(BaseFrameworkFragment<?> page) {
        this.activity = null;
    }
}
