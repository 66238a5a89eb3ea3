// The store's scrolling goods row (no first-commit file is in this package): a
// ProductLayout that scrolls sideways when its goods are wider than the row.
package com.sankuai.waimai.store.business.widgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.sankuai.waimai.store.platform.domain.core.poi.Product;

import java.util.List;

public class ScrollProductLayout extends HorizontalScrollView {
    private final ProductLayout productLayout;

    public ScrollProductLayout(Context context) {
        this(context, null);
    }

    public ScrollProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        productLayout = new ProductLayout(context);
        addView(productLayout);
    }

    public void setItemClickListener(ProductLayout.OnItemClickListener listener) {
        productLayout.setItemClickListener(listener);
    }

    public void setItemDataSetListener(ProductLayout.OnItemDataSetListener listener) {
        productLayout.setItemDataSetListener(listener);
    }

    public void setData(List<Product> products) {
        scrollTo(0, 0);
        productLayout.setData(products);
    }
}
