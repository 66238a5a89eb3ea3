/*
 * Cell contract for an edit box: preview and edit click hooks, reading the typed text, setting the
 * default text, rendering a hint, and starting or stopping the hint animation.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.view.View;

import com.meituan.android.legwork.ui.abbase.Cell;

public interface HomeEditComponent extends Cell {

    void setPreviewClickListener(View.OnClickListener listener);

    void setEditClickListener(View.OnClickListener listener);

    String getEditText();

    void setDefaultEditText(String editText);

    void setEditHint(boolean hasCursor, String hint);

    void startAnim(boolean start);
    void destroy();
}
