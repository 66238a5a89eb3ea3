/*
 * Coordinates the sending and receiving of large payloads that travel as numbered slices. Outgoing
 * DataSendTask objects wait in pendingTasks and move into sendingTasks only while fewer than the
 * configured maxConcurrent are active. Completion frees a slot through TaskDispatcher, which then
 * starts the next pending task. Incoming slice info creates or reuses a DataReceiveTask per task
 * id, and that task reports through SliceDispatcher to listeners registered by slice sequence.
 * Acks and incoming slices are handed to the same runOnQueueThread(11, ...) queue, while listener
 * callbacks go to pool threads, so no listener code runs on the caller's thread or inside a lock.
 */
package com.sankuai.xm.largedata;

import com.sankuai.xm.base.proto.data.LargeDataRequest;
import com.sankuai.xm.base.proto.inner.SendSliceData;
import com.sankuai.xm.base.proto.inner.SendSliceInfo;
import com.sankuai.xm.base.proto.inner.SendSliceSession;
import com.sankuai.xm.base.proto.inner.SliceFlagData;
import com.sankuai.xm.base.proto.inner.SliceSeqSetData;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.base.util.StringUtils;
import com.sankuai.xm.extendwrapper.MatrixConfigWrapper;
import com.sankuai.xm.extendwrapper.ThreadPoolWrapper;
import com.sankuai.xm.largedata.utils.LargeDataConverter;
import com.sankuai.xm.login.ConfigConst;
import com.sankuai.xm.login.Logger;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public final class LargeDataController {

    /**
     * Per-task send outcomes, delivered by TaskDispatcher on pool threads after looking the
     * listener up in taskListeners by task id.
     */
    public interface SendListener {

        void onTaskCancelled(String taskId);

        void onTaskCompleted(String taskId, List<UserInfo> failedApps, List<UserInfo> succeedApps);

        void onSliceAcked(String taskId, UserInfo ackedApp, int ackedSeq);

        void onSliceFailed(String taskId, UserInfo failedApp, int failedSeq);

    }

    /**
     * Receive-side events; SliceDispatcher fans each one out to every listener registered for the
     * slice sequence and for the -1 wildcard.
     */
    public interface SliceListener {

        void onSliceReceived(String taskId, UserInfo fromApp, short sliceSeq, int sourceType);

        void onSliceAborted(String taskId, UserInfo fromApp, short sliceSeq, int sourceType);

        void onSliceResend(String taskId, UserInfo fromApp, short sliceSeq, int sourceType);

        void onDataReceived(String taskId, UserInfo fromApp, short sliceSeq, byte[] data);

    }

    /**
     * Registered as the send tasks' listener here; each callback is dropped silently when no
     * listener is stored for the task id.
     */
    public final class TaskDispatcher implements SendListener {

        private TaskDispatcher() {
        }

        @Override
        public void onTaskCancelled(final String taskId) {
            // Uses get rather than remove so the listener stays registered for later slice events
            // and for the final completion.
            final SendListener listener = taskListeners.get(taskId);
            if (listener == null) {
                return;
            }
            ThreadPoolWrapper.getInstance().runOnPoolThread(16, 2, new Runnable() {
                @Override
                public void run() {
                    listener.onTaskCancelled(taskId);
                }
            });
        }

        @Override
        public void onTaskCompleted(final String taskId, final List<UserInfo> failedApps, final List<UserInfo> succeedApps) {
            final SendListener listener;
            DataSendTask sendTask;
            // Both maps change under sendLock, the same lock startNextSend takes, so the freed
            // slot is visible before the next task is chosen.
            synchronized (sendLock) {
                sendTask = sendingTasks.remove(taskId);
                listener = taskListeners.remove(taskId);
                // This return leaves the whole method, so the stop and startNextSend calls below
                // run only when a listener was registered.
                if (listener == null) {
                    return;
                }
                ThreadPoolWrapper.getInstance().runOnPoolThread(16, 2, new Runnable() {
                    @Override
                    public void run() {
                        listener.onTaskCompleted(taskId, failedApps, succeedApps);
                    }
                });
            }

            // Stopping happens outside sendLock, so task shutdown never blocks other threads that
            // are queuing or starting sends.
            if (sendTask != null) {
                sendTask.stop();
            }

            // Completion is the point where a concurrency slot opens, so one waiting task can be
            // promoted here.
            startNextSend();
        }

        @Override
        public void onSliceAcked(final String taskId, final UserInfo ackedApp, final int ackedSeq) {
            final SendListener listener = taskListeners.get(taskId);
            if (listener == null) {
                return;
            }
            ThreadPoolWrapper.getInstance().runOnPoolThread(16, 2, new Runnable() {
                @Override
                public void run() {
                    listener.onSliceAcked(taskId, ackedApp, ackedSeq);
                }
            });

        }

        @Override
        public void onSliceFailed(final String taskId, final UserInfo failedApp, final int failedSeq) {
            final SendListener listener = taskListeners.get(taskId);
            if (listener == null) {
                return;
            }
            ThreadPoolWrapper.getInstance().runOnPoolThread(16, 2, new Runnable() {
                @Override
                public void run() {
                    listener.onSliceFailed(taskId, failedApp, failedSeq);
                }
            });
        }
    }

    public final class SliceDispatcher implements SliceListener {

        private SliceDispatcher() {
        }

        @Override
        public void onSliceReceived(final String taskId, final UserInfo fromApp, final short sliceSeq, final int sourceType) {
            Set<SliceListener> listeners = getSliceListeners(sliceSeq);
            for (final SliceListener listener : listeners) {
                ThreadPoolWrapper.getInstance().runOnPoolThread(16, 2, new Runnable() {
                    @Override
                    public void run() {
                        listener.onSliceReceived(taskId, fromApp, sliceSeq, sourceType);
                    }
                });
            }
        }

        @Override
        public void onDataReceived(final String taskId, final UserInfo fromApp, final short sliceSeq, final byte[] value) {
            // Recording the id as finished before anything else makes later repeats of its info or
            // data get an immediate ack in onSliceInfo and onSliceNack.
            finishedIds.add(taskId);
            resendIds.remove(taskId);
            final DataReceiveTask receiveTask = receivingTasks.remove(taskId);
            // A second completion for the same id finds no task and notifies nobody, so listeners
            // see onDataReceived at most once per receive task.
            if (receiveTask == null) {
                return;
            }
            receiveTask.stop();

            Set<SliceListener> listeners = getSliceListeners(sliceSeq);
            for (final SliceListener listener : listeners) {
                ThreadPoolWrapper.getInstance().runOnPoolThread(16, 2, new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataReceived(taskId, fromApp, sliceSeq, value);
                    }
                });
            }
        }

        @Override
        public void onSliceAborted(final String taskId, final UserInfo fromApp, final short sliceSeq, final int sourceType) {
            Set<SliceListener> listeners = getSliceListeners(sliceSeq);
            for (final SliceListener listener : listeners) {
                ThreadPoolWrapper.getInstance().runOnPoolThread(16, 2, new Runnable() {
                    @Override
                    public void run() {
                        listener.onSliceAborted(taskId, fromApp, sliceSeq, sourceType);
                    }
                });
            }
        }

        @Override
        public void onSliceResend(final String taskId, final UserInfo fromApp, final short sliceSeq, final int sourceType) {
            // Removing and stopping the current receive task means the next onSliceInfo for this
            // id builds a fresh DataReceiveTask instead of reusing the old one.
            resendIds.add(taskId);

            final DataReceiveTask receiveTask = receivingTasks.remove(taskId);
            if (receiveTask != null) {
                receiveTask.stop();
            }

            Set<SliceListener> listeners = getSliceListeners(sliceSeq);
            for (final SliceListener listener : listeners) {
                ThreadPoolWrapper.getInstance().runOnPoolThread(16, 2, new Runnable() {
                    @Override
                    public void run() {
                        listener.onSliceResend(taskId, fromApp, sliceSeq, sourceType);
                    }
                });
            }
        }

        /**
         * Copies the matching listeners into a new set under the controller's monitor, so
         * callbacks later run on pool threads without holding the lock. For sliceSeq 3 the result
         * is the listeners for 3 plus those for -1; for sliceSeq -1 only the -1 set is used, and a
         * listener in both sets appears once.
         */
        private Set<SliceListener> getSliceListeners(short sliceSeq) {
            Set<SliceListener> listeners = new HashSet<>();
            synchronized (LargeDataController.this) {
                Set<SliceListener> listenerSet = sliceListeners.get(sliceSeq);
                if (!CollectionUtils2.isEmpty(listenerSet)) {
                    listeners.addAll(listenerSet);
                }

                // 以 -1 注册的监听器接收所有分片
                if (sliceSeq != -1) {
                    listenerSet = sliceListeners.get((short) -1);
                    if (!CollectionUtils2.isEmpty(listenerSet)) {
                        listeners.addAll(listenerSet);
                    }
                }
            }

            return listeners;
        }
    }

    /**
     * The shared controller is built when InstanceHolder is first loaded; the public constructor
     * still allows separate instances with their own state.
     */
    public static final class InstanceHolder {
        public static final LargeDataController instance = new LargeDataController();
    }

    private SendConfig config;

    /**
     * Tasks waiting for a concurrency slot, taken in arrival order by startNextSend.
     */
    Queue<DataSendTask> pendingTasks;

    /**
     * Active send tasks keyed by task id; their count is what startNextSend compares with
     * maxConcurrent.
     */
    Map<String, DataSendTask> sendingTasks;

    /**
     * Caller listeners keyed by task id, removed only when the task completes.
     */
    Map<String, SendListener> taskListeners;

    /**
     * Guards moving tasks between pendingTasks and sendingTasks and the lookups in the ack
     * handlers.
     */
    Object sendLock;

    private TaskDispatcher taskDispatcher;

    Map<String, DataReceiveTask> receivingTasks;

    /**
     * Ids whose data has been fully received, kept so duplicate slices are acked without starting
     * a new receive.
     */
    Set<String> finishedIds;

    /**
     * Ids whose receive was restarted by a resend request; onSliceInfo only logs on them.
     */
    Set<String> resendIds;

    /**
     * Guards the finished check and the get-or-create of receive tasks, so two infos for the same
     * id produce one DataReceiveTask.
     */
    private Object receiveLock;

    private SliceDispatcher sliceDispatcher;

    /**
     * Listeners keyed by slice sequence, where the key -1 acts as a wildcard for every sequence.
     */
    Map<Short, Set<SliceListener>> sliceListeners;

    public LargeDataController() {
        pendingTasks = new ConcurrentLinkedQueue<>();
        sendingTasks = new ConcurrentHashMap<>();
        taskListeners = new ConcurrentHashMap<>();
        sendLock = new Object();
        taskDispatcher = new TaskDispatcher();
        receivingTasks = new ConcurrentHashMap<>();
        finishedIds = new HashSet<>();
        resendIds = new HashSet<>();
        receiveLock = new Object();
        sliceDispatcher = new SliceDispatcher();
        sliceListeners = new ConcurrentHashMap<>();
    }

    /**
     * Starts at most one task per call. With maxConcurrent 2 and two tasks sending it returns at
     * once; with one sending and three pending it moves one task into sendingTasks and starts it
     * outside the lock.
     */
    private void startNextSend() {
        int maxCount = getConfig().maxConcurrent;
        DataSendTask sendTask;
        synchronized (sendLock) {
            Logger.debug("LargeDataController::startNextSend sending size:%s, maxCount: %s", sendingTasks.size(), maxCount);
            if (sendingTasks.size() >= maxCount) {
                return;
            }

            if (pendingTasks.isEmpty()) {
                return;
            }

            sendTask = pendingTasks.poll();
            if (sendTask != null) {
                sendingTasks.put(sendTask.taskId, sendTask);
            }
        }

        if (sendTask != null) {
            sendTask.start();
        }
    }

    /**
     * The info ack is applied as an ack of slice 0 carrying ack.flag, and the task must be in
     * state 2 or 3 when the queued work runs, otherwise the ack is logged and ignored. Once
     * accepted, any remaining non-info slices are sent.
     */
    public void onSliceInfoAck(final LargeDataRequest req, final SliceFlagData ack) {
        final String taskId = req.taskId;
        final DataSendTask task;
        synchronized (sendLock) {
            task = sendingTasks.get(taskId);
        }

        if (task == null) {
            return;
        }

        // The task was captured under sendLock above, so the queued work still holds it even if
        // completion removes it from the map meanwhile.
        ThreadPoolWrapper.getInstance().runOnQueueThread(11, new Runnable() {
            @Override
            public void run() {
                if (req != null && ack != null) {
                    if (task.state != 2 && task.state != 3) {
                        Logger.info("DataSendTask::onSliceInfoAck taskId: %s, current state %d is incorrect.", task.taskId, task.state);
                        return;
                    }
                    task.onSliceAck(req, Collections.singleton((short) 0), ack.flag);
                    LargeDataReporter.sendSliceData(task.taskId, LargeDataConverter.toInner(req), ack, req.body.length);
                    if (task.hasPendingNonInfoSlices()) {
                        Logger.info("DataSendTask::onSliceInfoAck start to send data.");
                        task.sendData(false);
                    }
                    return;
                }
                Logger.info("DataSendTask::onSliceInfoAck taskId: %s, req or info ack is null.", task.taskId);
            }
        });
    }

    /**
     * Data acks are accepted only in state 3 and forward ack.seqSet with the flag fixed to false,
     * unlike info acks which pass ack.flag.
     */
    public void onSliceDataAck(final LargeDataRequest req, final SliceSeqSetData ack) {
        final String taskId = req.taskId;
        final DataSendTask task;
        synchronized (sendLock) {
            task = sendingTasks.get(taskId);
        }

        if (task == null) {
            return;
        }

        ThreadPoolWrapper.getInstance().runOnQueueThread(11, new Runnable() {
            @Override
            public void run() {
                if (req != null && ack != null) {
                    if (task.state != 3) {
                        Logger.info("DataSendTask::onSliceDataAck taskId: %s, current state %d is incorrect.", task.taskId, task.state);
                        return;
                    }
                    task.onSliceAck(req, ack.seqSet, false);
                    LargeDataReporter.sendSliceHeader(task.taskId, LargeDataConverter.toInner(req), ack, req.body.length);
                    return;
                }
                Logger.info("DataSendTask::onSliceDataAck taskId: %s, req or data ack is null.", task.taskId);
            }
        });
    }

    /**
     * A finished id gets an immediate info ack with an empty session array and true, without any
     * receive task. Otherwise the task is looked up or created under receiveLock, started once
     * outside the lock if new, and every info, including retries for an existing task, is
     * processed on the queue thread.
     */
    public void onSliceInfo(final LargeDataRequest req, final SendSliceInfo info) {
        final String taskId = req.taskId;
        DataReceiveTask receiveTask;
        boolean start = false;
        synchronized (receiveLock) {
            if (finishedIds.contains(taskId)) {
                DataReceiveTask.sendInfoAck(taskId, new SendSliceSession[]{}, true);
                return;
            } else if (resendIds.contains(taskId)) {
                Logger.debug("LargeDataController::onSliceInfo:: receive a resend task, taskId: %s, retry: %s", taskId, info.getRetries());
            }

            receiveTask = receivingTasks.get(taskId);
            if (receiveTask == null) {
                receiveTask = new DataReceiveTask(req);
                receiveTask.listener = sliceDispatcher;
                receivingTasks.put(taskId, receiveTask);
                start = true;
            }
        }

        if (start) {
            receiveTask.start();
        }

        final DataReceiveTask task = receiveTask;
        ThreadPoolWrapper.getInstance().runOnQueueThread(11, new Runnable() {
            @Override
            public void run() {
                task.onSliceInfo(info);
            }
        });
    }

    /**
     * Incoming slice data: for a finished id the single sequence is acked at once so the sender
     * can stop, an id with no receive task is dropped, and otherwise the slice goes to the task on
     * the queue thread.
     */
    public void onSliceNack(final LargeDataRequest req, final SendSliceData nack) {
        final String taskId = req.taskId;
        final DataReceiveTask task;
        synchronized (receiveLock) {
            if (finishedIds.contains(taskId)) {
                Set<Short> seqSet = new HashSet<>();
                seqSet.add(nack.sliceSeq);
                DataReceiveTask.sendDataAck(taskId, new SendSliceSession[]{}, seqSet);
                return;
            }

            task = receivingTasks.get(taskId);
        }

        if (task == null) {
            return;
        }

        ThreadPoolWrapper.getInstance().runOnQueueThread(11, new Runnable() {
            @Override
            public void run() {
                task.onSliceData(nack);
            }
        });
    }

    /**
     * Double-checked lazy load of the send configuration. An empty config string or a parse
     * failure falls back to SendConfig(null), so callers such as startNextSend never get null. The
     * result is cached on first success or fallback and not reloaded afterwards.
     */
    public SendConfig getConfig() {
        if (config != null) {
            return config;
        }

        synchronized (this) {
            if (config != null) {
                return config;
            }

            try {
                String configString = MatrixConfigWrapper.getInstance().getConfig(ConfigConst.Key.LARGE_DATA);
                if (!StringUtils.isEmpty(configString)) {
                    config = new SendConfig(new JSONObject(configString));
                }
            } catch (Exception ex) {
                Logger.logError(ex, "LargeDataController::getConfig");
            }

            if (config == null) {
                config = new SendConfig(null);
            }
        }

        return config;
    }
}
