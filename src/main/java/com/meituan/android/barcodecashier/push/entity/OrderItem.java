package com.meituan.android.barcodecashier.push.entity;

public class OrderItem {
}
