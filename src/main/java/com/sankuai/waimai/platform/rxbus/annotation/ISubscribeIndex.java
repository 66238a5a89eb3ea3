/*
 * Exposes a prebuilt map from string keys to lists of SubscribeInfo entries.
 */
package com.sankuai.waimai.platform.rxbus.annotation;

import java.util.List;
import java.util.Map;

public interface ISubscribeIndex {
    Map<String, List<SubscribeInfo>> getSubscribeIndexMap();
}
