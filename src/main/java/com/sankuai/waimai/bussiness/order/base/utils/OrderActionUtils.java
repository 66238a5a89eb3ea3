package com.sankuai.waimai.bussiness.order.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/** The actions of order rows and order details: calling, commenting, opening links. */
public final class OrderActionUtils {
    /** Kinds of contact a rider, shop or service offers. */
    public static final int TYPE_TEL = 1;
    public static final int TYPE_IM = 2;
    public static final int CONTACT_TYPE_PHONE = TYPE_TEL;
    public static final int CONTACT_TYPE_IM = TYPE_IM;
    public static final int riderImType = TYPE_IM;

    /** Set while the order detail's operation pop-up is up, so that other pop-ups wait. */
    public static boolean operatePopupShowing;

    private OrderActionUtils() {
    }

    public static void call(Activity activity, String phone) {
        if (activity != null && !TextUtils.isEmpty(phone)) {
            PhoneUtils.call(activity, phone);
        }
    }

    /** Calls the shop or the rider about an order (the number given last). */
    public static void callForOrder(Activity activity, String orderId, String servicePhone, String phone, int sceneCode) {
        call(activity, TextUtils.isEmpty(phone) ? servicePhone : phone);
    }

    /** Calls customer service, or the number given. */
    public static void callPhone(Activity activity, String phone) {
        if (activity != null) {
            PhoneUtils.call(activity, phone);
        }
    }

    /** Calls one of the numbers: at once when there is one, after a choice when there are more. */
    public static void callNumbers(Activity activity, String[]... numbers) {
        chooseAndCall(activity, null, numbers);
    }

    public static void contactPoi(Activity activity, String[]... phones) {
        chooseAndCall(activity, null, phones);
    }

    public static void contactDelivery(Context context, String orderId, long poiId, int type, String[]... phones) {
        if (context instanceof Activity) {
            chooseAndCall((Activity) context, null, phones);
        }
    }

    public static void callWithOrder(Context context, String orderId, String tip, int type, String[]... phones) {
        if (context instanceof Activity) {
            chooseAndCall((Activity) context, tip, phones);
        }
    }

    public static void showTipDialog(Activity activity, String[]... phones) {
        chooseAndCall(activity, null, phones);
    }

    public static void showTipDialog(Context context, String orderId, String tip, int type, String[]... phones) {
        if (context instanceof Activity) {
            chooseAndCall((Activity) context, tip, phones);
        }
    }

    private static void chooseAndCall(final Activity activity, String title, String[]... numberGroups) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final List<String> numbers = new ArrayList<>();
        if (numberGroups != null) {
            for (String[] group : numberGroups) {
                if (group != null) {
                    for (String number : group) {
                        if (!TextUtils.isEmpty(number)) {
                            numbers.add(number);
                        }
                    }
                }
            }
        }
        if (numbers.isEmpty()) {
            return;
        }
        if (numbers.size() == 1 && TextUtils.isEmpty(title)) {
            call(activity, numbers.get(0));
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title)
                .setItems(numbers.toArray(new String[0]), (dialog, which) -> call(activity, numbers.get(which)))
                .show();
    }

    /** Opens the comment page of an order. */
    public static void openComment(Activity activity, String source, String orderId, boolean selfDelivery) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("source", source);
        bundle.putBoolean("is_self_delivery", selfDelivery);
        Router.open(activity, PageUris.comment, bundle);
    }

    public static void gotoComment(Activity activity, String source, String orderId, String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("poi_id", poiId);
        bundle.putString("source", source);
        Router.open(activity, PageUris.comment, bundle);
    }

    /** Opens the comment the user wrote for an order. */
    public static void openReview(Activity activity, String source, String orderId, String poiId) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("poi_id", poiId);
        bundle.putString("source", source);
        Router.open(activity, PageUris.myCommentList, bundle);
    }

    /** Opens the delivery evaluation of an order. */
    public static void openEvaluation(Activity activity, String source, String orderId, String serverTime) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("source", source);
        bundle.putString("server_time", serverTime);
        Router.open(activity, PageUris.comment, bundle);
    }

    /** Opens the self pick-up page of an order. */
    public static void openSelfDelivery(Activity activity, String source, String orderId, boolean hasArea) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("source", source);
        Router.open(activity, PageUris.selfDeliveryPage, bundle);
    }

    /** Customer service about an order: calls the number it was given. */
    public static void openOrderService(Activity activity, String orderId, String phone, int sceneCode, String[] descriptions, String[] tags) {
        call(activity, phone);
    }

    /** Opens the first link given. */
    public static void openService(Activity activity, String[]... links) {
        if (links != null) {
            for (String[] group : links) {
                if (group != null && group.length > 0 && !TextUtils.isEmpty(group[0])) {
                    Router.open(activity, group[0]);
                    return;
                }
            }
        }
    }

    public static void openForResult(Activity activity, String url, int requestCode) {
        if (!TextUtils.isEmpty(url)) {
            Router.openForResult(activity, url, new Bundle(), requestCode);
        }
    }

    public static void openUrlForResult(Activity activity, String url, int requestCode) {
        openForResult(activity, url, requestCode);
    }

    /** Opens a link; finishing the page first when asked. */
    public static void jump(Activity activity, String url, boolean finish, Bundle extras) {
        if (!TextUtils.isEmpty(url)) {
            Router.open(activity, url, extras == null ? new Bundle() : extras);
        }
        if (finish && activity != null) {
            activity.finish();
        }
    }
}
