// Stand-in for the maker's tracking library: marks a page (activity) with its own tracking.
package com.dianping.judas.interfaces;

public interface GAPageInfo {
}
