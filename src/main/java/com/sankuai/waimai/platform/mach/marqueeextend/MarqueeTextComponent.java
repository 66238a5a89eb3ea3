/*
 * A Mach component that shows a rolling marquee. parseAttributes turns the node's attributes into
 * a MarqueeConfig, createView makes a bare MarqueeFlipView, and bindView copies the config onto
 * that view and starts the flip loop. bindView reads config, so parseAttributes has to run before
 * it.
 */
package com.sankuai.waimai.platform.mach.marqueeextend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.mach.component.base.MachComponent;

/**
 * 跑马灯文本控件
 */
public final class MarqueeTextComponent extends MachComponent {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set by parseAttributes and null until then.
     */
    private MarqueeConfig config;

    @NonNull
    @Override
    public final View createView(Context context) {
        if (PatchProxy.isSupport(
                new Object[]{
                        context
                }, this, quickRedirect, false,
                "c4da5b10facdaf3439ed5a99d98eb518",
                4611686018427387904L)) {
            return (MarqueeFlipView) PatchProxy.accessDispatch(new Object[]{
                    context
            }, this, quickRedirect, false,
                    "c4da5b10facdaf3439ed5a99d98eb518");
        } else {
            return new MarqueeFlipView(context);
        }
    }

    @Override
    public final void bindView(View view) {
        MarqueeFlipView marqueeFlipView = (MarqueeFlipView) view;
        if (PatchProxy.isSupport(
                new Object[]{
                        marqueeFlipView
                }, this, quickRedirect, false,
                "456a994b52dfe717d40867cec20ccb56",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    marqueeFlipView
            }, this, quickRedirect, false,
                    "456a994b52dfe717d40867cec20ccb56");
            return;
        }
        super.bindView(marqueeFlipView);
        // This has to come first: setTextViewId installs the factory that inflates the TextView,
        // and before that getTextView returns null.
        marqueeFlipView.setTextViewId(R.layout.wm_page_platinum_single_flip_text);
        marqueeFlipView.setFlipText(config.text);
        // setTextSize(float) takes scaled sp units, so a font-size of 14 gives 14sp; size and
        // color go only to the view from getTextView.
        marqueeFlipView.getTextView().setTextSize(config.fontSize);
        marqueeFlipView.getTextView().setTextColor(config.color);
        marqueeFlipView.setDuration(config.duration);
        marqueeFlipView.setAnimationDuration(config.animationDuration);
        marqueeFlipView.getTextView().setGravity(config.textAlign.gravity);
        // Started last, so the durations set above are in place when setAnimation reads
        // animationDuration.
        marqueeFlipView.start();
    }

    @Override
    public final void parseAttributes() {
        if (PatchProxy.isSupport(
                new Object[]{}, this, quickRedirect, false,
                "b5bd3ab314ab8145ec66fc9790e78770",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false,
                    "b5bd3ab314ab8145ec66fc9790e78770");
            return;
        }
        // Rebuilt from the current attribute map on every parse, so values from an earlier parse
        // do not carry over.
        config = new MarqueeConfig(getAttributes());
    }
}
