package com.facebook.react.log;

/**
 * Callback for a render cost time reported under a tracing tag.
 */
public interface b {

  void a(String tracingTag, long costTime);
}
