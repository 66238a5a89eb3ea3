package com.meituan.android.legwork.ui.abfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meituan.android.legwork.bean.FallCouponBean;
import com.meituan.android.legwork.ui.component.main.FallCouponComponent;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 天降小红包：the errand home's coupon pop-up (FallCouponComponent); its buttons tell the listener
 * and close it.
 */
public class FallCouponFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect redirector;
    FallCouponBean fallCouponBean;
    public FallCouponListener listener;

    public static FallCouponFragment newInstance(FallCouponBean fallCouponBean) {
        FallCouponFragment fragment = new FallCouponFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_FALL_COUPON_BEAN", fallCouponBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FallCouponComponent(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fallCouponBean = (FallCouponBean) BundleUtils.getSerializable(getArguments(), "KEY_FALL_COUPON_BEAN");
        if (fallCouponBean == null || fallCouponBean.heavenCouponApiViews == null) {
            dismiss();
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(R.style.legwork_dialog_fall);
        }
        FallCouponComponent couponView = (FallCouponComponent) view;
        couponView.setFallCouponBean(fallCouponBean);
        // Enter and exit tell the listener, then close the pop-up.
        couponView.setActionListener(new CouponPickDismissListener(this));
    }

    /**
     * The coupons shown, for the pop-up's statistics.
     */
    public Map<String, Object> getStatisticsMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("coupon_num", fallCouponBean == null || fallCouponBean.heavenCouponApiViews == null
                ? 0 : fallCouponBean.heavenCouponApiViews.size());
        return map;
    }

    public interface FallCouponListener {
        void onCouponResult(String action);
    }
}
