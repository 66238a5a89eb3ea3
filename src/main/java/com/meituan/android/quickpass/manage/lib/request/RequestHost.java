package com.meituan.android.quickpass.manage.lib.request;

public class RequestHost {
}
