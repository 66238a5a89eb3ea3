/*
 * Serializable value object with two strings, mber and fMber, and a short appid. Each field has a
 * plain getter and setter with no checks, so null strings are stored exactly as given.
 */
package com.meituan.android.customerservice.callbase.bean.proto.inner;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MeetingFmber implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mber;
    private String fMber;
    private short appid;

    public void setMber(String mber) {
        this.mber = mber;
    }

    public String getMber() {
        return mber;
    }

    public void setfMber(String fMber) {
        this.fMber = fMber;
    }

    public String getfMber() {
        return fMber;
    }

    public void setAppId(short appid) {
        this.appid = appid;
    }

    public short getAppId() {
        return appid;
    }
}
