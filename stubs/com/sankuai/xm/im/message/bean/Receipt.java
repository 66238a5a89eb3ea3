// Stand-in for the maker's chat SDK (not served): the read count of a sent message.
package com.sankuai.xm.im.message.bean;

public class Receipt {
    private String msgUuid;
    private int receiptCount;
    private int unReceiptCount;

    public String getMsgUuid() {
        return msgUuid;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public int getReceiptCount() {
        return receiptCount;
    }

    public void setReceiptCount(int receiptCount) {
        this.receiptCount = receiptCount;
    }

    public int getUnReceiptCount() {
        return unReceiptCount;
    }

    public void setUnReceiptCount(int unReceiptCount) {
        this.unReceiptCount = unReceiptCount;
    }
}
