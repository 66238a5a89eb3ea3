/*
 * Shows a card of suggested search keywords inside the POI list, in place of a normal POI row.
 * `onViewCreated` looks up the title, the root and the keyword container and fixes the dimensions;
 * it must run before `bindData`, which uses all of them. `bindData` takes the card from one of two
 * `Poi` subclasses and splits its keywords into at most two rows, storing the split on the card so
 * later binds reuse it. It then builds one horizontal row per group, made of equally weighted
 * `TextView`s. A tap on a keyword passes through `KeywordClickListener` to the
 * `OnKeywordClickListener` given to the constructor, while the dislike, layer and position hooks
 * do nothing here.
 */
package com.sankuai.waimai.business.page.common.list;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.list.callback.DislikeCallback;
import com.sankuai.waimai.business.page.common.list.callback.PoiActionCallback;
import com.sankuai.waimai.business.page.common.list.model.DislikeReasonInfo;
import com.sankuai.waimai.business.page.common.model.SearchKeywordAdPoi;
import com.sankuai.waimai.business.page.common.model.SearchKeywordCardPoi;
import com.sankuai.waimai.business.page.home.actinfo.model.SearchKeywordCard;
import com.sankuai.waimai.business.page.kingkong.controller.ControllerFactory;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchKeywordCardHolder extends PoiItemHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Package-private so that `KeywordClickListener` can read it when a click happens.
     */
    OnKeywordClickListener clickListener;
    private int itemHeight;
    private LinearLayout keywordsContainer;
    /**
     * A plain `TextView.setTextSize(float)` reads this value in sp, so keywords are drawn at 12sp.
     */
    private float keywordTextSize;
    private int keywordSpacing;
    private int rowSpacing;
    private LinearLayout rootContainer;
    private TextView titleView;

    /**
     * Receives both the card and the keyword that was tapped.
     */
    public interface OnKeywordClickListener {
        void onKeywordClick(SearchKeywordCard searchKeywordCard, SearchKeywordCard.SearchKeyword searchKeyword);
    }

    /**
     * The dislike and layer overrides below are empty, so those list features have no effect on
     * this card.
     */
    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void setDislikeEnabled(boolean enabled, DislikeReasonInfo config) {
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void setDislikeListener(DislikeCallback dislikeCallback) {
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void setLayerEnabled(boolean enabled) {
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void setLayerEnabled(boolean first, boolean second) {
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void setLayerListener(PoiActionCallback poiActionCallback) {
    }

    /**
     * Empty because the whole rendering happens in `bindData`.
     */
    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void bindItem(int i, @NonNull Poi poi) {
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void onDislikeSelected(Poi poi, int i) {
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void onPositionChanged(int i) {
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void refreshLayer(@NonNull Poi poi) {
    }

    public SearchKeywordCardHolder(@NonNull Context context, @NonNull OnKeywordClickListener onKeywordClickListener) {
        super(context);
        Object[] objArr = {context, onKeywordClickListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9434f139035360dbe6e22c5ae6d9556d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "9434f139035360dbe6e22c5ae6d9556d");
            // When redirected, the constructor returns before `clickListener` is stored, so it
            // stays null.
            return;
        }
        this.clickListener = onKeywordClickListener;
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final int getLayoutId() {
        return R.layout.wm_page_list_poi_list_item_search_keyword_card;
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void onViewCreated(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "72ccd9d08b1a1cd4f49fc11286db901f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "72ccd9d08b1a1cd4f49fc11286db901f");
            return;
        }
        // Sizes are converted with the view's context, not the one passed to the constructor.
        this.context = view.getContext();
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.rootContainer = (LinearLayout) view.findViewById(R.id.root_container);
        this.keywordsContainer = (LinearLayout) view.findViewById(R.id.suggested_search_keywords_container);
        // This styling applies only in the experiment group and only when layout params exist. The
        // cast needs `root_container`'s parent to be a `FrameLayout`. It sets 10dp side margins
        // and a 12dp bottom margin, plus 10dp side padding and 8dp top padding.
        if (ControllerFactory.isExperimentGroupGToL() && this.rootContainer.getLayoutParams() != null) {
            int sideSpacing = DisplayUtils.dpToPx(this.context, 10.0f);
            int verticalSpacing = DisplayUtils.dpToPx(this.context, 12.0f);
            int topPadding = DisplayUtils.dpToPx(this.context, 8.0f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.rootContainer.getLayoutParams();
            layoutParams.setMargins(sideSpacing, 0, sideSpacing, verticalSpacing);
            this.rootContainer.setLayoutParams(layoutParams);
            this.rootContainer.setPadding(sideSpacing, topPadding, sideSpacing, 0);
            // Gives the whole item a fixed packed ARGB colour as its background behind the rounded
            // root.
            view.setBackgroundColor(-855310);
            this.rootContainer.setBackground(this.context.getResources().getDrawable(R.drawable.wm_page_kingkong_poi_list_temp_b_bg));
            // Adds 12dp above and below the keyword block. The cast needs its parent to be a
            // `LinearLayout`.
            if (this.keywordsContainer.getLayoutParams() != null) {
                LinearLayout.LayoutParams keywordsParams = (LinearLayout.LayoutParams) this.keywordsContainer.getLayoutParams();
                keywordsParams.setMargins(0, verticalSpacing, 0, verticalSpacing);
                this.keywordsContainer.setLayoutParams(keywordsParams);
            }
        }
        // These sizes are set in every case, inside or outside the experiment: 35dp row height,
        // 8dp between keywords and 8dp between rows.
        this.itemHeight = DisplayUtils.dpToPx(this.context, 35.0f);
        this.keywordSpacing = DisplayUtils.dpToPx(this.context, 8.0f);
        this.rowSpacing = DisplayUtils.dpToPx(this.context, 8.0f);
        this.keywordTextSize = 12.0f;
    }

    // Splits the keywords into at most two rows: three per row when there are six keywords or
    // one of the first four is longer than five characters, otherwise four.
    @NonNull
    private List<List<SearchKeywordCard.SearchKeyword>> splitIntoRows(List<SearchKeywordCard.SearchKeyword> list) {
        int rowSize;
        Object[] objArr = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Exactly six keywords fix both rows at three, and any other count is judged row by row.
        boolean sixKeywords = true;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e28498e63298c02bf557330bf23e76fc", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, redirect, false, "e28498e63298c02bf557330bf23e76fc");
        }
        ArrayList rows = new ArrayList();
        // A null or empty list gives no rows. Because `bindData` caches only when
        // `displayedSearchKeywordLists` is empty, such a card is split again on every bind.
        if (list == null || list.size() == 0) {
            return rows;
        }
        if (list.size() != 6) {
            sixKeywords = false;
        }
        List<SearchKeywordCard.SearchKeyword> remaining = list;
        for (int i = 0; i < 2; i++) {
            if (sixKeywords) {
                rowSize = 3;
            } else {
                // Only the first four keywords of what remains can force a row of three, and a
                // null or empty keyword counts as length 0. For example, if the remaining lengths
                // are [2, 3, 6, 2], the 6 at index 2 gives a row of three; [2, 3, 4, 2, 9] gives
                // four, because index 4 is never checked.
                Iterator<SearchKeywordCard.SearchKeyword> it = remaining.iterator();
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        rowSize = 4;
                        break;
                    }
                    SearchKeywordCard.SearchKeyword next = it.next();
                    int length = 0;
                    String text = next.keyword;
                    if (!TextUtils.isEmpty(text)) {
                        length = text.length();
                    }
                    if (length > 5 && index < 4) {
                        rowSize = 3;
                        break;
                    }
                    index++;
                }
            }
            // When fewer keywords remain than `rowSize`, the row takes all of them; for example, 2
            // left with `rowSize` 4 gives a row of 2. Rows are `subList` views backed by the
            // card's own keyword list.
            List<SearchKeywordCard.SearchKeyword> row = remaining;
            if (remaining.size() >= rowSize) {
                row = remaining.subList(0, rowSize);
            }
            rows.add(row);
            // Returning as soon as nothing remains avoids adding an empty second row. Keywords
            // left over after two rows are dropped; for example, ten short keywords show as 4 + 4.
            remaining = remaining.subList(row.size(), remaining.size());
            if (remaining.size() == 0) {
                return rows;
            }
        }
        return rows;
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void bindData(int i, @NonNull Poi poi) {
        SearchKeywordCard searchKeywordCard;
        Object[] objArr = {Integer.valueOf(i), poi};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "349721d2faa751622b91824743f955d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "349721d2faa751622b91824743f955d8");
            return;
        }
        // Any other `Poi` type returns before anything is touched, leaving the view as the
        // previous bind left it.
        if (poi instanceof SearchKeywordCardPoi) {
            searchKeywordCard = ((SearchKeywordCardPoi) poi).card;
        } else if (!(poi instanceof SearchKeywordAdPoi)) {
            return;
        } else {
            searchKeywordCard = ((SearchKeywordAdPoi) poi).card;
        }
        this.titleView.setText(searchKeywordCard.title);
        // Holders are reused, so the rows from the last bind are cleared and rebuilt each time.
        if (this.keywordsContainer.getChildCount() > 0) {
            this.keywordsContainer.removeAllViews();
        }
        List<SearchKeywordCard.SearchKeyword> keywords = searchKeywordCard.searchKeywords;
        // `displayedSearchKeywordLists` must be non-null. Storing the split on the card keeps the
        // same rows for that card across rebinds.
        if (searchKeywordCard.displayedSearchKeywordLists.isEmpty()) {
            searchKeywordCard.displayedSearchKeywordLists = splitIntoRows(keywords);
        }
        // Null or empty rows are skipped, so they add neither a view nor a top margin.
        for (int row = 0; row < searchKeywordCard.displayedSearchKeywordLists.size(); row++) {
            List<SearchKeywordCard.SearchKeyword> rowKeywords = searchKeywordCard.displayedSearchKeywordLists.get(row);
            if (rowKeywords != null) {
                int size = rowKeywords.size();
                if (size != 0) {
                    LinearLayout linearLayout = new LinearLayout(this.context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int topMargin;
                    // Only rows after the first get `rowSpacing` above them.
                    if (row > 0) {
                        topMargin = this.rowSpacing;
                    } else {
                        topMargin = 0;
                    }
                    layoutParams.setMargins(0, topMargin, 0, 0);
                    linearLayout.setLayoutParams(layoutParams);
                    int spacing = this.keywordSpacing;
                    for (int index = 0; index < size; index++) {
                        SearchKeywordCard.SearchKeyword searchKeyword = rowKeywords.get(index);
                        TextView textView = new TextView(this.context);
                        textView.setText(searchKeyword.keyword);
                        // Only the last keyword in a row has no right margin, so spacing appears
                        // between items only; three keywords get 8dp, 8dp and 0.
                        int rightMargin = index == size + (-1) ? 0 : spacing;
                        // Every item has weight 1, so the keywords in a row share its width
                        // equally, each 35dp tall.
                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.itemHeight, 1.0f);
                        itemParams.setMargins(0, 0, rightMargin, 0);
                        textView.setLayoutParams(itemParams);
                        textView.setTextColor(Color.parseColor("#33312D"));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.wm_page_list_poi_list_item_rounded_search_keyword);
                        // Keeps every item to one line, with long keywords cut off by an ellipsis
                        // at the end.
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setTextSize(this.keywordTextSize);
                        // The card and keyword are captured now, at bind time, so a tap reports
                        // the data this view was built from.
                        textView.setOnClickListener(new KeywordClickListener(this, searchKeywordCard, searchKeyword));
                        linearLayout.addView(textView);
                    }
                    this.keywordsContainer.addView(linearLayout);
                }
            }
        }
    }

    // Forwards a click on a keyword view to the holder's listener.
    static final class KeywordClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final SearchKeywordCardHolder holder;
        private final SearchKeywordCard card;
        private final SearchKeywordCard.SearchKeyword keyword;

        KeywordClickListener(SearchKeywordCardHolder holder, SearchKeywordCard card, SearchKeywordCard.SearchKeyword keyword) {
            this.holder = holder;
            this.card = card;
            this.keyword = keyword;
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "4a907bbbe8f51059f0e7131c08e73d7d", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "4a907bbbe8f51059f0e7131c08e73d7d");
                return;
            }
            this.holder.clickListener.onKeywordClick(this.card, this.keyword);
        }
    }
}
