/*
 * Shows the shop's top banner of operation items in the goods list as an auto-scrolling pager.
 * initView finds the AutoScrollPagerView and registers the holder with the ContentHolderContract
 * as its lifecycle listener. bindData fills the pager with a GoodsListScrollViewPagerAdapter built
 * from the floor's poiOperationItems and styled by the nested BannerSpacingAdapter. Scrolling
 * starts on bind when there is more than one item and on onResume, and it stops on an empty list
 * or on release. Visibility follows the list only when the pager's auto-hide is enabled, and a
 * null item hides the pager in every case.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.base.LifecycleCallback;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.goods.list.viewblocks.header.GoodsListScrollViewPagerAdapter;
import com.sankuai.waimai.store.newwidgets.banner.AutoScrollPagerView;
import com.sankuai.waimai.store.newwidgets.banner.BannerPagerAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.shop.model.PoiOperationItem;
import com.sankuai.waimai.store.repository.model.FloorModel;

import java.util.List;

/**
 * 主内容 - Holder - 头图banner
 */
public final class MainBannerHolder extends BaseListHolder implements LifecycleCallback {

    /**
     * Found in initView from R.id.rl_ad; every other method uses it without a null check, so
     * initView must come first.
     */
    private AutoScrollPagerView bannerView;

    /**
     * Page style for the banner adapter: 6dp gaps between pages, and FIT_XY images that stretch to
     * fill each page without keeping their aspect ratio.
     */
    public static final class BannerSpacingAdapter extends BannerPagerAdapter.ImageStyle {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Kept so that getPageSpacing can reach the holder's contract for the activity it needs to
         * convert dp to pixels.
         */
        private final MainBannerHolder holder;

        public BannerSpacingAdapter(final MainBannerHolder holder) {
            this.holder = holder;
        }

        @Override
        public final int getPageSpacing() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da9f7c1377625cf294aaa4063739f6f2", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da9f7c1377625cf294aaa4063739f6f2");
            }
            // Converts 6dp to pixels for the activity on every call, so the holder's contract must
            // be set before the adapter asks for spacing.
            return DensityUtil.dp2px(((ContentHolderContract) holder.contract).getActivity(), 6.0f);
        }

        @NonNull
        @Override
        public final ImageView.ScaleType getScaleType() {
            return ImageView.ScaleType.FIT_XY;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_st_goods_list_layout_main_banner;
    }

    @Override
    public final void bindData(final Object item, final int index) {
        // When PatchProxy reports a replacement through changeQuickRedirect, accessDispatch takes
        // the call and the body is skipped; the other guarded methods work the same way.
        if (PatchProxy.isSupport(new Object[]{item, new Integer(index)}, this, changeQuickRedirect, false, "4ad136386e53f385104622ee71a2c3bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(index)}, this, changeQuickRedirect, false, "4ad136386e53f385104622ee71a2c3bd");
            return;
        }
        if (item != null) {
            final List<PoiOperationItem> list = ((FloorModel) item).poiOperationItems;

            // A second guard keyed on the list alone; if it dispatches, none of the banner updates
            // below run.
            if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "86255521b87daa7e87df82bfd5aa487b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "86255521b87daa7e87df82bfd5aa487b");
                return;
            }

            if (CollectionUtils2.isNotEmpty(list)) {
                // Shows the pager again before new data goes in, because an earlier empty bind may
                // have hidden it; with auto-hide off, visibility is left as it is.
                if (bannerView.isAutoHideEnabled()) {
                    setBannerVisible(true);
                }
                // A new adapter is built on every bind and wraps the same list that is passed to
                // setData.
                bannerView.setData(list, new GoodsListScrollViewPagerAdapter(
                    ((ContentHolderContract) contract).getActivity(), list, ((ContentHolderContract) contract).getPoiManager(), new BannerSpacingAdapter(this)));
                // A single item is shown without auto scroll, and two or more items start it.
                if (list.size() > 1) {
                    bannerView.startAutoScroll();
                }

            } else {
                // Scrolling stops before the pager may be hidden, so an emptied banner does not
                // keep advancing; setData is not called, so the old pages stay in the pager.
                bannerView.stopAutoScroll();
                if (bannerView.isAutoHideEnabled()) {
                    setBannerVisible(false);
                }
            }

        } else {
            // A null item hides the pager whether or not auto-hide is enabled, and scrolling is
            // not stopped in this branch.
            bannerView.setVisibility(View.GONE);
        }
    }

    private void setBannerVisible(boolean isVisible) {
        if (PatchProxy.isSupport(new Object[]{isVisible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f20f35d1792ac2277c3fc2930862f844", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isVisible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f20f35d1792ac2277c3fc2930862f844");
            return;
        }
        // Does nothing when auto-hide is off, which leaves visibility to the layout and to the
        // null-item branch of bindData.
        if (bannerView.isAutoHideEnabled()) {
            if (isVisible) {
                bannerView.setVisibility(View.VISIBLE);
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final void initView(@NonNull final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1b34e3bde567b983548baf46d2af9160", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1b34e3bde567b983548baf46d2af9160");
            return;
        }
        // Besides binding the pager, the holder registers once here as the contract's lifecycle
        // listener, so the lifecycle callbacks below reach this holder.
        this.bannerView = (AutoScrollPagerView) view.findViewById(R.id.rl_ad);
        ((ContentHolderContract) contract).setLifecycleListener(this);
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23b6cc436364c0ed14230cc1ed0d0faf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23b6cc436364c0ed14230cc1ed0d0faf");
            return;
        }
        // Restarts scrolling on every resume, without checking how many items are bound.
        bannerView.startAutoScroll();
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7692bcef3b78dc5ebded9894251ce7ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7692bcef3b78dc5ebded9894251ce7ab");
            return;
        }
        // Stops the pager's scrolling when the holder is released, matching the starts in bindData
        // and onResume.
        bannerView.stopAutoScroll();
    }

    @Override
    public final void onActivityCreated(FragmentActivity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "7ecca9649fee2b84f7ea1a3bbe60811b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "7ecca9649fee2b84f7ea1a3bbe60811b");
            return;
        }
    }

    /**
     * Activity results, new intents and saved state are ignored, while onActivityCreated, onPause,
     * onStart and onDetach contain only the patch guard.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onNewIntent(Intent intent) {
    }

    @Override
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "954ef065a889ffea3487fb7a6771a529", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "954ef065a889ffea3487fb7a6771a529");
            return;
        }
    }

    @Override
    public final void onSaveState(Bundle outState) {
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3fc53d2346753b45f47d0d48929d264e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3fc53d2346753b45f47d0d48929d264e");
            return;
        }
    }

    @Override
    public final void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31be5954f56f6ede1372421552d6bee1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31be5954f56f6ede1372421552d6bee1");
            return;
        }
    }
}
