// The store's banner pager adapter (no first-commit file is in this package): one page
// per item of a list, each page's view made by the subclass; the banner's look (page spacing,
// margins, corner radius, image scale) comes from its style object, which callers name
// BannerListener, Config, ImageStyle or RadiusProvider.
package com.sankuai.waimai.store.newwidgets.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerPagerAdapter extends PagerAdapter {
    public final Context context;
    protected final List<Object> items = new ArrayList<>();
    public final BannerListener style;

    /**
     * The banner's look; each member has a default.
     */
    public interface BannerListener {
        default int getPageSpacing() {
            return 0;
        }

        /**
         * Left, top, right and bottom margins of a page in px (-1 keeps one); null keeps all.
         */
        default int[] getMargins() {
            return null;
        }

        /**
         * The pages' corner radius in px (-1 or 0: square corners).
         */
        default int getCornerRadius() {
            return -1;
        }

        default ImageView.ScaleType getScaleType() {
            return ImageView.ScaleType.CENTER_CROP;
        }
    }

    public interface Config extends BannerListener {
    }

    /**
     * A look that gives only the pages' corner radius.
     */
    public interface RadiusProvider extends BannerListener {
        int getRadius();

        @Override
        default int getCornerRadius() {
            return getRadius();
        }
    }

    public abstract static class ImageStyle implements BannerListener {
    }

    public BannerPagerAdapter(Context context, List<?> list, BannerListener style) {
        this.context = context;
        if (list != null) {
            items.addAll(list);
        }
        this.style = style != null ? style : new BannerListener() {
        };
    }

    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public Object getBannerItem(int position) {
        return getItem(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * The view of the page at position.
     */
    public abstract View createItemView(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(position);
        int[] margins = style.getMargins();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (margins != null && margins.length == 4) {
            params.setMargins(Math.max(0, margins[0]), Math.max(0, margins[1]), Math.max(0, margins[2]), Math.max(0, margins[3]));
            FrameLayout page = new FrameLayout(context);
            page.addView(view, new FrameLayout.LayoutParams(params));
            view = page;
        }
        container.addView(view, params);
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
