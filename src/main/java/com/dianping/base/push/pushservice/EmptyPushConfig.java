/*
 * Implements PushConfigBase with fixed blank values: the channel, duration, priority and type
 * getters return 0, and the content, image URL, summary and URL getters return an empty string.
 * The class is final and keeps no state, so every instance gives the same answers.
 */
package com.dianping.base.push.pushservice;

public final class EmptyPushConfig extends PushConfigBase {
    @Override
    public final int getChannel() {
        return 0;
    }

    @Override
    public final String getContent() {
        return "";
    }

    @Override
    public final int getDuration() {
        return 0;
    }

    @Override
    public final String getImageUrl() {
        return "";
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final String getSummary() {
        return "";
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final String getUrl() {
        return "";
    }
}
