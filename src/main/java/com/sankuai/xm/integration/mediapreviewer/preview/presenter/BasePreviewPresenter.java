/*
 * Loads a chat image for preview by finding local copies of its thumbnail, normal and origin files
 * and downloading the missing thumbnail or normal file. The constructor binds the view to this
 * presenter and registers one download listener with the shared DownloadManager, and destroy
 * removes it again, so each instance must be destroyed to stop callbacks. startPreview fills the
 * shared fields placeholderPath and previewPath, which subclass overrides read after calling
 * super. When a download for this message's normal or origin URL succeeds, startPreview runs again
 * on the UI thread and now finds the new file. setImageMessage must be called before startPreview.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.presenter;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.FileUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.ImageMessage;
import com.sankuai.xm.im.transfer.download.DownloadListener;
import com.sankuai.xm.im.transfer.download.DownloadManager;
import com.sankuai.xm.imui.base.BasePresenterImpl;
import com.sankuai.xm.imui.common.util.CouponStatsReporter;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract.PreviewPresenter;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract.PreviewView;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

public abstract class BasePreviewPresenter<T extends PreviewView> extends BasePresenterImpl<T> implements PreviewPresenter {

    // Robust hot-patch hook
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The message being previewed. It is null until setImageMessage is called, and both download
     * callbacks ignore events while it is null.
     */
    public ImageMessage imageMessage;
    /**
     * A local file to show while the final image is pending. It is cleared at the start of each
     * startPreview and set to the first file found, checking thumbnail, then normal, then origin.
     */
    public String placeholderPath;
    /**
     * The local file to show as the final image. It stays null when neither the normal nor the
     * origin file exists on disk, and in that case startPreview requests the normal download.
     */
    public String previewPath;
    /**
     * Kept so that destroy can unregister the same instance the constructor registered.
     */
    private DownloadListener downloadListener;

    public BasePreviewPresenter(T t) {
        super(t);
        // When the patch hook handles construction, the setup below is skipped, including the
        // listener registration.
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, "f4aca6e4e73323560a0835ccc3fe7f40", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, "f4aca6e4e73323560a0835ccc3fe7f40");
            return;
        }
        this.view.setPresenter(this);
        // Each callback first compares the reported URL with this message's URLs, so it reacts
        // only to downloads that belong to this message.
        this.downloadListener = new DownloadListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override // com.sankuai.xm.im.transfer.download.DownloadListener
            public final void onSuccess(final String url, String path) {
                Object[] objArr = {url, path};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb92e2e077514bc6e0df921f51881ff4", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb92e2e077514bc6e0df921f51881ff4");
                } else if (BasePreviewPresenter.this.imageMessage != null) {
                    // Only the normal or origin URL triggers a re-run. A finished thumbnail
                    // download is ignored here and does not refresh the view by itself.
                    if (BasePreviewPresenter.this.imageMessage.getNormalUrl().equals(url) || BasePreviewPresenter.this.imageMessage.getOriginUrl().equals(url)) {
                        // The view work is posted to the UI thread. There the view is checked
                        // again, because it may have been destroyed before the runnable runs.
                        ThreadPoolScheduler.Holder.INSTANCE.runOnUiThread(new Runnable() {

                            public static ChangeQuickRedirect patchRedirect;

                            @Override // java.lang.Runnable
                            public final void run() {
                                Object[] objArr2 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ad73f29db3893d017f207bd63d867226", 6917529027641081856L)) {
                                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ad73f29db3893d017f207bd63d867226");
                                } else if (BasePreviewPresenter.this.view != null && !((PreviewView) BasePreviewPresenter.this.view).isDestroyed()) {
                                    // This runs the override in the concrete subclass. The file is
                                    // now at the path startPreview passed to download, so
                                    // previewPath gets set and no second download is requested.
                                    BasePreviewPresenter.this.startPreview();
                                }
                            }
                        });
                    }
                }
            }

            // Progress is not reported to the view. Only success or failure changes what is shown.
            @Override // com.sankuai.xm.im.transfer.download.DownloadListener
            public final void onProgress(String url, String path, int progress) {
            }

            @Override // com.sankuai.xm.im.transfer.download.DownloadListener
            public final void onFailure(String url, String path, int code, String message) {
                Object[] objArr = {url, path, Integer.valueOf(code), message};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb405b54115376c4601fe957d13f70aa", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb405b54115376c4601fe957d13f70aa");
                } else if (BasePreviewPresenter.this.imageMessage != null && (TextUtils.equals(url, BasePreviewPresenter.this.imageMessage.getNormalUrl()) || TextUtils.equals(url, BasePreviewPresenter.this.imageMessage.getOriginUrl()))) {
                    // As in onSuccess, only a failed download of the normal or origin URL of this
                    // message ends the loading state.
                    ThreadPoolScheduler.Holder.INSTANCE.runOnUiThread(new Runnable() {

                        public static ChangeQuickRedirect patchRedirect;

                        @Override // java.lang.Runnable
                        public final void run() {
                            Object[] objArr2 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f33962ab01f10a98abf46687a9814556", 6917529027641081856L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f33962ab01f10a98abf46687a9814556");
                                return;
                            }
                            if (BasePreviewPresenter.this.view != null && !((PreviewView) BasePreviewPresenter.this.view).isDestroyed()) {
                                ((PreviewView) BasePreviewPresenter.this.view).showLoading(false);
                                if (!TextUtils.isEmpty(BasePreviewPresenter.this.placeholderPath)) {
                                    ((PreviewView) BasePreviewPresenter.this.view).showImage(BasePreviewPresenter.this.placeholderPath);
                                } else {
                                    ((PreviewView) BasePreviewPresenter.this.view).showError();
                                }
                            }
                        }
                    });
                }
            }
        };
        // Registered after the listener is fully built. destroy removes this registration.
        DownloadManager.getInstance().registerListener(this.downloadListener);
    }

    @Override // com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract.PreviewPresenter
    @CallSuper
    public void startPreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "546706415cd9d1f1c47412aac9d9d6e1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "546706415cd9d1f1c47412aac9d9d6e1");
            return;
        }
        // The runtime subclass name tags the log line below.
        String simpleName = getClass().getSimpleName();
        ((PreviewView) this.view).showLoading(true);
        // Both paths are reset so that a re-run after a download keeps no values from the previous
        // pass.
        this.placeholderPath = null;
        this.previewPath = null;
        String thumbnailUrl = this.imageMessage.getThumbnailUrl();
        String thumbnailPath = this.imageMessage.getThumbnailPath();
        // When the message has no thumbnail path, it falls back to the URL's file name inside the
        // IM thumbnail directory. This is the same target passed to download below, so a later run
        // finds the downloaded file.
        if (TextUtils.isEmpty(thumbnailPath)) {
            thumbnailPath = FileUtils.concatPath(IMClient.getInstance().getThumbnailDir(), FileUtils.getFileName(thumbnailUrl));
        }
        if (FileUtils.exists(thumbnailPath)) {
            this.placeholderPath = thumbnailPath;
        }
        // The normal and origin copies are looked up in the same media directory.
        String imageDir = IMClient.getInstance().getMediaDir(4);
        String normalUrl = this.imageMessage.getNormalUrl();
        String path = this.imageMessage.getPath();
        if (TextUtils.isEmpty(path)) {
            path = FileUtils.concatPath(imageDir, FileUtils.getFileName(normalUrl));
        }
        // Example: with no thumbnail on disk and only the normal file present, placeholderPath and
        // previewPath both become the normal path.
        if (FileUtils.exists(path)) {
            if (TextUtils.isEmpty(this.placeholderPath)) {
                this.placeholderPath = path;
            }
            this.previewPath = path;
        }
        // Unlike the other two, the origin location is always derived from the URL and never taken
        // from the message. It is checked last, so when both files exist previewPath ends as the
        // origin path.
        String originPath = FileUtils.concatPath(imageDir, FileUtils.getFileName(this.imageMessage.getOriginUrl()));
        if (FileUtils.exists(originPath)) {
            if (TextUtils.isEmpty(this.placeholderPath)) {
                this.placeholderPath = originPath;
            }
            this.previewPath = originPath;
        }
        CouponStatsReporter.info("%s::start::mPlaceHolderPath %s mPreviewPath %s", simpleName, this.placeholderPath, this.previewPath);
        // The thumbnail is fetched only when no local file of any kind was found.
        if (TextUtils.isEmpty(this.placeholderPath) && !TextUtils.isEmpty(thumbnailUrl)) {
            IMClient.getInstance().download(thumbnailUrl, thumbnailPath, 2, false);
        }
        // No normal download is requested when a preview file already exists or when there is no
        // normal URL. The origin image is never downloaded by this method.
        if (!TextUtils.isEmpty(this.previewPath) || TextUtils.isEmpty(normalUrl)) {
            return;
        }
        IMClient.getInstance().download(normalUrl, path, 2, false);
    }

    @Override // com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract.PreviewPresenter
    public final void setImageMessage(ImageMessage imageMessage) {
        this.imageMessage = imageMessage;
    }

    @Override // com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract.PreviewPresenter
    public final ImageMessage getImageMessage() {
        return this.imageMessage;
    }

    /**
     * Final, so that no subclass can skip removing the listener from the DownloadManager.
     */
    @Override
    public final void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87964b907bbe67b79fe61ed5e612b530", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87964b907bbe67b79fe61ed5e612b530");
            return;
        }
        super.destroy();
        DownloadManager.getInstance().unregisterListener(this.downloadListener);
    }
}
