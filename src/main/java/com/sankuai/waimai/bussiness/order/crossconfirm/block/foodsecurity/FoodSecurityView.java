/*
 * Renders one FoodInsurance into the food-safety layout and sends a single exposure event.
 * onViewCreated looks up the child views and adjusts padding, so it must run before bindInsurance,
 * which uses those fields. bindInsurance shows or hides each part by whether its text is empty,
 * falls back to a string resource for the name, and opens the detail link through Router when the
 * explain icon is tapped. reportExposure uses the logged flag so each instance sends one view
 * event.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.foodsecurity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.business.order.submit.model.FoodInsurance;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

/**
 * 权益：食安险
 */
public final class FoodSecurityView extends com.meituan.android.cube.pga.view.BlockView {

    private ImageView securityIcon;
    private ViewGroup layout;
    private TextView nameText;
    ImageView explainIcon;
    private TextView labelText;
    private TextView descText;

    /**
     * Set after the first exposure is sent and never reset, so rebinding new insurance does not
     * report again.
     */
    private boolean logged = false;

    private ConfirmDelegate helper;

    public FoodSecurityView(@NonNull Context context, @NonNull ConfirmDelegate helper) {
        super(context);
        this.helper = helper;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();

        securityIcon = rootView.findViewById(R.id.img_food_security_icon);
        layout = rootView.findViewById(R.id.layout_food_security);
        nameText = rootView.findViewById(R.id.txt_food_security_name);
        explainIcon = rootView.findViewById(R.id.img_food_security_explain);
        labelText = rootView.findViewById(R.id.txt_food_security_label);
        descText = rootView.findViewById(R.id.txt_food_security_desc);

        // Only the top padding changes, to 11dp; the left, right and bottom values from the layout
        // are kept.
        layout.setPadding(layout.getPaddingLeft(), DisplayUtils.dp2px(context, 11f), layout.getPaddingRight(), layout.getPaddingBottom());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_food_security;
    }

    /**
     * 绑定数据到view
     */
    public final void bindInsurance(@NonNull final FoodSecurityData data) {
        // With no insurance the whole root is hidden and nothing else is bound; the block's onShow
        // then skips exposure too.
        if (data.insurance == null) {
            rootView.setVisibility(View.GONE);
            return;
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        final FoodInsurance insurance = data.insurance;
        // An empty icon URL hides the icon instead of starting a load.
        if (TextUtils.isEmpty(insurance.insuranceIcon)) {
            securityIcon.setVisibility(View.GONE);
        } else {
            securityIcon.setVisibility(View.VISIBLE);
            ImageConfig.Builder request = ImageLoaderFactory.newBuilder();
            request.context = context;
            request.url = insurance.insuranceIcon;
            request.into(securityIcon);
        }
        // An empty server name falls back to the bundled food-safety string.
        if (!TextUtils.isEmpty(insurance.insuranceName)) {
            nameText.setText(insurance.insuranceName);
        } else {
            nameText.setText(R.string.wm_order_confirm_food_security);
        }
        // The listener is cleared when there is no URL, so a listener left by an earlier binding
        // cannot open an old link.
        if (!TextUtils.isEmpty(insurance.insuranceDetailUrl)) {
            explainIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JudasLogger.click("").setCid("").send();
                    String detailLink = insurance.insuranceDetailUrl;
                    if (TextUtils.isEmpty(detailLink)) {
                        explainIcon.setVisibility(View.GONE);
                        return;
                    }
                    Router.open(context, detailLink);
                }
            });
        } else {
            explainIcon.setOnClickListener(null);
        }

        // The label and description each collapse to GONE when empty, so they take no space.
        if (!TextUtils.isEmpty(insurance.purchaseDesc)) {
            labelText.setVisibility(View.VISIBLE);
            labelText.setText(insurance.purchaseDesc);
        } else {
            labelText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(insurance.description)) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(insurance.description);
        }
    }

    /**
     * 曝光只上报一次
     */
    public final void reportExposure() {
        // Only the first call sends; later calls on the same instance do nothing.
        if (!logged) {
            JudasLogger.view("").setCid("").send();
            logged = true;
        }
    }
}
