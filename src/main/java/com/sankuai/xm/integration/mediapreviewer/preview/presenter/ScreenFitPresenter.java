/*
 * Previews an image in two stages: first a placeholder, then the full local file once one exists.
 * The placeholder is shown with a flag telling whether the image is taller, relative to its width,
 * than the screen. The image's width and height are read from its normal URL, not from the file on
 * disk.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.presenter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ImageUtils;
import com.sankuai.xm.integration.mediapreviewer.preview.base.ImagePreviewContract.PreviewImageView;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract.PreviewPresenter;

public final class ScreenFitPresenter extends BasePreviewPresenter<PreviewImageView> implements PreviewPresenter {

    // Robust hot-patch hook
    public static ChangeQuickRedirect patchRedirect;

    public ScreenFitPresenter(PreviewImageView previewImageView) {
        super(previewImageView);
        if (PatchProxy.isSupport(new Object[]{previewImageView}, this, patchRedirect, false, "e9902180c3de3c956771d02af8455fd9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{previewImageView}, this, patchRedirect, false, "e9902180c3de3c956771d02af8455fd9");
        }
    }

    @Override // com.sankuai.xm.integration.mediapreviewer.preview.presenter.BasePreviewPresenter, com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract.PreviewPresenter
    public final void startPreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e8ebd0f4e0f40593c9f8dea65431be1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e8ebd0f4e0f40593c9f8dea65431be1");
        } else if (this.imageMessage == null || this.view == null || this.view.isDestroyed()) {
        } else {
            super.startPreview();
            if (!TextUtils.isEmpty(this.placeholderPath)) {
                // System display metrics describe the whole screen, not this view's bounds.
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                // Example: a 1080x2340 screen gives a ratio of about 2.17. An image of 1000x3000
                // gives 3.0, so the flag is true. An image width of 0 gives 0.0, so the flag is
                // false.
                float screenRatio = (float) displayMetrics.heightPixels / widthPixels;
                int imageWidth = ImageUtils.getWidthFromUrl(this.imageMessage.getNormalUrl());
                int imageHeight = ImageUtils.getHeightFromUrl(this.imageMessage.getNormalUrl());
                // the image is taller than the screen relative to its width
                this.view.showPlaceholder(this.placeholderPath, (imageWidth != 0 ? (float) imageHeight / imageWidth : 0.0f) > screenRatio);
            }
            // Both calls can run in one pass. When only the normal file exists locally, the
            // placeholder and the final image are the same path.
            if (!TextUtils.isEmpty(this.previewPath)) {
                this.view.showImage(this.previewPath);
            }
        }
    }
}
