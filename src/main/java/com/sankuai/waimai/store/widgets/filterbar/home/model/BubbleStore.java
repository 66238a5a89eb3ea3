package com.sankuai.waimai.store.widgets.filterbar.home.model;

import android.content.Context;
import com.meituan.robust.ChangeQuickRedirect;

public class BubbleStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    // TODO hand-write
    public static String getShownVersion(Context arg0, String arg1) {
        return null;
    }
}
