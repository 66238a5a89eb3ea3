package com.sankuai.meituan.android.knb;

/**
 * 创建 Web 页面
 */
public final class KnbDelegateFactory {
    /** 普通页面 */
    public static final int TYPE_DEFAULT = 0;
    /** 账号（登录）相关页面：不提供长按保存图片 */
    public static final int TYPE_PASSPORT = 1;

    private KnbDelegateFactory() {
    }

    public static KnbPageDelegate create(int type) {
        return new KnbWebHost(type != TYPE_PASSPORT);
    }
}
