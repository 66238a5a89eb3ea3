/*
 * Declares getters for a page-event adapter and a banner adapter.
 */
package com.sankuai.xm.imui.session;

import com.sankuai.xm.imui.common.adapter.IBannerAdapter;
import com.sankuai.xm.imui.common.adapter.IPageEventAdapter;

public interface AdapterProvider {
    IPageEventAdapter getPageEventAdapter();

    IBannerAdapter getBannerAdapter();

}
