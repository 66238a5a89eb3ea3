/*
 * Image-load callback that, on success, sets the loaded bitmap as the background of the result
 * fragment's background view, passing the screen width and height along with it. Failures are
 * ignored, so the background is left as it was.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.common.util.SearchHighlightUtil;

public final class ResultFragment$4 implements ImageConfig.ImageLoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultFragment fragment;

    public ResultFragment$4(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
    public final void onLoadFailed() {
    }

    @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
    public final void onLoadSuccess(Bitmap bitmap) {
        Object[] args = {bitmap};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // The load can finish after the fragment is detached, when getContext() returns null; the
        // bitmap is then dropped because the screen size cannot be read.
        if (this.fragment.getContext() != null) {
            ResultFragment.getBackgroundView(this.fragment).setBackgroundBitmap(bitmap, SearchHighlightUtil.getScreenWidth(this.fragment.getContext()), SearchHighlightUtil.getScreenHeight(this.fragment.getContext()));
        }
    }
}
