package com.sankuai.waimai.store.goods.detail.components.subroot.explanation;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.router.Router;

/**
 * SG商详-价格说明: a line whose link opens the page explaining the goods' prices.
 */
public class SGDetailPriceExplanationBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long poiId;
    public long goodsId;
    /**
     * The explanation page's URL.
     */
    public String explanation;
    public TextView priceExplainView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        TextView view = new TextView(inflater.getContext());
        int padding = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(0xff999999);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        this.priceExplainView = (TextView) view;
        this.priceExplainView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The line's text; with a URL it links to the explanation page, and the tap is reported with
     * the store and goods.
     */
    public CharSequence buildText(final long poiId, final long spuId) {
        String text = getContext().getString(R.string.wm_sc_goods_detail_price_explanation);
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(explanation)) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    JudasTracker.click(getPageKey(), "").put("", Long.valueOf(poiId)).put("", Long.valueOf(spuId)).send();
                    Router.open(widget.getContext(), explanation);
                }
            }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
