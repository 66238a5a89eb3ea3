package com.meituan.android.neohybrid.hybrid;

import com.meituan.robust.ChangeQuickRedirect;

public class HybridUtils {
    public static ChangeQuickRedirect redirect;
}
