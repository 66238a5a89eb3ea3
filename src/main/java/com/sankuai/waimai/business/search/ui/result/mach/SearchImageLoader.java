/*
 * Adapts the Mach ImageBinder interface for search results by passing each image request to
 * MachImageUtil.loadImage. A PatchProxy check runs first, and when it reports support the call is
 * dispatched there instead.
 */
package com.sankuai.waimai.business.search.ui.result.mach;

import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.ImageBinder;
import com.sankuai.waimai.platform.mach.util.MachImageUtil;

public final class SearchImageLoader implements ImageBinder {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void bindImage(ImageInfo imageInfo, ImageView imageView) {
        Object[] objects = {imageInfo, imageView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy supports this method, the dispatched call replaces the load entirely and
        // MachImageUtil is not reached.
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "3f8f02048e4fa050fa2fb52f9af2dc53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "3f8f02048e4fa050fa2fb52f9af2dc53");
        } else {
            MachImageUtil.loadImage(imageInfo,imageView);
        }
    }
}
