/*
 * Fills one reused search-result row for a merchant (a PoiEntity) and keeps it consistent when the
 * row is rebound to another merchant. The constructor computes a width budget and creates the
 * product adapter and scroll logger. onItemViewCreated must run before any bind, because it looks
 * up every child view. Each bind then flows through bindPoi, which resets or overwrites every view
 * so nothing carries over from the previous merchant. The shipping-fee fields and boundPoi are
 * written during the bind and read later by the posted insurance-icon callback, which runs after
 * layout and after an image load. The two tag-view lists are pools that survive across binds.
 */
package com.sankuai.waimai.business.search.ui.result.food;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.search.SearchTracker;
import com.sankuai.waimai.business.search.common.util.SchemeJumper;
import com.sankuai.waimai.business.search.common.util.SearchLogUtil;
import com.sankuai.waimai.business.search.common.view.PoiStateView;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.business.search.ui.result.HorizontalScrollLogger;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.utils.sharedpreference.PlatformSPKeys;
import com.sankuai.waimai.platform.utils.sharedpreference.SharedPrefs;
import com.sankuai.waimai.platform.widget.FlowTextTagsView;
import com.sankuai.waimai.platform.widget.SingleLinePriorityHorizontalFlowLayout;
import com.sankuai.waimai.platform.widget.labelview.LabelView;
import com.sankuai.waimai.platform.widget.labelview.PoiTagWithPreTextView;

import java.util.ArrayList;
import java.util.List;

public final class PoiListItemHolder extends FoodItemBase {
    /**
     * Checked by every PatchProxy.isSupport guard in this class. When a guard returns true,
     * PatchProxy.accessDispatch runs instead and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect; //热修复flag

    private ImageView poiTypeImg; //商家类型图标
    private TextView nameText; //商家名
    private SingleLinePriorityHorizontalFlowLayout tagLayout; //通配标签布局
    private ImageView deliveryImg; //配送类型
    private TextView distanceText; //配送距离
    private ViewGroup minPriceContainer; //起送价
    private TextView minPriceText;
    private ViewGroup flowContainer;
    private TextView monthSalesText; //月销量

    /**
     * Its visibility decides which row the rest of the bind uses. The delivery-time row is shown
     * only when this layout is not VISIBLE, and showInsurance picks its target from that result.
     */
    private View statusLayout; //非外卖预约状态（休息中，忙碌中）
    PoiStateView preOrderView; //预约配送

    private ImageView deliveryStatusImg; //状态栏配送类型
    /**
     * Visible exactly when statusLayout is not VISIBLE, as set in bindPoi after the status branch.
     */
    private View deliveryTimeLayout; //起送价和配送费模板
    private TextView deliveryTimeText; //配送时间

    private ImageView insuranceImg; //准时保模板
    private ImageView insuranceStatusImg; //状态栏--准时保模板

    private ViewGroup shippingFeeContainer; //配送费
    /**
     * The main text is set from shippingFeeMain. The insurance callback later checks it with
     * isShown.
     */
    TextView shippingFeeText; //配送费主部分

    TextView shippingFeeParenText; //配送费括号部分
    /**
     * This field and the next two are reset at the start of each fee block in bindPoi. They are
     * read asynchronously in loadInsuranceIcon, so they must describe the merchant that is
     * currently bound.
     */
    String shippingFeeMain; //配送费主体部分（非括号）
    String shippingFeeSuffix; //配送费后缀部分（仅括号）
    TextView originShippingFeeText; //原始配送费
    boolean hasOriginShippingFee; //是否有原始配送费
    ImageView adIconImg; //广告图标

    FlowTextTagsView recommendTagsView;
    private RecyclerView productList;
    SearchShareData shareData;

    private View grayLine;
    private ImageView logoImg; //商家LOGO

    //initialize in constructor
    public ArrayList<LabelView> labelViews; //缓存复用用的
    /**
     * Pools of tag views taken from tagLayout in setupTags. The plain-label builder takes from the
     * end of its pool, and the pre-text builder takes from the front of its pool.
     */
    public List<PoiTagWithPreTextView> preTextTagViews; //缓存复用用的

    private ImageView ratingImg; //评分
    private TextView ratingNumText; //评分分数

    /**
     * The pixel width left beside the product image. It is the budget for recommend tags and for
     * the insurance-icon fit test.
     */
    int availableWidth;

    private FoodProductAdapter productAdapter;
    private HorizontalScrollLogger productItemBinder;
    /**
     * Compared by reference in the insurance load callback, so a late image for an earlier
     * merchant is dropped.
     */
    private PoiBaseInfo boundPoi; //当前绑定的商家

    public PoiListItemHolder(@NonNull Context context) {
        super(context);
        // If the patch guard takes over, none of the fields below are initialised, including the
        // pools and the adapter.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "7e6a7371da7221b4fdd2cca33a5d11c4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "7e6a7371da7221b4fdd2cca33a5d11c4");
            return;
        }
        labelViews = new ArrayList<>();
        preTextTagViews = new ArrayList<>();
        hasOriginShippingFee = false;
        shareData = SearchShareData.getInstance(context);
        productAdapter = new FoodProductAdapter(shareData);
        // Screen width minus the product image width minus 30dp. For example, 1080 px minus a 240
        // px image minus 90 px (30dp at density 3) gives 750 px.
        availableWidth = DisplayUtils.getScreenWidth(context) -
                context.getResources().getDimensionPixelSize(R.dimen.wm_nox_search_item_product_image_width) -
                DisplayUtils.dp2px(this.context, 30);
        productItemBinder = new HorizontalScrollLogger(shareData);
    }

    @Override
    public final void onItemViewCreated(@NonNull View itemView) {
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeRedirect, false, "6342268da99fbec71f9f39a9160ea6b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeRedirect, false, "6342268da99fbec71f9f39a9160ea6b7");
            return;
        }
        logoImg = itemView.findViewById(R.id.poi_list_poi_logo_img);
        nameText = itemView.findViewById(R.id.poi_list_poi_name);
        tagLayout = itemView.findViewById(R.id.poi_list_poi_activity_tags);

        poiTypeImg = itemView.findViewById(R.id.poi_list_poi_label_type_img);
        distanceText = itemView.findViewById(R.id.poi_list_poi_distance);
        preOrderView = itemView.findViewById(R.id.poi_pre_order_view);
        statusLayout = itemView.findViewById(R.id.poi_list_poi_status_layout);

        deliveryImg = itemView.findViewById(R.id.poi_list_poi_meituan_delivery_img);
        deliveryStatusImg = itemView.findViewById(R.id.poi_list_poi_meituan_delivery_img_status);
        deliveryTimeLayout = itemView.findViewById(R.id.poi_list_poi_qisongjia_delivery_time_layout);

        ratingImg = itemView.findViewById(R.id.img_rating);
        ratingNumText = itemView.findViewById(R.id.textview_poi_rating_num);
        flowContainer = itemView.findViewById(R.id.single_line_flow_layout);
        monthSalesText = itemView.findViewById(R.id.poi_list_poi_month_saled_default);
        minPriceContainer = itemView.findViewById(R.id.min_price_tip_container);
        minPriceText = itemView.findViewById(R.id.poi_list_poi_qisongjia_number);
        shippingFeeContainer = itemView.findViewById(R.id.shipping_fee_container);
        shippingFeeText = itemView.findViewById(R.id.poi_list_poi_peisongfei_number);
        shippingFeeParenText = itemView.findViewById(R.id.poi_list_poi_peisongfei_number_in_parentheses);
        originShippingFeeText = itemView.findViewById(R.id.textview_origin_shipping_fee_tip);
        // Set once here because the view is reused; later binds only change its text and
        // visibility.
        originShippingFeeText.getPaint().setStrikeThruText(true);
        deliveryTimeText = itemView.findViewById(R.id.poi_list_poi_ave_delivery_time_tv);
        adIconImg = itemView.findViewById(R.id.img_search_poi_item_ad_icon);

        productList = itemView.findViewById(R.id.rv_horizontal_product_list);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        productList.setLayoutManager(llm);
        productList.setAdapter(productAdapter);
        // The adapter gets a direct reference to its RecyclerView in addition to the setAdapter
        // call above.
        productAdapter.recyclerView = productList;

        insuranceImg = itemView.findViewById(R.id.poi_list_poi_ontime_insurance_img);
        insuranceStatusImg = itemView.findViewById(R.id.poi_ontime_insurance_img_status);
        grayLine = itemView.findViewById(R.id.poi_list_common_gray_line);
        recommendTagsView = itemView.findViewById(R.id.poi_recommend_reason_list);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_nox_search_result_poi_list_item_product_template_a;
    }

    @Override
    public final void onBindItem(int section, @NonNull PoiEntity object) {
        // All binding work goes through bindPoi, which can also be called directly.
        bindPoi(section, object);
    }

    public final void bindPoi(final int section, @NonNull final PoiEntity object) {
        if (PatchProxy.isSupport(new Object[]{section, object}, this, changeRedirect, false, "15499bebbad5dfbce9cdf4a37927ab50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{section, object}, this, changeRedirect, false, "15499bebbad5dfbce9cdf4a37927ab50");
            return;
        }

        // A null entity leaves the row showing whatever the previous bind set.
        if (null == object) {
            return;
        }
        // Recorded before any image load starts, so the callbacks of this bind can compare against
        // it.
        boundPoi = object;
        SearchTracker.bindDivider(grayLine, object);
        SearchLogUtil.logPoiExpose(shareData, section, object);

        // 商家头像
        if (!TextUtils.isEmpty(object.picUrl)) {
            ImageConfig.Builder logoRequest = ImageLoaderFactory.newRequest();
            logoRequest.context = context;
            logoRequest.url = object.picUrl;
            logoRequest.type = 1;
            logoRequest.quality = ImageQualityUtil.getDefaultQuality();
            logoRequest.placeholderResId = R.drawable.wm_common_poi_circle_default_img;
            logoRequest.errorResId = R.drawable.wm_common_good_img_default;
            logoRequest.transform(new BitmapTransformation[]{new RoundAndCenterCropTransform(context, 2)}).into(logoImg);
        } else {
            // A row without a logo URL still gets an explicit image, so a reused row never keeps
            // the previous merchant's logo.
            logoImg.setImageResource(R.drawable.wm_common_good_img_default);
        }

        //Ad icon
        if (object.isShowAdIcon()) {
            adIconImg.setVisibility(View.VISIBLE);
            // The ad icon URL comes from shared preferences, not from the entity, so every
            // merchant with an ad shows the same icon.
            final String adIconUrl = SharedPrefs.getInstance().getString(PlatformSPKeys.key_poi_ad_icon_url, "");
            ImageConfig.Builder adIconRequest = ImageLoaderFactory.newRequest();
            adIconRequest.context = context;
            adIconRequest.url = adIconUrl;
            // The request is sized by a 10dp width. The result arrives through a callback instead
            // of being loaded straight into the view.
            ImageConfig.Builder sizedAdIconRequest = (ImageConfig.Builder) adIconRequest.width(DisplayUtils.dp2px(context, 10));
            sizedAdIconRequest.quality = ImageQualityUtil.getQuality(2);
            sizedAdIconRequest.load(new ImageConfig.ImageLoadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "ccaf8aebdce169eb9d5e25e274218b11", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "ccaf8aebdce169eb9d5e25e274218b11");
                        return;
                    }
                    adIconImg.setImageBitmap(bitmap);
                }

                @Override
                public void onFailure() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec69c639805481f2b56666759024b397", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec69c639805481f2b56666759024b397");
                        return;
                    }
                    // A failed load hides the icon that was made visible above, instead of leaving
                    // an empty slot.
                    adIconImg.setVisibility(View.GONE);
                }
            });
        } else {
            adIconImg.setVisibility(View.GONE);
        }

        // 商家名称
        nameText.setText(object.name);

        //商家类型图标
        if (!TextUtils.isEmpty(object.poiTypeIcon)) {
            poiTypeImg.setVisibility(View.VISIBLE);
            ImageConfig.Builder poiTypeRequest = ImageLoaderFactory.newRequest();
            poiTypeRequest.context = context;
            poiTypeRequest.url = object.poiTypeIcon;
            poiTypeRequest.type = 1;
            poiTypeRequest.quality = ImageQualityUtil.getDefaultQuality();
            poiTypeRequest.into(poiTypeImg);
        } else {
            poiTypeImg.setVisibility(View.GONE);
        }

        // Read once here and used after the status branch for the delivery-time text.
        final boolean hasDeliveryTime = !TextUtils.isEmpty(object.deliveryTimeTip);

        // Status 2 and status 3 each fall back to a string resource when the description is empty.
        // Otherwise a booking window is shown only when shippingTimeInfo has both times, and in
        // every other case the status bar is hidden.
        String statusDesc = object.statusDesc;
        //非外卖预约状态栏
        if (2 == object.status) {
            //商家忙碌中
            if (TextUtils.isEmpty(statusDesc)) {
                statusDesc = context.getString(R.string.wm_nox_search_busy);
            }
            statusLayout.setVisibility(View.VISIBLE);
            PoiStateView stateView = preOrderView;
            int busyBgColor = Color.parseColor("#22FF5959");
            int busyColor = getColorValue(R.color.wm_nox_search_poi_status_busy);
            Object[] stateArgs = {statusDesc, busyBgColor, busyColor};
            // PoiStateView's own patch guard is checked inline. The non-patched path calls
            // setStatus with a null second text.
            if (PatchProxy.isSupport(stateArgs, stateView, PoiStateView.changeQuickRedirect, false, "940687bd3c44564c6f6fc5548a9b2158", 4611686018427387904L)) {
                PatchProxy.accessDispatch(stateArgs, stateView, PoiStateView.changeQuickRedirect, false, "940687bd3c44564c6f6fc5548a9b2158");
            } else {
                stateView.setStatus(statusDesc, null, busyBgColor, busyColor);
            }
        } else if (3 == object.status) {
            //餐馆正在休息
            if (TextUtils.isEmpty(statusDesc)) {
                statusDesc = context.getString(R.string.wm_nox_search_at_rest);
            }
            statusLayout.setVisibility(View.VISIBLE);
            preOrderView.setState(statusDesc, Color.parseColor("#999999"));
        } else if (object.shippingTimeInfo != null) {
            //预约配送
            if (TextUtils.isEmpty(object.shippingTimeInfo.startTime) || TextUtils.isEmpty(object.shippingTimeInfo.endTime)) {
                // A booking window with only one end time is treated as no booking, and the status
                // bar is hidden.
                statusLayout.setVisibility(View.GONE);
            } else {  //可以预约下单
                statusLayout.setVisibility(View.VISIBLE);
                // Types 0 and 1 choose between the two pre-order colours. Any other type keeps the
                // first colour.
                int color = getColorValue(R.color.wm_nox_search_poi_status_pre_order);
                if (object.shippingTimeInfo.type == 0) {
                    color = getColorValue(R.color.wm_nox_search_poi_status_pre_order);
                } else if (1 == object.shippingTimeInfo.type) {
                    color = getColorValue(R.color.wm_nox_search_poi_status_pre_order_only);
                }
                //预约配送时间
                String timeStart = object.shippingTimeInfo.startTime;
                String timeEnd = object.shippingTimeInfo.endTime;

                preOrderView.setState(timeStart, timeEnd, color);
            }
        } else {
            //外卖营业中
            statusLayout.setVisibility(View.GONE);
        }


        // Two sentinel scores are handled. For example, -1.0 hides both the star and the number,
        // 0.0 shows only an unselected star, and 4.8 shows the selected star with the number
        // formatted by NumberUtils.
        final double score = object.poiScore;
        //评分
        if (NumberUtils.isEqual(Double.valueOf(score), Double.valueOf(-1.0)) || NumberUtils.isEqual(Double.valueOf(score), Double.valueOf(0.0))) {
            if (NumberUtils.isEqual(Double.valueOf(score), Double.valueOf(0.0))) {
                //显示灰的星星，不显示分数
                ratingImg.setVisibility(View.VISIBLE);
                ratingImg.setImageResource(R.drawable.wm_common_rating_small_unselected);
                ratingNumText.setVisibility(View.GONE);
            } else {
                //不显示
                ratingImg.setVisibility(View.GONE);
                ratingNumText.setVisibility(View.GONE);
            }
        } else {
            ratingImg.setVisibility(View.VISIBLE);
            ratingImg.setImageResource(R.drawable.wm_common_rating_small_selected);
            ratingNumText.setVisibility(View.VISIBLE);
            ratingNumText.setText(NumberUtils.format(Double.valueOf(score), 1, 1));
        }

        monthSalesText.setText(object.monthSalesTip);
        // Visibility and text are both set on every bind, even when the tip is empty.
        deliveryTimeText.setVisibility(hasDeliveryTime ? View.VISIBLE : View.GONE);
        deliveryTimeText.setText(object.deliveryTimeTip);

        //距离
        if (!TextUtils.isEmpty(object.poiDistance)) {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(object.poiDistance);
        } else {
            // INVISIBLE keeps the distance view's space in the layout, unlike the GONE used for
            // most other empty values.
            distanceText.setVisibility(View.INVISIBLE);
        }

        //状态栏不显示时显示这一行
        deliveryTimeLayout.setVisibility(statusLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        //配送类型
        switch (object.deliveryType) {
            // Types 0 and any unknown value hide both icons. Types 1 and 2 put the same drawable
            // in both the info-row and status-bar icons, so whichever row is shown carries it.
            case 0: {
                deliveryImg.setVisibility(View.GONE);
                deliveryStatusImg.setVisibility(View.GONE);
                break;
            }
            case 1: {
                deliveryImg.setVisibility(View.VISIBLE);
                deliveryImg.setImageResource(R.drawable.wm_nox_search_ic_meituan_delivery);
                deliveryStatusImg.setVisibility(View.VISIBLE);
                deliveryStatusImg.setImageResource(R.drawable.wm_nox_search_ic_meituan_delivery);
                break;
            }
            case 2: {
                deliveryImg.setVisibility(View.VISIBLE);
                deliveryImg.setImageResource(R.drawable.wm_nox_search_ic_qcs);
                deliveryStatusImg.setVisibility(View.VISIBLE);
                deliveryStatusImg.setImageResource(R.drawable.wm_nox_search_ic_qcs);
                break;
            }
            default: {
                deliveryImg.setVisibility(View.GONE);
                deliveryStatusImg.setVisibility(View.GONE);
                break;
            }
        }

        //起送价
        if (!TextUtils.isEmpty(object.minPriceTip)) {
            minPriceContainer.setVisibility(View.VISIBLE);
            minPriceText.setText(object.minPriceTip);
        } else {
            minPriceContainer.setVisibility(View.GONE);
        }

        // Cleared before the new fee is parsed, so the insurance check never sees the previous
        // merchant's fee parts.
        shippingFeeMain = "";
        shippingFeeSuffix = "";
        hasOriginShippingFee = false;

        //配送费
        if (!TextUtils.isEmpty(object.shippingFeeTip)) {
            // Splits at the first ASCII '(' and only falls back to the full-width '（' when there
            // is none. For example, "Fee 3(discount)" becomes the main part "Fee 3" and the suffix
            // "(discount)". If the bracket is at index 0, the main part is empty and the whole tip
            // becomes the suffix.
            shippingFeeMain = object.shippingFeeTip;

            //英文括号
            int p = object.shippingFeeTip.indexOf('(');

            //中文括号
            if (p == -1) {
                p = object.shippingFeeTip.indexOf('（');
            }

            if (p != -1) {
                shippingFeeMain = object.shippingFeeTip.substring(0, p);
                shippingFeeSuffix = object.shippingFeeTip.substring(p);
            }

            shippingFeeContainer.setVisibility(View.VISIBLE);
            shippingFeeText.setText(shippingFeeMain);
            // The bracket part gets its own view, so it can be shown or hidden separately from the
            // main fee.
            if (!TextUtils.isEmpty(shippingFeeSuffix)) {
                shippingFeeParenText.setText(shippingFeeSuffix);
                shippingFeeParenText.setVisibility(View.VISIBLE);
            } else {
                shippingFeeParenText.setVisibility(View.GONE);
            }

            // The struck-through original fee is considered only when a current fee tip exists. In
            // the else branch it is always hidden.
            if (!TextUtils.isEmpty(object.originShippingFeeTip)) {
                hasOriginShippingFee = true;
                originShippingFeeText.setVisibility(View.VISIBLE);
                originShippingFeeText.setText(object.originShippingFeeTip);
            } else {
                originShippingFeeText.setVisibility(View.GONE);
            }
        } else {
            shippingFeeContainer.setVisibility(View.GONE);
            shippingFeeParenText.setVisibility(View.GONE);
            originShippingFeeText.setVisibility(View.GONE);
        }

        // Posted so it runs after the row has been laid out. The insurance check depends on final
        // visibilities, on isShown of the fee views and on measuring the chosen row.
        flowContainer.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f60911b05aaad8f1fca9c8c37aa971bb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f60911b05aaad8f1fca9c8c37aa971bb");
                    return;
                }
                showInsurance(object);
            }
        });

        //推荐理由
        setupRecommendReasons(object);

        // Runs on every bind. An empty list hides the tag layout.
        setupTags(object.labelInfoList);
        // A non-empty product list is bound by bindPoi's product step, which shows the strip
        // again.
        if (!ListUtils.isEmpty(object.productList)) {
            productList.setVisibility(View.GONE);
            bindProduct(section, object, object);
        } else {
            productList.setVisibility(View.GONE);
        }

        //商家item上边距
        View itemView = this.itemView.findViewById(R.id.poi_list_poi_item);
        if (section == 0) {
            itemView.setPadding(0, DisplayUtils.dp2px(context, 10), 0, 0);
        } else {
            itemView.setPadding(0, DisplayUtils.dp2px(context, 15), 0, 0);
        }

        //每一个商家item的点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "17197428456235a826f673014f60f87e", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "17197428456235a826f673014f60f87e");
                    return;
                }
                // The click is logged before the jump, using the section and entity captured by
                // this bind.
                SearchLogUtil.logPoiClick(shareData, context, section, object);
                SchemeJumper.jumpToPoi(context, object.id, object.name, 0, 0L, object.restaurantScheme);
            }
        });
    }

    /**
     * Hides the target icon, then loads the image only when insuranceType is 1 or an icon URL is
     * present. On success the icon is shown only if the row is still bound to the same merchant,
     * every non-empty fee part is actually on screen, and the icon fits in the space left in the
     * row.
     */
    private void loadInsuranceIcon(final PoiBaseInfo object, final ImageView imageView, final View container) {
        if (PatchProxy.isSupport(new Object[]{object, imageView, container}, this, changeRedirect, false, "470b680978c10d393bfdf5e04ff4f931", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{object, imageView, container}, this, changeRedirect, false, "470b680978c10d393bfdf5e04ff4f931");
            return;
        }

        // Hidden first because the view is reused. It becomes visible again only on a successful,
        // fitting load.
        imageView.setVisibility(View.GONE);
        if (object.insuranceType == 1 || !TextUtils.isEmpty(object.insuranceIcon)) {
            final int width = DisplayUtils.dp2px(context, 14);
            ImageConfig.Builder insuranceRequest = ImageLoaderFactory.newRequest();
            insuranceRequest.context = context;
            insuranceRequest.url = object.insuranceIcon;
            // The 14dp value is used as the requested height, and also as the height in the
            // aspect-ratio width calculation below.
            ImageConfig.Builder sizedInsuranceRequest = (ImageConfig.Builder) insuranceRequest.setHeight(width);
            sizedInsuranceRequest.quality = ImageQualityUtil.getQuality(2);
            sizedInsuranceRequest.load(new ImageConfig.ImageLoadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "f578a9d0a58ce171d57203e6a6a9b234", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "f578a9d0a58ce171d57203e6a6a9b234");
                        return;
                    }
                    // The holder may have been rebound to another poi while loading.
                    if (boundPoi != object) {
                        return;
                    }
                    // 配送费有未显示的部分时不显示准时保图标
                    boolean canShow = !((hasOriginShippingFee && !originShippingFeeText.isShown()) ||
                            (!TextUtils.isEmpty(shippingFeeSuffix) && !shippingFeeParenText.isShown()) ||
                            (!TextUtils.isEmpty(shippingFeeMain) && !shippingFeeText.isShown()));
                    if (!canShow) {
                        return;
                    }
                    // Scales the bitmap width to the 14dp height. For example, 14dp is 42 px at
                    // density 3, and a 60×30 bitmap gives 84 px.
                    int imgWidth = (int) (width * 1.0f * bitmap.getWidth() / bitmap.getHeight());
                    int flowWidth = availableWidth;
                    // The UNSPECIFIED measurement gives the row's natural content width,
                    // regardless of its parent. For example, with availableWidth 750 and a
                    // measured width of 680, 70 px are left. That is less than 84, so the icon
                    // stays hidden.
                    container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int leftSpaceWidth = (flowWidth - container.getMeasuredWidth());
                    if (leftSpaceWidth >= imgWidth) {
                        imageView.setImageBitmap(bitmap);
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "990f844bdc3670d299c7611c364acc79", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "990f844bdc3670d299c7611c364acc79");
                        return;
                    }
                    imageView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showInsurance(final PoiBaseInfo object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeRedirect, false, "04084bfa321ba714b28a01d742861fc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeRedirect, false, "04084bfa321ba714b28a01d742861fc2");
            return;
        }
        // The icon goes into whichever row bindPoi made visible: the delivery-time row or the
        // status bar.
        if (deliveryTimeLayout.getVisibility() == View.VISIBLE) {
            loadInsuranceIcon(object, insuranceImg, deliveryTimeLayout);
        } else {
            loadInsuranceIcon(object, insuranceStatusImg, statusLayout);
        }
    }

    private void setupRecommendReasons(final PoiEntity object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeRedirect, false, "e8f611dcbd491d4b488c59a860e434dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeRedirect, false, "e8f611dcbd491d4b488c59a860e434dc");
            return;
        }
        // A null list becomes an empty one, so addRecommendTag and the adapter never receive null.
        ArrayList<PoiBaseInfo.RecommendLevel> recommendLevelList = object.recommendLevelList != null ? object.recommendLevelList : new ArrayList<PoiBaseInfo.RecommendLevel>();
        // Called with the same availableWidth budget and a 4dp value before the visibility
        // decision below.
        addRecommendTag(recommendTagsView, availableWidth, recommendLevelList, object,
                DisplayUtils.dp2px(context, 4));
        if (!ListUtils.isEmpty(recommendLevelList)) {
            recommendTagsView.setVisibility(View.VISIBLE);
            FoodItemBase.FlowTagsAdapter adapter = new FoodItemBase.FlowTagsAdapter(recommendLevelList, object.recommendReasonSS);
            recommendTagsView.setWithEllipsize(true);
            int verticalPadding = DisplayUtils.dp2px(context, 2);
            int horizontalPadding = DisplayUtils.dp2px(context, 4);
            int leftIconWidth = DisplayUtils.dp2px(context, 12);
            recommendTagsView.setTagLeftIconWidth(leftIconWidth);
            recommendTagsView.setTagPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            recommendTagsView.setTextSize(DisplayUtils.dp2px(context, 10));
            recommendTagsView.setAdapter(adapter);
            recommendTagsView.setVisibility(View.VISIBLE);
        } else {
            recommendTagsView.setVisibility(View.GONE);
        }
        // A new self-removing listener is added on each bind. After the next layout pass, it
        // records which recommend tags were actually drawn for this entity.
        recommendTagsView.getViewTreeObserver().addOnPreDrawListener(new PoiTagsPreDrawListener(this, object));
    }

    private int getColorValue(final int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeRedirect, false, "e2aa8154cd491593aa407faba4c492f7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{color}, this, changeRedirect, false, "e2aa8154cd491593aa407faba4c492f7")).intValue();
        } else {
            return context.getResources().getColor(color);
        }
    }

    /**
     * 构建标签View
     *
     * @param labelInfos 标签列表
     */
    private void setupTags(final List<PoiBaseInfo.LabelInfo> labelInfos) {
        if (PatchProxy.isSupport(new Object[]{labelInfos}, this, changeRedirect, false, "29cc3286397aa5d6873215012c2abc07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labelInfos}, this, changeRedirect, false, "29cc3286397aa5d6873215012c2abc07");
            return;
        }

        // With no labels the layout is only hidden. Its current children are not moved into the
        // pools.
        if (ListUtils.isEmpty(labelInfos)) {
            tagLayout.setVisibility(View.GONE);
            return;
        }

        // 1. 收集可复用的View
        int childCount = tagLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = tagLayout.getChildAt(i);
            if (view instanceof LabelView) {
                labelViews.add((LabelView) view);
            } else if (view instanceof PoiTagWithPreTextView) {
                preTextTagViews.add((PoiTagWithPreTextView) view);
            }
        }

        // 2. 移除所有
        tagLayout.removeAllViews();

        // 3. 添加
        List<SingleLinePriorityHorizontalFlowLayout.Item> mListItems = new ArrayList<>();
        final float textTagSize = context.getResources().getDimension(R.dimen.wm_nox_search_item_text_size_tag);
        final int radius = DisplayUtils.dp2px(context, 2);
        int bWidth = DisplayUtils.dp2px(context, 0.5f);
        int defaultColor = context.getResources().getColor(R.color.wm_common_text_emphasize);
        int transparentColor = context.getResources().getColor(R.color.wm_common_transparent);

        // Labels with empty text are skipped. A label with preText becomes a pre-text tag, and any
        // other label becomes a plain LabelView.
        for (final PoiBaseInfo.LabelInfo labelInfo : labelInfos) {
            final String text = labelInfo.text;
            final String preText = labelInfo.preText;
            if (!TextUtils.isEmpty(text)) {
                // Each colour falls back when its string cannot be parsed. Text, border and
                // preText colours fall back to the emphasis colour, and the two background colours
                // fall back to transparent.
                final int textColor = ColorUtils.parseColor(labelInfo.textColor, defaultColor);
                final int bBackgroundColor = ColorUtils.parseColor(labelInfo.borderColor, defaultColor);
                final int bColor = ColorUtils.parseColor(labelInfo.backgroundColor, transparentColor);
                final int preTextColor = ColorUtils.parseColor(labelInfo.preTextColor, defaultColor);
                final int preBackgroundColor = ColorUtils.parseColor(labelInfo.preTextBackgroundColor, transparentColor);

                View view = null;
                if (!TextUtils.isEmpty(preText)) {

                    view = buildPreTextTagView(text, preText, textTagSize, textColor, preTextColor, bWidth,
                            bBackgroundColor, bColor, preBackgroundColor, radius);
                } else {

                    view = buildLabelView(text, textTagSize, textColor, bWidth, bBackgroundColor, bColor, radius);
                }
                // A builder returns null for input it rejects, and such a label is left out of the
                // list.
                if (view != null) {
                    SingleLinePriorityHorizontalFlowLayout.Item item = new SingleLinePriorityHorizontalFlowLayout.Item();
                    item.params = new SingleLinePriorityHorizontalFlowLayout.ItemParams();
                    item.params.priority = SingleLinePriorityHorizontalFlowLayout.ItemParams.DEFAULT_PRIORITY;
                    item.view = view;
                    mListItems.add(item);
                }
            }
        }
        tagLayout.setItems(mListItems, true);
        tagLayout.setVisibility(View.VISIBLE);
    }

    private LabelView buildLabelView(final String text, final float textTagSize, final int textColor, final int bWidth, final int bBackgroundColor, final int bColor, final int radius) {
        if (PatchProxy.isSupport(new Object[]{text, textTagSize, textColor, bWidth, bBackgroundColor, bColor, radius}, this, changeRedirect, false, "83537a09d4d9fb194d1e6cd75f9767f0", 4611686018427387904L)) {
            return (LabelView) PatchProxy.accessDispatch(new Object[]{text, textTagSize, textColor, bWidth, bBackgroundColor, bColor, radius}, this, changeRedirect, false, "83537a09d4d9fb194d1e6cd75f9767f0");
        } else {
            // Rejects empty text and non-positive sizes. setupTags already skips empty text, so
            // only the size check matters on that path.
            if (TextUtils.isEmpty(text) || textTagSize <= 0) {
                return null;
            }
            // A negative border width is clamped to 0. This width also decides the padding below.
            int borderWidth = bWidth < 0 ? 0 : bWidth;
            LabelView view;
            if (labelViews.isEmpty()) {
                view = (LabelView) LayoutInflater.from(context).inflate(R.layout.wm_nox_search_poi_list_item_tag, null);
            } else {
                // Takes the most recently pooled view. A new one is inflated without a parent only
                // when the pool is empty.
                view = labelViews.remove(labelViews.size() - 1);
            }
            //复用的LabelView的padding被修改过了，所以这里需要校正一下
            if (borderWidth == 0) {
                view.setPadding(0, 0, 0, 0);
            } else {
                int tagHorizontalOffset = DisplayUtils.dp2px(context, 4);
                view.setPadding(tagHorizontalOffset, 0, tagHorizontalOffset, 0);
            }
            //还原maxLines
            view.setMaxLines(Integer.MAX_VALUE);

            view.setRadius(radius);
            // Ellipsize and visibility are reset because a pooled view may carry settings from an
            // earlier use.
            view.setEllipsize(null);
            view.setVisibility(View.VISIBLE);
            view.setBorderWidth(borderWidth);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTagSize);
            view.setTextColors(textColor, null, null, null);
            view.getBorderColors().setColors(bBackgroundColor, null, null, null);
            view.getSolidColors().setColors(bColor, null, null, null);
            return view;
        }
    }

    private PoiTagWithPreTextView buildPreTextTagView(final String text, final String preText, final float textTagSize, final int textColor, final int preTextColor, final int bWidth, final int bColor, final int dColor, final int preTextBColor, final int radius) {
        if (PatchProxy.isSupport(new Object[]{text, preText, textTagSize, textColor, preTextColor, bWidth, bColor, dColor, preTextBColor, radius}, this, changeRedirect, false, "942b6d8f739709937ce8d52e795ef0d1", 4611686018427387904L)) {
            return (PoiTagWithPreTextView) PatchProxy.accessDispatch(new Object[]{text, preText, textTagSize, textColor, preTextColor, bWidth, bColor, dColor, preTextBColor, radius}, this, changeRedirect, false, "942b6d8f739709937ce8d52e795ef0d1");
        } else {
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(preText) || textTagSize <= 0) {
                return null;
            }
            int borderWidth = bWidth < 0 ? 0 : bWidth;
            PoiTagWithPreTextView view;
            // New pre-text tags get a fixed 15dp height. Pooled ones keep the layout params they
            // already had.
            if (preTextTagViews.isEmpty()) {
                view = new PoiTagWithPreTextView(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context, 15)));
            } else {
                view = preTextTagViews.remove(0);
            }
            // Every style property is set through the chained setters, so a pooled view is fully
            // overwritten.
            view.setText(text).setPreText(preText).setTextColor(textColor).setPreTextColor(preTextColor).setBackground(dColor, bColor, borderWidth, radius).setTextSize(textTagSize).setPreTextBackground(preTextBColor);
            return view;
        }
    }

    private void bindProduct(final int section, @NonNull PoiEntity poi, final PoiEntity object) {
        if (PatchProxy.isSupport(new Object[]{section, poi, object}, this, changeRedirect, false, "a0cb70810770c1ce0f82b2c46b592d0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{section, poi, object}, this, changeRedirect, false, "a0cb70810770c1ce0f82b2c46b592d0d");
            return;
        }
        // Resets the scroll position, so a reused row starts at its first product.
        productList.scrollToPosition(0);
        productList.setVisibility(View.VISIBLE);
        // The logger is pointed at the current entity before it is attached as the scroll
        // listener.
        productItemBinder.currentItem = object;
        productList.setOnScrollListener(productItemBinder);

        FoodProductAdapter adapter = this.productAdapter;
        List<String> historyKeywords = SearchShareData.getInstance(context).historyKeywords;
        Object[] adapterArgs = {section, object, historyKeywords};
        // FoodProductAdapter's own patch guard is checked inline. The fallback path fills the
        // adapter fields directly.
        if (PatchProxy.isSupport(adapterArgs, adapter, FoodProductAdapter.changeQuickRedirect, false, "f6d242cc4e18850059abddc638b1f92e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(adapterArgs, adapter, FoodProductAdapter.changeQuickRedirect, false, "f6d242cc4e18850059abddc638b1f92e");
        } else {
            adapter.poiIndex = section;
            adapter.poi = object;
            // The adapter's items are the entity's product list itself, read through the poi field
            // set on the line above.
            adapter.items = adapter.poi.productList;
            adapter.keywords = historyKeywords;
            adapter.notifyDataSetChanged();
        }
    }
}
