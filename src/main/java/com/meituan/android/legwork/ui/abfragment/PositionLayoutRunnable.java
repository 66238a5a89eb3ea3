/*
 * Positions directSendPreferView just under directDeliverySwitch so that it overlaps the switch by
 * 6 dp. Its right side sits 10 dp in from the screen edge, and it also gets a 13 dp right margin.
 * Like the tip runnable, it reads live screen positions and sizes, so it needs the views to be
 * laid out first; createRunnable builds it so it can be posted. All offsets are taken relative to
 * rootLayout's position on screen.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.widget.RelativeLayout;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PositionLayoutRunnable implements Runnable {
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
            // Place the prefer popup just below its anchor, aligned to the right edge of the screen
            int[] rootLocation = new int[2];
            sendPreviewFragment.rootLayout.getLocationOnScreen(rootLocation);
            int[] anchorLocation = new int[2];
            sendPreviewFragment.directDeliverySwitch.getLocationOnScreen(anchorLocation);
            // Example: root at y 200, switch at y 500 with height 90, 6 dp = 18 px at density 3,
            // so topMargin = 500 - 200 + 90 - 18 = 372 and the popup overlaps the switch's bottom
            // by 18 px.
            int topMargin = anchorLocation[1] - rootLocation[1] + sendPreviewFragment.directDeliverySwitch.getHeight()
                    - DisplayUtils.dp2px(6);
            // Example: width 1080, 10 dp = 30 px, popup width 400, so leftMargin = 1080 - 30 - 400
            // = 650. Before the popup is measured its width reads 0, which pushes it toward the
            // right edge.
            int leftMargin = DisplayUtils.screenWidth - DisplayUtils.dp2px(10)
                    - sendPreviewFragment.directSendPreferView.getWidth();
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) sendPreviewFragment.directSendPreferView.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
            // The right margin is set along with the left one; which of them affects placement
            // depends on the alignment rules in these params, and this code sets none.
            layoutParams.rightMargin = DisplayUtils.dp2px(13);
            sendPreviewFragment.directSendPreferView.setLayoutParams(layoutParams);
        }
    }

    private PositionLayoutRunnable(SendPreviewFragment sendPreviewFragment) {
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
        return new PositionLayoutRunnable(sendPreviewFragment);
    }
}
