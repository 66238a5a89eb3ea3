/*
 * Renders one product cell in the in-shop search result list on top of the base product cell view.
 * initViews looks up the extra views, and bindData relies on them to fill in the monthly sold
 * count, the can't-sell label with its optional reminder click, and the price unit label.
 * refreshTitle colors each keyword match in the product name, using the list passed to
 * setHighLightList, so that list must be set before the title is refreshed. refreshSoldOutState
 * shows the sold-out mask and text only for statuses 1 and 2.
 */
package com.sankuai.waimai.store.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.listener.RemindClickListener;
import com.sankuai.waimai.platform.domain.core.goods.GoodsRemind;
import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.util.List;

public class SearchResultSpuCell extends SpuBaseCellView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Keywords to color in the title; null or an empty list leaves the name uncolored.
     */
    private List<String> highLightList;
    public TextView soldCountView;
    public TextView cantSaleView;
    public ViewGroup labelPicturesLayout;
    public TextView priceUnitView;

    public SearchResultSpuCell(@NonNull Context context) {
        super(context);
    }

    public SearchResultSpuCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void initViews() {
        super.initViews();
        soldCountView = (TextView) findViewById(R.id.tv_sold_count);
        cantSaleView = (TextView) findViewById(R.id.txt_food_status_cant_sale);
        labelPicturesLayout = (ViewGroup) findViewById(R.id.product_label_pictures);
        priceUnitView =(TextView) findViewById(R.id.txt_stickyfood_price_unit);
    }

    @Override
    public final void bindData() {

        // The base class binds its own views before the null check, so only this class's extra
        // views are skipped when there is no product.
        super.bindData();

        if (spu == null) {
            return;
        }

        if (TextUtils.isEmpty(spu.getMonthSaledContent())) {
            // INVISIBLE rather than GONE keeps the sold-count space reserved, so the surrounding
            // layout does not shift.
            soldCountView.setVisibility(View.INVISIBLE);
        } else {
            soldCountView.setVisibility(View.VISIBLE);
            soldCountView.setText(spu.getMonthSaledContent());
        }

        refreshExtraInfo();

        // Statuses 0 to 2 hide the label, and 1 and 2 are shown by the sold-out overlay instead;
        // any status other than 0 to 3 leaves the label's visibility as an earlier bind set it.
        if (spu.getStatus() == 0 || spu.getStatus() == 1 || spu.getStatus() == 2) {
            cantSaleView.setVisibility(View.GONE);
        } else if (spu.getStatus() == 3) { // 不在售卖时间
            cantSaleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(spu.getStatusDescription())) {
                cantSaleView.setText(spu.getStatusDescription());
            } else {
                cantSaleView.setText(cantSaleView.getContext().getString(R.string.wm_sc_common_not_sale_time));
            }
            // 设置提醒
            List<GoodsRemind> remindList = spu.getmRemindList();
            if (CollectionUtils2.isEmpty(remindList)) {
                // Clearing the listener ensures the label keeps no reminder listener from an
                // earlier bind.
                cantSaleView.setOnClickListener(null);
            } else {
                cantSaleView.setOnClickListener(new RemindClickListener(getContext(), remindList));
            }
        }

        updatePriceUnit();
    }

    private void updatePriceUnit() {
        // Multi-SKU wins over a unit: a multi-SKU product with unit "kg" shows the multi-goods
        // format in the money color, while a single-SKU one shows the unit format in gray.
        if (spu.isManySku()) {
            priceUnitView.setTextColor(ColorUtils2.getColor(priceUnitView.getContext(), R.color.wm_st_common_text_money));
            priceUnitView.setText(R.string.wm_sc_common_multi_goods_price_format);
            priceUnitView.setVisibility(View.VISIBLE);
        }  else if (!TextUtils.isEmpty(spu.getUnit())) {
            priceUnitView.setTextColor(ColorUtils2.getColor(priceUnitView.getContext(), R.color.wm_sg_color_999999));
            priceUnitView.setText(priceUnitView.getContext().getString(R.string.wm_sc_common_unit_format, spu.getUnit()));
            priceUnitView.setVisibility(View.VISIBLE);
        }  else {
            priceUnitView.setVisibility(View.GONE);
        }
    }

    /**
     * 高亮关键词
     */
    @Override
    public final void refreshTitle() {
        super.refreshTitle();
        TextView titleView = this.titleView;
        String name = spu.getName();
        List<String> keywords = this.highLightList;
        // The name is read before this check, but the view is only touched when it exists.
        if (titleView == null) {
            return;
        }
        final Context context = titleView.getContext();
        // Stays null for an empty name, so setText below clears the title.
        SpannableString title = null;
        if (!TextUtils.isEmpty(name)) {
            title = new SpannableString(name);
            if (!CollectionUtils2.isEmpty(keywords)) {
                for (String keyword : keywords) {
                    if (!TextUtils.isEmpty(keyword)) {
                        // Each pair is used as a start and end index into name, with the end
                        // exclusive, for example (0, 5) in "apple juice" colors "apple".
                        List<Pair<Integer, Integer>> ranges = SearchHighlightUtil.findHighlightRanges(name, keyword);
                        if (!CollectionUtils2.isEmpty(ranges)) {
                            for (Pair<Integer, Integer> range : ranges) {
                                // A new span object is made per range because a single span object
                                // can occupy only one position in a Spannable; it changes only the
                                // text color.
                                title.setSpan(new CharacterStyle() {
                                    @Override
                                    public void updateDrawState(TextPaint textPaint) {
                                        textPaint.setColor(ColorUtils2.getColor(context, R.color.wm_st_common_orange_1));
                                    }
                                }, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
        }
        // The text-selection highlight is made transparent so only the keyword color is visible.
        titleView.setHighlightColor(Color.TRANSPARENT);
        titleView.setText(title);
    }

    public void setHighLightList(List<String> highLightList) {
        this.highLightList = highLightList;
    }

    @Override
    public final void refreshSoldOutState() {
        super.refreshSoldOutState();
        // Status 1 and status 2 both show the mask but with different messages; every other status
        // hides both views.
        if (spu.getStatus() == 1) {
            soldOutTextView.setVisibility(View.VISIBLE);
            soldOutMaskView.setVisibility(View.VISIBLE);
            soldOutTextView.setText(R.string.wm_sc_common_sold_out);
        } else if (spu.getStatus() == 2) {
            soldOutTextView.setVisibility(View.VISIBLE);
            soldOutMaskView.setVisibility(View.VISIBLE);
            soldOutTextView.setText(R.string.wm_sc_restaurant_foodList_adapter_activity_sold_out);
        } else {
            soldOutTextView.setVisibility(View.GONE);
            soldOutMaskView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_sc_new_search_in_shop_search_result_list_item;
    }
}
