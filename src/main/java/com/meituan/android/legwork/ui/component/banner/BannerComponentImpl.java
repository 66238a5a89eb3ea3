/*
 * Drives the home banner. init inflates the layout into the container and finds the PTBannerView
 * and the CircleIndicatorView, and every other method uses these, so init must run first.
 * initPager feeds the items to the banner and sizes the indicator, and it wires page-select and
 * click callbacks to the caller's BannerActionListener. start and stop resume and halt auto
 * paging, and resetPosition goes to page 0. Each method hands the call to
 * PatchProxy.accessDispatch and skips its own body whenever PatchProxy.isSupport returns true.
 */
package com.meituan.android.legwork.ui.component.banner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.android.legwork.ui.view.CircleIndicatorView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

public final class BannerComponentImpl implements BannerComponent {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by init from the inflated layout. start, stop, resetPosition, setPlaceHolder and
     * initPager all dereference it, so each of them needs init to have run.
     */
    private PTBannerView bannerView;
    /**
     * Package-visible so that the page listener built in initPager can move the selected dot.
     */
    CircleIndicatorView circleIndicator;

    private View rootView;


    @Override
    public final void init(Context context, @Nullable AttributeSet attributeSet, RelativeLayout container) {
        Object[] objArr = {context, attributeSet, container};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "729cf0c8f80ff0e9fe4f6e8553879f53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "729cf0c8f80ff0e9fe4f6e8553879f53");
            return;
        }
        // attachToRoot is true, so the layout is added to the container and the returned root is
        // the container itself, whose subtree is then searched for both views.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.legwork_ab_home_banner, container, true);
        this.bannerView = (PTBannerView) this.rootView.findViewById(R.id.legwork_banner_view);
        this.circleIndicator = (CircleIndicatorView) this.rootView.findViewById(R.id.legwork_banner_indicator);
    }

    @Override
    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bd40b2f1738100b1a5a355d3f1a1ac2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8bd40b2f1738100b1a5a355d3f1a1ac2");
        } else {
            // Reads the banner's auto-play controller and pager directly. A second PatchProxy
            // check, on PTBannerView's redirect, can take the call first.
            PTBannerView pTBannerView = this.bannerView;
            Object[] bannerArgs = new Object[0];
            ChangeQuickRedirect bannerRedirect = PTBannerView.patchRedirect;
            if (PatchProxy.isSupport(bannerArgs, pTBannerView, bannerRedirect, false, "64dae46ad59ef48f43eccf7f2ad6f76e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(bannerArgs, pTBannerView, bannerRedirect, false, "64dae46ad59ef48f43eccf7f2ad6f76e");
                return;
            }
            // auto paging only resumes while the banner is in its shown state
            if (pTBannerView.autoPlayController != null && pTBannerView.autoPlayController.state == AutoPlayController.AutoPlayState.Show) {
                pTBannerView.pager.startAutoPaging();
            }
        }
    }

    @Override
    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35d8a0377d7fc59bd9a37d42401a9f8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35d8a0377d7fc59bd9a37d42401a9f8e");
        } else {
            PTBannerView pTBannerView = this.bannerView;
            Object[] bannerArgs = new Object[0];
            ChangeQuickRedirect bannerRedirect = PTBannerView.patchRedirect;
            if (PatchProxy.isSupport(bannerArgs, pTBannerView, bannerRedirect, false, "422d095157be121be95af429cd1268c4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(bannerArgs, pTBannerView, bannerRedirect, false, "422d095157be121be95af429cd1268c4");
                return;
            }
            // Stops without checking the auto-play state, unlike start.
            pTBannerView.pager.stopAutoPaging();
        }
    }

    @Override
    public final void resetPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99cb274257717893239285cb1115ea9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99cb274257717893239285cb1115ea9c");
        } else {
            // Page 0 is the first banner. The indicator dot is not set here; it moves only in
            // onPageSelected.
            this.bannerView.setCurrentItem(0);
        }
    }

    @Override
    public final void initPager(List<BannerItem> banners, BannerActionListener actionListener) {
        Object[] objArr = {banners, actionListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee5ce3f7e311121c2c68fef50e4036ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee5ce3f7e311121c2c68fef50e4036ff");
            return;
        }
        // A null list changes nothing, so the earlier banners, indicator and listeners stay. An
        // empty list goes on with a count of 0.
        if (banners == null) {
            return;
        }
        int count = banners.size();

        // With zero or one banner there is nothing to page through, so the dots are hidden and
        // auto paging is off. With 3 banners the indicator gets 3 dots, is VISIBLE, and auto
        // paging is on.
        if (count <= 1) {
            this.circleIndicator.setVisibility(View.GONE);
            this.bannerView.setAutoPagingEnabled(false);
        } else {
            this.circleIndicator.setVisibility(View.VISIBLE);
            this.bannerView.setAutoPagingEnabled(true);
        }

        this.circleIndicator.setCount(count);
        this.bannerView.setBanners(banners);
        // The anonymous listener captures banners and actionListener, so page positions are looked
        // up in the list given to this call.
        this.bannerView.setOnBannerChangedListener(new ViewPager.OnPageChangeListener() {
                                                       public static ChangeQuickRedirect patchRedirect;


                                                       // Scroll progress and scroll state are not used;
                                                       // only selected pages matter.
                                                       @Override
                                                       public void onPageScrollStateChanged(int arg2) {
                                                       }

                                                       @Override
                                                       public void onPageScrolled(int arg2, float arg3, int arg4) {
                                                       }

                                                       @Override
                                                       public void onPageSelected(int position) {

                                                           Object[] objectArr = {position};
                                                           ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                                           if (PatchProxy.isSupport(objectArr, this, changeQuickRedirect, false, "1f0f71ea01bbf46fa7897b99661d9e80", 4611686018427387904L)) {
                                                               PatchProxy.accessDispatch(objectArr, this, changeQuickRedirect, false, "1f0f71ea01bbf46fa7897b99661d9e80");
                                                               return;
                                                           }

                                                           // The dot moves before the listener checks run, so
                                                           // it follows the page even with no listener or an
                                                           // out-of-range position.
                                                           BannerComponentImpl.this.circleIndicator.setSelectPosition(position);

                                                           if (actionListener == null) {
                                                               return;
                                                           }

                                                           // Positions outside 0 to size-1 are dropped, and so
                                                           // are null items, so onBannerSelected gets only real
                                                           // entries. With 4 banners, position 4 is ignored.
                                                           if (position < 0) {
                                                               return;
                                                           }

                                                           if (position >= banners.size()) {
                                                               return;
                                                           }

                                                           BannerItem item = banners.get(position);
                                                           if (item == null) {
                                                               return;
                                                           }

                                                           actionListener.onBannerSelected(item);
                                                       }
                                                   }

        );
        PTBannerView pTBannerView = this.bannerView;
        Object[] factoryArgs = {actionListener};
        ChangeQuickRedirect clickRedirect = BannerClickListener2.patchRedirect;
        PTBannerView.OnBannerClickListener onBannerClickListener;
        // The receiver is null and isStatic is true, so a patch can supply the click listener in
        // place of a new BannerClickListener2.
        if (PatchProxy.isSupport(factoryArgs, null, clickRedirect, true, "7adb80dbd1b3fcbf43324219895da8c6", 4611686018427387904L)) {
            onBannerClickListener = (PTBannerView.OnBannerClickListener) PatchProxy.accessDispatch(factoryArgs, null, clickRedirect, true, "7adb80dbd1b3fcbf43324219895da8c6");
        } else {
            onBannerClickListener = new BannerClickListener2(actionListener);
        }
        // The click listener drops null items, items without a url and a null actionListener
        // before it calls onBannerClicked.
        pTBannerView.setOnBannerClickedListener(onBannerClickListener);
    }

    @Override
    public final void setPlaceHolder(int placeHolderRes) {
        Object[] objArr = {Integer.valueOf(placeHolderRes)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62ea41d20e76bc4a58b052b659bce15e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62ea41d20e76bc4a58b052b659bce15e");
        } else {
            // The placeholder resource goes straight to PTBannerView, which decides what is shown
            // and when.
            this.bannerView.setPlaceHolder(placeHolderRes);
        }
    }

}
