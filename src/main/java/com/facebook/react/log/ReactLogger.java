/*
 * Contract for reporting how long a page, identified by a tracing tag, took to render.
 */
package com.facebook.react.log;

public interface ReactLogger {

  void logReactPageRenderCostTime(String tracingTag, long costTime);
}
