package com.sankuai.waimai.store.order.prescription.upload;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads items one after another in its task, off the main thread, and tells its callback on the
 * main thread (while the host is not finishing): each item's start, progress, success with the
 * uploader's answer, or failure.
 */
public abstract class UploadJob {
    public static ChangeQuickRedirect patchRedirect;
    public Callback callback;
    public volatile boolean running;
    public volatile boolean cancelled;
    public AsyncTask<Void, Void, Void> task;
    public int successCount;
    public int failCount;
    public final List<Item> pending = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One thing to upload.
     */
    public interface Item {
    }

    /**
     * Told of the items by their position; count is the number of items of the run.
     */
    public interface Callback {
        void onUploadStart(int index, int count);

        boolean isHostFinished();

        void onUploadSuccess(int index, Object result, int count);

        void onUploadProgress(int index, int progress, int total);

        void onUploadFailed(int index, int count);
    }

    /**
     * Uploads one item; its answer, or null when it could not be uploaded.
     */
    @WorkerThread
    public abstract Object uploadItem(Item item, int index) throws Throwable;

    /**
     * The item's progress, 0 to 100.
     */
    public void notifyProgress(Item item, final int progress, final int index) {
        post(() -> callback.onUploadProgress(index, progress, 100));
    }

    /**
     * Uploads the item at index on the calling worker thread; whether it succeeded.
     */
    @WorkerThread
    final boolean upload(Item item, final int index, final int count) {
        post(() -> callback.onUploadStart(index, count));
        Object result;
        try {
            result = uploadItem(item, index);
        } catch (Throwable e) {
            result = null;
        }
        final Object answer = result;
        if (answer != null) {
            successCount++;
            post(() -> callback.onUploadSuccess(index, answer, count));
            return true;
        }
        failCount++;
        post(() -> callback.onUploadFailed(index, count));
        return false;
    }

    /**
     * Ends the run once its last callbacks have been told.
     */
    final void finish() {
        mainHandler.post(() -> running = false);
    }

    private void post(final Runnable event) {
        mainHandler.post(() -> {
            if (callback != null && !callback.isHostFinished()) {
                event.run();
            }
        });
    }
}
