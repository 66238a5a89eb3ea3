/*
 * Reassembles one large data transfer that arrives as numbered slices into a single byte array and
 * acknowledges the slices back to the sender. The constructor records the sender identity, and
 * start moves the task from state 0 to 1 and loads slice sizes from the shared config. onSliceInfo
 * handles slice 0: it allocates the buffer, copies the first chunk and schedules timeout checks.
 * onSliceData copies each later slice to its computed offset and acknowledges it, either at once
 * or through a periodic AckTask. checkFinish hands the buffer to the listener once every slice is
 * contiguous, and stop flushes acks, reports and cancels the timer tasks.
 */
package com.sankuai.xm.largedata;

import com.sankuai.xm.IMCore;
import com.sankuai.xm.base.proto.data.LargeDataRequest;
import com.sankuai.xm.base.proto.inner.SendSliceData;
import com.sankuai.xm.base.proto.inner.SendSliceInfo;
import com.sankuai.xm.base.proto.inner.SendSliceSession;
import com.sankuai.xm.base.proto.inner.SliceFlagData;
import com.sankuai.xm.base.proto.inner.SliceSeqSetData;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.extendwrapper.PlatformHelperWrapper;
import com.sankuai.xm.login.Logger;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public final class DataReceiveTask {
    /**
     * One Timer thread is shared by every instance, so stop cancels only this task's TimerTasks
     * and purges them rather than cancelling the Timer.
     */
    private static final Timer timer = new Timer();
    /**
     * Values: 0 created, 1 started, 2 slice info received, 3 timed out (written from the timer
     * thread), 4 finished.
     */
    private volatile int state;
    String taskId;
    private LargeDataRequest request;
    /**
     * Single-element session describing the sender; it is the target of every ack and is passed to
     * the reports.
     */
    private SendSliceSession[] dataInfos;

    LargeDataController.SliceListener listener;
    private UserInfo taskInfo;//发送者身份信息
    /**
     * Starts from config and is replaced by the actual length of slice 0; getSliceOffset depends
     * on it.
     */
    private int firstPacketSize;
    /**
     * Starts from config and is replaced by slice 1's length once slice 1 arrives; slices that
     * arrive before slice 1 are placed using the config value.
     */
    private int packetSize;
    private short totalSlices;
    private volatile int receivedBytes;//已接收字节数
    private Set<Short> receivedSeqIds;//已收到分片
    /**
     * Every data seqId that arrives is added here, including duplicates and rejected slices, and
     * sendAcks drains the set.
     */
    private Set<Short> pendingAckIds;//待确认seqId
    private int errorCode;

    private volatile long startTime;//最近一次收到数据的时间，用于检测是否超时

    private byte[] buffer;
    /**
     * Highest seqId such that every slice from 0 up to it has arrived; -1 means none have.
     */
    private short maxContinuousSeqId;
    private TimeoutTask timeoutTask;
    private DataReceiveTask.AckTask ackTask;

    /**
     * The sender's uid, appId and deviceType go into both the ack session and the UserInfo handed
     * to the listener.
     */
    public DataReceiveTask(LargeDataRequest request) {
        state = 0;
        receivedSeqIds = new HashSet<>();
        pendingAckIds = new HashSet<>();
        maxContinuousSeqId = -1;
        receivedBytes = 0;
        errorCode = 0;

        this.request = request;
        taskId = request.taskId;
        dataInfos = new com.sankuai.xm.base.proto.inner.SendSliceSession[1];
        SendSliceSession dataInfo = new SendSliceSession();
        dataInfo.setToUid(request.uid);
        dataInfo.mToAppId = request.appId;//toAppId使用来源appId
        dataInfo.mDeviceType = request.deviceType;
        dataInfos[0] = dataInfo;
        UserInfo userInfo = new UserInfo();
        userInfo.appId = request.appId;
        userInfo.setUid(request.uid);
        userInfo.deviceType = request.deviceType;
        taskInfo = userInfo;
    }

    private short getPacketType() {
        return request.packetType;
    }

    /**
     * Runs only from state 0, so repeated calls are ignored; the timeout task is created here but
     * is scheduled only when slice info arrives.
     */
    public synchronized void start() {
        if (state != 0) {
            return;
        }

        Logger.info("DataReceiveTask::start taskId: %s is started.", taskId);
        state = 1;
        startTime = System.currentTimeMillis();
        firstPacketSize = getGlobalConfig().sliceInfoSize;
        packetSize = getGlobalConfig().sliceDataSize;
        timeoutTask = new TimeoutTask();

        LargeDataReporter.markReceiveStart(taskId);
    }

    public synchronized void stop() {
        Logger.info("DataReceiveTask::start taskId: %s is stopped.", taskId);

        // Acks are flushed before the buffer is dropped so the sender still learns which slices
        // arrived.
        sendAcks();

        // The buffer is non-null only after slice info has been processed, so the receive report
        // is sent only for tasks that got that far.
        if (buffer != null) {
            LargeDataReporter.reportReceiveTask(taskId, receivedBytes, buffer.length, errorCode, dataInfos[0]);
        }

        buffer = null;
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }

        if (ackTask != null)  {
            ackTask.cancel();
            ackTask = null;
        }
        timer.purge();
    }

    public synchronized void onSliceInfo(SendSliceInfo sliceInfo) {
        startTime = System.currentTimeMillis();

        Logger.debug("DataReceiveTask::sendInfoAck taskId: %s, seqId = 0.", taskId);
        // The info ack is sent before the state check, so a repeated or late slice info is still
        // acknowledged.
        sendInfoAck(taskId, dataInfos, false);
        if (state != 1 && state != 2) {
            return;
        }

        state = 2;
        Logger.info("DataReceiveTask::onSliceInfo taskId: %s  slices: %d, length: %d.", taskId, sliceInfo.slices, sliceInfo.size);
        // This guard makes buffer allocation and timer scheduling happen once; a repeated info
        // skips straight to checkFinish.
        if (maxContinuousSeqId < 0 && !receivedSeqIds.contains((short)0)) {
            totalSlices = sliceInfo.slices;

            long interval = getGlobalConfig().sliceTimerInterval;
            Logger.info("DataReceiveTask::onSliceInfo taskId: %s interval = %d.", taskId, interval);

            // A delay of 0 makes the first timeout check run immediately.
            timer.scheduleAtFixedRate(timeoutTask, 0, interval);

            markReceived((short)0);//将首片标记为已接收
            // Math.max turns a negative size into an empty array, and the check below then rejects
            // it.
            buffer = new byte[Math.max(sliceInfo.size, 0)];

            byte[] data = sliceInfo.getData();
            if (data != null && sliceInfo.size >= 0 && data.length <= buffer.length) {
                receivedBytes += data.length;
                System.arraycopy(data, 0, buffer, 0, data.length);
                // Later offsets start after the real first chunk: with 1000 bytes here, slice 1
                // goes at offset 1000.
                firstPacketSize = data.length;

                if (listener != null) {
                    listener.onSliceReceived(taskId, taskInfo, getPacketType(), sliceInfo.size);
                }
            } else {
                Logger.error("DataReceiveTask::onSliceInfo taskId: %s data is invalid, len = %d.", taskId, (data==null ? -1 : data.length));
                notifyError(12008);
            }
        }

        // With totalSlices equal to 1, the transfer finishes here.
        checkFinish();

        LargeDataReporter.sendSliceInfo(taskId, dataInfos[0], sliceInfo);
    }

    public synchronized void onSliceData(SendSliceData sliceData) {
        startTime = System.currentTimeMillis();

        short seqId = sliceData.sliceSeq;
        // The seqId is queued before the state check so that even ignored slices are acknowledged.
        pendingAckIds.add(seqId);

        // Outside state 2 (no info yet, timed out or finished), data is dropped and acks are
        // flushed at once.
        if (state != 2) {
            sendAcks();
            return;
        }

        // seqIds at or below the contiguous prefix, or already stored, are duplicates: they are
        // not copied again but are still acked.
        if (seqId > maxContinuousSeqId && !receivedSeqIds.contains(seqId)) {
            //收到有效seqId
            byte[] data = sliceData.getData();
            int offset = getSliceOffset(seqId);
            // The long cast keeps the bounds check from overflowing int for offsets near
            // Integer.MAX_VALUE.
            if (data == null || offset < 0 || (long) data.length + offset > buffer.length) {
                //数据非法，通知错误
                Logger.error("DataReceiveTask::onSliceData taskId: %s data is invalid, len = %d.", taskId, (data==null ? -1 : data.length));
                notifyError(12008);
            } else {
                //拷贝数据并通知进度
                if (seqId == 1) {
                    packetSize = data.length;
                }
                receivedBytes += data.length;
                System.arraycopy(data, 0, buffer, offset, data.length);
                markReceived(sliceData.sliceSeq);
                // A positive sliceAckInterval batches acks through one AckTask per receive task;
                // otherwise each valid slice is acked immediately.
                if (getGlobalConfig().sliceAckInterval > 0) {
                    if (ackTask == null) {
                        ackTask = new DataReceiveTask.AckTask();
                        timer.scheduleAtFixedRate(ackTask, 0, getGlobalConfig().sliceAckInterval);
                    }
                } else {
                    //立即发送确认
                    sendAcks();
                }

                if (listener != null) {
                    // The percentage of bytes received so far, e.g. 300 of 1200 bytes gives 25.
                    float per =  ((float) receivedBytes) * 1.0f / buffer.length * 100;
                    listener.onSliceAborted(taskId, taskInfo, getPacketType(), (int)per);
                }
            }
        }

        checkFinish();

        LargeDataReporter.sendSliceMeta(taskId, dataInfos[0], sliceData);
    }

    private SendConfig getGlobalConfig() {
        return LargeDataController.InstanceHolder.instance.getConfig();
    }

    /**
     * Example: with firstPacketSize 1000 and packetSize 500, seqId 3 gives 1000 + 2*500 = 2000.
     */
    private int getSliceOffset(short seqId) {
        if (seqId == 0) {
            return 0;
        }

        long offset = (long) firstPacketSize + (long) (seqId - 1) * packetSize;
        // Offsets outside the int range return -1, which onSliceData treats as invalid data.
        if (offset < 0 || offset > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) offset;
    }

    private boolean checkFinish() {

        Logger.debug("DataReceiveTask::checkFinish taskId: %s, mMaxContinuousSeqId = %d.", taskId, maxContinuousSeqId);

        // Finished when the contiguous prefix 0..maxContinuousSeqId covers all totalSlices, e.g. 4
        // slices and prefix up to 3.
        if (totalSlices == (maxContinuousSeqId + 1)) {
            state = 4;

            Logger.info("DataReceiveTask::checkFinish taskId: %s is finished.", taskId);
            if (listener != null) {
                listener.onDataReceived(taskId, taskInfo, getPacketType(), buffer);
            }

            return true;
        }

        return false;
    }

    private synchronized void sendAcks() {
        Logger.debug("DataReceiveTask::SendAckTask taskId: %s, seqId = %s.", taskId, pendingAckIds);
        synchronized (this) {
            // Copying then clearing means each seqId is acked once per arrival; an empty set sends
            // nothing.
            Set<Short> data = new HashSet<>(pendingAckIds);
            pendingAckIds.clear();
            if (CollectionUtils2.isEmpty(data)) {
                return;
            }
            sendDataAck(taskId, dataInfos, data);
        }
    }

    /**
     * totalSlices must already be set, which onSliceInfo does before marking slice 0, or the scan
     * below stops immediately.
     */
    private void markReceived(short seqId) {
        if (receivedSeqIds.contains(seqId)) {
            return;
        }

        receivedSeqIds.add(seqId);
        // Example: {0,1,3} received with prefix 1; marking 2 scans 2 and 3 and stops at 4, leaving
        // prefix 3.
        for (short i = (short)(maxContinuousSeqId + 1); i < totalSlices; i++) {
            if (receivedSeqIds.contains(i)) {
                maxContinuousSeqId = i;
            } else {
                break;
            }
        }
    }

    /**
     * The code is kept for the report in stop; state is unchanged, so later slices are still
     * accepted.
     */
    private void notifyError(int errorCode) {
        this.errorCode = errorCode;
        if (listener != null) {
            listener.onSliceResend(taskId, taskInfo, getPacketType(), errorCode);
        }
    }

    /**
     * The request names the local user as source and the sessions as target; the flag carries the
     * refresh value, and 1101 is the same message type used for data acks.
     */
    public static void sendInfoAck(String taskId, SendSliceSession[] dataInfos, boolean refresh) {
        LargeDataRequest req = new LargeDataRequest();
        req.appId = IMCore.getInstance().getAppId();
        req.setUid(IMCore.getInstance().getUid());
        req.deviceType = (byte) PlatformHelperWrapper.getInstance().getMode();
        req.sessions = dataInfos;
        req.taskId = taskId;
        SliceFlagData ack = new SliceFlagData();
        ack.setCreateTimestamp(System.currentTimeMillis());
        ack.flag = refresh;
        ack.appId = req.appId;
        req.body = ack.encode();

        LargeDataSender.sendLargeData(null, (short) 1101, req.encode());
        Logger.info("DataReceiveTask::sendInfoAck taskId: %s, seqId = 0.", taskId);
    }

    /**
     * Acknowledges a set of data seqIds in one message.
     */
    public static void sendDataAck(String taskId, SendSliceSession[] dataInfos, Set<Short> seqIds) {
        LargeDataRequest req = new LargeDataRequest();
        req.appId = IMCore.getInstance().getAppId();
        req.setUid(IMCore.getInstance().getUid());
        req.deviceType = (byte) PlatformHelperWrapper.getInstance().getMode();
        req.sessions = dataInfos;
        req.taskId = taskId;

        SliceSeqSetData ack = new SliceSeqSetData();
        ack.appId = req.appId;
        ack.seqSet = seqIds;
        ack.setCreateTimestamp(System.currentTimeMillis());
        req.body = ack.encode();
        LargeDataSender.sendLargeData(null, (short) 1101, req.encode());
        Logger.info("DataReceiveTask::sendDataAck taskId: %s, seqId = 0.", taskId);
    }

    /**
     * Since every slice refreshes startTime, this measures silence since the last slice; while it
     * lasts, each run sets state 3 and reports 12004 until stop cancels the task.
     */
    public final class TimeoutTask extends TimerTask {

        private TimeoutTask() {
        }

        @Override
        public void run() {
            SendConfig config = getTaskConfig(DataReceiveTask.this);
            if ((System.currentTimeMillis() - getStartTime(DataReceiveTask.this)) >= config.sliceRecvTimeout) {
                setStateTimeout(DataReceiveTask.this, 3);
                Logger.info("DataReceiveTask::TimeoutCheckTask taskId: %s is timeout.", taskId);
                reportTimeout(DataReceiveTask.this, 12004);
            }
        }
    }

    /**
     * Flushes pending acks every sliceAckInterval on the shared timer thread; sendAcks is
     * synchronized on the task.
     */
    public final class AckTask extends TimerTask {

        private AckTask() {
        }

        @Override
        public void run() {
            triggerAck(DataReceiveTask.this);
        }
    }

    /**
     * Static accessors that the timer tasks use to reach the outer task's fields and methods.
     */
    public static long getStartTime(final DataReceiveTask sliceReceiveTask) {
        return sliceReceiveTask.startTime;
    }

    public static int setStateTimeout(final DataReceiveTask sliceReceiveTask, int stateTimeout) {
        return sliceReceiveTask.state = stateTimeout;
    }

    public static SendConfig getTaskConfig(final  DataReceiveTask sliceReceiveTask) {
        return sliceReceiveTask.getGlobalConfig();
    }

    public static void reportTimeout(final DataReceiveTask sliceReceiveTask, int error_code) {
        sliceReceiveTask.notifyError(12004);
    }

    public static void triggerAck(final DataReceiveTask sliceReceiveTask) {
        sliceReceiveTask.sendAcks();
    }

}
