package com.dianping.starman.action;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 一次下载请求：设置请求头，执行后得到响应，用完关闭
 */
public interface Request2 {

    void setHeaders(String key, List<String> headers);

    void setHeader(String key, String value);

    void close();

    Response2 execute() throws Exception;

    interface Response2 {

        int getStatusCode();

        InputStream getInputStream();

        Map<String, List<String>> getHeaders();

        boolean isSuccessful();

        boolean isPartialContent();

        boolean isRedirect();
    }
}
