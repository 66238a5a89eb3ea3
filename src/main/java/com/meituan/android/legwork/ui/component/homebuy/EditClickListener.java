/*
 * Click listener for the edit box: it shows the full default text as the hint without a cursor,
 * stops the hint animation, then runs the wrapped listener if one was given.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {

    private final HomeEditComponentImpl editComponent;
    private final View.OnClickListener listener;

    private EditClickListener(HomeEditComponentImpl editComponent, View.OnClickListener listener) {
        this.editComponent = editComponent;
        this.listener = listener;
    }

    public static View.OnClickListener wrap(HomeEditComponentImpl editComponent, View.OnClickListener original) {

        return new EditClickListener(editComponent, original);
    }

    @Override
    public void onClick(View v) {
        editComponent.setEditHint(false, editComponent.defaultEditText);
        // Message 3 clears the handler's queue, so later animation ticks cannot overwrite the hint
        // just set.
        editComponent.handler.sendEmptyMessage(3);
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
