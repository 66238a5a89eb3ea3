// Stand-in for the maker's customer service call SDK (not served): an invitation to a call: who, in which call, and the media vendor's settings.
package com.meituan.android.customerservice.callbase.bean.proto;

import com.meituan.android.customerservice.callbase.bean.proto.inner.Member;

public class CSCallInvite {
    private Member[] mbers;
    private String gid;
    private String sid;
    private String legid;
    private String vCid;
    private String uData;
    private int vendor;
    private int vcType;
    private String vAppkey;
    private long ts;
    private String sKey;

    public Member[] getMbers() {
        return mbers;
    }

    public String getGid() {
        return gid;
    }

    public String getSid() {
        return sid;
    }

    public String getLegid() {
        return legid;
    }

    public String getvCid() {
        return vCid;
    }

    public String getuData() {
        return uData;
    }

    public int getVendor() {
        return vendor;
    }

    public int getVcType() {
        return vcType;
    }

    public String getvAppkey() {
        return vAppkey;
    }

    public long getTs() {
        return ts;
    }

    public String getsKey() {
        return sKey;
    }
}
