package com.sankuai.waimai.store.base.net.dynamiclayout;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * The layout server: the list of a business's layout templates (their links), as JSON text.
 */
public interface DynamicLayoutService {
    @GET("dynamiclayout/templates")
    Observable<DynamicLayoutBaseResponse<String>> getDynamicLayoutXml(@Query("business") String business);
}
