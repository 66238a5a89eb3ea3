/*
 * Lists recommended dish packages as RecyclerView rows, each with its name, tips, price, a grid of
 * its products, a one-click order button and an optional price-detail bubble. The constructor
 * builds one AnywhereBubble that every PackageViewHolder shares, so only one price popup can be on
 * screen at a time, and dismissBubble closes it. onBindViewHolder fills a holder from the package
 * at its position, wires the order click to a PackageSelectDialog, and wires the price mask to
 * showPriceDetail. showPriceDetail builds the bubble's content and then places the popup above or
 * below the anchor, depending on which half of the screen the anchor sits in. Every method first
 * asks PatchProxy whether a redirect is registered and, if so, runs that in place of its own body.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.ViewLayoutUtils;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage;
import com.sankuai.waimai.business.page.home.widget.AutoGridView;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.PackageSelectDialog;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.bubble.AnywhereBubble;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.utils.PopupUtils;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.ArrayList;

public class RecommendPackageAdapter extends RecyclerView.Adapter {
    /**
     * Redirect slot checked by PatchProxy at the start of each adapter method; the nested classes
     * each keep their own slot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to inflate rows and bubble content, to load the price font asset, and to measure screen
     * and content size.
     */
    protected Activity activity;
    /**
     * Packages shown in order, one per row; null or empty gives no rows.
     */
    private ArrayList<RecommendPackage.RecommendPackageItem> packages;
    /**
     * Source of the rank list id logged on order clicks and of the order action passed to the
     * dialog.
     */
    GoodDetailResponse goodDetailResponse;
    /**
     * The single bubble built in the constructor and handed to every view holder, so all rows
     * reuse the same popup.
     */
    protected AnywhereBubble bubble;
    /**
     * Passed to PackageSelectDialog and ProductListAdapter, and asked for the report id when an
     * order click is logged.
     */
    OrderManager orderManager;
    /**
     * Passed to PackageSelectDialog together with the order manager.
     */
    ShopCartPanel shopCartManager;

    /**
     * Row layout for the product grid of one package: it returns one entry per row, and each entry
     * is the number of cells in that row.
     */
    public final class SpanStrategy implements AutoGridView.RowSpanCalculator {
        public ChangeQuickRedirect changeQuickRedirect;

        private SpanStrategy() {
            Object[] objArr = {RecommendPackageAdapter.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // If a redirect is registered for this call, accessDispatch runs it instead; the same
            // guard pattern opens every method below.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
        }

        // One or two items share a single row of two; otherwise every row holds three.
        @Override
        public final int[] getRowSpans(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                return (int[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
            switch (i) {
                case 1:
                case 2:
                    return new int[]{2};
                default:
                    // Math.ceil rounds up so a partly filled last row still gets an entry: 4 items
                    // give ceil(1.33) = 2 rows {3, 3}, 3 items give {3}, and 0 items give an empty
                    // array.
                    int[] columns = new int[((int) Math.ceil(((double) i) / 3.0d))];
                    for (int row = 0; row < columns.length; row++) {
                        columns[row] = 3;
                    }
                    return columns;
            }
        }
    }

    /**
     * Holds the views of one package row and shows that row's price-detail bubble.
     */
    public final class PackageViewHolder extends RecyclerView.ViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;
        TextView activityTipsView;
        AutoGridView productGrid;
        TextView packageNameView;
        TextView priceView;
        TextView priceSignalView;
        TextView oneClickOrderView;
        ImageView priceDetailButton;
        TextView finalPriceView;
        View priceDetailMask;
        /**
         * Same instance as the adapter's bubble, so opening a bubble from one row blocks another
         * while the first is still showing.
         */
        private AnywhereBubble bubble;

        /**
         * Looks up all row views once, so binding can reuse them without searching the layout
         * again.
         */
        public PackageViewHolder(View view, AnywhereBubble anywhereBubble) {
            super(view);
            Object[] objArr = {RecommendPackageAdapter.this, view, anywhereBubble};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            Object[] objArr2 = {view};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            } else {
                this.productGrid = (AutoGridView) view.findViewById(R.id.product_container);
                // Each holder's grid gets its own span strategy, so rows of any holder follow the
                // one-or-two versus three rule.
                this.productGrid.setRowSpanCalculator(new SpanStrategy());
                this.packageNameView = (TextView) view.findViewById(R.id.someone_package);
                this.activityTipsView = (TextView) view.findViewById(R.id.activity_tips);
                this.priceView = (TextView) view.findViewById(R.id.price);
                this.priceSignalView = (TextView) view.findViewById(R.id.price_signal);
                this.oneClickOrderView = (TextView) view.findViewById(R.id.one_click_order);
                this.priceDetailButton = (ImageView) view.findViewById(R.id.package_goods_price_detail_btn);
                this.finalPriceView = (TextView) view.findViewById(R.id.tv_final_price);
                this.priceDetailMask = view.findViewById(R.id.package_goods_price_detail_btn_mask);
            }
            // Stored after the view lookups; showPriceDetail shows nothing while this is null.
            this.bubble = anywhereBubble;
        }

        /**
         * Builds a row per price detail into a fresh content view and then shows the shared bubble
         * next to the given anchor. The popup opens above the anchor when the anchor sits in the
         * lower half of the content area, and below it otherwise.
         */
        public final void showPriceDetail(View view, RecommendPackage.RecommendPackageItem recommendPackageItem) {
            Object[] objArr = {view, recommendPackageItem};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            } else if (this.bubble != null && CollectionUtils2.isNotEmpty(recommendPackageItem.priceDetails)) {
                // Content is inflated anew on each call, so rows from an earlier popup never carry
                // over.
                View contentView = LayoutInflater.from(this.priceDetailButton.getContext()).inflate(R.layout.wm_restaurant_goods_detail_recommend_package_price_detial, (ViewGroup) null);
                LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.ll_price_detail_item_container);
                for (RecommendPackage.RecommendPackageItem.PriceDetail priceDetail : recommendPackageItem.priceDetails) {
                    View itemView = LayoutInflater.from(RecommendPackageAdapter.this.activity).inflate(R.layout.wm_restaurant_goods_detail_recommend_package_price_item, (ViewGroup) null);
                    TextView textView = (TextView) itemView.findViewById(R.id.package_price_detail_item_name);
                    TextView priceTextView = (TextView) itemView.findViewById(R.id.package_price_detail_item_price);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.package_price_detail_item_icon);
                    // A count above 1 is appended to the name, so name "Rice" with count 2 reads
                    // "Rice*2"; a count of 1 or less shows the name alone.
                    textView.setText(priceDetail.count > 1 ? priceDetail.name + "*" + priceDetail.count : priceDetail.name);
                    // The absolute value is formatted, and the sign is carried by choosing a
                    // resource: -3.5 formats as 3.5 and goes into the negative template, while 3.5
                    // uses the plain one.
                    String priceText = NumberUtils.format(Math.abs(priceDetail.price));
                    priceTextView.setText(priceDetail.price < 0.0d ? AppContextHolder.appContext.getString(R.string.wm_restaurant_price_with_yuan_symbol_negative, priceText) : AppContextHolder.appContext.getString(R.string.wm_restaurant_price_with_yuan_symbol, priceText));
                    // Rows without an icon URL hide the icon view instead of leaving an empty gap;
                    // rows with a URL load the image and make it visible.
                    if (StringUtils2.isEmpty(priceDetail.iconUrl)) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                        request.loadMode = 1;
                        request.autoFit = true;
                        request.url = priceDetail.iconUrl;
                        request.into(imageView);
                        imageView.setVisibility(View.VISIBLE);
                    }
                    // Rows are added in the order of priceDetails, so the list order is the
                    // display order.
                    linearLayout.addView(itemView);
                }
                AnywhereBubble anywhereBubble = this.bubble;
                Object[] objArr2 = {contentView};
                ChangeQuickRedirect changeQuickRedirect3 = AnywhereBubble.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, anywhereBubble, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, anywhereBubble, changeQuickRedirect3, false, "");
                } else {
                    // The content gets the bubble's configured width and height, which the
                    // constructor set to two thirds of the screen width and wrap-content height.
                    anywhereBubble.contentView = contentView;
                    anywhereBubble.contentView.setLayoutParams(new LinearLayout.LayoutParams(anywhereBubble.width, anywhereBubble.height));
                }
                int[] location = new int[2];
                // The anchor's on-screen position is read here and reused below both to pick the
                // direction and as the bubble's anchor location.
                view.getLocationOnScreen(location);
                int top = location[1];
                Object[] objArr3 = {Integer.valueOf(top)};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                // 0: left of the anchor, 1: above it, 2: right of it, 3: below it
                int direction;
                // Anchors in the top half open the bubble below them: with a content height of
                // 1800, a top of 600 is under 900, so the direction is 3; a top of 1200 gives 1.
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "")).booleanValue() : top < DisplayUtils.getContentHeight(RecommendPackageAdapter.this.activity) / 2) {
                    direction = 3;
                } else {
                    direction = 1;
                }
                // From here the bubble's show steps run in order: attach content, prepare the
                // popup window, then compute the position and show it.
                anywhereBubble = this.bubble;
                Object[] objArr4 = {view, location, Integer.valueOf(direction), 342};
                ChangeQuickRedirect changeQuickRedirect5 = AnywhereBubble.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr4, anywhereBubble, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, anywhereBubble, changeQuickRedirect5, false, "");
                    return;
                }
                // Nothing is shown without content or an anchor, when the anchor's activity is
                // finishing, or while the popup is already visible; a second tap therefore does
                // not reopen it.
                if (anywhereBubble.contentView == null || view == null || ActivityUtils2.isFinishing(view.getContext()) || (anywhereBubble.popupWindow != null && anywhereBubble.popupWindow.isShowing())) {
                    return;
                }
                // Stored so the placement arithmetic below measures from the anchor's screen
                // position.
                anywhereBubble.anchorLocation = location;
                Context context = view.getContext();
                Object[] objArr5 = {context};
                ChangeQuickRedirect changeQuickRedirect6 = AnywhereBubble.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr5, anywhereBubble, changeQuickRedirect6, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr5, anywhereBubble, changeQuickRedirect6, false, "");
                } else {
                    // The bubble's root layout is inflated only once and kept, so later calls
                    // reuse the same root and arrow views.
                    if (anywhereBubble.rootView == null) {
                        anywhereBubble.rootView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.wm_restaruant_widget_bubble_window, (ViewGroup) null);
                        anywhereBubble.rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    anywhereBubble.contentContainer = (LinearLayout) anywhereBubble.rootView.findViewById(R.id.fl_content_container);
                    anywhereBubble.leftArrow = (ImageView) anywhereBubble.rootView.findViewById(R.id.iv_bubble_arrow_left);
                    anywhereBubble.topArrow = (ImageView) anywhereBubble.rootView.findViewById(R.id.iv_bubble_arrow_top);
                    anywhereBubble.rightArrow = (ImageView) anywhereBubble.rootView.findViewById(R.id.iv_bubble_arrow_right);
                    anywhereBubble.bottomArrow = (ImageView) anywhereBubble.rootView.findViewById(R.id.iv_bubble_arrow_bottom);
                    // Arrow images come from the builder; this adapter gives resources only to the
                    // top and bottom arrows, which matches the two directions it uses.
                    anywhereBubble.leftArrow.setImageResource(anywhereBubble.leftArrowRes);
                    anywhereBubble.topArrow.setImageResource(anywhereBubble.topArrowRes);
                    anywhereBubble.rightArrow.setImageResource(anywhereBubble.rightArrowRes);
                    anywhereBubble.bottomArrow.setImageResource(anywhereBubble.bottomArrowRes);
                    // The container is cleared before adding, so each show holds exactly the
                    // content built in this call.
                    if (anywhereBubble.contentContainer.getChildCount() > 0) {
                        anywhereBubble.contentContainer.removeAllViews();
                    }
                    anywhereBubble.contentContainer.addView(anywhereBubble.contentView);
                }
                Object[] objArr6 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect7 = AnywhereBubble.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr6, anywhereBubble, changeQuickRedirect7, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr6, anywhereBubble, changeQuickRedirect7, false, "");
                } else {
                    // The popup window is created once and kept. It wraps its content, takes focus
                    // and closes on outside touches, and the ColorDrawable background lets those
                    // outside touches be handled.
                    if (anywhereBubble.popupWindow == null) {
                        anywhereBubble.popupWindow = new PopupWindow(-2, -2);
                        anywhereBubble.popupWindow.setFocusable(true);
                        anywhereBubble.popupWindow.setOutsideTouchable(true);
                        anywhereBubble.popupWindow.setBackgroundDrawable(new ColorDrawable());
                    }
                    anywhereBubble.popupWindow.setContentView(anywhereBubble.rootView);
                }
                Object[] objArr7 = {view, Integer.valueOf(direction), 342};
                ChangeQuickRedirect changeQuickRedirect8 = AnywhereBubble.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr7, anywhereBubble, changeQuickRedirect8, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr7, anywhereBubble, changeQuickRedirect8, false, "");
                    return;
                }
                // The arrow is inset 342 pixels along the bubble's edge, and each x or y below
                // subtracts the same amount, so the arrow still points at the anchor's centre.
                anywhereBubble.arrowOffset = 342;
                int width = view.getWidth();
                int height = view.getHeight();
                int x = 0;
                int y;
                int gravity;
                // Direction 0 puts the bubble left of the anchor with the arrow on its right. x is
                // measured from the right screen edge (TOP|RIGHT gravity), so the bubble's right
                // side meets the anchor's left side.
                if (direction == 0) {
                    anywhereBubble.topArrow.setVisibility(View.GONE);
                    anywhereBubble.leftArrow.setVisibility(View.GONE);
                    anywhereBubble.rightArrow.setVisibility(View.VISIBLE);
                    anywhereBubble.bottomArrow.setVisibility(View.GONE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) anywhereBubble.rightArrow.getLayoutParams();
                    layoutParams.setMargins(0, anywhereBubble.arrowOffset, 0, 0);
                    // Side arrows swap width and height so the same arrow dimensions lie along the
                    // vertical edge.
                    layoutParams.width = anywhereBubble.arrowHeight;
                    layoutParams.height = anywhereBubble.arrowWidth;
                    x = DisplayUtils.getScreenWidth(AppContextHolder.appContext) - anywhereBubble.anchorLocation[0];
                    y = anywhereBubble.anchorLocation[1] + height / 2 - anywhereBubble.arrowWidth / 2 - anywhereBubble.arrowOffset;
                    gravity = Gravity.TOP | Gravity.RIGHT;
                } else if (direction == 1) {
                    anywhereBubble.topArrow.setVisibility(View.GONE);
                    anywhereBubble.leftArrow.setVisibility(View.GONE);
                    anywhereBubble.rightArrow.setVisibility(View.GONE);
                    anywhereBubble.bottomArrow.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) anywhereBubble.bottomArrow.getLayoutParams();
                    layoutParams.setMargins(anywhereBubble.arrowOffset, 0, 0, 0);
                    layoutParams.width = anywhereBubble.arrowWidth;
                    layoutParams.height = anywhereBubble.arrowHeight;
                    Context appContext = AppContextHolder.appContext;
                    Object[] objArr8 = {appContext};
                    ChangeQuickRedirect changeQuickRedirect9 = DisplayUtils.changeQuickRedirect;
                    int realScreenHeight;
                    // The real display height includes system bars that getScreenHeight leaves
                    // out, so their difference is the inset under the usable screen.
                    if (PatchProxy.isSupport(objArr8, null, changeQuickRedirect9, true, "", 4611686018427387904L)) {
                        realScreenHeight = ((Integer) PatchProxy.accessDispatch(objArr8, null, changeQuickRedirect9, true, "")).intValue();
                    } else {
                        Display defaultDisplay = ((WindowManager) appContext.getSystemService("window")).getDefaultDisplay();
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        defaultDisplay.getRealMetrics(displayMetrics);
                        realScreenHeight = displayMetrics.heightPixels;
                    }
                    // With a real height of 2340 and a screen height of 2210, the inset is 130; an
                    // anchor top of 1500 then gives y = 130 + (2210 - 1500) = 840 from the bottom,
                    // so the bubble's bottom sits on the anchor's top.
                    int bottomInset = realScreenHeight - DisplayUtils.getScreenHeight(AppContextHolder.appContext);
                    // Centres the arrow on the anchor: anchorX 900, width 60 and arrowWidth 39
                    // give 900 + 30 - 19 - 342 = 569, and the 342-pixel margin puts the arrow at
                    // 911–950, around the anchor's centre of 930.
                    x = anywhereBubble.anchorLocation[0] + width / 2 - anywhereBubble.arrowWidth / 2 - anywhereBubble.arrowOffset;
                    y = bottomInset + (DisplayUtils.getScreenHeight(AppContextHolder.appContext) - anywhereBubble.anchorLocation[1]);
                    gravity = Gravity.BOTTOM | Gravity.LEFT;
                } else if (direction == 2) {
                    anywhereBubble.topArrow.setVisibility(View.GONE);
                    anywhereBubble.leftArrow.setVisibility(View.VISIBLE);
                    anywhereBubble.rightArrow.setVisibility(View.GONE);
                    anywhereBubble.bottomArrow.setVisibility(View.GONE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) anywhereBubble.leftArrow.getLayoutParams();
                    layoutParams.setMargins(0, anywhereBubble.arrowOffset, 0, 0);
                    layoutParams.width = anywhereBubble.arrowHeight;
                    layoutParams.height = anywhereBubble.arrowWidth;
                    x = anywhereBubble.anchorLocation[0] + width;
                    y = anywhereBubble.anchorLocation[1] + height / 2 - anywhereBubble.arrowWidth / 2 - anywhereBubble.arrowOffset;
                    gravity = Gravity.TOP | Gravity.LEFT;
                } else if (direction != 3) {
                    y = 0;
                    gravity = Gravity.NO_GRAVITY;
                } else {
                    anywhereBubble.bottomArrow.setVisibility(View.GONE);
                    anywhereBubble.leftArrow.setVisibility(View.GONE);
                    anywhereBubble.rightArrow.setVisibility(View.GONE);
                    anywhereBubble.topArrow.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) anywhereBubble.topArrow.getLayoutParams();
                    layoutParams.setMargins(anywhereBubble.arrowOffset, 0, 0, 0);
                    layoutParams.width = anywhereBubble.arrowWidth;
                    layoutParams.height = anywhereBubble.arrowHeight;
                    x = anywhereBubble.anchorLocation[0] + width / 2 - anywhereBubble.arrowWidth / 2 - anywhereBubble.arrowOffset;
                    y = anywhereBubble.anchorLocation[1] + height;
                    gravity = Gravity.TOP | Gravity.LEFT;
                }
                // Shows the popup at the computed gravity and offsets, relative to the anchor's
                // window.
                PopupUtils.showAtLocation(anywhereBubble.popupWindow, view, gravity, x, y);
            }
        }
    }

    /**
     * Stores the collaborators and builds the shared bubble. It must run before any holder is
     * created, since each holder takes the bubble from here.
     */
    public RecommendPackageAdapter(Activity activity, OrderManager orderManager, ShopCartPanel shopCartPanel, GoodDetailResponse goodDetailResponse, ArrayList<RecommendPackage.RecommendPackageItem> packages) {
        Object[] objArr = {activity, orderManager, shopCartPanel, goodDetailResponse, packages};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.activity = activity;
        this.orderManager = orderManager;
        this.shopCartManager = shopCartPanel;
        this.goodDetailResponse = goodDetailResponse;
        this.packages = packages;
        // Only the top and bottom arrows get images, and the left and right resources are 0,
        // matching the above and below placement used by showPriceDetail.
        AnywhereBubble.Builder builder = new AnywhereBubble.Builder();
        Object[] objArr2 = {0, Integer.valueOf((int) R.drawable.wm_restaurant_goods_detail_recommend_package_bubble_arrow), 0, Integer.valueOf((int) R.drawable.wm_restaurant_goods_detail_recommend_package_bubble_arrow_reverse)};
        ChangeQuickRedirect changeQuickRedirect3 = AnywhereBubble.Builder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, builder, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            builder = (AnywhereBubble.Builder) PatchProxy.accessDispatch(objArr2, builder, changeQuickRedirect3, false, "");
        } else {
            builder.topArrowRes = R.drawable.wm_restaurant_goods_detail_recommend_package_bubble_arrow;
            builder.bottomArrowRes = R.drawable.wm_restaurant_goods_detail_recommend_package_bubble_arrow_reverse;
            builder.leftArrowRes = 0;
            builder.rightArrowRes = 0;
        }
        // The arrow size is used directly as layout-param pixels, and arrowWidth also enters the
        // centring arithmetic in showPriceDetail.
        builder.arrowWidth = 39;
        builder.arrowHeight = 15;
        // Division happens before the multiplication: a 1080-pixel screen gives 360 * 2 = 720, and
        // a 1000-pixel screen gives 333 * 2 = 666.
        builder.width = (DisplayUtils.getScreenWidth(this.activity) / 3) * 2;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the bubble grows to fit its price rows.
        builder.height = -2;
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = AnywhereBubble.Builder.changeQuickRedirect;
        this.bubble = PatchProxy.isSupport(objArr3, builder, changeQuickRedirect4, false, "", 4611686018427387904L) ? (AnywhereBubble) PatchProxy.accessDispatch(objArr3, builder, changeQuickRedirect4, false, "") : new AnywhereBubble(builder, null);
    }

    /**
     * Inflates a package row without attaching it, since RecyclerView attaches it, and gives the
     * holder the shared bubble.
     */
    public PackageViewHolder createPackageViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (PackageViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        return new PackageViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.wm_restaurant_goods_detail_recommend_package_item, viewGroup, false), this.bubble);
    }

    /**
     * Every row uses the base type, so all holders come from the same layout.
     */
    @Override
    public int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        return super.getItemViewType(i);
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (CollectionUtils2.isEmpty(this.packages)) {
            return 0;
        }
        return this.packages.size();
    }

    /**
     * The view type is ignored, because every row uses the package layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPackageViewHolder(viewGroup, i);
    }

    /**
     * Fills a reused holder from the package at position i and replaces its listeners and product
     * adapter, so no state from the holder's previous package remains.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
        Object[] objArr = {packageViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.packages != null && this.packages.size() > i) {
            final RecommendPackage.RecommendPackageItem recommendPackageItem = this.packages.get(i);
            Object[] objArr2 = {packageViewHolder, recommendPackageItem, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            } else if (recommendPackageItem != null) {
                packageViewHolder.packageNameView.setText(recommendPackageItem.recReason);
                packageViewHolder.activityTipsView.setText(recommendPackageItem.activityTips);
                packageViewHolder.priceView.setText(NumberUtils.format(recommendPackageItem.price));
                Typeface typeface = null;
                try {
                    // The font asset is loaded on every bind, and the price and its currency sign
                    // share it whenever it loads.
                    typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
                } catch (Exception e) {
                    // keep the default typeface when the font asset cannot be loaded
                }
                if (typeface != null) {
                    packageViewHolder.priceView.setTypeface(typeface);
                    packageViewHolder.priceSignalView.setTypeface(typeface);
                }
                // The listener captures this bind's package and position, so a click acts on the
                // package shown when the row was bound.
                packageViewHolder.oneClickOrderView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        int orderAction = 0;
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        StringBuilder sb = new StringBuilder();
                        // Dish ids are joined with a trailing comma, so ids 11 and 12 are logged
                        // as "11,12,".
                        for (RecommendPackage.RecommendDish recommendDish : recommendPackageItem.dishes) {
                            sb.append(recommendDish.id);
                            sb.append(",");
                        }
                        // Logs the click with its position, rank list id, dish ids, group id,
                        // report id, price and recommendation reason before opening the dialog.
                        JudasLogger.event("").tag("").put("index", i).put("rank_list_id", RecommendPackageAdapter.this.goodDetailResponse.randListId).put("", sb.toString()).put("group_id", recommendPackageItem.groupId).put("", RecommendPackageAdapter.this.orderManager.getReportId()).put("price", String.valueOf(recommendPackageItem.price)).put("rec_reason", recommendPackageItem.recReason).send();
                        PackageSelectDialog packageSelectDialog = new PackageSelectDialog(RecommendPackageAdapter.this.orderManager, RecommendPackageAdapter.this.activity, RecommendPackageAdapter.this.shopCartManager);
                        // When the response or its recommend package is missing, the order action
                        // stays 0.
                        if (RecommendPackageAdapter.this.goodDetailResponse != null && RecommendPackageAdapter.this.goodDetailResponse.mRecommendPackage != null) {
                            orderAction = RecommendPackageAdapter.this.goodDetailResponse.mRecommendPackage.orderAction;
                        }
                        packageSelectDialog.show(recommendPackageItem.dishes, orderAction);
                    }
                });
                // The price-detail button and its click mask are shown only for packages with
                // price details; otherwise both are hidden.
                if (CollectionUtils2.isNotEmpty(recommendPackageItem.priceDetails)) {
                    packageViewHolder.priceDetailButton.setVisibility(View.VISIBLE);
                    packageViewHolder.priceDetailMask.setVisibility(View.VISIBLE);
                    // The mask takes the click, while the bubble is anchored to the button below
                    // it so the arrow points at the icon.
                    packageViewHolder.priceDetailMask.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                                Object[] objArr2 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect3 = RecommendPackageAdapter.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr2, RecommendPackageAdapter.this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr2, RecommendPackageAdapter.this, changeQuickRedirect3, false, "");
                                } else {
                                    // The tap is logged before the bubble opens, so it is counted
                                    // even when showPriceDetail returns early.
                                    JudasLogger.event("").tag("").send();
                                }
                                packageViewHolder.showPriceDetail(packageViewHolder.priceDetailButton, recommendPackageItem);
                                return;
                            }
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        }
                    });
                } else {
                    packageViewHolder.priceDetailButton.setVisibility(View.GONE);
                    packageViewHolder.priceDetailMask.setVisibility(View.GONE);
                }
                // A new product adapter per bind ties the grid to this package and position.
                packageViewHolder.productGrid.setAdapter(new ProductListAdapter(this.activity, this.orderManager, this.goodDetailResponse, recommendPackageItem, i, false));
                // Positions are only valid after layout, so the overlap check runs once the grid
                // has been laid out.
                ViewLayoutUtils.runAfterLayout(packageViewHolder.productGrid, new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    // Hide the package name when it would overlap the tips (or the final price).
                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        } else if (packageViewHolder.activityTipsView != null && packageViewHolder.packageNameView != null && packageViewHolder.finalPriceView != null) {
                            // If the tips are gone, the final price's left edge is used instead: a
                            // name ending at 420 with that edge at 400 is hidden, and ending at
                            // 380 it stays visible.
                            int left = packageViewHolder.activityTipsView.getLeft();
                            if (packageViewHolder.activityTipsView.getVisibility() == View.GONE) {
                                left = packageViewHolder.finalPriceView.getLeft();
                            }
                            if (packageViewHolder.packageNameView.getRight() > left) {
                                packageViewHolder.packageNameView.setVisibility(View.GONE);
                            } else {
                                packageViewHolder.packageNameView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, null);
            }
        }
    }

    /**
     * Closes the shared price bubble; nothing happens when no popup exists yet or it is already
     * hidden.
     */
    public final void dismissBubble() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.bubble != null) {
            AnywhereBubble anywhereBubble = this.bubble;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = AnywhereBubble.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, anywhereBubble, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, anywhereBubble, changeQuickRedirect3, false, "");
            } else if (anywhereBubble.popupWindow != null && anywhereBubble.popupWindow.isShowing()) {
                anywhereBubble.popupWindow.dismiss();
            }
        }
    }
}
