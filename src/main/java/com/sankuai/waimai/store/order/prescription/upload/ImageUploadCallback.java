/*
 * Progress listener for one image upload. ImageUploadTask creates one for each item and its index.
 * Each progress value the image uploader reports is passed back to that task's notifyProgress
 * along with the item and its index, so progress is credited to the right entry.
 */
package com.sankuai.waimai.store.order.prescription.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.ugc.image.ProgressListener;

final class ImageUploadCallback implements ProgressListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ImageUploadTask imageUploadTask;
    final UploadItem item;
    final int index;

    ImageUploadCallback(ImageUploadTask imageUploadTask, UploadItem item, int index) {
        this.imageUploadTask = imageUploadTask;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onProgress(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "e8424b4f57d190484dc81d8176969b1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "e8424b4f57d190484dc81d8176969b1f");
            return;
        }
        imageUploadTask.notifyProgress(item, i, index);
    }
}
