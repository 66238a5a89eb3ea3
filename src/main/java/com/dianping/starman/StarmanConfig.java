/*
 * Holds process-wide download settings as static fields, and each numeric getter raises a value
 * below its floor up to that floor, so an unset or too-small value never reaches callers.
 */
package com.dianping.starman;

public final class StarmanConfig {
  private static boolean enabled = true;
  private static int threadCount;
  private static int syncThreadCount;
  private static int connectTimeout;
  private static int readTimeout;
  private static int maxRetries;
  private static boolean logEnabled;

  public static boolean isEnabled() {
    return enabled;
  }

  /**
   * An unset count reads as 0 and yields 4; setThreadCount(8) yields 8.
   */
  public static int getThreadCount() {
    if (threadCount < 4) {
      return 4;
    }
    return threadCount;
  }

  public static void setThreadCount(int i) {
    threadCount = i;
  }

  public static int getSyncThreadCount() {
    if (syncThreadCount < 2) {
      return 2;
    }
    return syncThreadCount;
  }

  /**
   * Both timeouts share the floor of 60000, so any configured value below it is ignored.
   */
  public static int getConnectTimeout() {
    if (connectTimeout < 60000) {
      return 60000;
    }
    return connectTimeout;
  }

  public static int getReadTimeout() {
    if (readTimeout < 60000) {
      return 60000;
    }
    return readTimeout;
  }

  public static int getMaxRetries() {
    if (maxRetries < 3) {
      return 3;
    }
    return maxRetries;
  }

  public static boolean isLogEnabled() {
    return logEnabled;
  }
}
