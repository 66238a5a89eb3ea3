/*
 * Listens for MediaScannerConnection scan results. When a file scan finishes, it logs the path and
 * the resulting URI. It then sends a media-scanner-scan-file broadcast carrying that URI, through
 * BroadcastSender, using the Context captured at construction.
 */
package com.sankuai.waimai.store.im.doctor;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.util.aop.BroadcastSender;
import com.sankuai.shangou.stone.util.log.LogUtil2;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Context used to send the broadcast, held for the listener's lifetime.
     */
    public final Context context;

    public MediaScanCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Object[] objArr = {path, uri};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            LogUtil2.logDebug("ExternalStorage", new Object[]{"Scanned " + path + ":"});
            LogUtil2.logDebug("ExternalStorage", new Object[]{"-> uri=" + uri});
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            // The URI reported by the scanner becomes the intent data; a null URI sends the intent
            // with no data.
            intent.setData(uri);
            BroadcastSender.sendBroadcast(this.context, intent);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    }
}
