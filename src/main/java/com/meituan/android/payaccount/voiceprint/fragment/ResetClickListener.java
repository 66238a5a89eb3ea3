/*
 * Builds a click listener that restarts voice detection on a VoiceDetectFragment. On a click it
 * hides the fragment's content text, starts the shared VoiceRecorder, shows the page tip from
 * pageData, swaps the voice image and plays the given animation on animationView. The listener
 * keeps the fragment and animation it was created with and works directly on the fragment's
 * fields, so those views and pageData must already be set when a click arrives. Both create and
 * onClick first ask PatchProxy whether a patch handles the call; if one does, they dispatch to it
 * and skip their own body.
 */
package com.meituan.android.payaccount.voiceprint.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.meituan.android.paybase.voiceprint.utils.VoiceRecorder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class ResetClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final VoiceDetectFragment fragment;
    private final Animation animation;

    private ResetClickListener(VoiceDetectFragment fragment, Animation animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    /**
     * Factory used in place of the private constructor; when a patch applies, the listener it
     * returns is handed back instead of a new ResetClickListener.
     */
    public static View.OnClickListener create(VoiceDetectFragment fragment, Animation animation) {

        if (PatchProxy.isSupport(
                new Object[]{fragment, animation}, null, changeRedirect, true, "304226d8cf4793b7006d46f5267a0047", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, animation}, null, changeRedirect, true, "304226d8cf4793b7006d46f5267a0047");
        }
        return new ResetClickListener(fragment, animation);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(
                new Object[]{v}, this, changeRedirect, false, "9e2c8a263824652882b3e379243172a5", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "9e2c8a263824652882b3e379243172a5");
            return;
        }
        // Patch hook of the fragment's own click handler
        if (PatchProxy.isSupport(
                new Object[]{animation, v}, fragment, VoiceDetectFragment.changeRedirect, false, "99ff08ee4775da25e14c1792709b9551", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation, v}, fragment, VoiceDetectFragment.changeRedirect, false, "99ff08ee4775da25e14c1792709b9551");
            return;
        }
        // Recording starts before the animation. animationView is made visible before
        // startAnimation runs, so the animation plays on a shown view.
        fragment.contentText.setVisibility(View.GONE);
        VoiceRecorder.getInstance().startRecord();
        fragment.tipText.setText(fragment.pageData.getPageTip());
        fragment.animationView.setVisibility(View.VISIBLE);
        fragment.voiceImage.setImageResource(R.drawable.payaccount_voiceprint_img_page_voice_no_circle);
        fragment.animationView.startAnimation(animation);
    }
}
