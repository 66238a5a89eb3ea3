package com.sankuai.waimai.business.page.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.poi.Product;

import java.util.List;

/**
 * A shop row's goods, side by side: each a picture, its name and price. A tap on one, a long press
 * and each one shown are told to the listeners.
 */
public class ProductLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(Product product, View view, int index);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick();
    }

    public interface OnItemShowListener {
        void onItemShow(Product product, View view, int index);
    }

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemShowListener itemShowListener;

    public ProductLayout(Context context) {
        super(context);
    }

    public ProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setItemShowListener(OnItemShowListener listener) {
        this.itemShowListener = listener;
    }

    public void setData(List<Product> products) {
        removeAllViews();
        if (products == null) {
            return;
        }
        for (int i = 0; i < products.size(); i++) {
            final Product product = products.get(i);
            final int index = i;
            final View item = createItem(product);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(product, item, index);
                    }
                }
            });
            item.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick();
                    }
                    return true;
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (itemShowListener != null) {
                itemShowListener.onItemShow(product, item, index);
            }
        }
    }

    private View createItem(Product product) {
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = DisplayUtils.dp2px(context, 64);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(picture, new LayoutParams(size, size));
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
        request.url = product.picture;
        request.placeholderResId = R.drawable.wm_common_good_img_default;
        request.errorResId = R.drawable.wm_common_good_img_default;
        request.into(picture);
        TextView name = new TextView(context);
        name.setMaxLines(1);
        name.setTextSize(12);
        name.setTextColor(0xFF333333);
        name.setText(product.name);
        item.addView(name);
        TextView price = new TextView(context);
        price.setTextSize(12);
        price.setTextColor(0xFFFF4A26);
        price.setText("¥" + NumberUtils.formatPrice(product.price));
        item.addView(price);
        return item;
    }
}
