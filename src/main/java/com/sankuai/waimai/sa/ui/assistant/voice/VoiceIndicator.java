package com.sankuai.waimai.sa.ui.assistant.voice;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The sign that the assistant is listening; it grows with the loudness heard.
 */
public final class VoiceIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View indicatorView;

    public VoiceIndicator(View indicatorView) {
        this.indicatorView = indicatorView;
    }

    public void show() {
        indicatorView.setVisibility(View.VISIBLE);
    }

    /** volumePercent from 0 to 100. */
    public void setVolume(int volumePercent) {
        float scale = 1f + volumePercent / 100f;
        indicatorView.setScaleX(scale);
        indicatorView.setScaleY(scale);
    }
}
