package com.dianping.base.push.pushservice;

/**
 * How a push is shown: its channel, content, duration, image, priority, summary, kind and link.
 */
public abstract class PushConfigBase {

    public abstract int getChannel();

    public abstract String getContent();

    public abstract int getDuration();

    public abstract String getImageUrl();

    public abstract int getPriority();

    public abstract String getSummary();

    public abstract int getType();

    public abstract String getUrl();
}
