package com.sankuai.xm.im.notice.bean;

/**
 * A notice from the server (mailbox or system notice): its kind, when it was sent and its content.
 */
public class IMNotice {
    private int type;
    private long sts;
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSts() {
        return sts;
    }

    public void setSts(long sts) {
        this.sts = sts;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
