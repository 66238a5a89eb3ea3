package com.sankuai.waimai.business.page.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.waimai.business.page.home.head.livetiles.model.CardModel;
import com.sankuai.waimai.business.page.home.head.livetiles.model.LiveTile;
import com.sankuai.waimai.business.page.home.head.livetiles.views.AbsCardAView;
import com.sankuai.waimai.business.page.home.head.livetiles.views.AbsPromotionCardAView;
import com.sankuai.waimai.business.page.home.head.livetiles.views.BaseCardView;
import com.sankuai.waimai.business.page.home.head.livetiles.views.CardBView;
import com.sankuai.waimai.business.page.home.head.livetiles.views.PromotionCardBView;

import java.util.List;

/**
 * Lays out a card's tiles: its brand tiles two to a row, then its other tiles in one row of two,
 * three or four. Tagged "promotion" in its layout, it shows the promotion cards' tiles.
 */
public class LiveTileLayout extends LinearLayout {

    public LiveTileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBlockModel(CardModel model) {
        removeAllViews();
        boolean promotion = "promotion".equals(getTag());
        Context context = getContext();
        List<? extends LiveTile> brands = model.blockBrandList;
        if (brands != null) {
            LinearLayout row = null;
            for (int i = 0; i < brands.size(); i++) {
                if (i % 2 == 0) {
                    row = addRow();
                }
                BaseCardView card = promotion ? new AbsPromotionCardAView(context, brands.get(i)) { }
                    : new AbsCardAView(context, brands.get(i)) { };
                addCard(row, card, i % 2);
            }
        }
        List<? extends LiveTile> tiles = model.blockList;
        if (tiles != null && !tiles.isEmpty()) {
            int count = Math.min(tiles.size(), 4);
            BaseCardView.CardListener columns = count <= 2 ? BaseCardView.CardListener.TWO
                : count == 3 ? BaseCardView.CardListener.THREE : BaseCardView.CardListener.FOUR;
            LinearLayout row = addRow();
            for (int i = 0; i < count; i++) {
                addCard(row, promotion ? new PromotionCardBView(context, tiles.get(i), columns)
                    : new CardBView(context, tiles.get(i), columns), i);
            }
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row);
        return row;
    }

    private void addCard(LinearLayout row, BaseCardView card, int position) {
        card.setVisiblePosition(position);
        LayoutParams params = new LayoutParams(card.cardWidth, card.cardHeight);
        params.leftMargin = position == 0 ? card.sidePadding : card.itemGap;
        params.bottomMargin = card.itemGap;
        row.addView(card, params);
    }
}
