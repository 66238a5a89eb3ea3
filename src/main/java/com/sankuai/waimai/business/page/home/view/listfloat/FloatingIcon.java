/*
 * Shows a floating coupon icon on the home page and reports its clicks and impressions through a
 * callback. fetchConfig requests coupon data, and updateValid decides whether to show the icon,
 * stores the data, reports an impression and loads the icon image. Taps go to the callback, with a
 * 200 ms lockout driven by debounceHandler. collapse and expand pass through to a
 * GlobalCartTipController built on the same container, but only while the container is visible.
 * Set the callback before data arrives: without it, any non-null coupon passes the validity check
 * and no impression or click is reported.
 */
package com.sankuai.waimai.business.page.home.view.listfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.common.view.listfloat.GlobalCartTipController;
import com.sankuai.waimai.business.page.home.model.MvpCouponAPI;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class FloatingIcon {

    ViewGroup container;

    Activity activity;

    ImageView iconView;
    /**
     * Changed only by updateValid, and only for coupons the callback accepts. It keeps its last
     * accepted value when later data hides the icon.
     */
    public MvpCouponAPI.CouponData couponData;

    /**
     * Gates impression reports only. It does not change visibility.
     */
    private boolean iconEnabled;
    /**
     * Debounce flag: cleared on each handled tap and set back by debounceHandler.
     */
    boolean clickable;

    /**
     * 优惠券浮动图标
     */
    public FloatingIcon(Activity activity, View view) {
        clickable = true;
        this.activity = activity;

        container = (ViewGroup) view.findViewById(R.id.layout_floating_icon);
        listController = new GlobalCartTipController(container, activity);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!clickable) {
                    return;
                }
                // Cleared before the callbacks run, so any further taps in the next 200 ms return
                // early.
                clickable = false;
                if (callback != null && couponData != null) {
                    callback.onIconClicked(container, couponData);
                    callback.onCouponClicked(couponData);
                }
                // Re-enables taps after 200 ms even when the callbacks were skipped for lack of
                // data, so the lock can never stick.
                debounceHandler.sendEmptyMessageDelayed(0, 200);
            }
        });

        iconView = (ImageView) container.findViewById(R.id.btn_floating_icon);
        iconEnabled = true;
    }

    /**
     * Instance initializers run before the constructor body, so this handler exists before the
     * click listener can use it. It is bound to the looper of the thread that creates the
     * FloatingIcon.
     */
    @SuppressLint("HandlerLeak")
    Handler debounceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                FloatingIcon.this.clickable = true;
            }

        }
    };

    /**
     * Enabling re-sends an impression right away if the icon is already showing with data.
     * Disabling only suppresses later reports.
     */
    public final void setIconEnabled(boolean enabled) {
        this.iconEnabled = enabled;
        notifyExposure();
    }

    void notifyExposure() {
        // All four must hold. For example, a visible icon with data but no callback reports
        // nothing.
        if (iconEnabled && container.getVisibility() == View.VISIBLE && callback != null && couponData != null) {
            callback.onCouponShown(couponData);
        }

    }

    public final void setVisible(boolean visible) {
        if (container != null) {
            // GONE rather than INVISIBLE, so the icon gives up its layout space, and collapse and
            // expand then do nothing.
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public interface FloatingIconCallback {

        @DrawableRes
        int getIconRes(MvpCouponAPI.CouponData couponData);

        boolean isCouponValid(@NonNull MvpCouponAPI.CouponData couponData);

        void onIconClicked(View view, @NonNull MvpCouponAPI.CouponData couponDataResponse);

        void onCouponShown(@NonNull MvpCouponAPI.CouponData couponDataResponse);

        void onCouponClicked(@NonNull MvpCouponAPI.CouponData couponDataResponse);
    }

    public FloatingIconCallback callback;

    public final void fetchConfig(Long instanceList, Long brandShopList, Long poiList) {
        LogUtils2.debug("FloatingIcon", "updateServerConfig");
        RetrofitHelper.subscribe(RetrofitHelper.create(MvpCouponAPI.class).getValidResponse(instanceList, brandShopList, poiList), new RetrofitHelper.ResponseSubscriber<BaseResponse<MvpCouponAPI.CouponData>>() {
            @Override
            public void onNext(final BaseResponse<MvpCouponAPI.CouponData> response) {
                // A null response or a non-zero code is ignored, leaving the current icon and data
                // as they were. Network errors below are only logged.
                if (response != null && response.code == 0) {
                    MvpCouponAPI.CouponData couponData = response.data;
                    updateValid(couponData);
                    LogUtils2.debug("FloatingIcon", "perform valid api success");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils2.debug("FloatingIcon", "e:" + e.getMessage());
            }
        }, null);
    }

    /**
     * 更新浮动优惠券的数据和展示状态
     *
     * @param couponData
     */
    private void updateValid(MvpCouponAPI.CouponData couponData) {
        // A null coupon, or one the callback rejects, hides the icon and leaves the stored
        // couponData untouched.
        if (couponData == null || (callback != null && !callback.isCouponValid(couponData))) {
            setVisible(false);
        } else {
            // Stored before the status check, so a coupon with status 0 still replaces the old
            // data even though it stays hidden.
            this.couponData = couponData;
            // Needs both: a non-empty iconUrl with status 1 shows the icon, while an empty URL or
            // any other status hides it.
            if (!TextUtils.isEmpty(couponData.iconUrl) && couponData.status == 1) {
                setVisible(true);
                // Runs after setVisible(true) so the visibility check passes; it still depends on
                // iconEnabled.
                notifyExposure();
                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                request.activity = activity;
                request.url = couponData.iconUrl;
                // Resource from the callback, or 0 when no callback is set.
                request.drawableRes = callback == null ? 0 : callback.getIconRes(couponData);
                request.into(iconView);

            } else {
                setVisible(false);
            }
        }
    }

    private GlobalCartTipController listController;

    public final void collapse() {
        if (container.getVisibility() != View.VISIBLE) {
            return;
        }
        listController.collapse();
    }

    public final void expand() {
        if (container.getVisibility() != View.VISIBLE) {
            return;
        }
        listController.expand();
    }


}
