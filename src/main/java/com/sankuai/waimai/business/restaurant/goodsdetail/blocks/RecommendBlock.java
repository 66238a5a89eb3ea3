/*
 * Controls a recommendation panel for a store on the goods detail page. Its header shows the store
 * logo, label, name, delivery time and score, with optional go-to-store links, and a RecyclerView
 * below it lists recommended packages. createView looks up the child views inside the given
 * container and sets up the list. bindData must come after it, since it writes into those views
 * and attaches a RecommendPackageAdapter2 built from the response. The static accessors expose
 * private state to RecommendBlock$1, $2 and $3, which navigate and log exposures, and most methods
 * defer to a PatchProxy redirect when one is supported.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadRequest;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.PoiInfo;
import com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage;
import com.sankuai.waimai.business.restaurant.goodsdetail.adapter.RecommendPackageAdapter2;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.judas.StatisticsRecyclerView;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.roundview.RoundedImageView;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

import java.util.ArrayList;

/**
 * Acts as the click listener for the container, the background and the close button.
 */
public final class RecommendBlock extends BaseController implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private RoundedImageView poiImage;
    private ImageView poiLabelImage;
    private TextView nameText;
    private TextView deliveryTimeText;
    private TextView gradeText;
    private TextView goPoiText;
    private ImageView goPoiArrow;
    private ImageView closeButton;
    private ViewGroup rootView;
    private View backgroundView;
    private StatisticsRecyclerView recommendList;
    private OrderManager orderManager;
    private GoodDetailResponse detailResponse;
    public RecommendPackageAdapter2 recommendAdapter;
    private ShopCartPanel shopCartPanel;
    /**
     * Copy of the response's recommended packages, reordered so the requested one comes first;
     * RecommendBlock$3 uses it to map exposed rows back to packages.
     */
    private ArrayList<RecommendPackage.RecommendPackageItem> recommendItems;
    /**
     * Index, within the response's list, of the package to show first; 0 leaves the order
     * unchanged.
     */
    private int askedOne = 0;
    /**
     * Receives close and background taps. onClick calls it without a null check, so it must be set
     * before those views can be tapped.
     */
    public View.OnClickListener clickListener;

    /**
     * Gives RecommendBlock$1 the context it passes to Router.open.
     */
    public static Context getGoPoiTextContext(RecommendBlock block) {
        return block.context;
    }

    /**
     * Tells whether i indexes recommendItems, and is false while the items are unset. With 3
     * items, 0 to 2 are valid and 3 is not.
     */
    public static boolean isValidIndex(RecommendBlock block, int i) {
        Object[] args = {i};
        if (PatchProxy.isSupport(args, block, patchRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, block, patchRedirect, false, "");
        }
        return i >= 0 && block.recommendItems != null && i < block.recommendItems.size();
    }

    public static Context getGoPoiArrowContext(RecommendBlock block) {
        return block.context;
    }

    /**
     * Returned as a raw type, so callers cast the elements to RecommendPackageItem.
     */
    public static ArrayList getRecommendItems(RecommendBlock block) {
        return block.recommendItems;
    }

    public static OrderManager getOrderManager(RecommendBlock block) {
        return block.orderManager;
    }

    public static GoodDetailResponse getDetailResponse(RecommendBlock block) {
        return block.detailResponse;
    }

    /**
     * Only stores its collaborators; the views are looked up later, in createView.
     */
    public RecommendBlock(@NonNull Context context, OrderManager orderManager, ShopCartPanel shopCartPanel) {
        super(context);
        Object[] args = {context, orderManager, shopCartPanel};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
            return;
        }
        this.orderManager = orderManager;
        this.shopCartPanel = shopCartPanel;
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup viewGroup) {
        Object[] args = {inflater, viewGroup};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
        }
        // No layout is inflated: the passed container itself becomes the root, so it must already
        // contain every id looked up below.
        this.rootView = viewGroup;
        Object[] headerArgs = {viewGroup};
        // A separate PatchProxy check covers only the header lookup; when it is redirected, the
        // header fields are not assigned here.
        if (PatchProxy.isSupport(headerArgs, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(headerArgs, this, patchRedirect, false, "");
        } else {
            this.backgroundView = this.rootView.findViewById(R.id.recommend_background);
            this.poiImage = (RoundedImageView) this.rootView.findViewById(R.id.recommend_poi_img);
            this.poiLabelImage = (ImageView) this.rootView.findViewById(R.id.poi_label);
            this.nameText = (TextView) this.rootView.findViewById(R.id.txt_name);
            this.deliveryTimeText = (TextView) this.rootView.findViewById(R.id.poi_delivery_time);
            this.gradeText = (TextView) this.rootView.findViewById(R.id.poi_grade);
            this.goPoiText = (TextView) this.rootView.findViewById(R.id.poi_go_poi);
            this.goPoiArrow = (ImageView) this.rootView.findViewById(R.id.poi_go_poi_arrow);
            this.closeButton = (ImageView) this.rootView.findViewById(R.id.recommend_close);
            // The container, the background and the close button all route taps to onClick, which
            // acts only on the close and background ids.
            this.rootView.setOnClickListener(this);
            this.backgroundView.setOnClickListener(this);
            this.closeButton.setOnClickListener(this);
        }
        Object[] listArgs = {viewGroup};
        if (PatchProxy.isSupport(listArgs, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(listArgs, this, patchRedirect, false, "");
        } else {
            this.recommendList = (StatisticsRecyclerView) this.rootView.findViewById(R.id.recommend_package_list);
            // The layout manager is set before any adapter because a RecyclerView needs one to lay
            // out rows; LinearLayoutManager defaults to a vertical list.
            this.recommendList.setLayoutManager(new LinearLayoutManager(this.context));
        }
        return this.rootView;
    }

    /**
     * Fills the header and the package list from the response; position picks which package
     * appears first.
     */
    public final void bindData(GoodDetailResponse goodDetailResponse, int position) {
        Object[] args = {goodDetailResponse, position};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
            return;
        }
        // A null response leaves the previous binding in place.
        if (goodDetailResponse == null) {
            return;
        }
        this.detailResponse = goodDetailResponse;
        this.askedOne = position;
        Object[] poiArgs = {goodDetailResponse};
        if (PatchProxy.isSupport(poiArgs, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(poiArgs, this, patchRedirect, false, "");
        } else if (goodDetailResponse.mPoiInfo != null) {
            PoiInfo poiInfo = goodDetailResponse.mPoiInfo;
            ImageLoadRequest logoRequest = ImageLoaderFactory.create();
            logoRequest.context = this.context;
            logoRequest.url = poiInfo.poiLogo;
            logoRequest.into(this.poiImage);
            // The label image is shown only when a label URL is present; otherwise it is GONE and
            // takes no space.
            if (!TextUtils.isEmpty(poiInfo.poiLabelUrl)) {
                ImageLoadRequest labelRequest = ImageLoaderFactory.create();
                labelRequest.context = this.context;
                labelRequest.url = poiInfo.poiLabelUrl;
                labelRequest.into(this.poiLabelImage);
                this.poiLabelImage.setVisibility(View.VISIBLE);
            } else {
                this.poiLabelImage.setVisibility(View.GONE);
            }
            TextViewUtils.setText(this.nameText, poiInfo.poiName);
            TextViewUtils.setText(this.deliveryTimeText, poiInfo.shipTimeTips);
            TextViewUtils.setText(this.gradeText, poiInfo.poiScore + "");
            Object[] goPoiArgs = new Object[0];
            // The go-to-store links appear only when the user is not already in the store, that is
            // with no order manager or with isInRestaurant false; a redirected result is negated
            // the same way. Showing them also logs one view event and attaches new listeners bound
            // to this poiInfo.
            if (PatchProxy.isSupport(goPoiArgs, this, patchRedirect, false, "", 4611686018427387904L)
                    ? !((Boolean) PatchProxy.accessDispatch(goPoiArgs, this, patchRedirect, false, ""))
                    .booleanValue() : this.orderManager == null || !this.orderManager.isInRestaurant()) {
                this.goPoiText.setVisibility(View.VISIBLE);
                this.goPoiArrow.setVisibility(View.VISIBLE);
                JudasLogger.viewEvent("").tag("").send();
                this.goPoiText.setOnClickListener(new RecommendBlock$1(this, poiInfo));
                this.goPoiArrow.setOnClickListener(new RecommendBlock$2(this, poiInfo));
            } else {
                // When already in the store, both links are hidden.
                this.goPoiText.setVisibility(View.GONE);
                this.goPoiArrow.setVisibility(View.GONE);
            }
        }
        RecommendPackage recommendPackage = goodDetailResponse.mRecommendPackage;
        Object[] packageArgs = {recommendPackage};
        // A redirect for the package section ends bindData here.
        if (PatchProxy.isSupport(packageArgs, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(packageArgs, this, patchRedirect, false, "");
            return;
        }
        // Without a package, the list keeps its previous adapter and recommendItems is left as it
        // was.
        if (recommendPackage != null) {
            // A new list is built so that reordering never changes the response's own
            // recommendItemList.
            this.recommendItems = new ArrayList<>();
            this.recommendItems.addAll(recommendPackage.recommendItemList);
            // the package at the given position is shown first
            if (this.askedOne != 0) {
                // Moving the item at askedOne to the front shifts the items before it down by one:
                // with A, B, C and askedOne 2, the list becomes C, A, B.
                RecommendPackage.RecommendPackageItem remove = this.recommendItems.get(this.askedOne);
                this.recommendItems.remove(this.askedOne);
                this.recommendItems.add(0, remove);
            }
            // The adapter gets the reordered list, so its row indexes match recommendItems as
            // RecommendBlock$3 reads it. The context is cast to Activity, so the block must be
            // created with an Activity context.
            this.recommendAdapter = new RecommendPackageAdapter2(
                    (Activity) this.context, this.orderManager, this.shopCartPanel, this.detailResponse,
                    this.recommendItems);
            this.recommendList.setAdapter(this.recommendAdapter);
            // Exposure reporting is reset and enabled for the new adapter, and exposed rows are
            // routed to a RecommendBlock$3 bound to this block.
            this.recommendList.resetReportState();
            this.recommendList.enableReport();
            this.recommendList.setOnLogReportListener(new RecommendBlock$3(this));
        }
    }

    @Override
    public final void onClick(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
            return;
        }
        int id = view.getId();
        // Only the close button and the background forward the tap and then log a click event;
        // taps on the container itself reach this method but do nothing.
        if (id == R.id.recommend_close || id == R.id.recommend_background) {
            this.clickListener.onClick(view);
            JudasLogger.clickEvent("").tag("").send();
        }
    }
}
