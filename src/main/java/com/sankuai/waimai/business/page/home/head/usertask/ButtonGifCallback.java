/*
 * Lays out the task button once the button GIF load settles. If the GIF is shown, the button's
 * bottom margin drops to zero; if it is hidden, the margin goes back to 6 dp. In both cases the
 * button, hidden before loading, is made visible after the margin changes.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

final class ButtonGifCallback implements ImageConfig.LoadStateListener {
    /**
     * Layout params of the task button, captured at bind time and changed in place; requestLayout
     * on the button applies the new margin.
     */
    private final ViewGroup.MarginLayoutParams layoutParams;
    private final UserTaskView userTaskView;

    ButtonGifCallback(final UserTaskView userTaskView, final ViewGroup.MarginLayoutParams layoutParams) {
        this.userTaskView = userTaskView;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onGifShown() {
        UserTaskView.getAnimImage(userTaskView).setVisibility(View.VISIBLE);
        layoutParams.bottomMargin = 0;
        UserTaskView.getTaskButton(userTaskView).requestLayout();
        UserTaskView.getTaskButton(userTaskView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onGifHidden() {
        UserTaskView.getAnimImage(userTaskView).setVisibility(View.GONE);
        layoutParams.bottomMargin = DisplayUtils.dpToPx(UserTaskView.getDensityContext(userTaskView), 6.0f);
        UserTaskView.getTaskButton(userTaskView).requestLayout();
        UserTaskView.getTaskButton(userTaskView).setVisibility(View.VISIBLE);
    }

}
