/*
 * Builds cart recommendation rows, each showing two recommended products side by side. createItem
 * wraps a RecommendGroup in a RecommendItem2, which stores row data, price text format, fallback
 * drawables and image quality when it is constructed. The list calls createView to inflate the row
 * layout and bindView to fill it. bindView reuses a RecommendViewHolder kept in the view's tag,
 * decides once whether reasons appear, and calls bindColumn for the left item (index 0) and the
 * right item (index 1). Taps on a column go through reportClick, which sends a tracking event and
 * an ad report before the product's scheme is opened.
 */
package com.sankuai.waimai.globalcart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageLoadConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.ViewUtils;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextStyleHelper;
import com.sankuai.waimai.globalcart.biz.PoiExposureNode;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;
import com.sankuai.waimai.globalcart.recommend.model.RecommendGroup;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.restaurant.cdn.CdnConfigManager;
import com.sankuai.waimai.platform.widget.roundview.RoundedImageView;
import com.sankuai.waimai.platform.widget.text.StrikeTextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车 Item 创建器
 */
public final class RecommendItemCreator extends BaseViewTypeItem<RecommendGroup, Integer, Integer> {
    /**
     * Redirect slot that PatchProxy checks before the creator's own methods run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 用以创建 Item
     */
    public final BaseCartItemView createItem(RecommendGroup recommendGroup, Integer pageIndex, Integer sortIndex) {
        // When PatchProxy reports a redirect for this call, its dispatched result is returned and
        // the body is skipped; every method in this file opens with the same guard.
        Object[] args = {recommendGroup, pageIndex, sortIndex};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        // The view type comes from the creator, so every row it makes shares one layout type.
        return new RecommendItem2(recommendGroup, pageIndex, sortIndex, getViewType());
    }

    /**
     * 购物车项目
     */
    public final class RecommendItem2 extends BaseCartItemView {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Quality handed to the image loader for product pictures, read once in the constructor so
         * every bind of this row uses the same value.
         */
        private int cdnImageQuality;

        /**
         * data is the adapter position, cast to Integer and stored in position. The holder is
         * built only on the first bind of a view and read back from its tag afterwards, so
         * recycled views skip the findViewById lookups.
         */
        @Override
        public final void bindView(View view, Object data) {
            Integer position = (Integer) data;
            Object[] args = {view, position};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }

            this.position = position;
            RecommendViewHolder viewHolder = (RecommendViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new RecommendViewHolder(view);
                view.setTag(viewHolder);
            }

            // True if either item or its recommendInfo is missing, or if both reasons are
            // non-empty. Example: a left reason "a" and an empty right reason give false, so
            // neither column shows its reason.
            final boolean showReason = recommendData.firstItem == null || recommendData.secondItem == null
                    || recommendData.firstItem.recommendInfo == null || recommendData.secondItem.recommendInfo == null
                    || (!TextUtils.isEmpty(recommendData.firstItem.recommendInfo.reason)
                    && !TextUtils.isEmpty(recommendData.secondItem.recommendInfo.reason));
            // Column indices 0 and 1 are later combined with rowIndex to give the reported click
            // position.
            bindColumn(view, viewHolder.leftColumn, recommendData.firstItem, showReason, 0);
            bindColumn(view, viewHolder.rightColumn, recommendData.secondItem, showReason, 1);
        }

        /**
         * The layout is inflated without a parent, so its root layout params are not resolved
         * here; the lint warning for that is suppressed.
         */
        @SuppressLint("InflateParams")
        @Override
        public final View createView(LayoutInflater inflater) {
            Object[] args = {inflater};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            }
            return inflater.inflate(R.layout.wm_globalcart_view_recommend_item, null);
        }

        /**
         * 数据
         */
        public RecommendGroup recommendData;
        /**
         * Page and sort indices are copied in the constructor; position is rewritten on every
         * bind.
         */
        public int pageIndex;
        public int sortIndex;
        public int position;

        /**
         * 行标
         */
        public int rowIndex;

        /**
         * 行推荐项目的唯一标识
         */
        public String rankTraceId;

        /**
         * 控件类型
         */
        public int viewType;

        /**
         * 价格文案格式
         */
        public String priceFormat;

        /**
         * 默认美食图标
         */
        public Drawable defaultFoodIcon;

        /**
         * 商家图标
         */
        public Drawable poiIcon;

        /**
         * 指定/初始化构造函数
         *
         * @param recommendGroup 推荐数据
         * @param viewType       控件类型
         */
        public RecommendItem2(RecommendGroup recommendGroup, Integer pageIndex, Integer sortIndex, int viewType) {
            // Java requires super to run first, so the base class receives the arguments even when
            // the redirect below skips the rest of the constructor.
            super(recommendGroup, pageIndex, sortIndex, viewType);
            Object[] args = {RecommendItemCreator.this, recommendGroup, pageIndex, sortIndex, viewType};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }

            recommendData = recommendGroup;
            this.pageIndex = pageIndex;
            this.sortIndex = sortIndex;
            // Row index and trace id are copied from the group so reportClick can compute the
            // position and tag events from this object alone.
            this.rowIndex = recommendGroup.groupIndex;
            this.rankTraceId = recommendGroup.source;
            this.viewType = viewType;
            // With no application context, priceFormat and both drawables stay null; bindColumn
            // checks the drawables before using them.
            Context context = AppContextHolder.context;
            if (context != null) {
                priceFormat = context.getString(R.string.wm_platform_food_price);
                // Context.getDrawable exists from API 21; older systems use Resources.getDrawable
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    defaultFoodIcon = context.getDrawable(R.drawable.wm_globalcart_food_ic_default);
                    poiIcon = context.getDrawable(R.drawable.wm_globalcart_recommend_item_poi_icon);
                } else {
                    defaultFoodIcon = context.getResources().getDrawable(R.drawable.wm_globalcart_food_ic_default);
                    poiIcon = context.getResources().getDrawable(R.drawable.wm_globalcart_recommend_item_poi_icon);
                }
            }
            // Quality comes from CdnConfigManager's static redirect when one applies, otherwise
            // from the manager's singleton.
            Object[] cdnArgs = new Object[0];
            ChangeQuickRedirect cdnRedirect = CdnConfigManager.changeQuickRedirect;
            cdnImageQuality = PatchProxy.isSupport(cdnArgs, null, cdnRedirect, true, "", 4611686018427387904L)
                    ? ((Integer) PatchProxy.accessDispatch(cdnArgs, null, cdnRedirect, true, "")).intValue()
                    : CdnConfigManager.getInstance().imageQuality;
        }

        /**
         * Fills one column in three separate blocks: product, shop (poi) and recommendation info,
         * each skipped when its part is null. Because row views are reused, every optional view is
         * set to VISIBLE or GONE on each bind; the visibility checks only avoid redundant
         * setVisibility calls.
         */
        private void bindColumn(View rootView, RecommendViewHolder.ColumnViewHolder columnViewHolder,
                                final com.sankuai.waimai.globalcart.recommend.model.RecommendItem2 recommendItem, boolean showReason, final int index) {
            Object[] args = {rootView, columnViewHolder, recommendItem, showReason ? (byte) 1 : (byte) 0, index};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }

            // INVISIBLE keeps the empty column's space in the layout, unlike GONE.
            if (recommendItem == null) {
                columnViewHolder.root.setVisibility(View.INVISIBLE);
                if (!showReason && columnViewHolder.reasonText.getVisibility() != View.GONE) {
                    columnViewHolder.reasonText.setVisibility(View.GONE);
                }
                return;
            } else if (columnViewHolder.root.getVisibility() != View.VISIBLE) {
                columnViewHolder.root.setVisibility(View.VISIBLE);
            }

            if (recommendItem.product != null) {
                // The listener captures recommendItem and index, so each bind replaces the
                // previous listener with one bound to the current item.
                columnViewHolder.productContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Object[] clickArgs = {view};
                        if (PatchProxy.isSupport(clickArgs, this, patchRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(clickArgs, this, patchRedirect, false, "");
                            return;
                        }

                        reportClick(RecommendItem2.this, recommendItem, "", index);
                        // The click is reported either way; navigation happens only when a scheme
                        // exists.
                        if (recommendItem.product != null && !TextUtils.isEmpty(recommendItem.product.scheme)) {
                            Router.open(view.getContext(), recommendItem.product.scheme);
                        }
                    }

                    public ChangeQuickRedirect patchRedirect;
                });

                // The first media entry supplies the picture; with no media or an empty URL the
                // stored default icon is shown, and if that icon is null the image view is left as
                // it was.
                String productImage = "";
                if (recommendItem.product.productMedia != null
                        && !CollectionUtils.isEmpty(recommendItem.product.productMedia.mediaInfoList)) {
                    productImage = recommendItem.product.productMedia.mediaInfoList.get(0).url;
                }
                if (!TextUtils.isEmpty(productImage)) {
                    ImageLoadConfig.Builder builder = ImageLoader.request();
                    builder.context = rootView.getContext();
                    builder.url = productImage;
                    // The quality read in the constructor is applied, and the default food icon
                    // shows while the image loads.
                    ImageLoadConfig.Builder qualityBuilder = builder.quality(cdnImageQuality);
                    qualityBuilder.placeholderResId = R.drawable.wm_globalcart_food_ic_default;
                    qualityBuilder.into(columnViewHolder.productImage);
                } else if (defaultFoodIcon != null) {
                    columnViewHolder.productImage.setImageDrawable(defaultFoodIcon);
                }

                columnViewHolder.productName.setText(recommendItem.product.name);
                columnViewHolder.productPrice.setText(NumberUtils.format(recommendItem.product.price));

                // A price of zero or less hides the struck-through original price; otherwise the
                // value goes through NumberUtils.format and then into priceFormat.
                if (recommendItem.product.originPrice > 0.0) {
                    if (columnViewHolder.originalPrice.getVisibility() != View.VISIBLE) {
                        columnViewHolder.originalPrice.setVisibility(View.VISIBLE);
                    }
                    columnViewHolder.originalPrice.setText(String.format(priceFormat,
                            NumberUtils.format(recommendItem.product.originPrice)));
                } else {
                    if (columnViewHolder.originalPrice.getVisibility() != View.GONE) {
                        columnViewHolder.originalPrice.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(recommendItem.product.monthSaleTips)) {
                    if (columnViewHolder.monthSale.getVisibility() != View.VISIBLE) {
                        columnViewHolder.monthSale.setVisibility(View.VISIBLE);
                    }
                    columnViewHolder.monthSale.setText(recommendItem.product.monthSaleTips);
                    // The width check needs real layout positions, so it runs after the next
                    // layout pass.
                    ViewUtils.postLayout(columnViewHolder.monthSale, new Runnable() {
                        public ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void run() {
                            Object[] runArgs = new Object[0];
                            if (PatchProxy.isSupport(runArgs, this, patchRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(runArgs, this, patchRedirect, false, "");
                                return;
                            }

                            if (columnViewHolder.monthSale == null) {
                                return;
                            }
                            Context context = columnViewHolder.monthSale.getContext();
                            if (context == null) {
                                return;
                            }
                            // The sales text is hidden once its right edge passes a point 10dp
                            // inside the column's width. Example: a 300px column at density 3
                            // gives a limit of 270px, so a right edge of 280px hides it.
                            if (columnViewHolder.monthSale.getRight()
                                    <= columnViewHolder.root.getWidth() - DisplayUtils.dp2px(context, 10.0F)) {
                                //副标文字在可见范围之内
                                return;
                            }
                            if (columnViewHolder.monthSale.getVisibility() != View.GONE) {
                                columnViewHolder.monthSale.setVisibility(View.GONE);
                            }
                        }
                    }, null);
                } else if (columnViewHolder.monthSale.getVisibility() != View.GONE) {
                    columnViewHolder.monthSale.setVisibility(View.GONE);
                }

                // The label is shown only when non-empty; the same text is sent as recommend_tag
                // when the item is clicked.
                if (!TextUtils.isEmpty(recommendItem.product.activityLabel)) {
                    if (columnViewHolder.activityLabel.getVisibility() != View.VISIBLE) {
                        columnViewHolder.activityLabel.setVisibility(View.VISIBLE);
                    }
                    columnViewHolder.activityLabel.setText(recommendItem.product.activityLabel);
                } else if (columnViewHolder.activityLabel.getVisibility() != View.GONE) {
                    columnViewHolder.activityLabel.setVisibility(View.GONE);
                }
            }


            if (recommendItem.poi != null) {
                // The shop area runs the same steps as the product area: it reports the click,
                // then opens the product's scheme when one exists.
                columnViewHolder.poiContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Object[] clickArgs = {view};
                        if (PatchProxy.isSupport(clickArgs, this, patchRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(clickArgs, this, patchRedirect, false, "");
                            return;
                        }

                        reportClick(RecommendItem2.this, recommendItem, "", index);
                        if (recommendItem.product != null && !TextUtils.isEmpty(recommendItem.product.scheme)) {
                            Router.open(view.getContext(), recommendItem.product.scheme);
                        }
                    }

                    public ChangeQuickRedirect patchRedirect;
                });

                String poiIconUrl = recommendItem.poi.poiLabelIcon;
                // A label icon from the data is sized 28x14dp and the default icon 14x14dp; sizes
                // go into the existing layout params, which are null-checked.
                ViewGroup.LayoutParams layoutParams = columnViewHolder.poiIcon.getLayoutParams();
                if (!TextUtils.isEmpty(poiIconUrl)) {
                    if (layoutParams != null) {
                        int height = DisplayUtils.dp2px(rootView.getContext(), 14.0F);
                        int width = DisplayUtils.dp2px(rootView.getContext(), 28.0F);
                        layoutParams.height = height;
                        layoutParams.width = width;
                    }
                    ImageLoadConfig.Builder builder = ImageLoader.request();
                    builder.context = rootView.getContext();
                    builder.url = poiIconUrl;
                    builder.placeholderResId = R.drawable.wm_globalcart_recommend_item_poi_icon;
                    builder.into(columnViewHolder.poiIcon);
                } else {
                    if (layoutParams != null) {
                        layoutParams.height = DisplayUtils.dp2px(rootView.getContext(), 14.0F);
                        layoutParams.width = layoutParams.height;
                    }
                    if (this.poiIcon != null) {
                        columnViewHolder.poiIcon.setImageDrawable(this.poiIcon);
                    }
                }
                columnViewHolder.poiName.setText(recommendItem.poi.name);
                columnViewHolder.deliveryTime.setText(recommendItem.poi.deliveryTimeTip);
                columnViewHolder.deliveryPrice.setText(recommendItem.poi.shippingFeeTip);
                // The original shipping fee text is shown only when non-empty.
                if (!TextUtils.isEmpty(recommendItem.poi.originShippingFeeTip)) {
                    if (columnViewHolder.poiOriginalPrice.getVisibility() != View.VISIBLE) {
                        columnViewHolder.poiOriginalPrice.setVisibility(View.VISIBLE);
                    }
                    columnViewHolder.poiOriginalPrice.setText(recommendItem.poi.originShippingFeeTip);
                } else {
                    if (columnViewHolder.poiOriginalPrice.getVisibility() != View.GONE) {
                        columnViewHolder.poiOriginalPrice.setVisibility(View.GONE);
                    }
                }
            }

            // The reason and flag views are updated only when recommendInfo exists.
            if (recommendItem.recommendInfo != null) {
                if (showReason) {
                    if (columnViewHolder.reasonText.getVisibility() != View.VISIBLE) {
                        columnViewHolder.reasonText.setVisibility(View.VISIBLE);
                    }
                    columnViewHolder.reasonText.setText(recommendItem.recommendInfo.reason);
                } else if (columnViewHolder.reasonText.getVisibility() != View.GONE) {
                    columnViewHolder.reasonText.setVisibility(View.GONE);
                }
                // Type 1 shows the flag icon; reportClick treats the same type as an ad and
                // attaches ad data.
                if (recommendItem.recommendInfo.recommendType == 1) {
                    if (columnViewHolder.recommendFlagIcon.getVisibility() != View.VISIBLE) {
                        columnViewHolder.recommendFlagIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (columnViewHolder.recommendFlagIcon.getVisibility() != View.GONE) {
                        columnViewHolder.recommendFlagIcon.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Builds a parameter map from the item's shop, product and recommendation data and sends
         * it as a JudasLogger event named eventName, then passes chargeInfo to MtwmadLogger. Row
         * fields such as rankTraceId and rowIndex are read from item. Null parts add no entries,
         * and logParam stays empty without recommendInfo.
         */
        public void reportClick(RecommendItem2 item, com.sankuai.waimai.globalcart.recommend.model.RecommendItem2 recommendItem, String eventName, int index) {
            Object[] args = {recommendItem, eventName, index};
            if (PatchProxy.isSupport(args, item, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, item, changeQuickRedirect, false, "");
                return;
            }

            Map<String, Object> param = new HashMap<>();
            if (recommendItem.poi != null) {
                param.put("", recommendItem.poi.poiId);
            }
            if (recommendItem.product != null) {
                param.put("", recommendItem.product.spuId);
                param.put("re_price", recommendItem.product.originPrice);
                param.put("price", recommendItem.product.price);
                param.put("rank_trace_id", item.rankTraceId);
                // Position across the two-column grid: row 3 with the right column (index 1) gives
                // 3 * 2 + 1 = 7.
                param.put("index", item.rowIndex * 2 + index);
            }
            // The tag is read here so a missing product gives null rather than an exception inside
            // the recommendInfo block.
            String tag = recommendItem.product != null ? recommendItem.product.activityLabel : null;
            String logParam = "";
            if (recommendItem.recommendInfo != null) {
                param.put("recommend_reason", recommendItem.recommendInfo.reason);
                param.put("recommend_tag", tag);
                param.put("", recommendItem.recommendInfo.recommendType);
                logParam = recommendItem.recommendInfo.chargeInfo;

                // 广告
                if (recommendItem.recommendInfo.recommendType == 1) {
                    // Ad data is built as JSON from adType and the parsed charge info; a
                    // JSONException only prints its stack trace, and the event is still sent
                    // without that data.
                    try {
                        JSONObject adInfo = new JSONObject();
                        adInfo.put("adType", recommendItem.recommendInfo.adType);
                        adInfo.put("adChargeInfo", PoiExposureNode.parseParams(recommendItem.recommendInfo.chargeInfo));
                        param.put("", adInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // 埋点
            JudasLogger.create(eventName)
                    .setTag("")
                    .setParams(param)
                    .send();

            // 广告上报
            MtwmadLogger.getInstance().report(eventName, logParam);
        }
    }

    /**
     * 视图持有者
     */
    public static final class RecommendViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both columns are found in the constructor from the row's left and right child views.
         */
        public ColumnViewHolder leftColumn;
        public ColumnViewHolder rightColumn;

        /**
         * Stores each child view of one column so bindColumn never searches the view tree.
         */
        public final class ColumnViewHolder {
            public View root;
            public View productContainer;
            public RoundedImageView productImage;
            public TextView productName;
            public TextView productPrice;
            public TextView activityLabel;
            public StrikeTextView originalPrice;
            public TextView monthSale;
            public TextView reasonText;
            public View poiContainer;
            public ImageView poiIcon;
            public TextView poiName;
            public TextView deliveryTime;
            public View horizontalSeparator;
            public TextView deliveryPrice;
            public StrikeTextView poiOriginalPrice;
            public ImageView recommendFlagIcon;
        }

        /**
         * Both columns share one TextStyleHelper, which createColumn applies to each column's two
         * price views.
         */
        public RecommendViewHolder(View view) {
            Object[] args = {view};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }

            TextStyleHelper textUtil = new TextStyleHelper();
            View leftView = view.findViewById(R.id.recommend_item_left);
            View rightView = view.findViewById(R.id.recommend_item_right);
            leftColumn = createColumn(leftView, textUtil);
            rightColumn = createColumn(rightView, textUtil);
        }

        private ColumnViewHolder createColumn(View rootView, TextStyleHelper textUtil) {
            Object[] args = {rootView, textUtil};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (ColumnViewHolder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            }

            ColumnViewHolder columnViewHolder = new ColumnViewHolder();
            columnViewHolder.root = rootView;
            columnViewHolder.productContainer = rootView.findViewById(R.id.recommend_item_product_container);
            columnViewHolder.productImage = (RoundedImageView) rootView.findViewById(R.id.recommend_item_product_image);
            columnViewHolder.productName = (TextView) rootView.findViewById(R.id.recommend_item_product_name);
            columnViewHolder.activityLabel = (TextView) rootView.findViewById(R.id.recommend_item_product_activity_label);
            columnViewHolder.productPrice = (TextView) rootView.findViewById(R.id.recommend_item_product_price);
            columnViewHolder.originalPrice = (StrikeTextView) rootView.findViewById(R.id.recommend_item_product_original_price);
            columnViewHolder.monthSale = (TextView) rootView.findViewById(R.id.recommend_item_product_month_sale);
            columnViewHolder.reasonText = (TextView) rootView.findViewById(R.id.recommend_item_product_reason);

            columnViewHolder.poiContainer = rootView.findViewById(R.id.recommend_item_poi_container);
            columnViewHolder.poiIcon = (ImageView) rootView.findViewById(R.id.recommend_item_poi_icon);
            columnViewHolder.poiName = (TextView) rootView.findViewById(R.id.recommend_item_poi_name);
            columnViewHolder.deliveryTime = (TextView) rootView.findViewById(R.id.recommend_item_poi_delivery_time);
            columnViewHolder.horizontalSeparator = rootView.findViewById(R.id.recommend_item_h_separator);
            columnViewHolder.deliveryPrice = (TextView) rootView.findViewById(R.id.recommend_item_poi_delivery_price);
            columnViewHolder.poiOriginalPrice = (StrikeTextView) rootView.findViewById(R.id.recommend_item_poi_original_price);
            columnViewHolder.recommendFlagIcon = (ImageView) rootView.findViewById(R.id.recommend_item_recommend_flag_icon);

            // Only the current and original price views get the helper's style.
            textUtil.apply(columnViewHolder.productPrice);
            textUtil.apply(columnViewHolder.originalPrice);

            return columnViewHolder;
        }
    }
}
