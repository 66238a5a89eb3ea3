package com.meituan.android.neohybrid.util;

import com.meituan.robust.ChangeQuickRedirect;

public class JsonBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
