package com.sankuai.waimai.business.search.ui;

import com.meituan.robust.ChangeQuickRedirect;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.bus.MessageBus;
import com.meituan.android.bus.annotation.Subscribe;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.api.RecommendedSearchKeyword;
import com.sankuai.waimai.business.search.common.message.SearchMessage;
import com.sankuai.waimai.business.search.ui.actionbar.SearchActionBar;
import com.sankuai.waimai.business.search.ui.guide.history.SearchHistoryDelegate;
import com.sankuai.waimai.business.search.ui.guide.history.SearchHistoryItem;
import com.sankuai.waimai.business.search.ui.result.ResultFragment;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;

/**
 * The search page: the search bar, the history words while nothing is searched, and the results.
 * A link or the caller gives the keyword ("keyword"), the suggested keyword
 * ("recommended_search_keyword"), and the entrance and category it searches in.
 */
public class GlobalSearchActivity extends BaseActivity implements SearchActionBar.Listener, SearchHistoryDelegate.OnHistoryClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_KEYWORD = "keyword";
    public static final String EXTRA_RECOMMENDED_KEYWORD = "recommended_search_keyword";
    public static final String EXTRA_ENTRANCE_ID = "entrance_id";
    public static final String EXTRA_CATEGORY_TYPE = "category_type";
    public static final String EXTRA_SUB_CATEGORY_TYPE = "sub_category_type";
    public static final String EXTRA_CITY_NAME = "city_name";
    private static final String RESULT_TAG = "search_result";

    public SearchActionBar actionBar;
    public SearchHistoryDelegate historyDelegate;
    public final SearchParam searchParam = new SearchParam();
    public String defaultKeyword;
    private View guideView;
    private ResultFragment resultFragment;
    private SearchShareData shareData;

    /** What the page searches: the keyword and where the search was entered from. */
    public static final class SearchParam {
        public String keyword;
        public long entranceId;
        public int categoryType;
        public int subCategoryType;
        /** The guide word that narrowed the search, sent with the next request. */
        public String extraShowQuery;
        public String extraSearchQuery;
        public int searchSource;
        public String cityName = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_nox_search_activity);
        shareData = SearchShareData.getInstance(this);
        actionBar = new SearchActionBar(this, findViewById(R.id.search_action_bar), this);
        guideView = findViewById(R.id.search_guide);
        historyDelegate = new SearchHistoryDelegate(this, (ViewGroup) findViewById(R.id.search_history_words), this);
        FragmentManager manager = getSupportFragmentManager();
        resultFragment = (ResultFragment) manager.findFragmentByTag(RESULT_TAG);
        if (resultFragment == null) {
            resultFragment = new ResultFragment();
            manager.beginTransaction().add(R.id.search_result_container, resultFragment, RESULT_TAG).hide(resultFragment).commitNowAllowingStateLoss();
        }
        readParams(getIntent());
        MessageBus.getInstance().register(this);
        if (!TextUtils.isEmpty(searchParam.keyword)) {
            search(searchParam.keyword, 0, ResultFragment.PAGE_SIZE, false);
        }
    }

    @Override
    protected void onDestroy() {
        MessageBus.getInstance().unregister(this);
        super.onDestroy();
    }

    private void readParams(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        Bundle extras = intent == null ? null : intent.getExtras();
        String keyword = uri == null ? null : uri.getQueryParameter(EXTRA_KEYWORD);
        if (keyword == null && extras != null) {
            keyword = extras.getString(EXTRA_KEYWORD);
        }
        searchParam.keyword = keyword;
        searchParam.entranceId = readLong(uri, extras, EXTRA_ENTRANCE_ID);
        searchParam.categoryType = (int) readLong(uri, extras, EXTRA_CATEGORY_TYPE);
        searchParam.subCategoryType = (int) readLong(uri, extras, EXTRA_SUB_CATEGORY_TYPE);
        String cityName = uri == null ? null : uri.getQueryParameter(EXTRA_CITY_NAME);
        if (cityName == null && extras != null) {
            cityName = extras.getString(EXTRA_CITY_NAME);
        }
        searchParam.cityName = cityName == null ? "" : cityName;
        Object hint = extras == null ? null : extras.getSerializable(EXTRA_RECOMMENDED_KEYWORD);
        if (hint instanceof RecommendedSearchKeyword) {
            RecommendedSearchKeyword recommended = (RecommendedSearchKeyword) hint;
            shareData.hintText = recommended;
            defaultKeyword = recommended.searchKeyword;
            actionBar.setHint(recommended.viewKeyword);
        }
    }

    private static long readLong(Uri uri, Bundle extras, String key) {
        String value = uri == null ? null : uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        if (extras != null) {
            Object extra = extras.get(key);
            if (extra instanceof Number) {
                return ((Number) extra).longValue();
            }
        }
        return 0;
    }

    /**
     * Searches the keyword (or, when it is empty, the suggested one) and shows the results; the
     * keyword goes into the history.
     */
    public void search(String keyword, int pageNum, int pageSize, boolean fromSuggest) {
        String query = TextUtils.isEmpty(keyword) ? defaultKeyword : keyword;
        if (TextUtils.isEmpty(query)) {
            return;
        }
        searchParam.keyword = query;
        actionBar.setKeyword(query);
        historyDelegate.add(new SearchHistoryItem(System.currentTimeMillis(), query, fromSuggest, null));
        showResult();
        resultFragment.search(query, ResultFragment.QUERY_TYPE_INPUT, pageNum, null);
    }

    public String getKeyword() {
        return searchParam.keyword;
    }

    /** Searches the current keyword again from its first page. */
    public void refresh() {
        if (!TextUtils.isEmpty(searchParam.keyword)) {
            showResult();
            resultFragment.search(searchParam.keyword, ResultFragment.QUERY_TYPE_REFRESH, 0, null);
        }
    }

    /** The server corrected the keyword and the user asked for the typed one: the bar shows it. */
    public void onQueryCorrected() {
        actionBar.setKeyword(shareData.keyword);
    }

    public void setExtraParam(String showQuery, String searchQuery, int searchSource) {
        searchParam.extraShowQuery = showQuery;
        searchParam.extraSearchQuery = searchQuery;
        searchParam.searchSource = searchSource;
    }

    private void showResult() {
        guideView.setVisibility(View.GONE);
        if (resultFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(resultFragment).commitNowAllowingStateLoss();
        }
    }

    @Subscribe
    public void onQueryMessage(SearchMessage.QueryMessage message) {
        if (message != null && !TextUtils.isEmpty(message.query)) {
            searchParam.searchSource = message.searchSource;
            searchParam.keyword = message.query;
            actionBar.setKeyword(message.query);
            showResult();
            resultFragment.search(message.query, message.queryType, 0, null);
        }
    }

    @Override
    public void onSearch(String keyword) {
        search(keyword, 0, ResultFragment.PAGE_SIZE, false);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onHistoryClick(SearchHistoryItem item) {
        search(item.keyword, 0, ResultFragment.PAGE_SIZE, item.fromSuggest);
    }
}
