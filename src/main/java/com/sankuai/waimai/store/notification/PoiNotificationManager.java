package com.sankuai.waimai.store.notification;

public class PoiNotificationManager {
}
