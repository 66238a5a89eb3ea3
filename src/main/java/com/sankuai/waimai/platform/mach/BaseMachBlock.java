package com.sankuai.waimai.platform.mach;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.sankuai.waimai.mach.EventListener;

import java.util.Map;

/**
 * A Mach container that a page block (the checkout's member card) holds: the block names its
 * page, container and listeners so, and hears the template's custom events in onCustomEvent.
 */
public class BaseMachBlock extends BaseMachContainer {
    public final Activity hostActivity;
    public ViewGroup containerView;

    public BaseMachBlock(Activity activity, String bundleName) {
        super(activity, bundleName);
        this.hostActivity = activity;
    }

    @Override
    public void attach(ViewGroup container, String bizName) {
        super.attach(container, bizName);
        this.containerView = container;
    }

    /** The listener that hears the template's events; none by default. */
    public EventListener createEventListener() {
        return null;
    }

    @Override
    public EventListener getEventListener() {
        return createEventListener();
    }

    @Override
    public void onReceiveEvent(@NonNull String event, @Nullable Map<String, Object> data) {
        onCustomEvent(event, data);
    }

    /** A custom event the template sent: handed to handleEvent. */
    public void onCustomEvent(@NonNull String event, @Nullable Map<String, Object> data) {
        handleEvent(event, data);
    }

    /** Sends an event from this source to the template's script (the ints are unused flags). */
    public void sendEvent(String event, String source, Map<String, Object> data, int flags, int delay) {
        sendEvent(event, data);
    }
}
