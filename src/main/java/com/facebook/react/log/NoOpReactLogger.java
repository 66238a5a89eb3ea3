package com.facebook.react.log;

/**
 * Discards every reported render cost time, so reporting through it has no effect.
 */
public final class NoOpReactLogger implements ReactLogger {

  @Override
  public final void logReactPageRenderCostTime(String tracingTag, long costTime) { }
}
