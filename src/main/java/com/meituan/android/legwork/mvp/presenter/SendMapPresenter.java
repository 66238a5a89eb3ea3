/*
 * Drives the send map page in two states. In map state (pageState other than 2) it loads delivery
 * content and map info for a location, and polls map info on a timer. In preview state (pageState
 * 2) it requests the order preview instead. Each network call subscribes on an io thread, delivers
 * on the main thread and is registered through addSubscription; on arrival it checks again that
 * the view is attached and the state still matches before touching the view. Ids, landline flags
 * and new-address flags for address types 1 and 2 are kept here, updated by the editor, selector
 * and delete-broadcast results, and read by SubmitCallback.
 */
package com.meituan.android.legwork.mvp.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.legwork.bean.CheckSupportBean;
import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.bean.orderlist.OrderAddress;
import com.meituan.android.legwork.bean.preview.DeliveryContentBean;
import com.meituan.android.legwork.bean.preview.DeliveryIndexBean;
import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.bean.preview.PreviewRequest;
import com.meituan.android.legwork.common.bus.RxBus;
import com.meituan.android.legwork.common.bus.event.BusEvent;
import com.meituan.android.legwork.common.location.LocationUtils;
import com.meituan.android.legwork.common.util.ConfigManager;
import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.SendMapContract;
import com.meituan.android.legwork.mvp.model.PatchRedirectHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.android.legwork.net.manager.ServiceManager;
import com.meituan.android.legwork.net.service.CommonAPIService;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.net.util.GsonFactory;
import com.meituan.android.legwork.ui.activity.AddAddressActivity;
import com.meituan.android.legwork.utils.AnalyticsUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 帮送地图页Presenter
 */
public final class SendMapPresenter extends BasePresenter<SendMapContract.SendMapView>
        implements SendMapContract.Presenter {
    public static ChangeQuickRedirect quickRedirect;

    private static final String TAG = "SendMapPresenter";

    /**
     * Sent by loadPreview and read by buildCheckSupportBean for coordinates; businessType is
     * forced to 1 whenever it is set.
     */
    public PreviewRequest previewRequest;

    /**
     * 是否是新地址
     */
    boolean isRecipientNew = false;

    /**
     * 是否是新地址
     */
    boolean isFetchNew = false;

    /**
     * 配送类型标示
     */
    DeliveryIndexBean deliveryIndex;

    /**
     * 地图位置 location
     */
    LatLng location;

    /**
     * 地址类型 1 的 addressId
     */
    private long recipientAddressId = 0;

    /**
     * 地址类型 2 的 addressId
     */
    private long fetchAddressId = 0;

    /**
     * 地址类型 1 的电话是否为座机
     */
    private boolean recipientIsLandLine;

    /**
     * 地址类型 2 的电话是否为座机
     */
    private boolean fetchIsLandLine;

    /**
     * Current polling timer; stopMapRefresh unsubscribes it but keeps the reference.
     */
    private Subscription refreshSubscription;

    /**
     * 2 means preview state (see isPreviewState); any other value allows map info loading and
     * polling.
     */
    private int pageState;

    public PatchRedirectHolder mSendModel;

    public BroadcastReceiver mDeleteAddressReceiver;

    public Subscription busSubscription;

    /**
     * 构造地图页 Presenter
     *
     * @param previewRequest 预览页请求信息
     */
    public SendMapPresenter(PreviewRequest previewRequest) {
        mSendModel = new PatchRedirectHolder();
        this.previewRequest = previewRequest;
        // The caller's request object itself is changed, and a null request throws here.
        this.previewRequest.businessType = 1;
    }

    public final void setPageState(int state) {
        pageState = state;
        // Switching state always stops polling; nothing here restarts it, so map state resumes
        // only through loadMapInfo or startMapRefresh.
        stopMapRefresh();
    }

    @Override
    public final void loadDeliveryContent() {
        // Delivery content belongs to map state only.
        if (isPreviewState() || !isViewAttached()) {
            return;
        }

        getView().showLoading();
        Observable observable = ServiceManager.getInstance().getService(CommonAPIService.class).getDeliveryContent(1)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new ApiSubscriber() {
            @Override
            public final void onSuccess(Object t) {
                DeliveryContentBean bean = (DeliveryContentBean) t;
                if (!isViewAttached()) return;

                getView().hideLoading();
                // The state is checked again because the page may have switched to preview while
                // the request was in flight; loading is hidden either way.
                if (!isPreviewState()) {
                    getView().onDeliveryContentLoaded(bean);
                }
            }

            @Override
            public final void onFailure(boolean noNetwork, int code, String msg) {
                if (!isViewAttached()) return;

                getView().hideLoading();
                if (isPreviewState()) {
                    return;
                }
                getView().onDeliveryContentFailed(code, msg);
            }
        }));
    }

    public void logMessage(String msg) {
        LogUtils3.debug(TAG, msg);
    }

    @Override
    public final void loadMapInfo(LatLng location, int reason) {
        if (location == null) {
            return;
        }
        if (isPreviewState() || !isViewAttached()) {
            return;
        }
        // Reason 1 asks for map type 0, and every other reason asks for 1: reason 1 gives 0, while
        // reasons 2 and 3 give 1.
        int mapTypeRequest = (reason == 1) ? 0 : 1;
        // reason 为 3 时不停止、也不重新开始定时刷新
        if (reason != 3) {
            // A non-timer load cancels the running timer, and onSuccess restarts it, so the next
            // poll comes one full interval after the response. A failed non-timer load leaves
            // polling stopped.
            stopMapRefresh();
        }
        // Saved so that each timer tick reloads the latest requested point.
        this.location = location;
        int longitude = LocationUtils.toIntCoordinate(location.longitude);
        int latitude = LocationUtils.toIntCoordinate(location.latitude);
        Observable observable = ServiceManager.getInstance().getService(CommonAPIService.class)
                .getMapInfo(longitude, latitude, mapTypeRequest, 1)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new ApiSubscriber() {
            @Override
            public final void onSuccess(Object t) {
                DeliveryIndexBean deliveryIndexBean = (DeliveryIndexBean) t;
                if (!isViewAttached()) return;
                if (isPreviewState()) {
                    return;
                }

                // isUpdate is true when the new bean matches the previous deliveryIndex, so the
                // log prints its negation as "needs refresh".
                boolean update = isUpdate(deliveryIndexBean);
                logMessage("Map是否需要刷新页面:" + !update);

                // A null bean is reported to the view as a failure with code -2.
                if (deliveryIndexBean == null) {
                    getView().onMapInfoFailed(-2, "", reason, location);
                } else if (reason != 3 || !update) {
                    getView().onMapInfoLoaded(deliveryIndexBean, reason, location);
                }

                if (reason != 3) {
                    startMapRefresh(false);
                }

                // Stored after the comparison, so the next response is compared with this one.
                deliveryIndex = deliveryIndexBean;
            }

            @Override
            public final void onFailure(boolean noNetwork, int code, String msg) {
                if (!isViewAttached()) return;
                if (isPreviewState()) {
                    return;
                }
                getView().onMapInfoFailed(code, msg, reason, location);

                // Cleared so that the next non-null response compares as changed and is shown,
                // even when it comes from the timer.
                deliveryIndex = null;
            }
        }));
    }

    /**
     * 判断配送标示是否与上一次相同
     *
     * @param deliveryIndexBean 配送标示
     * @return 与上一次相同时为 true
     */
    private boolean isUpdate(DeliveryIndexBean deliveryIndexBean) {
        boolean isUpdate = false;

        // Two null beans count as unchanged, and exactly one null counts as changed.
        if (deliveryIndexBean != null && deliveryIndex != null) {

            //当前气泡是否有变化
            boolean isSameLocalTip = TextUtils.equals(deliveryIndexBean.fixedLocalTip, deliveryIndex.fixedLocalTip);
            //当前图标是否有变化
            boolean isSameRiderIcon = ((deliveryIndexBean.riderIcon == null && deliveryIndex.riderIcon == null)
                    || (deliveryIndexBean.riderIcon != null && deliveryIndex.riderIcon != null && TextUtils.equals(deliveryIndexBean.riderIcon.picUrl, deliveryIndex.riderIcon.picUrl)));
            //当前配送小哥位置是否有变化
            boolean isSameRiderPoint = (deliveryIndexBean.nearbyRiderPointList != null && deliveryIndex.nearbyRiderPointList != null && deliveryIndexBean.nearbyRiderPointList.size() == deliveryIndex.nearbyRiderPointList.size() && deliveryIndexBean.nearbyRiderPointList.containsAll(deliveryIndex.nearbyRiderPointList));

            // Rider points are compared by size plus containsAll, so [A, B] against [B, A] is
            // unchanged, while [A, A] against [A, B] is changed. A null list on either side counts
            // as changed, even when both lists are null.
            isUpdate = isSameLocalTip && isSameRiderIcon && isSameRiderPoint;
        } else if (deliveryIndexBean == null && deliveryIndex == null) {
            isUpdate = true;
        }
        return isUpdate;
    }

    public final void startMapRefresh(boolean force) {
        // Polling needs a known location and is never started in preview state.
        if (location == null || pageState == 2) {
            return;
        }
        // Stopping first keeps at most one timer created here running.
        stopMapRefresh();
        logMessage("开始地图刷新");

        // Period in seconds: 10 by default, replaced by the configured homeRefreshInterval only
        // when it is positive.
        int interval = 10;
        ConfigManager configManager = ConfigManager.getInstance();
        if (configManager.config != null && configManager.config.homeRefreshInterval > 0) {
            interval = configManager.config.homeRefreshInterval;
        }
        // With an interval of 10, force true reloads at 0, 10 and 20 seconds, and force false
        // reloads at 10 and 20 seconds. Each tick calls loadMapInfo with reason 3 from the
        // computation thread, and that call leaves the timer running.
        refreshSubscription = Observable.interval(force ? 0 : interval, interval, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe(aLong -> loadMapInfo(location, 3));
        addSubscription(refreshSubscription);
    }

    public final void stopMapRefresh() {
        if (refreshSubscription == null) {
            return;
        }
        refreshSubscription.unsubscribe();
        logMessage("停止地图刷新");
    }

    @Override
    public final void loadPreview() {
        // A preview is only requested in preview state.
        if (!isPreviewState() || !isViewAttached()) {
            return;
        }

        getView().showLoading();

        Observable observable = ServiceManager.getInstance().getService(CommonAPIService.class)
                .preview(previewRequest.getSendParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        addSubscription(observable.subscribe(new ApiSubscriber() {
            @Override
            public final void onSuccess(Object t) {
                OrderPreviewBean orderPreviewBean = (OrderPreviewBean) t;
                if (!isViewAttached()) return;

                getView().hideLoading();
                if (isPreviewState()) {
                    getView().onPreviewSuccess(orderPreviewBean);
                }
            }

            @Override
            public final void onFailure(boolean noNetwork, int code, String msg) {
                if (!isViewAttached()) return;

                getView().hideLoading();
                if (isPreviewState()) {
                    getView().onPreviewFailed(noNetwork, code, msg);
                }

                // The error is reported to analytics whatever the current state, but only while
                // the view is attached, because of the early return above.
                Map<String, Object> map = new HashMap<>();
                map.put("code", code);
                AnalyticsUtils.reportError("legwork_send_order_preview_error_type", map, 15039, "帮送preview失败，msg：" + msg, null);
            }
        }));

        // 请求发出后清除再来一单的订单 id
        previewRequest.oneMoreOrderId = 0;
    }

    /**
     * 跳转维护地址请求
     *
     * @param fragment    Fragment
     * @param addressType 地址标签
     */
    @Override
    public final void openAddressEditor(Fragment fragment, int addressType) {
        // Type 1 uses request code 20 with the recipient-side id and landline flag; any other type
        // uses 21 with the fetch-side values. isAddressExist chooses between editing the address
        // from previewRequest.getAddress and adding a blank one.
        int requestCode;
        boolean isRecipient = addressType == 1;
        boolean isAddressExist;
        boolean isLandLine;
        long addressId;

        CheckSupportBean checkSupportBean = buildCheckSupportBean(addressType);
        String from = "SendHomeOrPreview";

        if (isRecipient) {
            requestCode = 20;
            isAddressExist = !TextUtils.isEmpty(previewRequest.fetchAddress);
            isLandLine = recipientIsLandLine;
            addressId = recipientAddressId;
        } else {
            requestCode = 21;
            isAddressExist = !TextUtils.isEmpty(previewRequest.recipientAddress);
            isLandLine = fetchIsLandLine;
            addressId = fetchAddressId;
        }

        UserAddress userAddress;
        if (isAddressExist) {
            userAddress = previewRequest.getAddress(addressType);
            // The stored landline flag overrides whatever the request's address carried.
            userAddress.isLandLinePhone = isLandLine;
            //编辑地址
            AddAddressActivity.startFromFragment(fragment, false, true, false, true, addressId, addressType, 1, userAddress, checkSupportBean, requestCode, from);
        } else {
            // 添加
            userAddress = new UserAddress(0L, 0, 0);
            userAddress.isLandLinePhone = isLandLine;

            AddAddressActivity.startFromFragment(fragment, false, true, false, false, addressId, addressType, 1, userAddress, checkSupportBean, requestCode, from);
        }
    }

    /**
     * 接收跳转维护地址返回数据
     *
     * @param data Intent
     */
    @Override
    public final void onAddressResult(Intent data, int addressType) {
        // A cancelled editor returns null data and leaves all state unchanged.
        if (data == null) {
            return;
        }

        boolean isRecipient = addressType == 1;
        UserAddress userAddress = (UserAddress) BundleUtils.getObjectExtra(data, "select_address");
        boolean isAddressChange = BundleUtils.getBooleanExtra(data, "is_address_change", false);
        // The address id arrives under the "position" extra and is stored only when that extra is
        // present.
        if (data.hasExtra("position")) {
            long addressId = BundleUtils.getLongExtra(data, "position", 0L);
            if (isRecipient) {
                recipientAddressId = addressId;
            } else {
                fetchAddressId = addressId;
            }
        }

        // The new-address flags are only ever set to true here, so a later unchanged result keeps
        // an earlier true.
        if (isAddressChange) {
            if (isRecipient) {
                isRecipientNew = isAddressChange;
            } else {
                isFetchNew = isAddressChange;
            }
        }

        // Returning here leaves the landline flag and view untouched, but the id and new flag
        // above may already have changed.
        if (userAddress == null) {
            return;
        }

        //更新地址
        if (isViewAttached()) {

            getView().onAddressSelected(userAddress, addressType);
        }

        if (isRecipient) {
            recipientIsLandLine = userAddress.isLandLinePhone;
        } else {
            fetchIsLandLine = userAddress.isLandLinePhone;
        }
        if (isRecipient) {
            // Recipient results set the preview scene to 2; clearAddress resets it to 0.
            previewRequest.deliveryPreviewScene = 2;
        }
    }

    /**
     * 跳转选择地址
     *
     * @param activity    Activity
     * @param addressType 地址标签
     */
    @Override
    public final void openAddressSelector(Activity activity, int addressType) {
        // Builds a single jsonParam string for the MRN address selector, using request code 22 for
        // type 1 and 23 otherwise; the result comes back through onMrnResult.
        Map<String, Object> map = new HashMap<>();

        boolean isRecipient = addressType == 1;
        long choosedAddressId = isRecipient ? recipientAddressId : fetchAddressId;
        int requestCode = isRecipient ? 22 : 23;
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("addressType", addressType);
            jsonObject.addProperty("businessType", 1);
            jsonObject.addProperty("choosedAddressId", choosedAddressId);

            CheckSupportBean checkSupportBean = buildCheckSupportBean(addressType);
            jsonObject.addProperty("businessTypeTag", checkSupportBean.businessTypeTag);
            // Both addresses are always sent, but only the side matching addressType carries
            // coordinates from buildCheckSupportBean; the other side is zero.
            UserAddress recipient = new UserAddress(0, checkSupportBean.recipientLongitude, checkSupportBean.recipientLatitude);
            UserAddress fetch = new UserAddress(0, checkSupportBean.fetchLongitude, checkSupportBean.fetchLatitude);
            jsonObject.add("recipientAddress", GsonFactory.createGson().toJsonTree(recipient));
            jsonObject.add("fetchAddress", GsonFactory.createGson().toJsonTree(fetch));
            jsonObject.addProperty("isAddressDegrade", checkSupportBean.isAddressDegrade);

            map.put("jsonParam", jsonObject.toString());
        } catch (Exception e) {
            // On a build error, jsonParam is simply missing and the selector still opens.
            LogUtils3.error(TAG, "构建跳转参数错误:" + Log.getStackTraceString(e));
        }
        MrnRouter.getInstance().startForResult(activity, "legwork-address-selector", map, requestCode);
    }

    /**
     * 接收跳转选择地址数据
     *
     * @param data Intent
     */
    @Override
    public final void onMrnResult(Intent data, int addressType) {
        if (data == null) {
            return;
        }

        boolean isRecipient = addressType == 1;

        try {
            // The selector returns JSON holding "address" and "addressIsNew"; any parse error is
            // caught below, and state set before the error remains.
            String resultData = BundleUtils.getStringExtra(data, "resultData");
            if (TextUtils.isEmpty(resultData)) {
                return;
            }
            JsonObject jsonObject = GsonFactory.createGson().fromJson(resultData, JsonObject.class);
            JsonElement address = jsonObject.get("address");
            UserAddress userAddress = GsonFactory.createGson().fromJson(address, UserAddress.class);
            if (userAddress == null) {
                return;
            }
            if (isRecipient) {
                // Unlike onAddressResult, the flag is overwritten here, so it can go back to
                // false.
                isRecipientNew = jsonObject.get("addressIsNew").getAsBoolean();
                recipientAddressId = userAddress.id;
                previewRequest.deliveryPreviewScene = 2;
            } else {
                isFetchNew = jsonObject.get("addressIsNew").getAsBoolean();
                fetchAddressId = userAddress.id;
            }

            if (!isViewAttached()) {
                return;
            }
            getView().onAddressSelected(userAddress, addressType);

        } catch (Exception e) {
            LogUtils3.error(TAG, "解析MRN传递的参数错误 " + e.getLocalizedMessage());
        }
    }

    /**
     * 注册地址删除监听器
     */
    public final boolean registerAddressDeleteReceiver(Context mContext) {
        // Listens for the "legwork:delete_address" broadcast, whose "data" extra is JSON with an
        // addressId. The receiver and the RxBus subscription are stored in public fields.
        logMessage("注册地址删除监听");
        mDeleteAddressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String data = BundleUtils.getStringExtra(intent, "data");

                if (TextUtils.isEmpty(data)) {
                    return;
                }

                try {
                    JsonObject jsonObject = GsonFactory.createGson().fromJson(data, JsonObject.class);
                    long addressId = jsonObject.get("addressId").getAsLong();
                    onAddressDeleted(addressId);

                } catch (Exception e) {
                    LogUtils3.error(TAG, "mDeleteAddressReceiver 解析json失败" + e.getLocalizedMessage());
                }
            }
        };

        try {
            IntentFilter intentFilter = new IntentFilter("legwork:delete_address");
            // A failed registration is only logged, and the method carries on.
            mContext.registerReceiver(mDeleteAddressReceiver, intentFilter);
        } catch (Exception e) {
            LogUtils3.error(TAG, "SendMainFragment onAttach e=>" + e.getLocalizedMessage());
        }

        busSubscription = RxBus.getInstance().toObservable(BusEvent.class).subscribe(busEvent -> {
        });
        return false;
    }


    /**
     * Both checks run independently, so an id stored for both sides clears both. A deleted id of 0
     * matches any unset side.
     */
    void onAddressDeleted(long addressId) {
        if (recipientAddressId == addressId) {
            clearAddress(1);
        }
        if (fetchAddressId == addressId) {
            clearAddress(2);
        }
    }


    /**
     * Resets the id and new flag but keeps the landline flag, then gives the view an empty
     * UserAddress so the chosen side is blanked.
     */
    private void clearAddress(int addressType) {
        boolean isRecipient = addressType == 1;
        if (isRecipient) {
            recipientAddressId = 0;
            isRecipientNew = false;
            if (previewRequest != null) {
                previewRequest.deliveryPreviewScene = 0;
            }
        } else {
            fetchAddressId = 0;
            isFetchNew = false;
        }

        if (!isViewAttached()) {
            return;
        }
        UserAddress userAddress = new UserAddress();
        getView().onAddressSelected(userAddress, addressType);
    }

    @Override
    public final void resetRecipient(int addressType) {
        // Only the recipient side is cleared, and its new-address flag is left as it was.
        recipientAddressId = 0;
        recipientIsLandLine = false;
    }

    /**
     * 设置地址
     *
     * @param address 地址
     * @param type    标签类型
     */
    @Override
    public final void setAddress(OrderAddress address, int type) {
        // The ids and landline flags are stored even while the view is detached; only the view
        // update needs it attached.
        if (address == null) {
            return;
        }
        boolean isRecipient = type == 1;
        if (isRecipient) {
            recipientAddressId = address.id;
            recipientIsLandLine = address.isLandLinePhone;
        } else {
            fetchAddressId = address.id;
            fetchIsLandLine = address.isLandLinePhone;
        }
        if (!isViewAttached()) {
            return;
        }
        UserAddress userAddress = new UserAddress(address.id, address.lng, address.lat);
        userAddress.address = address.address;
        userAddress.houseNumber = address.houseNumber;
        userAddress.name = address.name;
        userAddress.phone = address.phone;
        // Gender is not taken from the order address and is always set blank.
        userAddress.gender = "";
        userAddress.addressTag = address.addressTag;
        getView().onAddressSelected(userAddress, type);
    }

    public final void setPreviewRequest(PreviewRequest request) {
        // All per-address state is reset so that ids from the previous request are not reused. A
        // null request throws, and pageState and deliveryIndex are left as they were.
        this.previewRequest = request;
        this.previewRequest.businessType = 1;
        recipientAddressId = 0;
        fetchAddressId = 0;
        isRecipientNew = false;
        isFetchNew = false;
        recipientIsLandLine = false;
        fetchIsLandLine = false;
    }
    
    @Override
    public boolean isPreviewState() {
        return pageState == 2;
    }

    /**
     * Only the side matching addressType gets coordinates from previewRequest. For example, type 2
     * copies the fetch latitude and longitude and zeroes the recipient side. A type other than 1
     * or 2 leaves every coordinate at its default.
     */
    private CheckSupportBean buildCheckSupportBean(int addressType) {
        CheckSupportBean checkSupportBean = new CheckSupportBean();
        checkSupportBean.addressType = addressType;
        checkSupportBean.businessType = 1;
        checkSupportBean.isAddressDegrade = false;

        if (previewRequest != null) {
            if (addressType == 1) {
                checkSupportBean.fetchLatitude = 0;
                checkSupportBean.fetchLongitude = 0;
                checkSupportBean.recipientLatitude = previewRequest.recipientLatitude;
                checkSupportBean.recipientLongitude = previewRequest.recipientLongitude;
            } else if (addressType == 2) {
                checkSupportBean.fetchLatitude = previewRequest.fetchLatitude;
                checkSupportBean.fetchLongitude = previewRequest.fetchLongitude;
                checkSupportBean.recipientLatitude = 0;
                checkSupportBean.recipientLongitude = 0;
            }
            // The tag passes through only when it is 20, so a tag of 20 stays 20 and a tag of 5
            // becomes 0.
            if (previewRequest.businessTypeTag != 20) {
                checkSupportBean.businessTypeTag = 0;
            } else {
                checkSupportBean.businessTypeTag = previewRequest.businessTypeTag;
            }
        } else {
            checkSupportBean.fetchLongitude = 0;
            checkSupportBean.fetchLatitude = 0;
            checkSupportBean.recipientLongitude = 0;
            checkSupportBean.recipientLatitude = 0;
            checkSupportBean.businessTypeTag = 0;
        }
        return checkSupportBean;
    }
}
