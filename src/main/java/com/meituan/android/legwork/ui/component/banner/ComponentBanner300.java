/*
 * Builds a swipeable banner carousel with a line indicator inside a given RelativeLayout and
 * drives it through the BannerComponent calls. init must run first, because it inflates the layout
 * and finds the pager and indicator that every other method uses. initPager hands the banner list
 * to the pager and sets the indicator count. It turns auto paging and the indicator on only for
 * two or more banners. Page changes move the indicator and report the selected banner to the
 * listener, while taps go through a BannerItemClickAdapter. start and stop switch the pager's
 * automatic paging on and off.
 */
package com.meituan.android.legwork.ui.component.banner;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.android.legwork.ui.view.LineIndicatorView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

@Keep
public class ComponentBanner300 implements BannerComponent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View mRoot;
    /**
     * Pager and indicator stay null until init runs.
     */
    private PTBannerView mBannerPager;
    private LineIndicatorView mIndicator;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout root) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, root}, this, changeQuickRedirect, false, "335b01a241f7fa82de8674b705beeca7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, root}, this, changeQuickRedirect, false, "335b01a241f7fa82de8674b705beeca7");
            return;
        }
        // With attachToRoot true, inflate returns the root passed in rather than the inflated
        // layout, so mRoot is that RelativeLayout and the lookups below search under it.
        mRoot = LayoutInflater.from(context).inflate(R.layout.legwork_ab_home_buy_banner_3_0_0, root, true);
        mBannerPager = (PTBannerView) mRoot.findViewById(R.id.legwork_banner_view);
        mIndicator = (LineIndicatorView) mRoot.findViewById(R.id.legwork_banner_indicator);
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1dbade2d23bc4f1240f75a367a45a2d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1dbade2d23bc4f1240f75a367a45a2d");
            return;
        }
        PTBannerView bannerPager = this.mBannerPager;
        // A second check against the pager's own patch redirect; if it dispatches, the method
        // returns without touching auto paging.
        if (PatchProxy.isSupport(new Object[0], bannerPager, PTBannerView.patchRedirect, false, "d363fca1967fb61eb46cba7b35be39c4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], bannerPager, PTBannerView.patchRedirect, false, "d363fca1967fb61eb46cba7b35be39c4");
            return;
        }
        // only auto-scroll while the banner is shown
        if (bannerPager.autoPlayController != null
                && bannerPager.autoPlayController.state == AutoPlayController.AutoPlayState.Show) {
            bannerPager.pager.startAutoPaging();
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea50afa1cc4b132c15a68912989fc653",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea50afa1cc4b132c15a68912989fc653");
            return;
        }
        PTBannerView bannerPager = this.mBannerPager;
        if (PatchProxy.isSupport(new Object[0], bannerPager, PTBannerView.patchRedirect, false, "b96f1edde7bbf39537f44114efa870ff",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], bannerPager, PTBannerView.patchRedirect, false, "b96f1edde7bbf39537f44114efa870ff");
            return;
        }
        // No state check here: auto paging is halted whatever the controller state is.
        bannerPager.pager.stopAutoPaging();
    }

    @Override
    public void resetPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98ec946da8b5f6f2f1de98e920bfb204",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98ec946da8b5f6f2f1de98e920bfb204");
            return;
        }
        // Jumps back to the first banner.
        mBannerPager.setCurrentItem(0);
    }

    @Override
    public void initPager(final List<BannerItem> list, final BannerActionListener listener) {
        if (PatchProxy.isSupport(new Object[]{list, listener}, this, changeQuickRedirect, false, "03f4b9fede8ee1de3db48ce9cd9cff35",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, listener}, this, changeQuickRedirect, false, "03f4b9fede8ee1de3db48ce9cd9cff35");
            return;
        }
        // A null list returns early and leaves the pager, indicator and listeners as they were.
        if (list == null) {
            return;
        }
        int size = list.size();
        // With zero or one banner there is nothing to cycle, so the indicator is hidden and auto
        // paging is off. With three banners both are on, and the count is set in either case.
        if (size <= 1) {
            mIndicator.setVisibility(View.GONE);
            mBannerPager.setAutoPagingEnabled(false);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
            mBannerPager.setAutoPagingEnabled(true);
        }
        mIndicator.setCount(size);
        mBannerPager.setBanners(list);
        mBannerPager.setOnBannerChangedListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a9b674890bdf5fd453e815758a45cc78", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a9b674890bdf5fd453e815758a45cc78");
                    return;
                }
                // The indicator moves before the checks below, so it follows the page even with no
                // listener or an out-of-range position.
                mIndicator.setSelectPosition(i);
                // Positions outside 0 to size-1 are ignored; with three banners, i = 3 reports
                // nothing.
                if (listener == null || list == null || i < 0 || i >= list.size()) {
                    return;
                }
                BannerItem item = list.get(i);
                // Null entries in the list are skipped without reporting.
                if (item == null) {
                    return;
                }
                listener.onBannerSelected(item);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Taps are routed through BannerItemClickAdapter, which wraps the same listener.
        mBannerPager.setOnBannerClickedListener(new BannerItemClickAdapter(listener));
    }

    /**
     * Static click entry point: items that are null or have an empty url are dropped, and a null
     * listener is tolerated. onBannerClicked fires only when an item with a url and a listener are
     * both present.
     */
    public static void notifyBannerClicked(BannerActionListener listener, BannerItem item) {
        if (PatchProxy.isSupport(new Object[]{listener, item}, null, changeQuickRedirect, true, "460cce6fb0f880a9ea0d3ff5ff9f7b5f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener, item}, null, changeQuickRedirect, true, "460cce6fb0f880a9ea0d3ff5ff9f7b5f");
            return;
        }
        if (item == null || TextUtils.isEmpty(item.url)) {
            return;
        }
        if (listener != null) {
            listener.onBannerClicked(item);
        }
    }

    @Override
    public void setPlaceHolder(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "bf677e03c5e02170c10172c8ea43856e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, "bf677e03c5e02170c10172c8ea43856e");
            return;
        }
        // The resource id goes straight to the banner view.
        mBannerPager.setPlaceHolder(resId);
    }
}
