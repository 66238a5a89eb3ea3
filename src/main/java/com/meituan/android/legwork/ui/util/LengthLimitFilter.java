/*
 * Caps text length like InputFilter.LengthFilter and also shows a toast with the given message
 * whenever an edit would push the text past the cap. The check here only decides whether to show
 * the toast; cutting the text is left to the parent filter.
 */
package com.meituan.android.legwork.ui.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LengthLimitFilter extends InputFilter.LengthFilter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copy of the limit kept for the toast check; the parent enforces the value passed to super.
     */
    private int maxLength;

    private String message;

    public LengthLimitFilter(final int maxLength, final String message) {
        super(maxLength);
        if (PatchProxy.isSupport(new Object[]{new Integer(maxLength), message}, this, changeQuickRedirect, false, "f486b24d65b0360339d1134644d8dc2b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(maxLength), message}, this, changeQuickRedirect, false, "f486b24d65b0360339d1134644d8dc2b");
            return;
        }
        this.maxLength = maxLength;
        this.message = message;
    }

    // 长度限制以及错误提示消息
    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        if (PatchProxy.isSupport(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, "705b8529c1e59e3d03a7f2aa947c9685", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, "705b8529c1e59e3d03a7f2aa947c9685");
        }
        // Length after the edit is the current length, plus the inserted characters, minus the
        // replaced ones. With a maximum of 10, a 9-character text and 3 characters typed at the
        // end with nothing selected, 9+3-0=12 > 10, so the toast shows and super keeps only 1 of
        // the 3 characters. Deletions never trigger the toast.
        if ((dest.length() + (end - start)) - (dend - dstart) > this.maxLength) {
            ToastUtil.show(this.message);
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
