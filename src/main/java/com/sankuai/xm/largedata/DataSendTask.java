/*
 * Sends one byte array to a set of receivers as numbered slices and tracks, for each slice, which
 * receivers still owe an acknowledgement. start() runs prepare(), which cuts the data into slice 0
 * (an info slice carrying the total size and slice count) and data slices 1..n, and then
 * sendInfo() sends slice 0. Acks arrive through onSliceAck(), which prunes retryMemo and calls
 * sendData() to push the remaining slices. A static Timer runs RetryTask, which resends after a
 * silence and, past the retry limit, moves pending receivers to the failed set through onError().
 * The state field goes 0 → 1 (prepared) → 2 (info) → 3 (data) → 4 (finished), and checkFinish()
 * reaches 4 once no slice has a pending receiver.
 */
package com.sankuai.xm.largedata;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.proto.data.LargeDataRequest;
import com.sankuai.xm.base.proto.inner.SendSliceBase;
import com.sankuai.xm.base.proto.inner.SendSliceData;
import com.sankuai.xm.base.proto.inner.SendSliceInfo;
import com.sankuai.xm.base.proto.inner.SendSliceSession;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.extendwrapper.PlatformHelperWrapper;
import com.sankuai.xm.largedata.utils.LargeDataConverter;
import com.sankuai.xm.largedata.utils.ShortSetMap;
import com.sankuai.xm.login.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public final class DataSendTask {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One Timer, and so one background thread, serves the retry jobs of every DataSendTask;
     * cancelRetry() only purges it and never cancels it.
     */
    private static final Timer retryTimer = new Timer();
    String taskId;
    /**
     * Read by the timer thread outside the lock, hence volatile; start() acts only on 0, prepare()
     * sets 1, slice 0 outstanding is 2, data slices being sent is 3, and finished is 4.
     */
    volatile int state;
    private short channelId;
    private int taskType;
    private LargeDataController.SendListener listener;
    private byte[] data;
    /**
     * Counts timer-driven resends in a row; every ack resets it to 0, so the retry limit only
     * applies to stretches with no ack at all.
     */
    private AtomicInteger retryCounter;
    /**
     * Time of the last send round or ack; RetryTask compares the time since then with the resend
     * interval of the current state.
     */
    private volatile long lastActiveTime;
    /**
     * Slices sent in the current round and not yet acked; they count toward maxConcurrentSlice and
     * are not resent until RetryTask clears this set.
     */
    private Set<Short> sentSeqIds;
    private RetryTask retryTask;
    /**
     * Starts as all receivers; onError moves sessions into failedSessions, and both sets go to the
     * listener on completion.
     */
    private Set<SendSliceSession> successSessions;
    private Set<SendSliceSession> failedSessions;
    /**
     * Sessions that have acked every slice, so each such session is announced and reported only
     * once.
     */
    private Set<SendSliceSession> ackedSessions;
    /**
     * Slice number to slice, built once by prepare(); key 0 is the info slice.
     */
    private Map<Short, Slice> sliceMap;
    /**
     * Slice number to the sessions that have not acked it yet; its keys decide what sendData()
     * sends, and the task finishes when it holds none.
     */
    private ShortSetMap retryMemo;
    private List<UserInfo> receiverList;

    /**
     * Feeds the progress calculation; after stop() releases the data it yields 0.
     */
    private long getDataLength() {
        return this.data == null ? 0 : this.data.length;
    }

    public final class Slice {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * A SendSliceInfo for slice 0 and a SendSliceData for the others; its retry count and
         * timestamp are updated before each send.
         */
        public SendSliceBase header;
        /**
         * Set before every send to the sessions still pending for this slice, so a resend only
         * reaches receivers that have not acked it.
         */
        public SendSliceSession[] receivers;
        /**
         * Start of the slice's byte range within the task data; length below is its size.
         */
        public int offset;
        public int length;

        /**
         * Copy of the slice's bytes, made on the first send and reused for every resend.
         */
        byte[] data = null;
    }

    /**
     * Ticks every sliceTimerInterval ms on the static timer, but acts only once the current
     * state's send interval has passed with no send or ack.
     */
    public final class RetryTask extends TimerTask {
        public static ChangeQuickRedirect patchRedirect;

        private RetryTask() {
            if (PatchProxy.isSupport(new Object[]{DataSendTask.this}, this, patchRedirect, false, "eed198dea7895e1f49083895fc7ab9d9", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{DataSendTask.this}, this, patchRedirect, false, "eed198dea7895e1f49083895fc7ab9d9");
            }
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2c3f7aa1f94a1420a9ebdff91d11bb99", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2c3f7aa1f94a1420a9ebdff91d11bb99");
                return;
            }
            long delta = System.currentTimeMillis() - lastActiveTime;
            SendConfig config = getSendConfig();
            if (state == 2) {
                // With the default config (interval 5000 ms, max retry 2) and the counter at 0,
                // the first tick after 5 s of silence resends slice 0 with counter 1, the next one
                // 5 s later with counter 2, and the third exceeds the limit.
                if (delta < config.sliceInfoSendInterval) {
                    return;
                }
                lastActiveTime = System.currentTimeMillis();
                Logger.info("DataSendTask::RetryTask::run sendInfo taskId: %s need to retry, delta: %s.", taskId, delta);
                if (retryCounter.incrementAndGet() > config.sliceInfoSendMaxRetry) {
                    // Fails the receivers that never acked slice 0 and drops them from every other
                    // slice; receivers that did ack it go on with the data slices if any remain.
                    onError((short) 0, 12004);
                    if (hasPendingNonInfoSlices()) {
                        sendData(false);
                    }
                    return;
                }
                sendInfo(true);

            } else if (state == 3) {
                if (delta < config.sliceDataSendInterval) {
                    return;
                }
                lastActiveTime = System.currentTimeMillis();
                // Clearing the in-flight set makes sendData() treat every pending slice as unsent,
                // so the whole window is sent again.
                synchronized (DataSendTask.this) {
                    sentSeqIds.clear();
                }
                Logger.info("DataSendTask::RetryTask::run sendData taskId: %s need to retry, delta: %s.", taskId, delta);
                if (retryCounter.incrementAndGet() > config.sliceDataSendMaxRetry) {
                    // A null slice number fails every session still pending on any slice and
                    // empties retryMemo, which finishes the task.
                    onError(null, 12004);
                    return;
                }
                sendData(true);

            }
        }
    }

    /**
     * A second call is ignored because only state 0 proceeds; prepare() has to come first since
     * sendInfo() needs slice 0 in sliceMap and state 1.
     */
    public final synchronized void start() {

        // Here and in the other methods, PatchProxy is asked first whether a replacement is
        // registered; if so the call is handed over and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "14536d8a9690c09ba14ef95ca78269ec", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "14536d8a9690c09ba14ef95ca78269ec");
            return;
        }
        if (state != 0) {
            return;
        }

        Logger.info("DataSendTask::start taskId: %s started.", taskId);
        LargeDataReporter.markSendStart(taskId);
        prepare();
        sendInfo(false);
    }

    /**
     * Reports the outcome only while the data is still held, so a repeated stop() reports nothing;
     * afterwards sendInfo() and sendData() return early because sliceMap is empty.
     */
    public final synchronized void stop() {


        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2d35967549bca062138cea48f4148bb7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2d35967549bca062138cea48f4148bb7");
            return;
        }
        Logger.info("DataSendTask::stop taskId: %s stopped.", taskId);
        if (data != null) {
            LargeDataReporter.reportSendTask(taskId, data.length, successSessions, failedSessions);
        }
        cancelRetry();
        data = null;
        listener = null;
        receiverList = null;
        sliceMap.clear();
        retryMemo.clear();
        successSessions.clear();
        failedSessions.clear();
    }


    synchronized void onSliceAck(LargeDataRequest sbody, Set<Short> seqIds, boolean noSliceSessions) {
        if (PatchProxy.isSupport(new Object[]{sbody, seqIds, Byte.valueOf(noSliceSessions ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d5a6a0c2ee1bb536782a763a24d49718", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{sbody, seqIds, Byte.valueOf(noSliceSessions ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d5a6a0c2ee1bb536782a763a24d49718");
            return;
        }
        // Acks that arrive after the task finished change nothing.
        if (state == 4) {
            return;
        }
        lastActiveTime = System.currentTimeMillis();
        // Any ack counts as progress, so both the silence check and the retry count start over.
        retryCounter.set(0);
        SendSliceSession session = LargeDataConverter.toInner(sbody);
        for (short seqId : seqIds) {
            // Only slices still marked in flight are reported, so a repeated ack for the same
            // slice is reported once.
            if (sentSeqIds.contains(seqId)) {
                LargeDataReporter.sendSliceRequest(taskId, session, 0, seqId == 0, sliceMap.get(seqId).header);
            }
        }
        sentSeqIds.removeAll(seqIds);
        // Takes this session off the pending sets of the acked slices; when noSliceSessions is
        // set, null is passed in place of the slice numbers.
        retryMemo.removeSubscribers(noSliceSessions ? null : seqIds, Collections.singleton(session));

        Logger.debug("DataSendTask::onSliceAck taskId: %s, mRetryMemo size %d, seqIds %s.", taskId, retryMemo.size(), seqIds);


        // Each session is announced once, the first time no slice in retryMemo lists it.
        if (!ackedSessions.contains(session)) {
            UserInfo userInfo;
            if (PatchProxy.isSupport(new Object[]{sbody}, null, LargeDataConverter.changeQuickRedirect, true, "a490076603dea9e868a995b0ba3af0bc", 6917529027641081856L)) {
                userInfo = (UserInfo) PatchProxy.accessDispatch(new Object[]{sbody}, null, LargeDataConverter.changeQuickRedirect, true, "a490076603dea9e868a995b0ba3af0bc");
            } else {
                userInfo = LargeDataConverter.toLargeData(LargeDataConverter.toInner(sbody));
            }
            if (listener != null) {
                listener.onSliceAcked(taskId, userInfo, getProgressPercent(session));
            }
            // the session has no slice left to acknowledge
            boolean allSlicesAcked;
            if (PatchProxy.isSupport(new Object[]{session}, retryMemo, ShortSetMap.changeQuickRedirect, false, "268c6756e2b0667684eea0365861cc35", 6917529027641081856L)) {
                allSlicesAcked = !((Boolean) PatchProxy.accessDispatch(new Object[]{session}, retryMemo, ShortSetMap.changeQuickRedirect, false, "268c6756e2b0667684eea0365861cc35")).booleanValue();
            } else {
                allSlicesAcked = retryMemo.isEmpty() || retryMemo.findKeysByValue(session).isEmpty();
            }
            if (allSlicesAcked) {
                ackedSessions.add(session);
                if (listener != null) {
                    listener.onSliceFailed(taskId, userInfo, 0);
                }
                LargeDataReporter.reportSendSession(taskId, session, 0, sliceMap.size(), sliceMap.size(), taskType);
            }
        }
        if (checkFinish()) {
            Logger.info("DataSendTask::onSliceAck taskId: %s, task is finished.", taskId);
            cancelRetry();
            return;
        }
        // An ack that includes slice 0 ends here without pushing any data slice.
        if (seqIds.contains((short) 0)) {
            return;
        }
        // The ack has freed room in the concurrency window, so the next pending slices go out at
        // once.
        sendData(false);
    }

    /**
     * Moves to state 4 at most once: only while slice 0 or data slices are being sent and no slice
     * has a pending session, and then tells the listener which sessions succeeded and failed;
     * returns true whenever the task is finished.
     */
    private boolean checkFinish() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "73dd3aefa5996b39f38840a3d4d09cdc", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "73dd3aefa5996b39f38840a3d4d09cdc")).booleanValue();
        }
        if (state == 4) {
            return true;
        }
        if ((state == 2 || state == 3) && retryMemo.isEmpty()) {
            state = 4;
            Logger.info("DataSendTask::checkFinish taskId: %s is finished success[%d]/failed[%d].", taskId, successSessions.size(), failedSessions.size());
            if (listener != null) {

                listener.onTaskCompleted(taskId, LargeDataConverter.toLargeDataList(successSessions), LargeDataConverter.toLargeDataList(failedSessions));
            }
            return true;
        }
        return false;
    }


    private void prepare() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fd54e59f969d8b9cc57da14edf547322", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fd54e59f969d8b9cc57da14edf547322");
            return;
        }
        if (state != 0) {
            return;
        }
        state = 1;
        Set<SendSliceSession> receivers;
        if (PatchProxy.isSupport(new Object[]{receiverList}, null, LargeDataConverter.changeQuickRedirect, true, "8c027af4d5f69b36a6b49c64e123160b", 6917529027641081856L)) {
            receivers = (Set<SendSliceSession>) PatchProxy.accessDispatch(new Object[]{receiverList}, null, LargeDataConverter.changeQuickRedirect, true, "8c027af4d5f69b36a6b49c64e123160b");
        } else {
            receivers = new HashSet<>();
            if (!CollectionUtils2.isEmpty(receiverList)) {
                for (UserInfo userInfo : receiverList) {
                    SendSliceSession receiver = new SendSliceSession();
                    receiver.mDeviceType = (byte) userInfo.deviceType;
                    receiver.mToAppId = userInfo.appId;
                    receiver.setToUid(userInfo.uid);
                    receivers.add(receiver);
                }
            }
        }
        // Every receiver starts out counted as successful and pending on every slice; failures
        // move it out later.
        successSessions.addAll(receivers);
        int dataLen = data.length;

        // Both sizes are clamped again to 61440 bytes per slice, the same cap SendConfig applies.
        int infoSize = Math.min(getSendConfig().sliceInfoSize, 61440);
        int maxSliceSize = Math.min(getSendConfig().sliceDataSize, 61440);

        // slice 0 carries the info header with the total size and the slice count
        short seq;
        Slice slice = new Slice();
        SendSliceInfo sliceInfo = new SendSliceInfo();
        sliceInfo.setRetries((byte) 0);
        sliceInfo.size = dataLen;
        slice.header = sliceInfo;
        slice.offset = 0;
        // Data no longer than the info size fits entirely in slice 0, and the loop below adds
        // nothing.
        slice.length = Math.min(dataLen, infoSize);
        sliceMap.put((short) 0, slice);
        retryMemo.addSessions((short) 0, successSessions);
        // The loop reuses infoSize as the offset of the next slice. With 102400 bytes, info size
        // 51200 and slice size 40960: slice 0 is [0, 51200), slice 1 is [51200, 92160), slice 2 is
        // [92160, 102400) with length 10240, and 133120 ends the loop with seq 3, so the header
        // reports 3 slices.
        for (seq = 1; infoSize < dataLen; ++seq) {
            Slice s = new Slice();
            SendSliceData sliceData = new SendSliceData();
            sliceData.setRetries((byte) 0);
            sliceData.sliceSeq = seq;
            s.header = sliceData;
            s.offset = infoSize;
            s.length = infoSize + maxSliceSize <= dataLen ? maxSliceSize : dataLen - infoSize;
            sliceMap.put(seq, s);
            retryMemo.addSessions(seq, successSessions);
            infoSize += maxSliceSize;
        }
        sliceInfo.slices = seq;
        lastActiveTime = System.currentTimeMillis();
        Logger.info("DataSendTask::prepare taskId: %s, data len = %d, receivers size = %d, slices = %d.", taskId, dataLen, successSessions.size(), seq);

    }

    /**
     * Sends slice 0 to the sessions that have not acked it; it only proceeds from state 1 (first
     * send) or 2 (resend) and leaves the task in state 2.
     */
    private synchronized void sendInfo(boolean retry) {

        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(retry ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d8b6bdbef909116dd6ac5645050a7de8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(retry ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d8b6bdbef909116dd6ac5645050a7de8");
            return;
        }

        Slice slice = sliceMap.get((short) 0);
        if (slice == null) {
            return;
        }
        if (state != 1 && state != 2) {
            return;
        }
        state = 2;
        SendSliceSession[] sessions = retryMemo.getSessions((short) 0);
        // When every session has acked or failed slice 0, nothing is sent and no retry timer is
        // armed here.
        if (CollectionUtils2.isEmptyArray(sessions)) {
            Logger.info("DataSendTask::sendInfo taskId: %s, sessions is empty.", taskId);
            return;
        }


        if (retry) {
            // The retry count is stored as a byte, so past 127 it wraps to negative values.
            int i = slice.header.getRetries() + 1;
            slice.header.setRetries((byte) i);
            IMCore.getInstance().notifyRetry(this.taskId);
        } else {
            if (listener != null) {
                listener.onTaskCancelled(taskId);
            }
            LargeDataReporter.markSendStarts(taskId, successSessions);
        }
        Logger.info("DataSendTask::sendInfo taskId: %s, retry %d.", taskId, slice.header.getRetries());
        // Stamped with server time on every send, so a resend carries a fresh timestamp.
        slice.header.setTimestamp(IMCore.getInstance().getTimeManager().toServerTime(System.currentTimeMillis()));
        slice.receivers = sessions;
        // sendSlice() arms the retry timer when the send succeeds.
        sendSlice(0, slice);

    }

    /**
     * Sends pending slices in ascending order, slice 0 included if it still has pending sessions,
     * until the concurrency window is full; it only proceeds from state 2 or 3 and leaves state 3.
     */
    synchronized void sendData(boolean retry) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(retry ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c2db95f7ab7c8667b24a25c7dfd619a2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(retry ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c2db95f7ab7c8667b24a25c7dfd619a2");
            return;
        }
        if (sliceMap.isEmpty()) {
            return;
        }
        if (state != 2 && state != 3) {
            return;
        }
        state = 3;
        if (retry) {
            IMCore.getInstance().notifyRetry(taskId);
        }
        // The keys are the slices some session still owes an ack for; sorting sends lower slices
        // first.
        List<Short> seqIds = new ArrayList<>(retryMemo.keySet());
        Collections.sort(seqIds);
        int remainingSendCount = 0;
        int maxConcurrentSlice = getSendConfig().maxConcurrentSlice;

        for (short seqId : seqIds) {
            Slice slice = sliceMap.get(seqId);
            if (slice == null) {
                continue;
            }
            // Already in flight this round: it takes a place in the window but is not sent again.
            if (sentSeqIds.contains(seqId)) {
                remainingSendCount++;
                continue;
            }
            SendSliceSession[] sessions = retryMemo.getSessions(seqId);
            if (CollectionUtils2.isEmptyArray(sessions)) {
                Logger.warn("DataSendTask::sendData taskId: %s, sessions is empty.", taskId);
                continue;
            }
            remainingSendCount++;
            // A maxConcurrentSlice of 0 or less means no limit. Otherwise, with a limit of 3, at
            // most 3 slices are in flight, counting those already sent and not yet acked.
            if (maxConcurrentSlice > 0 && remainingSendCount > maxConcurrentSlice) {
                break;
            }
            if (retry) {
                int i = slice.header.getRetries() + 1;
                Logger.info("DataSendTask::sendData taskId: %s, seqId: %d, retry: %d.", taskId, seqId, i);
                slice.header.setRetries((byte) i);
            }
            sentSeqIds.add(seqId);
            slice.header.setTimestamp(IMCore.getInstance().getTimeManager().toServerTime(System.currentTimeMillis()));
            slice.receivers = sessions;
            Logger.debug("DataSendTask::sendData taskId: %s, seqId: %d", taskId, seqId);
            int code = sendSlice(seqId, slice);
            // Stops at the first failed send; sendSlice() has already failed every pending session
            // through onError().
            if (code != 0) {
                onError(null, code);
                return;
            }
        }

    }


    /**
     * Builds the packet for one slice and hands it to LargeDataSender; returns 0 on success, or
     * 12008 after any exception, by which time every pending session has been failed.
     */
    private int sendSlice(int seqId, Slice slice) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(seqId), slice}, this, patchRedirect, false, "b3efafff474722480a171c1aa8ac3387", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(seqId), slice}, this, patchRedirect, false, "b3efafff474722480a171c1aa8ac3387")).intValue();
        }
        try {
            Logger.debug("DataSendTask::send taskId: %s, seqId: %d", taskId, seqId);

            byte[] packet;
            if (PatchProxy.isSupport(new Object[0], slice, Slice.patchRedirect, false, "6844a08be15efeb4dbf119caaad6c94c", 6917529027641081856L)) {
                packet = (byte[]) PatchProxy.accessDispatch(new Object[0], slice, Slice.patchRedirect, false, "6844a08be15efeb4dbf119caaad6c94c");
            } else {
                // The header is reset and refilled on each send so that a resend carries the
                // current retry count, timestamp and receivers.
                slice.header.reset();
                if (slice.data == null) {
                    slice.data = Arrays.copyOfRange(data, slice.offset, slice.offset + slice.length);
                }
                slice.header.setData(slice.data);
                slice.header.appId = IMCore.getInstance().getAppId();
                LargeDataRequest packetBody = new LargeDataRequest();
                packetBody.setUid(IMCore.getInstance().getUid());
                packetBody.taskId = taskId;
                packetBody.packetType = channelId;
                // These are the receivers that sendInfo() or sendData() stored on the slice just
                // before this call.
                packetBody.sessions = slice.receivers;
                packetBody.deviceType = (byte) PlatformHelperWrapper.getInstance().getMode();
                packetBody.appId = IMCore.getInstance().getAppId();
                packetBody.body = slice.header.marshal();
                packet = packetBody.marshal();
            }
            LargeDataSender.sendLargeData(taskId, (short) 1101, packet);

        } catch (Throwable th) {
            Logger.error(th, "DataSendTask::send taskId: %s, msg: %s", taskId, th.getMessage());
            onError(null, 12008);
            return 12008;
        }
        // Each successful send makes sure the retry timer is running.
        postRetryTask();
        return 0;
    }

    /**
     * Keeps at most one RetryTask per task; it is scheduled with no initial delay, and that first
     * tick usually does nothing because lastActiveTime was just refreshed.
     */
    private void postRetryTask() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b3ed8c50d401e474edf1055712bb0342", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b3ed8c50d401e474edf1055712bb0342");
            return;
        }
        if (retryTask == null) {
            retryTask = new RetryTask();
            long delay = getSendConfig().sliceTimerInterval;
            Logger.info("DataSendTask::postRetryTask taskId: %s, interval %d.", taskId, delay);
            retryTimer.scheduleAtFixedRate(retryTask, 0, delay);

        }
    }

    /**
     * Share of the data this session has acked, from the lengths of the slices it still owes. With
     * 102400 bytes and only slice 2 (10240 bytes) pending, the result is 100 - 10 = 90; with
     * nothing pending, or no data, it is 100.
     */
    private int getProgressPercent(SendSliceSession session) {
        if (PatchProxy.isSupport(new Object[]{session}, this, patchRedirect, false, "183f7148d21fb847005ab01aa579b560", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{session}, this, patchRedirect, false, "183f7148d21fb847005ab01aa579b560")).intValue();
        }
        int percent = 100;
        if (!retryMemo.isEmpty()) {
            long dataLen = getDataLength();
            if (dataLen != 0) {

                long pendingLen = 0;
                for (Short seqId : retryMemo.findKeysByValue(session)) {
                    Slice slice = sliceMap.get(seqId);
                    if (slice == null) {
                        continue;
                    }
                    pendingLen += slice.length;
                }

                percent = (int) (100 - ((double) pendingLen / (double) getDataLength()) * 100);
            }
        }
        return percent;
    }

    /**
     * True when slice 0 has no pending session left but some data slice still has one; RetryTask
     * uses this to carry on with data after failing the receivers that never acked slice 0.
     */
    synchronized boolean hasPendingNonInfoSlices() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "98dcf4279cf12d7cc850f9b049237c1e", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "98dcf4279cf12d7cc850f9b049237c1e")).booleanValue();
        }
        return !retryMemo.containsKey((short) 0) && !retryMemo.isEmpty();
    }

    /**
     * Cancels this task's timer job and purges cancelled jobs from the static timer; retryTask
     * goes back to null, so a later send can arm a new job.
     */
    private void cancelRetry() {


        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "06f2eb9ac8e3fd81ab2a623838034384", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "06f2eb9ac8e3fd81ab2a623838034384");
            return;
        }
        if (retryTask != null) {
            retryTask.cancel();
            retryTask = null;
        }
        retryTimer.purge();
    }


    /**
     * Marks sessions as failed: those pending on the given slice, or every session still pending
     * anywhere when seqId is null. Each one is reported only the first time, moved from the
     * success set to the failed set, and passed to the listener.
     */
    private synchronized void onError(Short seqId, int errCode) {
        if (PatchProxy.isSupport(new Object[]{seqId, Integer.valueOf(errCode)}, this, patchRedirect, false, "5302f1c1048d82975f0df14156a94c23", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{seqId, Integer.valueOf(errCode)}, this, patchRedirect, false, "5302f1c1048d82975f0df14156a94c23");
            return;
        }

        Set<SendSliceSession> sessions;
        if (seqId != null) {
            sessions = retryMemo.get(seqId);
        } else {
            sessions = retryMemo.getAllSessions();
        }
        Logger.info("DataSendTask::onError taskId: %s is timeout, session: %s.", taskId, sessions);
        if (!CollectionUtils2.isEmpty(sessions)) {
            for (SendSliceSession session : sessions) {
                if (!failedSessions.contains(session)) {
                    LargeDataReporter.reportSendSession(taskId, session, errCode, sliceMap.size(), sliceMap.size(), taskType);
                }
                failedSessions.add(session);
                successSessions.remove(session);
                if (listener != null) {
                    listener.onSliceFailed(taskId, LargeDataConverter.toLargeData(session), errCode);
                }
            }
        }

        // For one slice, that slice is dropped and every failed session is taken off the other
        // slices so nothing more is sent to it; without a slice all pending work is dropped, and
        // checkFinish() then ends the task.
        if (seqId != null) {
            retryMemo.remove(seqId);
            retryMemo.removeSubscribers(null, failedSessions);
        } else {
            retryMemo.clear();
        }
        checkFinish();
    }

    /**
     * Fetched from the controller on every call rather than kept in the task.
     */
    private SendConfig getSendConfig() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "96aff1cf38863aa9947c34bf0a867e8c", 6917529027641081856L)) {
            return (SendConfig) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "96aff1cf38863aa9947c34bf0a867e8c");
        }
        return LargeDataController.InstanceHolder.instance.getConfig();
    }
}
