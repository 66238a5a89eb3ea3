/*
 * Watches incoming IM messages and stores an AtMeInfo record for each message whose AtMeHelper
 * flag is non-zero. For messages of type -100, or that are EventMessage instances, it passes the
 * message uuid to a second AtMeInfoDao task. Messages with a non-zero flag are grouped by channel.
 * After the whole batch is processed, each group goes to GroupController once, and groups on any
 * channel other than -1 are also sent to channel -1. Both database tasks go through
 * personalDb.execute and are submitted per message in list order, save before delete.
 */
package com.sankuai.xm.imui.listener;

import android.text.TextUtils;

import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.EventMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.imui.common.util.AtMeHelper;
import com.sankuai.xm.imui.controller.db.PersonalDBProxy;
import com.sankuai.xm.imui.controller.group.GroupController;
import com.sankuai.xm.imui.controller.group.bean.AtMeInfo;
import com.sankuai.xm.imui.controller.group.db.AtMeInfoDao;
import com.sankuai.xm.imui.controller.group.db.AtMeInfoDao$1;
import com.sankuai.xm.imui.controller.group.db.AtMeInfoDao$2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * {@link IMClient.ReceiveMessageListener}
 */

public final class AtMeMessageListener implements IMClient.ReceiveMessageListener {

    @Override
    public final void onMessagesReceived(List<IMMessage> list, boolean offline) {
        // An empty batch returns early, so GroupController is never called.
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        // Keyed by channel, with each list in receive order: two messages on channel 3 and one on
        // channel 5 give two entries, one holding two messages and one holding one.
        Map<Short, List<IMMessage>> needNotifyAtMeMessageMaps = new HashMap<>();
        for (IMMessage message : list) {
            if (message == null) {
                continue;
            }
            // 将命中消息入库
            boolean needNotify = saveHitAtMeMsg(message);
            // 如果需要通知，则分发消息
            if (needNotify) {
                List<IMMessage> needNotifyAtMeMessages = needNotifyAtMeMessageMaps.get(message.getChannel());
                if (needNotifyAtMeMessages == null) {
                    needNotifyAtMeMessages = new ArrayList<>();
                    needNotifyAtMeMessageMaps.put(message.getChannel(), needNotifyAtMeMessages);
                }
                needNotifyAtMeMessages.add(message);
            }
            // 移除删除的消息
            delHitAtMeMsg(message);
        }
        // 分发消息
        dispatchByChannel(needNotifyAtMeMessageMaps);
    }

    /**
     * @return true 需要通知, false 不需要通知
     */
    private boolean saveHitAtMeMsg(IMMessage message) {
        // A flag of 0 means no hit and nothing is stored. Any other value is copied as-is into the
        // AtMeInfo type.
        int hitType = AtMeHelper.getHitAtMeFlag(message);
        int atMeType = 0;
        if (hitType != atMeType) {
            AtMeInfo atMeInfo = new AtMeInfo();
            atMeInfo.setGid(message.getChatId());
            atMeInfo.setMsgId(message.getMsgId());
            atMeInfo.setFromUid(message.getFromUid());
            atMeInfo.setFromName(message.getFromName());
            atMeInfo.setType(hitType);
            atMeInfo.setTimeStamp(message.getSts());
            atMeInfo.setUuid(message.getMsgUuid());

            AtMeInfoDao atMeInfoDao = PersonalDBProxy.getInstance().atMeInfoDao;
            // The record goes to the personal database through AtMeInfoDao$1 with a null second
            // argument, and true is returned as soon as it is submitted.
            atMeInfoDao.personalDb.execute(new AtMeInfoDao$1(atMeInfoDao, atMeInfo), null);
            return true;
        }
        return false;
    }

    private void delHitAtMeMsg(IMMessage imMessage) {
        // 仅处理类型为 -100 的消息或事件消息
        if (imMessage == null
                || TextUtils.isEmpty(imMessage.getMsgUuid())
                || (!(imMessage.getMsgType() == -100) && !(imMessage instanceof EventMessage))) {
            return;
        }

        // The uuid is the only key handed to AtMeInfoDao$2, which is why a message without one is
        // skipped above.
        String msgUuid = imMessage.getMsgUuid();
        if (!TextUtils.isEmpty(msgUuid)) {
            AtMeInfoDao atMeInfoDao = PersonalDBProxy.getInstance().atMeInfoDao;
            if (msgUuid != null) {
                atMeInfoDao.personalDb.execute(new AtMeInfoDao$2(atMeInfoDao, msgUuid), null);
            }
        }
    }

    private void dispatchByChannel(Map<Short, List<IMMessage>> messageMaps) {
        // A batch with no non-zero flags produces no GroupController calls.
        if (messageMaps.size() <= 0) {
            return;
        }
        Iterator<Map.Entry<Short, List<IMMessage>>> iterator = messageMaps.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Short, List<IMMessage>> next = iterator.next();
            short channel = next.getKey();
            // For example, a channel 3 entry calls onMessageReceived(3, list) and then
            // onMessageReceived(-1, list). A channel -1 entry makes only the first call, so
            // channel -1 receives every notified list exactly once.
            GroupController.getInstance().onMessageReceived(channel, next.getValue());
            // 非 -1 通道的消息同时分发给 -1 通道
            if (channel != -1) {
                GroupController.getInstance().onMessageReceived((short) -1, next.getValue());
            }
        }
    }
}
