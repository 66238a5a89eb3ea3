/*
 * EditText that, after normal selection handling, posts a SelectionPostTask built for itself
 * whenever the selection collapses to a single caret position. Posting delays the task until the
 * current selection change has finished and the view's message queue reaches it. The three
 * constructors only forward to EditText.
 */
package com.meituan.android.legwork.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 可以检测光标移动的edittext
 * 
 */
public class LastInputEditText extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LastInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] args = {context, attrs, defStyle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0676d2da2bb4c1df14b94e10ea983048", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0676d2da2bb4c1df14b94e10ea983048");
            return;
        }
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a4daac693df8aa4cc6b36a3ef28106ad", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a4daac693df8aa4cc6b36a3ef28106ad");
            return;
        }
    }

    public LastInputEditText(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "66e85f6594ba6ca3b1d6bddc31fa0e1a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "66e85f6594ba6ca3b1d6bddc31fa0e1a");
            return;
        }
    }

    /**
     * super runs first, so the selection is already updated by the time the task is queued.
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        Object[] args = {selStart, selEnd};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "86db194628093df9b98f3868f31ab140", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "86db194628093df9b98f3868f31ab140");
            return;
        }
        super.onSelectionChanged(selStart, selEnd);

        // Only a caret, where start equals end, queues the task; a ranged selection queues
        // nothing. Each caret move queues a new task without removing earlier ones.
        if (selStart == selEnd)
            post(SelectionPostTask.create(this));
    }
}
