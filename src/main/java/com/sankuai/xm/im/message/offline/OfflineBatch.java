/*
 * Collects one batch of offline data sorted by kind: the constructor fixes a category and a fresh
 * identifier. Separate lists hold one-to-one messages, notices, group messages and data messages.
 */
package com.sankuai.xm.im.message.offline;

import com.sankuai.xm.im.message.bean.DataMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.notice.bean.IMNotice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 离线消息分组Bean
 */
public final class OfflineBatch {
    public String uuid;      // 一批离线消息的唯一标识，客户端生成
    public int category;     // 离线消息的类别
    public List<IMMessage> p2pMessages; // 所有单聊消息
    public List<IMNotice> notices;    // 所有信箱/通知
    public List<IMMessage> groupMessages; // 所有群聊消息
    public List<DataMessage> dataMessages; // 所有透传消息
    public List<IMMessage> messages;       // 所有消息

    public OfflineBatch(int category) {
        // A new random UUID is drawn for every instance, so two batches built with the same
        // category still carry different identifiers.
        this.uuid = UUID.randomUUID().toString();
        this.category = category;
        p2pMessages = new ArrayList<>();
        notices = new ArrayList<>();
        groupMessages = new ArrayList<>();
        dataMessages = new ArrayList<>();
    }
}
