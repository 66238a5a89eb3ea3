/*
 * Runnable that places RecipientAddressView's popup directly below its address text, with margins
 * relative to the given RelativeLayout. It then tells the presenter's listener that the address
 * was cleared. It reads the presenter's package-visible addressText, popupView and
 * addressChangeListener. Because it measures screen positions and heights, it only gives a correct
 * placement after layout has run.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.widget.RelativeLayout;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupPositionTask implements Runnable {

    public static ChangeQuickRedirect quickRedirect;

    public static Runnable create(RecipientAddressView presenter, RelativeLayout rootLayout) {
        if (PatchProxy.isSupport(new Object[]{presenter, rootLayout}, null, quickRedirect, true, "469da0fb91b9ac6fbb460ce6c15a6a0f", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{presenter, rootLayout}, null, quickRedirect, true, "469da0fb91b9ac6fbb460ce6c15a6a0f");
        }
        return new PopupPositionTask(presenter, rootLayout);
    }

    private final RecipientAddressView presenter;
    private final RelativeLayout layout;

    private PopupPositionTask(RecipientAddressView presenter, RelativeLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ed95fec5140b134bb1f600ccfbd3b947", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ed95fec5140b134bb1f600ccfbd3b947");
            return;
        }
        // Keyed on the presenter, so a patch on RecipientAddressView can take over the
        // positioning.
        if (PatchProxy.isSupport(new Object[]{layout}, presenter, RecipientAddressView.changeQuickRedirect, false, "ab9ef1e84acd3ee286342be0cf64f8e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{layout}, presenter, RecipientAddressView.changeQuickRedirect, false, "ab9ef1e84acd3ee286342be0cf64f8e0");
            return;
        }
        // 将弹出视图放在锚点视图正下方，位置相对于根布局计算
        int[] layoutLocation = new int[2];
        // Both positions are screen coordinates, so subtracting the layout's top gives a margin
        // inside the layout. For example, an anchor top of 500, an anchor height of 40 and a
        // layout top of 200 give a topMargin of 340.
        layout.getLocationOnScreen(layoutLocation);
        int[] anchorLocation = new int[2];
        presenter.addressText.getLocationOnScreen(anchorLocation);
        int topMargin = anchorLocation[1] + presenter.addressText.getHeight() - layoutLocation[1];
        // The cast requires popupView's parent to be a RelativeLayout; other LayoutParams would
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) presenter.popupView.getLayoutParams();
        // Fixed 40dp left indent, converted to pixels.
        layoutParams.leftMargin = DisplayUtils.dp2px(40);
        layoutParams.topMargin = topMargin;
        // Reassigning the params requests a new layout with the changed margins.
        presenter.popupView.setLayoutParams(layoutParams);
        if (presenter.addressChangeListener != null) {
            presenter.addressChangeListener.onAddressCleared();
        }
    }
}
