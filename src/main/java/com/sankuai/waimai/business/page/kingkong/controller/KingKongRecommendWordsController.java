/*
 * Turns a list of recommended search keywords into tappable chips inside a flow layout, and hides
 * the section when the list has two or fewer entries. onCreateView inflates the header and caches
 * the hot icon and the flow layout, and onDataChanged then uses both, so onCreateView must run
 * first. Each chip keeps its keyword as its view tag. A tap opens search through KingKongHelper
 * with the activity's kingkong source info and logs a click with the chip's position. Two seconds
 * after each rebuild, a delayed task logs a view event for the chips that are on screen.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.kingkong.KingKongActivity;
import com.sankuai.waimai.business.page.kingkong.KingKongHelper;
import com.sankuai.waimai.business.search.api.RecommendedSearchKeyword;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

import java.util.ArrayList;

/**
 * 搜索推荐词
 */
public final class KingKongRecommendWordsController extends KingKongDataController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreateView, and emptied and refilled on every onDataChanged that shows the section.
     */
    HorizontalFlowLayout recommendWordsLayout;
    /**
     * Chooses the light or the dark variant of both the hot icon and the chip layout; it defaults
     * to false, which gives the dark variants.
     */
    boolean lightTheme;
    private ImageView hotIcon;
    /**
     * When true, every chip's text colour is forced to white over whatever the inflated layout
     * set; the constructor starts it at false.
     */
    boolean whiteText;

    @Override
    public final void onDataChanged(Object obj) {
        int i = 0;
        ArrayList arrayList = (ArrayList) obj;
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a replacement for this method, the call is dispatched there and
        // the whole body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (ListUtils.isEmpty(arrayList) || arrayList.size() <= 2) {
            hideView();
        } else {
            // Clearing first stops repeated data updates from adding new chips behind the old
            // ones.
            this.recommendWordsLayout.removeAllViews();
            showView();
            LayoutInflater from = LayoutInflater.from(this.context);
            if (this.lightTheme) {
                this.hotIcon.setImageResource(R.drawable.wm_page_kingkong_searh_hot_light);
            } else {
                this.hotIcon.setImageResource(R.drawable.wm_page_kingkong_searh_hot_dark);
            }
            while (i < arrayList.size()) {
                // The listener captures this final copy of the loop counter, so each chip logs its
                // own position; the third chip logs index 2.
                final int index = i;
                RecommendedSearchKeyword recommendedSearchKeyword = (RecommendedSearchKeyword) arrayList.get(i);
                // Inflated with a null parent, so the chip gets its layout params when the flow
                // layout adds it.
                TextView textView = (TextView) from.inflate(this.lightTheme ? R.layout.wm_page_kingkong_recommend_search_text_light : R.layout.wm_page_kingkong_recommend_search_text_dark, null);
                textView.setText(recommendedSearchKeyword.viewKeyword);
                if (this.whiteText) {
                    // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                    textView.setTextColor(-1);
                }
                textView.setBackground(null);
                // The click listener and the delayed exposure task both read the keyword back from
                // this tag, not from the list.
                textView.setTag(recommendedSearchKeyword);
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        Object tag = view.getTag();
                        // The type check means a view whose tag is not a keyword does nothing on
                        // tap.
                        if (tag instanceof RecommendedSearchKeyword) {
                            RecommendedSearchKeyword recommendedSearchKeyword = (RecommendedSearchKeyword) tag;
                            KingKongHelper.openSearch(activity, recommendedSearchKeyword, activity.kingkongInfo.sourceId, activity.kingkongInfo.sourceName, activity.kingkongInfo.sourceTag);
                            JudasLogger.clickEvent("").put("", activity.kingkongInfo.sourceTag).put("stid", activity.stId).put("keyword", recommendedSearchKeyword.searchKeyword).put("index", index).send();
                        }
                    }
                });
                this.recommendWordsLayout.addView(textView);
                i++;
            }
            // Exposure is logged 2000 ms later, after layout, so isShown reflects what is on
            // screen; each rebuild posts a new task.
            this.recommendWordsLayout.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    // The task can fire after the activity has finished, so it returns early then
                    // instead of touching the activity's fields.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (recommendWordsLayout == null) {
                        return;
                    }
                    int childCount = recommendWordsLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = recommendWordsLayout.getChildAt(i);
                        // The loop stops at the first null or hidden child, so only the leading
                        // run of shown chips is logged; a shown chip after a hidden one is never
                        // logged.
                        if (childAt == null || !childAt.isShown()) {
                            break;
                        }
                        Object tag = childAt.getTag();
                        if (tag instanceof RecommendedSearchKeyword) {
                            RecommendedSearchKeyword recommendedSearchKeyword = (RecommendedSearchKeyword) tag;
                            JudasLogger.viewEvent("").put("", activity.kingkongInfo.sourceTag).put("stid", activity.stId).put("keyword", recommendedSearchKeyword.searchKeyword).put("index", i).send();
                        }
                    }
                }
            }, 2000);
        }
    }

    public KingKongRecommendWordsController(KingKongActivity kingKongActivity) {
        super(kingKongActivity);
        Object[] objArr = {kingKongActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.whiteText = false;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // attachToRoot is false, so the caller attaches the returned header itself.
        View inflate = layoutInflater.inflate(R.layout.wm_page_kingkong_header_recommend_words, viewGroup, false);
        this.hotIcon = (ImageView) inflate.findViewById(R.id.hot);
        this.recommendWordsLayout = (HorizontalFlowLayout) inflate.findViewById(R.id.recommend_words);
        return inflate;
    }
}
