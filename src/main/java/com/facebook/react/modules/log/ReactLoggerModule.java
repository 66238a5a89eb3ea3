/*
 * Exposes JavaScript-callable methods under the module name "NativeLogger". One forwards a render
 * timing to the logger currently held by the shared holder. The other two bump node-creation
 * counters on the shared page manager.
 */
package com.facebook.react.modules.log;

import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.log.ReactPageManager;
import com.facebook.react.log.ReactLogger;
import com.facebook.react.log.ReactLoggerHolder;

public class ReactLoggerModule extends ReactContextBaseJavaModule {

  private static final String NAME = "NativeLogger";

  public ReactLoggerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void logReactPageRenderCostTime(String tracingTag, int costTime) {
    // The holder may have no logger set, in which case the timing is silently dropped.
    ReactLogger reactLogger = ReactLoggerHolder.getInstance().getLogger();
    if (reactLogger != null) {
      // The int received from JavaScript widens to the long the logger expects.
      reactLogger.logReactPageRenderCostTime(tracingTag, costTime);
    }
  }

  @ReactMethod
  public void incJSNodeCreatedCount() {
    ReactPageManager.sharedInstance().incJSNodeCreatedCount();
  }

  @ReactMethod
  public void incNativeNodeCreatedCount() {
    ReactPageManager.sharedInstance().incNativeNodeCreatedCount();
  }
}
