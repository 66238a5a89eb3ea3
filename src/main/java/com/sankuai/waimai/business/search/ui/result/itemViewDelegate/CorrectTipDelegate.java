/*
 * Shows the query-correction tip row for QueryCorrect items in the search result list. Binding
 * wraps the original key in double quotes, appends it to the correction context text and
 * highlights it. It also reports an exposure event once per QueryCorrect object. Last, it attaches
 * a CorrectTipClickListener that reaches back into this delegate for its callback and the
 * inherited shareData.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;
import com.sankuai.waimai.business.search.common.util.SearchHighlightUtil;
import com.sankuai.waimai.business.search.datatype.QueryCorrect;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.business.search.ui.result.SearchResultCallback;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CorrectTipDelegate extends AdapterDelegate<Serializable> {

    /**
     * Finds the tip TextView once at creation, so each bind writes to it directly.
     */
    public static final class CorrectTipHolder extends RecyclerView.ViewHolder {
        public TextView correctTipView;

        public CorrectTipHolder(View itemView) {
            super(itemView);
            correctTipView = (TextView) itemView.findViewById(R.id.txt_poi_list_correct_tip);
        }
    }

    /**
     * Package-private so CorrectTipClickListener can call it; it is assigned only in the
     * constructor.
     */
    SearchResultCallback correctListener;

    /**
     * Static accessors give the click listener the inherited shareData; both return the same
     * object.
     */
    public static SearchShareData getInputShareData(CorrectTipDelegate delegate) {
        return delegate.shareData;
    }

    public static SearchShareData getKeywordShareData(CorrectTipDelegate delegate) {
        return delegate.shareData;
    }

    public CorrectTipDelegate(Context context, SearchResultCallback correctListener) {
        super(context);
        this.correctListener = correctListener;
    }

    @Override
    public boolean isForViewType(@NonNull Serializable item, @NonNull List<Serializable> items, int position) {
        return item instanceof QueryCorrect;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CorrectTipHolder(inflater.inflate(R.layout.wm_nox_search_global_poi_correct_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Serializable item, @NonNull RecyclerView.ViewHolder holder, @NonNull int position) {
        // The click listener is set even when trackCorrectView returns early, so every bound row
        // responds to clicks.
        CorrectTipHolder correctHolder = (CorrectTipHolder) holder;
        QueryCorrect correct = (QueryCorrect) item;
        trackCorrectView(correctHolder, correct, position);
        correctHolder.itemView.setOnClickListener(new CorrectTipClickListener(this, correct));
    }

    private void trackCorrectView(CorrectTipHolder holder, QueryCorrect correct, int position) {
        if (correct == null) {
            return;
        }
        // Both fields are needed to build the tip text; if either is null, nothing is drawn or
        // logged.
        if (correct.sQueryContext == null || correct.sOriginKey == null) {
            return;
        }
        // Example: context "Results for " with origin abc gives text Results for "abc", and the
        // quoted "abc", quotes included, is the single highlight key.
        String correctKey = "\"" + correct.sOriginKey + "\"";
        String text = correct.sQueryContext + correctKey;
        List<String> keyList = new ArrayList<>(1);
        keyList.add(correctKey);
        SearchHighlightUtil.highlight(context, holder.correctTipView, text, keyList);
        // The flag lives on the item, so rebinding the same QueryCorrect after scrolling sends no
        // second view event.
        if (correct.isExposed) {
            // 如果已经曝光过了， 则不在向log上报曝光信息
            return;
        }
        correct.isExposed = true;

        // The adapter position is sent as a string by concatenation, e.g. position 3 becomes "3".
        JudasLogger.view("")
                .put("keyword", shareData.suggestKeyword)
                .put("input_word", shareData.lastKeyword)
                .put("correct_word", correct.sCorrectKey)
                .put("index", "" + position)
                .send();
    }

}
