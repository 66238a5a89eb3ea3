/*
 * Declares the hooks this code needs from its host platform: converting byte arrays to and from
 * strings, creating threads and setting their priority, reading device, user, app and settings
 * values such as port, timeout and retry count, and registering a Listener that receives string
 * messages.
 */
package com.sankuai.xm.extend;

public interface PlatformHelper {
    String encodeBytes(byte[] bytes);

    byte[] decodeBytes(String str);

    String encodeBoolean(boolean b);

    Thread newThread(String name, Runnable runnable);

    void setThreadPriority(Thread t, int priority);

    public String getDeviceId();

    public String getUserId();

    public String getAppVersion();

    public String getOsVersion();

    public String getToken();

    public int getPort();

    public short getMode();

    public short getFlags();

    public int getTimeout();

    public int getMaxRetries();

    public boolean isEnabled();

    public int getLevel();
    public boolean isDebug();

    public String getChannel();

    public interface Listener {
        void onMessage(String msg);
    }

    void setListener(Listener listener);

    public boolean isOnline();

    public String getLocale();
    public String getRegion();
}
