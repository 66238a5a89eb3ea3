package com.meituan.android.yoda.interfaces;

public interface ResultListener {
}
