/*
 * Supplies the RawCall.Factory that crash uploads go through. A factory installed with setFactory
 * wins; otherwise a URL-connection factory, created with both arguments set to 30000, is built
 * once and reused. The default is created by double-checked locking on a volatile field under the
 * class lock, so concurrent first callers share one instance.
 */
package com.meituan.crashreporter.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class CallFactoryProvider {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static volatile RawCall.Factory defaultFactory;
  private static RawCall.Factory customFactory;

  /** Sends reports through this factory instead of the default one. */
  public static void setFactory(RawCall.Factory factory) {
    customFactory = factory;
  }

  public static RawCall.Factory getFactory() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0ec92e02262ff239952fb256e3997781", 4611686018427387904L)) {
      return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0ec92e02262ff239952fb256e3997781");
    }
    // Checked on every call, so a later setFactory overrides even a default that has already been
    // built.
    if (customFactory != null) {
      return customFactory;
    }
    if (defaultFactory == null) {
      synchronized (CallFactoryProvider.class) {
        if (defaultFactory == null) {
          defaultFactory = UrlConnectionCallFactory.create(30000, 30000);
        }
      }
    }
    return defaultFactory;
  }
}
