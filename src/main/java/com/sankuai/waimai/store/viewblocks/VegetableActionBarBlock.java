/*
 * Implements an action bar with a location icon, a scan-code icon, a search text and a
 * headerController (a MorePoiController). onCreateView only inflates the layout; onViewCreated
 * looks up the views, wires their clicks, binds and sets up headerController, and then registers
 * the IM unread listener, which onDestroy removes. Each menu response sets share info and the
 * search hint and rebuilds the nearby-store window. Tapping the location icon shows that window
 * below the icon, building one first if none exists. Scrolling feeds one clamped fraction into the
 * icon tints, the background alpha, headerController and a blended color for the search box.
 */
package com.sankuai.waimai.store.viewblocks;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.imbase.ImMessageListener;
import com.sankuai.waimai.imbase.manager.ImMessageManager;
import com.sankuai.waimai.store.controller.MorePoiController;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.helper.ScanCodeHelper;
import com.sankuai.waimai.store.newwidgets.NestedGradientImageView;
import com.sankuai.waimai.store.poi.list.view.dialog.NearbyPoiWindow;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;

public final class VegetableActionBarBlock extends BaseActionBarBlock {
    public static ChangeQuickRedirect patchRedirect63;

    /**
     * Null until the first location tap or the first bindMenuResponse, whichever comes first. Each
     * response replaces it with a new window.
     */
    NearbyPoiWindow locationDialog;
    NestedGradientImageView locationView;
    MorePoiController headerController;
    /**
     * A single evaluator is reused on every scroll update rather than allocated per call.
     */
    private ArgbEvaluator colorEvaluator;
    private TextView searchView;
    private View backgroundView;
    private NestedGradientImageView scanCodeView;
    /**
     * Added in onViewCreated rather than the constructor, and removed in onDestroy. Its callback
     * only refreshes headerController's unread count.
     */
    private ImMessageListener shopChangeListener;

    public VegetableActionBarBlock(@NonNull GoodsListContext delegate) {
        super(delegate);
        if (PatchProxy.isSupport(new Object[]{delegate}, this, patchRedirect63, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, patchRedirect63, false, "");
            return;
        }
        colorEvaluator = new ArgbEvaluator();
        shopChangeListener = new ImMessageListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onUnreadCountChanged(@NonNull LongSparseArray<Integer> longSparseArray) {
                if (PatchProxy.isSupport(new Object[]{longSparseArray}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{longSparseArray}, this, changeQuickRedirect, false, "");
                    return;
                }
                VegetableActionBarBlock.this.headerController.updateUnreadCount();
            }
        };
        // Created here but bound to views only in onViewCreated.
        this.headerController = new MorePoiController(delegate);
    }

    @Override
    public final void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect63, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect63, false, "");
            return;
        }
        super.onViewCreated();
        this.locationView = (NestedGradientImageView) findView(R.id.location);
        this.locationView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                VegetableActionBarBlock vegetableActionBarBlock = VegetableActionBarBlock.this;
                if (PatchProxy.isSupport(new Object[0], vegetableActionBarBlock, VegetableActionBarBlock.patchRedirect63, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], vegetableActionBarBlock, VegetableActionBarBlock.patchRedirect63, false, "");
                    return;
                }
                // Lazy creation covers a tap that arrives before any menu response has built the
                // window.
                if (vegetableActionBarBlock.locationDialog == null) {
                    vegetableActionBarBlock.locationDialog = vegetableActionBarBlock.createLocationDialog();
                }
                // The window is anchored to the location icon with an x offset of 0 and a y offset
                // taken from a pixel dimension resource. The current store id is passed on every
                // show.
                vegetableActionBarBlock.locationDialog.showAt(vegetableActionBarBlock.locationView, 0, vegetableActionBarBlock.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_7_half), vegetableActionBarBlock.poiManager.getPoiId());
            }
        });
        this.scanCodeView = (NestedGradientImageView) findView(R.id.scan_code);
        this.scanCodeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                } else if (view.getContext() instanceof Activity) {
                    ScanCodeHelper.startScan((Activity) view.getContext());
                }
            }
        });
        this.searchView = (TextView) findView(R.id.search);
        // The search text opens in-shop search through the listener built in the base class.
        this.searchView.setOnClickListener(this.searchClickListener);
        // Binding and setup finish before the unread listener is added. The first unread callback
        // therefore reaches a controller that already has its views.
        this.headerController.bindView(getView());
        this.backgroundView = findView(R.id.view_background);
        this.headerController.setup();
        ImMessageManager.getInstance().addListener(this.shopChangeListener);
    }

    NearbyPoiWindow createLocationDialog() {
        String string;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect63, false, "", 4611686018427387904L)) {
            return (NearbyPoiWindow) PatchProxy.accessDispatch(new Object[0], this, patchRedirect63, false, "");
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect63, false, "", 4611686018427387904L)) {
            string = (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect63, false, "");
        } else {
            // The store id comes as a string from headerController's delegate, falling back to an
            // empty string when that delegate is null.
            string = this.headerController.delegate != null ? this.headerController.delegate.getPoiId() : "";
        }
        NearbyPoiWindow nearbyPoiWindow = new NearbyPoiWindow(getContext(), string);
        // Store selections made in the window are delivered to the listener supplied by the page
        // delegate.
        nearbyPoiWindow.poiSelectListener = this.delegate.getPoiListDialog();
        return nearbyPoiWindow;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect63, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect63, false, "");
        }
        // Only inflates the layout; all view lookups wait for onViewCreated.
        return layoutInflater.inflate(R.layout.wm_sc_goods_list_vegetable_shop_action_bar, viewGroup, false);
    }

    @Override
    public final void bindMenuResponse(RestMenuResponse restMenuResponse) {
        if (PatchProxy.isSupport(new Object[]{restMenuResponse}, this, patchRedirect63, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{restMenuResponse}, this, patchRedirect63, false, "");
            return;
        }
        // The share label is null when the response carries no store.
        this.headerController.setShareInfo(restMenuResponse.getPoiShareTip(), restMenuResponse.getPoi() != null ? restMenuResponse.getPoi().getShareLabelInfo() : null);
        String saleText = restMenuResponse.getPoi() != null ? restMenuResponse.getPoi().poiSpuSaleText : null;
        // A null store and an empty sale text both fall back to the default hint resource.
        if (TextUtils.isEmpty(saleText)) {
            this.searchView.setText(R.string.wm_sc_common_search_tip_in_shop);
        } else {
            this.searchView.setText(saleText);
        }
        // Rebuilt on every response, so a later tap never shows a window left over from an earlier
        // response.
        this.locationDialog = createLocationDialog();
    }

    @Override
    public final void setScrollFraction(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, patchRedirect63, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, patchRedirect63, false, "");
            return;
        }
        // For example, -0.3 becomes 0, 0.4 stays 0.4 and 2 becomes 1. Every consumer below
        // receives the same value.
        float a = MathUtils.clamp(f, 0.0f, 1.0f);
        this.locationView.setColorFraction(a);
        this.scanCodeView.setColorFraction(a);
        this.backgroundView.setAlpha(a);
        this.headerController.onScrollOffset(a);
        // ArgbEvaluator blends each ARGB channel linearly: a = 0 gives the first color, a = 1 the
        // second, and a = 0.5 the per-channel midpoint.
        View view = this.searchView;
        // Search box background fades from white to light gray while scrolling.
        int intValue = ((Integer) this.colorEvaluator.evaluate(a, -1, -657930)).intValue();
        if (PatchProxy.isSupport(new Object[]{view, new Integer(intValue)}, this, patchRedirect63, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(intValue)}, this, patchRedirect63, false, "");
            return;
        }
        // A null view skips recoloring. A background that is not a GradientDrawable is replaced by
        // a new plain one so setColor can apply, and the old drawable is dropped.
        if (view != null) {
            Drawable background = view.getBackground();
            if (!(background instanceof GradientDrawable)) {
                background = new GradientDrawable();
                view.setBackground(background);
            }
            ((GradientDrawable) background).setColor(intValue);
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect63, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect63, false, "");
            return;
        }
        // Parent teardown runs first; then the IM listener is removed and headerController is
        // released.
        super.onDestroy();
        ImMessageManager.getInstance().removeListener(this.shopChangeListener);
        this.headerController.release();
    }
}
