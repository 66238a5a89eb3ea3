/*
 * Binds one store entry (PoiVerticality) onto a list row. The row carries the store image, badge,
 * name, rating, labels, delivery and price texts, a pre-order block and a recommendation strip.
 * bindViews, reached through initialize, looks up the child views once. bindData then fills them
 * in a fixed order, mixing base-class binders with the overrides here, then calls the base
 * bindData and finally binds the recommendation block. Category labels are flattened into header
 * and child items for a flow layout. A bottom strip toggles between that tag area and the
 * inherited expandView, and the toggle is wired only after a posted check of
 * expandView.expandable. Most methods first ask PatchProxy whether a replacement is registered
 * and, if so, dispatch to it and skip their own body.
 */
package com.sankuai.waimai.store.poilist.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageLoadConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.newwidgets.flowlayout.FlowLayout;
import com.sankuai.waimai.store.newwidgets.labelview.LabelView;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.poi.ShippingTimeInfo;
import com.sankuai.waimai.store.poilist.adapter.CategoryLabelAdapter;
import com.sankuai.waimai.store.poilist.adapter.SpecialLabelAdapter;
import com.sankuai.waimai.store.poilist.event.PoiListStatisticHelper;
import com.sankuai.waimai.store.poilist.view.sub.PoiRecommendBlockView;
import com.sankuai.waimai.store.repository.model.PoiRecommend;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on fields inherited from BasePoiItemView, such as expandView, nameText, titleText and the
 * price texts, which this class reads and styles but does not look up itself.
 */
public final class PoiListItemView extends BasePoiItemView {
    /**
     * Redirect handed to the PatchProxy checks of the outer class; the anonymous listener and
     * runnables declare their own instance field of the same name, which shadows this one inside
     * them.
     */
    @SuppressWarnings("all")
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Line cap shared by all rows. The tag flow layout is limited to this many lines when
     * expanded, and the ellipsis label appears once the laid-out line count or the number of
     * category groups reaches it. Being a mutable static, a change affects every instance.
     */
    private static int collapsedMaxLines = 10;
    /**
     * Star beside the rating; bindRating swaps its drawable between colored and gray rather than
     * hiding it.
     */
    private ImageView rankStarIcon;

    public ImageView poiImage;
    private ViewGroup preOrderContainer;
    private TextView preOrderText;
    // 预下单时间提示
    private TextView preOrderDescText;
    public TextView bottomMiddleTextTwo;
    /**
     * Tag area holding the category flow layout; its visibility is the expanded state read by the
     * bottom toggle, and it is shown in place of expandView.
     */
    private View activitiesContainer;
    /**
     * Ellipsis label shown when the tags overflow the line cap; its text and color are set once in
     * bindViews.
     */
    private LabelView moreLabelView;
    private FlowLayout shortTagFlowLayout;
    /**
     * Created on the first bind that has category labels and kept afterwards, so its count before
     * setData reflects the previous bind's data.
     */
    private CategoryLabelAdapter shortTagAdapter;
    private FlowLayout recommendFlowLayout;
    /**
     * Created on the first bind that has special labels and kept for later binds.
     */
    private SpecialLabelAdapter recommendAdapter;
    public ImageView specialBgIcon;
    private ViewGroup recommendContainer;

    public ImageView storyIcon;

    /**
     * Built in bindViews and attached into recommendContainer; it keeps lastHashCode between binds
     * so bindData can tell whether the recommendation data changed.
     */
    private PoiRecommendBlockView poiRecommendView;
    /**
     * Null when the single-argument constructor is used; bindViews passes it to the statistics
     * helper, so the helper gets whatever the field holds at that moment.
     */
    private PoiListParam poiListParam;

    public TextView deliveryTimeText;
    /**
     * Separator that bindData turns INVISIBLE rather than GONE, so the row keeps its space when
     * delivery time or distance is missing.
     */
    public View bottomLeftLineTwo;
    public LinearLayout bottomActivitiesContainer;
    public ViewStub wxBindingStub;

    /**
     * Makes the bottom strip inert: it stops being clickable and gets a touch listener returning
     * false, so the listener consumes nothing and the view's own touch handling runs. The row is
     * passed explicitly so the runnable posted from bindBottomActivities can call it.
     */
    public static void disableBottomClick(PoiListItemView vh) {
        // When PatchProxy reports a registered replacement, the call is dispatched to it and the
        // body below is skipped; the same pattern opens most methods in this class.
        if (PatchProxy.isSupport(new Object[0], vh, quickRedirect, false, "a2ef668e58ddcb6282cc6fe524dcdf52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], vh, quickRedirect, false, "a2ef668e58ddcb6282cc6fe524dcdf52");
            return;
        }
        vh.bottomActivitiesContainer.setClickable(false);
        vh.bottomActivitiesContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Wires the bottom strip as an expand/collapse toggle between activitiesContainer and
     * expandView. data supplies the id and report parameters for the event sent on each tap. It is
     * called only from the runnable posted in bindBottomActivities, and only when expandView is
     * expandable.
     */
    public static void bindBottomClick(final PoiListItemView vh, final PoiVerticality data) {
        if (PatchProxy.isSupport(new Object[]{data}, vh, quickRedirect, false, "6b66b466bdbd130e6afcbcd25a31a1b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, vh, quickRedirect, false, "6b66b466bdbd130e6afcbcd25a31a1b9");
            return;
        }
        // Clickable is set explicitly because disableBottomClick may have turned it off on an
        // earlier bind.
        vh.bottomActivitiesContainer.setClickable(true);
        // Replaces any earlier click listener, so after a rebind taps report the new data's id.
        vh.bottomActivitiesContainer.setOnClickListener(new View.OnClickListener() {

            public ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                // While expandView is not expandable, taps do nothing even though the listener
                // stays attached.
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "dc52144b1a7e8bb33064284d0a189d2d", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "dc52144b1a7e8bb33064284d0a189d2d");
                } else if (!vh.expandView.expandable) {

                } else {
                    // The state is read from the views themselves: a visible tag area means
                    // expanded, so each tap flips to the other state, and !isExpanded is the new
                    // state.
                    final boolean isExpanded = getActivitiesContainer(vh).getVisibility() == View.VISIBLE;
                    if (isExpanded) {
                        // Collapsing hides the tag area and brings expandView back.
                        getActivitiesContainer(vh).setVisibility(View.GONE);
                        vh.expandView.setVisibility(View.VISIBLE);
                    } else {
                        getActivitiesContainer(vh).setVisibility(View.VISIBLE);
                        vh.expandView.setVisibility(View.GONE);
                        // Expanding caps the tag flow layout at collapsedMaxLines (10) before it
                        // is laid out again.
                        getShortTagFlowLayout(vh).setMaxLines(getCollapsedMaxLines());
                        // The line count is known only after layout, so the overflow check is
                        // posted to run later. For example, with the cap at 10, a layout reaching
                        // 10 lines shows the ellipsis label, and 9 lines hide it.
                        getShortTagFlowLayout(vh).post(new Runnable() {
                            public ChangeQuickRedirect quickRedirect;

                            @Override
                            public final void run() {
                                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cebc8b834e14a663ec497007cde21a25", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cebc8b834e14a663ec497007cde21a25");
                                    return;
                                }
                                if (!NullCheckUtil.isNull(getShortTagFlowLayout(vh)) && getShortTagFlowLayout(vh).getLineCount() >= getCollapsedMaxLines()) {
                                    ViewVisibilityUtil.setVisibility(getMoreLabelView(vh), View.VISIBLE);
                                } else {
                                    ViewVisibilityUtil.setVisibility(getMoreLabelView(vh), View.GONE);
                                }
                            }
                        });
                    }
                    // The row records the new state only after the views are switched; the event's
                    // last argument is true when the tap expanded.
                    vh.setExpanded(!isExpanded);
                    // Reporting is skipped when no event listener is set on the row.
                    if (vh.eventListener != null) {
                        vh.eventListener.reportJudasEvent(vh.getHostContext(), data.getId(), vh.getReportParam(data), !isExpanded);
                    }
                }
            }
        });
    }

    /**
     * Static accessors that let the anonymous listener and runnable reach private fields of the
     * row passed in as vh.
     */
    public static View getActivitiesContainer(PoiListItemView vh) {
        return vh.activitiesContainer;
    }

    public static FlowLayout getShortTagFlowLayout(PoiListItemView vh) {
        return vh.shortTagFlowLayout;
    }

    public static int getCollapsedMaxLines() {
        return collapsedMaxLines;
    }

    public static LabelView getMoreLabelView(PoiListItemView vh) {
        return vh.moreLabelView;
    }
    /**
     * Delegates with a null list param; the delegated constructor has already done all the work,
     * so this check has nothing left to skip.
     */
    public PoiListItemView(@NonNull Context context) {
        this(context,null);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "80d57243f3b0b8e7d2063a921b9a48c1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "80d57243f3b0b8e7d2063a921b9a48c1");
        }
    }

    /**
     * super(context) runs before poiListParam is assigned, so anything it triggers sees the field
     * still null.
     */
    public PoiListItemView(@NonNull Context context, @Nullable PoiListParam poiListParam) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, poiListParam}, this, quickRedirect, false, "e44bd702737a18af0a8631555175df0e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, poiListParam}, this, quickRedirect, false, "e44bd702737a18af0a8631555175df0e");
            return;
        }
        this.poiListParam = poiListParam;
    }

    @Override
    public final void initialize() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5fb916c331028f1f559be8c67839bd5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5fb916c331028f1f559be8c67839bd5f");
            return;
        }
        // Initialization consists only of looking up child views.
        bindViews();
    }

    @Override
    public final void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3232e6dd7e0bf69380676009159ea766", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3232e6dd7e0bf69380676009159ea766");
            return;
        }
        // The base lookup runs first so inherited views exist before the ones below.
        super.bindViews();
        specialBgIcon = (ImageView) findView(R.id.img_special_bg_icon);
        poiImage = (ImageView) findView(R.id.img_poi_image);
        bottomMiddleTextTwo = (TextView) findView(R.id.txt_poiList_adapter_bottom_middle_2);
        storyIcon = (ImageView) findView(R.id.iv_poi_story_icon);
        deliveryTimeText = (TextView) findView(R.id.txt_mt_delivery_time_info);
        bottomLeftLineTwo = findView(R.id.txt_poiList_adapter_bottom_left_line_2);
        bottomActivitiesContainer = (LinearLayout) findView(R.id.layout_bottom_activities_container);
        activitiesContainer = findView(R.id.layout_activities_container);
        moreLabelView = (LabelView) findView(R.id.more_lable_view);
        // Must follow the lookup of moreLabelView, which it writes into.
        setMoreLabelText();

        shortTagFlowLayout = (FlowLayout) findView(R.id.layout_activities_short_tag_flow_layout);
        recommendFlowLayout = (FlowLayout) findView(R.id.layout_activities_recommend);
        wxBindingStub = (ViewStub) findView(R.id.wx_binding);
        rankStarIcon = (ImageView) findView(R.id.iv_rank_star);
        preOrderContainer = (ViewGroup) findView(R.id.ll_pre_order_container);
        preOrderText = (TextView) findView(R.id.txt_poiList_pre_order);
        preOrderDescText = (TextView) findView(R.id.txt_poiList_pre_order_desc);

        recommendContainer = (ViewGroup) findView(R.id.fl_poi_recommend_container);
        // Each row builds its own recommendation block and attaches it into recommendContainer.
        poiRecommendView = new PoiRecommendBlockView(getHostContext());
        poiRecommendView.attachTo(recommendContainer);
        // The host context is cast to SCBaseActivity, so building this row with any other context
        // throws ClassCastException here.
        poiRecommendView.statisticCallback = new PoiListStatisticHelper((SCBaseActivity) getHostContext(), poiListParam);
    }

    private void setMoreLabelText() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3e4d01f3ece01888d467342fd6d5e1f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3e4d01f3ece01888d467342fd6d5e1f5");
            return;
        }
        // The ellipsis text and color are fixed here once rather than on every bind.
        moreLabelView.setText(R.string.wm_sc_poi_dot_ellipsize);
        moreLabelView.setTextColor(context.getResources().getColor(R.color.wm_sg_color_666460));
    }

    /**
     * Fills the row in a fixed order, then calls super.bindData, then binds the recommendation
     * block. For null data only super.bindData runs before the method returns.
     */
    @Override
    public final void bindData(final PoiVerticality data, int position) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(position)}, this, quickRedirect, false, "06b59b373bcf103a119d803da40dd3ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, new Integer(position)}, this, quickRedirect, false, "06b59b373bcf103a119d803da40dd3ed");
            return;
        }
        // A second redirect check wraps the row-filling block; when it dispatches, that block is
        // skipped, but super.bindData and the recommendation block below still run.
        if (PatchProxy.isSupport(new Object[]{data, new Integer(position)}, this, quickRedirect, false, "92e13014095301a0728cb7b3fd0b2010", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, new Integer(position)}, this, quickRedirect, false, "92e13014095301a0728cb7b3fd0b2010");
        } else if (data != null) {
            if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "d5354ecccb244ef9bb23807bd0a30f26", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "d5354ecccb244ef9bb23807bd0a30f26");
            } else {
                // The store image is requested at the wm_sc_common_dimen_76 size with the quality
                // from ImageQualityUtil; the loading drawable serves as both placeholder and error
                // image.
                ImageLoadConfig.Builder builder = ImageLoader
                        .load(data.picUrl, (int) (context.getResources()
                                .getDimension(R.dimen.wm_sc_common_dimen_76)),
                                ImageQualityUtil.getQuality());
                builder.placeholderResId = R.drawable.wm_sc_common_loading_large;
                builder.errorResId = R.drawable.wm_sc_common_loading_large;
                builder.into(poiImage);
            }

            // The badge is hidden when newTopPic is empty, otherwise shown and loaded at the
            // wm_sc_common_dimen_100 size, so an earlier bind's badge never stays visible.
            if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "35bfc8c8382fbaf9f13a90a66f9bdbf7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "35bfc8c8382fbaf9f13a90a66f9bdbf7");
            } else if (StringUtils2.isEmpty(data.newTopPic)) {
                ViewVisibilityUtil.hide(specialBgIcon);
            } else {
                ViewVisibilityUtil.show(specialBgIcon);
                ImageLoader.load(data.newTopPic, (int) (context.getResources()
                        .getDimension(R.dimen.wm_sc_common_dimen_100))).into(specialBgIcon);
            }

            if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "6b86f249128cfec8d2de073368f25b8b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "6b86f249128cfec8d2de073368f25b8b");
            } else {
            nameText.setText(data.name);
                // The story icon is shown and loaded only for a non-empty storyIcon URL and is
                // GONE otherwise.
                if (!TextUtils.isEmpty(data.storyIcon)) {
                    storyIcon.setVisibility(View.VISIBLE);
                    loadImage(storyIcon, data.storyIcon, (int) context.getResources().getDimension(R.dimen.wm_sc_common_dimen_15));
                } else {
                    storyIcon.setVisibility(View.GONE);
                }
            }

            // Rating and title go through the overrides below, which add bold styling on top of
            // the base binding.
            bindRating(data);
            bindTitle(data);

            // Special labels use recommendFlowLayout limited to one line; the adapter and that
            // limit are set only on first use and kept for later binds.
            if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "5a9d84cf582b916f913231cb068f1a67", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "5a9d84cf582b916f913231cb068f1a67");
            } else if (CollectionUtils2.isEmpty(data.specialLabelInfo)){
                ViewVisibilityUtil.hide(recommendFlowLayout);
            } else {
                ViewVisibilityUtil.show(recommendFlowLayout);
                if (null == recommendAdapter) {
                    recommendAdapter = new SpecialLabelAdapter();
                    recommendFlowLayout.setAdapter(recommendAdapter);
                    recommendFlowLayout.setMaxLines(1);
                }
                recommendAdapter.setData(data.specialLabelInfo);
            }

            // bindCategoryLabels sets the starting visibility of activitiesContainer, which the
            // bottom toggle set up by bindBottomActivities later reads as the expanded state.
            bindCategoryLabels(data);
            bindBottomActivities(data);

            bindPreOrderStatus(data);
            bindSelectedInfo(data);
            bindDeliveryTimeInfo(data);

            bindCoupons(data);

            if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "df485b86abdbdb02bc30ed446f0e2ef1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "df485b86abdbdb02bc30ed446f0e2ef1");
            } else {
                // isBold indices used in this class: 1 title, 2 delivery time, 3 rating, 4 minimum
                // price, 5 subtitle, 6 shipping fee. Each flag picks the styling applied by
                // applyTextStyle.
                minPriceText.setText(data.minPriceTip);
                applyTextStyle(minPriceText, data.isBold(4));
                shippingFeeText.setText(data.shippingFeeTip);
                applyTextStyle(shippingFeeText, data.isBold(6));
                bottomMiddleTextTwo.setText(data.originShippingFeeTip);
                deliveryTimeText.setText(data.deliveryTimeTip);
                applyTextStyle(deliveryTimeText, data.isBold(2));
                // The original shipping fee text disappears entirely when empty.
                if (TextUtils.isEmpty(data.originShippingFeeTip)) {
                    ViewVisibilityUtil.setVisibility(bottomMiddleTextTwo, View.GONE);
                } else {
                    ViewVisibilityUtil.setVisibility(bottomMiddleTextTwo, View.VISIBLE);
                }
                // The separator needs both sides: it shows only when deliveryTimeTip and distance
                // are both non-empty.
                if (!TextUtils.isEmpty(data.deliveryTimeTip) && !TextUtils.isEmpty(data.distance)) {
                    bottomLeftLineTwo.setVisibility(View.VISIBLE);
                } else {
                    bottomLeftLineTwo.setVisibility(View.INVISIBLE);
                }
            }
            Object[] objArr = new Object[1];
            objArr[0] = data;
            // This check uses the redirect field of BasePoiItemView rather than this class's own.
            ChangeQuickRedirect changeQuickRedirect = BasePoiItemView.patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ad625fbec975eff6ab21d9862fa9f92", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ad625fbec975eff6ab21d9862fa9f92");
            } else {
                // On every non-null bind, the three base price texts are forced visible, whatever
                // an earlier bind left.
                minPriceText.setVisibility(View.VISIBLE);
                shippingFeeText.setVisibility(View.VISIBLE);
                extraText.setVisibility(View.VISIBLE);
            }

            bindPromotionTags(data);
            bindSubtitle(data);
            bindStatusInfo(data);
            bindExtraViews(data);
        }
        // Runs for null data as well.
        super.bindData(data, position);

        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "ed8a776138fad6c16feec1d58095f500", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "ed8a776138fad6c16feec1d58095f500");
            return;
        }
        // Past this point data is non-null.
        if (data == null) {
            return;
        }

        // The block is shown only when poiRecommend exists with a non-empty poiList; otherwise the
        // whole block view is hidden at the end.
        PoiRecommendBlockView recommendView = poiRecommendView;
        PoiRecommend poiRecommend = data.poiRecommend;
        if (PatchProxy.isSupport(new Object[]{poiRecommend}, recommendView, PoiRecommendBlockView.quickRedirect, false, "d7201cfcee03f01ffeca2d73f20f5b48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiRecommend}, recommendView, PoiRecommendBlockView.quickRedirect, false, "d7201cfcee03f01ffeca2d73f20f5b48");
            return;
        }
        if (poiRecommend != null && !CollectionUtils2.isEmpty(poiRecommend.poiList)) {
            ViewVisibilityUtil.show(recommendView.getView());
            if (!TextUtils.isEmpty(poiRecommend.title)) {
                ViewVisibilityUtil.show(recommendView.titleView);
                recommendView.titleView.setText(poiRecommend.title);
            } else {
                ViewVisibilityUtil.hide(recommendView.titleView);
            }
            // hashCode of the PoiRecommend object is the change marker, compared with the value
            // saved on the block by the previous bind.
            int hashCode = poiRecommend.hashCode();
            // back to the first item only when the recommendation data changed
            if (recommendView.lastHashCode != hashCode) {
                recommendView.contentView.scrollToPosition(0);
            }
            // The list is handed over on every bind; the hash is stored afterwards so the next
            // bind compares against this data.
            recommendView.adapter.setData(poiRecommend.poiList);
            recommendView.lastHashCode = hashCode;
            return;
        }
        ViewVisibilityUtil.hide(recommendView.getView());
    }

    @Override
    public final void bindTitle(PoiVerticality data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "3270ac886f37a38fbcc528aa967913dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "3270ac886f37a38fbcc528aa967913dd");
            return;
        }
        // The bold styling with flag 1 is applied after the base binding, so it overrides whatever
        // style the base sets.
        super.bindTitle(data);
        applyTextStyle(titleText, data.isBold(1));
    }

    @Override
    public final void bindSubtitle(PoiVerticality data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "8e73108cce507de1d05db4a69c74a36c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "8e73108cce507de1d05db4a69c74a36c");
            return;
        }
        super.bindSubtitle(data);
        applyTextStyle(subtitleText, data.isBold(5));
    }

    @Override
    public final void bindRating(PoiVerticality data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "128e1d465af62fcfaaf6e65c859f36a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "128e1d465af62fcfaaf6e65c859f36a3");
            return;
        }

        super.bindRating(data);

        // The star is colored only when showStar is set and wmPoiScore is positive; a score of 0
        // or below gives the gray star.
        if (showStar && data.wmPoiScore > 0) {
            rankStarIcon.setImageResource(R.drawable.wm_sc_poi_star);
        } else {
            rankStarIcon.setImageResource(R.drawable.wm_sc_poi_star_gray);
        }
        applyTextStyle(ratingText, data.isBold(3));
    }

    /**
     * Shows at most one of two pre-order styles.
     */
    @Override
    public final void bindPreOrderStatus(PoiVerticality data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "700925f4bcfdcb5e352ce3380e9b852f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "700925f4bcfdcb5e352ce3380e9b852f");
            return;
        }
        super.bindPreOrderStatus(data);

        // Hidden first, so every exit below leaves the container hidden unless a reservationStatus
        // branch shows it.
        ViewVisibilityUtil.hide(preOrderContainer);
        if (data == null) {
            return;
        }
        // Rows with status 3 skip this block and keep the container hidden.
        if (data.status != 3) {
            ShippingTimeInfo shippingTimeInfo = data.shippingTimeInfo;
            // Both statusContent and descContent must be non-empty; if either is missing, the base
            // preOrderHint is left as the base binding set it.
            if (shippingTimeInfo == null || TextUtils.isEmpty(shippingTimeInfo.statusContent)
                    || TextUtils.isEmpty(shippingTimeInfo.descContent) || preOrderContainer == null) {
                return;
            }
            // From here the base hint is hidden and the texts are set. If reservationStatus is
            // neither 0 nor 1, neither the hint nor the container ends up shown.
            ViewVisibilityUtil.hide(preOrderHint);
            preOrderText.setText(shippingTimeInfo.statusContent);
            preOrderDescText.setText(shippingTimeInfo.descContent);
            // Statuses 0 and 1 differ only in backgrounds and description color.
            if (shippingTimeInfo.reservationStatus == 0) {
                ViewVisibilityUtil.show(preOrderContainer);
                preOrderText.setBackgroundResource(R.drawable.wm_st_poi_status_pre_order_tip_bg);
                preOrderDescText.setBackgroundResource(R.drawable.wm_st_poi_status_pre_order_desc_bg);
                preOrderDescText.setTextColor(context.getResources().getColor(R.color.wm_st_common_text_time));
            } else if (shippingTimeInfo.reservationStatus == 1) {
                ViewVisibilityUtil.show(preOrderContainer);
                preOrderText.setBackgroundResource(R.drawable.wm_st_poi_status_pre_order_only_tip_bg);
                preOrderDescText.setBackgroundResource(R.drawable.wm_sc_sugoo_common_poi_status_pre_order_only_tip_bg);
                preOrderDescText.setTextColor(context.getResources().getColor(R.color.wm_st_common_orange_1));
            }
        }
    }

    /**
     * Flattens data.categoryLabelList into one list for the tag flow layout. Each group with
     * children becomes a header item (type 0) followed by its children (type 1).
     */
    @Override
    public final void bindCategoryLabels(PoiVerticality data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "3f1db4143560c27f708e9fb145014da7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "3f1db4143560c27f708e9fb145014da7");
            return;
        }
        super.bindCategoryLabels(data);
        // The tag area starts hidden on every bind and reopens below only under the adapter-count
        // condition.
        activitiesContainer.setVisibility(View.GONE);
        if (!CollectionUtils2.isEmpty(data.categoryLabelList)) {
            if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "6e2919f5fa7a05f6c7ab63d1ab36ad0f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "6e2919f5fa7a05f6c7ab63d1ab36ad0f");
                return;
            }
            if (null == shortTagAdapter) {
                shortTagAdapter = new CategoryLabelAdapter();
                shortTagFlowLayout.setAdapter(shortTagAdapter);
            }

            // The adapter count is checked before setData runs at the end, so it is that of the
            // previous bind's data, and 0 right after the adapter is created.
            if (shortTagAdapter.getCount() > 0 && expandView.getVisibility() == View.GONE) {
                activitiesContainer.setVisibility(View.VISIBLE);
            }

            ArrayList<PoiVerticality.CategoryLabel> categoryLabelList = data.categoryLabelList;
            ArrayList<Poi.LabelInfoListItem> infos = new ArrayList<>();
            int categoryLabelAsSeparatedLineCount = 0;
            // Example: group A with two children, B with none and C with one give infos = [A, a1,
            // a2, C, c1] and a count of 2. B is dropped for having no children, and null groups or
            // children are skipped.
            for (PoiVerticality.CategoryLabel label : categoryLabelList) {
                if (null == label) {
                    continue;
                }
                if (!CollectionUtils2.isEmpty(label.labelInfoList)) {
                    // Header items are new objects copying the group's text and colors.
                    Poi.LabelInfoListItem categoryLabel = new Poi.LabelInfoListItem();
                    categoryLabel.content = label.content;
                    categoryLabel.contentColor = label.contentColor;
                    categoryLabel.labelFrameColor = label.labelFrameColor;
                    categoryLabel.labelBackgroundColor = label.labelBackgroundColor;
                    categoryLabel.type = 0;
                    infos.add(categoryLabel);

                    for (Poi.LabelInfoListItem childLabel : label.labelInfoList) {
                        if (null == childLabel) {
                            continue;
                        }
                        // Children are the incoming objects themselves, so setting type 1 also
                        // changes them inside data.
                        childLabel.type = 1;
                        infos.add(childLabel);
                    }

                    // Counts groups, not items, since each group takes its own line.
                    categoryLabelAsSeparatedLineCount++;
                }
            }

            moreLabelView.setVisibility(View.GONE);
            // The ellipsis label shows when the number of groups reaches collapsedMaxLines; for
            // example, 10 or more groups with children.
            if (categoryLabelAsSeparatedLineCount >= collapsedMaxLines) {
                moreLabelView.setVisibility(View.VISIBLE);
            }
            shortTagAdapter.setData(infos);
        }
    }

    /**
     * With no category labels, the base bottom activities are used. With category labels but an
     * empty labelInfoList, the strip is hidden and made unclickable. Otherwise the strip is shown
     * and its click behaviour is decided later.
     */
    @Override
    public final void bindBottomActivities(final PoiVerticality data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "5797bbf69a51dcc92b6e7047f68e2b3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "5797bbf69a51dcc92b6e7047f68e2b3f");
            return;
        }
        if (CollectionUtils2.isEmpty(data.categoryLabelList)) {
            super.bindBottomActivities(data);
        } else if (CollectionUtils2.isEmpty(data.labelInfoList)) {
            ViewVisibilityUtil.hide(bottomActivitiesContainer);
            bottomActivitiesContainer.setClickable(false);
        } else {
            ViewVisibilityUtil.show(bottomActivitiesContainer);
            // The choice between toggle and inert strip is posted to expandView's queue, so
            // expandView.expandable is read after the current bind finishes rather than now.
            expandView.post(new Runnable() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "34717dea92e6771c53636d7ced02ce15", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "34717dea92e6771c53636d7ced02ce15");
                        return;
                    }
                    if (expandView.expandable) {
                        bindBottomClick(PoiListItemView.this, data);
                    } else {
                        disableBottomClick(PoiListItemView.this);
                    }
                }
            });
        }
    }

    /**
     * Bold uses the wm_st_common_recommend_title color with fake bold. Otherwise it uses
     * wm_sg_color_666460 with fake bold off, so each call fully resets the style an earlier bind
     * may have set.
     */
    private void applyTextStyle(TextView v, boolean isBold) {
        if (PatchProxy.isSupport(new Object[]{v, new Byte(isBold ? (byte) 1 : 0)}, this, quickRedirect, false, "c56d8758e32674f7aa82878a677e389f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v, new Byte(isBold ? (byte) 1 : 0)}, this, quickRedirect, false, "c56d8758e32674f7aa82878a677e389f");
            return;
        }
        int color = isBold ? R.color.wm_st_common_recommend_title : R.color.wm_sg_color_666460;
        v.setTextColor(ColorUtils2.getColor(v.getContext(), color));
        v.getPaint().setFakeBoldText(isBold);
    }
}
