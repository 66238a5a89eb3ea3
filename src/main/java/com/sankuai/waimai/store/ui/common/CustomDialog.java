package com.sankuai.waimai.store.ui.common;

import android.content.Context;
import android.view.View;

/**
 * The store's dialog with a view of its own: the platform dialog, which sets the view as its
 * content; the store's runs initView at once, so a subclass may fill its views before it shows.
 */
public class CustomDialog extends com.sankuai.waimai.platform.widget.dialog.CustomDialog {

    public CustomDialog(Context context, View view) {
        super(context, view);
        initView(view);
    }

    public CustomDialog(Context context, View view, int theme) {
        super(context, view, theme);
        initView(view);
    }
}
