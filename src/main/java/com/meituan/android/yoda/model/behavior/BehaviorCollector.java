package com.meituan.android.yoda.model.behavior;

public class BehaviorCollector {
}
