package com.meituan.android.yoda.model.behavior.collection;

public class BehaviorCollector {
}
