/*
 * Previews a file message by running the base path resolution and then showing previewPath
 * directly. It does nothing when no message is set or the view is gone. When only a placeholder
 * exists, the loading state stays on until the base listener's download callback calls
 * startPreview again.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.presenter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract.PreviewView;

public final class FilePresenter extends BasePreviewPresenter<PreviewView> {

    // Robust hot-patch hook
    public static ChangeQuickRedirect patchRedirect;

    public FilePresenter(PreviewView previewView) {
        super(previewView);
        if (PatchProxy.isSupport(new Object[]{previewView}, this, patchRedirect, false, "e9d71f9bfcd0a5787703277a181c90dc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{previewView}, this, patchRedirect, false, "e9d71f9bfcd0a5787703277a181c90dc");
        }
    }

    @Override // com.sankuai.xm.integration.mediapreviewer.preview.presenter.BasePreviewPresenter, com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract.PreviewPresenter
    public final void startPreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e40d413f97c50a77f0e5f74e343ea313", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e40d413f97c50a77f0e5f74e343ea313");
        } else if (this.imageMessage == null || this.view == null || this.view.isDestroyed()) {
        } else {
            super.startPreview();
            // The placeholder is never displayed here. Loading ends only once a normal or origin
            // file has been resolved.
            if (!TextUtils.isEmpty(this.previewPath)) {
                this.view.showLoading(false);
                this.view.showImage(this.previewPath);
            }
        }
    }
}
