package com.meituan.android.quickpass.manage.lib.asynctask;

public class BaseAsyncTask {
}
