/*
 * Holds a process-wide debug switch, read by attach in DebugLabelView to decide whether to add
 * labels, and turns the template manager's environment setting into a short name for display.
 */
package com.sankuai.waimai.mach.debug;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.manager.Environment2;
import com.sankuai.waimai.mach.manager.TemplateManager;

/**
 * 调试工具类
 */
public final class DebugUtil {
    public static ChangeQuickRedirect redirect;
    /**
     * Static, so one setting covers every caller; it stays false until setDebugEnabled(true) is
     * called.
     */
    private static boolean debugEnabled;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        DebugUtil.debugEnabled = debugEnabled;
    }

    /**
     * 获取环境名称
     */
    public static String getEnvironmentName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7d3db9c3a9740733be1b2c27b04b5115", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7d3db9c3a9740733be1b2c27b04b5115");
        }
        // Returns "prod" only when config is Environment2.PROD; any other value gives "test".
        return TemplateManager.getInstance().config == Environment2.PROD ? "prod" : "test";
    }
}
