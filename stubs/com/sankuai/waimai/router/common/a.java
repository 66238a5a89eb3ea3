// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// common.a: the root router. A request goes through the global interceptors, then the page routes,
// the URI routes, the handlers registered as services by path, and last an implicit VIEW intent
// inside the app. A 301 answer starts the request again on its new URI. The request's complete
// listener field (and the global one) hears the result.
package com.sankuai.waimai.router.common;

import android.content.Context;
import android.content.Intent;

import com.sankuai.waimai.router.components.h;
import com.sankuai.waimai.router.components.i;
import com.sankuai.waimai.router.core.d;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.j;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.ArrayList;
import java.util.List;

public class a extends com.sankuai.waimai.router.core.h {

    private static final int MAX_REDIRECTS = 5;

    private final Context context;
    private final PageAnnotationHandler pageHandler = new PageAnnotationHandler();
    private final UriAnnotationHandler uriHandler;
    private final List<com.sankuai.waimai.router.core.h> handlers = new ArrayList<>();
    private com.sankuai.waimai.router.core.e globalListener;
    private boolean loaded;

    public a(Context context, String defaultScheme, String defaultHost) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.uriHandler = new UriAnnotationHandler(defaultScheme, defaultHost);
        handlers.add(pageHandler);
        handlers.add(uriHandler);
        handlers.add(new com.sankuai.waimai.router.core.h() {
            @Override
            public boolean a(j request) {
                return true;
            }

            @Override
            public void a(j request, g callback) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.d_3);
                i.a(intent, request);
                callback.a(h.a(request, intent));
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public PageAnnotationHandler getPageAnnotationHandler() {
        return pageHandler;
    }

    public UriAnnotationHandler getUriAnnotationHandler() {
        return uriHandler;
    }

    public void setGlobalOnCompleteListener(com.sankuai.waimai.router.core.e listener) {
        this.globalListener = listener;
    }

    /** Loads the route tables registered with the ServiceLoader (once). */
    public synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        ServiceLoader.init(context, null);
        for (IPageAnnotationInit table : ServiceLoader.load(IPageAnnotationInit.class).getAll()) {
            table.init(pageHandler);
        }
        for (IUriAnnotationInit table : ServiceLoader.load(IUriAnnotationInit.class).getAll()) {
            table.init(uriHandler);
        }
        ServiceLoader<com.sankuai.waimai.router.core.h> routes = ServiceLoader.load(com.sankuai.waimai.router.core.h.class);
        for (String path : routes.getKeys()) {
            uriHandler.register("", "", path, routes.get(path), true);
        }
    }

    public void start(j request) {
        load();
        start(request, 0);
    }

    private void start(final j request, final int redirects) {
        b(request, new g() {
            @Override
            public void a() {
                complete(request, g.CODE_NOT_FOUND);
            }

            @Override
            public void a(int resultCode) {
                if (resultCode == g.CODE_REDIRECT && redirects < MAX_REDIRECTS) {
                    start(request, redirects + 1);
                } else {
                    complete(request, resultCode);
                }
            }
        });
    }

    private void complete(j request, int resultCode) {
        com.sankuai.waimai.router.core.e listener = request.getField(com.sankuai.waimai.router.core.e.class, j.FIELD_COMPLETE_LISTENER);
        if (resultCode == g.CODE_SUCCESS) {
            if (listener != null) {
                listener.a(request);
            }
            if (globalListener != null) {
                globalListener.a(request);
            }
        } else {
            d.a("request %s failed: %d", request, resultCode);
            if (listener != null) {
                listener.a(request, resultCode);
            }
            if (globalListener != null) {
                globalListener.a(request, resultCode);
            }
        }
    }

    @Override
    public boolean a(j request) {
        return true;
    }

    @Override
    public void a(final j request, final g callback) {
        next(request, callback, 0);
    }

    private void next(final j request, final g callback, final int index) {
        if (index >= handlers.size()) {
            callback.a();
            return;
        }
        handlers.get(index).b(request, new g() {
            @Override
            public void a() {
                next(request, callback, index + 1);
            }

            @Override
            public void a(int resultCode) {
                callback.a(resultCode);
            }
        });
    }
}
