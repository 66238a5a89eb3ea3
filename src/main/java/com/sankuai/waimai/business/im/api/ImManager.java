package com.sankuai.waimai.business.im.api;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.imbase.utils.AppInfoUtils;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIFacade;
import com.sankuai.xm.imui.session.entity.SessionParams;

/**
 * 与商家聊天的入口（购物车栏的 IM 按钮）：打开与商家的会话页
 */
public final class ImManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ImManager INSTANCE = new ImManager();

    public static ImManager getInstance() {
        return INSTANCE;
    }

    /**
     * 打开与商家的会话
     *
     * @param chatType    会话类型
     * @param orderViewId 订单 id，无订单时为 0
     * @param poiId       商家 id（会话对方）
     * @param userId      当前用户 id
     * @param channel     会话渠道
     * @param source      来源页
     * @param fromOrder   是否从订单页进入
     * @return 0 成功，-1 失败
     */
    public int startChat(Activity activity, SessionParams params, int chatType, long orderViewId, long poiId,
            long userId, int channel, String source, boolean fromOrder) {
        if (activity == null || activity.isFinishing() || poiId <= 0 || !IMUIFacade.getInstance().isReady()) {
            return -1;
        }
        SessionId sessionId = SessionId.obtain(poiId, poiId, chatType, AppInfoUtils.getSdkAppId(), (short) channel);
        return IMUIFacade.getInstance().openSession(activity, sessionId, null, params);
    }
}
