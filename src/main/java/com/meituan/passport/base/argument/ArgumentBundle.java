package com.meituan.passport.base.argument;

import java.util.HashMap;
import java.util.Map;

/** The arguments of one page. */
public final class ArgumentBundle {
    public final Map<String, Object> values = new HashMap<>();
}
