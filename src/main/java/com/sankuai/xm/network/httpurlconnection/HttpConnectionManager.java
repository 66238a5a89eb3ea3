package com.sankuai.xm.network.httpurlconnection;

import android.content.Context;

import com.sankuai.xm.network.HttpRequest;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

/**
 * The SDK's HTTP scheduler.
 */
public final class HttpConnectionManager extends AbstractHttpScheduler {
    private static final HttpConnectionManager instance = new HttpConnectionManager();

    public static HttpConnectionManager getInstance() {
        return instance;
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        init();
    }

    /**
     * Checks again whether the tunnel channel should be used.
     */
    public final void init() {
        ThreadPoolScheduler.Holder.INSTANCE.post(new AbstractHttpScheduler$1(this));
    }

    /**
     * Runs the request in the background after delay ms.
     */
    public final void execute(RequestHandle request, long delay) {
        scheduleRequest(request, delay);
    }

    /**
     * A cancelled request is dropped before it is sent.
     */
    public final void cancel(HttpRequest request) {
        synchronized (getLock()) {
            RequestState state = requestStates.get(request);
            if (state != null) {
                state.cancelled = true;
            }
        }
    }
}
