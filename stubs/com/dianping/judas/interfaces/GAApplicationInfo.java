// Stand-in for the maker's tracking library: marks an application whose events are tracked.
package com.dianping.judas.interfaces;

public interface GAApplicationInfo {
}
