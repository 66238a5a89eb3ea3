package com.sankuai.meituan.takeoutnew.base;

import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;

/**
 * 外卖应用页面的基类
 */
public class WmBaseActivity extends BaseActivity {

    /**
     * @param immersive 内容是否延伸到状态栏下
     * @param darkFont  状态栏是否用深色文字
     */
    public void setImmersiveMode(boolean immersive, boolean darkFont) {
        ImmersedHelper.setImmersed(this, immersive);
        ImmersedHelper.setStatusBarDarkFont(this, darkFont);
    }
}
