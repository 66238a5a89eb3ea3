package com.meituan.android.payaccount.bankcardmanager.bean;

public class ServiceInfo {
}
