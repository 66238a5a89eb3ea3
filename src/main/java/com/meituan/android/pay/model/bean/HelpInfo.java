package com.meituan.android.pay.model.bean;

public class HelpInfo {
}
