package com.meituan.android.common.ui.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <pre>简化ui操作的工具类</pre>
 *
 */
public class UIUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * dp转像素
     *
     * @param dp 传入dp
     * @param context 上下文
     * @return 返回像素
     */
    public static int dip2px(Context context, float dp) {
        Object[] args = {context, dp};
        // Robust hotfix hook: a loaded patch may replace this method
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "bf14cf5d340c612764373a6d1abfdaf5",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "bf14cf5d340c612764373a6d1abfdaf5");
        }
        // A missing context or resources gives 0 instead of throwing.
        if (context == null || context.getResources() == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative results: 10dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dp * scale + 0.5f);
    }
}
