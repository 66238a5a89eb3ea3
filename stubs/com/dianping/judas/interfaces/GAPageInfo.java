// Stand-in for the maker's tracking library: a page (activity) with its own tracking: its tag and
// the height of the screen part it shows.
package com.dianping.judas.interfaces;

public interface GAPageInfo {

    String getPageTag();

    int getScreenHeight();
}
