/*
 * Places download tasks into DownloadCells grouped by task key and tracks each cell in one of
 * three maps: running (submitted to an executor), ready (waiting for a slot, mirrored in the
 * sorted readyList) and sync (waiting for a running cell with the same key to finish). Big-file
 * and picture cells run on two separate pools built on the first addTask, and each kind is
 * admitted only while its running counter is below its configured maximum. addTask merges a task
 * into an existing cell of its key or opens a new cell. onCellFinished frees the slot, promotes a
 * waiting sync cell and starts the next ready cell of the same stream type. Every change to the
 * maps and readyList happens while holding lock.
 */
package com.dianping.starman;

import com.dianping.starman.util.StarmanLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadScheduler {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Guards the three maps and readyList; the one-time pool setup in addTask synchronizes on
     * DownloadScheduler.class instead.
     */
    private Object lock;
    /**
     * Ready cells in DownloadCell's natural order, re-sorted after each insert. pollCell takes the
     * first unfinished cell of a stream type, so this order sets which waiting cell starts next.
     */
    private List<DownloadCell> readyList;
    /**
     * The same ready cells indexed by key, kept in step with readyList so that a new task can join
     * a waiting cell of its key.
     */
    private HashMap<String, DownloadCell> readyCells;
    private HashMap<String, DownloadCell> runningCells;
    /**
     * Cells parked behind a running cell of the same key, either because that cell refused the
     * task or because the task asked for cancelAll. onCellFinished moves one of them to the ready
     * queue when the running cell of its key finishes.
     */
    private HashMap<String, DownloadCell> syncCells;
    /**
     * Count of big-file cells handed to bigStreamExecutor and not yet reported finished; it
     * changes only under lock, together with runningCells.
     */
    private AtomicInteger bigStreamRunning;
    private AtomicInteger pictureRunning;
    public volatile ThreadPoolExecutor bigStreamExecutor;
    public volatile ThreadPoolExecutor pictureExecutor;
    /**
     * Admission limits read from StarmanConfig once, on the first addTask; until then they are 0.
     */
    public volatile int bigStreamMaxThreads;
    public volatile int pictureMaxThreads;
    public AtomicBoolean initialized;

    public DownloadScheduler() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0e0e0425d64f090f6ab2779472c66ef9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0e0e0425d64f090f6ab2779472c66ef9");
            return;
        }
        this.runningCells = new HashMap<>();
        this.readyCells = new HashMap<>();
        this.syncCells = new HashMap<>();
        this.readyList = new LinkedList();
        this.lock = new Object();
        this.bigStreamRunning = new AtomicInteger();
        this.pictureRunning = new AtomicInteger();
        this.bigStreamExecutor = null;
        this.pictureExecutor = null;
        this.pictureMaxThreads = 0;
        this.bigStreamMaxThreads = 0;
        this.initialized = new AtomicBoolean(false);
    }

    public final void addTask(final DownloadTask task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, quickRedirect, false, "8d6c76b6cd75e0b240ff9951321b5223", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, quickRedirect, false, "8d6c76b6cd75e0b240ff9951321b5223");
            return;
        }
        // One-time pool setup: initialized is checked before the class lock and again inside it,
        // so concurrent first calls build the executors only once.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5be50ac152f1d0a549678892cd4e55c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5be50ac152f1d0a549678892cd4e55c9");
        } else if (!this.initialized.get()) {
            synchronized (DownloadScheduler.class) {
                if (!this.initialized.get()) {
                    this.bigStreamMaxThreads = StarmanConfig.getSyncThreadCount();
                    this.pictureMaxThreads = StarmanConfig.getThreadCount();
                    // Pools get 1.5 times the admission limit, truncated. A thread count of 3
                    // gives a pool of 4 (4.5 cut down), while the counter still admits only 3
                    // picture cells at once.
                    int picturePoolMax = (int) (this.pictureMaxThreads * 1.5f);
                    int bigStreamPoolMax = (int) (this.bigStreamMaxThreads * 1.5f);
                    this.pictureExecutor = Jarvis.newThreadPoolExecutor("Starman-PictureService", picturePoolMax, picturePoolMax, 300L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new ThreadFactory() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override // java.util.concurrent.ThreadFactory
                        public final Thread newThread(Runnable r) {
                            if (PatchProxy.isSupport(new Object[]{r}, this, quickRedirect, false, "5999f63b73ab799734f100b1cac86893", 4611686018427387904L)) {
                                return (Thread) PatchProxy.accessDispatch(new Object[]{r}, this, quickRedirect, false, "5999f63b73ab799734f100b1cac86893");
                            }
                            return new Thread(r, "Starman-PictureService");
                        }
                    });
                    // Core and maximum sizes are equal, so without this call no thread would ever
                    // retire; with it, idle threads end after 300 s.
                    this.pictureExecutor.allowCoreThreadTimeOut(true);
                    this.bigStreamExecutor = Jarvis.newThreadPoolExecutor("Starman-BigStreamService", bigStreamPoolMax, bigStreamPoolMax, 300L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new ThreadFactory() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override // java.util.concurrent.ThreadFactory
                        public final Thread newThread(Runnable r) {
                            if (PatchProxy.isSupport(new Object[]{r}, this, quickRedirect, false, "9eac10b5c43ed7dc7ddf4bdfd190d6a8", 4611686018427387904L)) {
                                return (Thread) PatchProxy.accessDispatch(new Object[]{r}, this, quickRedirect, false, "9eac10b5c43ed7dc7ddf4bdfd190d6a8");
                            }
                            return new Thread(r, "Starman-BigStreamService");
                        }
                    });
                    this.bigStreamExecutor.allowCoreThreadTimeOut(true);
                    // Flipped only after both executors are assigned, so a caller that skips the
                    // block on a true flag finds both pools set.
                    this.initialized.compareAndSet(false, true);
                }
            }
        }
        if (PatchProxy.isSupport(new Object[]{task}, this, quickRedirect, false, "1a92f26e550150173b8f6f4becbe7915", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, quickRedirect, false, "1a92f26e550150173b8f6f4becbe7915");
        } else if (task.isRunning()) {
            StarmanLog.report("DownloadTask > task is running");
        } else {
            if (PatchProxy.isSupport(new Object[0], task, DownloadTask.quickRedirect, false, "561268535e3c5e8295d44573ddfbf68d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], task, DownloadTask.quickRedirect, false, "561268535e3c5e8295d44573ddfbf68d");
            } else {
                task.startTime = System.currentTimeMillis();
            }
            synchronized (this.lock) {
                boolean addRunningSuccess = false;
                boolean needAddReady = true;
                boolean needAddSync = false;
                reportStats("exec");
                // Status is reset to NONE first. Only the paths below that create a cell set
                // READY, so this method does not mark a task merged into an existing cell as
                // READY.
                task.status = DownloadTask.TaskStatus.NONE;
                DownloadCell runningCell = this.runningCells.get(task.key);
                DownloadCell readyCell = this.readyCells.get(task.key);
                DownloadCell syncCell = this.syncCells.get(task.key);
                // With a running cell for the key there are three outcomes. cancelAll cancels that
                // cell's tasks and sends the task on to the ready, then sync, then new-sync paths.
                // A running cell that accepts the task ends the search. A refusal takes the same
                // path as cancelAll, but without cancelling.
                if (runningCell != null) {
                    if (task.cancelAll) {
                        runningCell.cancelAll();
                        StarmanLog.report("starman > restore cancel all : " + task.name);
                        needAddReady = true;
                        needAddSync = true;
                    } else if (runningCell.addTask(task)) {
                        needAddReady = false;
                        needAddSync = false;
                        StarmanLog.report("starman > addTask to running success :  " + task.name);
                    } else {
                        needAddReady = true;
                        needAddSync = true;
                    }
                }
                // Without a running cell, needAddSync stays false, so the task can only join a
                // ready cell of its key or fall through to a new cell.
                if (needAddReady && readyCell != null) {
                    if (readyCell.addTask(task)) {
                        needAddReady = false;
                        StarmanLog.report("starman > add to ready queue : " + task.name);
                    }
                }
                // Reached only when a running cell of the key exists and did not take the task;
                // joining the sync cell also cancels the new-cell step.
                if (needAddSync && syncCell != null) {
                    if (syncCell.addTask(task)) {
                        needAddSync = false;
                        needAddReady = false;
                        StarmanLog.report("starman > add to sync queue : " + task.name);
                    }
                }
                if (needAddReady) {
                    StarmanLog.report("starman > is NewCell : " + task.name);
                    DownloadCell newCell = new DownloadCell(task);
                    newCell.addTask(task);
                    newCell.streamType = task.streamType;
                    // needAddSync still being set means a running cell of this key exists, so the
                    // new cell waits in syncCells and is not submitted here.
                    if (needAddSync) {
                        newCell.queueKind = DownloadCell.QueueKind.SYNC_QUEUE;
                        task.status = DownloadTask.TaskStatus.READY;
                        this.syncCells.put(task.key, newCell);
                    } else {
                        // Here no running cell exists for the key. For example, with
                        // bigStreamMaxThreads 2 and two big-file cells already counted, the new
                        // cell is not executed and drops to the ready queue below.
                        if (newCell.streamType == DownloadTask.StreamType.BIGFILE_STREAM) {
                            if (this.bigStreamRunning.get() < this.bigStreamMaxThreads) {
                                task.status = DownloadTask.TaskStatus.READY;
                                newCell.queueKind = DownloadCell.QueueKind.RUNNING_QUEUE;
                                // The counter is raised right after submission, under the same
                                // lock that onCellFinished holds to lower it, so the count and
                                // runningCells change together.
                                this.bigStreamExecutor.execute(newCell);
                                this.bigStreamRunning.incrementAndGet();
                                this.runningCells.put(task.key, newCell);
                                addRunningSuccess = true;
                            }
                        } else if (task.streamType == DownloadTask.StreamType.PICTURE_STREAM) {
                            if (this.pictureRunning.get() < this.pictureMaxThreads) {
                                task.status = DownloadTask.TaskStatus.READY;
                                newCell.queueKind = DownloadCell.QueueKind.RUNNING_QUEUE;
                                this.pictureExecutor.execute(newCell);
                                this.pictureRunning.incrementAndGet();
                                this.runningCells.put(task.key, newCell);
                                addRunningSuccess = true;
                            }
                        } else {
                            // 其他类型的任务不进入就绪队列
                            addRunningSuccess = true;
                        }
                        // A full slot sends the cell to both ready structures, and the list is
                        // re-sorted so that pollCell later sees it in priority order.
                        if (!addRunningSuccess) {
                            newCell.queueKind = DownloadCell.QueueKind.READY_QUEUE;
                            task.status = DownloadTask.TaskStatus.READY;
                            this.readyCells.put(task.key, newCell);
                            this.readyList.add(newCell);
                            sortReadyList();
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs queue sizes only when StarmanConfig enables logging. The big-file figure is the
     * executor's active thread count, or 0 before the pools exist; the picture figure is the
     * pictureRunning counter.
     */
    private void reportStats(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, quickRedirect, false, "e25d3d5d0dacaa76986a231fadc556d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, quickRedirect, false, "e25d3d5d0dacaa76986a231fadc556d8");
        } else if (StarmanConfig.isLogEnabled()) {
            int readySize = this.readyCells.size();
            int syncSize = this.syncCells.size();
            int runningSize = this.runningCells.size();
            int bigStreamActiveCount = this.bigStreamExecutor != null ? this.bigStreamExecutor.getActiveCount() : 0;
            TaskResultLogger.getInstance().logDispatcherStatus(event, readySize, syncSize, runningSize, bigStreamActiveCount, this.pictureRunning.get());
        }
    }

    /**
     * Collections.sort is stable, so cells that compare equal keep their list order. This lets a
     * sync cell inserted at index 0 by onCellFinished stay ahead of equally ranked waiting cells.
     */
    private void sortReadyList() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0d8099041171b45b616447acf8232fe5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0d8099041171b45b616447acf8232fe5");
        } else {
            Collections.sort(this.readyList);
        }
    }

    /**
     * Forwards the cancel to every cell that holds the task's key in any of the three maps. No
     * cell is removed here; removal happens when a cell finishes or is polled.
     */
    public final void cancelTask(DownloadTask task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, quickRedirect, false, "69dc9aa73cc0ec306208d9da50f79f31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, quickRedirect, false, "69dc9aa73cc0ec306208d9da50f79f31");
            return;
        }
        synchronized (this.lock) {
            DownloadCell runningCell = this.runningCells.get(task.key);
            DownloadCell readyCell = this.readyCells.get(task.key);
            DownloadCell syncCell = this.syncCells.get(task.key);
            if (runningCell != null) {
                runningCell.cancelTask(task);
            }
            if (readyCell != null) {
                readyCell.cancelTask(task);
            }
            if (syncCell != null) {
                syncCell.cancelTask(task);
            }
        }
    }

    public final void onCellFinished(DownloadCell cell) {
        if (PatchProxy.isSupport(new Object[]{cell}, this, quickRedirect, false, "04edf760d353895f96fe6c2de2b2b9d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cell}, this, quickRedirect, false, "04edf760d353895f96fe6c2de2b2b9d5");
            return;
        }
        synchronized (this.lock) {
            // containsValue tests whether this cell is stored in the map, so each map drops the
            // key only when it holds this cell somewhere; a cell that was never tracked changes
            // nothing.
            if (this.readyCells.containsValue(cell)) {
                this.readyCells.remove(cell.key);
                this.readyList.remove(cell);
            }
            if (this.syncCells.containsValue(cell)) {
                this.syncCells.remove(cell.key);
            }
            if (this.runningCells.containsValue(cell)) {
                this.runningCells.remove(cell.key);
                // When the running cell of a key finishes, a sync cell parked on that key is
                // placed at the head of readyList before re-sorting. If it has the same stream
                // type, it may be the very cell polled a few lines below.
                DownloadCell newSyncCell = this.syncCells.remove(cell.key);
                if (newSyncCell != null) {
                    StarmanLog.report("starman > sync cell add to ready cell : " + newSyncCell.name);
                    newSyncCell.queueKind = DownloadCell.QueueKind.READY_QUEUE;
                    this.readyCells.put(cell.key, newSyncCell);
                    this.readyList.add(0, newSyncCell);
                    sortReadyList();
                }
                // The finished cell's slot is released and immediately refilled with at most one
                // ready cell of the same stream type, so the counter never rises above its value
                // before the finish.
                if (cell.streamType == DownloadTask.StreamType.BIGFILE_STREAM) {
                    this.bigStreamRunning.getAndDecrement();
                    DownloadCell nextCell = pollCell(DownloadTask.StreamType.BIGFILE_STREAM);
                    if (nextCell != null) {
                        nextCell.queueKind = DownloadCell.QueueKind.RUNNING_QUEUE;
                        this.bigStreamExecutor.execute(nextCell);
                        this.runningCells.put(nextCell.key, nextCell);
                        this.bigStreamRunning.getAndIncrement();
                    }
                } else if (cell.streamType == DownloadTask.StreamType.PICTURE_STREAM) {
                    this.pictureRunning.getAndDecrement();
                    DownloadCell nextCell = pollCell(DownloadTask.StreamType.PICTURE_STREAM);
                    if (nextCell != null) {
                        nextCell.queueKind = DownloadCell.QueueKind.RUNNING_QUEUE;
                        this.pictureExecutor.execute(nextCell);
                        this.runningCells.put(nextCell.key, nextCell);
                        this.pictureRunning.getAndIncrement();
                    }
                }
            }
            reportStats("finish");
        }
    }

    /**
     * Returns the first cell in readyList order that has the requested stream type and is not
     * finished, or null if there is none. Finished cells are skipped but left in the list. The
     * result is removed from both ready structures before the caller starts it.
     */
    private DownloadCell pollCell(DownloadTask.StreamType streamType) {
        if (PatchProxy.isSupport(new Object[]{streamType}, this, quickRedirect, false, "12708dee52bbf29c124c7710c4d53df8", 4611686018427387904L)) {
            return (DownloadCell) PatchProxy.accessDispatch(new Object[]{streamType}, this, quickRedirect, false, "12708dee52bbf29c124c7710c4d53df8");
        }
        DownloadCell firstCell = null;
        for (DownloadCell downloadCell : this.readyList) {
            if (downloadCell.streamType == streamType && !downloadCell.finished) {
                firstCell = downloadCell;
            }
            if (firstCell != null) {
                break;
            }
        }
        if (firstCell != null) {
            this.readyCells.remove(firstCell.key);
            this.readyList.remove(firstCell);
        }
        return firstCell;
    }
}
