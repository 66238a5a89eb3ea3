/*
 * Describes a slice session by target user id, device type and target app id. It encodes and
 * decodes these three fields after the base packet part, through either a byte array or a
 * ByteBuffer. Because equals and hashCode use only those three fields, two sessions with the same
 * target compare equal and hash alike, so either can stand for the other as a map key. Each method
 * first offers the call to PatchProxy and runs its own body only when no redirect accepts it.
 */
package com.sankuai.xm.base.proto.inner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.proto.protobase.ProtoPacket;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SendSliceSession extends ProtoPacket {
    /**
     * Redirect hook checked at the start of every method. A non-accepting isSupport leaves the
     * plain code path in effect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three fields make up both the wire payload and the identity used by equals and
     * hashCode.
     */
    public long mToUid;
    public byte mDeviceType;
    public short mToAppId;

    public final void setToUid(long toUid) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Long(toUid)}, this, redirect, false,
                "f8a90b1802b863def8d361774ad9458b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(toUid)}, this, redirect, false,
                    "f8a90b1802b863def8d361774ad9458b");
        } else {
            // Plain assignment. mDeviceType and mToAppId have no setters and are written directly.
            this.mToUid = toUid;
        }
    }

    @Override
    public final byte[] encode() {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "170f670451de4f1fd39872512e993a35", 6917529027641081856L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{}, this, redirect, false,
                    "170f670451de4f1fd39872512e993a35");
        } else {
            // The type is set before super.encode() on every call. Then long, byte and short are
            // pushed in that order.
            msgType = 72155153;
            pushLong(mToUid);
            pushByte(mDeviceType);
            pushShort(mToAppId);
            return super.encode();
        }
    }

    @Override
    public final void encode(ByteBuffer buf) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{buf},
                this, redirect, false,
                "2caa30d67e6a2257c2fd74548a2340a7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{buf},
                    this, redirect, false,
                    "2caa30d67e6a2257c2fd74548a2340a7");
        } else {
            // Unlike encode(), this variant calls super.encode(buf) before pushing the three
            // fields, not after.
            super.encode(buf);
            pushLong(mToUid);
            pushByte(mDeviceType);
            pushShort(mToAppId);
        }
    }

    @Override
    public final void decode(byte[] buffer) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{buffer}, this, redirect, false,
                "0d6aaf3c5d6eaa553e1565dc63721e3c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{buffer}, this, redirect, false,
                    "0d6aaf3c5d6eaa553e1565dc63721e3c");
        } else {
            // The base part is read first. The fields are then popped as long, byte, short to
            // match the push order.
            super.decode(buffer);
            mToUid = popLong();
            mDeviceType = popByte();
            mToAppId = popShort();
        }
    }

    @Override
    public final void decode(ByteBuffer buf) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{buf}, this, redirect, false,
                "930e82db43aa3930438d19c769e1a1c6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{buf}, this, redirect, false,
                    "930e82db43aa3930438d19c769e1a1c6");
        } else {
            // Same field order as the byte-array decode, with the base part read from the
            // ByteBuffer.
            super.decode(buf);
            mToUid = popLong();
            mDeviceType = popByte();
            mToAppId = popShort();
        }
    }

    @Override
    public final String toString() {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "4a6e072dcf9617b52488c3cf1c4dca68", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, redirect, false,
                    "4a6e072dcf9617b52488c3cf1c4dca68");
        } else {
            return "PDataSendSliceSession{" +
                    "mToUid=" + mToUid +
                    ", mDeviceType=" + mDeviceType +
                    ", mToAppId=" + mToAppId +
                    '}';
        }
    }

    @Override
    public final boolean equals(Object o) {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{o}, this, redirect, false,
                "4ebb3307834a85e2bd632551c41e5112", 6917529027641081856L)){
            return (Boolean)PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, "4ebb3307834a85e2bd632551c41e5112");
        } else{
            // A null argument or one of another class is unequal. Otherwise all three fields must
            // match exactly, for example uid 5, device 1, app 2 against uid 5, device 1, app 3
            // gives false.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SendSliceSession that = (SendSliceSession) o;
            return mToUid == that.mToUid &&
                    mDeviceType == that.mDeviceType &&
                    mToAppId == that.mToAppId;
        }
    }

    @Override
    public final int hashCode() {
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "2fb3e4fd11b635a823ee46f2e531d6d4", 6917529027641081856L)){
            return (Integer)PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "2fb3e4fd11b635a823ee46f2e531d6d4");
        } else{
            // The three fields are boxed into an array and hashed. Equal sessions under equals
            // therefore always produce the same hash.
            return Arrays.hashCode(new Object[]{mToUid, mDeviceType, mToAppId});
        }
    }
}
