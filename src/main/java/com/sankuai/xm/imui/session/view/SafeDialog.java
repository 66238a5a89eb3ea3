package com.sankuai.xm.imui.session.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Dialogs of the chat screens that are not shown once their screen is finishing.
 */
public final class SafeDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public AlertDialog show() {
            Context context = getContext();
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return create();
            }
            return super.show();
        }
    }
}
