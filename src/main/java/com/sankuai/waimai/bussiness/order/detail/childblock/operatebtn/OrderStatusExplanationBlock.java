/*
 * Builds the order-detail explanation area by appending views to one LinearLayout container: a
 * styled status title, a privacy-phone row and an insurance row. Each add/bind method reads the
 * shared `detail` response and returns early, adding nothing, when its data is missing; otherwise
 * it adds its view and fills in text, icons and click targets that open URLs through Router. The
 * container is found in onBindView, so it and `detail` must be set before any add/bind method
 * runs. The privacy and insurance rows are inflated once and kept in fields for later binds.
 * JudasLogger view and click events are sent as rows and links appear or are tapped.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.order.api.submit.model.Insurance;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.PrivacyPhoneInfo;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderStatusExplanationBlock extends ActivityBlock<OrderDetailResponse> {

    /**
     * Page id attached as cid to the ETA view event sent from addStatusTitle.
     */
    private static final String C_STATUS_EXPLANATION = "c_hgowsqb";

    /**
     * Click event ids sent when the insurance explain icon and the extra tip are tapped.
     */
    private static final String B_INSURANCE_EXPLAIN_CLICK = "b_XapPb";
    private static final String B_INSURANCE_EXTRA_EXPLAIN_CLICK = "b_uGnte";


    /**
     * Response read by every add/bind method; each dereferences it before any null check, so it
     * has to be assigned before they are called.
     */
    OrderDetailResponse detail;

    int status;

    int itemSpacing;

    /**
     * Rows are appended here in the order the add/bind methods are called.
     */
    LinearLayout explanationContainer;//容器



    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_status_explanation;
    }

    @Override
    public final void onBindView(View view) {
        // The container only exists after this lookup; an add/bind call made earlier would have no
        // parent to add to.
        explanationContainer = (LinearLayout) view.findViewById(com.sankuai.meituan.flashbuy.R.id.ll_order_status_explanation_container);
    }


    /**
     * Adds a single-line, bold, 18dp title built from fstDesc, with an optional grey suffix, then
     * sends an ETA view event. It returns before creating any view when fstDesc is empty.
     */
    void addStatusTitle() {
        if(TextUtils.isEmpty(detail.orderOperateArea.fstDesc)) {
            return;
        }

        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textView.getPaint().setFakeBoldText(true);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(getContext().getResources().getColor(com.sankuai.meituan.flashbuy.R.color.wm_order_status_main_text_color));
        ViewGroup.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(titleLayoutParams);
        //添加高亮
        String highLightTitle = detail.orderOperateArea.fstDesc.replace("<highlight>", "<font color=\"#348BED\">")
                .replace("</highlight>","</font>");
        // Html.fromHtml renders the rewritten highlight tags, and the cast relies on it returning
        // a SpannableStringBuilder so the suffix can be appended with spans. Example: "Arrives
        // <highlight>12:30</highlight>" becomes "Arrives <font color=\"#348BED\">12:30</font>",
        // which shows 12:30 in blue.
        SpannableStringBuilder ssb = (SpannableStringBuilder)Html.fromHtml(highLightTitle);
        if(!TextUtils.isEmpty(detail.orderOperateArea.fstDescSuffix)) {
            // The spans cover only the appended suffix. If the rendered title is 10 chars and the
            // suffix is 6, both spans cover 10 to 16, and EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge unstyled.
            int startIndex = ssb.length();
            ssb.append(detail.orderOperateArea.fstDescSuffix);
            int endIndex = ssb.length();
            //设置颜色
            ForegroundColorSpan fcs = new ForegroundColorSpan(0xFF999794);//灰色
            ssb.setSpan(fcs,startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置大小
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtils.dp2px(context,14));
            ssb.setSpan(absoluteSizeSpan,startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }


        textView.setText(ssb);

        explanationContainer.addView(textView);

        // The event is sent only when etaInfo exists. Status and sub-status are sent as 0 when
        // orderCommonInfo is null.
        if (detail != null && detail.orderOperateArea != null && detail.orderOperateArea.etaInfo != null) {
            int orderStatus = 0;
            int orderSubStatus = 0;
            if (detail.orderCommonInfo != null) {
                orderStatus = detail.orderCommonInfo.orderStatus;
                orderSubStatus = detail.orderCommonInfo.statusCode;
            }

            // viewtime is the device's current time at the moment the title is built, formatted
            // down to the second.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String viewTime = dateFormat.format(System.currentTimeMillis());
            //埋点


            JudasLogger.view("b_waimai_b0dnezdu_mv")
                    .cid(C_STATUS_EXPLANATION)
                    .put("order_id",detail.orderIdText)
                    .put("order_status",orderStatus)
                    .put("status_code",orderSubStatus)
                    .put("viewtime",viewTime)
                    .put("eta_time_type",detail.orderOperateArea.etaInfo.type)
                    .put("eta_time_value", detail.orderOperateArea.etaInfo.value)
                    .send();

        }
    }

    private View privacyView;
    private TextView privacyNameView;
    private ImageView privacyIconView;
    private TextView privacyTipsView;
    private LinearLayout privacyExplainLayout;

    /**
     * Adds the privacy-phone row only when privacyInfo exists and has a desc. An empty name falls
     * back to a string resource.
     */
    void bindPrivacyView() {
        PrivacyPhoneInfo privacyInfo = detail.privacyPhoneInfo;
        if (privacyInfo == null || TextUtils.isEmpty(privacyInfo.desc)) {
            return;
        }
        if (privacyView == null) {
            // The row is inflated with attachToRoot false and added explicitly below, so the
            // container's layout params apply without attaching twice. The child views are looked
            // up once and cached in the fields.
            privacyView = LayoutInflater.from(getActivity()).inflate(R.layout.wm_order_status_layout_operation_privacy, explanationContainer, false);
            privacyNameView = (TextView)privacyView.findViewById(R.id.txt_privacy_name);
            privacyIconView = (ImageView)privacyView.findViewById(R.id.img_privacy_icon);
            privacyTipsView = (TextView)privacyView.findViewById(R.id.txt_privacy_tips);
            privacyExplainLayout =  (LinearLayout)privacyView.findViewById(R.id.img_privacy_explain_ll);
        }
        explanationContainer.addView(privacyView);

        String privacyName = privacyInfo.name;
        if (TextUtils.isEmpty(privacyName)) {
            privacyName = context.getString(R.string.wm_order_detail_operate_privacy_title);
        }
        privacyNameView.setText(privacyName);
        // The logo is loaded as a 14dp square. The placeholder and error image are both the local
        // privacy icon, so an empty or failing logoUrl still shows it.
        int logoSize = DisplayUtils.dp2px(context, 14.0f);
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.createRequest();
        request.activity = getActivity();
        request.url = privacyInfo.logoUrl;
        request = request.resize(logoSize, logoSize);
        request.quality = ImageQualityUtil.getQuality();
        //设置加载默认图
        request.placeholderRes = R.drawable.wm_order_detail_ic_privacy;
        request.errorRes = R.drawable.wm_order_detail_ic_privacy;
        request.into(privacyIconView);

        privacyTipsView.setText(privacyInfo.desc);
        // With no clickUrl, the explain link is hidden and its listener cleared, so a reused row
        // keeps no listener from an earlier bind.
        if (TextUtils.isEmpty(privacyInfo.clickUrl)) {
            privacyExplainLayout.setOnClickListener(null);
            privacyExplainLayout.setVisibility(View.GONE);
        } else {
            privacyExplainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the clickUrl of the privacyInfo captured by this bind, not one re-read
                    // from detail at tap time.
                    Router.open(getActivity(), privacyInfo.clickUrl);
                }
            });
            privacyExplainLayout.setVisibility(View.VISIBLE);
        }
    }

    private View insuranceView;
    private TextView insuranceNameView;
    private TextView insuranceTipsView;
    private ImageView insuranceExplainIcon;
    private TextView insuranceExtraTipView;
    private View insuranceTipsLayout;

    /**
     * Adds the insurance row only when isShow is exactly 1; any other value, including 0, skips
     * it. An empty insuranceName falls back to a string resource.
     */
    void bindInsuranceView() {

        Insurance insurance = detail.orderOperateArea.insurance;
        if (insurance == null || insurance.isShow != 1) {
            return;
        }
        if (insuranceView == null) {
            insuranceView = LayoutInflater.from(getActivity()).inflate(R.layout.wm_order_status_layout_operation_insurance, explanationContainer, false);
            insuranceNameView = (TextView) insuranceView.findViewById(R.id.txt_insurance_name);
            insuranceTipsLayout = insuranceView.findViewById(R.id.txt_insurance_tips_layout);
            insuranceTipsView = (TextView) insuranceView.findViewById(R.id.txt_insurance_tips);
            insuranceExplainIcon = (ImageView) insuranceView.findViewById(R.id.img_insurance_explain);
            insuranceExtraTipView = (TextView) insuranceView.findViewById(R.id.txt_insurance_extra_tip);


        }
        explanationContainer.addView(insuranceView);

        String insuranceName = insurance.insuranceName;
        if (TextUtils.isEmpty(insuranceName)) {
            insuranceName = context.getString(R.string.wm_order_detail_deliver_punctual);
        }
        insuranceNameView.setText(insuranceName);

        // The value is final so the load callbacks can use it. setCompoundDrawables draws with the
        // drawable's own bounds, so each callback sets 14dp bounds before placing the icon to the
        // left of the name.
        final int logoSize = DisplayUtils.dp2px(context, 14.0f);

        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.createRequest();
        request.activity = getActivity();
        request.url = insurance.insuranceIcon;
        request = request.resize(logoSize, logoSize);
        request.quality = ImageQualityUtil.getQuality();
        // The bitmap arrives asynchronously and is wrapped as the name's left drawable. On
        // failure, the local insurance drawable is used instead.
        request.load(new ImageConfig.ImageLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Drawable insuranceIconDrawable = new BitmapDrawable(context.getResources(), bitmap);
                insuranceIconDrawable.setBounds(0, 0, logoSize, logoSize);
                insuranceNameView.setCompoundDrawables(insuranceIconDrawable, null, null, null);
            }

            @Override
            public void onFailure() {
                Drawable insuranceIconDrawable = context.getResources().getDrawable(R.drawable.wm_order_detail_ic_insurance);
                insuranceIconDrawable.setBounds(0, 0, logoSize, logoSize);
                insuranceNameView.setCompoundDrawables(insuranceIconDrawable, null, null, null);
            }
        });

        // With no tips, the whole tips layout is hidden and the explain icon's visibility and
        // listener are left as they were.
        if (TextUtils.isEmpty(insurance.tips)) {
            insuranceTipsLayout.setVisibility(View.GONE);
        } else {
            insuranceTipsLayout.setVisibility(View.VISIBLE);

            insuranceTipsView.setText(insurance.tips);

            if (TextUtils.isEmpty(insurance.insuranceExplainUrl)) {
                insuranceExplainIcon.setVisibility(View.GONE);
                insuranceExplainIcon.setOnClickListener(null);
            } else {
                // The exposure event is sent on each bind that shows the icon, not once per page.
                insuranceExplainIcon.setVisibility(View.VISIBLE);

                JudasLogger.view("b_8Tcvp")
                        .send();

                insuranceExplainIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.open(getActivity(), insurance.insuranceExplainUrl);

                        JudasLogger.click(B_INSURANCE_EXPLAIN_CLICK)
                                .send();
                    }
                });
            }
        }
        // The extra tip shows only when tipExtra has non-empty text. A tap opens tipExtra.url,
        // which is not itself checked, and sends the extra-explain click event.
        if (insurance.tipExtra != null && !TextUtils.isEmpty(insurance.tipExtra.text)) {
            insuranceExtraTipView.setVisibility(View.VISIBLE);
            insuranceExtraTipView.setText(insurance.tipExtra.text);

            JudasLogger.view("b_CGEAa")
                    .send();

            insuranceExtraTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.open(getActivity(), insurance.tipExtra.url);

                    JudasLogger.click(B_INSURANCE_EXTRA_EXPLAIN_CLICK)
                            .send();
                }
            });
        } else {
            insuranceExtraTipView.setVisibility(View.GONE);
        }
    }
}
