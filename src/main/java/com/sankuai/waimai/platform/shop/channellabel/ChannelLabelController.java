package com.sankuai.waimai.platform.shop.channellabel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.sankuai.waimai.platform.domain.core.channel.ChannelAdParams;

/**
 * Shows the label of the channel a page was opened from, in the page's view stub, until the page
 * dismisses it.
 */
public final class ChannelLabelController {
    private final Activity activity;
    private final ViewStub labelStub;
    private TextView labelView;
    private int pageType;

    public ChannelLabelController(Activity activity, ViewStub labelStub) {
        this.activity = activity;
        this.labelStub = labelStub;
    }

    /** Shows the parameters' label; nothing when there are none or they have no label. */
    public void show(ChannelAdParams params, int pageType) {
        if (params == null || TextUtils.isEmpty(params.label) || labelStub == null) {
            return;
        }
        this.pageType = pageType;
        if (labelView == null) {
            labelView = (TextView) labelStub.inflate();
        }
        labelView.setText(params.label);
        labelView.setVisibility(View.VISIBLE);
        ChannelLabelTracker.logPageView(activity, params);
    }

    public void dismiss() {
        if (labelView != null) {
            labelView.setVisibility(View.GONE);
        }
    }
}
