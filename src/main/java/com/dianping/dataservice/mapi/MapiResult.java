package com.dianping.dataservice.mapi;

import com.dianping.archive.DecodingFactory;
import com.dianping.dataservice.http.HttpRequest2;

import java.io.InputStream;

/**
 * @hide
 */
public interface MapiResult<T> extends HttpRequest2  {

    /**
     * 获取原始数据
     *
     * @return 返回原始数据
     */
    InputStream getStream();

    /**
     * 获取Cache
     *
     * @return 返回Cache
     */
    DecodingFactory<T> getCache();

    /**
     * 获取Context
     *
     * @return 返回Context
     */
    MapiContext getContext();

    /**
     * 是否能Cache
     */
    boolean isCacheable();
}
