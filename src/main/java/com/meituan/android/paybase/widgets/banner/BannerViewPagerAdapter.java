/*
 * Supplies pages for the banner's ViewPager. It reports Integer.MAX_VALUE pages when there are two
 * or more items, so the pager can be swiped without end, and maps each page back to an item with
 * position modulo the real size. Each page is an inflated ImageView with horizontal padding, and
 * its image loading and clicks are handed to the banner listener.
 */
package com.meituan.android.paybase.widgets.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPagerAdapter<T extends BannerView.BannerItem2> extends PagerAdapter {

    private List<T> items;
    private Context context;
    private int imagePaddingLeft = 0;
    private int imagePaddingRight = 0;

    BannerView.BannerListener<T> listener;

    public BannerViewPagerAdapter(final Context context, final List<T> items, final
        BannerView.BannerListener<T> listener, final int imagePaddingLeft, final
    int imagePaddingRight) {
        this.context = context;
        this.listener = listener;
        this.imagePaddingLeft = imagePaddingLeft;
        this.imagePaddingRight = imagePaddingRight;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        // Example: 0 items give 0 pages, 1 item gives 1 page, and 3 items give Integer.MAX_VALUE
        // pages.
        return items.size() <= 1 ? items.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page key is the page view itself, because instantiateItem returns the view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, page 124 with 3 items loads item 1; the divisor is never 0 here, because an
        // empty list reports no pages.
        position = position % getRealCount();
        View itemView = createBannerView(position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View createBannerView(final int position) {
        View itemView = View.inflate(context, R.layout.paybase__banner_item_image, null);

        // The cast needs the inflated layout's root to be an ImageView.
        ImageView imageView = ((ImageView) itemView);
        imageView.setPadding(imagePaddingLeft, 0, imagePaddingRight, 0);

        final T item = items.get(position);
        if (listener != null) {
            listener.loadImage(imageView, item.getImgUrl());
        }
        if (listener != null) {
            // Clicks are wired only when a listener exists, because BannerClickListener calls it
            // without a null check.
            imageView.setOnClickListener(BannerClickListener.create(this, item, position));
        }
        return imageView;
    }

    public final int getRealCount() {
        return items.size();
    }
}
