/*
 * Shows the recommended money-off groups in a RecyclerView. Each row is a MoneyOffGroupViewHolder
 * that draws the group's icon, reason, prices, one or several SPU cards and an action area; its
 * clicks either open an SPU detail page or hand the SPU list to a CouponStatsReporter. Each method
 * body starts by asking PatchProxy whether a redirect is registered; when it is, the call is
 * dispatched there and the body is skipped. Exposure reports go out at most once per group:
 * reportMap remembers groups already handled, and groups bound while the list is hidden wait in
 * reportedEntityArray until setVisibleToUser(true) flushes them. All report parameters come from
 * getReportParams, which reads the presenter found in the constructor; when that presenter is
 * null, the report calls throw into their catch blocks and nothing is sent.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffGradientEntity;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffGroupEntity;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffSpu;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.CouponStatsReporter;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.UriUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttrList;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartController;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MoneyOffAssistantAdapter extends RecyclerView.Adapter {
    /**
     * Redirect table checked by PatchProxy at the top of each adapter method; the view holder and
     * the click listeners use their own changeQuickRedirect fields.
     */
    public static ChangeQuickRedirect quickRedirect;
    private Activity activity;
    private ABStrategy abStrategy;
    /**
     * While false, a group bound for the first time is queued in reportedEntityArray instead of
     * being reported at once; setVisibleToUser flips it.
     */
    boolean isVisibleToUser;
    OrderManager orderManager;
    ShopCartPanel shopCart;
    /**
     * Taken once in the constructor from the shop cart controller's host and null when that host
     * is null; reports read its tabLayout, entity, btnTitle and traceId.
     */
    MoneyOffAssistantBlock presenter;
    /**
     * Groups whose exposure has already been sent or queued, checked in bindData so that rebinding
     * a recycled row does not report the same group twice; membership follows MoneyOffGroupEntity
     * equality.
     */
    HashSet<MoneyOffGroupEntity> reportMap;
    /**
     * Groups waiting for exposure while the list is hidden, keyed by adapter position so the flush
     * can hand that position to getReportParams; a second put at the same position replaces the
     * earlier group.
     */
    SparseArray<MoneyOffGroupEntity> reportedEntityArray;
    /**
     * Held by reference and read directly by getItemCount, onBindViewHolder and getItemViewType;
     * changes to this list are not announced to the RecyclerView by this class.
     */
    private List<MoneyOffGroupEntity> sources;

    public MoneyOffAssistantAdapter(Activity activity, List<MoneyOffGroupEntity> list, OrderManager orderManager, ShopCartPanel shopCartPanel, ABStrategy abStrategy) {
        Object[] objArr = {activity, list, orderManager, shopCartPanel, abStrategy};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.reportMap = new HashSet<>();
        this.reportedEntityArray = new SparseArray<>();
        this.activity = activity;
        this.sources = list;
        this.orderManager = orderManager;
        this.shopCart = shopCartPanel;
        // The money-off presenter is looked up through the shop cart's controller
        ShopCartPanel cartPanel = this.shopCart;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = ShopCartPanel.changeQuickRedirect;
        Object moneyOffPresenter;
        // The panel-level accessor may itself be redirected; otherwise the controller is asked,
        // and its own accessor returns null when it has no host.
        if (PatchProxy.isSupport(objArr2, cartPanel, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            moneyOffPresenter = PatchProxy.accessDispatch(objArr2, cartPanel, changeQuickRedirect3, false, "");
        } else {
            ShopCartController controller = cartPanel.controller;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = ShopCartController.changeQuickRedirect;
            moneyOffPresenter = PatchProxy.isSupport(objArr3, controller, changeQuickRedirect4, false, "", 4611686018427387904L)
                    ? PatchProxy.accessDispatch(objArr3, controller, changeQuickRedirect4, false, "")
                    : controller.host != null ? controller.host.getMoneyOffPresenter() : null;
        }
        // The looked-up object is cast to MoneyOffAssistantBlock; a null result simply leaves
        // presenter null.
        this.presenter = (MoneyOffAssistantBlock) moneyOffPresenter;
        this.abStrategy = abStrategy;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (MoneyOffGroupViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Every view type gets the same row layout; whether the row shows one SPU card or several
        // is settled later in bindSkuItems.
        return new MoneyOffGroupViewHolder(this, this.activity, LayoutInflater.from(this.activity).inflate(R.layout.wm_money_off_assistant_group_list_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        MoneyOffGroupViewHolder moneyOffGroupViewHolder = (MoneyOffGroupViewHolder) viewHolder;
        // A null group at this position is skipped entirely, so neither binding nor exposure
        // reporting happens for it.
        MoneyOffGroupEntity moneyOffGroupEntity = this.sources.get(i);
        if (moneyOffGroupEntity != null) {
            moneyOffGroupViewHolder.bindData(moneyOffGroupEntity, i, this.abStrategy);
        }
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        // Type 0 covers an empty source list, a null group, or a group without SPUs; otherwise the
        // SPU count decides, e.g. one SPU gives 1 and three SPUs give 2.
        if (ListUtils.isEmpty(this.sources) || this.sources.get(i) == null || ListUtils.isEmpty(this.sources.get(i).mSpus)) {
            return 0;
        }
        return this.sources.get(i).mSpus.size() > 1 ? 2 : 1;
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        return this.sources.size();
    }

    public final void setVisibleToUser(boolean z) {
        // The boolean is packed as a byte only for the redirect argument array.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.isVisibleToUser = z;
        // Becoming visible sends everything queued while hidden; becoming hidden only stops
        // immediate sends and leaves the queue as it is.
        if (this.isVisibleToUser) {
            flushAllReports();
        }
    }

    // Sends the exposure reports that were queued while the list was not visible
    private void flushAllReports() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.reportedEntityArray.size() > 0) {
            // One try covers the whole loop, and the queue is cleared after it whether or not
            // every send succeeded.
            try {
                for (int i = 0; i < this.reportedEntityArray.size(); i++) {
                    // The key is the adapter position the group was queued under, and it becomes
                    // the group index in the report.
                    int keyAt = this.reportedEntityArray.keyAt(i);
                    MoneyOffGroupEntity moneyOffGroupEntity = this.reportedEntityArray.get(keyAt);
                    // Only the group view event is sent at flush time; the type 1 and type 3
                    // button exposures that bindData sends for visible rows are not sent for
                    // queued ones.
                    JudasLogger.viewEvent("").addParam("btn_title", this.presenter.btnTitle).addParam("", this.presenter.traceId).addParams(getReportParams(moneyOffGroupEntity, keyAt)).send();
                }
            } catch (Exception unused) {
            }
            this.reportedEntityArray.clear();
        }
    }

    /**
     * Builds the parameters shared by every report for group i. The presenter's selected tab picks
     * a gradient entry, whose activityText describes the tab and whose
     * productList.get(i).recommendReason gives the guide title. The group's SPUs are serialized as
     * a JSON array string, and the package id and package trace id are added. Returns null when
     * presenter is null; index errors and JSONException propagate to the callers, which catch
     * them.
     */
    private Map<String, Object> getReportParams(@NonNull MoneyOffGroupEntity moneyOffGroupEntity, int i) throws Exception {
        Object[] objArr = {moneyOffGroupEntity, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.presenter == null) {
            return null;
        } else {
            // The selected tab index is also the index into recommendGroupItems, so tabs and
            // gradient entries are matched one to one by position.
            int selectedTabPosition = this.presenter.tabLayout.getSelectedTabPosition();
            MoneyOffGradientEntity moneyOffGradientEntity = this.presenter.entity.recommendGroupItems.get(selectedTabPosition);
            JSONArray spuArray = new JSONArray();
            List<MoneyOffSpu> spus = moneyOffGroupEntity.mSpus;
            if (spus != null) {
                // Each SPU adds one JSON object in list order, carrying its count among other
                // fields; e.g. a group with two SPUs yields a two-element array.
                for (int spuIndex = 0; spuIndex < spus.size(); spuIndex++) {
                    MoneyOffSpu moneyOffSpu = spus.get(spuIndex);
                    JSONObject spuJson = new JSONObject();
                    spuJson.put("", moneyOffSpu.skuId);
                    spuJson.put("", moneyOffSpu.spuId);
                    spuJson.put("count", moneyOffSpu.count);
                    spuArray.put(spuJson);
                }
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("", Long.valueOf(this.orderManager.getPoiId()));
            params.put("intelligent_mj_tab_index", Integer.valueOf(selectedTabPosition));
            params.put("intelligent_mj_tab_doc", moneyOffGradientEntity.activityText);
            // Position i serves both as the reported group index and as the index into the
            // selected tab's productList, so the i-th source group is reported with the i-th
            // product's recommendReason.
            params.put("intelligent_mj_group_index", Integer.valueOf(i));
            params.put("intelligent_mj_guide_title", moneyOffGradientEntity.productList.get(i).recommendReason);
            // The SPU array travels as its string form, not as a nested JSON value.
            params.put("intelligent_mj_group_sku", spuArray.toString());
            params.put("package_key_sku", moneyOffGroupEntity.packageId);
            params.put("", moneyOffGroupEntity.packageTraceId);
            return params;
        }
    }

    /**
     * One group row. Besides binding, it offers static helpers that the click listeners call with
     * the holder as the first argument; these reach the adapter, and through it the order manager,
     * shop cart and presenter.
     */
    public static final class MoneyOffGroupViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Adapter this holder belongs to
        private final MoneyOffAssistantAdapter adapter;
        /**
         * Carries MoneyOffAddToCartListener and is passed as the anchor view to handleAddToCart;
         * setAddAndPlaceOrderLayoutParams sets it to GONE.
         */
        View addToCartButton;
        Activity mActivity;
        /**
         * The group most recently bound, set first thing in bindData.
         */
        MoneyOffGroupEntity mEntity;
        private LinearLayout notShoppingTextParent;
        private TextView notShoppingTimeView;
        View placeToOrderButton;
        private View priceContainer;
        View pricePlaceholder;
        TextView recommendGroupPriceView;
        TextView reducedPriceView;
        /**
         * Starts as the row layout's ViewStub and is replaced by the inflated view on first use,
         * so one holder keeps whichever SKU layout it inflated first.
         */
        private View skuContainer;
        TextView tagView;
        ImageView iconView;
        TextView priceView;

        public MoneyOffGroupViewHolder(MoneyOffAssistantAdapter adapter, Activity activity, View view) {
            super(view);
            // Assigned before the redirect check, so every holder has its adapter whether or not
            // the rest of construction is redirected.
            this.adapter = adapter;
            Object[] objArr = {adapter, activity, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            // View lookup runs before mActivity is assigned; initViews reads only itemView.
            initViews();
            this.mActivity = activity;
        }

        private void initViews() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.iconView = (ImageView) this.itemView.findViewById(R.id.iv_icon);
            this.tagView = (TextView) this.itemView.findViewById(R.id.tv_desc);
            this.recommendGroupPriceView = (TextView) this.itemView.findViewById(R.id.tv_recommend_group_price);
            this.priceView = (TextView) this.itemView.findViewById(R.id.tv_recommend_money_off);
            this.reducedPriceView = (TextView) this.itemView.findViewById(R.id.tv_recommend_group_origin_price);
            this.addToCartButton = this.itemView.findViewById(R.id.tv_btn_add_to_cart);
            this.placeToOrderButton = this.itemView.findViewById(R.id.tv_btn_place_order);
            this.pricePlaceholder = this.itemView.findViewById(R.id.price_place_holder);
            this.priceContainer = this.itemView.findViewById(R.id.view_bottom);
            this.notShoppingTimeView = (TextView) this.itemView.findViewById(R.id.tv_not_shopping_time);
            this.notShoppingTextParent = (LinearLayout) this.itemView.findViewById(R.id.ll_price_container);
            this.skuContainer = this.itemView.findViewById(R.id.wm_money_off_assistant_sku);
        }

        /**
         * Fills the row for group i in a fixed order: icon, SKU cards, reason, both prices, the
         * price description and the action area. It then sends the exposure report for the group
         * at most once. Images are loaded through ImageLoader with the holder's activity as
         * context.
         */
        void bindData(MoneyOffGroupEntity moneyOffGroupEntity, int i, ABStrategy abStrategy) {
            Object[] objArr = {moneyOffGroupEntity, Integer.valueOf(i), abStrategy};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.mEntity = moneyOffGroupEntity;
            // An empty icon URL hides the icon view instead of starting a load.
            if (!TextUtils.isEmpty(moneyOffGroupEntity.recommendIcon)) {
                this.iconView.setVisibility(View.VISIBLE);
                ImageConfig.Builder builder = ImageLoader.newBuilder();
                builder.context = this.mActivity;
                builder.url = moneyOffGroupEntity.recommendIcon;
                builder.into(this.iconView);
            } else {
                this.iconView.setVisibility(View.GONE);
            }
            bindSkuItems(moneyOffGroupEntity, i);
            this.tagView.setText(moneyOffGroupEntity.recommendReason);
            // Both prices go through NumberUtils.formatPrice and the wm_price_formatter string;
            // totalPrice fills the group price and originTotalPrice fills the second price view.
            this.recommendGroupPriceView.setText(String.format(this.mActivity.getString(R.string.wm_price_formatter), String.valueOf(NumberUtils.formatPrice(moneyOffGroupEntity.totalPrice))));
            this.reducedPriceView.setText(String.format(this.mActivity.getString(R.string.wm_price_formatter), String.valueOf(NumberUtils.formatPrice(moneyOffGroupEntity.originTotalPrice))));
            // When NumberUtils.isEqual finds the two totals equal, the second price is hidden,
            // e.g. 20 and 20 show only one price while 18 and 20 show both.
            this.reducedPriceView.setVisibility(NumberUtils.isEqual(Double.valueOf(moneyOffGroupEntity.totalPrice), Double.valueOf(moneyOffGroupEntity.originTotalPrice)) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(moneyOffGroupEntity.priceDesc)) {
                this.priceView.setText(moneyOffGroupEntity.priceDesc);
            }
            // With an empty priceDesc the view keeps any earlier text but is hidden.
            this.priceView.setVisibility(TextUtils.isEmpty(moneyOffGroupEntity.priceDesc) ? View.GONE : View.VISIBLE);
            bindAddAndPlaceOrderLayout(moneyOffGroupEntity, i, "");
            // Exposure is reported once per group; while the list is not visible it is queued
            try {
                if (!this.adapter.reportMap.contains(moneyOffGroupEntity)) {
                    if (this.adapter.isVisibleToUser) {
                        JudasLogger.viewEvent("").addParam("btn_title", this.adapter.presenter.btnTitle).addParam("", this.adapter.presenter.traceId).addParams(this.adapter.getReportParams(moneyOffGroupEntity, i)).send();
                        // A status whose type is not 0, the case that bindAddAndPlaceOrderLayout
                        // treats as unavailable, also gets a type 3 button exposure; every group
                        // reported here gets the type 1 exposure.
                        if (moneyOffGroupEntity.mStatusInfo != null && moneyOffGroupEntity.mStatusInfo.type != 0) {
                            reportBtnEvent(3, "", moneyOffGroupEntity, i, this.adapter.presenter.btnTitle, this.adapter.presenter.traceId);
                        }
                        reportBtnEvent(1, "", moneyOffGroupEntity, i, this.adapter.presenter.btnTitle, this.adapter.presenter.traceId);
                    } else {
                        // Queued under its position and sent later by flushAllReports.
                        this.adapter.reportedEntityArray.put(i, moneyOffGroupEntity);
                    }
                    // Reached only when the sends above did not throw. After a failure the group
                    // stays out of reportMap and is tried again on its next bind.
                    this.adapter.reportMap.add(moneyOffGroupEntity);
                }
            } catch (Exception unused) {
            }
        }

        /**
         * Does nothing for a null group or one with no SPUs. One SPU fills the single-SKU card and
         * shows the bottom price area; more than one SPU rebuilds a list of multi-SKU cards, one
         * per SPU in list order, and leaves the price area's visibility alone.
         */
        void bindSkuItems(MoneyOffGroupEntity moneyOffGroupEntity, int i) {
            Object[] objArr = {moneyOffGroupEntity, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            LayoutInflater from = LayoutInflater.from(this.mActivity);
            if (moneyOffGroupEntity != null && !ListUtils.isEmpty(moneyOffGroupEntity.mSpus)) {
                List<MoneyOffSpu> list = moneyOffGroupEntity.mSpus;
                if (list != null && list.size() == 1) {
                    bindSingleLayout(from, list.get(0), moneyOffGroupEntity, i, 0);
                    this.priceContainer.setVisibility(View.VISIBLE);
                } else if (list != null && list.size() > 1) {
                    // The stub is inflated at most once per holder, and the layout picked here
                    // stays for every later bind of this holder.
                    if (this.skuContainer instanceof ViewStub) {
                        ((ViewStub) this.skuContainer).setLayoutResource(R.layout.wm_money_off_assistant_mult_sku);
                        this.skuContainer = ((ViewStub) this.skuContainer).inflate();
                    }
                    LinearLayout linearLayout = (LinearLayout) this.skuContainer.findViewById(R.id.ll_sku_container);
                    // Existing cards are removed first, because a recycled holder still holds the
                    // cards of the group it showed before.
                    linearLayout.removeAllViews();
                    for (int skuIndex = 0; skuIndex < list.size(); skuIndex++) {
                        linearLayout.addView(bindMutilLayout(from, list.get(skuIndex), moneyOffGroupEntity, i, skuIndex));
                    }
                }
            }
        }

        /**
         * Fills the single-SKU card inside skuContainer, inflating the stub with the single layout
         * on first use, and returns the container. A click anywhere on the card opens the SPU
         * detail and reports SKU index 0.
         */
        private View bindSingleLayout(LayoutInflater layoutInflater, final MoneyOffSpu moneyOffSpu, final MoneyOffGroupEntity moneyOffGroupEntity, final int i, int skuIndex) {
            Object[] objArr = {layoutInflater, moneyOffSpu, moneyOffGroupEntity, Integer.valueOf(i), 0};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
            if (this.skuContainer instanceof ViewStub) {
                ((ViewStub) this.skuContainer).setLayoutResource(R.layout.wm_money_off_assistant_single_sku);
                this.skuContainer = ((ViewStub) this.skuContainer).inflate();
            }
            ImageView spuImage = (ImageView) this.skuContainer.findViewById(R.id.iv_spu);
            // The in-cart label is set before the click listener and the image, using the same
            // card view.
            MoneyOffAssistantAdapter.bindInCartLabel(this.adapter, this.skuContainer, moneyOffSpu);
            // Here the whole card is the click target; in the multi layout only the SPU image is.
            this.skuContainer.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    MoneyOffGroupViewHolder.openSpuDetail(MoneyOffGroupViewHolder.this, MoneyOffGroupViewHolder.this.mActivity, moneyOffSpu, moneyOffGroupEntity, i, 0);
                }
            });
            ImageConfig.Builder builder = ImageLoader.newBuilder();
            builder.context = this.mActivity;
            builder.url = moneyOffSpu.picUrl;
            builder.placeholderResId = R.drawable.wm_shopcart_recommend_spu_default;
            builder.errorResId = R.drawable.wm_shopcart_recommend_spu_default;
            builder.into(spuImage);
            TextView spuPriceView = (TextView) this.skuContainer.findViewById(R.id.tv_spu_price);
            SpannableString spannableString = new SpannableString(String.format(this.mActivity.getString(R.string.wm_price_formatter), String.valueOf(NumberUtils.formatPrice(moneyOffSpu.price))));
            // The first character of the formatted price is drawn at 78.5% of the text size; flag
            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new RelativeSizeSpan(0.785f), 0, 1, 17);
            spuPriceView.setText(spannableString);
            TextView nameView = (TextView) this.skuContainer.findViewById(R.id.tv_name);
            // The name width is the screen width minus 209dp, e.g. a 360dp-wide screen leaves
            // 151dp for the name.
            nameView.setWidth(DisplayUtils.getScreenWidth((Context) this.mActivity) - DisplayUtils.dp2px(this.mActivity, 209.0f));
            nameView.setText(moneyOffSpu.name);
            TextView countView = (TextView) this.skuContainer.findViewById(R.id.tv_count);
            // The count badge appears only for counts above 1, e.g. count 2 shows "2" and count 1
            // hides the badge.
            if (moneyOffSpu.count > 1) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(moneyOffSpu.count + "");
            } else {
                countView.setVisibility(View.GONE);
            }
            HorizontalFlowLayout autoWrapHorizontalLayout = (HorizontalFlowLayout) this.skuContainer.findViewById(R.id.tv_spu_attr);
            ArrayList attrValues = new ArrayList();
            // From each attribute list only the first non-empty value is kept, so lists [A, B] and
            // [C] give the chips A and C.
            if (!(moneyOffSpu == null || moneyOffSpu.goodsSpu == null || ListUtils.isEmpty(moneyOffSpu.goodsSpu.attrs))) {
                for (GoodsAttrList values : moneyOffSpu.goodsSpu.attrs) {
                    if (values != null && !ListUtils.isEmpty(values.values)) {
                        Iterator<GoodsAttr> it = values.values.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            GoodsAttr next = it.next();
                            if (next != null && !TextUtils.isEmpty(next.getValue())) {
                                attrValues.add(next.getValue());
                                break;
                            }
                        }
                    }
                }
            }
            // The chip layout is hidden when no value was kept, then cleared and refilled with one
            // inflated attr item per kept value on every bind.
            autoWrapHorizontalLayout.setVisibility(ListUtils.isEmpty(attrValues) ? View.GONE : View.VISIBLE);
            autoWrapHorizontalLayout.removeAllViews();
            for (int attrIndex = 0; attrIndex < attrValues.size(); attrIndex++) {
                // Inflated without a parent, so the root layout parameters from the item layout
                // are ignored and the flow layout supplies its defaults when adding it.
                TextView attrView = (TextView) layoutInflater.inflate(R.layout.wm_money_off_assistant_attr_item, (ViewGroup) null);
                attrView.setText((CharSequence) attrValues.get(attrIndex));
                autoWrapHorizontalLayout.addView(attrView);
            }
            return this.skuContainer;
        }

        /**
         * Builds a new, detached card for SPU number skuIndex of group i, which the caller adds to
         * the multi-SKU list. Only the image opens the detail page, and the click reports
         * skuIndex. Attribute values are joined into one text line instead of chips.
         */
        private View bindMutilLayout(LayoutInflater layoutInflater, final MoneyOffSpu moneyOffSpu, final MoneyOffGroupEntity moneyOffGroupEntity, final int i, final int skuIndex) {
            Object[] objArr = {layoutInflater, moneyOffSpu, moneyOffGroupEntity, Integer.valueOf(i), Integer.valueOf(skuIndex)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
            View inflate = layoutInflater.inflate(R.layout.wm_money_off_assistant_sku, null);
            ImageView spuImage = (ImageView) inflate.findViewById(R.id.iv_spu);
            spuImage.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    MoneyOffGroupViewHolder.openSpuDetail(MoneyOffGroupViewHolder.this, MoneyOffGroupViewHolder.this.mActivity, moneyOffSpu, moneyOffGroupEntity, i, skuIndex);
                }
            });
            ImageConfig.Builder builder = ImageLoader.newBuilder();
            builder.context = this.mActivity;
            builder.url = moneyOffSpu.picUrl;
            builder.placeholderResId = R.drawable.wm_shopcart_recommend_spu_default;
            builder.errorResId = R.drawable.wm_shopcart_recommend_spu_default;
            builder.into(spuImage);
            // The label is set on this fresh card, so no state carries over from earlier binds.
            MoneyOffAssistantAdapter.bindInCartLabel(this.adapter, inflate, moneyOffSpu);
            ((TextView) inflate.findViewById(R.id.tv_spu_price)).setText(String.format(this.mActivity.getString(R.string.wm_price_formatter), String.valueOf(NumberUtils.formatPrice(moneyOffSpu.price))));
            ((TextView) inflate.findViewById(R.id.tv_name)).setText(moneyOffSpu.name);
            TextView countView = (TextView) inflate.findViewById(R.id.tv_count);
            if (moneyOffSpu.count > 1) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(moneyOffSpu.count + "");
            } else {
                countView.setVisibility(View.GONE);
            }
            TextView attrView = (TextView) inflate.findViewById(R.id.tv_spu_attr);
            StringBuilder sb = new StringBuilder();
            if (!(moneyOffSpu == null || moneyOffSpu.goodsSpu == null || ListUtils.isEmpty(moneyOffSpu.goodsSpu.attrs))) {
                for (GoodsAttrList values : moneyOffSpu.goodsSpu.attrs) {
                    if (values != null && !ListUtils.isEmpty(values.values)) {
                        Iterator<GoodsAttr> it = values.values.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            GoodsAttr next = it.next();
                            if (next != null && !TextUtils.isEmpty(next.getValue())) {
                                sb.append(next.getValue());
                                // Every kept value is followed by an ideographic comma, U+3001.
                                sb.append('\u3001');
                                break;
                            }
                        }
                    }
                }
            }
            // E.g. the values A and B build "A、B、", and dropping the last character leaves "A、B".
            String attrText = sb.toString();
            if (!TextUtils.isEmpty(attrText)) {
                // Drop the trailing separator
                String substring = attrText.substring(0, attrText.length() - 1);
                attrView.setVisibility(View.VISIBLE);
                attrView.setText(substring);
            } else {
                attrView.setVisibility(View.GONE);
            }
            return inflate;
        }

        /**
         * Opens the SPU detail page for the clicked SPU, then reports the click. Navigation needs
         * a non-null SPU, an order manager and a URL for the current app type. The click report
         * runs in every case, and any failure in it is swallowed.
         */
        public static void openSpuDetail(MoneyOffGroupViewHolder holder, Context context, MoneyOffSpu moneyOffSpu, MoneyOffGroupEntity moneyOffGroupEntity, int i, int skuIndex) {
            String url;
            Object[] objArr = {context, moneyOffSpu, moneyOffGroupEntity, Integer.valueOf(i), Integer.valueOf(skuIndex)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, holder, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, holder, changeQuickRedirect2, false, "");
                return;
            }
            if (!(moneyOffSpu == null || holder.adapter.orderManager == null)) {
                long poiId = holder.adapter.orderManager.getPoiId();
                long spuId = moneyOffSpu.spuId;
                long skuId = moneyOffSpu.skuId;
                // The main app builds the path from WaimaiUriConstants.baseUri; when neither
                // app-type check passes, url stays null and no page is opened.
                if (AppDebug.isMainApp()) {
                    url = WaimaiUriConstants.baseUri + "/detail";
                } else if (AppDebug.isHostedApp()) {
                    url = "";
                } else {
                    url = null;
                }
                if (url != null) {
                    // The store, spu and sku ids are sent as strings, along with fixed from and
                    // referer_source values, appended to the parsed URL as query parameters.
                    HashMap query = new HashMap();
                    query.put("wmpoiid", String.valueOf(poiId));
                    query.put("spuid", String.valueOf(spuId));
                    query.put("from", "3");
                    query.put("skuid", String.valueOf(skuId));
                    query.put("referer_source", "1");
                    Router.open(context, UriUtils.appendQueryParameters(Uri.parse(url), query).toString());
                }
            }
            try {
                // On top of the shared group parameters, the click report adds the clicked SPU's
                // ids, its index within the group, and the presenter's title and trace id.
                JudasLogger.clickEvent("").addParams(holder.adapter.getReportParams(moneyOffGroupEntity, i)).addParam("", moneyOffSpu.skuId).addParam("", moneyOffSpu.spuId).addParam("intelligent_mj_group_sku_index", skuIndex).addParam("btn_title", holder.adapter.presenter.btnTitle).addParam("", holder.adapter.presenter.traceId).send();
            } catch (Exception unused) {
            }
        }

        /**
         * Decides the row's action area. A status type other than 0 shows that status's
         * description. A type-0 status in a store whose order manager cannot sell shows the
         * wm_restaurant_sold_cant string. In both cases the method returns before any listener is
         * set. A null status skips both checks, the canSell check included, and goes straight to
         * the buttons.
         */
        void bindAddAndPlaceOrderLayout(MoneyOffGroupEntity moneyOffGroupEntity, int i, String stid) {
            Object[] objArr = {moneyOffGroupEntity, Integer.valueOf(i), stid};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            if (moneyOffGroupEntity.mStatusInfo != null) {
                int type = moneyOffGroupEntity.mStatusInfo.type;
                String description = moneyOffGroupEntity.mStatusInfo.description;
                if (type != 0) {
                    showUnavailableMessage(description);
                    return;
                } else if (this.adapter.orderManager != null && !this.adapter.orderManager.canSell()) {
                    showUnavailableMessage(AppContextHolder.context.getString(R.string.wm_restaurant_sold_cant));
                    return;
                }
            }
            // The buttons are laid out before the listeners are attached; each listener captures
            // this holder, the group, stid and position i.
            setAddAndPlaceOrderLayoutParams();
            this.addToCartButton.setOnClickListener(new MoneyOffAddToCartListener(this, moneyOffGroupEntity, stid, i));
            this.placeToOrderButton.setOnClickListener(new MoneyOffPlaceOrderListener(this, moneyOffGroupEntity, stid, i));
        }

        /**
         * Leaves only the place-order button visible, sized 80x35dp with the money-off background,
         * and hides both the add-to-cart button and the price placeholder.
         */
        private void setAddAndPlaceOrderLayoutParams() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.placeToOrderButton.setVisibility(View.VISIBLE);
            TextViewUtils.setLayoutSize(this.placeToOrderButton, DisplayUtils.dp2px(this.mActivity, 80.0f), DisplayUtils.dp2px(this.mActivity, 35.0f));
            this.addToCartButton.setVisibility(View.GONE);
            this.pricePlaceholder.setVisibility(View.GONE);
            this.placeToOrderButton.setBackgroundResource(R.drawable.wm_money_off_assistant_btn_bg);
        }

        /**
         * Swaps the price area for the message view; an empty message leaves the text the view
         * already had.
         */
        void showUnavailableMessage(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.notShoppingTextParent.setVisibility(View.GONE);
            this.notShoppingTimeView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(str)) {
                this.notShoppingTimeView.setText(str);
            }
        }

        /**
         * Sends a view event for button type i with stid, the button title and the report tag,
         * merged with the shared group parameters; failures are logged, not thrown. bindData calls
         * it with type 1 for each group reported at bind time and with type 3 for unavailable
         * ones.
         */
        void reportBtnEvent(int i, String stid, MoneyOffGroupEntity moneyOffGroupEntity, int position, String buttonTitle, String reportTag) {
            Object[] objArr = {Integer.valueOf(i), stid, moneyOffGroupEntity, Integer.valueOf(position), buttonTitle, reportTag};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            try {
                JudasLogger.viewEvent("").addParam("btn_type", String.valueOf(i)).addParam("stid", stid).addParam("btn_title", buttonTitle).addParam("", reportTag).addParams(this.adapter.getReportParams(moneyOffGroupEntity, position)).send();
            } catch (Exception e) {
                LogUtils2.log(e);
            }
        }

        /**
         * Click counterpart of reportBtnEvent, except that the title and trace id come from the
         * adapter's presenter. The listeners pass type 0 for add-to-cart and 1 for place order.
         */
        public static void reportButtonClick(MoneyOffGroupViewHolder moneyOffGroupViewHolder, int i, String stid, MoneyOffGroupEntity moneyOffGroupEntity, int position) {
            Object[] objArr = {Integer.valueOf(i), stid, moneyOffGroupEntity, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, moneyOffGroupViewHolder, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, moneyOffGroupViewHolder, changeQuickRedirect2, false, "");
                return;
            }
            try {
                JudasLogger.clickEvent("").addParam("btn_type", String.valueOf(i)).addParam("stid", stid).addParam("btn_title", moneyOffGroupViewHolder.adapter.presenter.btnTitle).addParam("", moneyOffGroupViewHolder.adapter.presenter.traceId).addParams(moneyOffGroupViewHolder.adapter.getReportParams(moneyOffGroupEntity, position)).send();
            } catch (Exception e) {
                LogUtils2.log(e);
            }
        }

        /**
         * Places an order for the group's SPUs through a new CouponStatsReporter tied to the
         * adapter's shop cart; an empty list does nothing.
         */
        public static void handlePlaceOrder(MoneyOffGroupViewHolder moneyOffGroupViewHolder, List<MoneyOffSpu> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, moneyOffGroupViewHolder, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, moneyOffGroupViewHolder, changeQuickRedirect2, false, "");
            } else if (!ListUtils.isEmpty(list)) {
                CouponStatsReporter couponStatsReporter = new CouponStatsReporter(moneyOffGroupViewHolder.adapter.shopCart);
                Activity activity = moneyOffGroupViewHolder.mActivity;
                long poiId = moneyOffGroupViewHolder.adapter.orderManager.getPoiId();
                Object[] objArr2 = {activity, Long.valueOf(poiId), list};
                ChangeQuickRedirect changeQuickRedirect3 = CouponStatsReporter.changeQuickRedirect;
                // The reporter's own redirect check runs here; when it applies, the fields below
                // are not set and placeOrder is not called.
                if (PatchProxy.isSupport(objArr2, couponStatsReporter, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, couponStatsReporter, changeQuickRedirect3, false, "");
                    return;
                }
                // Placing an order uses no anchor view and strategy B, whereas handleAddToCart
                // passes the clicked view with strategy A.
                couponStatsReporter.anchorView = null;
                couponStatsReporter.strategy = CouponStatsReporter.CouponActionListener.STRATEGY_B;
                couponStatsReporter.poiId = poiId;
                couponStatsReporter.placeOrder(activity, list);
            }
        }

        /**
         * Adds the group's SPUs to the cart through a new CouponStatsReporter, with the clicked
         * view as the anchor; an empty list does nothing.
         */
        public static void handleAddToCart(MoneyOffGroupViewHolder moneyOffGroupViewHolder, View view, List<MoneyOffSpu> list) {
            Object[] objArr = {view, list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, moneyOffGroupViewHolder, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, moneyOffGroupViewHolder, changeQuickRedirect2, false, "");
            } else if (!ListUtils.isEmpty(list)) {
                CouponStatsReporter couponStatsReporter = new CouponStatsReporter(moneyOffGroupViewHolder.adapter.shopCart);
                Activity activity = moneyOffGroupViewHolder.mActivity;
                long poiId = moneyOffGroupViewHolder.adapter.orderManager.getPoiId();
                Object[] objArr2 = {activity, Long.valueOf(poiId), list, view};
                ChangeQuickRedirect changeQuickRedirect3 = CouponStatsReporter.changeQuickRedirect;
                // As in handlePlaceOrder, a redirect here skips setting the fields and the
                // addToCart call.
                if (PatchProxy.isSupport(objArr2, couponStatsReporter, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, couponStatsReporter, changeQuickRedirect3, false, "");
                    return;
                }
                couponStatsReporter.anchorView = view;
                couponStatsReporter.strategy = CouponStatsReporter.CouponActionListener.STRATEGY_A;
                couponStatsReporter.poiId = poiId;
                couponStatsReporter.addToCart(activity, list);
            }
        }
    }

    /**
     * Sets a card's in-cart label from the SPU's inCartUrl and inCartText. With neither set, both
     * text and image are hidden. With text only, the text shows next to the default drawable. With
     * a URL only, the image is loaded and the wm_restaurant_good_added_in_cart text is used. With
     * both, the image is loaded and the SPU's text is shown. A null view or SPU leaves the label
     * untouched.
     */
    public static void bindInCartLabel(MoneyOffAssistantAdapter adapter, View view, MoneyOffSpu moneyOffSpu) {
        Object[] objArr = {view, moneyOffSpu};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr, adapter, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, adapter, changeQuickRedirect2, false, "");
        } else if (view != null && moneyOffSpu != null) {
            TextView labelText = (TextView) view.findViewById(R.id.wm_full_reduce_shopcart_add_tv_label);
            ImageView labelImage = (ImageView) view.findViewById(R.id.wm_full_reduce_shopcart_img_add_label);
            if (TextUtils.isEmpty(moneyOffSpu.inCartUrl) && TextUtils.isEmpty(moneyOffSpu.inCartText)) {
                labelText.setVisibility(View.GONE);
                labelImage.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(moneyOffSpu.inCartUrl) && !TextUtils.isEmpty(moneyOffSpu.inCartText)) {
                labelText.setText(moneyOffSpu.inCartText);
                labelImage.setImageResource(R.drawable.wm_full_reduce_in_shopcart_default);
            } else if (!TextUtils.isEmpty(moneyOffSpu.inCartUrl) && TextUtils.isEmpty(moneyOffSpu.inCartText)) {
                labelText.setText(R.string.wm_restaurant_good_added_in_cart);
                // Remote label images use the default in-cart drawable both while loading and on
                // error.
                ImageConfig.Builder builder = ImageLoader.newBuilder();
                builder.context = adapter.activity;
                builder.url = moneyOffSpu.inCartUrl;
                builder.placeholderResId = R.drawable.wm_full_reduce_in_shopcart_default;
                builder.errorResId = R.drawable.wm_full_reduce_in_shopcart_default;
                builder.into(labelImage);
            } else {
                ImageConfig.Builder builder = ImageLoader.newBuilder();
                builder.context = adapter.activity;
                builder.url = moneyOffSpu.inCartUrl;
                builder.placeholderResId = R.drawable.wm_full_reduce_in_shopcart_default;
                builder.errorResId = R.drawable.wm_full_reduce_in_shopcart_default;
                builder.into(labelImage);
                labelText.setText(moneyOffSpu.inCartText);
            }
        }
    }
}
