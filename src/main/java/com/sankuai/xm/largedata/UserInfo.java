/*
 * A serializable value object identifying a user by uid, device type and app id. Equality, hashing
 * and toString all use exactly these three public fields.
 */
package com.sankuai.xm.largedata;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 用户信息
 */
public final class UserInfo implements Serializable {

    /**
     * Each method checks this redirect with PatchProxy.isSupport and, on acceptance, returns the
     * dispatched result instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public final void setUid(long mUid) {
        if (PatchProxy.isSupport(new Object[]{new Long(mUid)}, this, patchRedirect, false, "9293482026e1d9b60cf063f66189c03a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(mUid)}, this, patchRedirect, false, "9293482026e1d9b60cf063f66189c03a");
        } else {
            this.uid = mUid;
        }
    }

    /**
     * A fixed value keeps serialized instances readable after the class changes, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -8974031069292862616L;
    public long uid;
    public int deviceType;
    public short appId;

    @Override
    public final boolean equals(Object o) {

        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "2f32ad286705faf8663322d233bbba6a", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "2f32ad286705faf8663322d233bbba6a");
        }
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        UserInfo userInfo = (UserInfo) o;
        // The getClass check above means only exact UserInfo instances compare equal, and only
        // when all three fields match.
        return uid == userInfo.uid && deviceType == userInfo.deviceType && appId == userInfo.appId;
    }

    @Override
    public final int hashCode() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2591aa3e0a41ec5eda738bbf7884fc11", 6917529027641081856L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2591aa3e0a41ec5eda738bbf7884fc11");
        }
        // Hashes the same three fields that equals compares, boxed, so equal objects always hash
        // alike.
        return Arrays.hashCode(new Object[]{uid, deviceType, appId});
    }

    @Override
    public final String toString() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fe5e61c39481027ff2a2e2958b5d8378", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fe5e61c39481027ff2a2e2958b5d8378");
        }
        // The labels carry an "m" prefix that the field names lack, so the text does not match the
        // field names.
        return "UserInfo{" +
                "mUid=" + uid +
                ", mDeviceType=" + deviceType +
                ", mAppId=" + appId +
                '}';
    }
}
