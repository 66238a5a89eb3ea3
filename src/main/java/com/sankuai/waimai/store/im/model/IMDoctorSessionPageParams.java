package com.sankuai.waimai.store.im.model;

public class IMDoctorSessionPageParams {
    public long doctorId;
    public Object doctorNick;
    public Object icon;
    public long inquiryId;
    public long preInquiryId;
    public long sessionId;
}
