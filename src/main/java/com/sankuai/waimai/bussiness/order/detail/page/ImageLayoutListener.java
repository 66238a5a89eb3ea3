/*
 * Global-layout listener that waits until the controller's image has a drawable with a positive
 * height, then measures it once and derives the image's resting top, vertical offset and shrunken
 * size. It writes these into shared controller fields that updateImageLayout and
 * onExpandStatusChanged later read. It then places the image for the current drag mode and posts
 * ImageVisibilityTask to reveal it 50 ms later.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static ChangeQuickRedirect quickRedirect;
    public final OrderDetailPageController pageController;

    public ImageLayoutListener(OrderDetailPageController orderDetailPageController) {
        this.pageController = orderDetailPageController;
    }

    @Override
    public final void onGlobalLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "22d74cc1800af1488cb095eeaedc0f2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "22d74cc1800af1488cb095eeaedc0f2d");
        } else if (this.pageController.imageView.getDrawable() != null && this.pageController.imageView.getDrawable().getIntrinsicHeight() > 0) {
            // The image is hidden while its size and margins are rewritten; ImageVisibilityTask
            // shows it again afterwards.
            this.pageController.imageView.setVisibility(View.GONE);
            // The listener removes itself at once, so the measurement runs only once per
            // registration even though the margin changes below trigger more layout passes.
            this.pageController.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.pageController.imageOriginalWidth = this.pageController.imageView.getDrawable().getIntrinsicWidth();
            this.pageController.imageOriginalHeight = this.pageController.imageView.getDrawable().getIntrinsicHeight();
            // This keeps the drawable's aspect ratio at the fixed target width, e.g. target width
            // 50 and original 100x120 give 50*120/100 = 60.
            this.pageController.imageTargetHeight = (this.pageController.imageTargetWidth * this.pageController.imageOriginalHeight) / this.pageController.imageOriginalWidth;
            // The image's bottom edge sits imageSpacing below the content height, so its top is
            // that point minus the full original height.
            this.pageController.imageTop = (this.pageController.getContentHeight() + this.pageController.imageSpacing) - this.pageController.imageOriginalHeight;
            if (this.pageController.imageTargetHeight > this.pageController.imageThresholdHeight) {
                // A target taller than the threshold is lifted by half the excess, e.g.
                // dp2px(10)=30, threshold 90 and target 120 give 30 - 15 = 15.
                this.pageController.imageOffsetY = DisplayUtils.dp2px(this.pageController.context, 10.0f) - ((this.pageController.imageTargetHeight - this.pageController.imageThresholdHeight) / 2);
            } else {
                this.pageController.imageOffsetY = DisplayUtils.dp2px(this.pageController.context, 10.0f);
            }
            if (this.pageController.imageView != null) {
                // With dragging on, the image only gets its ratio-0 top margin if the drag layout
                // reports isNormal. Without dragging, it is laid out as at ratio 1, already
                // shrunk.
                if (this.pageController.canIntercept) {
                    if (this.pageController.dragLayout != null && this.pageController.dragLayout.isNormal()) {
                        this.pageController.setViewTopMargin(this.pageController.imageView, this.pageController.imageTop);
                    }
                } else {
                    this.pageController.updateImageLayout(1.0f, false);
                }
                this.pageController.imageView.postDelayed(new ImageVisibilityTask(this), 50L);
            }
        }
    }
}
