/*
 * Returns the image library's default load request, unless a redirect supplies one instead.
 */
package com.sankuai.waimai.store.imageloader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;

public final class ImageLoaders {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ImageConfig.ImageLoadRequest getDefaultConfig() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (ImageConfig.ImageLoadRequest) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect2, true, "");
        }
        // Nothing is cached here; each call asks ImageLoader.createDefault again.
        return ImageLoader.createDefault();
    }
}
