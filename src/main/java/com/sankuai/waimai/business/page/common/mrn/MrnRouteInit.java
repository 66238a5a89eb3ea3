package com.sankuai.waimai.business.page.common.mrn;

import com.sankuai.waimai.router.common.IPageAnnotationInit;
import com.sankuai.waimai.router.common.PageAnnotationHandler;

/**
 * Route table of the pages that are React Native pages: each path goes to MrnRouteHandler, which
 * sends it on to the React Native container.
 */
public class MrnRouteInit implements IPageAnnotationInit {

    @Override
    public void init(PageAnnotationHandler handler) {
        MrnRouteHandler mrnRouteHandler = new MrnRouteHandler();
        handler.register("/footprint", mrnRouteHandler);
        handler.register("/similarpoi", mrnRouteHandler);
        handler.register("/shoppingarealist", mrnRouteHandler);
        handler.register("/page/citydeliversubpage", mrnRouteHandler);
        handler.register("/mycollect", mrnRouteHandler);
        handler.register("/likedpoi", mrnRouteHandler);
        handler.register("/recentlypoilist", mrnRouteHandler);
    }
}
