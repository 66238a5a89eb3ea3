package com.sankuai.waimai.store.widgets.filterbar.multiselect.one;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.Collections;
import java.util.List;

/**
 * Store code of a package with no first-commit file (written from its callers): a goods category's
 * brand filter, one brand at a time. Its entry (a title and an arrow) asks its owner to open or
 * close the panel (onToggle); the owner opens it by putting expandBlock's view in expandContainer
 * (the list's drop-down container, over a dark ground). The panel lists "all brands" and the
 * category's brands; choosing one tells the owner and closes the panel.
 */
public class BrandFilterBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final OnBrandFilterListener listener;
    public final ViewGroup expandContainer;
    public final BaseBlock expandBlock;
    public final View.OnClickListener containerClickListener;
    public boolean expanded;
    public ImageView arrowView;
    private TextView titleView;
    private LinearLayout panel;
    private List<Long> selectedIds = Collections.emptyList();

    public BrandFilterBlock(@NonNull Context context, ViewGroup expandContainer, OnBrandFilterListener listener) {
        super(context);
        this.expandContainer = expandContainer;
        this.listener = listener;
        this.expandBlock = new BaseBlock(context) {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
                panel = new LinearLayout(BrandFilterBlock.this.context);
                panel.setOrientation(LinearLayout.VERTICAL);
                panel.setBackgroundColor(Color.WHITE);
                panel.setClickable(true);
                return panel;
            }
        };
        this.expandBlock.createView(LayoutInflater.from(context), expandContainer);
        if (expandContainer != null) {
            expandContainer.setBackgroundColor(0x80000000);
            expandContainer.setVisibility(View.GONE);
        }
        this.containerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrandFilterBlock.this.listener.onExpandClick(view);
                collapse();
                BrandFilterBlock.this.listener.onToggle(false);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout entry = new LinearLayout(context);
        entry.setOrientation(LinearLayout.HORIZONTAL);
        entry.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setText(R.string.wm_sc_brand_filter);
        entry.addView(titleView);
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.wm_st_goods_list_market_ic_sort_down);
        entry.addView(arrowView);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onToggle(!expanded);
            }
        });
        return entry;
    }

    /**
     * Shows the entry for these brands (hidden with none); brandIds are the chosen ones.
     */
    public void setBrandData(List<Long> brandIds, GoodsPoiCategory.BrandInfo brandInfo) {
        selectedIds = brandIds == null ? Collections.<Long>emptyList() : brandIds;
        boolean hasBrands = brandInfo != null && brandInfo.subFilterList != null && !brandInfo.subFilterList.isEmpty();
        contentView.setVisibility(hasBrands ? View.VISIBLE : View.GONE);
        panel.removeAllViews();
        if (!hasBrands) {
            return;
        }
        addEntry(context.getString(R.string.wm_sc_brand_filter_all), null, -1);
        for (int i = 0; i < brandInfo.subFilterList.size(); i++) {
            GoodsPoiCategory.BrandItem item = brandInfo.subFilterList.get(i);
            if (item != null) {
                addEntry(item.name, item, i);
            }
        }
    }

    private void addEntry(final String title, final GoodsPoiCategory.BrandItem item, int position) {
        TextView tag = new TextView(context);
        tag.setText(title);
        tag.setPadding(24, 16, 24, 16);
        tag.setSelected(item == null ? selectedIds.isEmpty() : selectedIds.contains(item.id));
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item == null) {
                    listener.onReset();
                    listener.onSelectedChanged(0, title, null);
                } else {
                    listener.onSelectedChanged(1, title, Collections.singletonList(item.id));
                }
                collapse();
                listener.onToggle(false);
            }
        });
        panel.addView(tag);
        if (item != null) {
            listener.onTagClick(tag, position, title);
        }
    }

    /**
     * Closes the panel.
     */
    public void collapse() {
        expanded = false;
        arrowView.setImageResource(R.drawable.wm_st_goods_list_market_ic_sort_down);
        if (expandContainer != null && expandContainer.getVisibility() == View.VISIBLE) {
            expandContainer.removeAllViews();
            expandContainer.setVisibility(View.GONE);
        }
    }
}
