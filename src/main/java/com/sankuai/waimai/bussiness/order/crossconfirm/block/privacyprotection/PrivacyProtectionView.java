package com.sankuai.waimai.bussiness.order.crossconfirm.block.privacyprotection;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.submit.model.PrivacyService;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * The privacy protection row of both checkouts: a check box the user ticks to take the privacy
 * service, and its text, which opens and closes under the row.
 */
public class PrivacyProtectionView extends BlockView {
    public static ChangeQuickRedirect quickRedirect;

    private static final String KEY_SELECTED = "privacy_protection_selected";

    private final ConfirmDelegate helper;
    private CheckBox checkBox;
    private TextView contentText;

    @NonNull
    public PrivacyService privacyData = new PrivacyService();
    public boolean selected;
    public boolean logged;
    private boolean expanded;

    public PrivacyProtectionView(@NonNull Context context, @NonNull ConfirmDelegate helper) {
        super(context);
        this.helper = helper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_confirm_privacy_protection;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        checkBox = rootView.findViewById(R.id.cb_privacy_protection);
        contentText = rootView.findViewById(R.id.txt_privacy_protection_content);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selected = isChecked;
                JudasLogger.click("").setCid("").send();
            }
        });
        rootView.findViewById(R.id.txt_privacy_protection_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
    }

    public void bind(PrivacyService info) {
        privacyData = info != null ? info : new PrivacyService();
        boolean hasContent = !TextUtils.isEmpty(privacyData.content);
        rootView.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        contentText.setText(privacyData.content);
        checkBox.setChecked(selected);
        showContent(expanded && hasContent);
    }

    public boolean isPrivacyChecked() {
        return selected;
    }

    public void toggleExpand() {
        showContent(!expanded);
    }

    public void hideContent() {
        showContent(false);
    }

    /** Opens the text when there is some and the user has not ticked the box. */
    public void autoExpandIfUnchecked() {
        if (!selected && !TextUtils.isEmpty(privacyData.content)) {
            showContent(true);
        }
    }

    /** The page turned the privacy service on: the box is ticked. */
    public void onEnabled() {
        checkBox.setChecked(true);
    }

    private void showContent(boolean show) {
        expanded = show;
        contentText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onShown() {
        logExposure();
    }

    public void logExposure() {
        if (!logged) {
            JudasLogger.view("").setCid("").send();
            logged = true;
        }
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean(KEY_SELECTED, selected);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selected = savedInstanceState.getBoolean(KEY_SELECTED, selected);
            if (checkBox != null) {
                checkBox.setChecked(selected);
            }
        }
    }
}
