package com.sankuai.ehwebview.horn;

import java.util.List;

/**
 * Whether a page opens enhanced, in the Horn configuration ("br"): the page's key (its url
 * without the query) or url pattern, the switch, whether a cancel is reported, and the report
 * bids (0 cancel without EH, 1 finish without EH, 2 cancel with a skeleton, 3 finish with one).
 */
public final class EHConfig {

    private String key;
    private String pattern;
    private boolean eh;
    private boolean report;
    private List<String> bid;

    public String getKey() {
        return key;
    }

    public String getPattern() {
        return pattern;
    }

    public boolean isEH() {
        return eh;
    }

    public boolean isReport() {
        return report;
    }

    public List<String> getBid() {
        return bid;
    }
}
