package com.sankuai.waimai.store.goods.list.utils;

public class IntentParamUtils {
}
