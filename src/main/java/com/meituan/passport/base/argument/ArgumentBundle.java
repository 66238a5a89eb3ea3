package com.meituan.passport.base.argument;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/** The arguments of one page. */
public final class ArgumentBundle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Map<String, Object> values = new HashMap<>();
}
