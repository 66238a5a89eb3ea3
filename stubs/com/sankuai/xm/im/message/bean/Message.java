// Stand-in for the maker's chat SDK (not served): the fields every chat message carries, stored and sent.
package com.sankuai.xm.im.message.bean;

public class Message {
    private String msgUuid;
    private long msgId;
    private int category;
    private int msgType;
    private int msgStatus;
    private int msgOppositeStatus;
    private long fromUid;
    private String fromName;
    private short fromAppId;
    private long toUid;
    private short toAppId;
    private long chatId;
    private long peerUid;
    private short peerAppId;
    private short channel;
    private long cts;
    private long sts;
    private long msgVersion;
    private long adminUid;
    private String extension;

    public String getMsgUuid() {
        return msgUuid;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMsgOppositeStatus() {
        return msgOppositeStatus;
    }

    public void setMsgOppositeStatus(int msgOppositeStatus) {
        this.msgOppositeStatus = msgOppositeStatus;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public short getFromAppId() {
        return fromAppId;
    }

    public void setFromAppId(short fromAppId) {
        this.fromAppId = fromAppId;
    }

    public long getToUid() {
        return toUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public short getToAppId() {
        return toAppId;
    }

    public void setToAppId(short toAppId) {
        this.toAppId = toAppId;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public long getPeerUid() {
        return peerUid;
    }

    public void setPeerUid(long peerUid) {
        this.peerUid = peerUid;
    }

    public short getPeerAppId() {
        return peerAppId;
    }

    public void setPeerAppId(short peerAppId) {
        this.peerAppId = peerAppId;
    }

    public short getChannel() {
        return channel;
    }

    public void setChannel(short channel) {
        this.channel = channel;
    }

    public long getCts() {
        return cts;
    }

    public void setCts(long cts) {
        this.cts = cts;
    }

    public long getSts() {
        return sts;
    }

    public void setSts(long sts) {
        this.sts = sts;
    }

    public long getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(long msgVersion) {
        this.msgVersion = msgVersion;
    }

    public long getAdminUid() {
        return adminUid;
    }

    public void setAdminUid(long adminUid) {
        this.adminUid = adminUid;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Copies the common fields of another message into this one.
     */
    public void copyFrom(Message other) {
        msgUuid = other.msgUuid;
        msgId = other.msgId;
        category = other.category;
        msgType = other.msgType;
        msgStatus = other.msgStatus;
        msgOppositeStatus = other.msgOppositeStatus;
        fromUid = other.fromUid;
        fromName = other.fromName;
        fromAppId = other.fromAppId;
        toUid = other.toUid;
        toAppId = other.toAppId;
        chatId = other.chatId;
        peerUid = other.peerUid;
        peerAppId = other.peerAppId;
        channel = other.channel;
        cts = other.cts;
        sts = other.sts;
        msgVersion = other.msgVersion;
        adminUid = other.adminUid;
        extension = other.extension;
    }
}
