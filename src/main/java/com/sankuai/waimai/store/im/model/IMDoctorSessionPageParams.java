package com.sankuai.waimai.store.im.model;

import java.io.Serializable;
import java.util.List;

public class IMDoctorSessionPageParams implements Serializable {
    public long doctorId;
    public Object doctorNick;
    public Object icon;
    public long inquiryId;
    public String preInquiryId;
    public long sessionId;
    public int sourcePage;
    public long poiId;
    public String sessionTitle;
    /**
     * The inquiry's steps, shown above the chat, and the one it is at.
     */
    public List<IMInquiryViewstate> viewStateList;
    public int currentState;
    /**
     * The patient as the user described them, and the medicines asked for; sent to the doctor as
     * the chat's first message.
     */
    public String medicineUserDesc;
    public List<IMMedicine> medicineList;
    public boolean isNewSession;

    /**
     * Takes the chat's ids, doctor and source page from other params (a chat opened anew).
     */
    public void copyParams(IMDoctorSessionPageParams other) {
        if (other == null || other == this) {
            return;
        }
        doctorId = other.doctorId;
        doctorNick = other.doctorNick;
        icon = other.icon;
        inquiryId = other.inquiryId;
        preInquiryId = other.preInquiryId;
        sessionId = other.sessionId;
        sourcePage = other.sourcePage;
    }
}
