package com.sankuai.waimai.log.judas;

import android.graphics.Rect;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports each registered view's exposure once: when the page has loaded its data and the view is
 * on screen, the view's report runs and is dropped. report() checks again, e.g. after a scroll.
 */
public class ExposureReporter {

    private static final class Entry {
        final View view;
        final Runnable report;

        Entry(View view, Runnable report) {
            this.view = view;
            this.report = report;
        }
    }

    private final Map<String, Entry> entries = new LinkedHashMap<>();
    private boolean loaded;

    /** Registers a view's report under a key; a key registered before is replaced. */
    public void register(String key, View view, Runnable report) {
        entries.put(key, new Entry(view, report));
        if (loaded) {
            report();
        }
    }

    /** The page's data is shown: reports from now on. */
    public void markLoaded() {
        loaded = true;
        report();
    }

    /** Runs the reports of the views now on screen, once each. */
    public void report() {
        Iterator<Entry> it = entries.values().iterator();
        while (it.hasNext()) {
            Entry entry = it.next();
            if (entry.view != null && entry.view.isShown() && entry.view.getGlobalVisibleRect(new Rect())) {
                it.remove();
                if (entry.report != null) {
                    entry.report.run();
                }
            }
        }
    }
}
