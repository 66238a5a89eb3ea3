/*
 * Process-wide event logger that stamps events and feeds them through a chain of bounded queues
 * toward storage and upload. init builds one singleton whose constructor wires the chain. Public
 * log calls build an Event and offer it to mainQueue. EventProcessor sends priority events to
 * normalQueue, which UploadProcessor consumes, and the rest to errorQueue, which NormalProcessor
 * consumes and writes in batches into eventStore. Uploader and UploadProcessor share one
 * two-thread scheduled executor and the same store. Log calls made before init are dropped without
 * error.
 */
package com.meituan.qcs.carrier;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meituan.qcs.carrier.cache.EventCache;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 日志上传主类
 * <p>
 */
public class CarrierUploader {
    /**
     * Published once under the class lock in init; volatile so the unsynchronized reads in the
     * static log methods see a fully built instance.
     */
    private static volatile CarrierUploader instance;
    private static volatile boolean initialized = false;

    private Context context;
    private String session;
    private Uploader uploader;
    private AppInfoProvider config;

    private BoundedQueue<Event> mainQueue;

    private BoundedQueue<Event> errorQueue;

    private BoundedQueue<Event> normalQueue;

    private BaseProcessor eventProcessor;

    private BaseProcessor uploadProcessor;

    private BaseProcessor normalProcessor;

    private com.meituan.qcs.carrier.cache.EventCache eventStore;

    private CarrierUploader(@NonNull Context context, @NonNull AppInfoProvider config, @Nullable RawCall.Factory callFactory) {
        CarrierUtils.initContext(context);
        this.config = config;
        this.context = context;
        String version = CarrierUtils.getVersionInfo().first;
        int code = CarrierUtils.getVersionInfo().second;
        // The session token is made once per instance, so every event enqueued by this instance
        // carries the same session.
        this.session = createSessionToken(config, version, code);
        // Two threads, shared by the periodic flush in Uploader and by UploadProcessor.
        ScheduledExecutorService executor = com.sankuai.android.jarvis.Jarvis.newScheduledThreadPool("QCS-CarrierUploader", 2);
        this.eventStore = new com.meituan.qcs.carrier.cache.EventCache(context);
        this.uploader = new Uploader(callFactory, this.eventStore, executor);
        this.uploader.startPeriodicFlush();
        // All three queues get a capacity of 1000; only mainQueue is given a drop policy, and the
        // other two pass null.
        this.mainQueue = new BoundedQueue<>(1000, new EventDropPolicy());
        this.normalQueue = new BoundedQueue<>(1000, null);
        this.errorQueue = new BoundedQueue<>(1000, null);
        // Argument order matters: EventProcessor treats its second queue as the destination for
        // priority events and its third for the rest, so priority events land in normalQueue and
        // others in errorQueue.
        this.eventProcessor = new EventProcessor(this.mainQueue, this.normalQueue, this.errorQueue);
        this.eventProcessor.start();
        this.uploadProcessor = new UploadProcessor(this.normalQueue, executor, this.eventStore, this.uploader);
        this.uploadProcessor.start();
        this.normalProcessor = new NormalProcessor(this.errorQueue, this.eventStore);
        this.normalProcessor.start();
    }

    /**
     * 生成会话标识：随机UUID、应用版本名、版本号、系统版本、SDK版本及标识以冒号拼接
     */
    private static String createSessionToken(@NonNull AppInfoProvider config, String version, int code) {
        // A fresh random UUID leads the token, so sessions from separate instances differ even on
        // the same device and app version.
        return UUID.randomUUID().toString() + ":" + version + ":" + code + ":" + Build.VERSION.RELEASE + ":1.2.2:"
                + config.getDeviceId() + ":" + (String) null;
    }

    /**
     * 根据应用信息provider初始化日志上传系统
     *
     * @param context 上下文
     * @param config  AppInfoProvider
     */
    public static void init(@NonNull Context context, @NonNull AppInfoProvider config) {
        // Double-checked locking: the outer test skips the lock once the instance is built, and
        // the inner test stops a thread that waited on the lock from building a second one; later
        // calls with another config are ignored.
        if (instance == null) {
            synchronized (CarrierUploader.class) {
                if (instance == null) {
                    // Only the application context is kept, so a passed Activity is not retained
                    // by the singleton.
                    instance = new CarrierUploader(context.getApplicationContext(), config, null);
                    initialized = true;
                }
            }
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 获取运行时初始化配置
     *
     * @return AppInfoProvider
     */
    @Nullable
    public static AppInfoProvider getConfig() {
        return instance == null ? null : instance.config;
    }

    /**
     * 判断Carrier是否准备完毕
     *
     * @return 是否准备完毕
     */
    private static boolean isReady() {
        // Before init both flags are false, so this returns false and callers drop the event
        // instead of throwing.
        if (instance == null && initialized) {
            throw new IllegalStateException("Carrier didn't init.");
        }
        return instance != null;
    }

    /**
     * 记录事件
     *
     * @param type     事件大类
     * @param subType  事件子类
     * @param info     事件详细信息
     */
    public static void logEvent(@NonNull String type,
                                @NonNull String subType,
                                @NonNull String info,
                                boolean priority) {
        // Passes intime as true, so ordinary events are marked immediate; logThrowable and count
        // events pass false.
        recordEvent(type, subType, info, priority, true);
    }

    /**
     * 记录异常事件
     *
     * @param subType   事件子类
     * @param throwable 异常发生时的具体异常
     */
    public static void logThrowable(@NonNull String subType,
                                    @NonNull Throwable throwable) {
        StringWriter writer = new StringWriter();
        // The full stack trace text becomes the event info: the exception line followed by each
        // frame line.
        throwable.printStackTrace(new PrintWriter(writer));
        recordEvent("carrier_throwable", subType, writer.toString(), false, false);
    }

    /**
     * 记录事件
     *
     * @param type     事件大类
     * @param subType  事件子类
     * @param info     事件详细信息
     */
    private static void recordEvent(@NonNull String type,
                                    @NonNull String subType,
                                    @NonNull String info,
                                    boolean priority,
                                    boolean intime) {
        if (isReady()) {
            Event event = new Event();
            event.type = type;
            event.subType = subType;
            event.info = info;
            instance.enqueue(event, priority, intime);
        }
    }

    /**
     * 记录次数统计
     *
     * @param subType 事件类型
     * @param key     键
     * @param totalNum 次数
     */
    public static void logCount(@NonNull String subType, @NonNull String key, int totalNum) {
        // Wraps the single pair in a map so it shares the count path; for example, key retry with
        // 3 yields info {"retry":3}.
        Map<String, Integer> countMap = new HashMap<>();
        countMap.put(key, totalNum);
        recordCounts(subType, countMap, false);
    }

    /**
     * 记录次数统计
     *
     * @param subType  事件子类
     * @param countMap 记录的key和次数
     */
    private static void recordCounts(@NonNull String subType,
                                     @NonNull Map<String, Integer> countMap,
                                     boolean priority) {
        if (isReady()) {
            Event event = new Event();
            event.type = "carrier_hits";
            event.subType = subType;
            JsonObject jsonObject = new JsonObject();
            // Entries whose count is null are skipped rather than written as JSON null.
            for (String key : countMap.keySet()) {
                if (countMap.get(key) != null) {
                    jsonObject.addProperty(key, countMap.get(key));
                }
            }
            event.info = jsonObject.toString();
            // Count events are enqueued as non-priority and non-immediate, so EventProcessor
            // routes them to errorQueue and on to NormalProcessor.
            instance.enqueue(event, false, false);
        }
    }

    private void enqueue(@NonNull Event event, boolean priority, boolean immediate) {
        // Every event gets the instance session, a new random tag (the key Event uses for equals
        // and hashCode) and a server-clock timestamp that Event's ordering compares.
        event.session = this.session;
        event.tag = UUID.randomUUID().toString();
        event.timestamp = com.meituan.android.time.ServerClock.currentTimeMillis();
        event.uid = null;
        event.priority = priority;
        event.immediate = immediate;
        this.mainQueue.offer(event);
    }
}
