/*
 * Builds a SuggestionView from a context and a parameter map; SuggestionManager calls createView
 * on the first registered implementation.
 */
package com.meituan.android.pt.mtsuggestion;

import android.content.Context;

import com.meituan.android.pt.mtsuggestion.view.SuggestionView;

import java.util.Map;

public interface SuggestionViewFactory {
    SuggestionView createView(Context context, Map<String, Object> map);
}
