/*
 * Signs each request's URL path through MtGuardHelper and, when a signature comes back, attaches
 * it byte-encoded as the siua header before proceeding; empty paths and null signatures leave the
 * request unchanged.
 */
package com.sankuai.waimai.platform.net.interceptor.okhttp;

import android.text.TextUtils;

import com.sankuai.waimai.foundation.utils.ByteEncoder;
import com.sankuai.waimai.platform.net.MtGuardHelper;
import com.sankuai.waimai.platform.net.util.PathConstants;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 请求签名相关
 * <p>
 * 将请求路径进行签名，并放入siua请求头进行传输
 */
public final class SignatureInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().getPath();
        if (!TextUtils.isEmpty(path)) {
            //获取签名
            if (path.startsWith(PathConstants.PATH_PREFIX + "v")) {//去掉版本号前缀
                // Removes the prefix and version digits so the signed path does not depend on the
                // API version, e.g. with prefix P, Pv6/x becomes /x; the prefix is read as a
                // regex.
                path = path.replaceFirst(PathConstants.PATH_PREFIX + "v\\d+", "");
            }
            byte[] sign = MtGuardHelper.getUserIdentification(path);
            if (sign != null) {
                request = request.newBuilder().addHeader("siua", ByteEncoder.encode(sign)).build();
            }
        }
        return chain.proceed(request);
    }
}
