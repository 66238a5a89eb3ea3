/*
 * Loads images for Mach-rendered feed nodes into ImageViews, choosing the request from the shared
 * FoodReunionFilter state. A URL in the filter's shown set is loaded through a CDN quality URL at
 * the configured feed width, or at the fallback width when it is also in the blocked set. Other
 * URLs load unchanged in a different load mode. When the filter reports loading, shown URLs carry
 * a marker suffix. If the first load of a shown URL fails, the failure is logged and, on tabs
 * whose type is not 0, the load is retried once at default image quality and the same width; a
 * retry marker is appended while loading.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.mach;

import android.widget.ImageView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FeedPicConfig;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionFilter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionLogUtil;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.mach.ImageBinder;

public final class MachImageHandler implements ImageBinder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read once in the constructor from FeedPicConfig, so later config changes do not reach an
     * existing handler.
     */
    private int cdnWidth;
    /**
     * Used instead of cdnWidth for URLs in the blocked set; it comes from goodsFeedGifPicSize
     * unless a redirect supplies it.
     */
    private int fallbackWidth;
    /**
     * Last width chosen by bindImage; the failure callbacks use a copy of it captured at request
     * time.
     */
    int imageWidth;

    public MachImageHandler() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "00bec80ec91c9bc501bcec75243cbd5a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "00bec80ec91c9bc501bcec75243cbd5a");
            return;
        }
        // If a redirect takes over the constructor, neither width is assigned and both stay 0.
        this.cdnWidth = FeedPicConfig.getGoodsFeedPicWidth();
        Object[] sizeArgs = new Object[0];
        ChangeQuickRedirect sizeRedirect = FeedPicConfig.patchRedirect;
        this.fallbackWidth = PatchProxy.isSupport(sizeArgs, null, sizeRedirect, true, "0ca604a3d529994cd47e65e3ba40c6ca", 4611686018427387904L)
                ? ((Integer) PatchProxy.accessDispatch(sizeArgs, null, sizeRedirect, true, "0ca604a3d529994cd47e65e3ba40c6ca")).intValue()
                : FeedPicConfig.getInstance().goodsFeedGifPicSize;
    }

    /**
     * A null ImageView is ignored. An invalid primary source clears the view, so a reused view
     * does not keep showing an earlier image.
     */
    @Override // com.sankuai.waimai.mach.ImageBinder
    public final void bindImage(ImageBinder.ImageInfo imageInfo, final ImageView imageView) {
        Object[] args = {imageInfo, imageView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9144ccc185909bf8c04192ac18307863", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9144ccc185909bf8c04192ac18307863");
        } else if (imageView != null) {
            if (!ImageBinder.ImageInfo.ImageSource.isValid(imageInfo.primary)) {
                imageView.setImageDrawable(null);
                return;
            }
            final String url = imageInfo.primary.url;
            FoodReunionFilter foodReunionFilter = FoodReunionFilter.getInstance();
            Object[] shownArgs = {url};
            ChangeQuickRedirect shownRedirect = FoodReunionFilter.patchRedirect;
            // A URL counts as shown only when the filter's shownIds set exists and contains it; a
            // null set means not shown.
            boolean shown = PatchProxy.isSupport(shownArgs, foodReunionFilter, shownRedirect, false, "9638e29908b91ba2f7e99fd6da032152", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(shownArgs, foodReunionFilter, shownRedirect, false, "9638e29908b91ba2f7e99fd6da032152")).booleanValue() : foodReunionFilter.shownIds == null ? false : foodReunionFilter.shownIds.contains(url);
            // The tab type and loading flag are read now and captured as finals, so the failure
            // callback acts on the state at request time, not at failure time.
            final int tabType = FoodReunionFilter.getInstance().tabType;
            final boolean loading = FoodReunionFilter.getInstance().loading;
            // For example, with loading true and a shown url "u", loadUrl is "uisfromgoodsfeed";
            // if either condition is false, loadUrl equals url.
            final String loadUrl = (!loading || !shown) ? url : url + "isfromgoodsfeed";
            ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
            if (shown) {
                FoodReunionFilter blockedFilter = FoodReunionFilter.getInstance();
                Object[] blockedArgs = {url};
                ChangeQuickRedirect blockedRedirect = FoodReunionFilter.patchRedirect;
                // Blocked is checked only for shown URLs, and a null blockedIds set counts as not
                // blocked.
                boolean blocked = PatchProxy.isSupport(blockedArgs, blockedFilter, blockedRedirect, false, "6c6979fe544ec0a238096a268bc4afc2", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(blockedArgs, blockedFilter, blockedRedirect, false, "6c6979fe544ec0a238096a268bc4afc2")).booleanValue() : blockedFilter.blockedIds == null ? false : blockedFilter.blockedIds.contains(url);
                int width = this.cdnWidth;
                if (blocked) {
                    width = this.fallbackWidth;
                }
                // Only shown URLs set imageWidth, and only shown URLs can reach the retry path
                // that reads its captured copy.
                this.imageWidth = width;
                // The CDN quality URL is built from loadUrl, so any loading suffix is already part
                // of the URL being sized.
                String qualityUrl = ImageQualityUtil.getQualityUrl(AppContextHolder.applicationContext, loadUrl, 1, width);
                request.loadMode = 0;
                request.url = qualityUrl;
            } else {
                // Unshown URLs use load mode 1 with loadUrl, which here always equals url, because
                // the suffix requires shown.
                request.loadMode = 1;
                request.url = loadUrl;
            }
            // Retry is considered only for shown URLs; a failed load of any other URL is dropped
            // without logging.
            final boolean retryEnabled = shown;
            final int requestWidth = this.imageWidth;
            request.callback = new ImageConfig.LoadCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.LoadCallback
                public final void onSuccess() {
                }

                @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.LoadCallback
                public final void onFailure(int code, Exception exception) {
                    String retryUrl;
                    Object[] failArgs = {Integer.valueOf(code), exception};
                    ChangeQuickRedirect failRedirect = patchRedirect;
                    if (PatchProxy.isSupport(failArgs, this, failRedirect, false, "539126c0704296b14e46d068d65fc621", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(failArgs, this, failRedirect, false, "539126c0704296b14e46d068d65fc621");
                    } else if (retryEnabled) {
                        // For example, while loading, "uisfromgoodsfeed" becomes
                        // "uisfromgoodsfeedisgoodsfeedretry" for the retry; otherwise the retry
                        // uses loadUrl unchanged.
                        if (loading) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(loadUrl);
                            sb.append("isgoodsfeedretry");
                            retryUrl = sb.toString();
                        } else {
                            retryUrl = loadUrl;
                        }
                        // Every failed shown load is logged with the first-attempt tag and the
                        // captured width, including on tab type 0, where no retry follows.
                        FoodReunionLogUtil.logMachImageLoadFailed(url, requestWidth, 0, "fail_first_time", exception);
                        if (imageView != null) {
                            // Tab type 0 stops after the log, and the retry below runs only for
                            // other tab types.
                            if (tabType != 0) {
                                // Retry the load once with the default image quality
                                MachImageHandler handler = MachImageHandler.this;
                                Object[] retryArgs = {retryUrl};
                                ChangeQuickRedirect retryRedirect = MachImageHandler.patchRedirect;
                                ImageConfig.ImageLoadRequest retryRequest;
                                // A redirect may supply the whole retry request; otherwise the
                                // retry uses the default quality from ImageQualityUtil and the
                                // plain retry URL rather than a CDN-sized one.
                                if (PatchProxy.isSupport(retryArgs, handler, retryRedirect, false, "a45dd2167ce9cf8cd541900bc9475241", 4611686018427387904L)) {
                                    retryRequest = (ImageConfig.ImageLoadRequest) PatchProxy.accessDispatch(retryArgs, handler, retryRedirect, false, "a45dd2167ce9cf8cd541900bc9475241");
                                } else {
                                    retryRequest = ImageLoader.newRequest();
                                    retryRequest.quality = ImageQualityUtil.getImageQuality();
                                    retryRequest.url = retryUrl;
                                }
                                // The retry is sized to the width captured when the first request
                                // was built.
                                ImageConfig.ImageLoadRequest sizedRequest = retryRequest.width(requestWidth);
                                // A successful retry reuses the failure logger with a
                                // success_retry tag and no exception. A second failure is dropped,
                                // so each bind makes at most one retry.
                                sizedRequest.callback = new ImageConfig.LoadCallback() {
                                    public static ChangeQuickRedirect patchRedirect;

                                    @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.LoadCallback
                                    public final void onSuccess() {
                                        Object[] successArgs = new Object[0];
                                        ChangeQuickRedirect successRedirect = patchRedirect;
                                        if (PatchProxy.isSupport(successArgs, this, successRedirect, false, "2940083cb21339cc455d1559a1b63c4b", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(successArgs, this, successRedirect, false, "2940083cb21339cc455d1559a1b63c4b");
                                        } else {
                                            FoodReunionLogUtil.logMachImageLoadFailed(url, requestWidth, 0, "success_retry", null);
                                        }
                                    }

                                    @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.LoadCallback
                                    public final void onFailure(int retryCode, Exception retryException) {
                                    }
                                };
                                sizedRequest.into(imageView);
                                return;
                            }
                        }
                    }
                }
            };
            // Starts the first load; the callbacks above run only after this request completes.
            request.into(imageView);
        }
    }
}
