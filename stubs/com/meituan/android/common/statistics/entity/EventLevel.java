// Stand-in for the maker's statistics SDK: how urgently an event is sent.
package com.meituan.android.common.statistics.entity;

public enum EventLevel {
    NORMAL, HIGH, IMMEDIATE
}
