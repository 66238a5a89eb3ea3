// Stand-in for the maker's statistics SDK (not served): the kinds of tracked event.
package com.meituan.android.common.statistics.entity;

public enum EventName {
    MGE, MPT, MPT_EXIT, ORDER, PAY, CLICK, MODEL_VIEW, PAGE_VIEW
}
