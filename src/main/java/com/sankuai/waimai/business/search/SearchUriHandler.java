package com.sankuai.waimai.business.search;

import android.content.Intent;

import com.sankuai.waimai.business.search.ui.GlobalSearchActivity;
import com.sankuai.waimai.router.core.j;

/**
 * The "/search" route: opens the search page with the link's parameters.
 */
public class SearchUriHandler extends com.sankuai.waimai.router.activity.a {

    @Override
    public Intent b(j request) {
        return new Intent(request.c, GlobalSearchActivity.class);
    }
}
