/*
 * Sets the task button's background from the loaded button bitmap, or from a bundled drawable when
 * the load fails, so the button gets a background on both paths.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;

final class TaskBackgroundCallback implements ImageConfig.ImageLoadCallback {
    private final UserTaskView userTaskView;

    TaskBackgroundCallback(final UserTaskView userTaskView) {
        this.userTaskView = userTaskView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Wraps the bitmap with the context's resources so the drawable gets the display density
        // for scaling.
        UserTaskView.getTaskButton(userTaskView).setBackground(new BitmapDrawable(UserTaskView.getImageContext(userTaskView).getResources(), bitmap));
    }

    @Override
    public void onLoadFailed() {
        UserTaskView.getTaskButton(userTaskView).setBackground(UserTaskView.getButtonContext(userTaskView).getResources().getDrawable(R.drawable.wm_page_home_general_user_growth_surprise_task_right_btn_bg));
    }

}
