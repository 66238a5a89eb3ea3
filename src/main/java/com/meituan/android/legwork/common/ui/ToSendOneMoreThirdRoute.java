/*
 * Subclasses c with ToSendOneMoreActivity.class as its only constructor argument, adding nothing
 * else.
 */
package com.meituan.android.legwork.common.ui;

import com.meituan.android.legwork.ui.activity.ToSendOneMoreActivity;
import com.sankuai.waimai.router.activity.c;

public final class ToSendOneMoreThirdRoute extends c {
    public ToSendOneMoreThirdRoute() {
        super(ToSendOneMoreActivity.class);
    }
}
