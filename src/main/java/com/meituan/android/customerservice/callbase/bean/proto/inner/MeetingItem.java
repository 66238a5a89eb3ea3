package com.meituan.android.customerservice.callbase.bean.proto.inner;

import java.io.Serializable;

/**
 * One member's entry in a call answer: who and of which app.
 */
public class MeetingItem implements Serializable {
    private String mber;
    private short appid;

    public String getMber() {
        return mber;
    }

    public short getAppid() {
        return appid;
    }

    @Override
    public String toString() {
        return "mber " + mber + ", appid " + appid;
    }
}
