package com.sankuai.waimai.business.page.kingkong;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sankuai.waimai.business.page.common.config.PageConfig2;
import com.sankuai.waimai.business.search.api.RecommendedSearchKeyword;
import com.sankuai.waimai.business.search.ui.GlobalSearchActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

/**
 * Opens the search page from a channel page, searching within the channel's category.
 */
public final class KingKongHelper {

    private KingKongHelper() {
    }

    /**
     * @param keyword      the words to search for at once, or null to let the user type them
     * @param categoryCode the channel's category, which the search keeps to
     * @param categoryName the channel's name (the search page shows its own hint)
     * @param source       where the search was entered from
     */
    /** A shop row of a channel list was tapped: opens the shop. */
    public static void onPoiBound(Activity activity, Poi poi) {
        PageConfig2.getInstance().openPoi(activity, poi, null);
    }

    public static void startSearch(Context context, String keyword, long categoryCode, String categoryName, int source) {
        Bundle extras = new Bundle();
        extras.putString(GlobalSearchActivity.EXTRA_KEYWORD, keyword);
        extras.putLong(GlobalSearchActivity.EXTRA_CATEGORY_TYPE, categoryCode);
        extras.putLong(GlobalSearchActivity.EXTRA_ENTRANCE_ID, source);
        Router.open(context, PageUris.search, extras);
    }

    /**
     * Searches at once for a recommended word of the channel; the source values name the channel
     * the word came from (the search page keeps no record of them).
     */
    public static void openSearch(Context context, RecommendedSearchKeyword keyword, String sourceId, String sourceName, String sourceTag) {
        Bundle extras = new Bundle();
        extras.putString(GlobalSearchActivity.EXTRA_KEYWORD, keyword.searchKeyword);
        extras.putSerializable(GlobalSearchActivity.EXTRA_RECOMMENDED_KEYWORD, keyword);
        Router.open(context, PageUris.search, extras);
    }
}
