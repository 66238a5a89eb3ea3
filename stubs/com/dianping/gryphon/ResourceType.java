// Stand-in for the Gryphon resource library's resource kinds (not in the first commit).
package com.dianping.gryphon;

public enum ResourceType {
    JS_RESOURCE
}
