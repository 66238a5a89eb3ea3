/*
 * Opens the image preview screen. preview builds an implicit intent for the preview action, copies
 * the message uuid and chat context id from the params into extras, and starts it through
 * ActivityUtils. Every method first asks PatchProxy whether a replacement is registered; if so,
 * the call is dispatched to it and the original body is skipped.
 */
package com.sankuai.xm.integration.mediapreviewer;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ActivityUtils;

import java.util.List;

public class MediaPreviewer implements Previewer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String previewActivityName;

    @Override
    public final void preview(Context context, PreviewParams previewParams, List<ImageUris> imageUris) {
        Object[] objArr = {context, previewParams, imageUris};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f6890c0a777a090f3cc7d683853ab82", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f6890c0a777a090f3cc7d683853ab82");
            return;
        }
        // Resolved by action string, not by class, so it reaches only an activity registered for
        // this action.
        Intent intent = new Intent("com.sankuai.xm.integration.mediapreviewer.preview.PreviewActivity");
        // Keys must match what PreviewActivity reads in onCreate: "UUID" selects the first page
        // and "CHAT_ACTIVITY_ID" picks the cached message list.
        intent.putExtra("UUID", previewParams.uuid);
        intent.putExtra("CHAT_ACTIVITY_ID", previewParams.chatActivityId);
        ActivityUtils.startActivity(context, intent, -1);
    }

    public MediaPreviewer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9bbf0dad098d8917732d237e961f0c24", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9bbf0dad098d8917732d237e961f0c24");
        } else {
            this.previewActivityName = "com.sankuai.xm.integration.mediapreviewer.preview.PreviewActivity";
        }
    }
}
