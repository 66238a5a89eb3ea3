/*
 * Positions the fragment's directDeliveryTipView so that its bottom edge meets the top of the time
 * view and its right edge sits 27 dp from the screen's right side. It reads on-screen locations
 * and measured sizes, so it gives correct margins only after layout; createRunnable builds it so
 * that it can be posted. Both margins are measured against rootLayout's position on screen.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.widget.RelativeLayout;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OffsetLayoutRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            SendPreviewFragment sendPreviewFragment = this.fragment;
            Object[] fragmentArgs = new Object[0];
            ChangeQuickRedirect fragmentRedirect = SendPreviewFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "");
                return;
            }
            // Place the tip right above the time view
            int[] rootLocation = new int[2];
            sendPreviewFragment.rootLayout.getLocationOnScreen(rootLocation);
            // When getTimeLocationOnScreen returns null, a zeroed array is used and the time
            // view's top counts as y 0, which gives a negative top margin. Example: root at y 200,
            // time at y 900, tip height 60, so topMargin = 900 - 200 - 60 = 640.
            int[] timeLocationOnScreen = sendPreviewFragment.sendTime.getTimeLocationOnScreen();
            int topMargin = (timeLocationOnScreen == null ? new int[2] : timeLocationOnScreen)[1] - rootLocation[1]
                    - sendPreviewFragment.directDeliveryTipView.getHeight();
            // Example: screen width 1080 px, 27 dp = 81 px at density 3, tip width 300, so
            // leftMargin = 1080 - 81 - 300 = 699. The full screen width is used, so this matches
            // the root only when the root starts at x 0.
            int leftMargin = DisplayUtils.screenWidth - DisplayUtils.dp2px(27)
                    - sendPreviewFragment.directDeliveryTipView.getWidth();
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) sendPreviewFragment.directDeliveryTipView.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
            // The params are set back so that the changed margins trigger a new layout pass.
            sendPreviewFragment.directDeliveryTipView.setLayoutParams(layoutParams);
        }
    }

    private OffsetLayoutRunnable(SendPreviewFragment sendPreviewFragment) {
        this.fragment = sendPreviewFragment;
    }

    /**
     * Static factory; a supporting patch supplies the runnable instead.
     */
    public static Runnable createRunnable(SendPreviewFragment sendPreviewFragment) {
        Object[] objArr = new Object[]{sendPreviewFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        return new OffsetLayoutRunnable(sendPreviewFragment);
    }
}
