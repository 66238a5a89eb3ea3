package com.sankuai.meituan.mapsdk.baiduadapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The default info window of a marker: its title over its snippet, each shown only when set.
 */
public final class InfoWindowContent extends LinearLayout {
    private final TextView titleView;
    private final TextView snippetView;

    public InfoWindowContent(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        snippetView = new TextView(context);
        addView(titleView);
        addView(snippetView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public void setSnippet(String snippet) {
        snippetView.setText(snippet);
        snippetView.setVisibility(snippet == null || snippet.isEmpty() ? GONE : VISIBLE);
    }
}
