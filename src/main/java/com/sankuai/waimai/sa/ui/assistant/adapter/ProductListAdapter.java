package com.sankuai.waimai.sa.ui.assistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.widget.listforscrollview.ListForScrollViewAdapter;
import com.sankuai.waimai.sa.model.Product;

import java.util.List;

/**
 * The products of a recommended package, one row each: name, spec and price.
 */
public final class ProductListAdapter extends ListForScrollViewAdapter {

    public ProductListAdapter(Context context, List<Product> products) {
        super(context, products);
    }

    @Override
    public View getView(int position) {
        Product product = (Product) getItem(position);
        TextView row = (TextView) getInflater().inflate(R.layout.wm_smart_assistant_prologue_sub_item, null);
        StringBuilder text = new StringBuilder(product.name == null ? "" : product.name);
        if (product.sku != null) {
            if (product.sku.specAttrs != null) {
                text.append(' ').append(product.sku.specAttrs);
            }
            text.append("  ").append(context.getString(R.string.wm_sa_price_string, NumberUtils.formatPrice(product.sku.price)));
        }
        row.setText(text);
        return row;
    }
}
