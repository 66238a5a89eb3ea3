/*
 * Collects log strings in an in-memory queue and uploads them in batches through the CpcApi
 * uploadLogData call, tagged with logName. Each write schedules a delayed flush on a main-looper
 * Handler, and a full queue or addLogAndFlush flushes at once. flush drains the queue and sends it
 * in chunks no larger than the queue's cacheLimit. A chunk that fails or gets a non-zero code goes
 * back through the Handler into the queue, where it waits for the next flush, while pingUrls
 * separately fires plain GET requests on a background executor.
 */
package com.sankuai.waimai.platform.capacity.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.metrics.traffic.reflection.ApacheHttpWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber;
import com.sankuai.waimai.platform.utils.WmExecutors;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 日志批量上报器
 * 1. 缓存已满时立即提交，超过单次上限的部分会分批提交
 * 2. 首次写入后60秒会触发一次提交调用
 * 3. 提交不成功，日志会被重新放入队列排队上传，等待下一次调用提交接口
 */

public final class LogBatcher {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bound to the main looper: message 101 is the pending delayed flush, and message 102 carries
     * a list of logs to put back into the queue.
     */
    protected Handler handler;
    /**
     * Sent as the first argument of every uploadLogData request.
     */
    protected String logName;
    /**
     * Package-private because the pingUrls runnable reaches it through the outer instance; it is
     * used only for the GET pings, not for the batched uploads.
     */
    DefaultHttpClient httpClient;
    /**
     * Holds the pending logs; its cacheLimit also sets the chunk size in flush.
     */
    private RecentQueryCache logQueue;
    /**
     * Runs the pingUrls work off the calling thread.
     */
    private Executor executor;

    public LogBatcher(String logName) {
        Object[] objArr = {logName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a replacement, that replacement runs and the constructor returns
        // before any field is set; each method below opens with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f4f8617acf9a9f17e2a959c445fc46e3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f4f8617acf9a9f17e2a959c445fc46e3");
            return;
        }
        this.logQueue = new RecentQueryCache();
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        InjectionHelper.addApacheInterceptor(defaultHttpClient);
        InjectionHelper.addApacheInterceptor(defaultHttpClient);
        ApacheHttpWrapper.addRequestAndResponseInterceptor(defaultHttpClient);
        ApacheHttpWrapper.addRequestAndResponseInterceptor(defaultHttpClient);
        this.httpClient = defaultHttpClient;
        this.executor = WmExecutors.getExecutor();
        // Created on the main looper, so the timer flush and the re-queued logs are both handled
        // on the main thread, one message at a time.
        this.handler = new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void handleMessage(Message message) {
                Object[] objArr = {message};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "270836359d7fd8e8dde646391b911fb4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "270836359d7fd8e8dde646391b911fb4");
                    return;
                }
                super.handleMessage(message);
                // 101 means the 60-second timer has fired; 102 means a failed chunk has come back
                // from requeue.
                switch (message.what) {
                    case 101:
                        LogBatcher.this.flush();
                        return;
                    case 102:
                        LogBatcher.this.addLogs((List<String>) (List) message.obj);
                        return;
                    default:
                        return;
                }
            }
        };
        this.logName = logName;
    }

    public final void addLog(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27d28a8f78271307092c8b9304bc0421", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27d28a8f78271307092c8b9304bc0421");
            return;
        }
        this.logQueue.addItem(str);
        // The timer is armed only when none is pending, so it counts from the first write after
        // the last flush, and later writes do not push it back; for example, writes at 0 s and 50
        // s are both flushed at 60 s.
        if (!this.handler.hasMessages(101)) {
            this.handler.sendEmptyMessageDelayed(101, 60000);
        }
        // A full queue flushes right away; flush also removes the pending timer, so the next write
        // starts a new 60-second wait.
        if (this.logQueue.isFull()) {
            flush();
        }
    }

    public final void addLogAndFlush(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b3f0d2fc7a3d42599f6fe370fb3cf7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b3f0d2fc7a3d42599f6fe370fb3cf7b");
            return;
        }
        // The entry is added whatever the queue size, and the flush then sends everything queued
        // so far, not just this one entry.
        this.logQueue.addItem(str);
        flush();
    }

    public final void addLogs(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ac76803d183da6cf5cdfb9e9b432cae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ac76803d183da6cf5cdfb9e9b432cae");
        } else if (list != null && list.size() > 0) {
            // Used for re-queued chunks; unlike addLog it never checks isFull, so a re-added batch
            // waits for the timer or for a flush started elsewhere.
            this.logQueue.addAll(list);
            if (!this.handler.hasMessages(101)) {
                this.handler.sendEmptyMessageDelayed(101, 60000);
            }
        }
    }

    /**
     * Synchronized on the batcher, so flush calls run one at a time; addLog and addLogs do not
     * take this lock.
     */
    public final synchronized void flush() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b3fd1ea4495df5899045d7d0f4e180d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b3fd1ea4495df5899045d7d0f4e180d");
            return;
        }
        // The queue's contents are taken as a list and the queue is cleared before uploading, so
        // logs written during the upload land in the empty queue and go out with a later flush.
        List<String> list = this.logQueue.toList();
        this.logQueue.clear();
        // Cancels the pending timer because everything queued is now being sent; the next write
        // arms it again.
        this.handler.removeMessages(101);
        Object[] objArr2 = {list};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "176526c9fb2050a398cf159e6783b2aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "176526c9fb2050a398cf159e6783b2aa");
        } else if (list != null && list.size() > 0) {
            // 按缓存上限分批上传
            int batchSize = this.logQueue.cacheLimit;
            int size = list.size();
            // Worked example: with a cacheLimit of 10 and 25 logs, the loop sends sublists [0,10),
            // [10,20) and [20,25), and the end < size check clips the last one to the list size.
            if (size > batchSize) {
                int start = 0;
                while (start < size) {
                    int end = start + batchSize;
                    uploadChunk(list.subList(start, end < size ? end : size));
                    start = end;
                }
            } else {
                // A list that fits in one chunk is sent whole.
                uploadChunk(list);
            }
        }
    }

    private void uploadChunk(final List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e7c39578d677d7a48fc44f68e8ef357", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e7c39578d677d7a48fc44f68e8ef357");
            return;
        }
        try {
            // AdListCodec encodes the whole chunk into one string; if that string is empty,
            // nothing is sent for this chunk.
            String encodeUrlList = AdListCodec.encodeUrlList(list);
            if (!TextUtils.isEmpty(encodeUrlList)) {
                // The callback keeps a reference to the chunk so that it can be put back on
                // failure.
                RetrofitHelper.subscribe(RetrofitHelper.create(CpcApi.class).uploadLogData(this.logName, encodeUrlList), new ResponseSubscriber() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onError(Throwable th) {
                        Object[] objArr = {th};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd1c573e5938708654d117ab53219255", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd1c573e5938708654d117ab53219255");
                            return;
                        }
                        // Any error puts the whole chunk back through requeue.
                        LogBatcher.this.requeue(list);
                    }

                    @Override
                    public final void onNext(Object obj) {
                        BaseResponse baseResponse = (BaseResponse) obj;
                        Object[] objArr = {baseResponse};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b162bd74622eae1409a61b8f014c95df", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b162bd74622eae1409a61b8f014c95df");
                        } else if (baseResponse == null || baseResponse.code != 0) {
                            LogBatcher.this.requeue(list);
                        }
                    }
                }, RetrofitHelper.defaultTag);
            }
        } catch (UnsupportedEncodingException unused) {
        }
    }

    public final void pingUrls(final List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20f0936ba89b3a29c7963889eb60f633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20f0936ba89b3a29c7963889eb60f633");
        } else if (!CollectionUtils2.isEmpty(list)) {
            // The requests run on the shared WmExecutors executor, so the caller's thread does not
            // wait on network I/O.
            this.executor.execute(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5484973aab5365846d9902c720dd6fb1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5484973aab5365846d9902c720dd6fb1");
                        return;
                    }
                    LogBatcher logBatcher = LogBatcher.this;
                    List urls = list;
                    Object[] objArr2 = {urls};
                    ChangeQuickRedirect changeQuickRedirect2 = LogBatcher.patchRedirect;
                    if (PatchProxy.isSupport(objArr2, logBatcher, changeQuickRedirect2, false, "f3a72782b83b49009c69a25b1839e4f4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, logBatcher, changeQuickRedirect2, false, "f3a72782b83b49009c69a25b1839e4f4");
                        return;
                    }
                    // Each URL is requested once, with no retry, and empty entries are skipped.
                    if (!CollectionUtils2.isEmpty(urls)) {
                        Iterator it = urls.iterator();
                        while (it.hasNext()) {
                            try {
                                String str = (String) it.next();
                                if (!TextUtils.isEmpty(str)) {
                                    // The entity is consumed so that DefaultHttpClient can release
                                    // the connection before the next URL in the loop.
                                    HttpEntity entity = logBatcher.httpClient.execute(new HttpGet(str)).getEntity();
                                    if (entity != null) {
                                        entity.consumeContent();
                                    }
                                }
                            } catch (Exception e) {
                                // Because the catch sits inside the loop, a failing URL is only
                                // logged and the remaining URLs are still requested.
                                LogUtils2.error("ThirdPartUpload", e.getMessage());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Called from the upload callbacks; rather than touching the queue directly, it posts message
     * 102, so addLogs runs on the main thread.
     */
    public final void requeue(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c812532071686e8b69b3ba91308abdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c812532071686e8b69b3ba91308abdb");
        } else if (this.handler != null) {
            Message obtain = Message.obtain();
            obtain.what = 102;
            obtain.obj = list;
            this.handler.sendMessage(obtain);
        }
    }
}
