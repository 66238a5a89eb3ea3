/*
 * Renders one reunion card from a Mach PreRenderResult carried by the ReunionItem, and sizes the
 * host FrameLayout to the rendered node plus a margin on each side. bindData clears the container
 * and writes per-bind extras onto the render node. It then asks the MachTemplateManager's recycler
 * to render the current result, passing the result from the previous bind along with it. For view
 * type 2 the inner FeedbackView adds a feedback button, a full-card feedback overlay and a bottom
 * poi info bar; for other types an existing FeedbackView's views are removed again. Taps and long
 * presses on the button, overlay and card open or close the overlay and report an event. Every
 * method first asks PatchProxy whether patchRedirect supports the call, and if so delegates to it
 * and skips its own body.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.item;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.poi.foodreunion.ListPageState;
import com.sankuai.waimai.business.page.home.poi.foodreunion.mach.MachTemplateManager;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionItem;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.mach.recycler.PreRenderResult;

/**
 * Reunion card rendered by Mach, with an optional feedback overlay and poi info bar.
 */
public final class FoodReunionItem2 extends FoodReunionItem {
    /**
     * Consulted at the top of every method of this class; while it supports a call, that method's
     * body is not run.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The PreRenderResult rendered by the previous bind, handed to the renderer with the next one.
     */
    private PreRenderResult recycledNode;

    /**
     * bindData renders nothing unless this is set and canUseMach() returns true; it then leaves
     * the container empty after clearing it.
     */
    public MachTemplateManager machHelper;
    /**
     * Pixel margin that bindData adds twice to both the width and the height of the card.
     */
    private int cardMargin;
    /**
     * Created on the first bind with view type 2 and reused by later binds. onClick treats null
     * here as the overlay being hidden.
     */
    private FeedbackView feedbackView2;
    /**
     * View type of the latest bind; the value 2 selects the feedback and poi info layers.
     */
    private int viewType;

    /**
     * Reads the card margin once, so each later bind can add it to the Mach node size.
     */
    public FoodReunionItem2(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1dd701b9f6e8d2ebfefdd7812766eaea", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1dd701b9f6e8d2ebfefdd7812766eaea");
            return;
        }
        this.cardMargin = AppContextHolder.appContext.getResources().getDimensionPixelSize(R.dimen.wm_page_home_food_reunion_card_margin);
    }

    /**
     * Adds nothing to the parent's handling beyond the patch check.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7bdd10660e9d122f7ab00076b780761c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7bdd10660e9d122f7ab00076b780761c");
            return;
        }
        super.onCreate(bundle);
    }

    /**
     * attachToRoot is false, so the caller adds the view. bindData only draws when the layout's
     * root is a FrameLayout.
     */
    @Override
    public final View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7988d8e4a8ebbf0f7c414396e465e6b8", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7988d8e4a8ebbf0f7c414396e465e6b8");
        }
        return layoutInflater.inflate(R.layout.wm_page_home_food_reunion_item_layout_mach, viewGroup, false);
    }

    /**
     * Defers entirely to the parent.
     */
    @Override
    public final void bindViews(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a75ffb2fb1499f980760bfa4c40100dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a75ffb2fb1499f980760bfa4c40100dc");
            return;
        }
        super.bindViews(view);
    }

    @Override
    public final void bindData(int position, ReunionItem reunionItem, int viewType) {
        Object[] objArr = {Integer.valueOf(position), reunionItem, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50a2f1967ee1a932891575aa2677b4c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50a2f1967ee1a932891575aa2677b4c0");
            return;
        }
        // The parent bind runs first. The view type and position are then kept so later taps and
        // long presses can report the right index.
        super.bindData(position, reunionItem, viewType);
        this.viewType = viewType;
        this.position = position;
        // Everything below needs a FrameLayout item view. removeAllViews drops the previous render
        // and any feedback or poi views, so the layers added later start on an empty card and the
        // same overlay can be added again.
        if (getItemView() instanceof FrameLayout) {
            ((FrameLayout) getItemView()).removeAllViews();
            // The converted position is written into the node as its index and is also used in
            // every event report.
            int convertPosition = convertPosition(position);
            // Nothing is rendered, and reunionData/poiReunionData keep their old values, unless
            // the Mach manager is ready and the item carries a PreRenderResult.
            if (this.machHelper != null && this.machHelper.canUseMach() && reunionItem != null && reunionItem.recyclerItem != null) {
                this.reunionData = reunionItem;
                this.poiReunionData = reunionItem.reunionData;
                // The item's own LayoutParams are edited in place for both dimensions.
                ViewGroup.LayoutParams layoutParams = getItemView().getLayoutParams();
                // Card height: rendered Mach node height plus margins
                PreRenderResult heightItem = reunionItem.recyclerItem;
                // Height comes from a patched getter on the PreRenderResult when one is supported.
                // Otherwise it is the root node's layout height, and 0 when the result has no
                // render node.
                Object[] heightArgs = new Object[0];
                ChangeQuickRedirect heightRedirect = PreRenderResult.patchRedirect;
                int height;
                if (PatchProxy.isSupport(heightArgs, heightItem, heightRedirect, false, "1f8726e929ce3e858fcf45bb6342589a", 4611686018427387904L)) {
                    height = (Integer) PatchProxy.accessDispatch(heightArgs, heightItem, heightRedirect, false, "1f8726e929ce3e858fcf45bb6342589a");
                } else if (heightItem.renderNode != null) {
                    Node rootNode = heightItem.renderNode;
                    Object[] nodeArgs = new Object[0];
                    ChangeQuickRedirect nodeRedirect = Node.patchRedirect;
                    // The node's layout height is a float and is truncated to int here.
                    height = PatchProxy.isSupport(nodeArgs, rootNode, nodeRedirect, false, "12493ed76821e4893d18808c9965849f", 4611686018427387904L)
                            ? ((Integer) PatchProxy.accessDispatch(nodeArgs, rootNode, nodeRedirect, false, "12493ed76821e4893d18808c9965849f")).intValue()
                            : (int) rootNode.layout.mHeight;
                } else {
                    height = 0;
                }
                // Example: a node height of 300 px and a cardMargin of 12 give 300 + 24 = 324 px;
                // a missing node still yields 24.
                layoutParams.height = height + (this.cardMargin * 2);
                // Card width: rendered Mach node width plus margins
                PreRenderResult widthItem = reunionItem.recyclerItem;
                // Width follows the same order: a patched getter, then the node's width, then 0
                // when no node exists. Example: 351 + 2 × 12 = 375 px.
                Object[] widthArgs = new Object[0];
                ChangeQuickRedirect widthRedirect = PreRenderResult.patchRedirect;
                layoutParams.width = (PatchProxy.isSupport(widthArgs, widthItem, widthRedirect, false, "f9c9237760696cfa67b6005c6baf8ae3", 4611686018427387904L)
                        ? ((Integer) PatchProxy.accessDispatch(widthArgs, widthItem, widthRedirect, false, "f9c9237760696cfa67b6005c6baf8ae3")).intValue()
                        : widthItem.renderNode != null ? widthItem.renderNode.getWidth() : 0) + (this.cardMargin * 2);
                // pageInfo may be null, in which case rank_trace_id is written as an empty string.
                ListPageState pageInfo = getPageInfo();
                PreRenderResult recyclerItem = reunionItem.recyclerItem;
                // Extras are written only when the render node exists. They cover the converted
                // index, the list id, this item as long-click listener, the item key and three
                // package-group values taken from reunionData.
                if (!(recyclerItem == null || recyclerItem.renderNode == null)) {
                    recyclerItem.renderNode.putExtra("index", Integer.valueOf(convertPosition));
                    Node node = recyclerItem.renderNode;
                    String rankTraceId = "";
                    if (pageInfo != null) {
                        rankTraceId = pageInfo.listId;
                    }
                    node.putExtra("rank_trace_id", rankTraceId);
                    // Passing this makes onLongClick below the handler for long presses routed
                    // through the node.
                    recyclerItem.renderNode.putExtra("OnLongClickListener", this);
                    recyclerItem.renderNode.putExtra("paramsForRestaurant", reunionItem.key);
                    recyclerItem.renderNode.putExtra("package_group_id", Long.valueOf(reunionItem.reunionData.getGroupid()));
                    recyclerItem.renderNode.putExtra("package_group_price", Double.valueOf(reunionItem.reunionData.getGroupPrice()));
                    recyclerItem.renderNode.putExtra("package_group_detail", reunionItem.reunionData.getGroupDetail());
                }
                // On the first bind of this holder, recycledNode is null, so the recycler gets no
                // previous result.
                MachTemplateManager manager = this.machHelper;
                PreRenderResult currentItem = reunionItem.recyclerItem;
                PreRenderResult previousItem = this.recycledNode;
                FrameLayout container = (FrameLayout) getItemView();
                Object[] renderArgs = {currentItem, previousItem, container};
                ChangeQuickRedirect managerRedirect = MachTemplateManager.patchRedirect;
                if (PatchProxy.isSupport(renderArgs, manager, managerRedirect, false, "16df1a3467314196cbf30c060807e0c2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(renderArgs, manager, managerRedirect, false, "16df1a3467314196cbf30c060807e0c2");
                } else {
                    manager.recycler.render(currentItem, previousItem, container);
                }
                // Stored only after rendering, so the next bind hands this result to the recycler
                // as the previous one.
                this.recycledNode = reunionItem.recyclerItem;
                // For type 2 the FeedbackView is built once and its views are added again on every
                // bind, which works because the container was cleared above.
                if (this.viewType == 2) {
                    if (this.feedbackView2 == null) {
                        this.feedbackView2 = new FeedbackView(this.context);
                    }
                    // Order matters for drawing: in a FrameLayout later children sit above earlier
                    // ones, so the poi bar is drawn over the overlay and the button.
                    this.feedbackView2.showFeedback();
                    this.feedbackView2.showPoiInfo();
                    // Returning here skips the removal steps meant for other view types.
                    return;
                }
                // For any other type, an existing FeedbackView's overlay and poi bar are taken out
                // of the container, through patched methods when supported.
                if (this.feedbackView2 != null) {
                    FeedbackView feedbackView = this.feedbackView2;
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect feedbackRedirect = FeedbackView.patchRedirect;
                    if (PatchProxy.isSupport(objArr2, feedbackView, feedbackRedirect, false, "50b7c17431f0eaef7f0b34d491122bc3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, feedbackView, feedbackRedirect, false, "50b7c17431f0eaef7f0b34d491122bc3");
                    } else {
                        if (feedbackView.feedbackButton != null) {
                            ((FrameLayout) FoodReunionItem2.this.getItemView()).removeView(feedbackView.feedbackContainer);
                        }
                        if (feedbackView.feedbackContainer != null) {
                            ((FrameLayout) FoodReunionItem2.this.getItemView()).removeView(feedbackView.feedbackContainer);
                        }
                    }
                    FeedbackView feedbackView2 = this.feedbackView2;
                    Object[] objArr3 = new Object[0];
                    ChangeQuickRedirect poiInfoRedirect = FeedbackView.patchRedirect;
                    // The poi bar is null until showPoiInfo has run once, hence the check.
                    if (PatchProxy.isSupport(objArr3, feedbackView2, poiInfoRedirect, false, "b1739bb670d08008b92c9e2a1a18aced", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, feedbackView2, poiInfoRedirect, false, "b1739bb670d08008b92c9e2a1a18aced");
                    } else if (feedbackView2.poiInfoContainer != null) {
                        ((FrameLayout) FoodReunionItem2.this.getItemView()).removeView(feedbackView2.poiInfoContainer);
                    }
                }
            }
        }
    }

    /**
     * Reacts only to the feedback button and the overlay mask; taps on any other id are ignored.
     */
    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1643b73c94414f59f9663dfeedb37047", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1643b73c94414f59f9663dfeedb37047");
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_goods_card_feedback_btn) {
            // A button tap while the overlay is hidden opens it. A tap while it is showing
            // closes it through attach().
            if (this.feedbackView2 == null || this.feedbackView2.feedbackContainer.getVisibility() != View.VISIBLE) {
                // The open event is reported before the data checks, so it is sent even when no
                // overlay opens.
                reportExposure(convertPosition(this.position), "b_waimai_6wt7yhov_mc");
                // Without bound data there is nothing to tag or to offer.
                if (this.poiReunionData == null) {
                    return;
                }
                // With no product, or a product with an empty feedback list, there are no options
                // to show, so tagProduct2(0, "") is called instead of opening the overlay.
                if (this.poiReunionData.product == null || CollectionUtils2.isEmpty(this.poiReunionData.product.feedbackList)) {
                    tagProduct2(0, "");
                    return;
                }
                // Only reached when the product has at least one feedback option.
                showFeedback();
                return;
            }
            // A tap on the button while the overlay is visible reports the close event, the same
            // one the mask sends.
            reportExposure(convertPosition(this.position), "b_waimai_zbnlxqfr_mc");
            attach();
        } else if (id == R.id.reunion_item_action_mask) {
            reportExposure(convertPosition(this.position), "b_waimai_zbnlxqfr_mc");
            attach();
        }
    }

    /**
     * Horizontal offset of the button from the card, as half the leftover width. Example: item
     * width 401 and button width 40 give (401 − 40) / 2 = 180, because the integer division runs
     * before the float cast. feedbackView2 must exist, so a type 2 bind must have come first.
     */
    @Override
    public final float getFeedbackOffsetX() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ab6e9387ad339124130a85f2d3610dd", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ab6e9387ad339124130a85f2d3610dd")).floatValue();
        }
        return (float) ((getItemView().getWidth() - this.feedbackView2.feedbackButton.getWidth()) / 2);
    }

    /**
     * Button center minus card center on the y axis. Example: button bottom 60 and height 40 put
     * the center at 40; a 300 px card has its center at 150, giving −110. Like the x offset, this
     * needs feedbackView2 to exist.
     */
    @Override
    public final float getFeedbackOffsetY() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc68c13e177fec53c6716c1d36f460b1", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc68c13e177fec53c6716c1d36f460b1")).floatValue();
        }
        return (float) ((this.feedbackView2.feedbackButton.getBottom() - (this.feedbackView2.feedbackButton.getHeight() / 2)) - (getItemView().getHeight() / 2));
    }

    /**
     * Always returns true, so the long press is consumed even when nothing happens. While the
     * overlay shows, it does nothing more. It opens the overlay only when the product has feedback
     * options, and unlike a button tap it has no tagProduct2 fallback.
     */
    @Override
    public final boolean onLongClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae5d8908268e611bf16f343412684567", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae5d8908268e611bf16f343412684567")).booleanValue();
        }
        if (isFeedbackShowing()) {
            return true;
        }
        if (!(this.poiReunionData == null || this.poiReunionData.product == null || CollectionUtils2.isEmpty(this.poiReunionData.product.feedbackList))) {
            reportExposure(convertPosition(this.position), "b_waimai_6wt7yhov_mc");
            showFeedback();
        }
        return true;
    }

    /**
     * Inner class holding the button, overlay and poi bar of one card; it reads and adds to the
     * enclosing item's view and data.
     */
    public final class FeedbackView {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Replaced by a newly inflated bar on each showPoiInfo call, and null until the first one.
         */
        View poiInfoContainer;
        ImageView feedbackButton;
        ViewGroup feedbackContainer;
        private ViewGroup feedbackLayout;
        private LinearLayout feedbackOptionLayout;
        private TextView rosterText;

        /**
         * The item view is passed as parent only so inflation yields FrameLayout params; nothing
         * is attached here. The option list and roster text are looked up inside the overlay's
         * feedback_layout.
         */
        public FeedbackView(Context context) {
            Object[] objArr = {FoodReunionItem2.this, context};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4fdcbec53c164df503aa9046e44399d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4fdcbec53c164df503aa9046e44399d");
                return;
            }
            this.feedbackButton = (ImageView) LayoutInflater.from(FoodReunionItem2.this.context).inflate(R.layout.wm_page_home_food_reunion_item_feedback_btn, (ViewGroup) FoodReunionItem2.this.getItemView(), false);
            this.feedbackContainer = (FrameLayout) LayoutInflater.from(FoodReunionItem2.this.context).inflate(R.layout.wm_page_home_food_reunion_item_feedback_layout, (ViewGroup) FoodReunionItem2.this.getItemView(), false);
            this.feedbackLayout = (ViewGroup) this.feedbackContainer.findViewById(R.id.feedback_layout);
            this.feedbackOptionLayout = (LinearLayout) this.feedbackLayout.findViewById(R.id.feedback_option_layout);
            this.rosterText = (TextView) this.feedbackLayout.findViewById(R.id.tv_be_a_roster);
        }

        public final void showFeedback() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b160c9c91cb9bf13350f136d8dc1c6d1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b160c9c91cb9bf13350f136d8dc1c6d1");
                return;
            }
            // The parent's feedbackView helper, when set, is bound to this overlay's container,
            // layout and option list.
            if (FoodReunionItem2.this.feedbackView != null) {
                FoodReunionItem2.this.feedbackView.bind(this.feedbackContainer, this.feedbackLayout, this.feedbackOptionLayout);
            }
            // Params from inflation are used when present. Otherwise the button falls back to a
            // square whose side is the feedback button size dimension.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.feedbackButton.getLayoutParams();
            if (layoutParams == null) {
                int dimensionPixelSize = FoodReunionItem2.this.getItemView().getContext().getResources().getDimensionPixelSize(R.dimen.wm_page_home_food_reunion_card_feedback_btn_size);
                layoutParams = new FrameLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
            }
            // Places the button at the end edge of the card.
            layoutParams.gravity = Gravity.END;
            // A missing params object gets full size at once; the next two lines force full size
            // in either case.
            FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) this.feedbackContainer.getLayoutParams();
            if (containerParams == null) {
                containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            // The overlay always covers the whole card even if the layout
            // says otherwise.
            containerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ((FrameLayout) FoodReunionItem2.this.getItemView()).addView(this.feedbackContainer, containerParams);
            ((FrameLayout) FoodReunionItem2.this.getItemView()).addView(this.feedbackButton, layoutParams);
            this.feedbackButton.setOnClickListener(FoodReunionItem2.this);
            this.feedbackContainer.setOnClickListener(FoodReunionItem2.this);
            // Roster text is filled from the product only when one is bound.
            if (FoodReunionItem2.this.poiReunionData != null && FoodReunionItem2.this.poiReunionData.product != null) {
                FoodReunionItem2.this.bindFeedback(FoodReunionItem2.this.poiReunionData.product, this.rosterText);
            }
        }

        /**
         * Inflates a new bar on each call rather than reusing the previous one.
         */
        public final void showPoiInfo() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59aa6fa157511e2a9a33a3d4122abd1c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59aa6fa157511e2a9a33a3d4122abd1c");
                return;
            }
            LayoutInflater from = LayoutInflater.from(FoodReunionItem2.this.context);
            int i = R.layout.wm_page_home_food_reunion_item_poi_info_container_mach;
            this.poiInfoContainer = from.inflate(i, (ViewGroup) FoodReunionItem2.this.getItemView(), false);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.poiInfoContainer.getLayoutParams();
            if (layoutParams == null) {
                // Example: the bar is always 50 dp tall, which dp2px converts for the current
                // screen density; the width always matches the card.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(FoodReunionItem2.this.context, 50.0f));
            }
            layoutParams.height = DisplayUtils.dp2px(FoodReunionItem2.this.context, 50.0f);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Pins the bar to the bottom of the card.
            layoutParams.gravity = Gravity.BOTTOM;
            ((FrameLayout) FoodReunionItem2.this.getItemView()).addView(this.poiInfoContainer, layoutParams);
            // The bar is marked not clickable, so it does not take taps for itself.
            this.poiInfoContainer.setClickable(false);
        }
    }
}
