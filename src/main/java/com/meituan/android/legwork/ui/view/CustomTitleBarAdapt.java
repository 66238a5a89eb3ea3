package com.meituan.android.legwork.ui.view;

import android.app.Activity;
import android.view.View;

/**
 * 自定义标题栏的适配：标题栏上的点击（返回）交给所在页面的返回处理
 */
public class CustomTitleBarAdapt {
    private final Activity activity;

    public CustomTitleBarAdapt(Activity activity) {
        this.activity = activity;
    }

    public void handleClick(View view) {
        if (activity != null && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }
}
