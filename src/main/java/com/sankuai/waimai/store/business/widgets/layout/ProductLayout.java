// The store's goods row widget (no first-commit file is in this package): a store
// row's goods side by side, each its picture; a tap on one and each one set are told to the
// listeners with the goods, its view and its index.
package com.sankuai.waimai.store.business.widgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.platform.domain.core.poi.Product;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.List;

public class ProductLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(Product product, View view, int position);
    }

    public interface OnItemDataSetListener {
        void onItemDataSet(Product product, View view, int position);
    }

    private OnItemClickListener itemClickListener;
    private OnItemDataSetListener itemDataSetListener;

    public ProductLayout(Context context) {
        this(context, null);
    }

    public ProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemDataSetListener(OnItemDataSetListener listener) {
        itemDataSetListener = listener;
    }

    public void setData(List<Product> products) {
        removeAllViews();
        if (products == null) {
            return;
        }
        int size = getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_76);
        int gap = getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_8);
        for (int i = 0; i < products.size(); i++) {
            final Product product = products.get(i);
            final int position = i;
            final ImageView picture = new ImageView(getContext());
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.setImageResource(R.drawable.wm_common_good_img_default);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = gap;
            addView(picture, params);
            if (product == null) {
                continue;
            }
            ImageLoader.load(product.picture, size).into(picture);
            picture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(product, picture, position);
                    }
                }
            });
            if (itemDataSetListener != null) {
                itemDataSetListener.onItemDataSet(product, picture, position);
            }
        }
    }
}
