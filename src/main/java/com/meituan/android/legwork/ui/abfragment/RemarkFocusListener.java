/*
 * Handles focus changes on the remark input of the send-preview screen. When focus is lost, it
 * copies the typed remark into the fragment's preview request and calls the input-method helper
 * with true. When focus is gained, it first checks login. If that passes, it calls the helper with
 * false and reports the click with the tracking params.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class RemarkFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    //发送方-《SendPreViewFragment》
    private final SendPreviewFragment fragment;

    //埋点参数信息
    private final Map params;

    private RemarkFocusListener(SendPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    /**
     * The factory lets a patch redirect supply the focus listener instead of a new instance.
     */
    public static View.OnFocusChangeListener create(SendPreviewFragment fragment, Map params) {
        if (PatchProxy.isSupport(new Object[]{fragment, params}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnFocusChangeListener) PatchProxy.accessDispatch(new Object[]{fragment, params}, null, patchRedirect, true, "");
        } else {
            return new RemarkFocusListener(fragment, params);
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The focus flag is boxed as a Byte, 1 or 0, because the patch argument array holds only
        // objects.
        if (PatchProxy.isSupport(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[]{params, v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, fragment, SendPreviewFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params, v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, fragment, SendPreviewFragment.patchRedirect, false, "");
                return;
            }
            // Losing focus needs no login, so the remark is saved even for a user who is not
            // logged in.
            if (!hasFocus) {
                fragment.previewRequest.remark = fragment.sendOthers.getRemarkInfo();
                fragment.sendOthers.hideOrShowInputMethod(true);
                return;
            }

            //没有登陆先去登陆
            if (!fragment.checkLogin()) {
                // The click is reported only for logged-in users who gain focus, never on focus
                // loss.
                return;
            }

            fragment.sendOthers.hideOrShowInputMethod(false);
            fragment.reportClick("", null, params);
        }
    }
}
