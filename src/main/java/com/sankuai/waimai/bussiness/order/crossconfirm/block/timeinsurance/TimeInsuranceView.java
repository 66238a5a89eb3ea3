package com.sankuai.waimai.bussiness.order.crossconfirm.block.timeinsurance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.submit.model.Insurance;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * The on-time insurance row of the checkouts. Chosen at first as the preview says (status 1, or
 * given with the order); the user may then toggle it while it is available and not a gift.
 */
public class TimeInsuranceView extends BlockView {
    static final String KEY_SELECTED = "time_insurance_selected";

    final ConfirmDelegate delegate;
    public boolean selected;
    boolean userChosen;
    boolean exposed;
    Insurance insurance;
    TextView nameText;
    TextView tipsText;
    CheckBox checkBox;

    public TimeInsuranceView(Context context, ConfirmDelegate delegate) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_confirm_layout_time_insurance;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        this.nameText = (TextView) this.rootView.findViewById(R.id.txt_time_insurance_name);
        this.tipsText = (TextView) this.rootView.findViewById(R.id.txt_time_insurance_tips);
        this.checkBox = (CheckBox) this.rootView.findViewById(R.id.check_time_insurance);
        this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked != TimeInsuranceView.this.selected) {
                    TimeInsuranceView.this.selected = checked;
                    TimeInsuranceView.this.userChosen = true;
                }
            }
        });
        this.tipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Insurance info = TimeInsuranceView.this.insurance;
                if (info != null && !TextUtils.isEmpty(info.insuranceExplainUrl)) {
                    Router.open(TimeInsuranceView.this.context, info.insuranceExplainUrl);
                }
            }
        });
    }

    public void bind(Insurance insurance) {
        this.insurance = insurance;
        boolean shown = insurance != null && insurance.isShow == 1;
        this.rootView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) {
            this.selected = false;
            return;
        }
        boolean gift = insurance.giftInsurance == 1;
        if (gift || !insurance.available) {
            this.selected = gift;
        } else if (!this.userChosen) {
            this.selected = insurance.status == 1;
        }
        this.nameText.setText(insurance.insuranceName);
        this.tipsText.setText(insurance.tips);
        this.checkBox.setEnabled(insurance.available && !gift);
        this.checkBox.setChecked(this.selected);
    }

    public void onShow() {
        if (!this.exposed && this.insurance != null) {
            JudasLogger.view("b_time_insurance").put("status", this.selected ? 1 : 0).send();
            this.exposed = true;
        }
    }

    public void saveState(Bundle bundle) {
        if (this.userChosen) {
            bundle.putBoolean(KEY_SELECTED, this.selected);
        }
    }

    public void restoreState(Bundle bundle) {
        if (bundle != null && bundle.containsKey(KEY_SELECTED)) {
            this.selected = bundle.getBoolean(KEY_SELECTED);
            this.userChosen = true;
        }
    }
}
