package com.sankuai.waimai.log.judas;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Logs the view event of each item (a row, a shop, a comment) once, by its event id and key: an
 * item that shows again is not logged twice until the list's data is shown anew (clear, flush).
 */
public class JudasLogger2 {
    private final Set<String> logged = new HashSet<>();

    public void logEvent(String bid, String key) {
        logEvent(bid, key, null);
    }

    public void logEvent(String bid, String key, Map<String, ?> values) {
        report(bid, key, values, null);
    }

    public void track(String bid, String key, Map<String, ?> values) {
        report(bid, key, values, null);
    }

    /**
     * Sends the view event of the item with this key, unless it was logged before.
     *
     * @param cid the page's id, or empty for none
     */
    public void report(String bid, String key, Map<String, ?> values, String cid) {
        if (!logged.add(bid + "|" + key)) {
            return;
        }
        JudasLogger.JudasEventBuilder builder = JudasLogger.viewEvent(bid);
        if (cid != null && !cid.isEmpty()) {
            builder.setCid(cid);
        }
        if (values != null) {
            builder.putAll(values);
        }
        builder.send();
    }

    /** The items are shown anew: each is logged again when it shows. */
    public void clear() {
        logged.clear();
    }

    public void flush() {
        clear();
    }
}
