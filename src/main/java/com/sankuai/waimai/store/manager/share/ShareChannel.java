package com.sankuai.waimai.store.manager.share;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * One channel of the share panel: 1 WeChat friends, 2 WeChat moments, 3 QQ, 4 QQ zone.
 */
public class ShareChannel {
    public static ChangeQuickRedirect patchRedirect;
    public int type;
    public int iconRes;
    public String label;

    public ShareChannel(int type) {
        this.type = type;
        int labelRes;
        switch (type) {
            case 1:
                iconRes = R.drawable.wm_restaurant_common_icon_weixin_friends_logo;
                labelRes = R.string.legwork_share_friend;
                break;
            case 2:
                iconRes = R.drawable.wm_restaurant_common_icon_weixin_circle_logo;
                labelRes = R.string.legwork_share_moments;
                break;
            case 3:
                iconRes = R.drawable.passport_ic_qq;
                labelRes = R.string.wm_sc_share_channel_qq;
                break;
            default:
                iconRes = R.drawable.passport_ic_qq;
                labelRes = R.string.wm_sc_share_channel_qzone;
                break;
        }
        label = AppContextHolder.context.getString(labelRes);
    }

    /** Whether the panel's channel mask holds the given channel bit. */
    public static boolean isChannelEnabled(int channelMask, int channelBit) {
        return (channelMask & channelBit) != 0;
    }
}
