/*
 * Carries only a public static ChangeQuickRedirect field and no behavior.
 */
package com.sankuai.waimai.imbase.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Patch注册表的占位类
 */
public final class PatchRegistry {
  public static ChangeQuickRedirect changeQuickRedirect;
}
