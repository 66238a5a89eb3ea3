/*
 * Holds one recommended-keyword card: the fields marked with @SerializedName take the server keys,
 * while displayedSearchKeywordLists and rowIndex carry no mapping and hold display state. Cards
 * order themselves by index through compareTo, so a sorted list follows their recommended
 * positions.
 */
package com.sankuai.waimai.business.page.home.actinfo.model;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SearchKeywordCard implements Serializable, Comparable<SearchKeywordCard> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 该sku上定位到的推荐位置。
     */
    @SerializedName("index")
    public int index;
    /**
     * 该sku上推荐到的搜索词列表。一般上下两行，左右两边，以二维数组的形式放置，以便展示。
     */
    public List<List<SearchKeyword>> displayedSearchKeywordLists;
    @SerializedName("rcmd_log_id")
    public String recommendLogId;
    @SerializedName("title")
    public String title;
    @SerializedName("queries")
    public List<SearchKeyword> searchKeywords;
    @SerializedName("exp_stids")
    public String stid;
    /**
     * 辅助属性。对应该sku的二维搜索词的展示位置的offset。
     * 如rowIndex = 1，将推荐搜索词的展示从第2行第1列处开始，以便该sku符合推荐的index。
     */
    public int rowIndex;

    @Keep
    public static class SearchKeyword implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 标识搜索词在默认列表中的位置。
         */
        @SerializedName("inner_index")
        public int index;
        /**
         * 推荐的搜索词。
         */
        @SerializedName("query")
        public String keyword;
    }

    public SearchKeywordCard() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "c71ee9311bbfb8e240ed53d99801dfad", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "c71ee9311bbfb8e240ed53d99801dfad");
            return;
        }
        // Starting with an empty list lets rows be added without a null check.
        displayedSearchKeywordLists = new ArrayList<>();
    }

    @Override
    public int compareTo(@NonNull SearchKeywordCard searchKeywordCard) {
        // Sorts ascending by index: a card with index 3 compared with one of index 7 gives -4, so
        // the 3 comes first.
        return index - searchKeywordCard.index;
    }
}
