package com.sankuai.waimai.modular.wrapper.empty;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.sankuai.waimai.modular.wrapper.base.BaseWrapper;

public interface EmptyView2 extends BaseWrapper {
    /**
     * 空白页
     * @param drawableId 图片
     * @param emptyMessage 显示内容
     * @param actionText  内容下方按钮下方内容
     * @param actionClickListener 按钮事件
     */
    void setEmptyAction(@DrawableRes int drawableId, String emptyMessage, String actionText, View.OnClickListener actionClickListener);

    /**
     * Same as setEmptyAction, but with only a string resource as the message.
     */
    void setEmptyMessage(@StringRes int msgResId);
}
