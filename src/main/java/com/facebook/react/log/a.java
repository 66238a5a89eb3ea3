package com.facebook.react.log;

/**
 * Discards every reported render cost time, so reporting through it has no effect.
 */
public final class a implements b {

  @Override
  public final void a(String tracingTag, long costTime) { }
}
