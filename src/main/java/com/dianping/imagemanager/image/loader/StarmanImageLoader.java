/*
 * Loads images for the image manager through the Starman download library, checking local sources
 * before the network. An asynchronous load moves a StarmanLoadTask through stages held in its
 * state field. start marks it CACHE_CHECKING and queues a PreDownloadRunnable, which tries the
 * disk cache and local resources; on a miss it switches to HTTP_REQUIRING and enqueues a
 * DownloadTask whose DownloadListener, on success, switches to DECODING and queues a
 * DecodeRunnable. Each stage re-reads the state before acting, and several LoadRequests sharing
 * one task get their results under the task's lock. The load method runs the same
 * cache-then-network steps synchronously on the calling thread.
 */
package com.dianping.imagemanager.image.loader;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.gryphon.ResourceClient;
import com.dianping.gryphon.ResourceManager;
import com.dianping.gryphon.ResourceType;
import com.dianping.imagemanager.base.ImageManager;
import com.dianping.imagemanager.image.cache.ImageDiskCache;
import com.dianping.imagemanager.image.loader.decode.ImageDecoder;
import com.dianping.imagemanager.image.loader.decode.task.ByteArrayDecodeTask;
import com.dianping.imagemanager.image.loader.decode.task.FileDecodeTask;
import com.dianping.imagemanager.utils.DebugLog;
import com.dianping.imagemanager.utils.StatReporter;
import com.dianping.imagemanager.utils.downloadphoto.BaseImageRequest;
import com.dianping.imagemanager.utils.downloadphoto.DownloadedPhoto;
import com.dianping.imagemanager.utils.downloadphoto.ImageRequest;
import com.dianping.starman.DownloadTask;
import com.dianping.starman.StarmanConfig;
import com.dianping.starman.StarmanManager;
import com.dianping.starman.listener.DownloadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class StarmanImageLoader extends BaseImageLoader {

    public static ChangeQuickRedirect patchRedirect;
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(128);

    private ResourceClient resourceClient;

    /**
     * Temp download directories, created lazily by getTempDir and reused for the life of the
     * process; externalTempDir stays null when no external cache directory could be obtained.
     */
    public static File externalTempDir;
    public static File cacheTempDir;

    /**
     * Returns the single loader; the nested Holder class is initialized only on the first call, so
     * the constructor and its Starman setup run lazily and once, with the JVM's
     * class-initialization locking covering concurrent first calls.
     */
    public static StarmanImageLoader getInstance() {
        return Holder.instance;
    }

    public static final class Holder {
        public static final StarmanImageLoader instance = new StarmanImageLoader();
    }

    /**
     * Private so instances come only from Holder. It obtains the resource client used below to
     * find locally stored copies of image URLs, initializes Starman with the image manager's
     * context and sets Starman's thread count to 4, so ImageManager must already hold a context
     * when getInstance is first called.
     */
    private StarmanImageLoader() {
        super(4, 4);
        // Each method in this file starts with the same guard: when PatchProxy.isSupport reports a
        // replacement for the method, the dispatched call runs instead and the rest of the body is
        // skipped.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5a4caf95a8b32fd93ec8f554be3126ce", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5a4caf95a8b32fd93ec8f554be3126ce");
            return;
        }
        resourceClient = ResourceManager.getClient(ResourceType.JS_RESOURCE);
        StarmanManager.init(ImageManager.getInstance().context);
        StarmanConfig.setThreadCount(4);
    }

    @Override
    public final LoadTask newTask() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "abcf7ade2d2971c87f7bdd0be981c2d5", 4611686018427387904L)) {
            return (StarmanLoadTask)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "abcf7ade2d2971c87f7bdd0be981c2d5");
        }
        return new StarmanLoadTask();
    }

    @Override
    public final DownloadedPhoto load(BaseImageRequest request){
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "0db7a31f5e25418160677048517543f3", 4611686018427387904L)) {
            return (DownloadedPhoto)PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "0db7a31f5e25418160677048517543f3");
        }
        // Unless ImageManager's closed flag is set, the whole request is delegated to
        // DefaultImageLoader and none of the Starman code below runs; the cast assumes the request
        // is an ImageRequest.
        if (!ImageManager.getInstance().closed) {
            return DefaultImageLoader.getInstance().load((ImageRequest) request);
        }

        ImageRequest loadRequest = (ImageRequest)request;
        DownloadedPhoto photo;
        DownloadTask httpTask;

        //先查本地
        if (loadRequest.isCacheEnabled()) {
            String filePath = null;
            File sourceFile = ImageDiskCache.getFile(loadRequest.getCacheType(), loadRequest.getCacheKey());
            if (sourceFile != null) {
                filePath = sourceFile.getPath();
            } else if ("picasso".equals(loadRequest.business)) {
                filePath = PicassoImageFinder.findPath(loadRequest.url);
            }
            if (!TextUtils.isEmpty(filePath)) {
                photo = ImageDecoder.decode(
                        new FileDecodeTask(filePath),
                        loadRequest.getDecodeType(),
                        loadRequest.url,
                        loadRequest.getWidth(),
                        loadRequest.getHeight(),
                        loadRequest.getDecodeConfig());
            } else {
                photo = null;
            }
            if (photo != null && photo.success) {
                // source 1 marks a result found locally; the network branch below sets 2.
                photo.source = 1;
                return transformPhoto(loadRequest, photo);
            }
        }

        //如果没配http加载，本地没命中，那就真没救了
        if (!loadRequest.isHttpEnabled()) {
            return new DownloadedPhoto(10003);
        }

        //走http加载
        httpTask = buildRequest(loadRequest.url, loadRequest.isPreviewMode());
        // The code reads statusCode and filePath right after execute, so it relies on execute
        // returning only once the download has ended.
        httpTask.execute();
        String filePath = httpTask.filePath;
        // Any 2xx status with a non-empty file path counts as success, e.g. 200 or 206; a 304 or
        // 404 goes to the error branch.
        if (httpTask.statusCode / 100 == 2 && !TextUtils.isEmpty(filePath)) {
            if (loadRequest.isCacheEnabled()) {
                //这里要block等存到磁盘再继续
                filePath = ImageDiskCache.saveFile(filePath, loadRequest.getCacheType(), loadRequest.getCacheKey());
            }
            photo = ImageDecoder.decode(
                    new FileDecodeTask(filePath),
                    loadRequest.getDecodeType(),
                    loadRequest.url,
                    loadRequest.getWidth(),
                    loadRequest.getHeight(),
                    loadRequest.getDecodeConfig());
            photo.source = 2;
        } else {
            int domainErrorCode;
            int starmanCode;
            // Starman status codes are moved into a separate error range: non-negative codes gain
            // 40000 and negative ones lose 40000, so 404 becomes 40404 and -1 becomes -40001.
            // onFailure uses the same mapping.
            domainErrorCode = httpTask.statusCode;
            if (domainErrorCode >= 0) {
                starmanCode = 40000 + domainErrorCode;
            } else {
                starmanCode = domainErrorCode - 40000;
            }
            reportError(starmanCode, loadRequest.url);
            photo = new DownloadedPhoto(starmanCode);
        }
        //是否变形处理
        if (photo != null && photo.success) {
            return transformPhoto(loadRequest, photo);
        }
        return photo;
    }

    @Override
    public final void start(LoadTask task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, patchRedirect, false, "941e9764bd49fddba8dd6fdd4230b676", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, patchRedirect, false, "941e9764bd49fddba8dd6fdd4230b676");
            return;
        }
        ((StarmanLoadTask) task).state = LoadState.CACHE_CHECKING;
        execute(new PreDownloadRunnable((StarmanLoadTask) task));
    }

    @Override
    public final void cancel(LoadTask task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, patchRedirect, false, "efe99c138d124e4c3076cef86b85103b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, patchRedirect, false, "efe99c138d124e4c3076cef86b85103b");
            return;
        }
        if (((StarmanLoadTask) task).downloadTask != null) {
            DownloadTask downloadTask = ((StarmanLoadTask) task).downloadTask;
            //取消下载任务
            if (PatchProxy.isSupport(new Object[0], downloadTask, DownloadTask.patchRedirect, false, "e15ac35840980d1f41fef810db77a9de", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], downloadTask, DownloadTask.patchRedirect, false, "e15ac35840980d1f41fef810db77a9de");
                return;
            }
            StarmanManager.getInstance().dispatcher.cancel(downloadTask);
        }
    }

    /**
     * Builds, but does not start, a Starman download of url into the temp directory. Resume and
     * MD5 checks are off and existing files are overwritten, so each download writes a fresh file;
     * debug logging follows ImageManager's debugMode. Callers start it with execute in load or
     * with enqueue and a DownloadListener.
     */
    public static DownloadTask buildRequest(String url, boolean preViewMode) {
        if (PatchProxy.isSupport(new Object[]{url, preViewMode ? (byte)1 : (byte)0}, null, patchRedirect, true, "aac9091e66b69baeb978e0432f481e12", 4611686018427387904L)) {
            return (DownloadTask)PatchProxy.accessDispatch(new Object[]{url, preViewMode ? (byte)1 : (byte)0}, null, patchRedirect, true, "aac9091e66b69baeb978e0432f481e12");
        }
        DownloadTask.Builder task = new DownloadTask.Builder(url, getTempDir().getPath());
        task.resumeEnabled = false;
        task.streamType = DownloadTask.StreamType.PICTURE_STREAM;
        task.progressInterval = 100;
        task.overwriteEnabled = true;
        task.md5CheckEnabled = false;
        task.debugEnabled = ImageManager.getInstance().debugMode;
        task.wifiOnly = false;
        // Preview requests get priority 3; other requests keep whatever priority the Builder
        // defaults to.
        if (preViewMode) {
            task.priority = 3;
        }
        return task.build();
    }

    /**
     * External cache storage is used only while ImageManager reports both trimming and mounted
     * external storage and the context returns an external cache directory; otherwise, including
     * when getExternalCacheDir throws, downloads go to starmanTemp under the app's internal cache
     * directory. Each directory is resolved once, kept in the static fields and created with
     * mkdirs if missing.
     */
    private static File getTempDir() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "3dfdf060d4156ac86835ce3da2a5df58", 4611686018427387904L)) {
            return (File)PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "3dfdf060d4156ac86835ce3da2a5df58");
        }
        if (ImageManager.getInstance().trimming && ImageManager.getInstance().externalStorageMounted) {
            if (externalTempDir == null) {
                File externalCacheDir = null;
                try {
                    externalCacheDir = ImageManager.getInstance().context.getExternalCacheDir();
                } catch (Exception exception) {
                    DebugLog.log(StarmanImageLoader.class, "getExternalCacheDir error!");
                }
                if (externalCacheDir != null) {
                    externalTempDir = new File(externalCacheDir, "starmanTemp/");
                    if (!externalTempDir.exists()) externalTempDir.mkdirs();
                }
            }
            if (null != externalTempDir) return externalTempDir;
        }
        if (cacheTempDir == null) {
            cacheTempDir = new File(ImageManager.getInstance().context.getCacheDir(), "starmanTemp/");
            if (!cacheTempDir.exists()) cacheTempDir.mkdirs();
        }
        return cacheTempDir;
    }

    /**
     * First stage of an asynchronous load: looks for the image locally, answers every request it
     * can, then starts the network stage if the task is still CACHE_CHECKING and not canceled.
     */
    public final class PreDownloadRunnable extends TaskRunnable<ImageRequest, StarmanLoadTask> {

        public static ChangeQuickRedirect patchRedirect;

        public PreDownloadRunnable(StarmanLoadTask task) {
            super(task);
            if (PatchProxy.isSupport(new Object[]{StarmanImageLoader.this, task}, this, patchRedirect, false, "fc791f15c69d68c9d0845d721f9f72d3", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{StarmanImageLoader.this, task}, this, patchRedirect, false, "fc791f15c69d68c9d0845d721f9f72d3");
                return;
            }
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a12833667f1f376cd03cde67e51c3c2d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a12833667f1f376cd03cde67e51c3c2d");
                return;
            }
            if (task == null || task.isCanceled()) {
                return;
            }

            // schedulerTime marks when this runnable actually began; its gap from the inherited
            // createTime is reported as queue waiting time when monitoring is on.
            long schedulerTime = SystemClock.elapsedRealtime();
            if (task.monitorEnabled) {
                StatReporter.report(
                        "imagemonitor.predownload.pending",
                        200, 0, 0, (int) (schedulerTime - createTime));
            }

            DownloadedPhoto photo = null;
            if (task.cacheEnabled) {
                //先查本地磁盘缓存
                File diskCache = ImageDiskCache.getFile(task.cacheType, task.getCacheKey());
                String filePath = null;
                if (diskCache != null) {
                    filePath = diskCache.getPath();
                } else if (task.resourceEnabled) {
                    //本地没原图
                    filePath = StarmanImageLoader.this.resourceClient.getLocalPath(task.getUrl());
                }
                if (!TextUtils.isEmpty(filePath)) {
                    photo = ImageDecoder.decode(
                            new FileDecodeTask(filePath),
                            task.decodeType,
                            task.getUrl(),
                            task.width,
                            task.height,
                            task.decodeConfig);
                }
                // If neither file decoded, raw bytes stored under "SourcePic/" plus the cache key
                // are fetched through the shared imageDecoder; after a good decode those bytes are
                // written to the disk cache so the next lookup finds them there.
                if (task.resourceEnabled && (photo == null || !photo.success)) {
                    String key = "SourcePic/" + task.getCacheKey();
                    byte[] sourceData = BaseImageLoader.imageDecoder.getSourceBytes(key);

                    if (sourceData != null) {
                        photo = ImageDecoder.decode(
                                new ByteArrayDecodeTask(sourceData),
                                task.decodeType,
                                task.getUrl(),
                                task.width,
                                task.height,
                                task.decodeConfig);
                        if (photo != null && photo.success) {
                            //写入缓存
                            ImageDiskCache.saveBytes(sourceData, task.cacheType, task.getCacheKey());
                        }
                    }
                }

                long diskCacheTime = SystemClock.elapsedRealtime();
                // The disk-hit metric is keyed by the lowercased cache type, or
                // "diskCacheHit.default" when the type is null; hits report 200 with the data
                // size, misses -1, both with the time spent checking.
                String keyDiskCache = task.cacheType != null ? "diskCacheHit." + task.cacheType.toString().toLowerCase() : "diskCacheHit.default";
                if (photo != null && photo.success) {
                    photo.source = 1;
                    StatReporter.reportSampled(
                            keyDiskCache,
                            200, 0, (int) photo.dataSize, (int) (diskCacheTime - schedulerTime), 5, 10000);
                } else {
                    StatReporter.reportSampled(
                            keyDiskCache,
                            -1, 0, 0, (int) (diskCacheTime - schedulerTime), 5, 10000);
                }
            }

            // Another path may have moved the task out of CACHE_CHECKING during the lookup; then
            // this runnable stops without answering requests. The check is repeated inside the
            // lock.
            if (task.state != LoadState.CACHE_CHECKING) return;
            // Requests are delivered and removed while holding the task's lock, the same lock the
            // later stages use when they hand out results.
            synchronized (task) {
                if (photo != null && photo.success) {
                    Iterator<LoadRequest<ImageRequest>> iterator = task.requestIterator();
                    while (iterator.hasNext()) {
                        LoadRequest<ImageRequest> request = iterator.next();
                        // Each request gets its own transformed result from the shared decoded
                        // photo, because requests on one task can carry different ImageRequest
                        // settings.
                        request.result = StarmanImageLoader.this.transformPhoto(request.imageRequest, photo);
                        if (request.result != null && request.result.success) {
                            // sendResult gets 3 for success and 4 for failure in this class.
                            StarmanImageLoader.this.sendResult(3, request);
                        } else {
                            // 10001 is reported when transformPhoto returned null rather than a
                            // failed photo.
                            BaseImageLoader.reportError(
                                    request.result != null ? request.result.errorCode : 10001, task.getUrl());
                            StarmanImageLoader.this.sendResult(4, request);
                        }
                        task.removeRequest(iterator);
                    }
                } else {
                    // On a miss, only requests that forbid HTTP are failed now with 10003;
                    // requests that allow HTTP stay on the task and wait for the download.
                    Iterator<LoadRequest<ImageRequest>> iterator = task.requestIterator();
                    while (iterator.hasNext()) {
                        LoadRequest<ImageRequest> request = iterator.next();
                        if (!request.imageRequest.isHttpEnabled()) {
                            BaseImageLoader.reportError(10003, task.originalUrl);
                            request.result = new DownloadedPhoto(10003);
                            StarmanImageLoader.this.sendResult(4, request);
                            task.removeRequest(iterator);
                        }
                    }
                }
                // Rechecked before leaving the lock so the task is not moved to HTTP_REQUIRING if
                // its state changed meanwhile.
                if (task.state != LoadState.CACHE_CHECKING){
                    return;
                }
            }

            if (task.isCanceled()) return;

            if (task.monitorEnabled) {
                StatReporter.report(
                        "imagemonitor.predownload.execute",
                        200, 0, 0, (int) (SystemClock.elapsedRealtime() - schedulerTime));
            }
            // The state is set before enqueuing because every listener callback ignores events
            // unless the task is HTTP_REQUIRING.
            task.state = LoadState.HTTP_REQUIRING;

            // The DownloadTask is kept on the task so cancel can reach it.
            task.downloadTask = buildRequest(task.getUrl(), task.previewMode);
            task.downloadTask.enqueue(new DownloadListener(task));
        }
    }

    /**
     * Receives Starman callbacks for one task's download. Every callback first checks the task is
     * still HTTP_REQUIRING, so events after the state changed are ignored, and onFailure drives
     * backup URL retries, reusing this listener for the next attempt.
     */
    public final class DownloadListener implements DownloadCallback {

        public static ChangeQuickRedirect patchRedirect;

        private StarmanLoadTask task;
        public DownloadListener(StarmanLoadTask task) {
            if (PatchProxy.isSupport(new Object[]{StarmanImageLoader.this, task}, this, patchRedirect, false, "c9e81a8176e2896592e0e11977dc8049", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{StarmanImageLoader.this, task}, this, patchRedirect, false, "c9e81a8176e2896592e0e11977dc8049");
                return;
            }
            this.task = task;
        }
        @Override
        public final void onStart(DownloadTask task) {
            if (PatchProxy.isSupport(new Object[]{task}, this, patchRedirect, false, "cca8c5656d32ae9d4d081165b9358649", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{task}, this, patchRedirect, false, "cca8c5656d32ae9d4d081165b9358649");
                return;
            }
            if (this.task == null || this.task.state != LoadState.HTTP_REQUIRING) return;
            // costTime holds the negated start time while downloading; onSuccess or onFailure add
            // the end time, e.g. start 1000 ms and end 1350 ms give -1000 + 1350 = 350 ms, so a
            // negative value means the timing is unfinished.
            this.task.costTime = -SystemClock.elapsedRealtime();
        }

        @Override
        public final void onProgress(DownloadTask downloadTask, long l, long l1) {
            if (PatchProxy.isSupport(new Object[]{downloadTask, new Long(l), new Long(l1)}, this, patchRedirect, false, "cdff9c7bad102b939872b1c8a973d26a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{downloadTask, new Long(l), new Long(l1)}, this, patchRedirect, false, "cdff9c7bad102b939872b1c8a973d26a");
                return;
            }
            if (this.task == null || this.task.state != LoadState.HTTP_REQUIRING) return;
            // Progress values are narrowed to int for the Bundle, then the same Bundle is sent
            // with code 2 to every request still on the task.
            Bundle data = new Bundle();
            data.putInt("count", (int) l);
            data.putInt("total", (int) l1);
            Iterator<LoadRequest<ImageRequest>> iterator = this.task.requestIterator();
            while (iterator.hasNext()) {
                LoadRequest<ImageRequest> request = iterator.next();
                StarmanImageLoader.this.sendProgress(2, data, request);
            }
        }

        @Override
        public final void onSuccess(DownloadTask downloadTask) {
            if (PatchProxy.isSupport(new Object[]{downloadTask}, this, patchRedirect, false, "afb93352fb8b2d99a0124e9324221df4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{downloadTask}, this, patchRedirect, false, "afb93352fb8b2d99a0124e9324221df4");
                return;
            }
            if (this.task == null || this.task.state != LoadState.HTTP_REQUIRING) return;

            // The duration is completed only while negative; a value already finished is left as
            // it is.
            if (task.costTime < 0) {
                task.costTime += SystemClock.elapsedRealtime();
            }
            int size;
            try {
                // The downloaded file's length is the reported size; any exception falls back to
                // 0.
                size = (int) new File(downloadTask.filePath).length();
            } catch (Exception e) {
                size = 0;
            }

            // Monitoring is skipped when decodeType is 3; otherwise it is reported per URL and for
            // the Starman downloader as a whole, then per business for each request that names
            // one.
            if (task.decodeType != 3) {
                BaseImageLoader.reportMonitor(
                        "_pic_" + downloadTask.url,
                        downloadTask.statusCode, 0, size, (int) task.costTime);
                BaseImageLoader.reportMonitor(
                        "pic.down.starman",
                        downloadTask.statusCode, 0, size, (int) task.costTime);
            }
            Iterator<LoadRequest<ImageRequest>> iterator = task.requestIterator();
            while (iterator.hasNext()) {
                LoadRequest<ImageRequest> request = iterator.next();
                if (!TextUtils.isEmpty(request.imageRequest.business)) {
                    BaseImageLoader.reportMonitor(
                            "pic.down." + request.imageRequest.business,
                            downloadTask.statusCode, 0, size, (int) task.costTime);
                }
            }
            // When a backup URL produced this result, the success is also reported under
            // urlcompletionerror together with the original URL.
            if (task.usingBackup) {
                String rawUrl = downloadTask.url;
                DebugLog.log(DefaultImageLoader.class, "require backupUrl successfully, backup=" + rawUrl);
                StatReporter.report(
                        "urlcompletionerror",
                        downloadTask.statusCode, 0, size, (int) task.costTime, task.originalUrl);
            }
            // The temp file path reaches DecodeRunnable through the task, and the state moves to
            // DECODING before the runnable is queued so its state check passes.
            task.downloadedPath = downloadTask.filePath;

            task.state = LoadState.DECODING;
            StarmanImageLoader.this.execute(new DecodeRunnable(task));
        }

        @Override
        public final void onFailure(DownloadTask downloadTask) {
            if (PatchProxy.isSupport(new Object[]{downloadTask}, this, patchRedirect, false, "7a2f5ac94a03984c85a3c344835a8b08", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{downloadTask}, this, patchRedirect, false, "7a2f5ac94a03984c85a3c344835a8b08");
                return;
            }
            if (this.task == null || this.task.state != LoadState.HTTP_REQUIRING) return;

            // While nextBackupUrl supplies another URL, a new download is built and enqueued with
            // this same listener, and nothing is reported or delivered yet.
            String backup = task.nextBackupUrl();
            if (!TextUtils.isEmpty(backup)) {
                String originUrl = downloadTask.url;
                DebugLog.log(DefaultImageLoader.class, "require failed, url = " + originUrl + ", try to require next url = " + backup);
                task.backupUrl = backup;
                task.usingBackup = true;
                task.downloadTask = buildRequest(task.backupUrl, task.previewMode);
                task.downloadTask.enqueue(this);
                //不算这块time了
                return;
            }

            if (task.costTime < 0) {
                task.costTime += SystemClock.elapsedRealtime();
            }
            // Only when no backup URL remains does the failure count: costTime is completed,
            // monitors get the raw Starman status, and the error uses the same mapping as load,
            // e.g. 503 becomes 40503.
            int starmanCode = downloadTask.statusCode;
            if (task.decodeType != 3) {
                BaseImageLoader.reportMonitor(
                        "_pic_" + downloadTask.url,
                        starmanCode, 0, 0, (int) task.costTime);
                BaseImageLoader.reportMonitor(
                        "pic.down.starman",
                        starmanCode, 0, 0, (int) task.costTime);
            }
            int backupCode = starmanCode;
            if (backupCode >= 0) {
                backupCode = 40000 + backupCode;
            } else {
                backupCode = backupCode - 40000;
            }

            //在此map起来吧
            BaseImageLoader.reportError(backupCode, downloadTask.url);

            // One failed DownloadedPhoto carrying the mapped code and the duration is shared by
            // every waiting request, each of which is then removed from the task.
            DownloadedPhoto photo = new DownloadedPhoto(backupCode);
            photo.setCostTime(task.costTime);

            synchronized (task) {
                Iterator<LoadRequest<ImageRequest>> iterator = task.requestIterator();
                while (iterator.hasNext()) {
                    LoadRequest<ImageRequest> request = iterator.next();
                    if (!TextUtils.isEmpty(request.imageRequest.business)) {
                        BaseImageLoader.reportMonitor(
                                "pic.down." + request.imageRequest.business,
                                starmanCode, 0, 0, (int) task.costTime);
                    }
                    request.result = photo;
                    StarmanImageLoader.this.sendResult(4, request);
                    task.removeRequest(iterator);
                }
            }
        }

        /**
         * Cancellation triggers no work here: requests are neither answered nor removed by this
         * callback.
         */
        @Override
        public final void onCancel(DownloadTask downloadTask) {

        }
    }

    /**
     * Last stage: moves the downloaded temp file into the disk cache when caching is on, decodes
     * it and hands transformed results to every request left on the task.
     */
    public final class DecodeRunnable extends TaskRunnable<ImageRequest, StarmanLoadTask> {

        public static ChangeQuickRedirect patchRedirect;

        public DecodeRunnable(StarmanLoadTask task) {
            super(task);
            if (PatchProxy.isSupport(new Object[]{StarmanImageLoader.this, task}, this, patchRedirect, false, "0326e98f5a03348461d45f53f28faff7", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{StarmanImageLoader.this, task}, this, patchRedirect, false, "0326e98f5a03348461d45f53f28faff7");
                return;
            }
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0361eef8e5a3e095ef4b82031c77fd29", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0361eef8e5a3e095ef4b82031c77fd29");
                return;
            }
            if (task == null || task.isCanceled()) {
                return;
            }

            long schedulerTime = SystemClock.elapsedRealtime();
            if (task.monitorEnabled) {
                StatReporter.report(
                        "imagemonitor.decode.pending",
                        200, 0, 0, (int) (schedulerTime - createTime));
            }

            String filePath = task.downloadedPath;

            long decodeTime = SystemClock.elapsedRealtime();
            if (task.cacheEnabled) {
                // Saving happens before decoding and blocks this thread; the decoder then reads
                // the path saveFile returned, which is also stored on the photo below.
                filePath = ImageDiskCache.saveFile(filePath, task.cacheType, task.getCacheKey());
            }
            DownloadedPhoto photo = ImageDecoder.decode(
                    new FileDecodeTask(filePath),
                    task.decodeType,
                    task.getUrl(),
                    task.width,
                    task.height,
                    task.decodeConfig);
            if (task.monitorEnabled) {
                StatReporter.report(
                        "imagemonitor.decode.execute",
                        200, (int) photo.dataSize, 0, (int) (SystemClock.elapsedRealtime() - decodeTime));
            }
            // The state is checked only after decoding, so work done for a task that has left
            // DECODING is discarded without delivering results.
            if (task.state != LoadState.DECODING) return;

            // The download duration is attached only if the listener completed it to a positive
            // value.
            if (photo != null && task.costTime > 0) {
                photo.setCostTime(task.costTime);
            }

            synchronized (task) {
                if (photo != null && photo.success) {
                    // source 2 marks a network result, as in load.
                    photo.source = 2;
                    photo.setFilePath(filePath);
                    Iterator<LoadRequest<ImageRequest>> iterator = task.requestIterator();
                    while (iterator.hasNext()) {
                        LoadRequest<ImageRequest> request = iterator.next();
                        request.result = StarmanImageLoader.this.transformPhoto(request.imageRequest, photo);
                        if (request.result != null && request.result.success) {
                            StarmanImageLoader.this.sendResult(3, request);
                        } else {
                            BaseImageLoader.reportError(
                                    request.result != null ? request.result.errorCode : 10001, task.getUrl());
                            StarmanImageLoader.this.sendResult(4, request);
                        }
                        task.removeRequest(iterator);
                    }
                } else {
                    // A decode failure is reported once for the task, with 10001 when the decoder
                    // returned null, and the same photo, possibly null, is given to every request.
                    BaseImageLoader.reportError(
                            photo != null ? photo.errorCode : 10001, task.getUrl());
                    Iterator<LoadRequest<ImageRequest>> iterator = task.requestIterator();
                    while (iterator.hasNext()) {
                        LoadRequest<ImageRequest> request = iterator.next();
                        request.result = photo;
                        StarmanImageLoader.this.sendResult(4, request);
                        task.removeRequest(iterator);
                    }
                }
            }
        }
    }
}
