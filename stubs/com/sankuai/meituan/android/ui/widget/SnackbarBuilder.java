// Stand-in for the maker's UI widget library (com.sankuai.meituan.android.ui.widget), written
// from its callers: a short message at the bottom of a page, handed on to the design library's
// Snackbar.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

public final class SnackbarBuilder {
    private final Snackbar snackbar;

    public SnackbarBuilder(View view, CharSequence text, int duration) {
        snackbar = Snackbar.make(view, text, duration);
    }

    public SnackbarBuilder(Activity activity, CharSequence text, int duration) {
        this(activity.findViewById(android.R.id.content), text, duration);
    }

    public SnackbarBuilder setTextColor(int color) {
        ((TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).setTextColor(color);
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
