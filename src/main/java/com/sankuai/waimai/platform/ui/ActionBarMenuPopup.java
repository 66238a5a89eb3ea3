package com.sankuai.waimai.platform.ui;

import android.app.Activity;
import android.view.View;

/**
 * The action bar of a page: its activity, and its view once set up.
 */
public class ActionBarMenuPopup {
    protected final Activity context;
    protected View view;

    public ActionBarMenuPopup(Activity activity) {
        this.context = activity;
    }

    public void setupView(View view) {
        this.view = view;
    }
}
