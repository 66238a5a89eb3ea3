package com.meituan.android.yoda.model;

public class EventReport {
}
