package com.sankuai.waimai.platform.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit text that tells a listener when its cursor moves.
 */
public class CursorEditText extends EditText {
    private OnEditTextCursorListener onEditTextCursorListener;

    public CursorEditText(Context context) {
        super(context);
    }

    public CursorEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setOnEditTextCursorListener(OnEditTextCursorListener listener) {
        this.onEditTextCursorListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (onEditTextCursorListener != null) {
            onEditTextCursorListener.onCursorEvent();
        }
    }

    public interface OnEditTextCursorListener {
        boolean onCursorEvent();
    }
}
