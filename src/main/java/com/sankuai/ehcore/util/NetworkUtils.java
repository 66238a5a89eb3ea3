package com.sankuai.ehcore.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 网络状态工具；SkeletonPageController 内联了它的联网判断，只经由这里的补丁入口
 */
public final class NetworkUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    private NetworkUtils() {
    }
}
