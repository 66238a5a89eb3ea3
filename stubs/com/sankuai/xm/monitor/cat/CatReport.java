// Stand-in for the maker's chat SDK (not served): one network quality report.
package com.sankuai.xm.monitor.cat;

public final class CatReport {
}
