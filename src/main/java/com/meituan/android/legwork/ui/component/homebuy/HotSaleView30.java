/*
 * Lays out campaigns as a two-column grid of cards and rebuilds every child on each setHotSales
 * call. Each row is one inflated item layout with a left and a right half, and 5dp Space views
 * separate the rows. bindDataLeft and bindDataRight fill one half each from the list position,
 * then setDescMaxWidth caps the description width and setCellColor picks one of two color schemes
 * by position. Each card stores its position as a tag, and the single itemClickListener reads that
 * tag and forwards it to the ComponentHotSale.OnHotSaleClickListener set through
 * setOnItemClickListener.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.meituan.android.legwork.bean.homebuy.BmCampaign;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

@Keep
public class HotSaleView30 extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only when a card is clicked. While it is null, clicks do nothing.
     */
    private ComponentHotSale.OnHotSaleClickListener onItemClickListener;

    public HotSaleView30(Context context) {
        // The one- and two-argument constructors pass through to the three-argument one with
        // defStyleAttr 0. No layout is inflated during construction; children exist only after
        // setHotSales.
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fa1ee2a7119a9c456532987a31b269b0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fa1ee2a7119a9c456532987a31b269b0");
            return;
        }
    }

    public HotSaleView30(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "53400c29fd56fa65fca8065020303483", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "53400c29fd56fa65fca8065020303483");
            return;
        }
    }

    public HotSaleView30(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "8b64f50364d6f9b71a45f7bf0d2bd65f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "8b64f50364d6f9b71a45f7bf0d2bd65f");
            return;
        }
    }

    public void setOnItemClickListener(ComponentHotSale.OnHotSaleClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setHotSales(List<BmCampaign> campaigns) {
        if (PatchProxy.isSupport(new Object[]{campaigns}, this, changeQuickRedirect, false, "664c534b27d33b06fcbdbf22d23cbafb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{campaigns}, this, changeQuickRedirect, false, "664c534b27d33b06fcbdbf22d23cbafb");
            return;
        }
        // Clears the previous rows before anything else, so a null or empty list leaves the view
        // empty rather than showing stale cards.
        removeAllViews();
        if(campaigns == null || campaigns.size() <= 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        boolean isBegin = true;
        // Dividing by 2.0 keeps the half, so an odd count gets its own last row: 5 campaigns give
        // 2.5, which rounds up to 3 rows.
        int rows = (int)Math.ceil(campaigns.size() / 2.0);
        for (int i = 0; i < rows; i++) {
            // isBegin skips the spacer before the first row only, so n rows get n-1 gaps.
            if (isBegin) {
                isBegin = false;
            } else {
                // 设置 space
                Space space = new Space(getContext());
                // The gap spans the full width and is 5dp tall.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(5));
                addView(space, params);
            }
            // bind data
            int left = i * 2;
            // Row i shows positions 2i and 2i+1. The left position always exists for the rows
            // built here. The right one runs past the list only on the last row of an odd count:
            // with 5 campaigns, row 2 gets left 4 and right 5.
            int right = left + 1;
            // Inflated against this view for its layout params but not attached, so it is added
            // only after binding and after its spacer.
            View itemView = inflater.inflate(R.layout.legwork_ab_home_hot_sale_item_3_0_0, this, false);
            bindDataLeft(campaigns, left, itemView);
            bindDataRight(campaigns, right, itemView);
            addView(itemView);
        }
    }

    public void bindDataLeft(List<BmCampaign> campaigns, int pos, View itemView) {
        if (PatchProxy.isSupport(new Object[]{campaigns, Integer.valueOf(pos), itemView}, this, changeQuickRedirect, false, "dc439c714ef58b424fe1a553c6b2b1d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{campaigns, Integer.valueOf(pos), itemView}, this, changeQuickRedirect, false, "dc439c714ef58b424fe1a553c6b2b1d2");
            return;
        }
        View left = itemView.findViewById(R.id.hot_sale_item_left);
        // The half is made INVISIBLE rather than GONE, so it still takes its column space and a
        // lone last card keeps the same width as the cards above it.
        if (pos >= campaigns.size()) {
            // 不够了
            left.setVisibility(INVISIBLE);
        } else {
            ImageView ivIcon = (ImageView) left.findViewById(R.id.hot_sale_left_brand_icon);
            TextView tvBrandName = (TextView) left.findViewById(R.id.hot_sale_left_brand_name);
            TextView tvSellCount = (TextView) left.findViewById(R.id.hot_sale_left_sell_count);
            TextView tvDistance = (TextView) left.findViewById(R.id.hot_sale_left_distance);
            TextView tvDesc = (TextView) left.findViewById(R.id.hot_sale_left_desc);
            ImageView leftQuotationLeft = (ImageView) left.findViewById(R.id.hot_sale_left_quotation_mark_left);
            ImageView leftQuotationRight = (ImageView) left.findViewById(R.id.hot_sale_left_quotation_mark_right);

            // bind data
            BmCampaign campaign = campaigns.get(pos);
            // Picasso fills the icon asynchronously, after the row may already be on screen.
            Picasso.with(getContext()).load(campaign.getUrl()).into(ivIcon);
            tvBrandName.setText(campaign.getTitle());
            tvSellCount.setText(campaign.saleDesc);
            tvDesc.setText(campaign.getIntroduction());
            setDescMaxWidth(left, tvDesc);
            tvDistance.setText(getDistanceText(campaign.distance));
            setCellColor(tvDesc, leftQuotationLeft, leftQuotationRight, pos);
            // bind listener
            left.setTag(pos);
            left.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Treats distance as meters. Zero or negative gives an empty string. Up to 1000, the value is
     * rounded up to whole meters, so 999.2 gives "1000m". Above that, it is cut down to tenths of
     * a kilometer. A fixed Locale.CHINA keeps the digits and decimal point the same on every
     * device.
     */
    public String getDistanceText(double distance) {
        if (PatchProxy.isSupport(new Object[]{new Double(distance)}, this, changeQuickRedirect, false, "653cae5c3fe87a6100b06aedc8767a53", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(distance)}, this, changeQuickRedirect, false, "653cae5c3fe87a6100b06aedc8767a53");
        }
        if (distance <= 0) {
            return "";
        }
        if (distance <= 1000) {
            int m = (int)Math.ceil(distance);
            return String.format(Locale.CHINA, "%dm", m);
        }
        // 以 0.1km 为单位
        int decKm = (int)(distance / 100);
        if (decKm % 10 == 0) {
            return String.format(Locale.CHINA, "%dkm", (decKm / 10));
        }
        return String.format(Locale.CHINA, "%.1fkm", (double) decKm / 10);
    }

    /**
     * 点击事件监听
     */
    public OnClickListener itemClickListener = new OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public final void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3e042a50d73b779759d222910399a3e7", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3e042a50d73b779759d222910399a3e7");
                return;
            }
            Object tag = v.getTag();
            if (tag instanceof Integer &&  onItemClickListener != null) {
                onItemClickListener.onHotSaleClick((Integer) tag);
            }
        }
    };


    public void bindDataRight(List<BmCampaign> campaigns, int pos, View itemView) {
        if (PatchProxy.isSupport(new Object[]{campaigns, Integer.valueOf(pos), itemView}, this, changeQuickRedirect, false, "8f6789aad76fe74a0aa49ea0e08c53ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{campaigns, Integer.valueOf(pos), itemView}, this, changeQuickRedirect, false, "8f6789aad76fe74a0aa49ea0e08c53ac");
            return;
        }
        View right = itemView.findViewById(R.id.hot_sale_item_right);
        // Same rules as bindDataLeft, but it looks up the right half's own view ids.
        if (pos >= campaigns.size()) {
            // 不够了
            right.setVisibility(INVISIBLE);
        } else {
            ImageView ivIcon = (ImageView) right.findViewById(R.id.hot_sale_brand_icon);
            TextView tvBrandName = (TextView) right.findViewById(R.id.hot_sale_brand_name);
            TextView tvSellCount = (TextView) right.findViewById(R.id.hot_sale_sell_count);
            TextView tvDistance = (TextView) right.findViewById(R.id.hot_sale_distance);
            TextView tvDesc = (TextView) right.findViewById(R.id.hot_sale_desc);
            ImageView quotationLeft = (ImageView) right.findViewById(R.id.quotation_mark_left);
            ImageView quotationRight = (ImageView) right.findViewById(R.id.quotation_mark_right);

            // bind data
            BmCampaign campaign = campaigns.get(pos);
            Picasso.with(getContext()).load(campaign.getUrl()).into(ivIcon);
            tvBrandName.setText(campaign.getTitle());
            tvSellCount.setText(campaign.saleDesc);
            tvDesc.setText(campaign.getIntroduction());
            // 限制 最大宽度
            setDescMaxWidth(right,tvDesc);
            tvDistance.setText(getDistanceText(campaign.distance));
            setCellColor(tvDesc, quotationLeft, quotationRight, pos);
            // bind listener
            right.setTag(pos);
            right.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Caps the description at the half's width minus 32dp. A freshly inflated row has not been
     * laid out yet and reports width 0, so it usually takes the listener path and applies the cap
     * after the first layout.
     */
    public void setDescMaxWidth(View rootView, TextView tv) {
        if (PatchProxy.isSupport(new Object[]{rootView, tv}, this, changeQuickRedirect, false, "0295cfcd1e86fbc2321dc7515cabac7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootView, tv}, this, changeQuickRedirect, false, "0295cfcd1e86fbc2321dc7515cabac7a");
            return;
        }
        int width = rootView.getWidth();
        if (width != 0) {
            tv.setMaxWidth(width - DisplayUtils.dp2px(32));
            return;
        }
        if (rootView.getWidth() == 0) {
            rootView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (PatchProxy.isSupport(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, "db0a69647adf976143ea02edcfb5152a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, "db0a69647adf976143ea02edcfb5152a");
                        return;
                    }
                    // The listener removes itself first, so the cap is set once from the first
                    // laid-out width. Later size changes do not update it.
                    rootView.removeOnLayoutChangeListener(this);
                    int width = rootView.getWidth();
                    tv.setMaxWidth(width - DisplayUtils.dp2px(32));
                }
            });
        }
    }
    /**
     * Chooses between two description colors and quotation-mark pairs so that the grid alternates
     * like a checkerboard.
     */
    public void setCellColor(TextView tvDesc, ImageView leftQuotationLeft, ImageView quotationRight, int pos) {
        if (PatchProxy.isSupport(new Object[]{tvDesc, leftQuotationLeft, quotationRight, Integer.valueOf(pos)}, this, changeQuickRedirect, false, "8fc962eb5468ab78a7707efb62a2475c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tvDesc, leftQuotationLeft, quotationRight, Integer.valueOf(pos)}, this, changeQuickRedirect, false, "8fc962eb5468ab78a7707efb62a2475c");
            return;
        }
        // 偶数偶索引 奇数奇索引 --> 颜色1
        int remainder2 = pos % 2;
        int remainder = (pos / 2) % 2;
        boolean color1 = (remainder2 == 0 && remainder == 0) || (remainder2 == 1 && remainder == 1);
        Resources resources = getResources();
        if (color1) {
            tvDesc.setTextColor(ResourcesCompat.getColor(resources, R.color.legwork_buy_hot_sale_desc_1,null));
            leftQuotationLeft.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.legwork_home_buy_quotation_mark_1_left,null));
            quotationRight.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.legwork_home_buy_quotation_mark_1_right,null));
        } else {
            tvDesc.setTextColor(ResourcesCompat.getColor(getResources(), R.color.legwork_buy_hot_sale_desc_2,null));
            leftQuotationLeft.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.legwork_home_buy_quotation_mark_2_left,null));
            quotationRight.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.legwork_home_buy_quotation_mark_2_right,null));
        }
    }

}
