/*
 * Serializable, cloneable record of one participant: the strings mber and fMber, the shorts mType,
 * appid and cid, and a byte role. Callers fill it either through the six-argument constructor or
 * through the empty one followed by setters. clone makes a shallow copy and toString prints every
 * field. The static changeQuickRedirect is not serialized. Each method with a body first asks
 * PatchProxy whether to hand the call over.
 */
package com.meituan.android.customerservice.callbase.bean.proto.inner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class Member implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mber;
    private String fMber;
    private short mType;
    private short appid;
    private short cid;
    private byte role;

    public Member() {
    }

    public Member(String mber, byte role, short mType, short appid, short cid, String fMber) {
        // Arguments come in the order mber, role, mType, appid, cid, fMber, which differs from the
        // field order. If PatchProxy takes the call, the constructor returns before assigning
        // anything, so the fields stay null or 0.
        if (PatchProxy.isSupport(new Object[]{mber, role, mType, appid, cid, fMber}, this, changeQuickRedirect, false, "d9283d196e5d9f33b16fe8168ad67510", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mber, role, mType, appid, cid, fMber}, this, changeQuickRedirect, false, "d9283d196e5d9f33b16fe8168ad67510");
            return;
        }
        this.mber = mber;
        this.role = role;
        this.mType = mType;
        this.appid = appid;
        this.cid = cid;
        this.fMber = fMber;
    }

    public void setfMber(String fMber) {
        this.fMber = fMber;
    }

    public String getfMber() {
        return fMber;
    }

    public void setMber(String mber) {
        this.mber = mber;
    }

    public String getMber() {
        return mber;
    }

    public void setType(short mType) {
        this.mType = mType;
    }

    public short getType() {
        return mType;
    }

    public void setRole(byte role) {
        this.role = role;
    }

    public byte getRole() {
        return role;
    }

    public void setAppid(short appid) {
        this.appid = appid;
    }

    public short getAppid() {
        return appid;
    }

    public void setCid(short cid) {
        this.cid = cid;
    }

    public short getCid() {
        return cid;
    }

    @Override
    public Member clone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "690a98909ff5362ab98ca6cf4f8d5c13", 4611686018427387904L)) {
            return (Member) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "690a98909ff5362ab98ca6cf4f8d5c13");
        }
        try {
            // Object.clone copies every field. The strings are shared, which is harmless because
            // String is immutable, and the primitives are copied by value.
            return (Member) super.clone();
        } catch (CloneNotSupportedException e) {
            // Member implements Cloneable, so Object.clone does not throw here; a caller gets null
            // only through this branch.
            return null;
        }
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "541efb55e62909eb2bd4fdcf0383f8e0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "541efb55e62909eb2bd4fdcf0383f8e0");
        }
        // With mber "a", mType 1, role 2, appid 3, cid 4 and fMber "b", this gives "{mber a, mType
        // 1, role 2, appId 3, cid 4, fMber b}".
        return "{" + "mber " + mber + ", mType " + mType + ", role " + role + ", appId " + appid + ", cid " + cid + ", fMber " + fMber + "}";
    }
}
