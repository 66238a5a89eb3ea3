/*
 * Reconciles the uploader's image list with a fresh result from the image picker. Images the user
 * kept stay in place, images left out are dropped, and only newly picked paths go to addImages for
 * upload. It edits the images list of the PrescriptionImageUploader it holds directly.
 */
package com.sankuai.waimai.store.order.prescription.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

import java.util.ArrayList;
import java.util.Iterator;

public final class PickResultListener implements com.sankuai.titans.widget.PickImageCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final PrescriptionImageUploader uploader;

    public PickResultListener(PrescriptionImageUploader prescriptionImageUploader) {
        this.uploader = prescriptionImageUploader;
    }

    @Override
    public final void onPickResult(ArrayList<String> arrayList, int i) {
        Object[] objArr = {arrayList, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd64f1ab006832f8f0cdc8089ad15915", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dd64f1ab006832f8f0cdc8089ad15915");
            return;
        }
        try {
            // Items whose path is no longer picked are gathered here and removed only after the
            // loop, because removing from images while iterating it would throw
            // ConcurrentModificationException.
            ArrayList unpicked = new ArrayList();
            // An empty pick clears every image and renumbers, so the loop below finds nothing to
            // compare.
            if (arrayList.isEmpty()) {
                PrescriptionImageUploader prescriptionImageUploader = this.uploader;
                Object[] objArr2 = {(byte) 1};
                ChangeQuickRedirect changeQuickRedirect2 = PrescriptionImageUploader.patchRedirect;
                if (PatchProxy.isSupport(objArr2, prescriptionImageUploader, changeQuickRedirect2, false, "dd8feb5272679b37bb4f2a4d7712afac", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, prescriptionImageUploader, changeQuickRedirect2, false, "dd8feb5272679b37bb4f2a4d7712afac");
                } else {
                    prescriptionImageUploader.images.clear();
                    prescriptionImageUploader.refreshIndexes();
                }
            }
            Iterator<UploadItem> it = this.uploader.images.iterator();
            while (it.hasNext()) {
                UploadItem next = it.next();
                if (!arrayList.contains(next.path)) {
                    unpicked.add(next);
                } else {
                    // This edits the caller's list in place, so whatever is left afterwards is
                    // exactly the newly picked paths.
                    arrayList.remove(next.path);
                }
            }
            JudasTracker.event("c_ykhs39e", "b_waimai_zcz0zj92_mv").send();
            this.uploader.images.removeAll(unpicked);
            this.uploader.addImages(arrayList);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }
}
