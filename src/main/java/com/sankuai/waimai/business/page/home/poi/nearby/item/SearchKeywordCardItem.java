/*
 * Renders a card of suggested search keywords in the store list. createView inflates the card,
 * caches its views, applies alternative margins, padding and background when the experiment check
 * passes, and fixes the chip height, spacing and text size. bindPoi reads the card from a
 * SearchKeywordCardPoi or SearchKeywordAdPoi and splits its keywords into at most two rows,
 * caching the split on the card. It then rebuilds the container with one horizontal row per split
 * and equal-width chips. A chip click passes the card and keyword to the listener given at
 * construction. createView must run before bindPoi.
 */
package com.sankuai.waimai.business.page.home.poi.nearby.item;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.model.SearchKeywordAdPoi;
import com.sankuai.waimai.business.page.common.model.SearchKeywordCardPoi;
import com.sankuai.waimai.business.page.home.actinfo.model.SearchKeywordCard;
import com.sankuai.waimai.business.page.kingkong.controller.ControllerFactory;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.base.BaseViewBinder;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.util.ArrayList;
import java.util.List;

public final class SearchKeywordCardItem extends BaseViewBinder<Object, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every chip click; set only by the unpatched constructor.
     */
    OnKeywordClickListener listener;
    private Context context;
    /**
     * Pixel sizes and a text size fixed once in createView and reused for every chip built in
     * bindPoi.
     */
    private int itemHeight;
    private View itemView;
    private int keywordMargin;
    private LinearLayout keywordsContainer;
    private LinearLayout rootLayout;
    private int rowSpacing;
    /**
     * Passed to TextView.setTextSize(float), which reads it as sp.
     */
    private float textSize;
    private TextView titleView;

    public interface OnKeywordClickListener {
        void onKeywordClick(SearchKeywordCard searchKeywordCard, SearchKeywordCard.SearchKeyword searchKeyword);
    }

    @Override
    public final void bindData(int i, @NonNull Object obj) {
        // Every item is cast to Poi, so any other type throws ClassCastException.
        bindPoi(i, (Poi) obj);
    }

    public SearchKeywordCardItem(@NonNull Context context, @NonNull OnKeywordClickListener onKeywordClickListener) {
        super(context);
        Object[] args = {context, onKeywordClickListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "79f3136039da6a0e1e6e1bdb6719208e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "79f3136039da6a0e1e6e1bdb6719208e");
            return;
        }
        this.listener = onKeywordClickListener;
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] args = {layoutInflater, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4c050e65f832ffdc43e7221e854c667c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "4c050e65f832ffdc43e7221e854c667c");
        }
        this.itemView = layoutInflater.inflate(R.layout.wm_page_list_poi_list_item_search_keyword_card, viewGroup, false);
        View view = this.itemView;
        Object[] initArgs = {view};
        ChangeQuickRedirect initRedirect = changeQuickRedirect;
        // The view setup runs inline here; if a patch takes it over, none of the cached views or
        // sizes below are set by this method.
        if (PatchProxy.isSupport(initArgs, this, initRedirect, false, "cb45aca1da7f3297e14d5fc6132bb419", 4611686018427387904L)) {
            PatchProxy.accessDispatch(initArgs, this, initRedirect, false, "cb45aca1da7f3297e14d5fc6132bb419");
        } else {
            this.context = view.getContext();
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.rootLayout = (LinearLayout) view.findViewById(R.id.root_container);
            this.keywordsContainer = (LinearLayout) view.findViewById(R.id.suggested_search_keywords_container);
            if (ControllerFactory.isExperimentGroupGToL()) {
                ViewGroup.LayoutParams rootParams = this.rootLayout.getLayoutParams();
                if (rootParams != null) {
                    int horizontalMargin = DisplayUtils.dp2px(this.context, 10.0f);
                    int bottomMargin = DisplayUtils.dp2px(this.context, 12.0f);
                    int topPadding = DisplayUtils.dp2px(this.context, 8.0f);
                    // The cast assumes the root container sits in a FrameLayout; any other parent
                    // makes this throw ClassCastException.
                    FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) rootParams;
                    // The same 10dp serves as the side margin and the side padding, and 12dp
                    // serves as both the bottom margin and the keyword container's top and bottom
                    // margins.
                    frameParams.setMargins(horizontalMargin, 0, horizontalMargin, bottomMargin);
                    this.rootLayout.setLayoutParams(frameParams);
                    this.rootLayout.setPadding(horizontalMargin, topPadding, horizontalMargin, 0);
                    view.setBackgroundColor(-855310);
                    this.rootLayout.setBackground(this.context.getResources().getDrawable(R.drawable.wm_page_kingkong_poi_list_temp_b_bg));
                    if (this.keywordsContainer.getLayoutParams() != null) {
                        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) this.keywordsContainer.getLayoutParams();
                        containerParams.setMargins(0, bottomMargin, 0, bottomMargin);
                        this.keywordsContainer.setLayoutParams(containerParams);
                    }
                }
            }
            // Chip height is 35dp, and the gaps between chips and between rows are 8dp, each
            // converted to pixels once.
            this.itemHeight = DisplayUtils.dp2px(this.context, 35.0f);
            this.keywordMargin = DisplayUtils.dp2px(this.context, 8.0f);
            this.rowSpacing = DisplayUtils.dp2px(this.context, 8.0f);
            this.textSize = 12.0f;
        }
        return this.itemView;
    }

    public final void bindPoi(int i, @NonNull Poi poi) {
        SearchKeywordCard searchKeywordCard;
        Object[] args = {i, poi};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "82cf9f0922045872b990ca7e97fc384b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "82cf9f0922045872b990ca7e97fc384b");
            return;
        }
        // Other Poi types return without touching the views, so a recycled view keeps whatever the
        // previous bind drew.
        if (poi instanceof SearchKeywordCardPoi) {
            searchKeywordCard = ((SearchKeywordCardPoi) poi).card;
        } else if (poi instanceof SearchKeywordAdPoi) {
            searchKeywordCard = ((SearchKeywordAdPoi) poi).card;
        } else {
            return;
        }
        this.titleView.setText(searchKeywordCard.title);
        // Rows from an earlier bind are removed so a recycled view does not stack old chips above
        // new ones.
        if (this.keywordsContainer.getChildCount() > 0) {
            this.keywordsContainer.removeAllViews();
        }
        List<SearchKeywordCard.SearchKeyword> keywords = searchKeywordCard.searchKeywords;
        // The split is computed on the first bind and cached on the card; a card with no keywords
        // yields an empty split, which is recomputed on each bind. The cached list must not be
        // null.
        if (searchKeywordCard.displayedSearchKeywordLists.isEmpty()) {
            searchKeywordCard.displayedSearchKeywordLists = splitKeywords(keywords);
        }
        for (int row = 0; row < searchKeywordCard.displayedSearchKeywordLists.size(); row++) {
            List<SearchKeywordCard.SearchKeyword> keywordRow = searchKeywordCard.displayedSearchKeywordLists.get(row);
            // Null or empty rows add nothing, but the spacing test uses the row index, so a row
            // after a skipped first row still gets rowSpacing.
            if (keywordRow != null) {
                int size = keywordRow.size();
                if (size != 0) {
                    LinearLayout linearLayout = new LinearLayout(this.context);
                    // Rows are MATCH_PARENT wide and WRAP_CONTENT tall,
                    // and every row after the first gets rowSpacing above it.
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, row > 0 ? this.rowSpacing : 0, 0, 0);
                    linearLayout.setLayoutParams(layoutParams);
                    int margin = this.keywordMargin;
                    int column = 0;
                    while (column < size) {
                        SearchKeywordCard.SearchKeyword searchKeyword = keywordRow.get(column);
                        TextView textView = new TextView(this.context);
                        textView.setText(searchKeyword.keyword);
                        // The last keyword in a row gets no right margin
                        int rightMargin = column == size - 1 ? 0 : margin;
                        // Width MATCH_PARENT with weight 1 shares the row equally, so three chips each take
                        // a third of the width less margins.
                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.itemHeight, 1.0f);
                        itemParams.setMargins(0, 0, rightMargin, 0);
                        textView.setLayoutParams(itemParams);
                        textView.setTextColor(Color.parseColor("#33312D"));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.wm_page_list_poi_list_item_rounded_search_keyword);
                        // One line with a trailing ellipsis keeps a long keyword inside its
                        // fixed-height, equal-width chip.
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setTextSize(this.textSize);
                        // Final copies give each chip's listener its own card and keyword.
                        final SearchKeywordCard chipCard = searchKeywordCard;
                        final SearchKeywordCard.SearchKeyword chipKeyword = searchKeyword;
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(View view) {
                                Object[] clickArgs = {view};
                                ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                                if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "48766ba4d2c0efc5ff89f0d4963c0314", 4611686018427387906L)) {
                                    PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "48766ba4d2c0efc5ff89f0d4963c0314");
                                    return;
                                }
                                SearchKeywordCardItem.this.listener.onKeywordClick(chipCard, chipKeyword);
                            }
                        };
                        textView.setOnClickListener(clickListener);
                        linearLayout.addView(textView);
                        column++;
                    }
                    this.keywordsContainer.addView(linearLayout);
                }
            }
        }
    }

    @NonNull
    private List<List<SearchKeywordCard.SearchKeyword>> splitKeywords(List<SearchKeywordCard.SearchKeyword> list) {
        boolean hasSixKeywords;
        List row;
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "76e21d3ebe68dd1b64fd3ad08ee075ba", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, false, "76e21d3ebe68dd1b64fd3ad08ee075ba");
        }
        ArrayList arrayList = new ArrayList();
        // A null or empty input gives an empty list, which makes bindPoi show no rows.
        if (list == null || list.size() == 0) {
            return arrayList;
        }
        // The six-keyword case is decided on the full input only, not on what remains for the
        // second row.
        if (list.size() == 6) {
            hasSixKeywords = true;
        } else {
            hasSixKeywords = false;
        }
        List remaining = list;
        for (int i = 0; i < 2; i++) {
            int rowSize = 3;
            if (!hasSixKeywords) {
                // Rows hold four keywords unless one of the first four is longer than five characters
                int index = 0;
                boolean hasLongKeyword;
                while (true) {
                    if (index >= remaining.size()) {
                        hasLongKeyword = false;
                        break;
                    }
                    String keyword = ((SearchKeywordCard.SearchKeyword) remaining.get(index)).keyword;
                    // An empty or null keyword counts as length 0.
                    int length = TextUtils.isEmpty(keyword) ? 0 : keyword.length();
                    if (length > 5 && index < 4) {
                        hasLongKeyword = true;
                        break;
                    }
                    index++;
                }
                if (!hasLongKeyword) {
                    rowSize = 4;
                }
            }
            // When fewer keywords remain than the row size, the whole remainder becomes the row;
            // for example, two remaining with a row size of four give a row of two.
            if (remaining.size() >= rowSize) {
                row = remaining.subList(0, rowSize);
            } else {
                row = remaining;
            }
            arrayList.add(row);
            // The rest becomes the input for the next row; stopping when it is empty keeps an
            // empty row out of the result.
            remaining = remaining.subList(row.size(), remaining.size());
            if (remaining.size() == 0) {
                break;
            }
        }
        return arrayList;
    }
}
