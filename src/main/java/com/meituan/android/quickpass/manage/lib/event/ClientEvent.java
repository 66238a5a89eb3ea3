package com.meituan.android.quickpass.manage.lib.event;

public class ClientEvent {
}
