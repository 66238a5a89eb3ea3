/*
 * Provides the shared behavior of one home-feed food card: binding its data, showing and filling a
 * long-press style feedback panel, opening the product or restaurant page, and sending analytics
 * events. Subclasses draw the card and supply only the panel's starting offsets, while this class
 * routes card events to a FoodReunionEventHandler that it looks up once and caches. A chosen
 * feedback reason flows from the panel into onFeedback, which logs it and then calls tagProduct2;
 * that method requires login, marks the poi in the shared FoodReunionFilter, tells the handler to
 * update the item and posts the tag request. Most methods first ask PatchProxy whether
 * quickRedirect takes the call, and if it does they return its result instead of running their own
 * body.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.item;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.core.BaseComponent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.addrsdk.retrofit.AddressRetrofit;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.business.page.home.net.request.HomePageApi;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FeedPicConfig;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionFilter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionPresenter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.ListPageState;
import com.sankuai.waimai.business.page.home.poi.foodreunion.base.FoodReunionEventHandler;
import com.sankuai.waimai.business.page.home.poi.foodreunion.feedback.FeedbackPanel;
import com.sankuai.waimai.business.page.home.poi.foodreunion.mach.FoodReunionMachLogReporter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.PoiReunionData;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductFoodReunion;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.RecommendReason;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionItem;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

import java.util.HashSet;
import java.util.List;

/**
 * Subclasses must implement getFeedbackOffsetX and getFeedbackOffsetY, and must call super from
 * any bindData override so that reunionData is stored before the reporting methods read it.
 */
public abstract class FoodReunionItem extends BaseComponent implements View.OnClickListener, View.OnLongClickListener, FeedbackPanel.FeedbackListener {
    /**
     * Redirect checked by PatchProxy.isSupport at the start of most methods here. When a call is
     * supported, accessDispatch runs in its place and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    protected Context context;
    /**
     * Filled lazily through getController on first use by attach, detach, showFeedback,
     * updateItem, convertPosition and refreshList, then reused. While the lookup keeps returning
     * null, each of those calls tries again and skips the handler call.
     */
    public FoodReunionEventHandler baseController;
    /**
     * Created in the constructor with this item as its listener, so a chosen reason comes back
     * through onFeedback.
     */
    public FeedbackPanel feedbackView;
    /**
     * Raw list position of the card. It is passed through convertPosition before it is logged as
     * "index".
     */
    public int position;
    /**
     * Holds the item last given to bindData. onFeedback and reportExposure log nothing unless its
     * reunionData, product and poi are all non-null.
     */
    protected ReunionItem reunionData;
    /**
     * Source of the ids and schemes used by openProduct, openRestaurant, markPoiExposed and
     * tagProduct2. The open methods go ahead only when both its poi and its product are non-null.
     */
    protected PoiReunionData poiReunionData;
    /**
     * Width read once from FeedPicConfig at construction. openProduct forwards it with the picture
     * url as "media_pic_cdn_width".
     */
    public int imageWidth;

    /**
     * Builds the feedback panel once per item and registers this item as its listener, so later
     * bindFeedback calls only refill the reasons in the same panel.
     */
    public FoodReunionItem(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b77de7a2f6e4e746d7fc15e0703dba29", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b77de7a2f6e4e746d7fc15e0703dba29");
            return;
        }
        this.context = context;
        this.feedbackView = new FeedbackPanel();
        this.feedbackView.feedbackListener = this;
        this.imageWidth = FeedPicConfig.getGoodsFeedPicWidth();
    }

    /**
     * Stores only the item. The int arguments are not used here, and position is kept in its own
     * field.
     */
    @CallSuper
    public void bindData(int i, ReunionItem reunionItem, int i2) {
        this.reunionData = reunionItem;
    }

    /**
     * Hides the panel with its animation and then reports the item to the handler through
     * onItemRemove, the same handler call that detach makes.
     */
    public final void attach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0115e6da1da2836c9df9e64669576032", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0115e6da1da2836c9df9e64669576032");
            return;
        }
        this.feedbackView.hideWithAnimation();
        if (this.baseController == null) {
            this.baseController = getController(FoodReunionEventHandler.class);
        }
        if (this.baseController != null) {
            this.baseController.onItemRemove(this);
        }
    }

    /**
     * Same as attach except that the panel is hidden at once without animation. The login path of
     * tagProduct2 and the entrance click in bindFeedback call this.
     */
    public final void detach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c51e610656f5b3d120c74b2de4973a2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c51e610656f5b3d120c74b2de4973a2c");
            return;
        }
        this.feedbackView.hide();
        if (this.baseController == null) {
            this.baseController = getController(FoodReunionEventHandler.class);
        }
        if (this.baseController != null) {
            this.baseController.onItemRemove(this);
        }
    }

    /**
     * The panel animates only when panelView, anchorView and actionLayout exist and actionLayout
     * already has children, so bindFeedback must have added at least one reason first. The
     * handler's onItemClick is called whether or not the panel appeared.
     */
    public final void showFeedback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7bf165d3acdf6d90e90a38c83c501a11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7bf165d3acdf6d90e90a38c83c501a11");
            return;
        }
        FeedbackPanel feedbackPanel = this.feedbackView;
        float offsetX = getFeedbackOffsetX();
        float offsetY = getFeedbackOffsetY();
        Object[] objArr2 = {Float.valueOf(offsetX), Float.valueOf(offsetY)};
        ChangeQuickRedirect changeQuickRedirect2 = FeedbackPanel.patchRedirect;
        if (PatchProxy.isSupport(objArr2, feedbackPanel, changeQuickRedirect2, false, "a8a52d64df6dec3439e2c3514bd13093", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, feedbackPanel, changeQuickRedirect2, false, "a8a52d64df6dec3439e2c3514bd13093");
        } else if (feedbackPanel.panelView != null && feedbackPanel.anchorView != null && feedbackPanel.actionLayout != null && feedbackPanel.actionLayout.getChildCount() != 0) {
            // Fade in the mask and grow the panel from the item's offset
            feedbackPanel.panelView.setAlpha(0.0f);
            feedbackPanel.panelView.setVisibility(View.VISIBLE);
            feedbackPanel.panelView.animate().alpha(1.0f).setDuration(50L).setListener(null).start();
            // The anchor starts at 30% scale, shifted by the subclass offsets, and returns to full
            // size at zero translation over 250 ms while the mask fades in over 50 ms. For
            // example, offsets of 200 and -80 start it 200 px to the right and 80 px up.
            feedbackPanel.anchorView.setScaleX(0.3f);
            feedbackPanel.anchorView.setScaleY(0.3f);
            feedbackPanel.anchorView.setTranslationX(offsetX);
            feedbackPanel.anchorView.setTranslationY(offsetY);
            feedbackPanel.anchorView.animate().scaleX(1.0f).scaleY(1.0f).translationX(0.0f).setDuration(250L).translationY(0.0f).start();
        }
        // This runs after the panel branch, so the handler is told about the click even when the
        // panel had no reasons to show.
        if (this.baseController == null) {
            this.baseController = getController(FoodReunionEventHandler.class);
        }
        if (this.baseController != null) {
            this.baseController.onItemClick(this);
        }
    }

    /**
     * Listener callback from FeedbackPanel carrying the reason text, its type and a second string.
     * The click event is logged only when reunionData, its reunionData, product and poi are all
     * present, but tagProduct2 is called in every case.
     */
    @Override
    public final void onFeedback(String str, int i, String str2) {
        Object[] objArr = {str, Integer.valueOf(i), str2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8db16f3268fc5fb266fa2b34872f88d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8db16f3268fc5fb266fa2b34872f88d");
            return;
        }
        // The index is converted once and reused both in the patch check and in the logged event.
        int convertPosition = convertPosition(this.position);
        Object[] objArr2 = {Integer.valueOf(convertPosition), str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "34dcc63d6c245af6d3b29de9c698a23f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "34dcc63d6c245af6d3b29de9c698a23f");
        } else if (this.reunionData != null && this.reunionData.reunionData != null && this.reunionData.reunionData.product != null && this.reunionData.reunionData.poi != null) {
            ReunionItem reunionItem = this.reunionData;
            ListPageState pageInfo = getPageInfo();
            // Empty price and sales tips are logged as "". A poi score exactly equal to 0.0 is
            // logged as "0", and any other score goes through
            // FoodReunionPresenter.oneDecimalFormat. The poi id comes from poiReunionData, while
            // the spu and dpc ids come from reunionData.
            JudasLogger.newEvent("b_waimai_fs2lpjmu_mc").put("index", convertPosition).put("poi_id", this.poiReunionData.poi.id).put("spu_id", reunionItem.reunionData.product.spuId).put("dpc_id", reunionItem.reunionData.product.dpcId).put("rank_trace_id", pageInfo != null ? pageInfo.listId : "").put("rank_list_id", ListIDHelper.SingletonHolder.INSTANCE.getListId("page", BlockNames.homepageMachFeed)).put("discount_info", getDiscountInfo(reunionItem)).put("rec_reason", reunionItem.reunionData.product.getRecommendType()).put("price", TextUtils.isEmpty(reunionItem.reunionData.product.price) ? "" : reunionItem.reunionData.product.price).put("discount_text", getDiscountText(reunionItem)).put("sale", TextUtils.isEmpty(reunionItem.reunionData.product.monthSalesTip) ? "" : reunionItem.reunionData.product.monthSalesTip).put("score", NumberUtils.isEqual(Double.valueOf(reunionItem.reunionData.poi.wmPoiScore), Double.valueOf(0.0d)) ? "0" : FoodReunionPresenter.oneDecimalFormat.format(reunionItem.reunionData.poi.wmPoiScore)).put("reason", str).put("reason_type", i).setCid("c_m84bv26").send();
        }
        // Forwards the reason type and the second string as the tag request's last two arguments.
        tagProduct2(i, str2);
    }

    /**
     * Fills the feedback panel from the product's feedbackList and sets up the separate entrance
     * text view that opens feedbackEntranceUrl.
     */
    public final void bindFeedback(@NonNull final ProductFoodReunion productFoodReunion, TextView textView) {
        boolean showEntrance;
        Object[] objArr = {productFoodReunion, textView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "090cc38fcbbf879debe5c8bc429ec928", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "090cc38fcbbf879debe5c8bc429ec928");
            return;
        }
        // The panel is cleared and refilled only when the list is non-empty and actionLayout
        // exists. A null or empty list leaves whatever reason views the panel already holds.
        if (this.feedbackView != null) {
            FeedbackPanel feedbackPanel = this.feedbackView;
            Context viewContext = getView().getContext();
            List<RecommendReason> feedbackList = productFoodReunion.feedbackList;
            Object[] objArr2 = {viewContext, feedbackList};
            ChangeQuickRedirect changeQuickRedirect2 = FeedbackPanel.patchRedirect;
            if (PatchProxy.isSupport(objArr2, feedbackPanel, changeQuickRedirect2, false, "29d2ae9e3888a5d6ce0721e5e0f201ab", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, feedbackPanel, changeQuickRedirect2, false, "29d2ae9e3888a5d6ce0721e5e0f201ab");
            } else if (!CollectionUtils2.isEmpty(feedbackList) && feedbackPanel.actionLayout != null) {
                // Rebuild the panel with one item per feedback reason
                feedbackPanel.actionLayout.removeAllViews();
                for (RecommendReason reason : feedbackList) {
                    Object[] objArr3 = {viewContext, reason};
                    ChangeQuickRedirect changeQuickRedirect3 = FeedbackPanel.patchRedirect;
                    if (PatchProxy.isSupport(objArr3, feedbackPanel, changeQuickRedirect3, false, "741e37950737f865be11d27e853935c8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, feedbackPanel, changeQuickRedirect3, false, "741e37950737f865be11d27e853935c8");
                        continue;
                    }
                    // Null reasons and reasons with empty text are skipped, so the panel can end
                    // up with fewer views than the list has entries.
                    if (reason != null && !StringUtils2.isEmpty(reason.reason) && feedbackPanel.actionLayout != null) {
                        TextView itemView = (TextView) LayoutInflater.from(viewContext).inflate(R.layout.wm_page_home_food_reunion_feedback_item, feedbackPanel.actionLayout, false);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                        // Only views after the first get a 10 dp top margin. For example, three
                        // reasons with a blank middle one give two views, and only the second view
                        // gets the margin.
                        if (feedbackPanel.actionLayout.getChildCount() > 0) {
                            layoutParams.topMargin = DisplayUtils.dp2px(viewContext, 10.0f);
                        }
                        itemView.setText(reason.reason);
                        // Each view gets its own ReasonClickListener bound to its reason, which is
                        // how a tap reaches the panel's feedbackListener.
                        itemView.setOnClickListener(new FeedbackPanel.ReasonClickListener(feedbackPanel, reason));
                        feedbackPanel.actionLayout.addView(itemView);
                    }
                }
            }
        }
        // The entrance is shown only when both its name and its url are non-empty. Otherwise it is
        // set to GONE, but the click listener below is still attached.
        if (StringUtils2.isEmpty(productFoodReunion.feedbackEntranceName) || StringUtils2.isEmpty(productFoodReunion.feedbackEntranceUrl)) {
            showEntrance = false;
        } else {
            textView.setText(productFoodReunion.feedbackEntranceName);
            showEntrance = true;
        }
        if (showEntrance) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // Clicking the entrance opens the url, logs a basic click event and then detaches the
        // item, which hides the panel at once and notifies the handler.
        textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "eca115e5dd3d63ceefd5f377fd2417c0", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "eca115e5dd3d63ceefd5f377fd2417c0");
                    return;
                }
                Router.open(FoodReunionItem.this.context, productFoodReunion.feedbackEntranceUrl);
                FoodReunionItem item = FoodReunionItem.this;
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = FoodReunionItem.quickRedirect;
                if (PatchProxy.isSupport(objArr3, item, changeQuickRedirect3, false, "dc54bb569d46718276076490ad1c1ba5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, item, changeQuickRedirect3, false, "dc54bb569d46718276076490ad1c1ba5");
                } else {
                    JudasLogger.newBasicEvent("b_waimai_vb2ngpgz_mc").setCid("c_m84bv26").send();
                }
                FoodReunionItem.this.detach();
            }
        });
    }

    /**
     * Logs the product click through reportExposure, which counts as a tracked event and so adds
     * the delivery and group fields, then opens the product scheme with extras. The picture extras
     * are added only when the picture url is non-empty.
     */
    public final void openProduct() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "686939330ed7e4ff9a9a7b13a19b4b6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "686939330ed7e4ff9a9a7b13a19b4b6b");
        } else if (this.poiReunionData.poi != null && this.poiReunionData.product != null) {
            reportExposure(convertPosition(this.position), "b_waimai_vj7wuf2o_mc");
            Bundle bundle = new Bundle();
            if (!StringUtils2.isEmpty(this.poiReunionData.product.picture)) {
                // While the shared FoodReunionFilter's loading flag is set, the suffix
                // "isfromgoodsfeed" is appended to the picture url. Otherwise the url is passed
                // unchanged.
                bundle.putString("media_pic_url", FoodReunionFilter.getInstance().loading ? this.poiReunionData.product.picture + "isfromgoodsfeed" : this.poiReunionData.product.picture);
                bundle.putInt("media_pic_cdn_width", this.imageWidth);
            }
            bundle.putString("ref_list_id", ListIDHelper.SingletonHolder.INSTANCE.getListId("page", BlockNames.homepageMachFeed));
            bundle.putString("extra_restaurant_recommend", this.poiReunionData.getParamsForRestFoodTypeOneOrZero());
            Router.open(this.context, this.poiReunionData.product.scheme, bundle);
        }
    }

    /**
     * Same flow as openProduct but for the restaurant scheme, with its own tracked click id and no
     * picture extras.
     */
    public final void openRestaurant() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f72b517dfb7ff03de5a2166faf1f7bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f72b517dfb7ff03de5a2166faf1f7bb");
        } else if (this.poiReunionData.poi != null && this.poiReunionData.product != null) {
            reportExposure(convertPosition(this.position), "b_waimai_7xd49xzr_mc");
            Bundle bundle = new Bundle();
            bundle.putString("ref_list_id", ListIDHelper.SingletonHolder.INSTANCE.getListId("page", BlockNames.homepageMachFeed));
            bundle.putString("extra_restaurant_recommend", this.poiReunionData.getParamsForRestFoodTypeOneOrZero());
            Router.open(this.context, this.poiReunionData.poi.restaurantScheme, bundle);
        }
    }

    /**
     * Returns "" for a null item. An item with a recyclerItem takes its text from
     * FoodReunionMachLogReporter, and any other item builds it from reunionData through
     * CommonTextUtil.
     */
    private String getDiscountText(ReunionItem reunionItem) {
        Object[] objArr = {reunionItem};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f116bdf90f1afd2f12519722e49bb12", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f116bdf90f1afd2f12519722e49bb12");
        } else if (reunionItem == null) {
            return "";
        } else {
            return reunionItem.recyclerItem != null ? FoodReunionMachLogReporter.getDiscountText(reunionItem.recyclerItem) : CommonTextUtil.buildDiscountText(reunionItem.reunionData);
        }
    }

    /**
     * Returns "" for a null item. An item with a recyclerItem is handled by
     * FoodReunionMachLogReporter. Otherwise it returns "" when reunionData or product is null or
     * shownActivityLabelCount is 0, and else joins productLabels using that count.
     */
    private String getDiscountInfo(ReunionItem reunionItem) {
        Object[] objArr = {reunionItem};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39d0464acb5c283c9582166862d718d5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39d0464acb5c283c9582166862d718d5");
        } else if (reunionItem == null) {
            return "";
        } else {
            if (reunionItem.recyclerItem != null) {
                return FoodReunionMachLogReporter.getDiscountInfo(reunionItem.recyclerItem);
            }
            return (reunionItem.reunionData == null || reunionItem.reunionData.product == null || reunionItem.reunionData.shownActivityLabelCount == 0) ? "" : FoodReunionPresenter.joinLabels(reunionItem.reunionData.product.productLabels, reunionItem.reunionData.shownActivityLabelCount);
        }
    }

    /**
     * Starting translationX, in pixels, that showFeedback gives the panel anchor before animating
     * it back to 0.
     */
    public abstract float getFeedbackOffsetX();

    /**
     * Starting translationY, in pixels, used the same way as getFeedbackOffsetX.
     */
    public abstract float getFeedbackOffsetY();

    /**
     * Tag passed with the tag request: the network tag of a BaseActivity context, or
     * AddressRetrofit.defaultTag for any other context.
     */
    private Object getRequestTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3adf17528e60398639d0d8f6c945845b", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3adf17528e60398639d0d8f6c945845b");
        }
        if (this.context instanceof BaseActivity) {
            return ((BaseActivity) this.context).getNetworkTag();
        }
        return AddressRetrofit.defaultTag;
    }

    /**
     * True only when the panel and its panelView exist and panelView is VISIBLE. A null panel or
     * view counts as not showing.
     */
    public final boolean isFeedbackShowing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "701a58caa14ea677100b495c859f49e4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "701a58caa14ea677100b495c859f49e4")).booleanValue();
        }
        if (this.feedbackView != null) {
            FeedbackPanel feedbackPanel = this.feedbackView;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = FeedbackPanel.patchRedirect;
            if (PatchProxy.isSupport(objArr2, feedbackPanel, changeQuickRedirect2, false, "a15f46a85c4a8a7aeb8facd26daf0f89", 4611686018427387904L)
                    ? ((Boolean) PatchProxy.accessDispatch(objArr2, feedbackPanel, changeQuickRedirect2, false, "a15f46a85c4a8a7aeb8facd26daf0f89")).booleanValue()
                    : feedbackPanel.panelView != null && feedbackPanel.panelView.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the poi id to the shared FoodReunionFilter's filteredIds and creates the set on first
     * use. A null poiReunionData or an empty id adds nothing, and a repeated id leaves the set
     * unchanged because it is a HashSet.
     */
    private void markPoiExposed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c74a287cecb146baee922608f4b02f2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c74a287cecb146baee922608f4b02f2e");
            return;
        }
        if (this.poiReunionData != null && !TextUtils.isEmpty(this.poiReunionData.getId())) {
            FoodReunionFilter filter = FoodReunionFilter.getInstance();
            String poiId = this.poiReunionData.getId();
            Object[] objArr2 = {poiId};
            ChangeQuickRedirect changeQuickRedirect2 = FoodReunionFilter.patchRedirect;
            if (PatchProxy.isSupport(objArr2, filter, changeQuickRedirect2, false, "eb609040dba707ad742323e1c3e65567", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, filter, changeQuickRedirect2, false, "eb609040dba707ad742323e1c3e65567");
                return;
            }
            if (filter.filteredIds == null) {
                filter.filteredIds = new HashSet<>();
            }
            filter.filteredIds.add(poiId);
        }
    }

    /**
     * Forwards the item and its position to the handler's onItemBind, fetching the handler first
     * if none is cached.
     */
    private void updateItem(ReunionItem reunionItem, int i) {
        Object[] objArr = {reunionItem, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e65765f78f0ba436efcee0711d15ee6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e65765f78f0ba436efcee0711d15ee6");
            return;
        }
        if (this.baseController == null) {
            this.baseController = getController(FoodReunionEventHandler.class);
        }
        if (this.baseController != null) {
            this.baseController.onItemBind(reunionItem, i);
        }
    }

    /**
     * When the user is not logged in, the panel is closed and the method returns at once. Nothing
     * is marked or sent until the login callback calls it again with the same arguments.
     */
    public final void tagProduct2(final int i, final String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "599c29c37f23f4904ce78963a2c7e0a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "599c29c37f23f4904ce78963a2c7e0a5");
            return;
        }
        // Tagging needs a logged-in user; retry once login completes
        if (!UserManager.getInstance().isLogin()) {
            detach();
            UserManager.login(this.context, new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "3741329b26f885a2c5757a8c6fd5fb61", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "3741329b26f885a2c5757a8c6fd5fb61");
                    } else {
                        FoodReunionItem.this.tagProduct2(i, str);
                    }
                }
            });
            return;
        }
        // Local state changes before the request is sent and is not undone on failure, because
        // both response callbacks are empty.
        markPoiExposed();
        updateItem(this.reunionData, this.position);
        ProductFoodReunion productFoodReunion = this.poiReunionData.product;
        // The poi id, spu id and dpc id come from poiReunionData. The constants 1 and 65 are
        // always sent, followed by the reason type and string from onFeedback.
        RetrofitHelper.execute(RetrofitHelper.create(HomePageApi.class).tagProduct(this.poiReunionData.poi.id, productFoodReunion.spuId, productFoodReunion.dpcId, 1, 65, i, str), new RetrofitHelper.ResponseSubscriber<Object>() {
            @Override
            public final void onNext(Object obj) {
            }

            @Override
            public final void onError(Throwable th) {
            }
        }, getRequestTag());
        // The toast appears right after the request is queued, without waiting for a response, and
        // only when the context is an Activity.
        if (this.context instanceof Activity) {
            ToastUtils.show((Activity) this.context, R.string.wm_page_home_reunion_tag_feedback);
        }
    }

    /**
     * Maps a raw position to the value logged as "index" by asking the handler's getItemType. It
     * returns -1 when no handler can be found, so events then carry index -1.
     */
    public final int convertPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd7552f12344f1ffa1bcd235a7e29911", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd7552f12344f1ffa1bcd235a7e29911")).intValue();
        }
        if (this.baseController == null) {
            this.baseController = getController(FoodReunionEventHandler.class);
        }
        return this.baseController != null ? this.baseController.getItemType(i) : -1;
    }

    /**
     * Asks the handler to refresh the list, fetching the handler first if none is cached. Nothing
     * happens when no handler is found.
     */
    public final void refreshList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6cb2317cf26a435878dfae9eeaa68eb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6cb2317cf26a435878dfae9eeaa68eb0");
            return;
        }
        if (this.baseController == null) {
            this.baseController = getController(FoodReunionEventHandler.class);
        }
        if (this.baseController != null) {
            this.baseController.onRefresh();
        }
    }

    /**
     * Returns false without logging when any of reunionData, its reunionData, product or poi is
     * null, and true once an event is sent. The event id picks the field set: one id logs only the
     * index, the four ids accepted by isTrackedEvent add the poi and group fields, and any other
     * id gets the common set from buildReportEvent.
     */
    public final boolean reportExposure(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "867721b8c56ac18aaa8a28a6eb4bcb3b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "867721b8c56ac18aaa8a28a6eb4bcb3b")).booleanValue();
        }
        if (this.reunionData == null || this.reunionData.reunionData == null || this.reunionData.reunionData.product == null || this.reunionData.reunionData.poi == null) {
            return false;
        }
        ReunionItem reunionItem = this.reunionData;
        ListPageState pageInfo = getPageInfo();
        if (str.equals("b_waimai_zbnlxqfr_mc")) {
            JudasLogger.newEvent(str).put("index", i).setCid("c_m84bv26").send();
        } else if (isTrackedEvent(str)) {
            // Empty poi tips are logged as "". is_native is always true, multi_sku_backup is
            // always 1, and the group price is logged as a string.
            buildReportEvent(i, str, reunionItem.reunionData.product, reunionItem, pageInfo).put("delivery_time", TextUtils.isEmpty(reunionItem.reunionData.poi.deliveryTimeTip) ? "" : reunionItem.reunionData.poi.deliveryTimeTip).put("distance", TextUtils.isEmpty(reunionItem.reunionData.poi.distance) ? "" : reunionItem.reunionData.poi.distance).put("min_total", TextUtils.isEmpty(reunionItem.reunionData.poi.minPriceTip) ? "" : reunionItem.reunionData.poi.minPriceTip).put("delivery_fee", TextUtils.isEmpty(reunionItem.reunionData.poi.shippingFeeTip) ? "" : reunionItem.reunionData.poi.shippingFeeTip).put("is_native", true).put("multi_sku_backup", 1).put("groupid", reunionItem.reunionData.getGroupid()).put("group_price", String.valueOf(reunionItem.reunionData.getGroupPrice())).put("group_detail", reunionItem.reunionData.getGroupDetail()).setCid("c_m84bv26").send();
        } else {
            buildReportEvent(i, str, reunionItem.reunionData.product, reunionItem, pageInfo).setCid("c_m84bv26").send();
        }
        return true;
    }

    /**
     * Accepts exactly four ids: the _mv and _mc forms of the ids used by openProduct and
     * openRestaurant. Any other id, including the one handled separately in reportExposure,
     * returns false.
     */
    private boolean isTrackedEvent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1e4c7d0d41205ed8d34532101f0ab15", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1e4c7d0d41205ed8d34532101f0ab15")).booleanValue() : str.equals("b_waimai_vj7wuf2o_mv") || str.equals("b_waimai_vj7wuf2o_mc") || str.equals("b_waimai_7xd49xzr_mv") || str.equals("b_waimai_7xd49xzr_mc");
    }

    /**
     * Builds the common event fields but does not send them, because callers add more fields, the
     * cid and send. Compared with onFeedback's event, it also logs rec_reason_detail and takes the
     * poi id from the passed item rather than from poiReunionData.
     */
    private JudasLogger.JudasEventBuilder buildReportEvent(int i, String str, ProductFoodReunion productFoodReunion, ReunionItem reunionItem, ListPageState listPageState) {
        Object[] objArr = {Integer.valueOf(i), str, productFoodReunion, reunionItem, listPageState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d970948128d2bd0844015d2ad86bebec", 4611686018427387904L) ? (JudasLogger.JudasEventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d970948128d2bd0844015d2ad86bebec") : JudasLogger.newEvent(str).put("index", i).put("poi_id", reunionItem.reunionData.poi.id).put("spu_id", productFoodReunion.spuId).put("dpc_id", productFoodReunion.dpcId).put("rank_trace_id", listPageState != null ? listPageState.listId : "").put("rank_list_id", ListIDHelper.SingletonHolder.INSTANCE.getListId("page", BlockNames.homepageMachFeed)).put("discount_info", getDiscountInfo(reunionItem)).put("rec_reason", productFoodReunion.getRecommendType()).put("rec_reason_detail", productFoodReunion.recTraceInfo).put("price", TextUtils.isEmpty(productFoodReunion.price) ? "" : productFoodReunion.price).put("discount_text", getDiscountText(reunionItem)).put("sale", TextUtils.isEmpty(productFoodReunion.monthSalesTip) ? "" : productFoodReunion.monthSalesTip).put("score", NumberUtils.isEqual(Double.valueOf(reunionItem.reunionData.poi.wmPoiScore), Double.valueOf(0.0d)) ? "0" : FoodReunionPresenter.oneDecimalFormat.format(reunionItem.reunionData.poi.wmPoiScore));
    }

    /**
     * Reads the page state stored under "food_reunion_page_info" in the component's data. It may
     * be null, and callers then log "" as rank_trace_id.
     */
    @Nullable
    public final ListPageState getPageInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15c7374084698d1cd0e8032d20dda47d", 4611686018427387904L) ? (ListPageState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15c7374084698d1cd0e8032d20dda47d") : (ListPageState) getData("food_reunion_page_info");
    }
}
