/*
 * Shows a list of image items in a ViewPager that loops by starting far into a very large page
 * count, with one radio-button dot per item and timed auto-scrolling. The constructor reads
 * margins, image padding and indicator mode from XML, and onFinishInflate inflates the layout and
 * applies them. setData works only after inflation: it builds the adapter and dots, jumps to a
 * page far from zero and starts a Handler loop that advances one page per interval. Touch, window
 * focus and detach pause or restart that loop, and onPageSelected maps each page back to an item
 * to check its dot and notify the listener.
 */
package com.meituan.android.paybase.widgets.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.DisplayUtils;
import com.sankuai.meituan.flashbuy.R;

import java.util.Collection;
import java.util.List;

/** 可自动轮播的图片 banner，带指示点
 * */
public class BannerView<T extends BannerView.BannerItem2> extends RelativeLayout {
    /**
     * Values of the bannerIndicatorMode attribute: 0 makes the dots INVISIBLE, keeping their
     * space, 1 shows them, and any other value leaves the layout's own visibility.
     */
    private static final int INDICATOR_MODE_GONE = 0;
    private static final int INDICATOR_MODE_VISIBLE = 1;

    private ViewPager viewPager;
    private RadioGroup indicatorGroup;
    private BannerViewPagerAdapter<T> adapter;
    private BannerListener<T> listener;

    private List<T> items;
    /**
     * Cached size of items; auto-scroll runs only when it is at least 2.
     */
    private int itemCount;

    /**
     * Delay between automatic page turns; setData replaces it only with positive values.
     */
    private long intervalMillis = 4000;

    private Handler handler;
    /**
     * Reposts itself after each step, so a single post keeps the loop alive until stopAutoScroll
     * removes it.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public final void run() {
            // With fewer than two items it returns without reposting, which ends the loop.
            if (itemCount < 2) {
                return;
            }
            // 到达最后一页时回到第一页
            if (viewPager != null && viewPager.getAdapter() != null) {
                int count = viewPager.getAdapter().getCount();
                int currentItem = viewPager.getCurrentItem() + 1;
                // With two or more items the count is Integer.MAX_VALUE, so this wrap is reached
                // only at the very end of that range.
                if (viewPager.getCurrentItem() == count - 1) {
                    currentItem = 0;
                }
                viewPager.setCurrentItem(currentItem);
            }
            // handler is set here because the task is only posted by startAutoScroll, which
            // creates it first.
            handler.postDelayed(autoScrollTask, intervalMillis);
        }
    };

    private int bannerMarginTop = 0;
    private int bannerMarginBottom = 0;
    private int bannerMarginLeft = 0;
    private int bannerMarginRight = 0;
    private int imagePaddingLeft = 0;
    private int imagePaddingRight = 0;
    private int indicatorMode = INDICATOR_MODE_VISIBLE;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attrsArray = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.bannerMarginTop,
                R.attr.bannerMarginBottom,
                R.attr.bannerMarginLeft,
                R.attr.bannerMarginRight,
                R.attr.imagePaddingLeft,
                R.attr.imagePaddingRight,
                R.attr.bannerIndicatorMode
        });
        // n walks the attribute array in the order it is listed above, so the array and these
        // reads must keep the same order.
        int n = 0;
        bannerMarginTop = attrsArray.getDimensionPixelSize(n++, 0);
        bannerMarginBottom = attrsArray.getDimensionPixelSize(n++, 0);
        bannerMarginLeft = attrsArray.getDimensionPixelSize(n++, 0);
        bannerMarginRight = attrsArray.getDimensionPixelSize(n++, 0);
        imagePaddingLeft = attrsArray.getDimensionPixelSize(n++, 0);
        imagePaddingRight = attrsArray.getDimensionPixelSize(n++, 0);
        indicatorMode = attrsArray.getInt(n, INDICATOR_MODE_VISIBLE);
        // All values are read before the array is returned to the pool.
        attrsArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with attachToRoot true adds the pager and the indicator group as children of
        // this layout, which onFindViewsById then looks up.
        LayoutInflater.from(getContext()).inflate(R.layout.paybase__banner_view, this, true);
        onFindViewsById();
    }

    /**
     * 控件初始化
     */
    protected void onFindViewsById() {
        viewPager = (ViewPager) findViewById(R.id.vp_banner_item_container);
        indicatorGroup = (RadioGroup) findViewById(R.id.rg_banner_indicator);
        // The margins are written into the existing params object, and the cast needs the layout
        // to give the pager RelativeLayout params.
        if (viewPager.getLayoutParams() != null) {
            RelativeLayout.LayoutParams viewPagerParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            viewPagerParams.topMargin = bannerMarginTop;
            viewPagerParams.bottomMargin = bannerMarginBottom;
            viewPagerParams.leftMargin = bannerMarginLeft;
            viewPagerParams.rightMargin = bannerMarginRight;
        }
        if (indicatorGroup.getLayoutParams() != null) {
            RelativeLayout.LayoutParams indicatorGroupParams = (RelativeLayout.LayoutParams) indicatorGroup.getLayoutParams();

            float bannerIndicatorMargin = 6.0F; //指示点与 ViewPager 的间距6dp
            // Example: with bannerMarginBottom 10px and dp2px returning 12px for 6dp, the dots sit
            // 22px above the bottom.
            indicatorGroupParams.bottomMargin = bannerMarginBottom + DisplayUtils.dp2px(getContext(), bannerIndicatorMargin);
        }
        if (indicatorMode == INDICATOR_MODE_GONE) {
            indicatorGroup.setVisibility(View.INVISIBLE);
        } else if (indicatorMode == INDICATOR_MODE_VISIBLE) {
            indicatorGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both views exist only after onFinishInflate; before that, setData and startAutoScroll return
     * without doing anything.
     */
    private boolean isReady() {
        return viewPager != null && indicatorGroup != null;
    }

    private void setAdapter(final BannerViewPagerAdapter<T> adapter) {
        this.adapter = adapter;
        ViewPager viewPager = this.viewPager;
        viewPager.setAdapter(this.adapter);
        // Previous page listeners are cleared there, so repeated setData calls do not stack
        // selection callbacks.
        setViewPagerListener(viewPager);
        // Keeps two pages alive on each side, so neighbouring images are created before a swipe
        // reaches them.
        viewPager.setOffscreenPageLimit(2);
    }

    private void updateIndicators(@DrawableRes final int drawableRes, final int count) {
        RadioGroup indicatorGroup = this.indicatorGroup;
        // Dots are built only for two or more items; a single item shows no dots.
        if (count > 1) {
            indicatorGroup.removeAllViewsInLayout();
            for (int i = 0; i < count; i++) {
                RadioButton radioButton = (RadioButton) inflate(getContext(), R.layout.paybase__banner_indicator_item, null);
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableRes);
                // onPageSelected later finds each button through getChildAt and checks it by its
                // id.
                indicatorGroup.addView(radioButton);
            }
        } else {
            indicatorGroup.removeAllViews();
        }
    }

    private void setViewPagerListener(final ViewPager viewPager) {

        viewPager.clearOnPageChangeListeners();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the virtual page back to an item index. For example, with 3 items, page 121
                // becomes 1, so the second dot is checked and items.get(1) is reported.
                position = position % adapter.getRealCount();
                // Dots exist whenever pages can change, because a single item gives a one-page
                // adapter.
                indicatorGroup.check(indicatorGroup.getChildAt(position).getId());

                if (listener != null) {
                    listener.onItemSelected(items.get(position), position);
                }
            }
        });

        viewPager.setOnTouchListener(BannerTouchListener.create(this));

    }

    void startAutoScroll() {
        if (!isReady() || itemCount < 2) {
            return;
        }
        // Removing any pending task first keeps at most one loop posted, so repeated starts from
        // focus, touch-up or setData do not speed up scrolling.
        stopAutoScroll();
        if (handler == null) {
            // Created lazily and bound to the looper of the thread that first starts scrolling.
            handler = new Handler();
        }
        handler.postDelayed(autoScrollTask, intervalMillis);
    }

    void stopAutoScroll() {
        // Does nothing until a start has created the handler.
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    public final void setData(final List<T> items, final long intervalMillis, final BannerListener<T> listener) {
        setData(items, R.drawable.paybase__banner_indicator_rect_light, intervalMillis, listener);

    }

    public final void setData(final List<T> items, @DrawableRes final int indicatorDrawableRes, final long intervalMillis, final BannerListener<T> listener) {
        if (!isReady()) {
            return;
        }

        CollectionUtils.checkList(items);

        // An empty list stops scrolling and hides the whole banner, leaving the previous items,
        // adapter and listener as they were.
        if (CollectionUtils.isEmpty((Collection) items)) {
            stopAutoScroll();
            setVisibility(GONE);

            return;
        }

        this.items = items;
        itemCount = this.items.size();
        this.listener = listener;
        if (intervalMillis > 0) {
            this.intervalMillis = intervalMillis;
        }
        setVisibility(VISIBLE);
        setAdapter(new BannerViewPagerAdapter<>(getContext(), this.items, this.listener, imagePaddingLeft, imagePaddingRight));
        updateIndicators(indicatorDrawableRes, items.size());

        if (this.items.size() > 1) {
            // Starts 40 rounds into the virtual range so the user can also swipe backwards. For
            // example, 3 items start at page 120, which maps to item 0.
            final int position = adapter.getRealCount() * 40;
            viewPager.setCurrentItem(position);
        } else {
            // 如果只有一项数据，则也需要回调
            if (listener != null) {
                listener.onItemSelected(items.get(0), 0);
            }
        }

        // For a single item this call returns at once, because startAutoScroll needs at least two
        // items.
        startAutoScroll();
    }

    public int getImagePaddingLeft() {
        return imagePaddingLeft;
    }

    public int getImagePaddingRight() {
        return imagePaddingRight;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startAutoScroll();
        }else {
            stopAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the posted task on detach stops the handler from turning pages after the view
        // leaves the window.
        stopAutoScroll();
    }

    /**
     * Each item supplies the image URL that the adapter passes to BannerListener.loadImage.
     */
    public interface BannerItem2 {

        String getImgUrl();

    }

    /**
     * onItemSelected and the click callbacks receive the real item index; onItemTap runs before
     * onItemClick on every page click, and loadImage runs each time a page view is created.
     */
    public interface BannerListener<T> {

        void onItemClick(T bannerItem, int position);

        void onItemSelected(T bannerItem, int position);

        void loadImage(ImageView imageView, String imgUrl);

        void onItemTap(T bannerItem, int position);
    }
}
