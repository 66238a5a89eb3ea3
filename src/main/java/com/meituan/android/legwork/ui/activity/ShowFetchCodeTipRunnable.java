/*
 * Runnable that fills the order detail activity's imMsgNumText with a background and a text given
 * at creation, then makes it visible; HideFetchCodeTipRunnable hides the same view again. Both
 * values are stored when create is called, so a run applies exactly those values even if it is
 * posted and runs later. A patch on this class or on the activity can replace the whole update.
 */
package com.meituan.android.legwork.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowFetchCodeTipRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;
    /**
     * The drawable set as the view's background on every run of this instance.
     */
    private final Drawable background;
    private final String text;

    private ShowFetchCodeTipRunnable(OrderDetailActivity activity, Drawable background, String text) {
        this.activity = activity;
        this.background = background;
        this.text = text;
    }

    public static Runnable create(OrderDetailActivity activity, Drawable background, String text) {
        if (PatchProxy.isSupport(new Object[]{activity, background, text}, null, quickRedirect, true, "33a681805c96470e7019c2119a6409c8", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{activity, background, text}, null, quickRedirect, true, "33a681805c96470e7019c2119a6409c8");
        } else {
            return new ShowFetchCodeTipRunnable(activity, background, text);
        }
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cefdd121c052825d08ad8e56e54ee285", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cefdd121c052825d08ad8e56e54ee285");
        } else {
            OrderDetailActivity activity = this.activity;
            Drawable background = this.background;
            String text = this.text;
            Object[] args = {background, text};
            ChangeQuickRedirect activityRedirect = OrderDetailActivity.changeQuickRedirect;
            // When the activity-side patch handles the call, the view keeps its old background,
            // text and visibility.
            if (PatchProxy.isSupport(args, activity, activityRedirect, false, "b53ec873283deba797d9f3856f705b56", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, activity, activityRedirect, false, "b53ec873283deba797d9f3856f705b56");
                return;
            }
            // Background and text are set before the view is made visible, so it appears with the
            // new content already in place.
            activity.imMsgNumText.setBackground(background);
            activity.imMsgNumText.setText(text);
            activity.imMsgNumText.setVisibility(View.VISIBLE);
        }
    }
}
