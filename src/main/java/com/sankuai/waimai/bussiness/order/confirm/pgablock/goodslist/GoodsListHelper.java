package com.sankuai.waimai.bussiness.order.confirm.pgablock.goodslist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.submit.model.ExpInfo;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.List;

/**
 * Fills the checkout's goods list: a row for each ordered food (name, spec, count, price), the
 * shop's reminder below it, which asks to collect more goods (凑单) when it can be tapped, and an
 * empty line while there is no food.
 */
public final class GoodsListHelper {

    /** Hears a tap on the reminder that asks to collect more goods. */
    public interface Listener {
        void onCollectOrder();
    }

    public Listener listener;
    /** The rows of the foods. */
    public final LinearLayout contentLayout;
    /** Shown while there is no food. */
    public final TextView emptyView;
    private final TextView tipView;
    private final Context context;
    private final ConfirmDelegate delegate;

    public GoodsListHelper(Context context, ViewGroup container, ConfirmDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(context);
        emptyView.setText(R.string.wm_order_confirm_goods_list_empty);
        tipView = new TextView(context);
        tipView.setVisibility(View.GONE);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCollectOrder();
                }
            }
        });
        if (container != null) {
            container.addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(tipView);
            container.addView(emptyView);
        }
    }

    /**
     * The page's experiments and the reminder: {@code tip} is shown when {@code showTip} and it is
     * not empty; it can be tapped to collect more goods only when {@code clickable}.
     */
    public void setExpInfos(List<ExpInfo> expInfos, boolean clickable, String tip, boolean showTip) {
        boolean visible = showTip && !TextUtils.isEmpty(tip);
        tipView.setVisibility(visible ? View.VISIBLE : View.GONE);
        tipView.setText(tip);
        tipView.setClickable(visible && clickable);
    }

    /** Shows a row for each food of the shop {@code sourceId}. */
    public void setFoods(long sourceId, List<OrderedFood> foods) {
        contentLayout.removeAllViews();
        boolean empty = foods == null || foods.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (OrderedFood food : foods) {
            if (food == null) {
                continue;
            }
            View row = inflater.inflate(R.layout.wm_order_confirm_goods_list_item, contentLayout, false);
            ((TextView) row.findViewById(R.id.txt_food_name)).setText(food.getName());
            TextView specView = row.findViewById(R.id.txt_food_spec);
            specView.setText(food.getSpec());
            specView.setVisibility(TextUtils.isEmpty(food.getSpec()) ? View.GONE : View.VISIBLE);
            ((TextView) row.findViewById(R.id.txt_food_count)).setText(context.getString(R.string.wm_order_confirm_goods_count, food.getCount()));
            TextView priceView = row.findViewById(R.id.txt_food_price);
            priceView.setText(food.getSubTotalPrice());
            if (delegate != null && delegate.getTypeface() != null) {
                priceView.setTypeface(delegate.getTypeface());
            }
            contentLayout.addView(row);
        }
    }
}
