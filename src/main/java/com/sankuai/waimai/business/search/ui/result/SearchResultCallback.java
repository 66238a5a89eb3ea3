/*
 * Contract a result view uses to read and change the host's search state (keyword, sort type, tab,
 * extra parameters) and to log events or show query corrections.
 */
package com.sankuai.waimai.business.search.ui.result;

import com.sankuai.waimai.business.search.datatype.QueryCorrect;

public interface SearchResultCallback {
    String getCityName();

    String getKeyword();

    String getSortType();

    void logSearchEvent(String name, int first, int second);

    void setExtraParam(String key, String value);

    void setKeyword(String keyword);

    void setSortType(int sortType);

    void setTabIndex(int tabIndex);

    void showQueryCorrect(QueryCorrect queryCorrect);

    void trackEvent(String first, String second, String third);
}
