package com.sankuai.waimai.store.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * The store's dialog with a view of its own: the platform dialog, which sets the view as its
 * content, then hands it to initView, where a subclass looks up its parts with findView.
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

    public void initView(View view) {
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /** The activity the dialog shows on, or null when it was made on another context. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
