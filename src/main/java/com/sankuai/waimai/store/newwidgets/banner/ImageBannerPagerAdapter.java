// The store's image banner adapter (no first-commit file is in this package): each
// page is an image of the item's picture, loaded through the store's image loader; a tap goes to
// the subclass (onImageClick, or its other names onItemClick and onBannerClick).
package com.sankuai.waimai.store.newwidgets.banner;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.sankuai.waimai.store.util.ImageLoader;

import java.util.List;

public abstract class ImageBannerPagerAdapter extends BannerPagerAdapter {

    public ImageBannerPagerAdapter(Context context, List<?> list, BannerListener style) {
        super(context, list, style);
    }

    @Override
    public View createItemView(int position) {
        return createBannerView(position);
    }

    public View createBannerView(final int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(style.getScaleType());
        final int radius = style.getCornerRadius();
        if (radius > 0) {
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            imageView.setClipToOutline(true);
        }
        String url = getImageUrl(position);
        if (url != null && url.length() > 0) {
            ImageLoader.load(url).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick(imageView, getItem(position), position);
            }
        });
        return imageView;
    }

    public String getImageUrl(int position) {
        return getBannerImageUrl(position);
    }

    public String getBannerImageUrl(int position) {
        return "";
    }

    public void onImageClick(ImageView imageView, Object item, int position) {
        onItemClick(imageView, item, position);
    }

    public void onItemClick(ImageView imageView, Object item, int position) {
        onBannerClick(imageView, item, position);
    }

    public void onBannerClick(ImageView imageView, Object item, int position) {
    }

    /**
     * Whether the page at position is an ad.
     */
    public boolean isAdItem(int position) {
        return false;
    }
}
