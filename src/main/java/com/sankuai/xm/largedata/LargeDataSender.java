/*
 * Wraps a payload in a ProtoSignal stamped with the core's current uid and appId, serializes it,
 * and sends it through IMCore under the given mid.
 */
package com.sankuai.xm.largedata;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.proto.protosingal.ProtoSignal;

/**
 * 构造大块数据请求包并发送
 */
public final class LargeDataSender {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * 发送大块数据请求，消息类型固定为 1101
     */
    public static void sendLargeData(String mid, short msgtype, byte[] payload) {
        // The dispatch check receives the constant 1101 in the msgtype slot, matching the type the
        // body writes.
        if (PatchProxy.isSupport(new Object[]{mid, (short) 1101, payload}, null, patchRedirect, true, "558336f79d5df9847779710733d13b8c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid, (short) 1101, payload}, null, patchRedirect, true, "558336f79d5df9847779710733d13b8c");
            return;
        }
        ProtoSignal protoSignal = new ProtoSignal();
        protoSignal.setUid(IMCore.getInstance().getUid());
        protoSignal.type = 1101;
        protoSignal.setAppId(IMCore.getInstance().getAppId());
        protoSignal.payload = payload;

        // The uid and appId are read from IMCore at call time, so the signal reflects whichever
        // user is current when it is sent.
        IMCore.getInstance().send(mid, protoSignal.toBytes(), false);
    }
}
