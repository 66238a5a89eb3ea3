// Stand-in for the maker's chat SDK (not served): the base of the HTTP schedulers.
package com.sankuai.xm.network;

public abstract class HttpScheduler implements NetworkManager {
    public abstract void executeSync(HttpRequest request);

    public abstract void executeAsync(HttpRequest request);

    public abstract void executeAsync(HttpRequest request, int mode);

    @Override
    public final void executeRequest(HttpRequest request) {
        executeSync(request);
    }

    @Override
    public final void postRequest(HttpRequest request) {
        executeAsync(request);
    }

    @Override
    public final void postRequest(HttpRequest request, int mode) {
        executeAsync(request, mode);
    }
}
