/*
 * A frame layout that shows a swipeable carousel of banner images with timed auto-paging. init
 * places a PTLoopViewPager over the whole view and gives it an adapter that turns each BannerItem
 * into an ImageView loaded through Picasso, or into the placeholder image when the item's bannerid
 * is -1. An attach-state listener ties auto-paging to the window: on attach it builds an
 * AutoPlayController whose state callback stops paging for Hide and starts it for any other state,
 * and on detach it stops paging and releases that controller. setBanners swaps in a new adapter
 * over a copy of the list. Most methods first ask PatchProxy.isSupport and, when it answers true,
 * pass the call to accessDispatch instead of running the local body.
 */
package com.meituan.android.legwork.ui.component.banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PTBannerView extends FrameLayout {

    /**
     * Redirect target that PatchProxy checks on each guarded call; each anonymous class below
     * declares its own.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in init and never replaced, so every setter can forward to it without a null
     * check.
     */
    PTLoopViewPager pager;
    /**
     * Replaced by each setBanners call; the click listener lives on this object, not on the view.
     */
    private PagerBannerViewAdapter adapter;
    private int interval;
    private int placeHolderRes;
    private int defaultInterval;
    private int defaultPlaceHolderRes;
    /**
     * Null while the view is detached. onViewAttachedToWindow builds it and
     * onViewDetachedFromWindow releases it and sets it back to null.
     */
    AutoPlayController autoPlayController;

    public PTBannerView(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "4a94e67a6a057820776602621d84869d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "4a94e67a6a057820776602621d84869d");
        } else {
            // The defaults must be set before init, because init reads them; left unset they would
            // both be 0. The same two lines repeat in each constructor.
            defaultInterval = 5000;
            defaultPlaceHolderRes = R.drawable.legwork_default_banner;
            init(context, null);
        }
    }

    public PTBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "42ba3e76c608dd2b6826d1ec7a7c6e83", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "42ba3e76c608dd2b6826d1ec7a7c6e83");
        } else {
            defaultInterval = 5000;
            defaultPlaceHolderRes = R.drawable.legwork_default_banner;
            init(context, attrs);
        }
    }

    public PTBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "b1068d14eee626da7fd9fa58b3eacb97", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "b1068d14eee626da7fd9fa58b3eacb97");
        } else {
            defaultInterval = 5000;
            defaultPlaceHolderRes = R.drawable.legwork_default_banner;
            init(context, attrs);
        }
    }

    @TargetApi(23)
    public PTBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, patchRedirect, false, "6b2eddd5a2f60c57a02613f211158168", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, patchRedirect, false, "6b2eddd5a2f60c57a02613f211158168");
        } else {
            defaultInterval = 5000;
            defaultPlaceHolderRes = R.drawable.legwork_default_banner;
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "a384d08d95ba7665b5452db9adf261be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "a384d08d95ba7665b5452db9adf261be");
            return;
        }
        // With attributes the defaults are fallbacks for absent values. The one-argument
        // constructor passes null, so interval and placeHolderRes take the defaults directly.
        if (attributeSet != null) {
            // Only indexes 0 and 1 are read below: 0 is the paging interval and 1 is the
            // placeholder drawable.
            TypedArray attrValue = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.pt_banner_interval, R.attr.pt_banner_default, R.attr.pt_banner_height});
            interval = attrValue.getInt(0, defaultInterval);
            placeHolderRes = attrValue.getResourceId(1, defaultPlaceHolderRes);
            // TypedArray has to be recycled once its values have been read.
            attrValue.recycle();
        } else {
            interval = defaultInterval;
            placeHolderRes = defaultPlaceHolderRes;
        }
        // The pager uses getContext(), which is the context passed to super in the constructor.
        pager = new PTLoopViewPager(getContext());
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setPagingInterval(interval);
        pager.setEnableSwipe(true);
        // Auto-paging is tied to window attachment, so a banner that has left the window stops its
        // paging timer.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "c3b3a95c285f04b5fd57bbcd9b09f616", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "c3b3a95c285f04b5fd57bbcd9b09f616");
                } else {
                    // Asks for a fresh layout pass of the pager each time the view is attached
                    // again.
                    pager.requestLayout();
                    // The null check stops a second controller from being built if attach fires
                    // while one already exists.
                    if (autoPlayController == null) {
                        autoPlayController = new AutoPlayController(pager, new AutoPlayController.AutoPlayStateListener() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onStateChanged(AutoPlayController.AutoPlayState playState) {
                                if (PatchProxy.isSupport(new Object[]{playState}, this, patchRedirect, false, "21a64c0355c756954b4db5673d044c96", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{playState}, this, patchRedirect, false, "21a64c0355c756954b4db5673d044c96");
                                } else {
                                    // Hide stops paging. Every other state, including any added to
                                    // AutoPlayState later, starts it.
                                    if (playState == AutoPlayController.AutoPlayState.Hide) {
                                        pager.stopAutoPaging();
                                    } else {
                                        pager.startAutoPaging();
                                    }
                                }
                            }
                        }, 0f);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "76eefc91d1fe4c1c4bd9525076b86ee9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "76eefc91d1fe4c1c4bd9525076b86ee9");
                } else {
                    // Paging is stopped before the controller is released, so no paging restarts
                    // from the controller's callback afterwards.
                    pager.stopAutoPaging();
                    if (autoPlayController != null) {
                        autoPlayController.release();
                        autoPlayController = null;
                    }
                }
            }
        });
        // Index 0 puts the pager under any children added to this layout later, such as overlays
        // declared in XML.
        addView(pager, 0);
        // An empty adapter goes in at once, so the pager has an adapter before setBanners is
        // called.
        adapter = new PagerBannerViewAdapter();
        pager.setAdapter(adapter);
    }

    public void setBanners(List<BannerItem> banners) {
        if (PatchProxy.isSupport(new Object[]{banners}, this, patchRedirect, false, "0838496f9f3abad254b415f078560efc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{banners}, this, patchRedirect, false, "0838496f9f3abad254b415f078560efc");
            return;
        }
        // The new adapter copies the list, so later changes to the caller's list do not reach the
        // pager. It starts without a click listener, so setOnBannerClickedListener has to be
        // called again after every setBanners.
        adapter = new PagerBannerViewAdapter(banners);
        pager.setAdapter(adapter);
        // A null list counts as zero banners here. The adapter also turns null into an empty list.
        int length = banners != null ? banners.size() : 0;
        // The limit is the banner count plus one. For example, 3 banners give a limit of 4, so the
        // pager keeps that many pages on each side of the current one instead of destroying and
        // reloading their images while swiping.
        pager.setOffscreenPageLimit(length + 1);
    }

    public void setLoopInterval(int loopInterval) {
        if (PatchProxy.isSupport(new Object[]{new Integer(loopInterval)}, this, patchRedirect, false, "2ffbff93f673ad4cb221627fb7d7ff46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(loopInterval)}, this, patchRedirect, false, "2ffbff93f673ad4cb221627fb7d7ff46");
            return;
        }
        // The field is stored as well, so the current interval stays on record alongside the
        // pager's own copy.
        this.interval = loopInterval;
        pager.setPagingInterval(interval);
    }

    public void setAutoPagingEnabled(boolean autoPaging) {
        if (PatchProxy.isSupport(new Object[]{new Byte(autoPaging ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d535517e2684d4b2a711539b5c2e0855", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(autoPaging ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d535517e2684d4b2a711539b5c2e0855");
            return;
        }
        pager.setAutoPagingEnabled(autoPaging);
    }

    /**
     * This method has no PatchProxy guard. Only pages built after the call use the new drawable,
     * because createBannerView reads placeHolderRes when it makes each page.
     */
    public void setPlaceHolder(@DrawableRes int placeHolder) {
        this.placeHolderRes = placeHolder;
    }

    public void setCurrentItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "064087be99744ae68b148cb94be13b2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "064087be99744ae68b148cb94be13b2f");
            return;
        }
        pager.setCurrentItem(position);
    }

    public void setOnBannerChangedListener(ViewPager.OnPageChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "df1b35863185a5df2c5a7b7d36e227ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "df1b35863185a5df2c5a7b7d36e227ac");
            return;
        }
        pager.setOnPageChangeListener(listener);
    }

    public void setOnBannerClickedListener(OnBannerClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "9400d6b78ad79a064b6d6619b4661100", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "9400d6b78ad79a064b6d6619b4661100");
            return;
        }
        // Writes to the current adapter only. Open pages still pick it up, because their click
        // handlers read clickListener at click time.
        adapter.clickListener = listener;
    }

    /**
     * Inner class, so it reads placeHolderRes from the enclosing banner view each time it builds a
     * page.
     */
    public class PagerBannerViewAdapter extends PagerAdapter {

        public static ChangeQuickRedirect patchRedirect;
        private List<BannerItem> banners;
        OnBannerClickListener clickListener;

        public PagerBannerViewAdapter() {
            if (PatchProxy.isSupport(new Object[]{PTBannerView.this}, this, patchRedirect, false, "6107956fe3efdeb414ea3c5b1589d398", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{PTBannerView.this}, this, patchRedirect, false, "6107956fe3efdeb414ea3c5b1589d398");
            } else {
                // An empty list gives getCount 0, so the pager shows no pages until setBanners is
                // called.
                banners = new ArrayList<>();
            }
        }

        public PagerBannerViewAdapter(List<BannerItem> banners) {
            if (PatchProxy.isSupport(new Object[]{PTBannerView.this, banners}, this, patchRedirect, false, "d7e3dbdf33ba52ad8dd4c580797d2bdf", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{PTBannerView.this, banners}, this, patchRedirect, false, "d7e3dbdf33ba52ad8dd4c580797d2bdf");
            } else {
                this.banners = new ArrayList<>();
                // Null or empty input leaves an empty list, so getCount never meets a null list.
                if (banners != null && banners.size() > 0) {
                    this.banners.addAll(banners);
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return createBannerView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, patchRedirect, false, "538daf2a1ca2c1ae79b9fff4f78442d3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, patchRedirect, false, "538daf2a1ca2c1ae79b9fff4f78442d3");
            } else {
                // The key object is the ImageView added in createBannerView, so the cast holds for
                // every page this adapter made.
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bb8b42ab64482be2722a50aaee651045", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bb8b42ab64482be2722a50aaee651045")).intValue();
            }
            // Counts the adapter's own list, not the caller's list that was copied.
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every page is out of date when the data changes,
            // so it destroys all pages and builds them again rather than keeping stale images.
            return POSITION_NONE;
        }

        private View createBannerView(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, patchRedirect, false, "49398bfb0ac1e50b8afc1d56f1ea5fc6", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, patchRedirect, false, "49398bfb0ac1e50b8afc1d56f1ea5fc6");
            }
            // position is used as a direct index into the list, so it must lie in 0 up to size
            // minus 1, the range getCount gives.
            final BannerItem bannerItem = banners.get(position);
            ImageView bannerImgView = new ImageView(container.getContext());
            // CENTER_CROP fills the page and crops the image edges instead of leaving letterbox
            // bars.
            bannerImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A bannerid of -1 marks an item that shows only the placeholder and takes no taps.
            if (bannerItem.bannerid != -1) {
                // 在这里加载banner图
                try {
                    // The image is resized to the full screen width by 160 dp, whatever the real
                    // size of the view. The placeholder shows until the image arrives.
                    Picasso.with(container.getContext()).load(bannerItem.image)
                            .resize(DisplayUtils.screenWidth, DisplayUtils.dp2px(160))
                            .placeholder(placeHolderRes)
                            .into(bannerImgView);
                } catch (Exception e) {
                    // Load errors are logged and then ignored, so the page is still added, showing
                    // no image.
                    LogUtils.error("HomePage", "load banner error " + e);
                }
                // The bannerItem variable is final so the click handler below keeps the item for
                // this page.
                bannerImgView.setClickable(true);
                bannerImgView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "4164e612bd6e1eea06e4e771a367983c", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "4164e612bd6e1eea06e4e771a367983c");
                        } else if (clickListener != null) {
                            clickListener.onBannerClick(bannerItem);
                        }
                    }
                });
            } else {
                // 置换为默认图
                try {
                    // The placeholder drawable is loaded as the image itself, with the same size
                    // as real banners so both kinds of page look alike.
                    Picasso.with(container.getContext()).load(placeHolderRes)
                            .resize(DisplayUtils.screenWidth, DisplayUtils.dp2px(160))
                            .placeholder(placeHolderRes)
                            .into(bannerImgView);
                } catch (Exception e) {

                    LogUtils.error("HomePage", "load banner error " + e);
                }
                // Not clickable and given no listener, so taps on a placeholder page do nothing.
                bannerImgView.setClickable(false);
            }
            // The page must be added to the container before it is returned, as the pager expects
            // from instantiateItem.
            container.addView(bannerImgView, params);
            return bannerImgView;
        }
    }

    public interface OnBannerClickListener {
        /**
         * Gets the BannerItem that was captured when the tapped page was built, not one looked up
         * again from the current list.
         */
        void onBannerClick(BannerItem item);
    }
}
