/*
 * Lets a multi-line EditText scroll its own text when it sits inside a scrolling parent. It does
 * this by installing a MultiLineTouchListener built from the view id and the line limit.
 */
package com.meituan.android.legwork.ui.util;

import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 处理多行EditText与滑动冲突的工具类
 */
public final class EditTextTouchUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 为{@link EditText}绑定滑动行为
     *
     * @param editText      多行{@link EditText}
     * @param eid           {@link EditText}的view id
     * @param maxLine       超过该行数时禁止父布局拦截触摸事件
     * @param touchCallback 未使用
     */
    public static void attachTouchInterceptor(final EditText editText, final int eid, final int maxLine, final TouchCallback touchCallback) {
        if (PatchProxy.isSupport(new Object[]{editText, new Integer(eid), new Integer(maxLine), null}, null, changeQuickRedirect, true, "f46ae7a77cc6e24275416f182220a221", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editText, new Integer(eid), new Integer(maxLine), null}, null, changeQuickRedirect, true, "f46ae7a77cc6e24275416f182220a221");
            return;
        }
        // eid must be this EditText's own id, because the listener acts only on touches to a view
        // with that id. setOnTouchListener replaces any touch listener set on the EditText before.
        editText.setOnTouchListener(MultiLineTouchListener.create(null, eid, editText, maxLine));
    }

    public interface TouchCallback {
    }
}
