package com.sankuai.waimai.business.knb.init;

import android.app.Application;

import com.dianping.titans.js.JsApiHandlerHolder;
import com.dianping.titans.js.JsHandlerRegistry;
import com.dianping.titans.js.jshandler.OpenSchemeJsHandler;
import com.dianping.titans.js.jshandler.UpdateWebBundleJsHandler;
import com.dianping.titans.js.jshandler.UpdateWebBundlesJsHandler;
import com.dianping.titansadapter.js.BindJsHandler;
import com.dianping.titansadapter.js.ChooseImageJsHandler;
import com.dianping.titansadapter.js.DownloadImageJsHandler;
import com.dianping.titansadapter.js.JumpToSchemeJsHandler;
import com.sankuai.waimai.business.knb.KnbApiAdapter;
import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 次级任务：网页容器
 */
public final class KnbInit extends AbsInit {

    @Override
    public final String tag() {
        return "KnbInit";
    }

    /**
     * The container's own handlers, each under the method its class (or its comment) names, and the
     * app's web APIs that the adapter handlers hand on to.
     */
    @Override
    public final void init(Application application) {
        JsApiHandlerHolder.setHandler(new KnbApiAdapter());
        JsHandlerRegistry.register("openScheme", OpenSchemeJsHandler.class);
        JsHandlerRegistry.register("jumpToScheme", JumpToSchemeJsHandler.class);
        JsHandlerRegistry.register("updateWebBundles", UpdateWebBundlesJsHandler.class);
        JsHandlerRegistry.register("updateWebBundle", UpdateWebBundleJsHandler.class);
        JsHandlerRegistry.register("bind", BindJsHandler.class);
        JsHandlerRegistry.register("chooseImage", ChooseImageJsHandler.class);
        JsHandlerRegistry.register("downloadImage", DownloadImageJsHandler.class);
    }
}
