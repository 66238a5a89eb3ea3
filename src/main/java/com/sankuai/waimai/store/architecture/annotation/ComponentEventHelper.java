/*
 * Declares a single shared constant, the class-name suffix "EventHelper".
 */
package com.sankuai.waimai.store.architecture.annotation;

public interface ComponentEventHelper {

    String CLZ_SUFFIX = "EventHelper";
}
