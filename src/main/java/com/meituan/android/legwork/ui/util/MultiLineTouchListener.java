/*
 * Touch listener for a multi-line EditText inside a scrollable parent. While the text has more
 * lines than maxLines, each touch asks the parent not to intercept, so drags scroll the text
 * instead of the parent; lifting the finger hands interception back. Instances come only from
 * create, which EditTextTouchUtil calls.
 */
package com.meituan.android.legwork.ui.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MultiLineTouchListener implements View.OnTouchListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final EditTextTouchUtil.TouchCallback callback;
    private final int viewId;
    private final EditText editText;
    private final int maxLines;

    private MultiLineTouchListener(final EditTextTouchUtil.TouchCallback callback, final int viewId, final EditText editText, final int maxLines) {
        this.callback = callback;
        this.viewId = viewId;
        this.editText = editText;
        this.maxLines = maxLines;
    }

    public static View.OnTouchListener create(final EditTextTouchUtil.TouchCallback callback, final int viewId, final EditText editText, final int maxLines) {
        if (PatchProxy.isSupport(new Object[]{callback, new Integer(viewId), editText, new Integer(maxLines)}, null, changeQuickRedirect, true, "37a70cd3a3fba616f663b3de5c4c93f2", 4611686018427387904L)) {
            return (View.OnTouchListener) PatchProxy.accessDispatch(new Object[]{callback, new Integer(viewId), editText, new Integer(maxLines)}, null, changeQuickRedirect, true, "37a70cd3a3fba616f663b3de5c4c93f2");
        }
        return new MultiLineTouchListener(callback, viewId, editText, maxLines);
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "abd1c1d77abf7ba3399f7d45b2d61457", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "abd1c1d77abf7ba3399f7d45b2d61457")).booleanValue();
        }
        // A second patch check uses EditTextTouchUtil's hook, so a patch installed there can also
        // replace this handler.
        if (PatchProxy.isSupport(new Object[]{callback, new Integer(viewId), editText, new Integer(maxLines), v, event}, null, EditTextTouchUtil.changeQuickRedirect, true, "ccf8eab739677d772a5bde10e4a30784", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{callback, new Integer(viewId), editText, new Integer(maxLines), v, event}, null, EditTextTouchUtil.changeQuickRedirect, true, "ccf8eab739677d772a5bde10e4a30784")).booleanValue();
        }
        // Touches on any other view id are ignored, so viewId must match the EditText's id.
        if (v.getId() == viewId) {
            // 内容超过最大行数时让EditText自己处理滑动
            if (editText.getLineCount() > maxLines) {
                // The framework passes this request up through every ancestor, and it lasts until
                // the gesture ends or it is cleared below.
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Masking the action keeps pointer index bits out of the comparison, so a finger lift
            // is recognised even when the action carries them.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event unconsumed, so the EditText's own handling, such as
        // cursor placement and scrolling, still runs.
        return false;
    }
}
