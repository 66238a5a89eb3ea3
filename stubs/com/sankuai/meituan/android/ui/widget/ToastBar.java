// Stand-in for the maker's UI widget library (com.sankuai.meituan.android.ui.widget), written
// from its callers: a short message over a page, handed on to Android's Toast.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.widget.Toast;

public final class ToastBar {
    private final Toast toast;

    public ToastBar(Activity activity, CharSequence text, int duration) {
        toast = Toast.makeText(activity, text, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    public void show() {
        toast.show();
    }
}
