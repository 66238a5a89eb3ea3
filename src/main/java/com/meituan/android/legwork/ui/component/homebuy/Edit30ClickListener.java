/*
 * Hands each click on a view, together with the listener it wraps, to the ComponentHomeEdit30 it
 * was created for; wrap is the only way to build one.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.view.View;

/**
 * Passes the wrapped listener and the clicked view to
 * ComponentHomeEdit30.onEditClick.
 */
public final class Edit30ClickListener implements View.OnClickListener {

    /**
     * Both fields are final and set once, so each instance always reports to the same component
     * and listener.
     */
    private final ComponentHomeEdit30 edit;
    private final View.OnClickListener listener;

    private Edit30ClickListener(ComponentHomeEdit30 edit, View.OnClickListener listener) {
        this.edit = edit;
        this.listener = listener;
    }

    public static View.OnClickListener wrap(ComponentHomeEdit30 target, View.OnClickListener original) {

        return new Edit30ClickListener(target, original);
    }

    @Override
    public void onClick(View v) {
        edit.onEditClick(listener, v);
    }
}
