/*
 * Tells the Apache connection pool how long an idle connection may be kept for reuse. The shared
 * client in HttpClientFactory installs the single instance. Every response gets the same answer,
 * 120000 ms, without any Keep-Alive header being read, unless a PatchProxy hook dispatches a
 * value.
 */
package com.meituan.android.quickpass.manage.lib.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

/**
 * 连接的keep-alive策略，固定返回两分钟。
 */
public final class DefaultKeepAliveStrategy implements ConnectionKeepAliveStrategy {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * One stateless instance serves every connection.
   */
  private static final DefaultKeepAliveStrategy INSTANCE = new DefaultKeepAliveStrategy();

  public static ConnectionKeepAliveStrategy getInstance() {
    return INSTANCE;
  }

  @Override
  public final long getKeepAliveDuration(HttpResponse response, HttpContext httpContext) {
    Object result;
    Object[] args = {response, httpContext};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9d667e726d52821929b89108514cf875", 4611686018427387904L)) {
      result = PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9d667e726d52821929b89108514cf875");
    } else {
      Object[] factoryArgs = {response, httpContext};
      // A second hook, registered on HttpClientFactory's redirect, can also supply the duration;
      // when neither applies, the default is returned.
      if (!PatchProxy.isSupport(factoryArgs, null, HttpClientFactory.changeQuickRedirect, true,
              "9c3db88ad8a48bcd5aa1176ede7af6eb", 4611686018427387904L)) {
        return 120000L;
      }
      result = PatchProxy.accessDispatch(factoryArgs, null, HttpClientFactory.changeQuickRedirect, true,
              "9c3db88ad8a48bcd5aa1176ede7af6eb");
    }
    // A dispatched value must be a Long; unboxing gives the milliseconds.
    return (Long) result;
  }
}
