/*
 * Copies a fixed text to the clipboard. The text is captured at construction, and each click logs
 * an analytics event and then passes the text, with the fragment's activity, to
 * ClipboardUtils.copy.
 */
package com.meituan.android.pay.fragment;

import android.view.View;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.utils.ClipboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击后将文本交给 ClipboardUtils 处理
 */
public final class CopyClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifyPasswordFragment fragment;
    private final String text;

    public CopyClickListener(VerifyPasswordFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        final VerifyPasswordFragment fragment = this.fragment;
        final String str = this.text;
        // The fragment-side redirect receives the text before the view, and when present it
        // replaces both the logging and the copy.
        if (PatchProxy.isSupport(new Object[]{str, v}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, v}, fragment, VerifyPasswordFragment.changeQuickRedirect, false, "");
        } else {
            Analytics.logEvent("", null);
            // The text passes through unchanged, because this class does no trimming or null check
            // of its own.
            ClipboardUtils.copy(fragment.getActivity(), str);
        }
    }
}
