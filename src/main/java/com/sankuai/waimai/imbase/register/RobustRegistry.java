/*
 * Declares one public static, mutable ChangeQuickRedirect field and no other members.
 */
package com.sankuai.waimai.imbase.register;

import com.meituan.robust.ChangeQuickRedirect;

// 这个类仅持有Robust热修复的重定向字段
public final class RobustRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
}
