package com.sankuai.waimai.business.im.api;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.im.model.PoiImInfo;
import com.sankuai.waimai.business.im.prepare.BaseChatPresenter;
import com.sankuai.waimai.business.im.prepare.ChatSessionFragment;
import com.sankuai.waimai.imbase.utils.AppInfoUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIFacade;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.SessionProvider;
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
     * @return 0 成功（会话页在取到商家的会话信息后打开），-1 失败
     */
    public int startChat(Activity activity, SessionParams params, int chatType, long orderViewId, long poiId,
            long userId, int channel, String source, boolean fromOrder) {
        if (activity == null || activity.isFinishing() || poiId <= 0 || !IMUIFacade.getInstance().isReady()) {
            return -1;
        }
        final SessionId sessionId = SessionId.obtain(poiId, poiId, chatType, AppInfoUtils.getSdkAppId(), (short) channel);
        final Bundle arguments = new Bundle();
        arguments.putLong(BaseChatPresenter.ARG_POI_ID, poiId);
        arguments.putLong("order_view_id", orderViewId);
        // 先取商家的会话信息，再打开会话页；取不到时照样打开
        RetrofitHelper.subscribe(RetrofitHelper.getService(PoiImService.class).getPoiImInfo(poiId, orderViewId),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<PoiImInfo>>() {
                    @Override
                    public void onNext(BaseResponse<PoiImInfo> response) {
                        if (response != null && response.isSuccess()) {
                            arguments.putSerializable(BaseChatPresenter.ARG_POI_IM_INFO, response.data);
                        }
                        open(activity, sessionId, params, arguments);
                    }

                    @Override
                    public void onError(Throwable e) {
                        open(activity, sessionId, params, arguments);
                    }
                }, activity);
        return 0;
    }

    private static void open(Activity activity, SessionId sessionId, SessionParams params, final Bundle arguments) {
        if (activity.isFinishing()) {
            return;
        }
        IMUIFacade.getInstance().openSession(activity, sessionId, new SessionProvider() {
            @Override
            public SessionFragment createSessionFragment() {
                ChatSessionFragment fragment = new ChatSessionFragment();
                fragment.setArguments(arguments);
                return fragment;
            }
        }, params == null ? new SessionParams() : params);
    }
}
