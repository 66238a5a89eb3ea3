package com.sankuai.waimai.bussiness.order.confirm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.dynamic.IDynamicInit;
import com.meituan.android.cube.pga.type.ActivityResult;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery.DeliveryEvent;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.root.OrderConfirmRootBlock;
import com.sankuai.waimai.bussiness.order.confirm.preview.response.PreviewDataFilter;
import com.sankuai.waimai.bussiness.order.confirm.request.OrderRequest;
import com.sankuai.waimai.bussiness.order.confirm.request.callback.ConfirmCallback;
import com.sankuai.waimai.bussiness.order.confirm.request.update.OrderUpdateHandler;
import com.sankuai.waimai.bussiness.order.confirm.submit.BaseOrderConfirm;
import com.sankuai.waimai.bussiness.order.confirm.submit.OrderSubmitController;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitListener;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.GsonHolder;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.pay.PayHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The checkout page (wm_router://page/orderconfirm). It is opened with the preview of the cart
 * (SubmitOrderNavigator.KEY_PREVIEW_DATA); the preview's layout says which blocks the page shows.
 * A change on the page asks for a new preview, and the submit button sends the order.
 */
public class OrderConfirmActivity extends BaseActivity {
    public static final int REQUEST_PAY = 113;
    /** The key under which the checkout's block registry is listed for the service loader. */
    public static final String DYNAMIC_INIT_KEY = "wm_confirm_order";

    public OrderConfirmPage page;
    public OrderConfirmRootBlock rootBlock;
    public OrderSubmitController submitController;
    private String source;
    private long requestId;
    private String orderHashId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The checkout's block factories register themselves under wm_confirm_order_* types.
        for (IDynamicInit init : ServiceLoader.load(IDynamicInit.class, DYNAMIC_INIT_KEY)) {
            init.init();
        }
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        this.source = extras == null ? null : extras.getString(SubmitOrderNavigator.KEY_SOURCE);
        this.requestId = extras == null ? 0 : extras.getLong(SubmitOrderNavigator.KEY_REQUEST_ID);
        this.page = new OrderConfirmPage(this);
        this.page.previewRequester = new OrderConfirmPage.PreviewRequester() {
            @Override
            public void requestPreview(int type, Map<String, Object> params) {
                OrderConfirmActivity.this.requestPreview(params);
            }
        };
        this.page.submitAction.subscribe(new ActionCallback<Object>() {
            @Override
            public void onAction(Object value) {
                submit();
            }
        });
        // A changed address, arrival time or way of delivery asks for a new preview.
        this.page.deliveryEventAction.subscribe(new ActionCallback<DeliveryEvent>() {
            @Override
            public void onAction(DeliveryEvent event) {
                if (event != null && event.selected) {
                    OrderConfirmActivity.this.page.requestPreview(OrderConfirmPage.PARAMS_PREVIEW);
                }
            }
        });
        this.rootBlock = new OrderConfirmRootBlock(this.page);
        setContentView(this.rootBlock.getRootView());
        this.page.overlayContainer.supplier = new ActionSupplier<RelativeLayout>() {
            @Override
            public RelativeLayout get() {
                return (RelativeLayout) OrderConfirmActivity.this.rootBlock.getRootView();
            }
        };
        this.rootBlock.onStart();
        this.submitController = createSubmitController();
        showPreview(extras == null ? null : extras.getString(SubmitOrderNavigator.KEY_PREVIEW_DATA));
        this.page.onCreateAction.trigger(savedInstanceState);
    }

    /** Shows a preview answer: the page's blocks are built from its layout and data. */
    public final boolean showPreview(String previewJson) {
        if (TextUtils.isEmpty(previewJson)) {
            return false;
        }
        try {
            JSONObject preview = new JSONObject(previewJson);
            JsonObject filtered = new PreviewDataFilter(this).filterPreviewJson(previewJson);
            if (filtered == null) {
                return false;
            }
            JSONObject pageJson = new JSONObject(filtered.toString());
            this.page.setOrder(preview.optLong("poi_id"), preview.optInt("business_type"), preview.optLong("source_id"), this.source);
            this.page.pageData.trigger(pageJson);
            this.rootBlock.setPageData(pageJson);
            this.page.setLoaded(true);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private void requestPreview(Map<String, Object> params) {
        Map<String, String> fields = toFields(params);
        fields.put("poi_id", String.valueOf(this.page.getPoiId()));
        fields.put("token", String.valueOf(SubmitOrderManager.getInstance().getToken()));
        this.page.setPending(true);
        RetrofitHelper.subscribe(RetrofitHelper.getService(OrderApi.class).previewOrder(fields),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<JsonElement>>() {
                    @Override
                    public void onNext(BaseResponse<JsonElement> response) {
                        OrderConfirmActivity.this.page.setPending(false);
                        if (response != null && response.code == 0 && response.data != null) {
                            showPreview(response.data.toString());
                        } else if (response != null && handleUpdate(response)) {
                            return;
                        } else if (response != null && !TextUtils.isEmpty(response.msg)) {
                            ToastUtils.show(OrderConfirmActivity.this, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OrderConfirmActivity.this.page.setPending(false);
                        super.onError(e);
                    }
                }, this);
    }

    /**
     * A new preview's answer code (a changed shop, location or offer) goes to the checkout's
     * OrderUpdateHandler; the answer's "jump_url" is where a reset location leads.
     */
    private boolean handleUpdate(BaseResponse<JsonElement> response) {
        ConfirmCallback confirmCallback = new ConfirmCallback();
        confirmCallback.requestId = this.requestId;
        confirmCallback.source = this.source;
        OrderUpdateHandler handler = new OrderUpdateHandler(this, confirmCallback, null);
        handler.poiId = this.page.getPoiId();
        JsonElement data = response.data;
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("jump_url")) {
            handler.jumpUrl = data.getAsJsonObject().get("jump_url").getAsString();
        }
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.code = response.code;
        orderRequest.message = response.msg;
        return handler.handleOrderUpdate(orderRequest);
    }

    private OrderSubmitController createSubmitController() {
        final OrderSubmitController controller = new OrderSubmitController();
        controller.activity = this;
        controller.submitter = new BaseOrderConfirm.Submitter() {
            @Override
            public void submit(Map<String, Object> orderParams, Map<String, Object> submitOptions) {
                Map<String, String> fields = toFields(orderParams);
                fields.putAll(toFields(submitOptions));
                RetrofitHelper.subscribe(RetrofitHelper.getService(OrderApi.class).submitOrder(fields),
                        new RetrofitHelper.ResponseSubscriber<BaseResponse<JsonElement>>() {
                            @Override
                            public void onNext(BaseResponse<JsonElement> response) {
                                controller.getCallback().onSuccess(toJsonResponse(response));
                            }

                            @Override
                            public void onError(Throwable e) {
                                controller.getCallback().onError(e);
                            }
                        }, OrderConfirmActivity.this);
            }
        };
        controller.submitListener = new SubmitListener() {
            @Override
            public void onSubmitDone() {
            }

            @Override
            public void onSubmitSuccess(JSONObject data) {
                onOrderSubmitted(data);
            }

            @Override
            public void onMinPriceNotReached(BaseResponse response, double minPrice) {
            }

            @Override
            public void onLoginRequired(boolean required) {
                SubmitOrderManager.getInstance().showLogin(OrderConfirmActivity.this, OrderConfirmActivity.this.requestId, null);
            }

            @Override
            public void onRefreshConfirmed(int subcode, boolean needRefresh) {
                if (needRefresh) {
                    OrderConfirmActivity.this.page.requestPreview(OrderConfirmPage.PARAMS_PREVIEW);
                }
            }

            @Override
            public void onHandleResponse(BaseResponse response) {
            }

            @Override
            public void onDialogConfirmed(BaseResponse response, DialogInterface dialog) {
                OrderConfirmActivity.this.page.requestPreview(OrderConfirmPage.PARAMS_PREVIEW);
            }
        };
        return controller;
    }

    /** Sends the order with every block's parameters. */
    public final void submit() {
        Map<String, Object> params = this.page.collectParams(OrderConfirmPage.PARAMS_SUBMIT);
        params.put("poi_id", this.page.getPoiId());
        params.put("token", SubmitOrderManager.getInstance().getToken());
        params.put("request_id", this.requestId);
        this.submitController.orderParams = params;
        this.submitController.start();
    }

    /** The order is placed: it is paid when the answer carries a trade, else its page is shown. */
    private void onOrderSubmitted(JSONObject data) {
        if (data == null) {
            return;
        }
        SubmitOrderManager.getInstance().clearOrder(this.page.getPoiId());
        String tradeNo = data.optString("tradeno");
        String payToken = data.optString("pay_token");
        if (!TextUtils.isEmpty(tradeNo) && !TextUtils.isEmpty(payToken)) {
            this.orderHashId = data.optString("hash_id");
            PayHelper.startPay(this, REQUEST_PAY, tradeNo, payToken);
            return;
        }
        openOrderDetail(data.optString("hash_id"));
    }

    private void openOrderDetail(String hashId) {
        Map<String, String> query = new HashMap<>();
        query.put("hash_id", hashId);
        Router.open(this, PageUris.order, query);
        finish();
    }

    static Map<String, String> toFields(Map<String, Object> params) {
        Map<String, String> fields = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (entry.getKey() != null && value != null) {
                    // a list or object (the goods, bargains, discounts) goes as JSON
                    fields.put(entry.getKey(), value instanceof String || value instanceof Number || value instanceof Boolean
                            ? String.valueOf(value) : GsonHolder.getGson().toJson(value));
                }
            }
        }
        return fields;
    }

    /** The submit answer with its data as a JSONObject, as the submit controller reads it. */
    static BaseResponse toJsonResponse(BaseResponse<JsonElement> response) {
        if (response == null) {
            return null;
        }
        BaseResponse<Object> converted = new BaseResponse<>();
        converted.code = response.code;
        converted.msg = response.msg;
        try {
            converted.data = response.data == null || !response.data.isJsonObject() ? null : new JSONObject(response.data.toString());
        } catch (JSONException e) {
            converted.data = null;
        }
        return converted;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.rootBlock.onResume();
        this.page.onResumeAction.trigger(Boolean.TRUE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.rootBlock.onPause();
        this.page.onPauseAction.trigger(Boolean.TRUE);
    }

    @Override
    protected void onDestroy() {
        this.page.onDestroyAction.trigger();
        this.rootBlock.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.rootBlock.saveState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY) {
            openOrderDetail(this.orderHashId);
            return;
        }
        this.page.activityResult.trigger(new ActivityResult(requestCode, resultCode, data));
    }
}
