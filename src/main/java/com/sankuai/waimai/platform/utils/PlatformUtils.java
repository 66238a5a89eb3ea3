package com.sankuai.waimai.platform.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Platform checks; their callers run them in line, so only the patch redirect stands here.
 */
public final class PlatformUtils {
    public static ChangeQuickRedirect patchRedirect;
}
