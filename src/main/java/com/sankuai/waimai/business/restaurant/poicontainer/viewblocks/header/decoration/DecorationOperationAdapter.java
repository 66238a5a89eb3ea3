package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.decoration;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiOperationItem;
import com.sankuai.waimai.foundation.router.Router;

import java.util.List;

/**
 * The operation cards of the decorated shop header's pager: each card the item's picture, a tap
 * opens its link. With more than one card the pager goes round (the header starts it at
 * size * 100 and reads the card at position % size).
 */
public class DecorationOperationAdapter extends PagerAdapter {
    private final Context context;
    private final List<PoiOperationItem> items;

    public DecorationOperationAdapter(Context context, List<PoiOperationItem> items, OrderManager orderManager) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size() > 1 ? items.size() * 200 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PoiOperationItem item = items.get(position % items.size());
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (item != null) {
            ImageConfig.ImageLoadRequest request = ImageLoader.builder();
            request.context = context;
            request.url = item.picUrl;
            request.into(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.open(context, item.scheme);
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
