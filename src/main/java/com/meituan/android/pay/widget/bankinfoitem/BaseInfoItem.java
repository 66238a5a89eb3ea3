package com.meituan.android.pay.widget.bankinfoitem;

public class BaseInfoItem {
}
