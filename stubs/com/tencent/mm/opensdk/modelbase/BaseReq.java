// Stand-in for the WeChat open SDK's request base (a pay channel and sign-in service that can't be had here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
