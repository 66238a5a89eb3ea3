package com.meituan.android.legwork.bean.im;

import android.support.annotation.Keep;

/**
 * 骑手会话的初始化数据，服务器返回：会话 id、骑手的 IM uid、渠道，以及会话页顶部的运营文案
 */
@Keep
public class IMInitializeData {
    public long chatId;
    public long peerUid;
    public short channel;
    public String opMsg;
}
