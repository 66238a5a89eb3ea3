/*
 * Hides the package title tip when its right edge passes the next element: the activity tip's left
 * edge, or the final price's left edge when the activity tip is gone. Otherwise it shows the tip.
 * It reads the card's views directly and is posted from bindData, so it runs later on the UI
 * thread, after the texts set there can be laid out.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PackageTipVisibilityTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PackageCard packageCard;

    public PackageTipVisibilityTask(PackageCard packageCard) {
        this.packageCard = packageCard;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        int limitWidth = packageCard.activityTipView.getLeft();
        if (packageCard.activityTipView.getVisibility() == View.GONE) {
            limitWidth = packageCard.finalPriceView.getLeft();
        }
        // For example, a tip ending at 300 with a limit of 280 is hidden. Equal edges keep it
        // shown.
        if (packageCard.packageTipView.getRight() > limitWidth) {
            packageCard.packageTipView.setVisibility(View.GONE);
        } else {
            packageCard.packageTipView.setVisibility(View.VISIBLE);
        }
    }
}
