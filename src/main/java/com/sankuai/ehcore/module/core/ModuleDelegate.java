package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.view.View;

/**
 * 模块对页面内容的过渡：持有页面和其内容视图，closing 表示页面正在关闭
 */
public final class ModuleDelegate {

    public final Activity activity;
    public final View content;
    public boolean closing;

    public ModuleDelegate(Activity activity, View content) {
        this.activity = activity;
        this.content = content;
    }
}
