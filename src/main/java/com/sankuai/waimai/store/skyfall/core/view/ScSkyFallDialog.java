package com.sankuai.waimai.store.skyfall.core.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.skyfall.core.adapter.CouponAdapter;
import com.sankuai.waimai.store.skyfall.core.listener.SkyFallListener;
import com.sankuai.waimai.store.skyfall.core.model.entity.SkyFallResponse;
import com.sankuai.waimai.store.skyfall.core.model.entity.TianJiangCouponEntity;
import com.sankuai.waimai.store.skyfall.core.presenter.SkyFallPresenter;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.List;

/**
 * The red-packet dialog of a channel page: a head picture, the coupons handed out, and a button
 * to use them; or only an ad picture. Its events go to the listener.
 */
public class ScSkyFallDialog extends Dialog implements SkyFallView, CouponAdapter.CouponClickCallback {
    public static ChangeQuickRedirect patchRedirect;

    public SkyFallListener listener;
    public SkyFallResponse response;
    public final SkyFallPresenter presenter = new SkyFallPresenter(this);
    private final CouponAdapter adapter = new CouponAdapter(this);
    private View contentView;
    private ImageView headView;
    private ImageView backgroundView;
    private ListView couponList;
    private TextView bottomButton;

    public ScSkyFallDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_sc_sky_fall_dialog);
        contentView = findViewById(R.id.sky_fall_content);
        headView = (ImageView) findViewById(R.id.iv_sky_fall_head);
        backgroundView = (ImageView) findViewById(R.id.iv_sky_fall_background);
        couponList = (ListView) findViewById(R.id.lv_sky_fall_coupons);
        couponList.setAdapter(adapter);
        bottomButton = (TextView) findViewById(R.id.txt_sky_fall_submit);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = response == null ? null : response.getBottomButtonClickUrl();
                if (listener != null) {
                    listener.onAction(url);
                }
                Router.open(getContext(), url);
                dismiss();
            }
        });
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = response == null ? null : response.getAdRedirectUrl();
                if (listener != null) {
                    listener.onAction(url);
                }
                Router.open(getContext(), url);
                dismiss();
            }
        });
        findViewById(R.id.iv_sky_fall_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void setShowMode(ShowMode mode) {
        boolean coupons = mode == ShowMode.ALL || mode == ShowMode.NO_SUBMIT;
        contentView.setVisibility(coupons ? View.VISIBLE : View.GONE);
        bottomButton.setVisibility(mode == ShowMode.ALL ? View.VISIBLE : View.GONE);
        backgroundView.setVisibility(mode == ShowMode.ONLY_BG ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBottomButtonColors(int backgroundColor, int textColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(getContext().getResources().getDimension(R.dimen.wm_sc_common_dimen_20));
        bottomButton.setBackground(background);
        bottomButton.setTextColor(textColor);
    }

    @Override
    public void setBottomButtonText(String text) {
        bottomButton.setText(text);
    }

    @Override
    public void setBackground(int color) {
        contentView.setBackgroundColor(color);
    }

    @Override
    public void setBackground(String picUrl) {
        ImageLoader.load(picUrl).into(backgroundView);
    }

    @Override
    public void setGoUseColors(int backgroundColor, int textColor) {
        adapter.backgroundColor = backgroundColor;
        adapter.textColor = textColor;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCoupons(List<TianJiangCouponEntity> coupons, boolean removeHead) {
        headView.setVisibility(removeHead ? View.GONE : View.VISIBLE);
        adapter.setItems(coupons);
    }

    @Override
    public void setHeadPic(String picUrl) {
        if (!TextUtils.isEmpty(picUrl) && headView.getVisibility() == View.VISIBLE) {
            ImageLoader.load(picUrl).into(headView);
        }
    }

    @Override
    public void onCouponClick(int position, TianJiangCouponEntity coupon) {
        String url = response == null ? null : response.getBottomButtonClickUrl();
        if (listener != null) {
            listener.onAction(url);
        }
        Router.open(getContext(), url);
        dismiss();
    }
}
