/*
 * Contract for custom chat message views: createView2 builds a view for one message entity, and
 * bindView2 then fills that view from the message.
 */
package com.sankuai.waimai.business.im.common.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

public interface MessageViewRenderer {

    /**
     * 创建自定义消息视图
     */
    View createView2(Context context, MessageEntity<GeneralMessage> message, ViewGroup parent);

    /**
     * 绑定自定义消息View视图显示逻辑
     */
    void bindView2(View rootView, MessageEntity<GeneralMessage> message);

}
