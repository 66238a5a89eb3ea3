/*
 * Implements the standard shop action bar. onCreateView inflates one layout and hands it to three
 * controllers: searchController (a MorePoiController), viewController and shareController. A
 * single scroll fraction, clamped to 0..1, drives the background alpha and each controller's fade.
 * A menu response fills share info and the search hint, resizes the search box and swaps the light
 * search icon for the gray one. The constructor registers an IM unread listener and an order
 * observer, and onDestroy removes both. onCreateView must run before bindMenuResponse or
 * setScrollFraction, because both use the views it looks up and the iconSize it reads.
 */
package com.sankuai.waimai.store.viewblocks;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.imbase.ImMessageListener;
import com.sankuai.waimai.imbase.manager.ImMessageManager;
import com.sankuai.waimai.store.controller.BackButtonController;
import com.sankuai.waimai.store.controller.CartCountHelper;
import com.sankuai.waimai.store.controller.GlobalCartController;
import com.sankuai.waimai.store.controller.MorePoiController;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.repository.model.GetMenuResponse;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;

public final class ShopActionBarBlock extends BaseActionBarBlock implements ObserverCallback {
    public static ChangeQuickRedirect patchRedirect62;

    /**
     * Read from a dimension resource in onCreateView. Until then it is 0, and both the width
     * formula and applyIconLayout depend on it.
     */
    private int iconSize;
    /**
     * Stored once in onCreateView. bindMenuResponse recomputes the width instead of reading this
     * field.
     */
    private int searchWidth;

    private View contentBackground;
    private ImageView searchLightIcon, searchGrayIcon;
    private RelativeLayout searchItemView;
    private View searchBackground;
    private TextView searchHintText;
    /**
     * Its only effect is to have searchController refresh its unread count.
     */
    private ImMessageListener shopChangeListener;
    MorePoiController searchController;
    private BackButtonController viewController;
    private GlobalCartController shareController;

    public ShopActionBarBlock(@NonNull GoodsListContext delegate) {
        super(delegate);
        if (PatchProxy.isSupport(new Object[]{delegate}, this, patchRedirect62, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, patchRedirect62, false, "");
            return;
        }
        shopChangeListener = new ImMessageListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onUnreadCountChanged(@NonNull LongSparseArray<Integer> longSparseArray) {
                if (PatchProxy.isSupport(new Object[]{longSparseArray}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{longSparseArray}, this, changeQuickRedirect, false, "");
                    return;
                }
                ShopActionBarBlock.this.searchController.updateUnreadCount();
            }
        };
        // The three controllers exist from construction but have no views until onCreateView calls
        // their bindView.
        this.searchController = new MorePoiController(delegate);
        this.viewController = new BackButtonController(delegate);
        this.shareController = new GlobalCartController(delegate);
        // Both registrations happen before any view exists. onDestroy is the only place that
        // removes them from the two singletons.
        ImMessageManager.getInstance().addListener(this.shopChangeListener);
        OrderManager.getInstance().addObserver(this);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect62, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect62, false, "");
        }
        // Inflated with attachToRoot false: the parent only supplies layout params, and the
        // returned view is attached by the caller.
        View inflate = layoutInflater.inflate(R.layout.wm_sc_goods_list_shop_action_bar, viewGroup, false);
        this.searchItemView = (RelativeLayout) inflate.findViewById(R.id.search_item);
        this.searchLightIcon = (ImageView) inflate.findViewById(R.id.iv_search_light);
        this.searchGrayIcon = (ImageView) inflate.findViewById(R.id.iv_search_gray);
        this.searchHintText = (TextView) inflate.findViewById(R.id.tv_search_hint);
        this.searchBackground = inflate.findViewById(R.id.search_background);
        this.contentBackground = inflate.findViewById(R.id.view_background);
        // Each controller looks up its own children in this same tree, so these calls must follow
        // inflation and come before searchController.setup.
        this.viewController.bindView(inflate);
        this.searchController.bindView(inflate);
        this.shareController.bindView(inflate);
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect62, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect62, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect62, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect62, false, "");
            } else {
                // Both the light icon and the whole search item open in-shop search through the
                // base class listener.
                this.searchLightIcon.setOnClickListener(this.searchClickListener);
                this.searchItemView.setOnClickListener(this.searchClickListener);
            }
            MorePoiController morePoiController = this.searchController;
            if (PatchProxy.isSupport(new Object[]{(byte) 1}, morePoiController, MorePoiController.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{(byte) 1}, morePoiController, MorePoiController.changeQuickRedirect, false, "");
            } else {
                // Sets both of searchController's icons visible directly through its fields,
                // before setup runs.
                morePoiController.grayIcon.setVisibility(View.VISIBLE);
                morePoiController.darkIcon.setVisibility(View.VISIBLE);
            }
            this.searchController.setup();
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect62, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect62, false, "");
            } else {
                // iconSize must be set before calculateSearchWidth, because the formula subtracts
                // three icon sizes. The light icon starts fully opaque and the gray one hidden;
                // bindMenuResponse reverses this.
                this.iconSize = (int) this.context.getResources().getDimension(R.dimen.wm_sc_common_dimen_30);
                this.searchLightIcon.setAlpha(1.0f);
                this.searchGrayIcon.setAlpha(0.0f);
                this.searchWidth = calculateSearchWidth();
                setSearchWidth(this.searchWidth);
            }
        }
        return inflate;
    }

    @Override
    public final void bindMenuResponse(RestMenuResponse restMenuResponse) {
        if (PatchProxy.isSupport(new Object[]{restMenuResponse}, this, patchRedirect62, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{restMenuResponse}, this, patchRedirect62, false, "");
            return;
        }
        // The share label is null when the response has no store; the share tip is passed as is.
        this.searchController.setShareInfo(restMenuResponse.getPoiShareTip(), restMenuResponse.getPoi() != null ? restMenuResponse.getPoi().getShareLabelInfo() : null);
        this.viewController.setBackIcons();
        // Recomputed on each response rather than taken from the cached searchWidth.
        setSearchWidth(calculateSearchWidth());
        // Hint text and search background are forced visible and fully opaque, overriding any
        // state left by earlier calls.
        this.searchHintText.setVisibility(View.VISIBLE);
        this.searchHintText.setAlpha(1.0f);
        this.searchBackground.setVisibility(View.VISIBLE);
        this.searchBackground.setAlpha(1.0f);
        this.searchLightIcon.setAlpha(0.0f);
        this.searchGrayIcon.setAlpha(1.0f);
        // With f = 1, both icons take the fully shrunk size and the full 8dp left margin.
        applyIconLayout(this.searchLightIcon, 1.0f);
        applyIconLayout(this.searchGrayIcon, 1.0f);
        String saleText = restMenuResponse.getPoi() != null ? restMenuResponse.getPoi().poiSpuSaleText : null;
        // A null store and an empty sale text both fall back to the default hint string resource.
        if (TextUtils.isEmpty(saleText)) {
            this.searchHintText.setText(R.string.wm_sc_common_search_tip_in_shop);
        } else {
            this.searchHintText.setText(saleText);
        }
    }

    public final void updateMenuData(GetMenuResponse getMenuResponse) {
        if (PatchProxy.isSupport(new Object[]{getMenuResponse}, this, patchRedirect62, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{getMenuResponse}, this, patchRedirect62, false, "");
        } else {
            // Only forwards the menu response to searchController; none of this block's own views
            // are touched.
            this.searchController.setMenuResponse(getMenuResponse);
        }
    }

    // Screen width minus three icons and five 10dp gaps.
    private int calculateSearchWidth() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect62, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect62, false, "")).intValue();
        }
        // Example: a 1080 px screen, iconSize 90 px and 10dp = 30 px give 1080 - 270 - 150 = 660
        // px. On a narrow enough screen the result drops to zero or below.
        return (DensityUtil.getScreenWidth(this.context) - (this.iconSize * 3)) - (DensityUtil.dp2px(this.context, 10.0f) * 5);
    }

    private void setSearchWidth(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect62, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect62, false, "");
            return;
        }
        // Floors the width at one icon size, so a non-positive result from calculateSearchWidth
        // still leaves an icon-sized box.
        if (i <= this.iconSize) {
            i = this.iconSize;
        }
        // The cast requires search_item's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.searchItemView.getLayoutParams();
        layoutParams.width = i;
        this.searchItemView.setLayoutParams(layoutParams);
    }

    @Override
    public final void setScrollFraction(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, patchRedirect62, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, patchRedirect62, false, "");
            return;
        }
        // Keeps alpha and fade progress in 0..1. For example, -0.2 becomes 0 and 1.5 becomes 1,
        // while 0.4 passes through unchanged.
        if (MathUtils.isLess(Double.valueOf((double) f), Double.valueOf(0.0d))) {
            f = 0.0f;
        } else if (MathUtils.isGreater((double) f, 1.0d)) {
            f = 1.0f;
        }
        // The same fraction feeds the background and all three controllers, so they fade in step.
        this.contentBackground.setAlpha(f);
        this.viewController.setFadeProgress(f);
        this.searchController.onScrollOffset(f);
        this.shareController.setFadeProgress(f);
    }

    // Shrinks the icon by 30% of the icon size and shifts it 8dp to the right.
    private void applyIconLayout(View view, float f) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(f)}, this, patchRedirect62, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Float(f)}, this, patchRedirect62, false, "");
            return;
        }
        // The cast requires a FrameLayout parent. With f = 1 the icon becomes a square about 70%
        // of iconSize; with f = 0 it keeps iconSize and a zero margin. Both the size and the
        // margin are truncated to whole pixels by the int casts.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = (int) (((double) this.iconSize) - (((double) this.iconSize) * 0.30000000000000004 * ((double) f)));
        layoutParams.height = layoutParams.width;
        layoutParams.leftMargin = (int) (f * ((float) DensityUtil.dp2px(this.context, 8.0f)));
        view.setLayoutParams(layoutParams);
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect62, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect62, false, "");
            return;
        }
        // Undoes the two constructor registrations, then releases searchController.
        ImMessageManager.getInstance().removeListener(this.shopChangeListener);
        OrderManager.getInstance().removeObserver(this);
        this.searchController.release();
    }

    @Override
    public final void onOrderChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect62, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect62, false, "");
            return;
        }
        // The count is refreshed from shareController's activity, store id and lightIcon fields.
        // If that controller's redirect is active, the refresh is skipped entirely.
        GlobalCartController cartController = this.shareController;
        if (PatchProxy.isSupport(new Object[0], cartController, GlobalCartController.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], cartController, GlobalCartController.changeQuickRedirect, false, "");
            return;
        }
        CartCountHelper.refresh(cartController.activity, cartController.poiManager.getPoiId(), cartController.lightIcon);
    }
}
