/*
 * Holds a feedback panel's views and the listener told of a chosen reason. bind stores the panel,
 * anchor and action views, while the listener is assigned straight to the public feedbackListener
 * field. hide sets the panel GONE at once, and hideWithAnimation fades it to zero alpha first.
 * ReasonClickListener and FeedbackClickListener both pass a RecommendReason's reason, reasonType
 * and extend to that listener; only the former hides the panel first. With no panelView bound,
 * neither hide does anything.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.feedback;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.waimai.business.page.home.poi.foodreunion.model.RecommendReason;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedbackPanel {
    public static ChangeQuickRedirect patchRedirect;
    public View panelView;
    public View anchorView;
    public LinearLayout actionLayout;
    public FeedbackListener feedbackListener;

    public void bind(View panelView, View anchorView, LinearLayout actionLayout) {
        this.panelView = panelView;
        this.anchorView = anchorView;
        this.actionLayout = actionLayout;
    }

    public void hideWithAnimation() {
        Object[] objArray = new Object[0];
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
        } else if (panelView != null) {
            // The fade ends with the panel GONE but its alpha left at 0, so showing it again needs
            // the alpha restored as well as the visibility.
            this.panelView.animate().alpha(0.0f).setListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect patchRedirect;

                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    Object[] objArray = new Object[]{animation};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, false, "");
                    } else {
                        panelView.setVisibility(View.GONE);
                    }

                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }
    }

    public void hide() {
        Object[] objArray = new Object[0];
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
        } else if (panelView != null) {
            this.panelView.setVisibility(View.GONE);
        }
    }

    /** A reason of the panel: choosing it hides the panel and tells the listener. */
    public static final class ReasonClickListener implements View.OnClickListener {
        private final FeedbackPanel panel;
        private final RecommendReason reason;

        public ReasonClickListener(FeedbackPanel panel, RecommendReason reason) {
            this.panel = panel;
            this.reason = reason;
        }

        @Override
        public void onClick(View view) {
            // Hidden at once, before the listener runs, so the listener already sees the panel
            // GONE.
            panel.hide();
            if (panel.feedbackListener != null) {
                panel.feedbackListener.onFeedback(reason.reason, reason.reasonType, reason.extend);
            }
        }
    }

    /**
     * Both click listeners fill these from the RecommendReason fields of the same names.
     */
    public interface FeedbackListener {
        void onFeedback(String reason, int reasonType, String extend);
    }
}
