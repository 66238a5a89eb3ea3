/*
 * Pairs a share channel code with a position index and, for the two codes it recognizes, looks up
 * a display label from string resources.
 */
package com.sankuai.waimai.bussiness.order.detail.share;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class ShareChannel {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Channel code: 1 and 2 each get a label; any other value leaves label null.
     */
    int channel;
    int index;
    String label;

    public ShareChannel(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, quickRedirect, false, "6ae671a05e4c882c80ea6bbad0d6572c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, quickRedirect, false, "6ae671a05e4c882c80ea6bbad0d6572c");
            return;
        }
        this.channel = i;
        this.index = i2;
        switch (this.channel) {
            case 1:
                // Strings are read through the application-wide context held by AppContextHolder,
                // so that context must be set before a ShareChannel with code 1 or 2 is built.
                this.label = AppContextHolder.context.getString(R.string.wm_order_detail_wechat_moments);
                return;
            case 2:
                this.label = AppContextHolder.context.getString(R.string.wm_order_detail_wechat_friends);
                return;
            default:
                return;
        }
    }
}
