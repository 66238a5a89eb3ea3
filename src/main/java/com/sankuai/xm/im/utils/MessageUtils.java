package com.sankuai.xm.im.utils;

import android.text.TextUtils;

import com.sankuai.xm.base.proto.NoticeProto;
import com.sankuai.xm.base.proto.cancel.CancelProto;
import com.sankuai.xm.base.proto.cancel.GroupCancelProto;
import com.sankuai.xm.base.proto.cancel.PeerCancelProto;
import com.sankuai.xm.base.proto.cancel.PubCancelProto;
import com.sankuai.xm.base.proto.data.DataProto;
import com.sankuai.xm.base.proto.send.GroupMessageProto;
import com.sankuai.xm.base.proto.send.KfMessageProto;
import com.sankuai.xm.base.proto.send.MessageProto;
import com.sankuai.xm.base.proto.send.PeerMessageProto;
import com.sankuai.xm.base.proto.send.PubExtraMessageProto;
import com.sankuai.xm.base.proto.send.PubMessageProto;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.cache.bean.DBSession;
import com.sankuai.xm.im.cache.bean.GroupDBMessage;
import com.sankuai.xm.im.cache.bean.KFDBMessage;
import com.sankuai.xm.im.cache.bean.PersonalDBMessage;
import com.sankuai.xm.im.cache.bean.PubDBMessage;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.im.message.bean.DataMessage;
import com.sankuai.xm.im.message.bean.EmotionMessage;
import com.sankuai.xm.im.message.bean.EventMessage;
import com.sankuai.xm.im.message.bean.GPSMessage;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.ImageMessage;
import com.sankuai.xm.im.message.bean.MediaMessage;
import com.sankuai.xm.im.message.bean.Message;
import com.sankuai.xm.im.message.bean.TTMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.notice.bean.IMNotice;
import com.sankuai.xm.im.session.entry.SessionEntry;
import com.sankuai.xm.login.LoginConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Turns messages between their app, stored and packet forms. Message types: 1 text, 2 voice,
 * 4 image, 8 file, 9 location, 11 sticker, 12 notice line, 17 app content, 18 hidden app content,
 * -100 withdrawn.
 */
public final class MessageUtils {
    /**
     * A new message of the type; unknown types give a plain IMMessage.
     */
    public static IMMessage createMessage(int msgType) {
        IMMessage message;
        switch (msgType) {
            case 1:
                message = new TextMessage();
                break;
            case 2:
                message = new AudioMessage();
                break;
            case 4:
                message = new ImageMessage();
                break;
            case 8:
                message = new MediaMessage();
                break;
            case 9:
                message = new GPSMessage();
                break;
            case 11:
                message = new EmotionMessage();
                break;
            case 12:
                message = new EventMessage();
                break;
            case 17:
                message = new GeneralMessage();
                break;
            case 18:
                message = new TTMessage();
                break;
            default:
                message = new IMMessage();
                break;
        }
        message.setMsgType(msgType);
        return message;
    }

    private static void fillContent(IMMessage message, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            message.contentFromJson(new JSONObject(content));
        } catch (JSONException e) {
            IMLog.error(e, "MessageUtils::fillContent, bad content of %s", message.getMsgUuid());
        }
    }

    private static String contentOf(IMMessage message) {
        try {
            return message.contentToJson().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static IMMessage dbMessageToIMMessage(DBMessage dbMessage) {
        IMMessage message = createMessage(dbMessage.getMsgType());
        message.copyFrom(dbMessage);
        fillContent(message, dbMessage.getContent());
        return message;
    }

    /**
     * The stored form, in the table class of the message's category.
     */
    public static DBMessage imMessageToDBMessage(IMMessage message) {
        DBMessage dbMessage;
        switch (message.getCategory()) {
            case 2:
                dbMessage = new GroupDBMessage();
                break;
            case 3:
            case 4:
                dbMessage = new PubDBMessage();
                break;
            case 5:
                dbMessage = new KFDBMessage();
                break;
            default:
                dbMessage = new PersonalDBMessage();
                break;
        }
        dbMessage.copyFrom(message);
        dbMessage.setContent(contentOf(message));
        return dbMessage;
    }

    public static SessionEntry dbSessionToSession(DBSession dbSession) {
        SessionEntry entry = new SessionEntry();
        entry.message = dbMessageToIMMessage(dbSession);
        entry.unreadCount = dbSession.getUnRead();
        entry.flag = dbSession.getFlag();
        return entry;
    }

    /**
     * The packet of a message, by its category.
     */
    public static MessageProto imMessageToProto(IMMessage message) {
        MessageProto proto;
        switch (message.getCategory()) {
            case 2:
                proto = new GroupMessageProto();
                break;
            case 3:
                proto = new PubMessageProto();
                break;
            case 4:
                proto = new PubExtraMessageProto();
                break;
            case 5:
                proto = new KfMessageProto();
                break;
            default:
                proto = new PeerMessageProto();
                break;
        }
        proto.msgUuid = message.getMsgUuid();
        proto.msgId = message.getMsgId();
        proto.type = message.getMsgType();
        proto.fromUid = message.getFromUid();
        proto.fromName = message.getFromName();
        proto.fromAppId = message.getFromAppId();
        proto.toUid = message.getToUid();
        proto.toAppId = message.getToAppId();
        proto.chatId = message.getChatId();
        proto.peerUid = message.getPeerUid();
        proto.peerAppId = message.getPeerAppId();
        proto.channel = message.getChannel();
        proto.cts = message.getCts();
        proto.sts = message.getSts();
        proto.adminUid = message.getAdminUid();
        proto.extension = message.getExtension();
        proto.content = contentOf(message);
        return proto;
    }

    private static int categoryOf(Object proto) {
        if (proto instanceof GroupMessageProto || proto instanceof GroupCancelProto) {
            return 2;
        }
        if (proto instanceof PubMessageProto || proto instanceof PubCancelProto) {
            return 3;
        }
        if (proto instanceof PubExtraMessageProto) {
            return 4;
        }
        if (proto instanceof KfMessageProto) {
            return 5;
        }
        return 1;
    }

    public static IMMessage protoToIMMessage(MessageProto proto) {
        IMMessage message = createMessage(proto.type);
        message.setCategory(categoryOf(proto));
        message.setMsgUuid(proto.msgUuid);
        message.setMsgId(proto.msgId);
        message.setFromUid(proto.fromUid);
        message.setFromName(proto.fromName);
        message.setFromAppId(proto.fromAppId);
        message.setToUid(proto.toUid);
        message.setToAppId(proto.toAppId);
        message.setChatId(proto.chatId);
        message.setPeerUid(proto.peerUid);
        message.setPeerAppId(proto.peerAppId);
        message.setChannel(proto.channel);
        message.setCts(proto.cts);
        message.setSts(proto.sts);
        message.setAdminUid(proto.adminUid);
        message.setExtension(TextUtils.isEmpty(proto.extension) ? null : proto.extension);
        fillContent(message, proto.content);
        return message;
    }

    /**
     * A withdrawal: a message of type -100 with the withdrawn message's uuid.
     */
    public static IMMessage protoToIMMessage(CancelProto proto) {
        IMMessage message = createMessage(-100);
        message.setCategory(categoryOf(proto));
        message.setMsgUuid(proto.msgUuid);
        message.setMsgId(proto.msgId);
        message.setFromUid(proto.fromUid);
        message.setAdminUid(proto.adminUid);
        message.setChatId(proto.chatId);
        message.setPeerUid(proto.peerUid);
        message.setPeerAppId(proto.peerAppId);
        message.setChannel(proto.channel);
        message.setCts(proto.cts);
        message.setSts(proto.cts);
        return message;
    }

    public static CancelProto imMessageToCancelProto(IMMessage message) {
        CancelProto proto = message.getCategory() == 2 ? new GroupCancelProto()
                : message.getCategory() == 3 ? new PubCancelProto() : new PeerCancelProto();
        proto.msgUuid = message.getMsgUuid();
        proto.msgId = message.getMsgId();
        proto.fromUid = message.getFromUid();
        proto.adminUid = message.getAdminUid();
        proto.chatId = message.getChatId();
        proto.peerUid = message.getPeerUid();
        proto.peerAppId = message.getPeerAppId();
        proto.channel = message.getChannel();
        proto.cts = System.currentTimeMillis();
        return proto;
    }

    public static IMNotice protoToNotice(NoticeProto proto) {
        IMNotice notice = new IMNotice();
        notice.setType(proto.type);
        notice.setSts(proto.sts);
        notice.setData(proto.data);
        return notice;
    }

    public static DataMessage protoToDataMessage(DataProto proto) {
        DataMessage message = new DataMessage();
        message.setMsgUuid(proto.msgUuid);
        message.setType(proto.type);
        message.setFromUid(proto.fromUid);
        message.setSts(proto.sts);
        message.setMessage(proto.message);
        return message;
    }

    /**
     * 3 (sending) and 0 (not set) are the only statuses a message moves on from.
     */
    public static boolean isFinalMsgStatus(Message message) {
        return message.getMsgStatus() != 0 && message.getMsgStatus() != 3;
    }

    /**
     * Messages without a channel get the given one, or the login channel when it is -1.
     */
    public static void checkAndSupplyChannel(List<IMMessage> messages, short channel) {
        if (messages == null) {
            return;
        }
        short supplied = channel == -1 ? LoginConfig.Holder.INSTANCE.channel : channel;
        for (IMMessage message : messages) {
            if (message != null && message.getChannel() < 0) {
                message.setChannel(supplied);
            }
        }
    }
}
