package com.meituan.android.yoda.model.tracker;

public class EventTracker {
}
