package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class ShareGetCouponInfo implements Serializable {
    public String activityID;
    public long endTime;
    public String floatingTips;
    public long intervalTime;
    public InviteFriendsActStreamer inviteFriendsActStreamer;
    public String shareButtonGifUrl;
    public String sharerToken;
    public long sharerUserId;
    public long startTime;
    public int userFeature;
}
