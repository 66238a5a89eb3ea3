package com.meituan.android.pay.adapter;

public interface CardTypeAdapter {
}
