package com.sankuai.waimai.business.search.ui.guide.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The search history: kept on the device, newest first, each keyword once and at most MAX_COUNT;
 * shown as words under the search box, a tap on one searches it again.
 */
public class SearchHistoryDelegate {
    public static final int MAX_COUNT = 10;
    private static final String PREFS = "wm_search_history";
    private static final String KEY_ITEMS = "items";

    public interface OnHistoryClickListener {
        void onHistoryClick(SearchHistoryItem item);
    }

    private final SharedPreferences preferences;
    private final ViewGroup container;
    private final OnHistoryClickListener listener;
    private final List<SearchHistoryItem> items;

    public SearchHistoryDelegate(Context context, ViewGroup container, OnHistoryClickListener listener) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.container = container;
        this.listener = listener;
        this.items = load();
        render();
    }

    public List<SearchHistoryItem> getItems() {
        return items;
    }

    /** Puts the item first; an older entry with the same keyword goes. */
    public void add(SearchHistoryItem item) {
        if (item == null || TextUtils.isEmpty(item.keyword)) {
            return;
        }
        Iterator<SearchHistoryItem> it = items.iterator();
        while (it.hasNext()) {
            if (item.keyword.equals(it.next().keyword)) {
                it.remove();
            }
        }
        items.add(0, item);
        while (items.size() > MAX_COUNT) {
            items.remove(items.size() - 1);
        }
        preferences.edit().putString(KEY_ITEMS, new Gson().toJson(items)).apply();
        render();
    }

    public void clear() {
        items.clear();
        preferences.edit().remove(KEY_ITEMS).apply();
        render();
    }

    private List<SearchHistoryItem> load() {
        String json = preferences.getString(KEY_ITEMS, null);
        List<SearchHistoryItem> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<SearchHistoryItem>>() {
                }.getType());
            } catch (RuntimeException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<SearchHistoryItem>() : new ArrayList<>(list);
    }

    private void render() {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (final SearchHistoryItem item : items) {
            TextView word = (TextView) inflater.inflate(R.layout.wm_nox_search_history_item, container, false);
            word.setText(item.keyword);
            word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onHistoryClick(item);
                    }
                }
            });
            container.addView(word);
        }
    }
}
