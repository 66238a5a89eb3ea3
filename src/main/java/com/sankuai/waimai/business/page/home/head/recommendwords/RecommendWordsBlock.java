package com.sankuai.waimai.business.page.home.head.recommendwords;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.PageContext;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.search.api.RecommendedSearchKeyword;
import com.sankuai.waimai.business.search.ui.GlobalSearchActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

import java.util.List;

/**
 * 首页头部热搜词: the hot search words; a word tapped searches it at once.
 */
@DynamicBinder
public class RecommendWordsBlock extends PageComponent<List<RecommendedSearchKeyword>> {
    private HorizontalFlowLayout wordsLayout;

    public RecommendWordsBlock(PageContext pageContext) {
        super((PageFragment) pageContext.getFragment());
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_page_kingkong_header_recommend_words, parent, false);
        ((ImageView) view.findViewById(R.id.hot)).setImageResource(R.drawable.wm_page_kingkong_searh_hot_light);
        wordsLayout = (HorizontalFlowLayout) view.findViewById(R.id.recommend_words);
        return view;
    }

    @Override
    public final void bindData(List<RecommendedSearchKeyword> words) {
        wordsLayout.removeAllViews();
        if (ListUtils.isEmpty(words)) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < words.size(); i++) {
            final RecommendedSearchKeyword word = words.get(i);
            final int index = i;
            TextView textView = (TextView) inflater.inflate(R.layout.wm_page_kingkong_recommend_search_text_light, wordsLayout, false);
            textView.setText(word.viewKeyword);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JudasLogger.clickEvent("").put("keyword", word.searchKeyword).put("index", index).send();
                    Bundle extras = new Bundle();
                    extras.putString(GlobalSearchActivity.EXTRA_KEYWORD, word.searchKeyword);
                    extras.putSerializable(GlobalSearchActivity.EXTRA_RECOMMENDED_KEYWORD, word);
                    Router.open(v.getContext(), PageUris.search, extras);
                }
            });
            wordsLayout.addView(textView);
        }
    }
}
