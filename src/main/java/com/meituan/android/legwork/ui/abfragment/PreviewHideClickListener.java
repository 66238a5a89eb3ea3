/*
 * On click, marks the direct-send prompt as shown and hides directSendPreferView with GONE so that
 * it frees its layout space. It then reports the click with parameters filled in by the fragment's
 * fillDirectSendParams. create binds the fragment, and PatchProxy takes over either entry point
 * when a patch redirect supports the call.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class PreviewHideClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            SendPreviewFragment sendPreviewFragment = this.fragment;
            Object[] fragmentArgs = new Object[]{view};
            ChangeQuickRedirect fragmentRedirect = SendPreviewFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "");
                return;
            }
            // The flag is set before hiding, so fragment code that checks directSendPromptShown
            // treats the prompt as handled.
            sendPreviewFragment.directSendPromptShown = true;
            sendPreviewFragment.directSendPreferView.setVisibility(View.GONE);
            HashMap<String, Object> reportParams = new HashMap<>();
            // Only the fragment fills this map; no extra map is held here, so reportClick receives
            // null as its third argument.
            sendPreviewFragment.fillDirectSendParams(reportParams);
            sendPreviewFragment.reportClick("", reportParams, null);
        }
    }

    private PreviewHideClickListener(SendPreviewFragment sendPreviewFragment) {
        this.fragment = sendPreviewFragment;
    }

    /**
     * Static factory; a supporting patch supplies the listener instead.
     */
    public static View.OnClickListener create(SendPreviewFragment sendPreviewFragment) {
        Object[] objArr = new Object[]{sendPreviewFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        return new PreviewHideClickListener(sendPreviewFragment);
    }
}
