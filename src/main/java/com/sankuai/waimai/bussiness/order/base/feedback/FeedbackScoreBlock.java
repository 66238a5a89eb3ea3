/*
 * Renders one feedback question as a stepped score slider whose stops are the question's options.
 * createView inflates the layout and keeps the SignSeekBar, so it must run before bindData, which
 * dereferences that bar. bindData builds the slider's settings from the options, copies them onto
 * the bar and attaches a listener. Releasing the thumb records the chosen position in the
 * inherited selectedValue and enables the inherited confirm button. Each method first asks
 * PatchProxy whether a redirect exists; if so, accessDispatch handles the call and the local body
 * is skipped.
 */
package com.sankuai.waimai.bussiness.order.base.feedback;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.feedback.seekbar.ConfigBuilder;
import com.sankuai.waimai.bussiness.order.base.feedback.seekbar.SignSeekBar;
import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;

public final class FeedbackScoreBlock extends FeedbackBlock {

    /**
     * Redirect slot checked by every PatchProxy.isSupport call in this class; the body below each
     * check runs only when no redirect applies.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Assigned in createView and read in bindData and the listener, so it stays null until
     * createView has run.
     */
    SignSeekBar seekBar;

    public FeedbackScoreBlock(@NonNull Context context, int i) {
        // Context and the int go straight to FeedbackBlock; this class keeps no state of its own
        // from them.
        super(context, i);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8129dc06aa9c3077107e21af95f12171", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8129dc06aa9c3077107e21af95f12171");
        }
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate;
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "573b3f0b0423c8314d8ae7ea3123585c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "573b3f0b0423c8314d8ae7ea3123585c");
        }
        // attachToRoot is false, so the view is returned detached and the caller decides where to
        // add it.
        inflate = layoutInflater.inflate(R.layout.wm_order_detail_feed_back_score_block, viewGroup, false);
        // The base class binds its shared views from the same inflated tree, which gives the
        // listener its confirmButton.
        super.initView(inflate);
        this.seekBar = (SignSeekBar) inflate.findViewById(R.id.seekbar);
        return inflate;
    }

    @Override
    public final void bindData(FeedbackPreviewResult.Question item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a0be14ecdbfa19ae2327915894c06f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a0be14ecdbfa19ae2327915894c06f1");
            return;
        }
        // The base binding runs first because it sets feedbackStatus, which the next check reads.
        super.bindData(item);
        // With no status, or a status that is not editable, the slider is left unconfigured and
        // gets no listener.
        if (this.feedbackStatus == null || !this.feedbackStatus.isEditable()) {
            return;
        }
        String[] strArr = new String[item.options.size()];
        int defaultProgress = 0;
        // Each option text becomes a side label. If several options have selected == 1, the last
        // one wins. A non-numeric value makes parseInt throw NumberFormatException.
        for (int index = 0; index < item.options.size(); index++) {
            strArr[index] = item.options.get(index).text;
            if (item.options.get(index).selected == 1) {
                defaultProgress = Integer.parseInt(item.options.get(index).value);
            }
        }
        ConfigBuilder builder = this.seekBar.getConfigBuilder();
        builder.unit = "分";
        builder.min = 0.0f;
        // Overwritten further down by the selected option's value; with no selected option the
        // slider starts at 0.
        builder.progress = 0.0f;
        builder.signTextColor = Color.parseColor("#333333");
        builder.sidesLabelColor = Color.parseColor("#666666");
        // One stop per option: with 5 options, max and sectionCount are both 4, giving positions 0
        // to 4 under 5 labels. With no options, both become -1 and the label array is empty.
        builder.max = item.options.size() - 1;
        builder.sectionCount = item.options.size() - 1;
        builder.sidesLabels = strArr;
        // Hidden at first; onProgressChanged turns the sign on after the first move.
        builder.showSign = false;
        // The selected option's value, not its list index, becomes the start position. For
        // example, a selected option with value "3" starts the thumb at stop 3.
        builder.progress = defaultProgress;
        // Applies the builder's settings to its seek bar
        Object[] buildArgs = new Object[0];
        ChangeQuickRedirect builderRedirect = ConfigBuilder.patchRedirect;
        if (PatchProxy.isSupport(buildArgs, builder, builderRedirect, false, "2943bb1b84f7bf1d9a4cf64dc3b1e58b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(buildArgs, builder, builderRedirect, false, "2943bb1b84f7bf1d9a4cf64dc3b1e58b");
        } else {
            // The builder holds its target bar; the block below copies every builder setting onto
            // that bar.
            SignSeekBar bar = builder.seekBar;
            Object[] configArgs = {builder};
            ChangeQuickRedirect barRedirect = SignSeekBar.patchRedirect;
            if (PatchProxy.isSupport(configArgs, bar, barRedirect, false, "83083fa9b5836c1a74f9028ae519e0a3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(configArgs, bar, barRedirect, false, "83083fa9b5836c1a74f9028ae519e0a3");
            } else {
                bar.min = builder.min;
                bar.max = builder.max;
                bar.progress = builder.progress;
                bar.floatType = builder.floatType;
                bar.trackSize = builder.trackSize;
                bar.secondTrackSize = builder.secondTrackSize;
                bar.thumbRadius = builder.thumbRadius;
                bar.thumbRadiusOnDragging = builder.thumbRadiusOnDragging;
                bar.trackColor = builder.trackColor;
                bar.sidesLabelColor = builder.sidesLabelColor;
                bar.secondTrackColor = builder.secondTrackColor;
                bar.thumbColor = builder.thumbColor;
                bar.sectionCount = builder.sectionCount;
                bar.showSectionMark = builder.showSectionMark;
                bar.autoAdjustSectionMark = builder.autoAdjustSectionMark;
                bar.showSectionText = builder.showSectionText;
                bar.sectionTextSize = builder.sectionTextSize;
                bar.sectionTextColor = builder.sectionTextColor;
                bar.sectionTextPosition = builder.sectionTextPosition;
                bar.sectionTextInterval = builder.sectionTextInterval;
                bar.showThumbText = builder.showThumbText;
                bar.thumbTextSize = builder.thumbTextSize;
                bar.thumbTextColor = builder.thumbTextColor;
                bar.showProgressInFloat = builder.showProgressInFloat;
                bar.animDuration = builder.animDuration;
                bar.touchToSeek = builder.touchToSeek;
                bar.seekBySection = builder.seekBySection;
                // These fields are read from the bar's own configBuilder field rather than the
                // local builder, so nulling that field must stay after these reads.
                bar.sidesLabels = bar.configBuilder.sidesLabels;
                // Side labels count as present only when the array is non-null and has at least
                // one entry.
                bar.hasSidesLabels = bar.sidesLabels != null && bar.sidesLabels.length > 0;
                bar.thumbBgAlpha = bar.configBuilder.thumbBgAlpha;
                bar.thumbRatio = bar.configBuilder.thumbRatio;
                bar.showThumbShadow = bar.configBuilder.showThumbShadow;
                bar.unit = bar.configBuilder.unit;
                bar.reverse = bar.configBuilder.reverse;
                bar.typeface = bar.configBuilder.typeface;
                bar.signColor = builder.signColor;
                bar.signBorderColor = builder.signBorderColor;
                bar.signTextColor = builder.signTextColor;
                bar.showSign = builder.showSign;
                bar.signArrowHeight = builder.signArrowHeight;
                bar.signArrowWidth = builder.signArrowWidth;
                bar.signRound = builder.signRound;
                bar.signTextSize = builder.signTextSize;
                bar.signHeight = builder.signHeight;
                bar.signWidth = builder.signWidth;
                bar.signBorderSize = builder.signBorderSize;
                bar.showSignBorder = builder.showSignBorder;
                bar.showSignShadow = builder.showSignShadow;
                // These three run after all fields are copied because they derive sizes and the
                // sign path from the new values.
                bar.initConfigByPriority();
                bar.measureSignSize();
                bar.initSignPath();
                // The listener is attached only after this block, so this notification reaches
                // only a listener registered by an earlier call.
                if (bar.progressListener != null) {
                    bar.progressListener.onProgressChanged(bar, bar.getProgress(), bar.getProgressFloat(), false);
                    bar.getProgress();
                    bar.getProgressFloat();
                }
                // Drops the bar's stored builder after its values have been copied and before
                // layout is requested.
                bar.configBuilder = null;
                bar.requestLayout();
            }
        }
        this.seekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onProgressActionUp(SignSeekBar signSeekBar, int p, float f) {

                Object[] objArr2 = {signSeekBar, Integer.valueOf(p), Float.valueOf(f)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "298b76ccff3d6c987f54ecbd1d356320", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "298b76ccff3d6c987f54ecbd1d356320");
                    return;
                }
                // The integer stop under the thumb when it is released is stored as a string, for
                // example "4" on the last of five stops.
                FeedbackScoreBlock.this.selectedValue = String.valueOf(p);
                // The confirm button becomes enabled only once the user has released the thumb; a
                // programmatic progress change does not enable it.
                FeedbackScoreBlock.this.confirmButton.setEnabled(true);
                FeedbackScoreBlock.this.confirmButton.setTextColor(Color.parseColor("#333333"));
            }

            @Override
            public final void onProgressChanged(SignSeekBar signSeekBar, int p, float f, boolean z) {

                Object[] objArr2 = {signSeekBar, Integer.valueOf(p), Float.valueOf(f), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ded7788ec9ec3d465aa434b49f1053ba", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ded7788ec9ec3d465aa434b49f1053ba");
                } else {
                    // Any progress change, whether or not the user caused it, turns on the sign
                    // that was hidden during configuration.
                    FeedbackScoreBlock.this.seekBar.setIsShowSign(true);
                }
            }

        });
    }
}
