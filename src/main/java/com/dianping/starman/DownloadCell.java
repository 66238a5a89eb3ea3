package com.dianping.starman;

import com.dianping.starman.action.Request2;
import com.dianping.starman.network.UrlRequest;
import com.dianping.starman.util.Md5Helper;
import com.dianping.starman.util.StarmanLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载单元：同一 key（url）的任务合在一起，只下载一次，下载完把结果交给每个任务，经分发器回调。
 * 调度器按优先级排序等待中的单元。
 */
public final class DownloadCell implements Runnable, Comparable<DownloadCell> {

    public enum QueueKind {
        READY_QUEUE, RUNNING_QUEUE, SYNC_QUEUE
    }

    /** 任务在单元里的状态：等待、已回调、已取消 */
    static final int STATE_WAITING = 0;
    static final int STATE_DELIVERED = 1;
    static final int STATE_CANCELED = 2;

    public final String key;
    public final String name;
    public DownloadTask.StreamType streamType;
    public volatile QueueKind queueKind;
    public volatile boolean finished;
    private final int priority;
    private final List<DownloadTask> tasks = new ArrayList<>();
    private final Map<DownloadTask, Integer> taskStates = new HashMap<>();

    public DownloadCell(DownloadTask task) {
        key = task.key;
        name = task.name;
        streamType = task.streamType;
        priority = task.priority;
    }

    public synchronized boolean addTask(DownloadTask task) {
        if (finished || tasks.contains(task)) {
            return false;
        }
        tasks.add(task);
        taskStates.put(task, STATE_WAITING);
        return true;
    }

    public static void setTaskState(DownloadCell cell, DownloadTask task, int state) {
        synchronized (cell) {
            cell.taskStates.put(task, state);
        }
    }

    public void cancelTask(DownloadTask task) {
        synchronized (this) {
            Integer state = taskStates.get(task);
            if (state == null || state != STATE_WAITING) {
                return;
            }
            task.canceled = true;
        }
        new DownloadCell$3(this, task).run();
        new DownloadCell$1(this, task).run();
    }

    public void cancelAll() {
        for (DownloadTask task : snapshot()) {
            cancelTask(task);
        }
    }

    private synchronized List<DownloadTask> snapshot() {
        return new ArrayList<>(tasks);
    }

    @Override
    public void run() {
        List<DownloadTask> waiting = snapshot();
        if (waiting.isEmpty()) {
            finished = true;
            StarmanManager.getInstance().scheduler.onCellFinished(this);
            return;
        }
        DownloadTask first = waiting.get(0);
        download(first);
        synchronized (this) {
            finished = true;
            waiting = new ArrayList<>(tasks);
        }
        for (DownloadTask task : waiting) {
            synchronized (this) {
                if (taskStates.get(task) != STATE_WAITING) {
                    continue;
                }
                taskStates.put(task, STATE_DELIVERED);
            }
            task.statusCode = first.statusCode;
            task.filePath = first.filePath;
            task.status = DownloadTask.TaskStatus.FINISHED;
            new DownloadCell$1(this, task).run();
        }
        StarmanManager.getInstance().scheduler.onCellFinished(this);
    }

    /**
     * 把 task 的 url 下到它的目录，文件名取 url 的 md5；结果写回 task
     */
    void download(DownloadTask task) {
        task.status = DownloadTask.TaskStatus.RUNNING;
        for (DownloadTask t : snapshot()) {
            if (t.callback != null) {
                t.callback.onStart(t);
            }
        }
        long start = System.currentTimeMillis();
        Request2 request = new UrlRequest(task.url);
        long length = 0;
        try {
            Request2.Response2 response = request.execute();
            task.statusCode = response.getStatusCode();
            if (response.isSuccessful()) {
                File dir = StarmanManager.getInstance().storageHelper.prepareDir(task.dir);
                File file = new File(dir, Md5Helper.md5(task.url));
                if (!file.exists() || task.overwriteEnabled) {
                    length = write(response.getInputStream(), file, total(response), task.progressInterval);
                } else {
                    length = file.length();
                }
                task.filePath = file.getPath();
            }
            TaskResultLogger.getInstance().logSuccess(task.url, task.statusCode, (int) (System.currentTimeMillis() - start), length, null);
        } catch (Throwable e) {
            task.statusCode = -1;
            task.filePath = null;
            StarmanLog.report("starman > download failed : " + task.name + " " + e);
            TaskResultLogger.getInstance().logFailure(task.url, task.statusCode, (int) (System.currentTimeMillis() - start), length, e);
        } finally {
            request.close();
        }
    }

    private static long total(Request2.Response2 response) {
        List<String> values = response.getHeaders() == null ? null : response.getHeaders().get("Content-Length");
        try {
            return values == null || values.isEmpty() ? -1 : Long.parseLong(values.get(0));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private long write(InputStream in, File file, long total, long interval) throws Exception {
        long written = 0;
        long lastProgress = 0;
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                written += n;
                long now = System.currentTimeMillis();
                if (now - lastProgress >= interval) {
                    lastProgress = now;
                    for (DownloadTask t : snapshot()) {
                        if (t.callback != null && !t.canceled) {
                            t.callback.onProgress(t, written, total);
                        }
                    }
                }
            }
        } catch (Exception e) {
            out.close();
            file.delete();
            throw e;
        } finally {
            out.close();
        }
        return written;
    }

    /**
     * 优先级高的排在前面
     */
    @Override
    public int compareTo(DownloadCell other) {
        return other.priority - priority;
    }
}
