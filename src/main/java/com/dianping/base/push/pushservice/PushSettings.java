package com.dianping.base.push.pushservice;

/**
 * What the app tells the push SDK about itself: the device's union id ("-1" while unknown), its
 * uuid, the app's name, the link a push without one opens, the large icon, the small icon, the
 * white icon and the notification colour (0 for none).
 */
public abstract class PushSettings {
    public abstract String getUnionId();

    public abstract String getUuid();

    public abstract String getAppName();

    public abstract String getDefaultUrl();

    public abstract int getLargeIcon();

    public abstract int getSmallIcon();

    public abstract int getWhiteIcon();

    public abstract int getNotificationColor();
}
