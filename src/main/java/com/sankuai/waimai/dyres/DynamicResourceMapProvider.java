package com.sankuai.waimai.dyres;

import java.util.HashMap;
import java.util.List;

/** A module's table of dynamic resources: each resource name with the files there are for it. */
public interface DynamicResourceMapProvider {
    HashMap<String, List<ResourceItem>> getResourceMap();
}
