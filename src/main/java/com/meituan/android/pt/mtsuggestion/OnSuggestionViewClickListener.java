package com.meituan.android.pt.mtsuggestion;

/**
 * 推荐视图的点击回调，由使用推荐视图的页面实现
 */
public interface OnSuggestionViewClickListener {
}
