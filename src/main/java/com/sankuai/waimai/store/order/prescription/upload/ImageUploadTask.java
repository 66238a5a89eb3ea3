/*
 * Uploads a single prescription image through the ImageUploader that ImageServiceLocator provides.
 * uploadItem returns null without uploading when the network is unavailable or the locator returns
 * no uploader. Otherwise it reports progress 0 for the item and returns whatever the uploader's
 * upload call gives back. Later progress arrives through an ImageUploadCallback tied to the same
 * item and index.
 */
package com.sankuai.waimai.store.order.prescription.upload;

import android.content.Context;
import android.support.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.ugc.image.ImageUploader;

public final class ImageUploadTask extends UploadJob {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public ImageUploadTask(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "33844b074b0f13c998916e825124f804", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "33844b074b0f13c998916e825124f804");
            return;
        }
        this.context = context;
    }

    @WorkerThread
    @Override
    public final Object uploadItem(UploadJob.Item entry, int index) throws Throwable {
        UploadItem item = (UploadItem) entry;
        if (PatchProxy.isSupport(new Object[]{item, index}, this, changeQuickRedirect, false, "20ed5c352832011d81ab4c910ab82df4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{item, index}, this, changeQuickRedirect, false, "20ed5c352832011d81ab4c910ab82df4");
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return null;
        }

        ImageUploader uploader = ImageServiceLocator.getUploader();
        if (uploader == null) {
            return null;
        }
        notifyProgress(item, 0, index);
        return uploader.upload(context, item.path, new ImageUploadCallback(this, item, index));
    }
}
