package com.sankuai.shangou.stone.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The store's bitmap helpers. Its one step, a drawable drawn into a bitmap, stands written out
 * where it is used (the doctor chat's prescription save), which names only this class's patch
 * redirect.
 */
public final class BitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BitmapUtils() {
    }
}
