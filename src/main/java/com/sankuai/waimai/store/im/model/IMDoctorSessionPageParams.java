package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMDoctorSessionPageParams implements Serializable {
    public long doctorId;
    public Object doctorNick;
    public Object icon;
    public long inquiryId;
    public long preInquiryId;
    public long sessionId;
    public int sourcePage;
}
