/*
 * Builds the one pooled Apache HttpClient that every ApiResponseHandler.execute call uses. The
 * client lives in the nested HttpClientHolder and is created in its static initializer.
 * Construction therefore happens once, on first use of the holder, under the JVM's
 * class-initialization lock. The client combines shared connection settings, a thread-safe
 * connection pool, traffic interceptors and DefaultKeepAliveStrategy, and a PatchProxy hook can
 * supply a different client instead.
 */
package com.meituan.android.quickpass.manage.lib.request;

import com.meituan.metrics.traffic.reflection.ApacheHttpWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * HttpClient工程类，统一获取HttpClient。
 */
public final class HttpClientFactory {

    /**
     * Redirect hook also consulted by ApiResponseHandler and DefaultKeepAliveStrategy for their
     * client and keep-alive lookups.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * HttpClient持有者。
     */
    public static final class HttpClientHolder {

        /**
         * httpclient实体。
         */
        private static AbstractHttpClient client;

        /**
         * 初始化httpclient，并加入相关的参数，如timeout等。
         */
        static {
            AbstractHttpClient httpClient;
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, null, HttpClientFactory.changeQuickRedirect, true,
                    "d1c3bbb009fceb7f036c6454790ca5a7", 4611686018427387904L)) {
                httpClient = (AbstractHttpClient) PatchProxy.accessDispatch(args, null,
                        HttpClientFactory.changeQuickRedirect, true, "d1c3bbb009fceb7f036c6454790ca5a7");
            } else {
                //添加相关配置好的httpclient
                final BasicHttpParams params = new BasicHttpParams();
                //disable stale check
                HttpConnectionParams.setStaleCheckingEnabled(params, false);
                //设置请求协议版本号
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                //设置字符集
                HttpProtocolParams.setContentCharset(params, "UTF-8");
                //设置连接超时
                HttpConnectionParams.setConnectionTimeout(params, 60000);
                //设置socket超时
                HttpConnectionParams.setSoTimeout(params, 60000);
                //设置连接的buffer size
                HttpConnectionParams.setSocketBufferSize(params, 8192);

                // This plain client serves only as the source of its connection manager's scheme
                // registry, which holds the default http and https schemes used by the pool below.
                DefaultHttpClient defaultClient = new DefaultHttpClient();
                InjectionHelper.addApacheInterceptor(defaultClient);
                InjectionHelper.addApacheInterceptor(defaultClient);
                ApacheHttpWrapper.addRequestAndResponseInterceptor(defaultClient);
                ApacheHttpWrapper.addRequestAndResponseInterceptor(defaultClient);

                ClientConnectionManager manager = defaultClient.getConnectionManager();
                SchemeRegistry schemeRegistry = manager.getSchemeRegistry();
                // The thread-safe manager pools connections so concurrent requests can share the
                // one client; it takes the same params, so the timeouts and buffer size apply to
                // its connections.
                ThreadSafeClientConnManager connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);

                //实例化httpclient
                DefaultHttpClient pooledClient = new DefaultHttpClient(connectionManager, params);
                InjectionHelper.addApacheInterceptor(pooledClient);
                InjectionHelper.addApacheInterceptor(pooledClient);
                ApacheHttpWrapper.addRequestAndResponseInterceptor(pooledClient);
                ApacheHttpWrapper.addRequestAndResponseInterceptor(pooledClient);
                // Idle pooled connections are kept for the duration DefaultKeepAliveStrategy
                // returns.
                pooledClient.setKeepAliveStrategy(DefaultKeepAliveStrategy.getInstance());
                httpClient = pooledClient;
            }
            // Assigned once here; getClient only reads it.
            client = httpClient;
        }

        public static AbstractHttpClient getClient() {
            return client;
        }
    }
}
