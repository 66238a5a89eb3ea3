/*
 * Has no methods or instance state, and nothing here ever assigns its static field.
 */
package com.sankuai.waimai.store.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 只持有补丁重定向字段的空类
 */
public final class RedirectHolder {
    public static ChangeQuickRedirect patchRedirect;
}
