package com.meituan.android.legwork.ui.abfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.meituan.android.legwork.bean.FallCouponBean;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * 天降小红包：the errand home's coupon pop-up. A tap on it tells the listener and closes it.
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
        return inflater.inflate(R.layout.legwork_dialog_main_resources, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fallCouponBean = (FallCouponBean) BundleUtils.getSerializable(getArguments(), "KEY_FALL_COUPON_BEAN");
        if (fallCouponBean == null) {
            dismiss();
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(R.style.legwork_dialog_fall);
        }
        ImageView contentView = (ImageView) view.findViewById(R.id.popup_content);
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
        String picture = TextUtils.isEmpty(fallCouponBean.banner) ? fallCouponBean.popupBg : fallCouponBean.banner;
        if (!TextUtils.isEmpty(picture)) {
            Picasso.with(getContext()).load(picture).into(contentView);
        }
        contentView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCouponResult("b_banma_fall_coupon_mc");
            }
            dismiss();
        });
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
