/*
 * Receives one event with its type, event type, numeric code, data map and Node.
 */
package com.sankuai.waimai.mach;

import com.sankuai.waimai.mach.node.Node;

import java.util.Map;

public interface EventListener {

    void onEvent(String type, String eventType, int eventCode, Map<String, Object> data, Node node);

}
