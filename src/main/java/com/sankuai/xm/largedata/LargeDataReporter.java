/*
 * Records timing and size metrics for sliced large-data transfers and emits each one as a named
 * event through DataReportMagicWrapper.logEvent. Each per-packet send method maps its packet kind
 * to fixed type and msgType codes, then passes them to reportSliceRequest, which measures elapsed
 * time from the packet's creation time. Whole-transfer durations pair calls through the shared
 * static timestamps map. A mark method stores the current time under a string key, and the
 * matching report method removes that entry and reports the difference, or -1 if no entry exists.
 * A mark must therefore come before its report with the same mid (and session), and one report
 * consumes one mark.
 */
package com.sankuai.xm.largedata;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.proto.inner.SendSliceBase;
import com.sankuai.xm.base.proto.inner.SendSliceData;
import com.sankuai.xm.base.proto.inner.SendSliceInfo;
import com.sankuai.xm.base.proto.inner.SendSliceSession;
import com.sankuai.xm.base.proto.inner.SliceFlagData;
import com.sankuai.xm.base.proto.inner.SliceSeqSetData;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.extendwrapper.DataReportMagicWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 大块数据打点上报
 */
public final class LargeDataReporter {

    /**
     * Every method here first asks PatchProxy.isSupport about this redirect. When it accepts, the
     * arguments (primitives boxed, a boolean as a Byte of 1 or 0) go to accessDispatch and the
     * method's own body is skipped; otherwise the body runs as written.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Keys are "send-<session>-<mid>" for per-session sends, "send-<mid>" for whole send tasks and
     * "recv-<mid>" for receives. A repeated mark overwrites the earlier time, and an entry stays
     * here until its report removes it.
     */
    private static final Map<String, Long> timestamps = new HashMap<>();

    /**
     * 上报数据, 发送大块数据请求包
     *
     * @param mid          本批次Id
     * @param sessionKey   本块数据发送对端信息
     * @param result       结果
     * @param firstRequest 是否首次发送数据
     * @param request      数据块
     */
    public static void sendSliceRequest(String mid, SendSliceSession sessionKey, int result, boolean firstRequest, SendSliceBase request) {
        if (PatchProxy.isSupport(new Object[]{mid, sessionKey, Integer.valueOf(result), new Byte(firstRequest ? (byte) 1 : (byte) 0), request}, null, patchRedirect, true, "cf44c9c74c94fd68ba1f31a86afcf136", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid, sessionKey, Integer.valueOf(result), new Byte(firstRequest ? (byte) 1 : (byte) 0), request}, null, patchRedirect, true, "cf44c9c74c94fd68ba1f31a86afcf136");
        } else {
            // Request packets are reported with type 1; msgType is 0 on the first send and 1 on
            // any later send. Size is the payload byte length, so request.getData() must not be
            // null.
            reportSliceRequest(mid, sessionKey, result, 1, firstRequest ? 0 : 1, request.getRetries(), request.getCreateTime(), request.getData().length);
        }
    }

    /**
     * 上报数据，发送大块数据头部包
     *
     * @param mid        本批次Id
     * @param sessionKey 本块数据发送对端信息
     * @param request    数据块
     */
    public static void sendSliceInfo(String mid, SendSliceSession sessionKey, SendSliceInfo request) {
        if (PatchProxy.isSupport(new Object[]{mid, sessionKey, request}, null, patchRedirect, true, "12b1cb85343d09c584ea15eedc52265e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid, sessionKey, request}, null, patchRedirect, true, "12b1cb85343d09c584ea15eedc52265e");
        } else {
            // Info packets report type 0, msgType 0 and result 0, with size taken from the payload
            // length.
            reportSliceRequest(mid, sessionKey, 0, 0, 0, request.getRetries(), request.getCreateTime(), request.getData().length);
        }
    }

    /**
     * 上报数据，发送大块数据元数据
     *
     * @param mid              本批次Id
     * @param sessionKey       本块数据发送对端信息
     * @param sendSliceDataReq 数据块
     */
    public static void sendSliceMeta(String mid, SendSliceSession sessionKey, SendSliceData sendSliceDataReq) {
        if (PatchProxy.isSupport(new Object[]{mid, sessionKey, sendSliceDataReq}, null, patchRedirect, true, "919b3f8e10ffd7fdfeaa603581a36207", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid, sessionKey, sendSliceDataReq}, null, patchRedirect, true, "919b3f8e10ffd7fdfeaa603581a36207");
        } else {
            // Meta packets differ from info packets only in msgType, which is 1.
            reportSliceRequest(mid, sessionKey, 0, 0, 1, sendSliceDataReq.getRetries(), sendSliceDataReq.getCreateTime(), sendSliceDataReq.getData().length);
        }
    }

    /**
     * 上报数据，发送大块数据body部分
     *
     * @param mid         本批次Id
     * @param sessionKey  本块数据发送对端信息
     * @param sliceFlag   数据块
     * @param sendToDelta 数据大小
     */
    public static void sendSliceData(String mid, SendSliceSession sessionKey, SliceFlagData sliceFlag, int sendToDelta) {
        if (PatchProxy.isSupport(new Object[]{mid, sessionKey, sliceFlag, Integer.valueOf(sendToDelta)}, null, patchRedirect, true, "c2ea5c46d3d02b1b62c92395cb0eba16", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid, sessionKey, sliceFlag, Integer.valueOf(sendToDelta)}, null, patchRedirect, true, "c2ea5c46d3d02b1b62c92395cb0eba16");
        } else {
            // Body data reports msgType 2 with retries fixed at 0. Size is the caller's
            // sendToDelta rather than a payload length, and the start time is the slice flag's
            // createTimestamp.
            reportSliceRequest(mid, sessionKey, 0, 0, 2, 0, sliceFlag.createTimestamp, sendToDelta);
        }
    }

    /**
     * 上报数据，发送大块数据header部分
     *
     * @param mid        本批次Id
     * @param sessionKey 本块数据发送对端信息
     * @param request    数据块
     * @param sendToHdr  数据大小
     */
    public static void sendSliceHeader(String mid, SendSliceSession sessionKey, SliceSeqSetData request, int sendToHdr) {
        if (PatchProxy.isSupport(new Object[]{mid, sessionKey, request, Integer.valueOf(sendToHdr)}, null, patchRedirect, true, "2cb4207c114e60f78f7e297ce82f6eb0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid, sessionKey, request, Integer.valueOf(sendToHdr)}, null, patchRedirect, true, "2cb4207c114e60f78f7e297ce82f6eb0");
        } else {
            // Header data reports msgType 3 with retries 0, and size comes from sendToHdr.
            reportSliceRequest(mid, sessionKey, 0, 0, 3, 0, request.createTimestamp, sendToHdr);
        }
    }

    /**
     * Shared sink for all five per-packet senders. It emits a "largedataslicereq" event whose time
     * is measured from startTime instead of from a stored mark.
     */
    private static void reportSliceRequest(String mid, SendSliceSession sessionKey, int result, int type, int msgType, int retries, long startTime, int size) {
        if (PatchProxy.isSupport(new Object[]{mid, sessionKey, Integer.valueOf(result), Integer.valueOf(type), Integer.valueOf(msgType), Integer.valueOf(retries), new Long(startTime), Integer.valueOf(size)}, null, patchRedirect, true, "94c82280047f6088c2619237261d5630", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid, sessionKey, Integer.valueOf(result), Integer.valueOf(type), Integer.valueOf(msgType), Integer.valueOf(retries), new Long(startTime), Integer.valueOf(size)}, null, patchRedirect, true, "94c82280047f6088c2619237261d5630");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The local clock is converted with toServerTime before startTime is subtracted, so
        // startTime must be on the server time scale. For example, a server now of 5000 and a
        // startTime of 4200 report a time of 800.
        long time = IMCore.getInstance().getTimeManager().toServerTime(System.currentTimeMillis()) - startTime;

        params.put("mid", mid);
        params.put("sessionId", formatSessionKey(sessionKey));
        params.put("result", result);
        params.put("type", type);
        params.put("msgtype", msgType);
        params.put("retries", retries);
        params.put("time", time);
        params.put("size", size);

        DataReportMagicWrapper.getInstance().logEvent("largedataslicereq", params);
    }

    /**
     * 发送开始
     */
    public static void markSendStarts(String mid, Set<SendSliceSession> sessionKeys) {
        if (PatchProxy.isSupport(new Object[]{mid, sessionKeys}, null, patchRedirect, true, "7b840ef201c8f2dcb947e7967d6d2113", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid, sessionKeys}, null, patchRedirect, true, "7b840ef201c8f2dcb947e7967d6d2113");
            return;
        }
        // A null or empty set stores no marks.
        if (CollectionUtils2.isEmpty(sessionKeys)) {
            return;
        }

        for (SendSliceSession sessionKey : sessionKeys) {
            // Each session gets its own entry, stamped with the local clock at the moment of the
            // loop step.
            timestamps.put("send-" + formatSessionKey(sessionKey) + "-" + mid, System.currentTimeMillis());
        }
    }

    /**
     * 上报数据，单次发送时间
     *
     * @param mid        本批次Id
     * @param sessionKey 本块数据发送对端信息
     * @param result     结果
     * @param msgCount   发送总数
     * @param sCount     数量
     * @param size       大小
     */
    public static void reportSendSession(String mid, SendSliceSession sessionKey, int result, int msgCount, int sCount, int size) {
        if (PatchProxy.isSupport(new Object[]{mid, sessionKey, Integer.valueOf(result), Integer.valueOf(msgCount), Integer.valueOf(sCount), Integer.valueOf(size)}, null, patchRedirect, true, "57e1b5db15131f6344ddddd0a82b966b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid, sessionKey, Integer.valueOf(result), Integer.valueOf(msgCount), Integer.valueOf(sCount), Integer.valueOf(size)}, null, patchRedirect, true, "57e1b5db15131f6344ddddd0a82b966b");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // This key must match the one built in markSendStarts for the same session and mid, or
        // time falls back to -1.
        String key = "send-" + formatSessionKey(sessionKey) + "-" + mid;
        // The remove consumes the mark, so a second report for the same session and mid yields -1.
        // For example, a mark at 1000 and a report at 1450 give 450.
        long time = timestamps.containsKey(key) ? System.currentTimeMillis() - timestamps.remove(key) : -1;

        params.put("mid", mid);
        params.put("sessionId", formatSessionKey(sessionKey));
        params.put("result", result);
        params.put("time", time);
        params.put("msgcount", msgCount);
        params.put("count", sCount);
        params.put("size", size);

        DataReportMagicWrapper.getInstance().logEvent("sendslicesession", params);
    }

    /**
     * 发送大块消息开始
     */
    public static void markSendStart(String mid) {
        if (PatchProxy.isSupport(new Object[]{mid}, null, patchRedirect, true, "95e02623208d2a15b28527bf69f683a8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid}, null, patchRedirect, true, "95e02623208d2a15b28527bf69f683a8");
            return;
        }
        // Uses the "send-<mid>" key that reportSendTask consumes, separate from the per-session
        // keys.
        timestamps.put("send-" + mid, System.currentTimeMillis());
    }

    /**
     * 上报数据，总发送时间
     *
     * @param mid           本批次Id
     * @param size          发送总大小
     * @param activeCount   所有活跃的session
     * @param completeCount 所有发送结束的session
     */
    public static void reportSendTask(String mid, int size, Set<SendSliceSession> activeCount, Set<SendSliceSession> completeCount) {
        if (PatchProxy.isSupport(new Object[]{mid, Integer.valueOf(size), activeCount, completeCount}, null, patchRedirect, true, "35f739b09ac73dd688514d1510449608", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid, Integer.valueOf(size), activeCount, completeCount}, null, patchRedirect, true, "35f739b09ac73dd688514d1510449608");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        String key = "send-" + mid;
        // Same consume-once rule as reportSendSession, measured from markSendStart.
        long time = timestamps.containsKey(key) ? System.currentTimeMillis() - timestamps.remove(key) : -1;

        params.put("mid", mid);
        params.put("time", time);
        params.put("totalsize", size);
        // msgcount and sessionId describe the active set, while msg_num and ids describe the
        // completed set. For example, 2 active and 3 complete sessions give a count of 5.
        params.put("msgcount", CollectionUtils2.size(activeCount));
        params.put("sessionId", formatSessionKeys(activeCount));
        params.put("msg_num", CollectionUtils2.size(completeCount));
        params.put("ids", formatSessionKeys(completeCount));
        params.put("count", CollectionUtils2.size(activeCount) + CollectionUtils2.size(completeCount));

        DataReportMagicWrapper.getInstance().logEvent("sendslicetask", params);
    }

    /**
     * 标记大块消息接收
     */
    public static void markReceiveStart(String mid) {
        if (PatchProxy.isSupport(new Object[]{mid}, null, patchRedirect, true, "1dd88ca563d4d9dc241b58ffb79250c1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid}, null, patchRedirect, true, "1dd88ca563d4d9dc241b58ffb79250c1");
            return;
        }
        // Only reportReceiveTask reads this key, and it removes it.
        timestamps.put("recv-" + mid, System.currentTimeMillis());
    }

    /**
     * 上报数据，接收大块数据
     *
     * @param mid         本批次Id
     * @param size        接收数据大小
     * @param totalSize   总的大小
     * @param result      结果
     * @param sessionFrom 发送方信息
     */
    public static void reportReceiveTask(String mid, int size, int totalSize, int result, SendSliceSession sessionFrom) {
        if (PatchProxy.isSupport(new Object[]{mid, Integer.valueOf(size), Integer.valueOf(totalSize), Integer.valueOf(result), sessionFrom}, null, patchRedirect, true, "921e0095fb92e9b513a04484b8e1343f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mid, Integer.valueOf(size), Integer.valueOf(totalSize), Integer.valueOf(result), sessionFrom}, null, patchRedirect, true, "921e0095fb92e9b513a04484b8e1343f");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        String key = "recv-" + mid;
        // The time is -1 when markReceiveStart was never called for this mid or its mark was
        // already consumed.
        long time = timestamps.containsKey(key) ? System.currentTimeMillis() - timestamps.remove(key) : -1;

        params.put("mid", mid);
        params.put("result", result);
        params.put("totalsize", totalSize);
        params.put("time", time);
        params.put("size", size);
        params.put("sessionId", formatSessionKey(sessionFrom));

        DataReportMagicWrapper.getInstance().logEvent("receiveslicetask", params);
    }

    private static String formatSessionKey(SendSliceSession sessionKey) {
        if (PatchProxy.isSupport(new Object[]{sessionKey}, null, patchRedirect, true, "5316b6ddf6dec346b77ebdc9c3607625", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{sessionKey}, null, patchRedirect, true, "5316b6ddf6dec346b77ebdc9c3607625");
        }
        // Renders a session as uid_appId_deviceType, so uid 10, appId 1 and device type 2 give
        // "10_1_2". A null sessionKey throws NullPointerException because its fields are read
        // directly.
        return String.format("%s_%s_%s", Long.valueOf(sessionKey.mToUid), Short.valueOf(sessionKey.mToAppId), Byte.valueOf(sessionKey.mDeviceType));
    }

    private static String formatSessionKeys(Set<SendSliceSession> sessionKeys) {
        if (PatchProxy.isSupport(new Object[]{sessionKeys}, null, patchRedirect, true, "5b9a8abd3bf82dd2528af9cf46f1c7fd", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{sessionKeys}, null, patchRedirect, true, "5b9a8abd3bf82dd2528af9cf46f1c7fd");
        }
        // A null set yields an empty string, while an empty set yields "[]".
        if (sessionKeys == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("[");
        for (SendSliceSession sliceSession : sessionKeys) {
            sb.append(formatSessionKey(sliceSession));
            sb.append(",");
        }
        // The last comma is always the trailing separator, because session keys contain only
        // underscores. Removing it turns "[10_1_2,11_1_2,]" into "[10_1_2,11_1_2]".
        int lastIndex = sb.lastIndexOf(",");
        if (lastIndex >= 0) {
            sb.deleteCharAt(lastIndex);
        }
        sb.append("]");
        return sb.toString();
    }

}
