package com.meituan.android.legwork.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商家打烊弹窗：打烊原因和照片，可联系客服或再来一单
 */
public class ShopCloseDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect quickRedirect;
    private OrderDetailBean orderDetail;
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onShopCloseConfirmed();
    }

    public static ShopCloseDialogFragment show(FragmentManager manager, OrderDetailBean orderDetail, OnCloseListener listener) {
        ShopCloseDialogFragment fragment = new ShopCloseDialogFragment();
        fragment.orderDetail = orderDetail;
        fragment.listener = listener;
        try {
            fragment.show(manager, "ShopCloseDialogFragment");
        } catch (Exception e) {
            LogUtils3.error("ShopCloseDialogFragment", "show fail!", e);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.legwork_dialog_shop_close, container, false);
        if (orderDetail == null || orderDetail.merchantCloseConfig == null) {
            return root;
        }
        HashMap<String, Object> statParams = new HashMap<>();
        statParams.put("order_id", orderDetail.orderViewId);
        TextView reasonText = root.findViewById(R.id.legwork_shop_close_reason);
        reasonText.setText(TextUtils.isEmpty(orderDetail.merchantCloseConfig.cancelReason)
                ? getString(R.string.legwork_detail_shop_close) : orderDetail.merchantCloseConfig.cancelReason);
        ArrayList<String> images = null;
        try {
            images = new Gson().fromJson(orderDetail.merchantCloseConfig.closeImages, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (JsonParseException e) {
            LogUtils3.error("ShopCloseDialogFragment", "closeImages", e);
        }
        ImageView firstImage = root.findViewById(R.id.legwork_shop_close_image_first);
        ImageView secondImage = root.findViewById(R.id.legwork_shop_close_image_second);
        if (images != null && !images.isEmpty()) {
            Picasso.with(getContext()).load(images.get(0)).into(firstImage);
            firstImage.setOnClickListener(ShopImagePreviewListener.create(this, images, statParams));
            if (images.size() > 1) {
                Picasso.with(getContext()).load(images.get(1)).into(secondImage);
                secondImage.setOnClickListener(ShopImagePreviewSecondListener.create(this, images, statParams));
            } else {
                secondImage.setVisibility(View.GONE);
            }
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
        }
        root.findViewById(R.id.legwork_shop_close_close).setOnClickListener(ShopCloseListener.create(this));
        root.findViewById(R.id.legwork_shop_close_csc).setOnClickListener(ShopCscQuestionListener.create(this, statParams, orderDetail));
        View orderAgain = root.findViewById(R.id.legwork_shop_close_order_again);
        orderAgain.setVisibility(orderDetail.canOrderAgain() ? View.VISIBLE : View.GONE);
        orderAgain.setOnClickListener(ShopOrderAgainListener.create(this, statParams, orderDetail));
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onShopCloseConfirmed();
        }
    }
}
