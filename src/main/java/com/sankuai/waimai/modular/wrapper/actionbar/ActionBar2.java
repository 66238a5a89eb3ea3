package com.sankuai.waimai.modular.wrapper.actionbar;

import android.support.annotation.DrawableRes;
import android.view.View;

import com.sankuai.waimai.modular.wrapper.base.BaseWrapper;

/**
 * 导航栏对外接口
 */
public interface ActionBar2 extends BaseWrapper {
    /**
     * 设置ActionBar的标题
     */
    void setTitle(String title);

    /**
     * 设置ActionBar的标题可见性
     */
    void setTitleVisibility(boolean visible);

    /**
     * 设置内容
     */
    void setContent(View content);

    /**
     * 设置返回按钮的icon
     *
     * @param icon icon id
     */
    void setBackIcon(@DrawableRes int icon);

    /**
     * 应用配置
     */
    void applyConfig(ActionBarConfig actionBarConfig);

    /**
     * 设置back点击事件
     */
    void setBackClickListener(View.OnClickListener backClickListener);
}
