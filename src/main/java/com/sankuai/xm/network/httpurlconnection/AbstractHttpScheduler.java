/*
 * Schedules HttpRequest objects onto network channels. enqueueRequest validates the url and either
 * merges the request or registers it in the static requestStates map under the static lock;
 * startRequest then hands a RequestExecutor to the thread pool or runs it inline.
 * RequestExecutor.run checks network, cancellation and a per-second rate limit, builds a
 * NetRequest, and fetchFromChannels sends it over the shark channel when allowed, else over the
 * http channel made by init. Results become success callbacks; exceptions and bad codes map to
 * error codes, may be retried on the pool, and otherwise end in onFailure.
 */
package com.sankuai.xm.network.httpurlconnection;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.net.NetworkUtils;
import com.sankuai.xm.base.util.net.TimeoutConfig;
import com.sankuai.xm.monitor.cat.CatMonitor;
import com.sankuai.xm.monitor.statistics.TrafficStatistics;
import com.sankuai.xm.network.DefaultChannelFactory;
import com.sankuai.xm.network.HttpRequest;
import com.sankuai.xm.network.HttpResponse;
import com.sankuai.xm.network.HttpScheduler;
import com.sankuai.xm.network.NetLog;
import com.sankuai.xm.network.analyse.AnalyseInfo;
import com.sankuai.xm.network.analyse.AnalyseReporter;
import com.sankuai.xm.network.net.ChannelFactory;
import com.sankuai.xm.network.net.NetCall;
import com.sankuai.xm.network.net.NetChannel;
import com.sankuai.xm.network.net.NetRequest;
import com.sankuai.xm.network.net.NetResponse;
import com.sankuai.xm.network.net.config.ChannelConfig;
import com.sankuai.xm.network.net.config.ConfigChooseManager;
import com.sankuai.xm.network.net.shark.SharkNetCall;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

public abstract class AbstractHttpScheduler extends HttpScheduler {
    /**
     * Patch hook read by every PatchProxy.isSupport guard in this class; when a patch matches, the
     * guarded method delegates to it and returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One monitor shared by all scheduler instances, held for every lookup-then-change of
     * requestStates, including the merge lookup and registration in enqueueRequest.
     */
    static final Object lock;
    /**
     * Static, so requests from every scheduler instance share one map keyed by the request object.
     * An entry lives from enqueue until the executor finishes, is cancelled, or finds no network;
     * a missing entry reads as not cancelled.
     */
    static ConcurrentHashMap<HttpRequest, RequestState> requestStates = new ConcurrentHashMap<>();
    private ChannelFactory channelFactory;
    Context context;
    private RequestCounter counter;
    /**
     * Plain channel built by init; fetchFromChannels uses it whenever the shark channel is absent,
     * not allowed for the request, or returns no call.
     */
    private NetChannel httpChannel;
    /**
     * Listeners are attached to the shark channel only at the moment initSharkChannel creates it,
     * so the set should be filled before that.
     */
    public Set<ChannelListener> listeners;
    /**
     * Copied only into the shark channel's config; the http channel is built with a default
     * ChannelConfig.
     */
    public int maxRetries;
    /**
     * Null until initSharkChannel runs, and set back to null by clearSharkChannel when shark
     * conditions fail, so readers must handle null.
     */
    private NetChannel sharkChannel;
    private boolean sharkEnabled;
    private boolean fallbackEnabled;

    /**
     * Added to both channels; passes requests through untouched and records request and response
     * sizes for each completed response.
     */
    public final class TrafficInterceptor implements NetChannel.Interceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TrafficInterceptor() {
            Object[] objArr = {AbstractHttpScheduler.this};
            ChangeQuickRedirect redirect = TrafficInterceptor.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "22ca52ed6ec516dbe2202e6c0da7599a", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "22ca52ed6ec516dbe2202e6c0da7599a");
            }
        }

        @Override
        public final NetRequest processRequest(NetRequest request) {
            return request;
        }

        @Override
        public final NetResponse processResponse(NetRequest request, NetResponse response) {
            Object[] objArr = {request, response};
            ChangeQuickRedirect redirect = TrafficInterceptor.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "3a7adc7fe5001ace9d186379cb3fb64b", 6917529027641081856L)) {
                return (NetResponse) PatchProxy.accessDispatch(objArr, this, redirect, false, "3a7adc7fe5001ace9d186379cb3fb64b");
            }
            // Both sides are needed because the record combines request url and headers with
            // response headers and body.
            if (request != null && response != null) {
                TrafficStatistics.Builder builder = TrafficStatistics.Builder.create();
                try {
                    TrafficStatistics.Builder urlBuilder = builder.setUrl(new URL(request.url));
                    urlBuilder.type = request.disableShark ? 102 : 103;
                    long requestHeaderSize = countHeaderBytes(request.headers);
                    Object[] requestArgs = {new Long(requestHeaderSize)};
                    ChangeQuickRedirect requestRedirect = TrafficStatistics.Builder.changeQuickRedirect;
                    if (PatchProxy.isSupport(requestArgs, urlBuilder, requestRedirect, false, "95e92f2ec409621c4ba7a052404d7b09", 6917529027641081856L)) {
                        urlBuilder = (TrafficStatistics.Builder) PatchProxy.accessDispatch(requestArgs, urlBuilder, requestRedirect, false, "95e92f2ec409621c4ba7a052404d7b09");
                    } else {
                        urlBuilder.requestHeaderSize = requestHeaderSize;
                    }
                    // Body size is the byte length of the body string in the platform default
                    // charset; a null body counts as 0.
                    TrafficStatistics.Builder bodyBuilder = urlBuilder.setRequestBodySize(request.body != null ? request.body.getBytes().length : 0L);
                    long responseHeaderSize = countHeaderBytes(response.headers);
                    Object[] responseArgs = {new Long(responseHeaderSize)};
                    ChangeQuickRedirect responseRedirect = TrafficStatistics.Builder.changeQuickRedirect;
                    if (PatchProxy.isSupport(responseArgs, bodyBuilder, responseRedirect, false, "a8bf57859b48b88b8f403ea2d62adeeb", 6917529027641081856L)) {
                        bodyBuilder = (TrafficStatistics.Builder) PatchProxy.accessDispatch(responseArgs, bodyBuilder, responseRedirect, false, "a8bf57859b48b88b8f403ea2d62adeeb");
                    } else {
                        bodyBuilder.responseHeaderSize = responseHeaderSize;
                    }
                    // A positive contentLength wins; otherwise the body string is measured, e.g.
                    // contentLength -1 with body "ok" gives 2. commit sends the finished record.
                    bodyBuilder.setResponseBodySize(response.contentLength > 0L ? response.contentLength : response.body.getBytes().length).commit();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return response;
            }
            NetLog.info("TrafficInterceptor::processResponse request == null || response == null");
            return response;
        }

        /**
         * Sums the byte lengths of every key and value, counting empty or null strings as 0; e.g.
         * {"Host": "a.b"} gives 4 + 3 = 7. A null map counts as 0.
         */
        private long countHeaderBytes(Map<String, String> map) {
            Object[] objArr = {map};
            ChangeQuickRedirect redirect = TrafficInterceptor.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "12477ef229bf34b8abd5e7b4b4a4e685", 6917529027641081856L)) {
                return (Long) PatchProxy.accessDispatch(objArr, this, redirect, false, "12477ef229bf34b8abd5e7b4b4a4e685");
            }
            if (map == null) {
                return 0L;
            }
            int total = 0;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                total = total + (!TextUtils.isEmpty(entry.getKey()) ? entry.getKey().getBytes().length : 0)
                        + (!TextUtils.isEmpty(entry.getValue()) ? entry.getValue().getBytes().length : 0);
            }
            return total;
        }
    }

    /**
     * Per-request flags kept in requestStates. cancelled is read by isCancelled just before
     * sending; active marks a mergeable request that later equal requests may still join.
     */
    public final class RequestState {
        volatile boolean cancelled = false;
        volatile boolean active = false;
    }

    /**
     * Static accessors through which AbstractHttpScheduler$1 and RequestExecutor reach this
     * scheduler's private state.
     */
    public static NetChannel getSharkChannel(AbstractHttpScheduler scheduler) {
        return scheduler.sharkChannel;
    }

    public static Context getContext(AbstractHttpScheduler scheduler) {
        return scheduler.context;
    }

    public static boolean isSharkEnabled(AbstractHttpScheduler scheduler) {
        return scheduler.sharkEnabled;
    }

    /**
     * Ignores the channel argument, always clears the field and returns null.
     */
    public static NetChannel clearSharkChannel(AbstractHttpScheduler scheduler, NetChannel channel) {
        scheduler.sharkChannel = null;
        return null;
    }

    static {
        lock = new Object();
    }

    /**
     * Stores the context used for network checks and channel setup, then builds the http channel;
     * the shark channel is not created here.
     */
    public void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b171273f953a9f24887f78096710e4ce", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b171273f953a9f24887f78096710e4ce");
            return;
        }
        NetLog.info("AbstractHttpScheduler::init");
        this.context = context;
        Object[] channelArgs = {context};
        ChangeQuickRedirect channelRedirect = AbstractHttpScheduler.changeQuickRedirect;
        // A second patch guard covers the channel setup; when it matches, init ends after storing
        // the context and no http channel is built here.
        if (PatchProxy.isSupport(channelArgs, this, channelRedirect, false, "dc7c65c6d85567d7abbb2302a1dd8cf3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(channelArgs, this, channelRedirect, false, "dc7c65c6d85567d7abbb2302a1dd8cf3");
            return;
        }
        // Set up the plain http channel (type 1)
        if (this.channelFactory == null) {
            this.channelFactory = new DefaultChannelFactory();
        }
        // Factory type 1 gives the http channel. Calling init again replaces it with a fresh
        // channel while the factory is reused.
        this.httpChannel = this.channelFactory.create(1);
        ChannelConfig.Builder builder = new ChannelConfig.Builder();
        this.httpChannel.init(context, builder.build());
        this.httpChannel.addInterceptor(new TrafficInterceptor());
    }

    /**
     * Builds the shark channel from factory type 2 using this scheduler's context, maxRetries and
     * fallbackEnabled. It adds a traffic interceptor, then registers every listener collected so
     * far. AbstractHttpScheduler$1 calls it only when the context is non-null and no shark channel
     * exists.
     */
    public static void initSharkChannel(AbstractHttpScheduler scheduler) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, scheduler, redirect, false, "2a3d9455db01aaab187b872fc73b666b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, scheduler, redirect, false, "2a3d9455db01aaab187b872fc73b666b");
            return;
        }
        if (scheduler.channelFactory == null) {
            scheduler.channelFactory = new DefaultChannelFactory();
        }
        scheduler.sharkChannel = scheduler.channelFactory.create(2);
        ChannelConfig.Builder builder = new ChannelConfig.Builder();
        NetChannel channel = scheduler.sharkChannel;
        Context context = scheduler.context;
        builder.maxRetries = scheduler.maxRetries;
        builder.fallbackEnabled = scheduler.fallbackEnabled;
        channel.init(context, builder.build());
        scheduler.sharkChannel.addInterceptor(scheduler.new TrafficInterceptor());
        if (!scheduler.listeners.isEmpty()) {
            for (ChannelListener listener : scheduler.listeners) {
                scheduler.sharkChannel.addListener(listener);
            }
        }
    }

    /**
     * Shark is tried first only when the channel exists, the request allows it and
     * ConfigChooseManager matches the url; a null shark call falls back to http. Returns null when
     * neither channel exists.
     */
    public static NetCall fetchFromChannels(AbstractHttpScheduler scheduler, NetRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, scheduler, redirect, false, "11f4ad4a920f18f0e478fc992d027b88", 6917529027641081856L)) {
            return (NetCall) PatchProxy.accessDispatch(objArr, scheduler, redirect, false, "11f4ad4a920f18f0e478fc992d027b88");
        }
        if (scheduler.sharkChannel != null && !request.disableShark && ConfigChooseManager.Holder.INSTANCE.isSharkUrl(request.url)) {
            NetCall call = scheduler.sharkChannel.newCall(request);
            if (call != null) {
                return call;
            }
        }
        if (scheduler.httpChannel != null) {
            return scheduler.httpChannel.newCall(request);
        }
        return null;
    }

    /**
     * Clears the active flag so later requests with the same merge key start their own execution
     * instead of joining one already being sent. Null or unregistered requests are ignored.
     */
    public static void deactivateRequest(AbstractHttpScheduler scheduler, HttpRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, scheduler, redirect, false, "a949af5dd2dddac3068d5785e54d3df6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, scheduler, redirect, false, "a949af5dd2dddac3068d5785e54d3df6");
            return;
        }
        if (request != null) {
            synchronized (lock) {
                if (requestStates.containsKey(request)) {
                    requestStates.get(request).active = false;
                }
                return;
            }
        }
    }

    /**
     * Static bridge to isCancelled; RequestExecutor calls it while already holding lock.
     */
    public static boolean checkCancelled(AbstractHttpScheduler scheduler, HttpRequest request) {
        return scheduler.isCancelled(request);
    }

    /**
     * Picks the channel type: 3 or 2 for shark, 8 for https, 0 for other urls, -1 without an http channel.
     */
    public static int chooseChannelType(AbstractHttpScheduler scheduler, NetRequest request) {
        Object[] objArr = new Object[1];
        int channelType = 0;
        objArr[0] = request;
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, scheduler, redirect, false, "1190168211f33ab036e9268237727b87", 6917529027641081856L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, scheduler, redirect, false, "1190168211f33ab036e9268237727b87");
        }
        if (scheduler.sharkChannel != null && !request.disableShark && ConfigChooseManager.Holder.INSTANCE.isSharkUrl(request.url)) {
            // This test matches fetchFromChannels, so the reported type names the channel the call
            // will actually go through, apart from a null shark call.
            channelType = scheduler.sharkChannel.isLongConnection() ? 3 : 2;
        } else if (scheduler.httpChannel != null) {
            if (!TextUtils.isEmpty(request.url) && request.url.startsWith("https://")) {
                channelType = 8;
            } else if (!TextUtils.isEmpty(request.url)) {
                request.url.startsWith("http://");
            }
        } else {
            channelType = -1;
        }
        return channelType;
    }

    public static Object getLock() {
        return lock;
    }

    public static ConcurrentHashMap getRequestStates() {
        return requestStates;
    }

    public static RequestCounter getCounter(AbstractHttpScheduler scheduler) {
        return scheduler.counter;
    }

    /**
     * The counter and listener set exist from construction; context stays null until init, which
     * makes RequestExecutor skip its network check.
     */
    public AbstractHttpScheduler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "77a4751bd57842512c0066e93756f4b9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "77a4751bd57842512c0066e93756f4b9");
            return;
        }
        this.context = null;
        this.counter = new RequestCounter();
        this.listeners = new HashSet<>();
    }

    @Override
    public void executeSync(HttpRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "38c5acca2bd5ecddc8d014ad4a16e7a3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "38c5acca2bd5ecddc8d014ad4a16e7a3");
            return;
        }
        // asynchronous false makes startRequest run the executor on the calling thread, including
        // any one-second sleeps from rate limiting.
        enqueueRequest(request, false);
    }

    @Override
    public void executeAsync(HttpRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d689e35424b7fb5d4c0af342c4f2f67f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d689e35424b7fb5d4c0af342c4f2f67f");
            return;
        }
        executeAsync(request, 0);
    }

    @Override
    public void executeAsync(HttpRequest request, int mode) {
        Object[] objArr = {request, mode};
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "69db0c4ead04085f04c28d3401d62813", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "69db0c4ead04085f04c28d3401d62813");
            return;
        }
        // executeType 1 is later copied into the NetRequest; synchronous calls leave the request's
        // own value.
        request.scheduleMode = mode;
        request.executeType = 1;
        enqueueRequest(request, true);
    }

    /**
     * The delay set here is used only for non-mergeable requests; a mergeable one takes
     * getMergeDelay instead, see enqueueRequest.
     */
    public void scheduleRequest(RequestHandle requestHandle, long delay) {
        Object[] objArr = {requestHandle, new Long(delay)};
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b4dac901c8f3a3a719b971fbae17aca8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b4dac901c8f3a3a719b971fbae17aca8");
            return;
        }
        Object[] delayArgs = {new Long(delay)};
        ChangeQuickRedirect delayRedirect = HttpRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(delayArgs, requestHandle, delayRedirect, false, "263724b1180971d53d3fcf42dc199c54", 6917529027641081856L)) {
            PatchProxy.accessDispatch(delayArgs, requestHandle, delayRedirect, false, "263724b1180971d53d3fcf42dc199c54");
        } else {
            requestHandle.delay = delay;
        }
        executeAsync(requestHandle);
    }

    /**
     * A null request counts as cancelled; a request with no entry in requestStates counts as not
     * cancelled.
     */
    private boolean isCancelled(HttpRequest request) {
        Object[] objArr = {request};
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0f88614d66bd83fa83fef10400d69607", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "0f88614d66bd83fa83fef10400d69607");
        }
        if (request == null) {
            return true;
        }
        synchronized (lock) {
            if (requestStates.containsKey(request)) {
                return requestStates.get(request).cancelled;
            }
            return false;
        }
    }

    /**
     * Linear scan for a request with the same merge key whose state is still active; an empty key
     * never matches. enqueueRequest calls it while holding lock, which is reentrant.
     */
    private HttpRequest findActiveRequest(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "861f9cc4ed81a66bca7341a5cf8784c2", 6917529027641081856L)) {
            return (HttpRequest) PatchProxy.accessDispatch(objArr, this, redirect, false, "861f9cc4ed81a66bca7341a5cf8784c2");
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (lock) {
            for (HttpRequest request : ((AbstractMap<HttpRequest, RequestState>) requestStates).keySet()) {
                RequestState requestState = requestStates.get(request);
                if (TextUtils.equals(request.getMergeKey(), key) && requestState.active) {
                    return request;
                }
            }
            return null;
        }
    }

    private boolean isHttpUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ec35dde355b9f68387b692d81a844969", 6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "ec35dde355b9f68387b692d81a844969");
        }
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Validates and registers the request, then starts it unless merged. A mergeable request
     * either joins an active request with the same merge key and is never started itself, or
     * becomes the active one and waits the merge delay. A non-mergeable request gets an inactive
     * state and its own delay.
     */
    private void enqueueRequest(HttpRequest request, boolean asynchronous) {
        Object[] objArr = new Object[2];
        objArr[0] = request;
        Byte asyncFlag = asynchronous ? (byte) 1 : (byte) 0;
        boolean merged = false;
        objArr[1] = asyncFlag;
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "00c9e5a07afb4f294b40cace163b301f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "00c9e5a07afb4f294b40cace163b301f");
            return;
        }
        if (isHttpUrl(request.url)) {
            long delay = 0L;
            // Lookup and registration share one lock hold, so two equal requests cannot both
            // become the active one.
            synchronized (lock) {
                if (request.isMergeable()) {
                    HttpRequest activeRequest = findActiveRequest(request.getMergeKey());
                    if (activeRequest == null) {
                        RequestState requestState = new RequestState();
                        requestState.active = true;
                        requestStates.put(request, requestState);
                        delay = request.getMergeDelay();
                    } else {
                        // An equal request is already running; attach this one to it
                        activeRequest.merge(request);
                        merged = true;
                    }
                } else {
                    requestStates.put(request, new RequestState());
                    delay = request.delay;
                }
            }
            // startRequest is called after the lock is released, so a synchronous run does not
            // hold lock during the network call.
            if (!merged) {
                startRequest(request, asynchronous, delay);
            }
            return;
        }
        // Invalid urls fail at once with -1001 and are never added to requestStates.
        request.onError(new HttpRequest.RequestError(-1001, "request url is invalid, url = " + request.url));
    }

    /**
     * onEnqueue fires before scheduling. Asynchronous executors go to the thread pool after the
     * given delay; synchronous ones run inline and the delay is not applied.
     */
    private void startRequest(HttpRequest request, boolean asynchronous, long delay) {
        Object[] objArr = {request, asynchronous ? (byte) 1 : (byte) 0, new Long(delay)};
        ChangeQuickRedirect redirect = AbstractHttpScheduler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8f56f35ee032fe158a9d7179578e605d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8f56f35ee032fe158a9d7179578e605d");
            return;
        }
        RequestCallback callback = request.callback;
        if (callback != null) {
            callback.onEnqueue(request.url);
        }
        RequestExecutor requestExecutor = new RequestExecutor(request);
        RequestExecutor.setDelay(requestExecutor, delay);
        RequestExecutor.setAsynchronous(requestExecutor, asynchronous);
        if (RequestExecutor.isAsynchronous(requestExecutor)) {
            ThreadPoolScheduler.Holder.INSTANCE.schedule(requestExecutor, RequestExecutor.getDelay(requestExecutor));
            return;
        }
        requestExecutor.run();
    }

    /**
     * Counts the requests started within the current one-second window.
     */
    public final class RequestCounter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Requests counted since lastResetTime; RequestExecutor increments it and compares the
         * result with 20.
         */
        AtomicInteger requestCount;
        private AtomicLong lastResetTime;

        public RequestCounter() {
            Object[] objArr = {AbstractHttpScheduler.this};
            ChangeQuickRedirect redirect = RequestCounter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "0188e65b79cf607c5d12c1753a47c8e4", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "0188e65b79cf607c5d12c1753a47c8e4");
                return;
            }
            this.requestCount = new AtomicInteger(0);
            this.lastResetTime = new AtomicLong(0L);
            reset();
        }

        /**
         * Returns the start of the current window; getAndSet writes back the value it just read.
         */
        public final long takeLastTime() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = RequestCounter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "33fa9a46f8792fd267022b42c5658621", 6917529027641081856L)) {
                return (Long) PatchProxy.accessDispatch(objArr, this, redirect, false, "33fa9a46f8792fd267022b42c5658621");
            }
            return this.lastResetTime.getAndSet(this.lastResetTime.get());
        }

        /**
         * Zeroes the count and starts a new window at the current time.
         */
        public final void reset() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = RequestCounter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "5aaa27dcc98d065e0134884825fbfa9c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "5aaa27dcc98d065e0134884825fbfa9c");
                return;
            }
            this.requestCount.getAndSet(0);
            this.lastResetTime.getAndSet(System.currentTimeMillis());
        }
    }

    /**
     * Runnable for one request. Retries and rate-limit postponements reschedule this same
     * instance, so run repeats from the top, calling onStart again and counting again toward the
     * limit.
     */
    public final class RequestExecutor implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private HttpRequest request;
        /**
         * Supplies default connect and read timeouts when the request leaves them at 0.
         */
        private TimeoutConfig analyseBuilder;
        /**
         * Filled with exception and network details and reported from the finally block in run.
         */
        private AnalyseInfo analyseInfo;
        /**
         * Read by startRequest only when scheduling on the pool.
         */
        private long delay;
        private boolean asynchronous;

        public static void setDelay(RequestExecutor executor, long delay) {
            Object[] objArr = {new Long(delay)};
            ChangeQuickRedirect redirect = RequestExecutor.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, executor, redirect, false, "1cbabe0c33bfd6f447c848e7dc630099", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, executor, redirect, false, "1cbabe0c33bfd6f447c848e7dc630099");
                return;
            }
            executor.delay = delay;
        }

        public RequestExecutor(HttpRequest request) {
            Object[] objArr = {AbstractHttpScheduler.this, request};
            ChangeQuickRedirect redirect = RequestExecutor.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "76e366979fe23fa9e2dbd4582a7d6aee", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "76e366979fe23fa9e2dbd4582a7d6aee");
                return;
            }
            this.request = request;
            this.analyseBuilder = new TimeoutConfig();
            this.analyseInfo = new AnalyseInfo();
            this.delay = 0L;
            this.asynchronous = true;
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = RequestExecutor.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "9946c5abec6c0413856d9cde46212013", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "9946c5abec6c0413856d9cde46212013");
                return;
            }
            // The network check runs only once init has supplied a context. Without a network the
            // request is removed from requestStates and fails with -1002, before the try, so no
            // analyse report is sent.
            if (AbstractHttpScheduler.this.context != null && !NetworkUtils.isNetworkAvailable(AbstractHttpScheduler.this.context)) {
                NetLog.info("AbstractHttpScheduler::executeRequest not network url=%s", this.request.url);
                synchronized (AbstractHttpScheduler.getLock()) {
                    AbstractHttpScheduler.getRequestStates().remove(this.request);
                }
                HttpRequest.RequestError error = new HttpRequest.RequestError(-1002,
                        "request not network, url = " + this.request.url);
                this.request.onError(error);
                return;
            }
            String errorMessage = "";
            int channelType = -1;
            int errorCode;
            completed:
            {
                try {
                    Exception exception;
                    failed:
                    {
                        NetRequest netRequest;
                        try {
                            // Deactivating at start means requests with the same merge key stop
                            // joining this one once it begins running.
                            if (this.request.isMergeable()) {
                                AbstractHttpScheduler.deactivateRequest(AbstractHttpScheduler.this, this.request);
                            }
                            HttpRequest current = this.request;
                            Object[] startArgs = new Object[0];
                            ChangeQuickRedirect startRedirect = HttpRequest.changeQuickRedirect;
                            if (PatchProxy.isSupport(startArgs, current, startRedirect, false, "39f074343ab70a2c40c1c188768c5f77",
                                    6917529027641081856L)) {
                                PatchProxy.accessDispatch(startArgs, current, startRedirect, false, "39f074343ab70a2c40c1c188768c5f77");
                            } else {
                                RequestCallback callback = current.callback;
                                if (callback != null) {
                                    callback.onStart();
                                }
                            }
                            // Cancellation is checked after onStart; a cancelled request is
                            // dropped from requestStates and receives neither finish nor failure
                            // callbacks.
                            synchronized (AbstractHttpScheduler.getLock()) {
                                if (AbstractHttpScheduler.checkCancelled(AbstractHttpScheduler.this, this.request)) {
                                    NetLog.info("AbstractHttpScheduler::executeRequest request cancel url=%s",
                                            this.request.url);
                                    AbstractHttpScheduler.getRequestStates().remove(this.request);
                                    return;
                                }
                            }
                            // Window reset: e.g. last reset at 10000 ms and now 11200 ms gives
                            // 1200 > 1000, so the count restarts; a negative gap from a clock
                            // change also resets.
                            long elapsed = System.currentTimeMillis() - AbstractHttpScheduler.getCounter(AbstractHttpScheduler.this).takeLastTime();
                            if (elapsed > 1000L || elapsed < 0L) {
                                AbstractHttpScheduler.getCounter(AbstractHttpScheduler.this).reset();
                            }
                            RequestCounter requestCounter = AbstractHttpScheduler.getCounter(AbstractHttpScheduler.this);
                            Object[] countArgs = new Object[0];
                            ChangeQuickRedirect countRedirect = RequestCounter.changeQuickRedirect;
                            // More than 20 requests within one second are postponed by one second
                            if ((PatchProxy.isSupport(countArgs, requestCounter, countRedirect, false, "909286dd5504981213b0df50b5631d5d",
                                    6917529027641081856L)
                                    ? ((Integer) PatchProxy.accessDispatch(countArgs, requestCounter, countRedirect, false,
                                    "909286dd5504981213b0df50b5631d5d")).intValue() : requestCounter.requestCount.incrementAndGet()) > 20) {
                                Object[] logArgs = new Object[4];
                                logArgs[0] = this.request.toString();
                                RequestCounter currentCounter = AbstractHttpScheduler.getCounter(AbstractHttpScheduler.this);
                                Object[] readArgs = new Object[0];
                                ChangeQuickRedirect readRedirect = RequestCounter.changeQuickRedirect;
                                logArgs[1] = PatchProxy.isSupport(readArgs, currentCounter, readRedirect, false,
                                        "a6bf6c189052749b1dfd254b45c7f927", 6917529027641081856L)
                                        ? ((Integer) PatchProxy.accessDispatch(readArgs, currentCounter, readRedirect, false,
                                        "a6bf6c189052749b1dfd254b45c7f927")).intValue() : currentCounter.requestCount.getAndSet(currentCounter.requestCount.get());
                                logArgs[2] = System.currentTimeMillis();
                                logArgs[3] = AbstractHttpScheduler.getCounter(AbstractHttpScheduler.this).takeLastTime();
                                NetLog.info("AbstractHttpScheduler::executeRequest request over speed request info: %s requestingCount:%d curTime:%d lastTime:%d",
                                        logArgs);
                                // Asynchronous executors are rescheduled on the pool one second
                                // later; synchronous ones block the caller for one second and then
                                // run again from the top.
                                if (this.asynchronous) {
                                    NetLog.info("AbstractHttpScheduler::executeRequest isAsynchronous true");
                                    ThreadPoolScheduler.Holder.INSTANCE.schedule(this, 1000L);
                                    return;
                                }
                                Thread.sleep(1000L);
                                run();
                                return;
                            }
                            NetLog.debug("AbstractHttpScheduler::executeRequest request info: %s",
                                    this.request.toString());
                            netRequest = new NetRequest();
                            // A timeout of 0 means unset: connectTimeout 0 takes TimeoutConfig's
                            // default, while 5000 is kept.
                            netRequest.setConnectTimeout(this.request.connectTimeout == 0 ? this.analyseBuilder.getConnectTimeout() : this.request.connectTimeout);
                            netRequest.setReadTimeout(this.request.readTimeout == 0 ? this.analyseBuilder.getReadTimeout() : this.request.readTimeout);
                            netRequest.url = this.request.url;
                            netRequest.headers = this.request.getHeaders();
                            netRequest.executeType = this.request.executeType;
                            netRequest.disableShark = this.request.disableShark;
                            if (this.request.getBody() != null) {
                                netRequest.body = this.request.getBody();
                            }
                            // Computed before sending so that an exception can still report a
                            // channel type; a non-success response overwrites it with the
                            // response's own type.
                            channelType = AbstractHttpScheduler.chooseChannelType(AbstractHttpScheduler.this, netRequest);
                        } catch (Exception e) {
                            exception = e;
                            break failed;
                        }
                        responseHandled:
                        {
                            NetCall call;
                            try {
                                call = AbstractHttpScheduler.fetchFromChannels(AbstractHttpScheduler.this, netRequest);
                                NetResponse netResponse = call.execute();
                                // -598 is preset for the null-response case; success sets 0 and
                                // other responses take their HTTP code.
                                errorCode = -598;
                                if (netResponse == null) {
                                    synchronized (AbstractHttpScheduler.getLock()) {
                                        AbstractHttpScheduler.getRequestStates().remove(this.request);
                                    }
                                    errorMessage = new StringBuilder("http code ").append(-598).toString();
                                    break responseHandled;
                                }
                                // Only 200, 201 and 204 count as success; any other code, such as
                                // 304 or 404, goes to the error path with that code and the
                                // response message.
                                if (netResponse.code == 200 || netResponse.code == 201 || netResponse.code == 204) {
                                    HttpResponse response = new HttpResponse(netResponse.code, netResponse.body, netResponse.headers, netResponse.channelType);
                                    HttpRequest current = this.request;
                                    Object[] successArgs = {response};
                                    ChangeQuickRedirect successRedirect = HttpRequest.changeQuickRedirect;
                                    if (PatchProxy.isSupport(successArgs, current, successRedirect, false, "8789ce9bf08386ccd3cbe8c0534bc514",
                                            6917529027641081856L)) {
                                        PatchProxy.accessDispatch(successArgs, current, successRedirect, false,
                                                "8789ce9bf08386ccd3cbe8c0534bc514");
                                    } else {
                                        // The response links back to its request before onFinish
                                        // and then onSuccess fire.
                                        current.response = response;
                                        if (current.response != null) {
                                            current.response.request = current;
                                        }
                                        if (current.callback != null) {
                                            current.callback.onFinish();
                                            current.callback.onSuccess(response);
                                        }
                                    }
                                    errorCode = 0;
                                    break responseHandled;
                                }
                                errorCode = netResponse.code;
                                errorMessage = netResponse.message;
                                channelType = netResponse.channelType;
                            } catch (Exception e) {
                                exception = e;
                                break failed;
                            }
                            try {
                                // Only shark calls retry on a response failure, and only for
                                // negative codes such as -598 from a null response; a code like
                                // 500 is not retried here.
                                if (call instanceof SharkNetCall) {
                                    if (this.request.retryPolicy.canRetry() && errorCode < 0) {
                                        NetLog.error("AbstractHttpScheduler::executeRequest => url = "
                                                + this.request.url + ", error code=" + errorCode + ", error =  " + errorMessage);
                                        long retryDelay = this.request.retryPolicy.nextRetryDelay();
                                        ThreadPoolScheduler.Holder.INSTANCE.schedule(this, retryDelay);
                                        return;
                                    }
                                } else {
                                    this.request.retryPolicy.setRetryCount(this.request.retryPolicy.getRetryCount());
                                }
                            } catch (Exception e) {
                                exception = e;
                                break failed;
                            }
                        }
                        try {
                            if (this.request.callback == null) {
                                synchronized (AbstractHttpScheduler.getLock()) {
                                    AbstractHttpScheduler.getRequestStates().remove(this.request);
                                }
                            }
                            break completed;
                        } catch (Exception e) {
                            exception = e;
                        }
                    }
                    // Exceptions from any step, including building the NetRequest, executing the
                    // call or the retry check, land here and are mapped to an error code.
                    errorMessage = "HttpRequestException, e = " + exception.toString();
                    Object[] mapArgs = {exception};
                    ChangeQuickRedirect mapRedirect = CatMonitor.changeQuickRedirect;
                    if (PatchProxy.isSupport(mapArgs, null, mapRedirect, true, "a93b90318c0a4269d3e022a20ba2a9d9",
                            6917529027641081856L)) {
                        errorCode = (Integer) PatchProxy.accessDispatch(mapArgs, null, mapRedirect, true,
                                "a93b90318c0a4269d3e022a20ba2a9d9");
                    } else if (exception instanceof SocketException && !(exception instanceof BindException
                            || exception instanceof ConnectException || exception instanceof NoRouteToHostException
                            || exception instanceof PortUnreachableException)) {
                        errorCode = -501;
                    } else if (exception instanceof BindException) {
                        errorCode = -502;
                    } else if (exception instanceof ConnectException) {
                        errorCode = -503;
                    } else if (exception instanceof HttpRetryException) {
                        errorCode = -504;
                    } else if (exception instanceof MalformedURLException) {
                        errorCode = -505;
                    } else if (exception instanceof NoRouteToHostException) {
                        errorCode = -506;
                    } else if (exception instanceof PortUnreachableException) {
                        errorCode = -507;
                    } else if (exception instanceof ProtocolException) {
                        errorCode = -508;
                    } else if (exception instanceof SocketTimeoutException) {
                        errorCode = -103;
                    } else if (exception instanceof UnknownHostException) {
                        errorCode = -510;
                    } else if (exception instanceof UnknownServiceException) {
                        errorCode = -511;
                    } else if (exception instanceof URISyntaxException) {
                        errorCode = -512;
                    } else if (exception instanceof SSLException) {
                        if (!(exception instanceof SSLHandshakeException)) {
                            if (exception instanceof SSLKeyException) {
                                errorCode = -553;
                            } else if (exception instanceof SSLPeerUnverifiedException) {
                                errorCode = -554;
                            } else if (!(exception instanceof SSLHandshakeException)) {
                                if (exception instanceof SSLProtocolException) {
                                    errorCode = -555;
                                } else {
                                    errorCode = -551;
                                }
                            } else {
                                errorCode = -552;
                            }
                        } else {
                            errorCode = -552;
                        }
                    } else {
                        // Exceptions matching no branch above, such as a NullPointerException, get
                        // -599.
                        errorCode = -599;
                    }
                    // Exception failures retry on any call type while the policy allows,
                    // rescheduling this executor after its next delay; the return still passes
                    // through the finally report.
                    if (this.request.retryPolicy.canRetry()) {
                        NetLog.error("AbstractHttpScheduler::executeRequest => url = " + this.request.url
                                + ", error =  " + errorMessage);
                        long retryDelay = this.request.retryPolicy.nextRetryDelay();
                        ThreadPoolScheduler.Holder.INSTANCE.schedule(this, retryDelay);
                        return;
                    }
                    this.analyseInfo.exceptionName = exception.getClass().getName();
                    this.analyseInfo.exceptionMessage = exception.getMessage();
                } finally {
                    // Runs on every exit from the try, including the cancel, rate-limit and retry
                    // returns, so one report may be sent per attempt.
                    this.analyseInfo.networkType = NetworkUtils.getNetworkType();
                    this.analyseInfo.networkOperator = NetworkUtils.getNetworkOperator();
                    AnalyseReporter.Holder.INSTANCE.report(this.analyseInfo);
                }
            }
            // Final removal for both success and failure, so the request no longer counts for
            // cancellation or merging.
            synchronized (AbstractHttpScheduler.getLock()) {
                AbstractHttpScheduler.getRequestStates().remove(this.request);
            }
            if (errorCode != 0) {
                StringBuilder builder = new StringBuilder("AbstractHttpScheduler::executeRequest => url = ")
                        .append(this.request.url).append(", M-TraceId = ");
                HttpRequest tracedRequest = this.request;
                Object[] traceArgs = new Object[0];
                ChangeQuickRedirect traceRedirect = HttpRequest.changeQuickRedirect;
                // The trace id comes from the request's M-TraceId header, or "-1" when the header
                // is absent.
                NetLog.error(builder.append(PatchProxy.isSupport(traceArgs, tracedRequest,
                        traceRedirect, false, "c108f3440840c934107fd36fd9ef8726",
                        6917529027641081856L)
                        ? (String) PatchProxy.accessDispatch(traceArgs, tracedRequest, traceRedirect, false, "c108f3440840c934107fd36fd9ef8726")
                        : tracedRequest.headers.containsKey("M-TraceId") ? tracedRequest.headers.get("M-TraceId") : "-1").append(", errorCode=")
                        .append(errorCode).append(", error =  ").append(errorMessage).toString());
                HttpRequest failedRequest = this.request;
                Object[] errorArgs = {errorCode, errorMessage, errorCode, channelType};
                ChangeQuickRedirect errorRedirect = HttpRequest.changeQuickRedirect;
                // When a patch handles failure delivery, the error object and callbacks below are
                // skipped.
                if (PatchProxy.isSupport(errorArgs, failedRequest, errorRedirect, false, "945c380730230a564a551d4d01ed0cc6", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(errorArgs, failedRequest, errorRedirect, false, "945c380730230a564a551d4d01ed0cc6");
                    return;
                }
                // The error carries the code, url and channel type; onFinish comes before
                // onFailure, in the same order as on the success path.
                failedRequest.error = new HttpRequest.RequestError(errorCode, errorMessage);
                failedRequest.error.request = failedRequest;
                failedRequest.error.code = errorCode;
                failedRequest.error.url = failedRequest.url;
                failedRequest.error.channelType = channelType;
                if (failedRequest.callback != null) {
                    failedRequest.callback.onFinish();
                    failedRequest.callback.onFailure(failedRequest.error);
                }
            }
        }

        public static void setAsynchronous(RequestExecutor executor, boolean asynchronous) {
            executor.asynchronous = asynchronous;
        }

        public static boolean isAsynchronous(RequestExecutor executor) {
            return executor.asynchronous;
        }

        public static long getDelay(RequestExecutor executor) {
            return executor.delay;
        }
    }
}
